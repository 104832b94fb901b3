/*
 * Small static helpers: one reads a required Boolean feature flag, and one mixes a list's hash
 * code with two integers.
 */
package app.util;

import flags.FeatureFlags;

import java.util.List;

import util.Helpers;

public final class CommonUtils {
	
	/**
	 * Hands the value and the message to Helpers.checkNotNullNamed before returning. Returning
	 * unboxes the Boolean, which throws NullPointerException if the value is null.
	 */
	public static boolean requireBoolean(FeatureFlags.FeatureFlag flag, int name, String message) {
		final Boolean value = flag.get(name);
		Helpers.checkNotNullNamed(value, message);
		return value;
	}
	
	/**
	 * Adds init to the list's hash code and multiplies by factor, wrapping on int overflow; hash
	 * 7, init 3 and factor 31 give 310.
	 */
	public static int combineHash(List list, int init, int factor) {
		return (list.hashCode() + init) * factor;
	}
	
}
