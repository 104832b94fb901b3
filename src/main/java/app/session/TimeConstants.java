/*
 * Millisecond constants computed once at class load: rounding 1000.0 to a long gives 1000, which
 * is stored in both secondMillis and millis.
 */
package app.session;

public final class TimeConstants {
    public static final TimeConstants instance = null;
    public static final long secondMillis;
    public static final long millis;

    static {
        double value = 1000.0F;
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        secondMillis = Math.round(value);
        millis = secondMillis;
    }
}
