/**
 * Supplies button_Begin, which creates and shows a new propFrame window on each call.
 */
public class prop extends begin {
		
	void button_Begin() {
		propFrame osFrame = new propFrame();
		osFrame.show();
	}
}
