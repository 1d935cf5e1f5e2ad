package RVLS;

import java.util.Locale;

public class graphUtilities {
	/**
	 * The number rounded to places decimals, written with exactly that many digits after a '.'.
	 */
	public static String format(double x, int places) {
		return String.format(Locale.ROOT, "%." + places + "f", x);
	}
}
