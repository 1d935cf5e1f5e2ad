package RVLS;

import java.awt.Color;

public class parameters {
	static Color backGroundColor = new Color(0xffffff);

	/**
	 * The background colour of the windows.
	 */
	public static Color getBackGroundColor() {
		return backGroundColor;
	}
}
