/*
 * Runs the transform bar and checks its buttons on small images: flipping, rotating, scaling and
 * translating a single bright pixel, turning a selection, and browsing with the Open Arbitrary
 * tree. The click helper shows the image and sets macro options before the press, so each dialog
 * reads them. A temporary folder rule supplies the files for the tree.
 */
package ij2x.plugin;

import static org.junit.Assert.assertEquals;

import ij.IJ;
import ij.ImagePlus;
import ij.WindowManager;
import ij.gui.Roi;
import ij.io.OpenDialog;
import ij.process.ByteProcessor;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TransformPanelTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void close() {
		Bars.closeAll();
	}

	@Test
	public void flipVerticalFlipsTheImage() {
		TransformPanel bar = (TransformPanel)Bars.run("ij2x.plugin.TransformPanel");
		Bars.assertShown(bar.controlPanel, 15);
		ByteProcessor ip = new ByteProcessor(4, 4);
		// One pixel of 200 sits at 1,0 on black, and a vertical flip of a 4-high image sends row 0
		// to row 3.
		ip.set(1, 0, 200);
		ImagePlus imp = Bars.show(new ImagePlus("flip", ip));
		Bars.click(Bars.button(bar.controlPanel, "Flip Vertical"));
		assertEquals(200, imp.getProcessor().get(1, 3));
		assertEquals(0, imp.getProcessor().get(1, 0));
	}

	@Test
	public void openArbitraryOpensTheDoubleClickedImage() throws Exception {
		File dir = folder.getRoot();
		IJ.saveAsTiff(new ImagePlus("a", new ByteProcessor(4, 4)), new File(dir, "a.tif").getPath());
		IJ.saveAsTiff(new ImagePlus("b", new ByteProcessor(6, 6)), new File(dir, "b.tif").getPath());
		new File(dir, "sub").mkdir();
		// The tree's root is ImageJ's default directory, so that directory is set before the bar
		// opens the window.
		OpenDialog.setDefaultDirectory(dir.getPath());
		TransformPanel bar = (TransformPanel)Bars.run("ij2x.plugin.TransformPanel");
		Bars.click(Bars.button(bar.controlPanel, "Open Arbitrary"));
		JTree tree = null;
		// The tree window is found among all frames by its title. Its JTree is then taken out of
		// the scroll pane the window holds.
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && "Open Arbitrary".equals(f.getTitle()))
				tree = (JTree)((JScrollPane)((JFrame)f).getContentPane().getComponent(0)).getViewport().getView();
		// The root row and its three children, sorted as a.tif, b.tif, sub, make four rows.
		assertEquals(4, tree.getRowCount());
		assertEquals("b.tif", tree.getPathForRow(2).getLastPathComponent().toString());
		assertEquals("sub", tree.getPathForRow(3).getLastPathComponent().toString());
		// Row 2 is b.tif. A click with a count of 2, a few pixels inside the row's bounds, is what
		// the tree's mouse listener takes as a double-click on a file.
		Rectangle row = tree.getRowBounds(2);
		tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				row.x + 2, row.y + 2, 2, false, MouseEvent.BUTTON1));
		assertEquals("b.tif", WindowManager.getCurrentImage().getTitle());
		// A width of 6 tells b.tif apart from the 4-wide a.tif.
		assertEquals(6, WindowManager.getCurrentImage().getWidth());
	}

	private static ImagePlus click(String tooltip, String options, ImagePlus imp) {
		TransformPanel bar = (TransformPanel)Bars.run("ij2x.plugin.TransformPanel");
		Bars.show(imp);
		Bars.options(options);
		Bars.click(Bars.button(bar.controlPanel, tooltip));
		return imp;
	}

	/** An 8 x 8 image, black but for the pixel at 1,0. */
	private static ImagePlus dot() {
		ByteProcessor ip = new ByteProcessor(8, 8);
		ip.set(1, 0, 200);
		return new ImagePlus("dot", ip);
	}

	@Test
	public void rotateArbitrarilyTurnsTheImage() {
		// A 90-degree turn of an 8 x 8 image moves the pixel at 1,0 to 7,1 and leaves its old
		// place black.
		ImagePlus imp = click("Rotate Arbitrarily", "angle=90 grid=0 interpolation=None", dot());
		assertEquals(0, imp.getProcessor().get(1, 0));
		assertEquals(200, imp.getProcessor().get(7, 1));
	}

	@Test
	public void scaleMakesAScaledImage() {
		// Doubling 8 x 8 gives 16 x 16. With no interpolation, the pixel at 1,0 covers 2 to 3 by 0
		// to 1, so 3,1 reads 200. "create" puts the result in a new image titled scaled.
		click("Scale", "x=2 y=2 width=16 height=16 interpolation=None create title=scaled", dot());
		ImagePlus scaled = WindowManager.getImage("scaled");
		assertEquals(16, scaled.getWidth());
		assertEquals(200, scaled.getProcessor().get(3, 1));
	}

	@Test
	public void translateMovesTheImage() {
		// Shifting by x=2, y=3 moves the pixel at 1,0 to 3,3 and leaves its old place black.
		ImagePlus imp = click("Translate", "x=2 y=3 interpolation=None", dot());
		assertEquals(200, imp.getProcessor().get(3, 3));
		assertEquals(0, imp.getProcessor().get(1, 0));
	}

	@Test
	public void rotateRoiTurnsTheSelection() {
		ImagePlus imp = dot();
		// A 6 x 2 selection turned by 90 degrees must have bounds 2 wide and 6 high.
		imp.setRoi(new Roi(1, 3, 6, 2));
		click("Rotate ROI", "angle=90", imp);
		Rectangle bounds = imp.getRoi().getBounds();
		assertEquals(2, bounds.width);
		assertEquals(6, bounds.height);
	}
}
