package unnamed;

import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdListener;

public final class MaxAdLogger {

	/**
	 * A null listener is appended as "null". Then the builder's whole content is passed to
	 * logger.f under tag.
	 */
	public static void appendAndLog(StringBuilder builder, MaxAdListener listener, x_2 logger, String tag) {
		builder.append( listener );
		logger.f( tag, builder.toString() );
	}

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
