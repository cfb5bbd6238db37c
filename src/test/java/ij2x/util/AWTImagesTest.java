/*
 * Checks the image helpers of AWTImages: loading icons beside a caller's class, splitting an image
 * into equal strips or a grid of tiles, drawing a picture centred onto a square BufferedImage, and
 * reading alpha from a colour model. Test images carry a marked colour at known places, so each
 * assertion can tell which part of the source ended up where.
 */
package ij2x.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ij2x.plugin.StackControlPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.Test;

public class AWTImagesTest {

	/**
	 * Opaque red in ARGB, the form in which getRGB returns pixels.
	 */
	private static final int RED = 0xffff0000;

	/** A width x height picture that is not a BufferedImage, filled with one colour. */
	private static Image picture(int width, int height, int argb) {
		int[] pixels = new int[width * height];
		Arrays.fill(pixels, argb);
		// A MemoryImageSource gives a toolkit image rather than a BufferedImage, which is the kind
		// of picture the tests below hand the helpers.
		return Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(width, height, pixels, 0, width));
	}

	@Test
	public void createIconLoadsAResourceBesideTheCallersClassAndNullForAMissingOne() {
		StackControlPanel panel = new StackControlPanel();
		// The caller is a StackControlPanel, so the icon is looked up beside that class; an
		// unknown name gives null rather than an exception.
		Icon icon = AWTImages.createIcon(panel, "addslice");
		assertEquals(16, icon.getIconWidth());
		assertNull(AWTImages.createIcon(panel, "nosuchicon"));
	}

	@Test
	public void createBufferedIconGivesASizeBySizeIcon() {
		Image background = ((ImageIcon)AWTImages.createIcon(new StackControlPanel(), "s_leer24x24")).getImage();
		// The 16-wide icon comes back 32 x 32, the size passed in, drawn with the loaded
		// background.
		Icon icon = AWTImages.createBufferedIcon(new StackControlPanel(), "addslice", background, 32);
		assertEquals(32, icon.getIconWidth());
		assertEquals(32, icon.getIconHeight());
	}

	@Test
	public void splitCutsIntoCountParts() {
		BufferedImage image = new BufferedImage(4, 6, BufferedImage.TYPE_INT_RGB);
		image.setRGB(2, 0, RED);
		// A 4-wide image cut into 2 columns gives 2-wide parts, and the red pixel at 2,0 is 0,0 of
		// the second part. Cutting 6 rows into 3 gives 2-high parts, and a count of 1 returns the
		// very same image.
		BufferedImage[] columns = AWTImages.split(image, 2, true);
		assertEquals(2, columns[1].getWidth());
		assertEquals(RED, columns[1].getRGB(0, 0));
		BufferedImage[] rows = AWTImages.split(image, 3, false);
		assertEquals(2, rows[2].getHeight());
		assertSame(image, AWTImages.split(image, 1, true)[0]);
	}

	@Test
	public void splitAllCutsASheetOfIconsByStates() {
		BufferedImage sheet = new BufferedImage(9, 9, BufferedImage.TYPE_INT_RGB);
		Graphics g = sheet.getGraphics();
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++) {
				// Each 3 x 3 cell gets its own red value, e.g. i=1, j=2 gives 61, so a tile's
				// centre shows which cell it came from.
				g.setColor(new Color(40 * i + 10 * j + 1, 0, 0));
				g.fillRect(3 * i, 3 * j, 3, 3);
			}
		g.dispose();
		// With false, the outer index follows x and the inner index follows y, as tiles[i][j] is
		// matched against the cell at 3i, 3j.
		BufferedImage[][] tiles = AWTImages.splitAll(sheet, 3, 3, false);
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++) {
				assertEquals(3, tiles[i][j].getWidth());
				assertEquals(3, tiles[i][j].getHeight());
				assertEquals(sheet.getRGB(3 * i, 3 * j), tiles[i][j].getRGB(1, 1));
			}
	}

	@Test
	public void toBufferedImageCentresAPictureThatIsNotSquare() {
		// The 16 x 8 picture keeps its size and is centred on a 24 x 24 image, (24-16)/2 = 4
		// columns in and (24-8)/2 = 8 rows down. So red covers x 4 to 19 and y 8 to 15.
		BufferedImage image = AWTImages.toBufferedImage(picture(16, 8, RED), 24);
		assertEquals(24, image.getHeight());
		assertEquals(RED, image.getRGB(12, 8));
		assertEquals(RED, image.getRGB(12, 15));
		assertFalse(image.getRGB(12, 7) == RED);
		assertFalse(image.getRGB(12, 16) == RED);
		assertEquals(RED, image.getRGB(4, 12));
		assertFalse(image.getRGB(3, 12) == RED);
	}

	@Test
	public void hasAlphaFollowsTheColourModel() {
		// A toolkit picture counts as having alpha, even though all its pixels are opaque.
		assertTrue(AWTImages.hasAlpha(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB)));
		assertFalse(AWTImages.hasAlpha(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB)));
		assertTrue(AWTImages.hasAlpha(picture(2, 2, RED)));
	}
}
