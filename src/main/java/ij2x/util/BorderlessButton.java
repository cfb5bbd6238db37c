/*
 * Builds JButtons that show only icons: no margin, border, fill or focus ring, with separate
 * normal, rollover and pressed images. One factory takes three separate listeners, while the other
 * takes a single object and attaches it under each listener interface it implements, staging it in
 * the shared static fields. In both, the JButton argument is replaced by a new button, so callers
 * must use the returned one.
 */
package ij2x.util;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class BorderlessButton {
    
    /**
     * These listeners are static and shared between calls. Each call clears them first, so a
     * listener kept from an earlier call is never attached to a later button.
     */
    private static ActionListener actionListener = null;
    private static MouseListener mouseListener = null;
    private static MouseMotionListener mouseMotionListener = null;

    public static JButton createButton(ActionListener actionpanel, MouseListener mouselistenerpanel, MouseMotionListener mousemotionlistenerpanel, JButton action, String tooltip, Image[] image) {
        action = new JButton();
        action.setToolTipText(tooltip);
        action.addActionListener(actionpanel);
        action.addMouseListener(mouselistenerpanel);
        action.addMouseMotionListener(mousemotionlistenerpanel);
        setBorderlessButton(action);        
        if ( image != null) {
            setIcon(action,image);
        }            
        return action;
    }    

    /**
     * A panel implementing ActionListener and MouseListener, for example, is added as both, and
     * its mouse-motion slot stays null.
     */
    public static JButton createButton(Object objectListener, JButton action, String tooltip, Image[] image) {
        actionListener = null;
        mouseListener = null;
        mouseMotionListener = null;
        if ( objectListener instanceof ActionListener)
            actionListener = (ActionListener)objectListener;
        if ( objectListener instanceof MouseListener)
            mouseListener = (MouseListener)objectListener;
        if ( objectListener instanceof MouseMotionListener)
            mouseMotionListener = (MouseMotionListener)objectListener;
        action = new JButton();
        action.setToolTipText(tooltip);
        action.addActionListener(actionListener);
        action.addMouseListener(mouseListener);
        action.addMouseMotionListener(mouseMotionListener);
        setBorderlessButton(action);        
        if ( image != null) {
            setIcon(action,image);
        }
        return action;
    }

    /**
     * The array needs at least three entries, 0 normal, 1 rollover and 2 pressed; fewer throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void setIcon(JButton action, Image[] image) {
        action.setIcon(new ImageIcon(image[0]));
        action.setRolloverIcon(new ImageIcon(image[1]));
        action.setPressedIcon(new ImageIcon(image[2]));
    }  

	static void setButtonDim(JButton action, Dimension maxDim, Dimension preDim, Dimension minDim) {
        action.setMaximumSize(maxDim);
        action.setPreferredSize(preDim); 
        action.setMinimumSize(minDim);
	}
	
	/**
	 * With border, fill and focus ring off, visible state changes come only from the rollover and
	 * pressed icons.
	 */
	static void setBorderlessButton(JButton button) {
        button.setMargin(new Insets(0,0,0,0));
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);		
	}
}
