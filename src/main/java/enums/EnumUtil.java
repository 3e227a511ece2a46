package enums;

/**
 * Enum values kept as ints: the values of an enum of count entries are 1..count, and a value's
 * ordinal is one less.
 */
public final class EnumUtil {
    private EnumUtil() {
    }

    public static int[] valuesOf(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }
}
