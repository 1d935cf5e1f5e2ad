/*
 * Drives the prop applet and propFrame through AWT by handing synthetic events straight to their
 * listeners instead of waiting for real input, then checks what they leave behind. The helpers
 * find windows on screen through Frame.getFrames. Simulation runs happen on the frame's thread th,
 * so tests join it before reading results.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import RVLS.graphUtilities;
import RVLS.message;

import org.junit.Test;

public class propTest {
	/**
	 * dispatchEvent runs the button's action listeners at once, with no real click and no visible
	 * window needed.
	 */
	static void click(Button button) {
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	/**
	 * Frame.getFrames lists every frame the program has made, hidden ones included, so isShowing
	 * keeps only those on screen.
	 */
	static List<Frame> showing(Class<?> type) {
		List<Frame> frames = new ArrayList<Frame>();
		for (Frame frame : Frame.getFrames())
			if (type.isInstance(frame) && frame.isShowing()) frames.add(frame);
		return frames;
	}

	/**
	 * Returns the first showing message holding a Label with exactly this text, or null if there
	 * is none.
	 */
	static message messageShowing(String text) {
		for (Frame frame : showing(message.class))
			for (Component c : frame.getComponents())
				if (c instanceof Label && ((Label)c).getText().equals(text)) return (message)frame;
		return null;
	}

	/**
	 * Calls each listener's windowClosing directly, as a click on the close box would, bypassing
	 * the event queue.
	 */
	static void closeBox(Window window) {
		for (WindowListener l : window.getWindowListeners())
			l.windowClosing(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
	}

	@Test
	public void beginOpensANewWindowEachClick() {
		prop applet = new prop();
		applet.init();
		// Frames already open are subtracted so windows left over from other tests don't count.
		List<Frame> before = showing(propFrame.class);
		click(applet.buttonBegin);
		click(applet.buttonBegin);
		List<Frame> opened = showing(propFrame.class);
		opened.removeAll(before);
		assertEquals(2, opened.size());
		for (Frame frame : opened) frame.dispose();
	}

	@Test
	public void simulationAppendsOneResultLine() throws InterruptedException {
		propFrame f = new propFrame();
		f.textFieldN.setText("30");
		f.textFieldPi.setText("0.2");
		f.textField1.setText("2000");
		f.Group1.setSelectedCheckbox(f.radioButton2);
		click(f.button1);
		f.th.join();
		String line = f.textArea1.getText();
		assertTrue(line, line.matches("  2000         30    0\\.20   90%      \\d+\\.\\d%\n"));
		// The percentage starts at offset 37, after widths 6+11+8+6+6; the last two characters are
		// '%' and the newline.
		double percent = Double.parseDouble(line.substring(37, line.length()-2));
		assertTrue(line, percent > 85 && percent < 99);
		assertFalse(f.progressBar1.isVisible());

		// a click with other settings while a long run goes on leaves that run its own settings
		f.textArea1.setText("");
		f.textFieldN.setText("100000");
		f.textField1.setText("1000");
		click(f.button1);
		// The second click replaces f.th, so the first run's thread is kept here.
		Thread first = f.th;
		// The pause lets the 100000-item run get going, so the next click arrives while it is
		// still alive.
		Thread.sleep(200);
		assertTrue(first.isAlive());
		f.textFieldN.setText("10");
		f.textFieldPi.setText("0.7");
		f.textField1.setText("10");
		f.Group1.setSelectedCheckbox(f.radioButton3);
		click(f.button1);
		f.th.join();
		first.join();
		String lines = f.textArea1.getText();
		// The short run finishes first, so its line comes first, and the long run still reports
		// its own N, pi and level.
		assertTrue(lines, lines.matches("    10         10    0\\.70   99%      \\d+\\.\\d%\n  1000     100000    0\\.20   90%      (8[5-9]|9[0-4])\\.\\d%\n"));
	}

	@Test
	public void invalidInputIsReportedAndNothingRuns() {
		propFrame f = new propFrame();
		// Each case makes one field bad while the others hold valid values, and names the message
		// expected.
		Object[][] cases = {
			{f.textFieldN, "abc", "N is not valid."},
			{f.textFieldN, "0", "N is not valid."},
			{f.textField1, "0", "Number of simulations is not valid."},
			{f.textFieldPi, "0", "pi is not valid."},
			{f.textFieldPi, "1", "pi is not valid."},
		};
		for (Object[] c : cases) {
			f.textFieldN.setText("12");
			f.textFieldPi.setText("0.5");
			f.textField1.setText("10");
			TextField field = (TextField)c[0];
			field.setText((String)c[1]);
			click(f.button1);
			assertFalse(f.go);
			message m = messageShowing((String)c[2]);
			assertTrue((String)c[2], m != null);
			// The rejected text must end up selected in its field.
			assertEquals(c[1], field.getSelectedText());
			m.dispose();
		}
		// No rejected click may append a result line.
		assertEquals("", f.textArea1.getText());
	}

	@Test
	public void focusSelectsAndLosingItClears() {
		propFrame f = new propFrame();
		for (TextField field : Arrays.asList(f.textFieldN, f.textFieldPi, f.textField1)) {
			for (FocusListener l : field.getFocusListeners())
				l.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
			assertEquals(field.getText(), field.getSelectedText());
			for (FocusListener l : field.getFocusListeners())
				l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
			assertEquals("", field.getSelectedText());
		}
	}

	@Test
	public void closeBoxAndOkDisposeTheirWindows() {
		propFrame f = new propFrame();
		f.setVisible(true);
		closeBox(f);
		assertFalse(f.isDisplayable());
		message m = new message("closing");
		m.setVisible(true);
		closeBox(m);
		assertFalse(m.isDisplayable());
		m = new message("ok");
		m.setVisible(true);
		// Component 1 is the south panel, since the label was added first, so this clicks OK.
		for (Component c : ((Container)m.getComponent(1)).getComponents()) click((Button)c);
		assertFalse(m.isDisplayable());
	}

	@Test
	public void levelLabelPicksItsMultiplier() throws InterruptedException {
		propFrame f = new propFrame();
		f.textField1.setText("1");
		Checkbox[] levels = {f.radioButton2, f.radioButton1, f.radioButton3};
		// Each checkbox is paired with the exact multiplier it must set; one simulation keeps each
		// run short.
		double[] z = {1.6421, 1.96039, 2.5762};
		for (int i=0; i<levels.length; i++) {
			f.Group1.setSelectedCheckbox(levels[i]);
			click(f.button1);
			f.th.join();
			assertEquals(z[i], f.z, 0.0);
		}
	}

	@Test
	public void formatRoundsToItsDigitsWhateverTheLocale() {
		Locale locale = Locale.getDefault();
		// German formatting writes a decimal comma, so these checks show format always writes '.';
		// finally restores the default for later tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("0.50", graphUtilities.format(0.5,2));
			assertEquals("95.0", graphUtilities.format(95.0,1));
			assertEquals("0.67", graphUtilities.format(2.0/3,2));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void jStringPadsOnTheLeftOnly() {
		propFrame f = new propFrame();
		// Pads only on the left to the width; text as long as the width or longer comes back
		// unchanged.
		assertEquals("         12", f.jString("12",11));
		assertEquals("abcd", f.jString("abcd",4));
		assertEquals("12345", f.jString("12345",4));
	}
}
