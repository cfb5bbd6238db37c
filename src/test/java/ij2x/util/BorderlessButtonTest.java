/*
 * Checks that BorderlessButton.createButton returns a JButton wired to the listener it is handed,
 * with the tooltip and the three images as normal, rollover and pressed icons. It also checks that
 * a listener given to one call does not reach a button made by a later call.
 */
package ij2x.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.junit.Test;

public class BorderlessButtonTest {

	@Test
	public void createButtonWiresTheListenerAndTheIcons() {
		final List<ActionEvent> clicks = new ArrayList<ActionEvent>();
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clicks.add(e);
			}
		};
		Image[] images = new Image[3];
		for (int i = 0; i < 3; i++)
			images[i] = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		// The images go in as normal, rollover and pressed, in that order, as the assertions below
		// match index by index.
		JButton button = BorderlessButton.createButton(listener, null, "tip", images);
		// doClick with no press time fires one action event, whose source must be the button
		// itself.
		button.doClick(0);
		assertEquals(1, clicks.size());
		assertSame(button, clicks.get(0).getSource());
		assertEquals("tip", button.getToolTipText());
		assertSame(images[0], ((ImageIcon)button.getIcon()).getImage());
		assertSame(images[1], ((ImageIcon)button.getRolloverIcon()).getImage());
		assertSame(images[2], ((ImageIcon)button.getPressedIcon()).getImage());
	}

	@Test
	public void aLaterButtonGetsNoListenerOfAnEarlierCall() {
		// A MouseAdapter is both a mouse listener and a mouse-motion listener, so the later button
		// is checked for both kinds.
		MouseAdapter mouse = new MouseAdapter() {};
		BorderlessButton.createButton(mouse, null, "first", null);
		// A plain Object is accepted as the listener argument; all the test needs here is a second
		// call after the first.
		JButton second = BorderlessButton.createButton(new Object(), null, "second", null);
		assertFalse(Arrays.asList(second.getMouseListeners()).contains(mouse));
		assertFalse(Arrays.asList(second.getMouseMotionListeners()).contains(mouse));
	}
}
