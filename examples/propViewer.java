import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Does the browser's part for the prop applet: shows it in a window, calls init() and start(),
 * and ends the program when that window is closed.
 */
public class propViewer {
	public static void main(String[] args) {
		Frame frame = new Frame("prop");
		prop applet = new prop();
		frame.add(applet);
		frame.setSize(200,100);
		applet.init();
		applet.start();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	}
}
