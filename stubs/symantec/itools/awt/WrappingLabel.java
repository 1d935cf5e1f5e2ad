// Stand-in for Symantec's itools WrappingLabel, which no registry serves: a Canvas that draws
// its text broken at spaces into lines that fit its width.
package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

public class WrappingLabel extends Canvas {
	String text = "";

	public void setText(String text) throws PropertyVetoException {
		this.text = text;
		repaint();
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		ArrayList<String> lines = new ArrayList<String>();
		String line = "";
		for (String word : text.split(" ")) {
			String next = line.isEmpty() ? word : line + " " + word;
			if (!line.isEmpty() && fm.stringWidth(next) > getWidth()) {
				lines.add(line);
				next = word;
			}
			line = next;
		}
		lines.add(line);
		// Lines come closer than the font's height where that is what it takes to fit them all.
		int step = Math.min(fm.getHeight(), (getHeight()-fm.getDescent()) / lines.size());
		for (int i=0; i<lines.size(); i++)
			g.drawString(lines.get(i), 0, fm.getAscent() + i*step);
	}
}
