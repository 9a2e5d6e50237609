/*
 * Throws an AssertionError whose message is str followed directly by obj, so it never returns
 * normally.
 */
package errors;

public final class AssertionHelper {
    public static void fail(String str, Object obj) {
        throw new AssertionError(new StringBuilder(str).append(obj).toString());
    }
}
