/*
 * Builds a fixed-size window that shows one centred line of text above an OK button, with the
 * shared background colour; clicking OK disposes it, as does the close box handled by
 * closeableFrame.
 */
package RVLS;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A small window that shows one message, with an OK button that closes it.
 */
public class message extends closeableFrame {
	Label label1;
	Button button1;

	public message(String text) {
		setBackground(parameters.getBackGroundColor());
		setTitle("Message");
		label1 = new Label(text, Label.CENTER);
		add(label1, BorderLayout.CENTER);
		button1 = new Button("OK");
		Panel panel1 = new Panel();
		panel1.add(button1);
		add(panel1, BorderLayout.SOUTH);
		// The listener is an inner class, so its dispose() call closes this message window.
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		setSize(300,120);
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			dispose();
		}
	}
}
