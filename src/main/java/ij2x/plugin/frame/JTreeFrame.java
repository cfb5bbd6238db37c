package ij2x.plugin.frame;

import ij.IJ;
import ij.io.OpenDialog;
import ij.plugin.PlugIn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * "Open Arbitrary": a window with a tree of the folders and files below ImageJ's default
 * directory. A folder is read when it is expanded; a double-click on a file opens it in ImageJ.
 */
public class JTreeFrame implements PlugIn, TreeWillExpandListener {

	private File rootDir;
	private JTree tree;

	public void run(String arg) {
		String dir = OpenDialog.getDefaultDirectory();
		rootDir = new File(dir != null ? dir : System.getProperty("user.home"));
		// The root shows its whole path, every other node its file name.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(rootDir.getPath(), true);
		addChildren(root, rootDir);
		tree = new JTree(new DefaultTreeModel(root, true));
		tree.addTreeWillExpandListener(this);
		tree.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				TreePath path = tree.getPathForLocation(e.getX(), e.getY());
				// A double-click on a folder only expands or collapses it, as JTree does itself.
				if (e.getClickCount() == 2 && path != null
						&& !((DefaultMutableTreeNode)path.getLastPathComponent()).getAllowsChildren())
					IJ.open(file(path).getPath());
			}
		});
		JFrame frame = new JFrame("Open Arbitrary");
		frame.add(new JScrollPane(tree));
		frame.setSize(300, 400);
		frame.setVisible(true);
	}

	public void treeWillExpand(TreeExpansionEvent e) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.getPath().getLastPathComponent();
		if (node.getChildCount() == 0) {
			addChildren(node, file(e.getPath()));
			((DefaultTreeModel)tree.getModel()).nodeStructureChanged(node);
		}
	}

	public void treeWillCollapse(TreeExpansionEvent e) {
	}

	/** Adds a node for each file and subfolder of dir, sorted by name. */
	private void addChildren(DefaultMutableTreeNode node, File dir) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		Arrays.sort(files);
		for (File f : files)
			node.add(new DefaultMutableTreeNode(f.getName(), f.isDirectory()));
	}

	private File file(TreePath path) {
		File f = rootDir;
		for (int i = 1; i < path.getPathCount(); i++)
			f = new File(f, path.getPathComponent(i).toString());
		return f;
	}
}
