package glyphs;

public final class IntUtils {

    public static final int[] sequence = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

    public static int subtract(
            int first,
            int second
    ) {
        // Zero is not a valid value here
        if (first == 0 || second == 0) {
            throw new NullPointerException();
        }
        return first - second;
    }

    /**
     * Only first is checked for zero, so isEqual(4, 0) returns false.
     */
    public static boolean isEqual(
            int first,
            int second
    ) {
        // Zero is not a valid value here
        if (first == 0) {
            throw new NullPointerException();
        }
        return first == second;
    }

    public static int decrement(
            int value
    ) {
        // Zero is not a valid value here
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;

    }

    public static int[] copyPrefix(
            int count
    ) {
        // count must lie in 0..13: negative throws here, above 13 throws in the copy.
        // copyPrefix(3) gives {1, 2, 3}.
        int[] result = new int[count];
        // Copies the first N numbers of the sequence: 1 to 13
        System.arraycopy(sequence, 0, result, 0, count);
        return result;
    }
}
