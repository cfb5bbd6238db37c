/*
 * Loads button icons through AWTImages and returns the set for the running platform, picked by
 * IJ.isMacintosh(). Each overload sets the image directory, loads a Mac image and a Windows image,
 * stores both in static fields shared by all overloads, and returns the one that fits the
 * platform. The two- and one-argument overloads give one Icon; the three-argument overloads give a
 * three-element array. Each call overwrites the shared fields, so they always hold what the latest
 * call loaded.
 */
package ij2x.util;

import ij.IJ;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageIcons
{
	/**
	 * Holds the last single icon returned by any getIcons overload; it is set on each return.
	 */
	static Icon icon;
	/**
	 * Both platform variants are loaded on every call, even though only one of them is returned.
	 */
	static ImageIcon macIcon;
	static ImageIcon winIcon;

	/**
	 * Holds the last array returned by the three-argument overloads.
	 */
	static Icon[] icons;
	static ImageIcon[] macIcons;
	static ImageIcon[] winIcons;
	/**
	 * These are case labels for the switch statements, not pixel counts: callers pass 0 to 3 in
	 * widthpixel to pick the 24, 32, 48 or 64 image names.
	 */
	final static int P_24=0, P_32=1, P_48=2, P_64=3;

//..getIcon: only one icon with default image=24 pixel wide

	public static Icon getIcons(Component panel)
	{
		// If createIcon throws or its result is not an ImageIcon, the trace is printed and the
		// method still returns the field for the current platform, which then may hold an icon
		// from an earlier call or null.
		try
		{
			AWTImages.setImageDir("tileDir");
			macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer24x24");

			AWTImages.setImageDir("tileDir");
			winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_24x24");
		}
		catch (Exception e)
		{ e.printStackTrace();
		}
		return icon= IJ.isMacintosh()? macIcon: winIcon;	//return icon for Macintosh or Windows OS
	}

	/**
	 * Has the same body as the Component overload; an argument whose static type is Component
	 * binds to that overload, any other reference binds here.
	 */
	public static Icon getIcons(Object panel)
	{
		try
		{
			AWTImages.setImageDir("tileDir");
			macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer24x24");

			AWTImages.setImageDir("tileDir");
			winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_24x24");

			// The return statement below assigns the same value again.
			if (IJ.isMacintosh()) icon=macIcon; else icon=winIcon;
		}
		catch (Exception e)
		{ e.printStackTrace();
		}
		return icon= IJ.isMacintosh()? macIcon: winIcon;	//return icon for Macintosh or Windows OS
	}

	/**
	 * A false flag loads the 24-wide Windows image and true the 32-wide one; the Mac image is the
	 * 24-wide one either way.
	 */
	public static Icon getIcons(Component panel, boolean isSize32)	//width of Windows icon 24 or 32 pixel
	{
		try
		{
			AWTImages.setImageDir("tileDir");
			macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer24x24");

			AWTImages.setImageDir("tileDir");
			if (!isSize32)
				winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_24x24");
			else
				winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_32x24");
		}
		catch (Exception e)
		{ e.printStackTrace();
		}
		return icon= IJ.isMacintosh()? macIcon: winIcon;	//return icon for Macintosh or Windows OS
	}

	public static Icon getIcons(Object panel, boolean isSize32)	//width of Windows icon 24 or 32 pixel
	{
		try
		{
			AWTImages.setImageDir("tileDir");
			macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer24x24");

			AWTImages.setImageDir("tileDir");
			if (!isSize32)
				winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_24x24");
			else
				winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_32x24");
		}
		catch (Exception e)
		{ e.printStackTrace();
		}
		return icon= IJ.isMacintosh()? macIcon: winIcon;	//return icon for Macintosh or Windows OS
	}

	/**
	 * widthpixel must be one of P_24 to P_64. Any other value matches no case, so macIcon keeps
	 * the 24-wide image from just above, while winIcon keeps whatever an earlier call stored, or
	 * null if there was none.
	 */
	public static Icon getIcons(Component panel, int widthpixel)
	{
		try
		{		
			AWTImages.setImageDir("tileDir");
			// This default Mac image matters only when no case matches; every case reloads macIcon
			// at its own width.
			macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer24x24");

			AWTImages.setImageDir("tileDir");
			switch (widthpixel)
			{
				case P_24: 
					winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_24x24");
					macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer24x24");
					break;

				// Example: with widthpixel 1 (P_32), both names with 32 are loaded, and a Mac
				// caller gets the 32-wide empty image.
				case P_32: 
					winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_32x24");
					macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer32x24");
					break;

				case P_48: 
					winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_48x24");
					macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer48x24");
					break;

				case P_64: 
					winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_64x24");
					macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer64x24");
					break;
			}
		}
		catch (Exception e)
		{ e.printStackTrace();
		}
		return icon= IJ.isMacintosh()? macIcon: winIcon;	// return icon for Macintosh or Windows OS
	}

	/**
	 * Follows the same switch rules as the Component version above, with the panel taken as a
	 * plain Object.
	 */
	public static Icon getIcons(Object panel, int widthpixel)
	{
		try
		{		
			AWTImages.setImageDir("tileDir");
			macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer24x24");

			AWTImages.setImageDir("tileDir");
			switch (widthpixel)
			{
				case P_24: 
					winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_24x24");
					macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer24x24");
					break;

				case P_32: 
					winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_32x24");
					macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer32x24");
					break;

				case P_48: 
					winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_48x24");
					macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer48x24");
					break;

				case P_64: 
					winIcon= (ImageIcon)AWTImages.createIcon(panel, "s_spheare_64x24");
					macIcon= (ImageIcon)AWTImages.createIcon(panel, "s_leer64x24");
					break;
			}
		}
		catch (Exception e)
		{ e.printStackTrace();
		}
		return icon= IJ.isMacintosh()? macIcon: winIcon;	// return icon for Macintosh or Windows OS
	}

//..getIcons: normal, rollover and pressed icons for the given width

	public static Icon[] getIcons(Component panel, int widthpixel, int select)

	{
		try
		{
			// New arrays are made on every call, so an array returned earlier is not changed by
			// later calls; only the static fields are repointed.
			macIcons = new ImageIcon[3];
			winIcons = new ImageIcon[3];	
		
			AWTImages.setImageDir("tileDir");
			// For a widthpixel outside 0 to 3 no case runs and both arrays keep three null
			// entries, which the method then returns.
			switch (widthpixel)
			{
				case P_24: //for Windows icons
					winIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_24x24"); 
					// Index 0 holds the normal image, index 1 the rollover image and index 2 the
					// pressed image, in the order the ro and press names are loaded.
					winIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_ro_24x24");
					winIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_press_24x24");
					
					//for Macintosh icons
					macIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_leer24x24"); 
					// The Mac set uses one image name for all three states, so on a Mac the button
					// looks the same when rolled over or pressed.
					macIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_leer24x24");
					macIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_leer24x24");
					break;
	
				case P_32: //for Windows icons
					winIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_32x24"); 
					winIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_ro_32x24");
					winIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_press_32x24");
					
					//for Macintosh icons
					macIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_leer32x24"); 
					macIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_leer32x24");
					macIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_leer32x24");
					break;
	
				case P_48: //for Windows icons
					winIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_48x24"); 
					winIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_ro_48x24");
					winIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_press_48x24");
					
					//for Macintosh icons
					macIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_leer48x24"); 
					macIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_leer48x24");
					macIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_leer48x24");
					break;
	
				// Example: widthpixel 3 (P_64) loads three distinct 64-wide Windows images and the
				// single 64-wide empty image three times for the Mac.
				case P_64: //for Windows icons
					winIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_64x24"); 
					winIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_ro_64x24");
					winIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_press_64x24");
						
					//for Macintosh icons
					macIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_leer64x24"); 
					macIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_leer64x24");
					macIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_leer64x24");
					break;
			}
		}
		catch (Exception e)
		{ e.printStackTrace();
		}
		// If a load throws partway, the exception is caught after the arrays were made, so the
		// returned array can hold some icons and some nulls.
		return icons= IJ.isMacintosh()? macIcons: winIcons;	// return icons for Macintosh or Windows OS
	}
	
	/**
	 * Same as the Component version; the select argument is not read by either three-argument
	 * overload.
	 */
	public static Icon[] getIcons(Object panel, int widthpixel, int select)

	{
		try
		{
			macIcons = new ImageIcon[3];
			winIcons = new ImageIcon[3];	
		
			AWTImages.setImageDir("tileDir");
			switch (widthpixel)
			{
				case P_24: //for Windows icons
					winIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_24x24"); 
					winIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_ro_24x24");
					winIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_press_24x24");
					
					//for Macintosh icons
					macIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_leer24x24"); 
					macIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_leer24x24");
					macIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_leer24x24");
					break;
	
				case P_32: //for Windows icons
					winIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_32x24"); 
					winIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_ro_32x24");
					winIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_press_32x24");
					
					//for Macintosh icons
					macIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_leer32x24"); 
					macIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_leer32x24");
					macIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_leer32x24");
					break;
	
				case P_48: //for Windows icons
					winIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_48x24"); 
					winIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_ro_48x24");
					winIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_press_48x24");
					
					//for Macintosh icons
					macIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_leer48x24"); 
					macIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_leer48x24");
					macIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_leer48x24");
					break;
	
				case P_64: //for Windows icons
					winIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_64x24"); 
					winIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_ro_64x24");
					winIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_spheare_press_64x24");
						
					//for Macintosh icons
					macIcons[0]=(ImageIcon)AWTImages.createIcon(panel, "s_leer64x24"); 
					macIcons[1]=(ImageIcon)AWTImages.createIcon(panel, "s_leer64x24");
					macIcons[2]=(ImageIcon)AWTImages.createIcon(panel, "s_leer64x24");
					break;
			}
		}
		catch (Exception e)
		{ e.printStackTrace();
		}
		// The caller gets the very array stored in the static field, so writing into it also
		// changes icons.
		return icons= IJ.isMacintosh()? macIcons: winIcons;	// return icons for Macintosh or Windows OS
	}
}
