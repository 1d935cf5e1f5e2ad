import java.applet.Applet;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class begin extends Applet {
	Button buttonBegin;

	/**
	 * Called by the host: shows the one Begin button.
	 */
	public void init() {
		buttonBegin = new Button("Begin");
		add(buttonBegin);
		SymAction lSymAction = new SymAction();
		buttonBegin.addActionListener(lSymAction);
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			button_Begin();
		}
	}

	/**
	 * Called on each click of Begin; each applet overrides it to open its own window.
	 */
	void button_Begin() {
	}
}
