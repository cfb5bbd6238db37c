/*
 * Drives the gel analyzer bar through Bars as ImageJ's menu would. Each test runs the bar and
 * shows an 8 x 8 image so there is a current image, then checks that Measure adds exactly one row
 * to the shared results table, by mouse or by keyboard. The last test loads the bar where no
 * bundle can be found.
 */
package ij2x.plugin;

import static org.junit.Assert.assertEquals;

import ij.ImagePlus;
import ij.measure.ResultsTable;
import ij.process.ByteProcessor;

import org.junit.After;
import org.junit.Test;

public class GelAnalyzerPanelTest {

	@After
	public void close() {
		// Closing every image and clearing the macro options after each test keeps one test's
		// image from becoming the next test's current image.
		Bars.closeAll();
	}

	@Test
	public void measureAddsARow() {
		GelAnalyzerPanel bar = (GelAnalyzerPanel)Bars.run("ij2x.plugin.GelAnalyzerPanel");
		Bars.assertShown(bar.controlBarPanel, 19);
		Bars.show(new ImagePlus("gel", new ByteProcessor(8, 8)));
		// The row count is read before the press because the results table is shared and may
		// already hold rows from earlier tests.
		int rows = ResultsTable.getResultsTable().size();
		Bars.click(Bars.button(bar.controlBarPanel, "Measure"));
		assertEquals(rows + 1, ResultsTable.getResultsTable().size());
	}

	@Test
	public void measureRunsFromTheKeyboard() {
		GelAnalyzerPanel bar = (GelAnalyzerPanel)Bars.run("ij2x.plugin.GelAnalyzerPanel");
		Bars.show(new ImagePlus("gel", new ByteProcessor(8, 8)));
		int rows = ResultsTable.getResultsTable().size();
		Bars.key(Bars.button(bar.controlBarPanel, "Measure"));
		assertEquals(rows + 1, ResultsTable.getResultsTable().size());
	}

	@Test
	public void aMissingBundleFailsTheBarAlone() throws Exception {
		Bars.assertFailsAloneWithoutItsBundle(GelAnalyzerPanel.class);
	}
}
