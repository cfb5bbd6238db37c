/*
 * Stand-in for ImageJ's "Slice Remover" plug-in (ij.plugin.SliceRemover), which no ImageJ release
 * on Maven Central holds. It asks for the slices to remove and hands on to ImageJ's SubstackMaker,
 * which removes them from the current stack.
 */
package ij.plugin;

import ij.IJ;
import ij.ImagePlus;
import ij.gui.GenericDialog;

public class SliceRemover implements PlugIn {

	public void run(String arg) {
		ImagePlus imp = IJ.getImage();
		GenericDialog gd = new GenericDialog("Slice Remover");
		gd.addMessage("Enter a range (e.g. 2-4) or a list (e.g. 2,5,7)");
		gd.addStringField("Slices:", "", 20);
		gd.showDialog();
		if (gd.wasCanceled())
			return;
		SubstackMaker.run(imp, "delete " + gd.getNextString());
	}
}
