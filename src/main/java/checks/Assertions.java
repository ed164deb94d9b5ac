package checks;

public final class Assertions {
    /** Throws IllegalStateException naming where the condition failed. */
    public static void check(String where, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(where);
        }
    }
}
