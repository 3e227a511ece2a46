package intrinsics;

/**
 * Checks of parameters that must not be null.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    /**
     * Throws NullPointerException naming the parameter when the value is null.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
