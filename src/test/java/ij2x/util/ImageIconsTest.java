/*
 * Checks ImageIcons.getIcons in its two forms. A width index alone gives one placeholder icon. An
 * index with a number gives three icons whose colours show which is normal, rollover and pressed.
 */
package ij2x.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import ij2x.plugin.TransformPanel;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.junit.Test;

public class ImageIconsTest {

	/** A caller in this package, so the icons come from ij2x/util/images of the test resources. */
	private JPanel panel = new JPanel() {};

	/**
	 * Paints the icon onto a 24 x 24 RGB image and reads its centre pixel, with the alpha byte
	 * masked off.
	 */
	private static int colour(Icon icon) {
		BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
		icon.paintIcon(null, image.getGraphics(), 0, 0);
		return image.getRGB(12, 12) & 0xffffff;
	}

	@Test
	public void aWidthIndexGivesThatWidthsPlaceholder() {
		Icon icon = ImageIcons.getIcons(new TransformPanel(), ImageIcons.P_48);
		assertEquals(48, icon.getIconWidth());
		// P_48 gives an icon 48 wide but only 24 high.
		assertEquals(24, icon.getIconHeight());
	}

	@Test
	public void theThreeIconFormGivesNormalRolloverAndPressed() {
		Icon[] icons = ImageIcons.getIcons(panel, ImageIcons.P_24, 0);
		assertEquals(0xff0000, colour(icons[0]));
		assertEquals(0x00ff00, colour(icons[1]));
		assertEquals(0x0000ff, colour(icons[2]));
	}

	@Test
	public void anUnknownIndexGivesThreeNulls() {
		// An index of 24 is unknown to getIcons, which then answers an array of three nulls.
		assertArrayEquals(new ImageIcon[3], ImageIcons.getIcons(panel, 24, 0));
	}
}
