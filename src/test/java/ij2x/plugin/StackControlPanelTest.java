package ij2x.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ij.ImagePlus;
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
		assertEquals(11, bar.controlPanel.getComponentCount());
		assertTrue(bar.controlPanel.isShowing());
		ImagePlus imp = Bars.show(new ImagePlus("stack", new ByteProcessor(4, 4)));
		Bars.click(Bars.button(bar.controlPanel, "Add Slice"));
		assertEquals(2, imp.getStackSize());
	}
}
