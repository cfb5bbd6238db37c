/*
 * Builds a floating toolbar of icon buttons that starts ImageJ gel-analysis, profile, measurement,
 * overlay and ROI commands. run builds the bar through createControlBar and shows it in its own
 * frame. createControlBar reads icon names from the resource bundle loaded in the static block,
 * creates one button per command and lays the buttons out left to right. actionPerformed matches
 * the event source against the button fields by identity and runs the matching plug-in or menu
 * command. mouseMoved uses the same matching to show a status-line hint, so the button fields are
 * the state both dispatchers share.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.plugin.PlugIn;

import ij2x.util.AWTImages;
import ij2x.util.BorderlessButton;
import ij2x.util.ImageIcons;
import ij2x.util.ResourceString;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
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

/**
 * One instance is at once the plug-in entry point, the panel and the listener. The identity checks
 * in the event methods only match buttons that this same instance created.
 */
public class GelAnalyzerPanel extends JPanel
implements PlugIn, ActionListener, MouseListener, MouseMotionListener{
	

	protected ImagePlus imp;
	protected ImageJ ij;
        /**
         * Public, unlike the other buttons; it takes the last icon row in createControlBar.
         */
        public JButton infoButton;
        protected JButton labelPeakeButton;
	protected JButton optionButton;
	protected JButton plotLaneButton;
	protected JButton profileoptionButton;
	protected JButton plotprofileButton;
	protected JButton rePlotLaneButton;
	protected JButton resetButton;
	protected JButton selectFirstLaneButton;
	protected JButton selectNextLaneButton;
	protected JButton setRoiButton;
	protected JButton undoButton;
	protected JButton bgsubtractorButton;
	protected JButton scalebarButton;
	protected JButton measureButton;
	protected JButton measureOptionButton;
	protected JButton measureSummarizeButton;
	protected JButton measureClearButton;
	protected JButton calibrationbarButton;
	protected JButton removeoverlayButton;
   
        // button last pressed or activated; set and read by actionPerformed
        private JButton action;
        private BevelBorder bevelBorder;
        /**
         * A raised bevel with light gray for both highlight and shadow, set as the bar's border in
         * createControlBar.
         */
        private Border lightGrayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.lightGray,Color.lightGray);
        
        private int actionCount=0;        
        private static int current;
        /**
         * Time in milliseconds of the last press or hover event. Both mousePressed and mouseMoved
         * write it, so a mouse move between two presses restarts the interval.
         */
        private long mouseDownTime;
        /**
         * Milliseconds; a press 120 ms after the last recorded event counts as a double click, and
         * one 151 ms after does not.
         */
        public static final int DOUBLE_CLICK_THRESHOLD = 150;

        
	// gui configuration & panels
	public JPanel controlBarPanel = new JPanel();
	/**
	 * Holds the bar's buttons. createControlBar fills and returns this field, and run stores the
	 * result in controlBarPanel, so after run both fields refer to the same panel.
	 */
	public JPanel panel = new JPanel();
	private GridBagLayout gblayout = new GridBagLayout();
        
        //Get the toolbar icon names from resources
	private static ResourceBundle resources ;
         static{
            // The bundle is loaded once, when the class loads. If it is missing, loading the class
            // fails, so this plug-in fails alone and ImageJ stays open.
            try {
		resources = ResourceBundle.getBundle("ij2x.plugin.resources.GelAnalyzer", Locale.getDefault());
              }
              catch (MissingResourceException mre) {
		System.err.println("resources/GelAnalyzer.properties not found");
		throw mre;
              }
          }

        /**
         * Row of the icon table given to the next button. createControlBar advances it once per
         * button, so it stands at 18 when infoButton takes the last row.
         */
        private int index=0;
	/**
	 * Static, so its value is shared by every instance; setSmooth reads it.
	 */
	private static boolean setSmooth=false;

	//----------------------------------------------------------------
	//### builds the control bar when the plugin is run
	@Override
	public void run(String arg) {
		// IJ.getInstance() returns null when no ImageJ main window is open, so ij may be null.
		ij = IJ.getInstance();       
		controlBarPanel = createControlBar();
		JFrame frame = new JFrame("Gel Analyzer Bar");
		frame.add(controlBarPanel);
		frame.pack();
		frame.setVisible(true);
	}

	//---------------------------------------------------------------
	// ### creates the bar panel with its buttons
	public JPanel createControlBar() {        

		// Left alignment with zero gaps puts the icons edge to edge.
		FlowLayout flayout = new FlowLayout(FlowLayout.LEFT);
		flayout.setHgap(0);
		flayout.setVgap(0);
		panel.setLayout(flayout);
		panel.setBorder(lightGrayBorder);          

		//--------------------------------------------------------------------------------------
		// load three icon states per toolbar entry
		ImageIcon baseIcon = (ImageIcon) ImageIcons.getIcons(this);
		// Set before the loop so the directory setting is in place when createBufferedIcon runs.
		AWTImages.setImageDir("gelanalyzerDir");
		// Yields the toolbar entry names. Each name is itself a bundle key whose value lists that
		// entry's icon images.
		String[] iconAllName = ResourceString.tokenize(ResourceString.getResourceString(resources,"gelanalyzerbar"));
		// One row per entry and three columns, one per icon state.
		Image[][] icons = new Image[iconAllName.length][3];
		for(int i=0; i < iconAllName.length; i++) {
                    for(int j=0; j < 3; j++) {
			// Re-tokenizes the entry's value and takes the j-th token. Each entry's value
			// therefore needs at least three tokens, or the array index throws and the bar is not
			// built.
			icons[i][j] = ((ImageIcon)AWTImages.createBufferedIcon(this,ResourceString.tokenize(ResourceString.getResourceString(resources,iconAllName[i]))[j], baseIcon.getImage(), 24)).getImage();
                    }
		}           

	//-- Create the buttons and add them to the panel
        
        labelPeakeButton = BorderlessButton.createButton(this, labelPeakeButton, "Label Peake", icons[index++]);
        optionButton = BorderlessButton.createButton(this, optionButton, "Analayzer Option", icons[index++]);
        plotLaneButton = BorderlessButton.createButton(this, plotLaneButton, "Plot Lane", icons[index++]);
        profileoptionButton = BorderlessButton.createButton(this, profileoptionButton, "Profile Option", icons[index++]);
        plotprofileButton  = BorderlessButton.createButton(this, plotprofileButton, "Plot Profile", icons[index++]);
        rePlotLaneButton  = BorderlessButton.createButton(this, rePlotLaneButton, "Replot Lane", icons[index++]);
        resetButton  = BorderlessButton.createButton(this, resetButton, "Reset Profile", icons[index++]);
        selectFirstLaneButton  = BorderlessButton.createButton(this, selectFirstLaneButton, "Select First Lane", icons[index++]);
        selectNextLaneButton  = BorderlessButton.createButton(this, selectNextLaneButton, "Select Next Lane", icons[index++]);
        setRoiButton  = BorderlessButton.createButton(this, setRoiButton, "Set ROI", icons[index++]);
        removeoverlayButton  = BorderlessButton.createButton(this, removeoverlayButton, "Remove Overlay", icons[index++]);
        undoButton  = BorderlessButton.createButton(this, undoButton, "Undo Action", icons[index++]);
        measureButton  = BorderlessButton.createButton(this, measureButton, "Measure", icons[index++]);
        measureSummarizeButton  = BorderlessButton.createButton(this, measureSummarizeButton, "Summurize Measurements", icons[index++]);
        measureClearButton = BorderlessButton.createButton(this, measureClearButton, "Clear Results", icons[index++]);
        measureOptionButton = BorderlessButton.createButton(this, measureOptionButton, "Set Mesurements", icons[index++]);
        scalebarButton  = BorderlessButton.createButton(this, scalebarButton, "Scale Bar", icons[index++]);
        calibrationbarButton  = BorderlessButton.createButton(this, calibrationbarButton, "Calibration Bar", icons[index++]);
        infoButton  = BorderlessButton.createButton(this, infoButton, "Show Info ...", icons[index]);       
                    
        // The order of the add calls, not the creation order above, decides where each button sits
        // on the bar.
        panel.add(measureOptionButton);
        panel.add(scalebarButton);
        panel.add(calibrationbarButton);
        panel.add(removeoverlayButton);
        panel.add(undoButton);
        panel.add(measureButton);
        panel.add(measureOptionButton);
        panel.add(measureSummarizeButton);
        panel.add(measureClearButton);
        panel.add(setRoiButton);
        panel.add(selectFirstLaneButton);
        panel.add(selectNextLaneButton);
        panel.add(plotLaneButton);
        panel.add(rePlotLaneButton);
        panel.add(labelPeakeButton);
        panel.add(resetButton);
        panel.add(optionButton);
        panel.add(plotprofileButton);
        panel.add(profileoptionButton);
        panel.add(infoButton);

	return panel;
   
	}

	/**
	 * Sets all three size hints together; FlowLayout sizes each button by its preferred size.
	 */
	void setButtonDim(JButton action,Dimension maxDim, Dimension preDim, Dimension minDim){
            	action.setMaximumSize(maxDim);
                action.setPreferredSize(preDim);
                action.setMinimumSize(minDim);
        }
        
        /**
         * Removes margin, border, background fill and focus ring, so only the icon is painted.
         */
        void setBorderlessButton (JButton button) {
            	button.setMargin(new Insets(0, 0, 0, 0));
		button.setBorderPainted(false);
        	button.setContentAreaFilled(false);
        	button.setFocusPainted(false);
	}

        @Override
        public void mousePressed(MouseEvent e){
            // Stores the pressed button in the shared field; actionPerformed later overwrites it
            // with the source of the action event.
            action = (JButton )e.getSource();
            
            // The comparison uses the previous timestamp. The first press compares against zero,
            // so its gap is the full epoch time and the result is false.
            boolean doubleClick = (System.currentTimeMillis()-mouseDownTime)<=DOUBLE_CLICK_THRESHOLD;
            // Updated after the comparison, so the next press measures its gap from this one.
            mouseDownTime = System.currentTimeMillis();

        }  
        @Override
        public void mouseReleased(MouseEvent e){
            
        
        }  
        @Override
        public void mouseExited(MouseEvent e) { }
        @Override
        public void mouseClicked(MouseEvent e) {
            
        }
        @Override
        public void mouseEntered(MouseEvent e) {
                
        }
        @Override
        public void mouseDragged(MouseEvent e) {
          
        } 
        @Override
        public void mouseMoved(MouseEvent e) {
            
        
    	// This local shadows the action field, so hovering never changes the button that
    	// actionPerformed records. The cast assumes the source is a JButton; nothing here catches
    	// a ClassCastException.
    	JButton action = (JButton)e.getSource();
        boolean doubleClick = (System.currentTimeMillis()-mouseDownTime)<=DOUBLE_CLICK_THRESHOLD;
        // Hovering also refreshes the timestamp that mousePressed compares against.
        mouseDownTime = System.currentTimeMillis();
            // Reference comparison against each button field. Every button created in
            // createControlBar has a branch; any other source leaves the status line as it is.
            if(action == infoButton){
               IJ.showStatus("Command: Show Info...");
            }
              else if (action == labelPeakeButton){
                    IJ.showStatus("Label Peake");
              }
               else if (action == optionButton){
                    IJ.showStatus("Analayzer Option");
              }
               else if (action == plotLaneButton){
                    IJ.showStatus("Plot Lane");
              }
               else if (action == profileoptionButton){
                    IJ.showStatus("Profile Option");
              }
               else if (action == plotprofileButton){
                    IJ.showStatus("Plot Profile"); 
               }
               else if (action == rePlotLaneButton){
                    IJ.showStatus("Replot Lane"); 
               }
               else if (action == resetButton){
                    IJ.showStatus("Reset Profile"); 
               }
               else if (action == selectFirstLaneButton){
                    IJ.showStatus("Select First Lane"); 
               }
               else if (action == selectNextLaneButton){
                    IJ.showStatus("Select Next Lane"); 
               }
               else if (action == measureButton){
                    IJ.showStatus("Measure");                    
               }
               else if (action == measureOptionButton){
                    IJ.showStatus("Set Measurements");                 
               }
               else if (action == measureSummarizeButton){
                    IJ.showStatus("Summarize");                
                }
               else if (action == measureClearButton){
                    IJ.showStatus("Clear Measure");			
               }
               else if (action == scalebarButton){
                    IJ.showStatus("Scale Bar");
               }
               else if (action == calibrationbarButton){
                    IJ.showStatus("Calibration Bar");
               }
               else if (action == removeoverlayButton){
                    IJ.showStatus("Remove Overlay");
               }
               else if (action == undoButton){
                    IJ.showStatus("Undo");
               }
               else if (action == setRoiButton){
                    IJ.showStatus("Set ROI");
               }
	}

	@Override
	public void actionPerformed(ActionEvent e){
            	
		// The try covers both the cast and the launched plug-in. Any exception goes to
		// IJ.handleException instead of escaping into the event-dispatch thread.
		try{                        
			// Dispatch uses the button that fired the event, clicked or activated from the keyboard.
			action = (JButton)e.getSource();
			if(action == infoButton){
				IJ.doCommand("Show Info...");
			}
			else if(action == labelPeakeButton){
				// The argument string selects the GelAnalyzer sub-command; label, options, plot,
				// replot, reset, first and next share the one class.
				IJ.runPlugIn("ij.plugin.GelAnalyzer", "label");
			}
			else if(action == optionButton){
				IJ.runPlugIn("ij.plugin.GelAnalyzer", "options");
			}
			else if(action == plotLaneButton){
				IJ.runPlugIn("ij.plugin.GelAnalyzer", "plot");
			}
			else if(action == profileoptionButton){
				// Profiler takes set for its options dialog and plot for drawing the profile.
				IJ.runPlugIn("ij.plugin.Profiler", "set");
			}
			else if(action == plotprofileButton){
				IJ.runPlugIn("ij.plugin.Profiler", "plot");
			}
			else if(action == rePlotLaneButton){
				IJ.runPlugIn("ij.plugin.GelAnalyzer", "replot");
			}
                        else if(action == resetButton){
				IJ.runPlugIn("ij.plugin.GelAnalyzer", "reset");
			}
			else if(action == selectFirstLaneButton){
				IJ.runPlugIn("ij.plugin.GelAnalyzer", "first");
			}
			else if(action == selectNextLaneButton){
				IJ.runPlugIn("ij.plugin.GelAnalyzer", "next");
			}
			else if(action == measureButton){
				// With an empty argument, Analyzer takes a measurement; set, sum and clear below
				// select its other modes.
				IJ.runPlugIn("ij.plugin.filter.Analyzer", "");
			}
			else if(action == measureOptionButton){
				IJ.runPlugIn("ij.plugin.filter.Analyzer", "set");
			}
			else if(action == measureSummarizeButton){
				IJ.runPlugIn("ij.plugin.filter.Analyzer", "sum");
			}
			else if(action == measureClearButton){
				IJ.runPlugIn("ij.plugin.filter.Analyzer", "clear");
			}			
			else if(action == scalebarButton){
				IJ.runPlugIn("ij.plugin.ScaleBar", "");
			}
			else if(action == calibrationbarButton){
				IJ.runPlugIn("ij.plugin.CalibrationBar", "");
			}
			else if(action == removeoverlayButton){
				IJ.runPlugIn("ij.plugin.OverlayCommands", "remove");
			}
                        else if(action == undoButton){
				// Runs Undo by menu command name, like Show Info above, rather than naming a
				// plug-in class.
				IJ.doCommand("Undo");
			}
                        else if(action == setRoiButton){
				IJ.runPlugIn("ij.plugin.SpecifyROI", "");
			}

		}
		catch(Exception e1){
			// Reports the failure through ImageJ and leaves the bar usable for later clicks.
			IJ.handleException(e1);
		}

	}

	/**
	 * Runs the smooth filter on the current image only while the static setSmooth flag is false.
	 */
	void setSmooth(){
		if(!setSmooth)
			IJ.runPlugIn("ij.plugin.filter.Filters", "smooth");
	}
}
