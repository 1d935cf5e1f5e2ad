// Stand-in for Symantec's itools ProgressBar, which no registry serves: a Canvas that fills
// the share of its width given by its value, 0..100.
package symantec.itools.awt.util;

import java.awt.Canvas;
import java.awt.Graphics;

public class ProgressBar extends Canvas {
	int value;

	public void setValue(int value) {
		this.value = value;
		repaint();
	}

	public void paint(Graphics g) {
		g.drawRect(0, 0, getWidth()-1, getHeight()-1);
		g.fillRect(0, 0, getWidth()*value/100, getHeight());
	}
}
