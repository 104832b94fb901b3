package unnamed;

public final class MaxAdLogger {
	// (appendAndLog, which wrote through AppLovin's internal logger, was a library internal and is
	// gone.)

	/**
	 * Appends in argument order and returns nothing. The caller reads the builder.
	 */
	public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
		builder.append( first );
		builder.append( second );
		builder.append( third );
		builder.append( fourth );
	}
}
