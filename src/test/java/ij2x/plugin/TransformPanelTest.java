package ij2x.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ij.ImagePlus;
import ij.process.ByteProcessor;

import org.junit.After;
import org.junit.Test;

public class TransformPanelTest {

	@After
	public void close() {
		Bars.closeAll();
	}

	@Test
	public void flipVerticalFlipsTheImage() {
		TransformPanel bar = (TransformPanel)Bars.run("ij2x.plugin.TransformPanel");
		assertEquals(15, bar.controlPanel.getComponentCount());
		assertTrue(bar.controlPanel.isShowing());
		ByteProcessor ip = new ByteProcessor(4, 4);
		ip.set(1, 0, 200);
		ImagePlus imp = Bars.show(new ImagePlus("flip", ip));
		Bars.click(Bars.button(bar.controlPanel, "Flip Vertical"));
		assertEquals(200, imp.getProcessor().get(1, 3));
		assertEquals(0, imp.getProcessor().get(1, 0));
	}
}
