/*
 * Builds a strip of icon buttons that run ImageJ rotate, flip, scale, translate, selection,
 * revert, stack and info commands, and shows it in its own window when started as a plugin. run
 * hosts the panel returned by controlButton, which loads three images per button from the bundle
 * read at class load. Button clicks reach actionPerformed, which maps the source button to an
 * ImageJ command or plugin. Mouse movement reaches mouseMoved, which shows a matching status line.
 * Both handlers compare the source against the shared button fields by identity, so they only
 * match after controlButton has assigned those fields.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImageJ;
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

/**
 * control bar
 */
public class TransformPanel extends JPanel implements PlugIn, MouseListener,
		MouseMotionListener, ActionListener {
	private BevelBorder bevelBorder;

	/**
	 * Border for the button strip: a raised bevel with light gray for both highlight and shadow.
	 */
	private Border lightGrayBorder = BorderFactory.createBevelBorder(
			BevelBorder.RAISED, Color.lightGray, Color.lightGray);

	/**
	 * Time in milliseconds of the last press, release or move, written by each mouse handler.
	 */
	private long mouseDownTime;

	public boolean startStop = true;

	public boolean flipflop = false;

	/**
	 * Milliseconds, since it is compared with differences of System.currentTimeMillis().
	 */
	public static final int DOUBLE_CLICK_THRESHOLD = 50;

	/**
	 * True between a mouse press and its release.
	 */
	private boolean pressed;

	public JPanel buttons;

	/**
	 * The ImageJ main window, fetched in the constructor and again in run.
	 */
	protected ImageJ ij;

	/**
	 * Last button seen by mousePressed or actionPerformed.
	 */
	private JButton action;

	private ImageStack stack;

	public JPanel controlPanel = new JPanel();

	public JButton tobeginnButton;

	public JButton revButton;

	public JButton buildStackButton;

	public JButton splitStackButton;

	public JButton stopButton;

	public JButton fwdButton;

	public JButton toendButton;

	public JButton rotLeftButton;

	public JButton rotRightButton;
	
	public JButton flipHorizontalButton;
	
	public JButton flipVerticalButton;
	
	public JButton rotButton;
	
	public JButton rotRoiButton;
	
	public JButton scaleButton;

	public JButton transButton;
	
	public JButton selectButton;
	
	public JButton nonselectButton;
	
	public JButton openArbitraryButton;
	
	public JButton huaweiButton;
	
	public JButton infoButton;

	private static ResourceBundle resources;
	/**
	 * Row of the icons array for the next button created; each createButton call in controlButton
	 * takes the next row.
	 */
	private int index = 0;
	
	static {
		try {
			// The bundle for the default locale supplies the button key list and each button's
			// image names.
			resources = ResourceBundle.getBundle(
					"ij2x.plugin.resources.TransformBar", Locale
							.getDefault());
		} catch (MissingResourceException mre) {
			System.err.println("resources/TransformBar.properties not found");
			// Rethrowing from the static initializer makes class initialization fail, so no panel
			// can be built without the bundle.
			throw mre;
		}
	}

	public TransformPanel() {
		ij = IJ.getInstance();
	}

	public void run(String arg) {
		// Fetched again here, so run uses the instance current at call time.
		ij = IJ.getInstance();
		controlPanel = controlButton();
		JFrame frame = new JFrame("Transform Bar");
		frame.add(controlPanel);
		// pack sizes the frame to the preferred size of the single row of buttons.
		frame.pack();
		frame.setVisible(true);
	}

	public JPanel controlButton() {
		buttons = new JPanel();
		buttons.setBorder(lightGrayBorder);
		FlowLayout buttonsFlowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
		buttons.setLayout(buttonsFlowLayout);
		// The base icon's image goes to every createBufferedIcon call, together with the size 24.
		ImageIcon baseIcon = (ImageIcon)ImageIcons.getIcons(this);
		AWTImages.setImageDir("transDir");
		// The "transbar" value is split into one key per button, in the order the buttons are
		// created below.
		String[] iconName = ResourceString.tokenize(ResourceString.getResourceString(resources, "transbar"));
		// Each row holds three images; for example, 16 keys give a 16 by 3 array.
		Image icons[][] = new Image[iconName.length][3];
		for (int i = 0; i < iconName.length; i++) {
			for (int j = 0; j < 3; j++) {
				// Each key's own value is split into names, and positions 0 to 2 pick the three
				// images, so a value with fewer than three tokens throws.
				icons[i][j] = ((ImageIcon) AWTImages.createBufferedIcon(this,
						ResourceString.tokenize(ResourceString.getResourceString(
								resources, iconName[i]))[j], baseIcon
								.getImage(), 24)).getImage();
			}
		}
        // Rows are taken in creation order: 15 buttons advance index through 0 to 14, and
        // infoButton reads row 15 without advancing. The key list therefore needs at least 16
        // entries, or an ArrayIndexOutOfBoundsException is thrown.
        rotLeftButton = BorderlessButton.createButton(this, rotLeftButton,
				"Rotate Left 90", icons[index++]);
		
        rotRightButton = BorderlessButton.createButton(this, rotRightButton,
				"Rotate Right 90", icons[index++]);
		
        rotRoiButton = BorderlessButton.createButton(this, rotRoiButton,
				"Rotate ROI", icons[index++]);

        rotButton = BorderlessButton.createButton(this, rotButton,
				"Rotate Arbitrarily", icons[index++]);

        scaleButton = BorderlessButton.createButton(this, scaleButton,
				"Scale", icons[index++]);
		
        flipHorizontalButton = BorderlessButton.createButton(this, flipHorizontalButton,
				"Flip Horizontal", icons[index++]);

        flipVerticalButton = BorderlessButton.createButton(this, flipVerticalButton,
				"Flip Vertical", icons[index++]);
		
        selectButton = BorderlessButton.createButton(this, selectButton,
				"Select Image", icons[index++]);
        
        nonselectButton = BorderlessButton.createButton(this, nonselectButton,
				"Non Select Image", icons[index++]);
		
        transButton = BorderlessButton.createButton(this, transButton,
				"Translate", icons[index++]);
        
        openArbitraryButton = BorderlessButton.createButton(this,
        		openArbitraryButton, "Open Arbitrary", icons[index++]);
		
        revButton = BorderlessButton.createButton(this, revButton,
				"Revert Image, Shortcut Ctrl+r", icons[index++]);

		buildStackButton = BorderlessButton.createButton(this, buildStackButton,
				"Stack Builder", icons[index++]);

		splitStackButton = BorderlessButton.createButton(this, splitStackButton,
				"Stack Spliter", icons[index++]);
		
        huaweiButton = BorderlessButton.createButton(this, huaweiButton,
				"Huawei Ascend P6", icons[index++]);
        
        infoButton = BorderlessButton.createButton(this, infoButton, 
        		"Show Info ...", icons[index]);

        /* 向Panel中加入按钮 */
        buttons.add(revButton);
        // Display order comes from these add calls, not from creation order. The left-aligned
        // FlowLayout with zero gaps packs the buttons edge to edge.
        buttons.add(openArbitraryButton);
        buttons.add(buildStackButton);
        buttons.add(splitStackButton);
        
        buttons.add(rotRightButton);
        buttons.add(rotLeftButton);
        buttons.add(rotRoiButton);
        buttons.add(flipHorizontalButton);
        buttons.add(flipVerticalButton);
        buttons.add(transButton);
        buttons.add(selectButton);
        buttons.add(nonselectButton);
		buttons.add(rotButton);
        buttons.add(scaleButton);
        
        // Only buttons added here appear in the strip.
        buttons.add(infoButton);
		return buttons;
	}

	void buildStack() throws Exception {
		// Combines the open images into one stack.
		IJ.runPlugIn("ij.plugin.ImagesToStack", "");
	}

	void splitStack() throws Exception {
		// The "toimages" argument splits the current stack into separate images.
		IJ.runPlugIn("ij.plugin.StackEditor", "toimages");
	}

	/**
	 * Records the source button; actionPerformed sets it again from its event. The cast requires
	 * this listener to be attached only to JButtons.
	 */
	public void mousePressed(MouseEvent e) {
		action = (JButton) e.getSource();
		boolean doubleClick = (System.currentTimeMillis() - mouseDownTime) <= DOUBLE_CLICK_THRESHOLD;
		mouseDownTime = System.currentTimeMillis();
		pressed = true;
	}

	public void mouseReleased(MouseEvent e) {
		// Casting the source assumes the listener sits only on JButtons.
		JButton action = (JButton) e.getSource();
		boolean doubleClick = (System.currentTimeMillis() - mouseDownTime) <= DOUBLE_CLICK_THRESHOLD;
		mouseDownTime = System.currentTimeMillis();
		// Ends the press begun in mousePressed and refreshes the timestamp.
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

	public void mouseMoved(MouseEvent e) {
		// The same cast rule applies here.
		JButton action = (JButton) e.getSource();
		boolean doubleClick = (System.currentTimeMillis() - mouseDownTime) <= DOUBLE_CLICK_THRESHOLD;
		mouseDownTime = System.currentTimeMillis();
		// Identity checks against the button fields; a source matching none leaves the status bar
		// unchanged.
		if (action == rotLeftButton)
			IJ.showStatus("Rot Left 90");
		else if (action == rotRightButton)
			IJ.showStatus("Rot Right 90");
		else if (action == selectButton)
			IJ.showStatus("Command: Select All");
		else if (action == nonselectButton)
			IJ.showStatus("Select None");
		else if (action == rotRoiButton)
			IJ.showStatus("Command: Rotate...");
		else if (action == rotButton)
			IJ.showStatus("Rotate Arbitrarily");
		else if (action == scaleButton)
			IJ.showStatus("Command: Scale");
		else if (action == flipHorizontalButton)
			IJ.showStatus("Flip Horizontal");
		else if (action == flipVerticalButton)
			IJ.showStatus("Flip Verticaly");
        else if (action == transButton)
			IJ.showStatus("Translation");
        else if (action == infoButton)
			IJ.showStatus("Command: Show Info ...");
        else if (action == revButton)
			IJ.showStatus("Command: Revert");
        else if(action == openArbitraryButton)
        	IJ.showStatus("Command: Open Arbitrary");
        else if(action == buildStackButton)
        	IJ.showStatus("Command: Stack Builder");
        else if(action == splitStackButton)
        	IJ.showStatus("Command: Stack Spliter");
        else if(action == huaweiButton)
        	IJ.showStatus("Command: Huawei Image");
	}

	/**
	 * Dispatches on e.getSource(), so a button triggered without a mouse press runs its own
	 * command.
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			// Storing the source here lets the branch chain work without a prior press event.
			action = (JButton) e.getSource();
			// A button matching no branch runs nothing.
			if(action == infoButton)
				IJ.doCommand("Show Info...");
			else if (action == rotRoiButton)
				IJ.runPlugIn("ij.plugin.RoiRotator","");
			else if (action == rotLeftButton)
				IJ.runPlugIn("ij.plugin.filter.Transformer","left");
			else if (action == rotRightButton)
				IJ.runPlugIn("ij.plugin.filter.Transformer","right");
			else if (action == selectButton)
				IJ.runPlugIn("ij.plugin.Selection", "all");
			else if (action == nonselectButton)
				IJ.runPlugIn("ij.plugin.Selection", "none");
			else if (action == rotButton)
				IJ.runPlugIn("ij.plugin.filter.Rotator", "");
			else if (action == scaleButton)
				IJ.runPlugIn("ij.plugin.Scaler", "");
			else if(action == transButton)
				IJ.runPlugIn("ij.plugin.filter.Translator", "");
			else if(action == flipHorizontalButton)
				IJ.runPlugIn("ij.plugin.filter.Transformer", "fliph");
			else if(action == flipVerticalButton)
				IJ.runPlugIn("ij.plugin.filter.Transformer", "flipv");
			else if(action == revButton)
				IJ.doCommand("Revert");
			else if(action == openArbitraryButton) {
				// Opens a frame plugin from this project's own package.
				IJ.runPlugIn("ij2x.plugin.frame.JTreeFrame", "");
			}else if(action == buildStackButton) {
				// buildStack and splitStack declare Exception, which the catch below absorbs.
				buildStack();
			}else if(action == splitStackButton) {
				splitStack();
			}
		} catch (Exception ex) {
			// Any exception, including a ClassCastException from a non-button source, is printed
			// and swallowed, so the event thread and the bar keep running.
			ex.printStackTrace();
		}
	}
}
