/*
 * Runs the stack bar and checks that each tested button does its stack operation on images built
 * here. Images are shown first so that each becomes ImageJ's current image. Options set through
 * Bars answer the dialog a button opens. Each slice is filled with its own number, so the tests
 * can see where slices went after reversing, inserting, joining, cutting or removing.
 */
package ij2x.plugin;

import static org.junit.Assert.assertEquals;

import ij.ImagePlus;
import ij.ImageStack;
import ij.WindowManager;
import ij.process.ByteProcessor;

import org.junit.After;
import org.junit.Test;

public class StackControlPanelTest {

	@After
	public void close() {
		Bars.closeAll();
	}

	@Test
	public void addSliceAddsASlice() {
		StackControlPanel bar = (StackControlPanel)Bars.run("ij2x.plugin.StackControlPanel");
		Bars.assertShown(bar.controlPanel, 11);
		// A single 4 x 4 image is a one-slice stack, so one Add Slice must give two slices.
		ImagePlus imp = Bars.show(new ImagePlus("stack", new ByteProcessor(4, 4)));
		Bars.click(Bars.button(bar.controlPanel, "Add Slice"));
		assertEquals(2, imp.getStackSize());
	}

	/** A width x width stack whose slice i is filled with the value i. */
	private static ImagePlus stack(String title, int width, int size) {
		ImageStack stack = new ImageStack(width, width);
		for (int i = 1; i <= size; i++) {
			ByteProcessor ip = new ByteProcessor(width, width);
			// Slice i holds the value i at every pixel. For example, a stack of size 3 reads 1, 2,
			// 3, so a test can tell which slice landed where.
			ip.setValue(i);
			ip.fill();
			stack.addSlice(ip);
		}
		return Bars.show(new ImagePlus(title, stack));
	}

	private static void click(String tooltip, String options) {
		StackControlPanel bar = (StackControlPanel)Bars.run("ij2x.plugin.StackControlPanel");
		// The options are set on this thread just before the click, so the dialog the button opens
		// reads them instead of waiting for a user; a null sets no options.
		Bars.options(options);
		Bars.click(Bars.button(bar.controlPanel, tooltip));
	}

	@Test
	public void stackReverserTurnsTheSliceOrderRound() {
		ImagePlus imp = stack("stack", 2, 3);
		// Reversing slices 1, 2, 3 puts 3 first and 1 last.
		click("Stack Reverser", null);
		assertEquals(3, imp.getStack().getProcessor(1).get(0, 0));
		assertEquals(1, imp.getStack().getProcessor(3).get(0, 0));
	}

	@Test
	public void stackInserterPutsOneStackIntoAnother() {
		stack("source", 2, 1);
		ImagePlus destination = stack("destination", 4, 1);
		// Zeroing the destination's one slice leaves only inserted pixels nonzero. The 2 x 2
		// source of value 1, placed at x=1 y=2, covers pixel 1,2, while 0,0 stays 0.
		destination.getProcessor().set(0);
		click("Stack Inserter", "source=source destination=destination x=1 y=2");
		assertEquals(1, destination.getStack().getProcessor(1).get(1, 2));
		assertEquals(0, destination.getStack().getProcessor(1).get(0, 0));
	}

	@Test
	public void concatenatedStacksJoinsTwoStacks() {
		stack("first", 2, 2);
		stack("second", 2, 3);
		// Two slices plus three make five. Slice 3 is the second image's first slice, which holds
		// 1.
		click("Concatenated Stacks", "image1=first image2=second title=joined");
		ImagePlus joined = WindowManager.getImage("joined");
		assertEquals(5, joined.getStackSize());
		assertEquals(1, joined.getStack().getProcessor(3).get(0, 0));
	}

	@Test
	public void stackMakerCutsAMontageIntoSlices() {
		// A 4 x 2 montage cut into 2 columns and 1 row gives two 2 x 2 slices, and the pixel set
		// at 2,0 becomes 0,0 of slice 2.
		ByteProcessor montage = new ByteProcessor(4, 2);
		montage.set(2, 0, 7);
		Bars.show(new ImagePlus("montage", montage));
		click("Stack Maker", "columns=2 rows=1 border=0");
		ImagePlus stack = WindowManager.getCurrentImage();
		assertEquals(2, stack.getStackSize());
		assertEquals(2, stack.getWidth());
		assertEquals(7, stack.getStack().getProcessor(2).get(0, 0));
	}

	@Test
	public void slicesRemoverRemovesTheRange() {
		ImagePlus imp = stack("stack", 2, 5);
		// The tooltip ends with a space, and the lookup matches it exactly. Removing 2 and 3 from
		// slices 1 to 5 leaves 1, 4, 5, so slice 2 now holds 4.
		click("Slices Remover ", "slices=2-3");
		assertEquals(3, imp.getStackSize());
		assertEquals(4, imp.getStack().getProcessor(2).get(0, 0));
	}
}
