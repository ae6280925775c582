package com.bratelio.leyaoxiu2.live.ui.room.standout;

/**
 * An assorted collection of utility methods for StandOutWindow.
 */
public class Utils {

	/**
	 * Return whether the bits of {@code flags} are set in {@code field}.
	 */
	public static boolean isSet(int field, int flags) {
		// True only if every bit of flags is set. isSet(6, 2) is true, isSet(4, 6) is false, and
		// flags 0 is always true.
		return (field & flags) == flags;
	}
	
}
