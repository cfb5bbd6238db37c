/*
 * Loads icon images from classpath resources and turns AWT images into BufferedImages, optionally
 * composed with a background and rounded outlines coloured from the look and feel's panel
 * background. Every icon method builds a path from the shared static directory, a key and a file
 * extension. That directory defaults to images/ on first use. The path is resolved against the
 * class of the passed object, and the method returns null when loading throws or the resource is
 * absent. The toBufferedImage overloads do the drawing, picking an opaque or translucent canvas
 * through hasAlpha, while split and splitAll cut one image into equal tiles.
 */
package ij2x.util;

import ij.Prefs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class AWTImages {

	/**
	 * Index 0 is the default extension for the overloads without a type; a type argument selects
	 * by index, so 0 means .gif and 1 means .png.
	 */
	private static String fileType [] = {".gif", ".png"};
	/**
	 * Shared by all calls; stays null until setImageDir or the first icon request, which sets it
	 * to images/ for every later call.
	 */
	private static String dir;

	/**
	 * Resolves key plus .gif against the package of panel's class. For example, key "open" from a
	 * class in ij2x.util with the default directory loads ij2x/util/images/open.gif. Returns null
	 * if the resource is missing or anything in the try throws.
	 */
	public static Icon createIcon(Component panel, String key) {
		Icon icon= null;
		String fileName = key + getFileType();
		if (getImageDir()==null)
			dir = "images/";
		String path = getImageDir() + fileName;
	    try {
			// A relative path is looked up next to panel's class, not at the classpath root.
			URL url = panel.getClass().getResource(path);
			Image image = Toolkit.getDefaultToolkit().createImage(url);
			// Only a found resource yields an icon; if creating the image already threw, the empty
			// catch leaves icon null.
			if (url != null) {
				icon = new ImageIcon(image);
			}		
	
	    } catch (Exception e) {
	    }
		return icon;
	}

	/**
	 * Same lookup as the Component version, but any object's class can anchor the resource path.
	 */
	public static Icon createIcon(Object panel, String key) {
		Icon icon= null;
		String fileName = key + getFileType();
		if (getImageDir()==null)
			dir = "images/";
		String path = getImageDir() + fileName;
	    try {
			URL url = panel.getClass().getResource(path);
			Image image = Toolkit.getDefaultToolkit().createImage(url);
			if (url != null) {
				icon = new ImageIcon(image);
			}		
	
	    } catch (Exception e) {
	    }
		return icon;
	}

	/**
	 * The extension comes from type, read before the try, so a type outside 0..1 throws
	 * ArrayIndexOutOfBoundsException to the caller instead of returning null.
	 */
	public static Icon createIcon(Component panel, String key, int type) {
		Icon icon= null;
		String fileName = key + getFileType(type);
		if (getImageDir()==null)
			dir = "images/";
		String path = getImageDir() + fileName;
	    try {
			URL url = panel.getClass().getResource(path);
			Image image = Toolkit.getDefaultToolkit().createImage(url);
			if (url != null) {
				icon = new ImageIcon(image);
			}		
	
	    } catch (Exception e) {
	    }
		return icon;
	}

	public static Icon createIcon(Object panel, String key, int type) {
		Icon icon= null;
		String fileName = key + getFileType(type);
		if (getImageDir()==null)
			dir = "images/";
		String path = getImageDir() + fileName;
	    try {
			URL url = panel.getClass().getResource(path);
			Image image = Toolkit.getDefaultToolkit().createImage(url);
			if (url != null) {
				icon = new ImageIcon(image);
			}		
	
	    } catch (Exception e) {
	    }
		return icon;
	}

    /**
     * Composes the loaded .gif centred over bgImage on a SIZE by SIZE canvas with rounded
     * outlines; a null bgImage gives null without drawing.
     */
    public static Icon createBufferedIcon(Component panel, String key, Image bgImage, int SIZE) {
		Icon icon= null;
		String fileName = key + getFileType();
		if (getImageDir()==null)
			dir = "images/";
		String path = getImageDir() + fileName;
	    try {
			URL url = panel.getClass().getResource(path);
			Image image = Toolkit.getDefaultToolkit().createImage(url);
			if (url != null && bgImage!= null) {
				BufferedImage bimage = toBufferedImage(image, bgImage, SIZE, SIZE);
				icon = new ImageIcon(bimage);
			}		
	
	    } catch (Exception e) {
	    }
		return icon;
	}
    
    /**
     * Draws the loaded file centred on a SIZE square with outlines and no background, so no second
     * image is needed.
     */
    public static Icon createBufferedIcon(Component panel, String key, int SIZE, int type) {
        Icon icon= null;
        String fileName = key + getFileType(type);
        if (getImageDir()==null)
            dir = "images/";
        String path = getImageDir() + fileName;
        try {
            URL url = panel.getClass().getResource(path);
            Image image = Toolkit.getDefaultToolkit().createImage(url);
            if (url != null) {
                BufferedImage bimage = toBufferedImage(image, SIZE);
                icon = new ImageIcon(bimage);
            }       
    
        } catch (Exception e) {
        }
        return icon;
    }

    public static Icon createBufferedIcon(Component panel, String key, Image bgImage, int SIZE, int type) {
        Icon icon= null;
        String fileName = key + getFileType(type);
        if (getImageDir()==null)
            dir = "images/";
        String path = getImageDir() + fileName;
        try {
            URL url = panel.getClass().getResource(path);
            Image image = Toolkit.getDefaultToolkit().createImage(url);
            if (url != null && bgImage!= null) {
                BufferedImage bimage = toBufferedImage(image, bgImage, SIZE, SIZE);
                icon = new ImageIcon(bimage);
            }       
    
        } catch (Exception e) {
        }
        return icon;
    }

    /**
     * Rectangular variant, e.g. XSIZE 32 and YSIZE 24 give a 32x24 canvas with both images centred
     * in it.
     */
    public static Icon createBufferedIcon(Component panel, String key, Image bgImage, int XSIZE, int YSIZE, int type) {
        Icon icon= null;
        String fileName = key + getFileType(type);
        if (getImageDir()==null)
            dir = "images/";
        String path = getImageDir() + fileName;
        try {
            URL url = panel.getClass().getResource(path);
            Image image = Toolkit.getDefaultToolkit().createImage(url);
            if (url != null && bgImage!= null) {
                BufferedImage bimage = toBufferedImage(image, bgImage, XSIZE, YSIZE);
                icon = new ImageIcon(bimage);
            }       
    
        } catch (Exception e) {
        }
        return icon;
    }
    
    /**
     * The loaded file only sets the canvas size; what gets painted is bgImage at (4,4) and
     * imageIcon at (8,8) over a framed panel-coloured fill.
     */
    public static Icon createBufferedIcon(Component panel, String key, Image bgImage, Image imageIcon) {
        Icon icon= null;
        String fileName = key + getFileType();
        if (getImageDir()==null)
            dir = "images/";
        String path = getImageDir() + fileName;
        try {
            URL url = panel.getClass().getResource(path);
            Image image = Toolkit.getDefaultToolkit().createImage(url);
            if (url != null && bgImage!= null) {
                BufferedImage bimage = toBufferedImage(image, bgImage, imageIcon);
                icon = new ImageIcon(bimage);
            }       
    
        } catch (Exception e) {
        }
        return icon;
    }


    public static String getFileType() {
			return fileType[0];
	}

	private static String getFileType(int i) {
		return fileType[i];
	}
    
	public static String getImageDir() {
		return dir;
	}
	
	/**
	 * The argument is used as a key for Prefs.getString and the value stored under it becomes the
	 * directory; if that lookup yields null, the next icon request resets it to images/.
	 */
	public static void setImageDir(String directory) {
		dir = Prefs.getString(directory);
	}


    /**
     * Cuts into count equal strips along x when isHorizontal, else along y. Sizes use integer
     * division, so leftover pixels are dropped: width 100 with count 3 gives strips 33 wide at x
     * 0, 33 and 66, and column 99 is unused. Subimages share pixel data with the source.
     */
    public static BufferedImage[] split(Image image, int count, boolean isHorizontal) {
        BufferedImage src = toBufferedImage(image);
        // A count of 1 returns the converted source itself rather than a subimage.
        if (count == 1) {
            return new BufferedImage[] { src };
        }
        BufferedImage[] parts = new BufferedImage[count];
        for (int i = 0; i < count; i++) {
            if (isHorizontal) 
                parts[i] = src.getSubimage(src.getWidth()/count * i, 0, src.getWidth()/count, src.getHeight());
            else 
                parts[i] = src.getSubimage(0, src.getHeight()/count * i, src.getWidth(), src.getHeight()/count);
        }
        return parts;
    }
    
    public static BufferedImage[][] splitAll(Image image, int arraycount, int count, boolean isHorizontal) {
        BufferedImage src = toBufferedImage(image);
        // The source is cut into arraycount strips side by side, whatever isHorizontal is. Row i
        // of the result comes from strip i.
        BufferedImage[] ssrc = split(src,arraycount,true);
        BufferedImage[][] parts = new BufferedImage[arraycount][count];        
        // Example: a 120x40 image with arraycount 2, count 3 and isHorizontal gives strips of
        // 60x40 and cells of 20x40; parts[1][2] starts at x 40 of the second strip.
        for (int i = 0; i < arraycount; i++) {
            for (int j = 0; j < count; j++) {
                // The horizontal case takes height from src, which equals each strip's height
                // because the strips span the full source height.
                if (isHorizontal) 
                    parts[i][j] = ssrc[i].getSubimage(ssrc[i].getWidth()/count * j, 0, ssrc[i].getWidth()/count, src.getHeight());
                else 
                    parts[i][j] = ssrc[i].getSubimage(0, ssrc[i].getHeight()/count * j, ssrc[i].getWidth(), ssrc[i].getHeight()/count);
            }
        }
        return parts;
    }

    /**
     * An existing BufferedImage is returned as is, not copied; any other image is painted onto a
     * new canvas of its own width and height.
     */
    public static BufferedImage toBufferedImage(Image image) {
        if (image instanceof BufferedImage) {
            return (BufferedImage)image;
        }
        BufferedImage bimage = null;
        boolean hasAlpha = false;
        try {
            // hasAlpha is set true here, so the canvas below is always TYPE_INT_ARGB.
            hasAlpha = true;
        } catch (IllegalAccessError e) {}

        if (bimage == null) {
            // Create a buffered image using the default color model
            int type = BufferedImage.TYPE_INT_RGB;
            if (hasAlpha) {
                type = BufferedImage.TYPE_INT_ARGB;
            }
            bimage = new BufferedImage(image.getWidth(null), image.getHeight(null), type);
        }

        // Copy image to buffered image
        Graphics g = bimage.createGraphics();
        // Paint the image onto the buffered image
        g.drawImage(image, 0, 0, null);
        g.dispose();

        return bimage;
    }
    
    /**
     * If image is already buffered it is returned unchanged, ignoring icon and both sizes.
     * Otherwise icon is painted centred, then a darker outer and a brighter inner rounded outline,
     * then image centred on top.
     */
    public static BufferedImage toBufferedImage(Image image, Image icon, int XSIZE, int YSIZE) {
        if (image instanceof BufferedImage) {
            return (BufferedImage)image;
        }
        final int width = XSIZE, height = YSIZE;
        int xloci, xloc, yloci, yloc;
        // Wrapping in ImageIcon waits for each image to load, so the getWidth(null) and
        // getHeight(null) calls below see real sizes.
        image = new ImageIcon(image).getImage();
        icon = new ImageIcon(icon).getImage();
        BufferedImage bimage = null;
        boolean hasAlpha;
        // The alpha check only decides canvas transparency; an IllegalAccessError is treated as
        // translucent.
        try {
            hasAlpha = AWTImages.hasAlpha(image);
        } catch (IllegalAccessError e) {
            hasAlpha = true;
        }
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // createCompatibleImage matches the default screen's pixel format; if this throws, for
        // instance HeadlessException without a display, bimage stays null and the fallback below
        // builds a plain BufferedImage.
        try {
            int transparency = Transparency.OPAQUE;
            if (hasAlpha)
                transparency = Transparency.TRANSLUCENT;    
            GraphicsDevice gs = ge.getDefaultScreenDevice();
            GraphicsConfiguration gc = gs.getDefaultConfiguration(); 
            bimage = gc.createCompatibleImage(width, height, transparency);
        } catch (Exception e) {}

        if (bimage == null) {
            // Create a buffered image using the default color model
            int type = BufferedImage.TYPE_INT_RGB;
            if (hasAlpha) {
                type = BufferedImage.TYPE_INT_ARGB;
            }
            bimage = new BufferedImage(width, height, type);
        }

        // Copy image to buffered image
        Graphics2D g2d = bimage.createGraphics();
        UIDefaults uid = UIManager.getLookAndFeel().getDefaults();
        Color osColor = uid.getColor("Panel.background");        
        
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
       
        // Centring offsets use integer division, e.g. width 24 with a 20-pixel icon gives 2 and
        // with a 16-pixel image gives 4; anything wider than the canvas gets a negative offset and
        // is clipped on both sides.
        xloci = (width - icon.getWidth(null)) / 2;
        xloc = (width - image.getWidth(null)) / 2;
        yloci = (height - icon.getHeight(null)) / 2;
        yloc = (height - image.getHeight(null)) / 2;

        g2d.drawImage(icon,xloci,yloci,null);
        g2d.setColor(osColor.darker());
        // Outer outline along the canvas edge, inner outline inset one pixel, both with 6-pixel
        // corner arcs; image is drawn afterwards and covers them where they overlap.
        RoundRectangle2D.Double rrect2D = new RoundRectangle2D.Double(0,0,width-1,height-1,6,6);
        g2d.draw(rrect2D);
        g2d.setColor(osColor.brighter());
        rrect2D = new RoundRectangle2D.Double(1,1,width-3,height-3,6,6);
        g2d.draw(rrect2D);
        
        g2d.drawImage(image,xloc,yloc,null);
        g2d.dispose();

        return bimage;
    }

    /**
     * Draws image centred on a SIZE square and then the two rounded outlines over it; an already
     * buffered image is returned unchanged and unframed.
     */
    public static BufferedImage toBufferedImage(Image image, int SIZE) {
        if (image instanceof BufferedImage) {
            return (BufferedImage)image;
        }
        // This code ensures that all the pixels in the image are loaded
        image = new ImageIcon(image).getImage();
        BufferedImage bimage = null;
        boolean hasAlpha;
        try {
            // Decides only whether the canvas is translucent; an IllegalAccessError counts as
            // translucent.
            hasAlpha = AWTImages.hasAlpha(image);
        } catch (IllegalAccessError e) {
            hasAlpha = true;
        }
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        try {
            int transparency = Transparency.OPAQUE;
            if (hasAlpha)
                transparency = Transparency.TRANSLUCENT;    
            GraphicsDevice gs = ge.getDefaultScreenDevice();
            GraphicsConfiguration gc = gs.getDefaultConfiguration(); 
            bimage = gc.createCompatibleImage(SIZE, SIZE, transparency);
                        
        } catch (Exception e) {}

        if (bimage == null) {
            // Create a buffered image using the default color model
            int type = BufferedImage.TYPE_INT_RGB;
            if (hasAlpha) {
                type = BufferedImage.TYPE_INT_ARGB;
            }
            bimage = new BufferedImage(SIZE, SIZE, type);
        }

        // Copy image to buffered image
        Graphics2D g2d = bimage.createGraphics();
        UIDefaults uid = UIManager.getLookAndFeel().getDefaults();
        Color osColor = uid.getColor("Panel.background");        
        
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        
        // x is centred from the width and y from the height, so a picture that is not square is
        // centred too.
        int loc = (SIZE - image.getWidth(null)) / 2;
        int yloc = (SIZE - image.getHeight(null)) / 2;
        
        // Example: SIZE 24 with a 16x12 image gives offsets (4, 6). Unlike the two-image version,
        // the outlines are drawn after the image, so they stay visible over its edges.
        g2d.drawImage(image,loc,yloc,null);
        
        g2d.setColor(osColor.darker());
        RoundRectangle2D.Double rrect2D = new RoundRectangle2D.Double(0,0,SIZE-1,SIZE-1,6,6);
        g2d.draw(rrect2D);
        g2d.setColor(osColor.brighter());
        rrect2D = new RoundRectangle2D.Double(1,1,SIZE-3,SIZE-3,6,6);
        g2d.draw(rrect2D);
                
        g2d.dispose();

        return bimage;
    }

    /**
     * borderImage supplies only the canvas size and the alpha choice; its pixels are never
     * painted. An already buffered borderImage is returned unchanged.
     */
    public static BufferedImage toBufferedImage(Image borderImage, Image bgImage, Image imageIcon) {
        if (borderImage instanceof BufferedImage) {
            return (BufferedImage)borderImage;
        }
        // This code ensures that all the pixels in the image are loaded
        borderImage = new ImageIcon(borderImage).getImage();
        bgImage = new ImageIcon(bgImage).getImage();
        imageIcon = new ImageIcon(imageIcon).getImage();
        BufferedImage bimage = null;
        boolean hasAlpha;
        try {
            hasAlpha = AWTImages.hasAlpha(borderImage);
        } catch (IllegalAccessError e) {
            hasAlpha = true;
        }
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        try {
            int transparency = Transparency.OPAQUE;
            if (hasAlpha)
                transparency = Transparency.TRANSLUCENT;    
            GraphicsDevice gs = ge.getDefaultScreenDevice();
            GraphicsConfiguration gc = gs.getDefaultConfiguration(); 
            bimage = gc.createCompatibleImage(borderImage.getWidth(null), borderImage.getHeight(null), transparency);
                        
        } catch (Exception e) {}
        if (bimage == null) {
            // Create a buffered image using the default color model
            int type = BufferedImage.TYPE_INT_RGB;
            if (hasAlpha) {
                type = BufferedImage.TYPE_INT_ARGB;
            }
            bimage = new BufferedImage(borderImage.getWidth(null), borderImage.getHeight(null), type);
        }


        Graphics2D g2d = bimage.createGraphics();
        UIDefaults uid = UIManager.getLookAndFeel().getDefaults();
        Color osColor = uid.getColor("Panel.background");        
        
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

        // Three nested rounded fills with 8-pixel arcs form the frame: white at the edge, a darker
        // panel colour from one pixel in, and the plain panel colour from two pixels in. A 32x32
        // canvas thus ends with a 28x28 panel-coloured area starting at (2,2).
        g2d.setColor(Color.white);
        RoundRectangle2D.Double rect2D = new RoundRectangle2D.Double(0,0,borderImage.getWidth(null),borderImage.getHeight(null),8,8);
        g2d.fill(rect2D);
        g2d.setColor(osColor.darker());
        rect2D = new RoundRectangle2D.Double(1,1,borderImage.getWidth(null)-2,borderImage.getHeight(null)-2,8,8);
        g2d.fill(rect2D);
        g2d.setColor(osColor);
        rect2D = new RoundRectangle2D.Double(2,2,borderImage.getWidth(null)-4,borderImage.getHeight(null)-4,8,8);
        g2d.fill(rect2D);

        // Fixed offsets, not centred: bgImage starts at (4,4) and imageIcon at (8,8), and either
        // is clipped where it extends past the canvas.
        g2d.drawImage(bgImage,4,4,null);
        g2d.drawImage(imageIcon,8,8,null);
        g2d.dispose();
        return bimage;
    }

    /**
     * For a BufferedImage the answer comes from its colour model. Otherwise a grab of the top-left
     * pixel with forceRGB false reports the image's own colour model.
     */
    public static boolean hasAlpha(Image image) {
        // If buffered image, the color model is readily available
        if (image instanceof BufferedImage) {
            BufferedImage bimage = (BufferedImage)image;
            return bimage.getColorModel().hasAlpha();    
        }
        // Use a pixel grabber to retrieve the image's color model and pixels
        PixelGrabber pg = new PixelGrabber(image, 0, 0, 1, 1, false);
        try {
            pg.grabPixels();
        } catch (InterruptedException e) {}
        // Get the image's color model
        ColorModel cm = pg.getColorModel();
        return cm!=null ? cm.hasAlpha() : false;
    }


}
