/*
 * Runs the overlay bar and checks two of its buttons on a shown 8 x 8 image. Add Overlay turns the
 * current selection into the image's only overlay element, and the fill button paints the
 * selection in the foreground colour. The last test loads the bar without its bundle.
 */
package ij2x.plugin;

import static org.junit.Assert.assertEquals;

import ij.ImagePlus;
import ij.gui.Roi;
import ij.gui.Toolbar;
import ij.process.ByteProcessor;

import java.awt.Color;

import org.junit.After;
import org.junit.Test;

public class OverlayPanelTest {

	@After
	public void close() {
		Bars.closeAll();
	}

	@Test
	public void addOverlayAddsTheSelection() {
		OverlayPanel bar = (OverlayPanel)Bars.run("ij2x.plugin.OverlayPanel");
		Bars.assertShown(bar.controlBarPanel, 16);
		ImagePlus imp = Bars.show(new ImagePlus("overlay", new ByteProcessor(8, 8)));
		// The 3 x 3 selection at 1,1 means the single overlay element must come out 3 wide.
		imp.setRoi(new Roi(1, 1, 3, 3));
		Bars.click(Bars.button(bar.controlBarPanel, "Add Overlay"));
		assertEquals(1, imp.getOverlay().size());
		assertEquals(3, imp.getOverlay().get(0).getBounds().width);
	}

	@Test
	public void fillSetsTheSelectionsPixels() {
		OverlayPanel bar = (OverlayPanel)Bars.run("ij2x.plugin.OverlayPanel");
		ImagePlus imp = Bars.show(new ImagePlus("fill", new ByteProcessor(8, 8)));
		imp.setRoi(new Roi(2, 2, 3, 3));
		// White is 255 in an 8-bit image, which is what pixel 3,3 inside the 2,2 to 4,4 square
		// must read; pixel 1,1 lies outside the square and stays 0.
		Toolbar.setForegroundColor(Color.white);
		// "Fill Overlay Roi" is created but not shown on the bar.
		Bars.click(bar.fillButton);
		assertEquals(255, imp.getProcessor().get(3, 3));
		assertEquals(0, imp.getProcessor().get(1, 1));
	}

	@Test
	public void aMissingBundleFailsTheBarAlone() throws Exception {
		Bars.assertFailsAloneWithoutItsBundle(OverlayPanel.class);
	}
}
