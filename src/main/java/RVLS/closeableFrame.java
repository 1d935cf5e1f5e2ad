package RVLS;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A Frame that disposes itself when its close box is clicked.
 */
public class closeableFrame extends Frame {
	public closeableFrame() {
		SymWindow aSymWindow = new SymWindow();
		addWindowListener(aSymWindow);
	}

	class SymWindow extends WindowAdapter {
		public void windowClosing(WindowEvent event) {
			dispose();
		}
	}
}
