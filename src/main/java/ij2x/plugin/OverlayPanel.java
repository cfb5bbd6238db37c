/*
 * Builds a Swing toolbar of icon buttons for ImageJ overlay, ROI-Manager and image-navigation
 * commands, and shows it in its own frame when run as a plugin. run() calls createControlBar(),
 * which reads the icon list from the OverlayBar resource bundle that the static block loads once
 * per class. It builds three images per icon name and hands each button its row of images in a
 * fixed creation order. mouseMoved() puts a command description for the button under the pointer
 * in ImageJ's status bar, and actionPerformed() maps the button that fired to an ImageJ command or
 * plugin call. The builder and both handlers share the button fields, and the handlers tell
 * buttons apart by reference.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.gui.Roi;
import ij.plugin.PlugIn;

import ij2x.util.AWTImages;
import ij2x.util.BorderlessButton;
import ij2x.util.ImageIcons;
import ij2x.util.ResourceString;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class OverlayPanel extends JPanel implements PlugIn, ActionListener, MouseListener, MouseMotionListener{
	protected ImagePlus imp;
	protected ImageJ ij;
public   JButton infoButton;
protected   JButton addOverlayButton;
protected JButton removeOverlayButton;
protected JButton showOverlayButton,hideOverlayButton;
protected JButton optionOverlayButton;	
protected JButton imageButton;	
protected JButton fromROIMButton,toROIMButton;	
protected JButton labelsButton,flattenButton;
protected JButton fillButton;
protected JButton openArbitraryButton;	
protected JButton ROIMButton;	
protected JButton undoButton;	
protected JButton colorpickerButton;
protected JButton forwardPlayButton;
protected JButton backwardPlayButton;
protected JButton splineButton;
    private JButton action;
    private BevelBorder bevelBorder;
    /**
     * A raised bevel that uses light gray for both highlight and shadow, so the edge is drawn in
     * one color. createControlBar() applies it to the button panel.
     */
    private Border lightGrayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray, Color.lightGray);
    private static int current;
	    private long mouseDownTime;
	    /**
	     * Milliseconds, compared against differences of System.currentTimeMillis() in
	     * mousePressed() and mouseMoved().
	     */
	    public static final int DOUBLE_CLICK_THRESHOLD = 150;
	/**
	 * run() replaces this with the panel that createControlBar() returns, and that panel is the
	 * same object as the panel field.
	 */
	public JPanel controlBarPanel= new JPanel();
	/**
	 * Holds the buttons. createControlBar() sets its layout and border, adds the buttons to this
	 * same instance and returns it.
	 */
	public JPanel panel= new JPanel();
	private static  ResourceBundle resources;
	static {
		try {
			// The bundle is looked up for the default locale, so a localized OverlayBar variant
			// takes precedence over the base file when one exists.
			resources = ResourceBundle.getBundle("ij2x.plugin.resources.OverlayBar", Locale.getDefault());
		} catch (MissingResourceException mre) {
			System.err.println("resources/OverlayBar.properties not found");
			// The icon list cannot be read without the bundle, so a missing one fails the loading
			// of this plugin's class, not the whole JVM.
			throw mre;
		}
	}
	  /**
	   * The next row of the icon table to hand out. It starts at 0, and createControlBar()
	   * advances it once per button without resetting it, so the bundle's icon list must name at
	   * least 19 entries, one per button in creation order.
	   */
	  private  int index =  0;
	  private Roi roi;
	/**Runs the plugin*/
	public void run(String arg) {
		ij = IJ.getInstance();
		controlBarPanel = createControlBar();
		JFrame frame = new JFrame("Overlay Bar");
		frame.add(controlBarPanel);
		frame.pack();
		frame.setVisible(true);
		}
		/**
		 * A left-aligned FlowLayout with zero horizontal and vertical gaps packs the buttons edge
		 * to edge. Icons are read from the bundle, each button takes one row of the table, and the
		 * buttons are then added in a display order that differs from their creation order.
		 */
		public JPanel createControlBar() {
			FlowLayout flayout = new FlowLayout(FlowLayout.LEFT);
      		flayout.setHgap(0);
        		flayout.setVgap(0);
			panel.setLayout(flayout);
			panel.setBorder(lightGrayBorder);
		
		     // The base icon's image is passed to every createBufferedIcon call below. The cast
		     // requires getIcons to return an ImageIcon.
		     ImageIcon baseIcon =  (ImageIcon) ImageIcons.getIcons(this);
		     AWTImages.setImageDir("overlayDir");
			  // The value of the "overlaybar" key is tokenized into icon names. Each name is
			  // itself a key, and its value must tokenize into at least three image names, one for
			  // each column j.
			  String [] iconAllName = ResourceString.tokenize(ResourceString.getResourceString(resources,"overlaybar"));
			  // One row per icon name and three images per row; for example, 19 names give a 19 by
			  // 3 table.
			  Image [][] icons = new Image[iconAllName.length][3];
  				     for (int i = 0; i < iconAllName.length; i++){
					  for (int j = 0; j < 3; j++){
					    // Token j of the name's value selects the image for column j. The result
					    // is cast to ImageIcon so that its Image can be taken.
					    icons[i][j] =   ((ImageIcon)AWTImages.createBufferedIcon(this, 
                                                    ResourceString.tokenize(ResourceString.getResourceString(resources, iconAllName[i]))[j],
                                                baseIcon.getImage(), 24)).getImage();
					}
				}

			// Rows are consumed in creation order: Add Overlay takes row 0, Remove Overlay row 1,
			// and so on. Reordering these lines changes which icon each button shows.
			addOverlayButton   = BorderlessButton.createButton(this, addOverlayButton, "Add Overlay",icons[index++]);
			removeOverlayButton   = BorderlessButton.createButton(this, removeOverlayButton, "Remove Overlay",icons[index++]);
			showOverlayButton   = BorderlessButton.createButton(this, showOverlayButton, "Show Overlay",icons[index++]);
			hideOverlayButton   = BorderlessButton.createButton(this, hideOverlayButton, "Hide Overlay",icons[index++]);
			optionOverlayButton   = BorderlessButton.createButton(this, optionOverlayButton, "Overlay Options",icons[index++]);
			
			infoButton   = BorderlessButton.createButton(this, infoButton, "Show Info ...",icons[index++]);
			imageButton   = BorderlessButton.createButton(this, imageButton, "Add Image",icons[index++]);
			labelsButton = BorderlessButton.createButton(this, labelsButton, "Add Labels",icons[index++]);
			flattenButton   = BorderlessButton.createButton(this, flattenButton, "Flatten",icons[index++]);
			fromROIMButton   = BorderlessButton.createButton(this, fromROIMButton, "From ROI-Manager",icons[index++]);
			toROIMButton   = BorderlessButton.createButton(this, toROIMButton, "To ROI-Manager",icons[index++]);
			openArbitraryButton = BorderlessButton.createButton(this, openArbitraryButton, "Open Arbitrary",icons[index++]);
			forwardPlayButton   = BorderlessButton.createButton(this, forwardPlayButton, "Open Forward",icons[index++]);
			backwardPlayButton   = BorderlessButton.createButton(this, backwardPlayButton, "Open Backward",icons[index++]);
			fillButton = BorderlessButton.createButton(this, fillButton, "Fill Overlay Roi",icons[index++]);
			ROIMButton = BorderlessButton.createButton(this, ROIMButton, "ROI-Manager",icons[index++]);
			undoButton = BorderlessButton.createButton(this, undoButton, "Undo Action",icons[index++]);
			colorpickerButton   = BorderlessButton.createButton(this, colorpickerButton, "JColor Pane",icons[index++]);
			// The last button reads index without incrementing it, so with index starting at 0,
			// Fit Spline takes row 18 and index stays at 18.
			splineButton   = BorderlessButton.createButton(this, splineButton, "Fit Spline",icons[index]);

		// Display order, which is independent of the icon order above.
		panel.add(addOverlayButton);
		panel.add(removeOverlayButton);
		panel.add(fillButton);
		panel.add(undoButton);

		panel.add(colorpickerButton);
		panel.add(splineButton);	
		panel.add(showOverlayButton);
		panel.add(hideOverlayButton);
		panel.add(fromROIMButton);
		panel.add(ROIMButton);
		panel.add(toROIMButton);
		panel.add(imageButton);
		panel.add(flattenButton);
		panel.add(labelsButton);
		panel.add(optionOverlayButton);

		panel.add(infoButton);

		return panel;
	}
	 public void mousePressed(MouseEvent e) {
	        // Records the pressed button; actionPerformed() sets this field again from the event
	        // source. The cast requires that this listener is registered only on JButtons.
	        action = (JButton) e.getSource();

	        boolean doubleClick = (System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD);
	        // The timestamp of this press. mouseMoved() overwrites the same field.
	        mouseDownTime = System.currentTimeMillis();
	    }

	    public void mouseReleased(MouseEvent e) {

	    }

	    public void mouseExited(MouseEvent e) {

	    }

	    public void mouseClicked(MouseEvent e) {
	    }

	    public void mouseEntered(MouseEvent e) {
	    }

	    public void mouseDragged(MouseEvent e) {
	    }

	    /**
	     * Shows the command for the button under the pointer in ImageJ's status bar. The local
	     * action variable shadows the field, so moving the mouse leaves the recorded button
	     * untouched. mouseDownTime is reset on each move, so the interval mousePressed() measures
	     * starts at the last move or press.
	     */
	    public void mouseMoved(MouseEvent e) {
	        JButton action = (JButton) e.getSource();
	        boolean doubleClick = (System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD);
	        mouseDownTime = System.currentTimeMillis();

	        // Buttons are matched by reference. A source that matches none of the branches leaves
	        // the status bar unchanged.
	        if (action == infoButton)  {
	                IJ.showStatus("Command: Show Info...");
				}
                else if (action == addOverlayButton)  {
	                IJ.showStatus("Command: Add Selection...[b]");
				}
                else if (action == removeOverlayButton)  {
	                IJ.showStatus("Command: Remove Overlay");
				}
                else if (action == showOverlayButton)  {
	                IJ.showStatus("Command: Show Overlay");
				}
                else if (action == hideOverlayButton)  {
	                IJ.showStatus("Command: Hide Overlay");
				}  
				else if (action == colorpickerButton)  {
	                IJ.showStatus("Command: JColor Pane...");
				}
				else if (action == splineButton)  {
	                IJ.showStatus("Command: Fit Spline");
				}
				else if (action == optionOverlayButton)  {
	                IJ.showStatus("Command: Overlay Options...");
				}
				else if (action == imageButton)  {
	                IJ.showStatus("Command: Add Image...");
				}
				
				else if (action == fromROIMButton)  {
	                IJ.showStatus("Command: From ROI Manager");
				}
               else if (action == toROIMButton)  {
	                IJ.showStatus("Command: To ROI Manager");
				}
         		else if (action == backwardPlayButton)  {
	                IJ.showStatus("Command: Open Backward");
				}
               else if (action == forwardPlayButton)  {
	                IJ.showStatus("Command: Open Forward");
				}
         		else if (action == flattenButton)  {
	                IJ.showStatus("Command: Flatten[F]");
				} 
			else if (action == labelsButton)  {
	                IJ.showStatus("Command: Labels...");
				}
			else if (action == fillButton)  {
	                IJ.showStatus("Command: Fil ROI");
				}
			else if (action == ROIMButton)  {
	                IJ.showStatus("Command: Roi Manager...");
				}
			else if (action == openArbitraryButton)  {
	                IJ.showStatus("Command: Open Arbitrary");
				}
			else if (action == undoButton)  {
	                IJ.showStatus("Command: Undo");
				}
	    }
	   /**
	    * Runs the command for the button that fired the event, clicked or activated from the
	    * keyboard.
	    */
	   public void actionPerformed(ActionEvent  e) {
	// Any exception from a command is caught here and shown by ImageJ's exception handler.
	try{  
			 // The cast sits inside the try, so a source that is not a JButton ends in
			 // IJ.handleException instead of escaping the listener.
			 action = (JButton) e.getSource();
			 if (action == infoButton)  {
      		          IJ.doCommand("Show Info...");			
			 }
		
			else if (action == addOverlayButton) {
      		          // Most commands run OverlayCommands, with an argument string choosing the
      		          // operation: add, remove, show, hide, options, image, from, to or flatten.
      		          IJ.runPlugIn("ij.plugin.OverlayCommands", "add");
			 }

                else if (action == removeOverlayButton){
        			  IJ.runPlugIn("ij.plugin.OverlayCommands", "remove");        
              }
				else if (action == showOverlayButton) {
      			    IJ.runPlugIn("ij.plugin.OverlayCommands","show"); 
			 }
				    else if (action == hideOverlayButton)  {
      			    IJ.runPlugIn("ij.plugin.OverlayCommands","hide");
			 }
 
				  else if (action == colorpickerButton)  {
      		          IJ.runPlugIn("ij.plugin.frame.ColorPicker","");
			 }
else if (action == splineButton)  {
      		          // Commands with no plugin class here are run by their menu label through
      		          // IJ.doCommand.
      		          IJ.doCommand("Fit Spline");
			 }
				  else if (action == optionOverlayButton)  { 
      			    IJ.runPlugIn("ij.plugin.OverlayCommands","options");
			 }
				  else if (action == imageButton)  {
      			    IJ.runPlugIn("ij.plugin.OverlayCommands","image");
			 }
				  else if (action == fromROIMButton) {
      			    IJ.runPlugIn("ij.plugin.OverlayCommands","from");
			 }
				   else if (action == toROIMButton) {
      			    IJ.runPlugIn("ij.plugin.OverlayCommands","to");
			 }
				   else if (action == backwardPlayButton) {
      			    // NextImageOpener is run with "backward" or "forward" as its argument.
      			    IJ.runPlugIn("ij.plugin.NextImageOpener","backward");
			 }
				   else if (action == forwardPlayButton) {
      			    IJ.runPlugIn("ij.plugin.NextImageOpener","forward");
			 }
				   else if (action == flattenButton) {
      			    IJ.runPlugIn("ij.plugin.OverlayCommands","flatten");
			 }
				
				  else if (action == labelsButton)  {
      			    IJ.doCommand("Labels...");
			 }
				    else if (action == fillButton)  {
      			    IJ.runPlugIn("ij.plugin.filter.Filler","fill");
			 }
        else if (action == undoButton) {
                    IJ.doCommand("Undo");        	       
             }  
              else if (action == ROIMButton) {
                    IJ.doCommand("ROI Manager...");        	       
             }         
       }catch(Exception ex){IJ.handleException(ex);}              
	}

   }
