package ij2x.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.Macro;
import ij.WindowManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.MissingResourceException;

import javax.swing.JButton;
import javax.swing.JPanel;

/** Runs a bar as ImageJ's menu does and uses its buttons as a user would. */
class Bars {

	/** Runs the panel class as Plugins>ij2x does, in a running ImageJ, and returns the plug-in. */
	static Object run(String className) {
		if (IJ.getInstance() == null)
			new ImageJ(ImageJ.NO_SHOW);
		return IJ.runPlugIn(className, "");
	}

	/** Asserts that the bar is on screen with this many buttons. */
	static void assertShown(JPanel bar, int buttons) {
		assertEquals(buttons, bar.getComponentCount());
		assertTrue(bar.isShowing());
	}

	/** The bar's button with this tooltip; fails when the bar does not show one. */
	static JButton button(JPanel bar, String tooltip) {
		for (Component c : bar.getComponents())
			if (tooltip.equals(((JButton)c).getToolTipText()))
				return (JButton)c;
		throw new AssertionError("no button \"" + tooltip + "\"");
	}

	/** A mouse press on the button, then its click. */
	static void click(JButton button) {
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), 0, 4, 4, 1, false, MouseEvent.BUTTON1));
		button.doClick(0);
	}

	/** Activates the button as its space key does, with no mouse press. */
	static void key(JButton button) {
		ActionEvent e = new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "");
		button.getActionMap().get("pressed").actionPerformed(e);
		button.getActionMap().get("released").actionPerformed(e);
	}

	/**
	 * Loads the bar's class anew where no resource bundle is found, and asserts that the load
	 * fails with the bundle's exception rather than ending the JVM.
	 */
	static void assertFailsAloneWithoutItsBundle(Class<?> bar) throws Exception {
		URL[] classPath = { bar.getProtectionDomain().getCodeSource().getLocation(),
				IJ.class.getProtectionDomain().getCodeSource().getLocation() };
		ClassLoader noBundles = new URLClassLoader(classPath, ClassLoader.getPlatformClassLoader()) {
			@Override
			public URL getResource(String name) {
				return name.endsWith(".properties") ? null : super.getResource(name);
			}
		};
		try {
			Class.forName(bar.getName(), true, noBundles);
			fail(bar.getName() + " loaded without its bundle");
		} catch (ExceptionInInitializerError e) {
			assertTrue(e.getCause() instanceof MissingResourceException);
		}
	}

	/** Shows the image in its window, which makes it ImageJ's current image. */
	static ImagePlus show(ImagePlus imp) {
		imp.show();
		IJ.wait(100);
		return imp;
	}

	/** Answers the next dialogs on this thread as a macro would. */
	static void options(String options) {
		Thread.currentThread().setName("Run$_test");
		Macro.setOptions(options);
	}

	/** Closes every image without asking to save it. */
	static void closeAll() {
		Macro.setOptions(null);
		int[] ids = WindowManager.getIDList();
		if (ids != null)
			for (int id : ids) {
				ImagePlus imp = WindowManager.getImage(id);
				imp.changes = false;
				imp.close();
			}
	}
}
