/*
 * Builds a Swing toolbar of icon buttons for ImageJ stack editing and conversion commands, and
 * shows it in its own frame when run as a plugin. controlButton() reads the icon list from the
 * StackBar resource bundle that the static block loads. It gives each of the eleven buttons a row
 * of three images and adds the buttons in display order. mouseMoved() shows a short label for the
 * button under the pointer. actionPerformed() maps the clicked button to a helper method, and the
 * helper starts an ImageJ plugin by class name.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.ImageStack;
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

public class StackControlPanel extends JPanel implements PlugIn, MouseListener, MouseMotionListener, ActionListener{

   private BevelBorder bevelBorder;
   /**
    * A raised bevel with light gray for both highlight and shadow, applied to the buttons panel.
    */
   private Border lightGrayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray, Color.lightGray);
   /**
    * The time of the last press, release or move, in milliseconds. All three handlers overwrite
    * it.
    */
   private long mouseDownTime;
   public boolean startStop = true;
   public boolean flipflop = false;
   /**
    * Milliseconds, compared against differences of System.currentTimeMillis(), so only events 50
    * ms or less apart pass the check.
    */
   public static final int DOUBLE_CLICK_THRESHOLD = 50;
   /**
    * True from a press until the next release that reaches this listener.
    */
   private boolean pressed;
   public JPanel buttons;
   protected ImageJ ij;
   private ImagePlus imp;
   private ImageStack stack;
   
   /**
    * run() replaces this with the buttons panel that controlButton() returns.
    */
   public JPanel controlPanel = new JPanel ();
   public JButton draggedButton, closeButton, undecoratedButton,action, tobeginnButton, revButton, stopButton, fwdButton,toendButton, addSliceButton, removeSliceButton, addStackButton,makeStackButton, insertSlicesButton,removeSlicesButton, buildStackButton,splitStackButton,stackButton,spliterButton,reversButton,to3dButton,montageButton;
    
    /**
     * Filled once per class by the static block. If the bundle is missing, the class fails to load.
     */
    private static  ResourceBundle resources;
	static {
		try {
			// The bundle is looked up for the default locale, so a localized StackBar variant
			// takes precedence over the base file when one exists.
			resources = ResourceBundle.getBundle("ij2x.plugin.resources.StackBar", Locale.getDefault());
		} catch (MissingResourceException mre) {
			System.err.println("resources/StackBar.properties not found");
			throw mre;
		}
	}
    /**
     * The next icon row. It is advanced once per button and never reset, so the stackbar list
     * needs at least 11 names.
     */
    private  int index =  0;
    /**
     * Captures the ImageJ instance at construction. run() reads it again before building the bar.
     */
    public StackControlPanel () {


        ij = IJ.getInstance();


    }

	/**
	 * The frame is sized by pack() to the buttons' preferred sizes. arg is not read.
	 */
	public void run(String arg) {
		ij = IJ.getInstance();
		controlPanel =	controlButton() ;
		JFrame frame = new JFrame("Stack Bar");
		frame.add(controlPanel);
		frame.pack();
		frame.setVisible(true);
     }
    /**
     * Creates a new buttons panel on each call, with a left-aligned FlowLayout that has zero gaps.
     * Icons are read from the bundle, each button takes one row in creation order, and the buttons
     * are then added in a separate display order.
     */
    public JPanel controlButton() {
       
        buttons = new JPanel();
        buttons.setBorder(lightGrayBorder);

         FlowLayout buttonsFlowLayout = new FlowLayout(FlowLayout.LEFT, 0,0);
        buttons.setLayout(buttonsFlowLayout);
		       ImageIcon baseIcon =  (ImageIcon) ImageIcons.getIcons(this);
     	       AWTImages.setImageDir("stackDir");
			  // Each name from the "stackbar" value is a key whose value must tokenize into at
			  // least three image names.
			  String [] iconAllName = ResourceString.tokenize(ResourceString.getResourceString(resources,"stackbar"));
                                   		  // One row per icon name and three images per row; for
                                   		  // example, 11 names give an 11 by 3 table.
                                   		  Image [][] icons = new Image[iconAllName.length][3];
               				     for (int i = 0; i < iconAllName.length; i++){
					  for (int j = 0; j < 3; j++){
					    icons[i][j] =   ((ImageIcon)AWTImages.createBufferedIcon(this, 
                                                    ResourceString.tokenize(ResourceString.getResourceString(resources, iconAllName[i]))[j],
                                                baseIcon.getImage(), 24)).getImage();
					}
				}   	       
        
			// Rows go in creation order, from Add Slice at row 0 through Stack to Montage at row
			// 10. index ends at 11.
			addSliceButton =  BorderlessButton. createButton(this, addSliceButton, "Add Slice",icons[index++]);
			
			removeSliceButton =  BorderlessButton. createButton(this, removeSliceButton,"Remove Slice",icons[index++]);
	
		    insertSlicesButton =  BorderlessButton.createButton(this, insertSlicesButton ,"Stack Inserter", icons[index++]);	

			
			 removeSlicesButton =  BorderlessButton.createButton(this, removeSlicesButton, "Slices Remover ",icons[index++]);
			
			 addStackButton =  BorderlessButton.createButton(this, addStackButton, "Concatenated Stacks",icons[index++]);

                        makeStackButton =  BorderlessButton. createButton(this, makeStackButton, "Stack Maker",icons[index++]);
			
		     stackButton =  BorderlessButton. createButton(this, stackButton, "Stack Builder", icons[index++]);
			
			 spliterButton =  BorderlessButton. createButton(this, spliterButton, "Stack Spliter", icons[index++]);
			
			reversButton =  BorderlessButton. createButton(this, reversButton, "Stack Reverser", icons[index++]);
			
			to3dButton =  BorderlessButton. createButton(this, to3dButton, "Stack to 3D", icons[index++]);
			
			 montageButton = BorderlessButton. createButton(this, montageButton, "Stack to Montage", icons[index++]);
			
			// Display order, which is independent of the icon rows assigned above.
			buttons.add(addSliceButton);
			buttons.add(removeSliceButton);
			buttons.add(stackButton);
			buttons.add(montageButton);
			buttons.add(reversButton);
			buttons.add(to3dButton);
			buttons.add(spliterButton);
			buttons.add(addStackButton);
			buttons.add(makeStackButton);
			buttons.add(insertSlicesButton);
			buttons.add(removeSlicesButton);
		
        return buttons;
    } // controlButton()
    
        /**
         * Each helper starts an ImageJ plugin by class name through IJ.runPlugIn. The second
         * argument is the string passed to that plugin's run method, and it picks the operation
         * where one class serves several buttons.
         */
        void toBeginn()throws Exception {
                IJ.runPlugIn("ij.plugin.Animator","beginn");
                
        }

        void toEnd() throws Exception {
                IJ.runPlugIn("ij.plugin.Animator","end");
                
        }
        
        void previous() throws Exception {
                IJ.runPlugIn("ij.plugin.Animator", "previous");
       
        }
        
        void next() throws Exception {
                IJ.runPlugIn("ij.plugin.Animator", "next");	
        }
        
        void delSlice() throws Exception {
                // StackEditor serves three buttons, chosen by the arguments "delete", "add" and
                // "toimages".
                IJ.runPlugIn("ij.plugin.StackEditor","delete");		
        }
        
        void insertSlice() throws Exception {
                IJ.runPlugIn("ij.plugin.StackEditor","add");
		
        }
        void delSlices() throws Exception {
                IJ.runPlugIn("ij.plugin.SliceRemover","");		
        }
        
        void insertSlices() throws Exception {
                IJ.runPlugIn("ij.plugin.StackInserter",""); 
        }
          void buildStack() throws Exception {
                IJ.runPlugIn("ij.plugin.ImagesToStack",""); 
        }
           void splitStack() throws Exception {
                IJ.runPlugIn("ij.plugin.StackEditor","toimages"); 
        }
            void addStack() throws Exception {
                IJ.runPlugIn("ij.plugin.Concatenator",""); 
        }

	    void reversStack() throws Exception {
                IJ.runPlugIn("ij.plugin.StackReverser",""); 
        }

		 void makeStack() throws Exception {
                IJ.runPlugIn("ij.plugin.StackMaker",""); 
        }

			 void make3D() throws Exception {
                IJ.runPlugIn("ij.plugin.Projector",""); 
        }

			    void makeMontage() throws Exception {
                IJ.runPlugIn("ij.plugin.MontageMaker",""); 
        }
    public void mousePressed(MouseEvent e) {
        // Stores the source button. Press, release and actionPerformed() all overwrite it, and
        // actionPerformed() runs the button that fired its event.
        action = (JButton) e.getSource();
         boolean doubleClick = (System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD);
         mouseDownTime = System.currentTimeMillis();
         // Stays true until mouseReleased() clears it.
         pressed = true;

       
    }

    /**
     * Records the same source as the press and clears pressed. Its timestamp also restarts the
     * interval that the next press measures.
     */
    public void mouseReleased(MouseEvent e) {
          action = (JButton) e.getSource();
         boolean doubleClick = (System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD);
         mouseDownTime = System.currentTimeMillis();
	 pressed = false;
       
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
     * Shows a label for the button under the pointer in ImageJ's status bar. The local action
     * variable shadows the field, but mouseDownTime is still reset on every move.
     */
    public void mouseMoved(MouseEvent e) {
       	 JButton action = (JButton) e.getSource();
         boolean doubleClick = (System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD);
         mouseDownTime = System.currentTimeMillis();

			// Buttons are matched by reference. A source that matches none of the branches leaves
			// the status bar unchanged.
			if (action == addSliceButton) {
        			IJ.showStatus("Add Slice");
        		
            	}else if (action == removeSliceButton) {
       		           IJ.showStatus("Remove Slice");
                 		
            	} else if (action == insertSlicesButton) {
			    IJ.showStatus("Stack Inserter");
                            	} else if (action == removeSlicesButton) {
			    IJ.showStatus("Slices Remover");
	
           	} 
			else if (action == stackButton) {
	                IJ.showStatus("Stack Builder");

           }
			else if (action == spliterButton) {
	                IJ.showStatus("Stack Spliter");

        	   }
			else if (action == addStackButton) {
	                IJ.showStatus("Concatenated Stacks");

        	   }
			else if (action == reversButton) {
	                IJ.showStatus("Stack Reverser");

        	   }
			else if (action == makeStackButton) {
	                IJ.showStatus("Stack Maker");

        	   }
           else if (action == montageButton) {
	                IJ.showStatus("Montage Maker");

        	   } 
	     else if (action == to3dButton) {
	                IJ.showStatus("Stack to 3D");

        	   } 
    }

    /**
     * Dispatches on e.getSource(), stored in the action field, so a button activated from the
     * keyboard runs its own command.
     */
    public void actionPerformed(ActionEvent  e) {
    	 try{
	            // A ClassCastException from a source that is not a JButton is caught below and
	            // printed.
	            action = (JButton) e.getSource();
	            // Each branch calls one helper. A source that matches none of the branches does
	            // nothing.
	            if (action == addSliceButton) {  		
	                   insertSlice();
	                   
	            	} else if (action == removeSliceButton) {
	       		   delSlice();

	           } else if (action == insertSlicesButton) { 
			    insertSlices();
                            } else if (action == removeSlicesButton) { 
			     delSlices();          
	            } 
		else if (action == stackButton) { 
	                buildStack();      
               }
		else if (action == spliterButton) { 
	                splitStack();         
        	   }
		else if (action == addStackButton) { 
	                addStack();        
        	   }
		else if (action == reversButton) { 
	                reversStack();         
        	   }

		else if (action == makeStackButton) { 
	                makeStack();         
        	   }
	          else if (action == montageButton) { 
	                makeMontage();         
        	   } 
	         else if (action == to3dButton) { 
	                make3D();         
        	   }     
	                
            } catch (Exception ex){   ex.printStackTrace();}
            
            

    
    }
    
    
   
}
