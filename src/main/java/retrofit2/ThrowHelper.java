/*
 * Throws IllegalArgumentException whose message is str followed directly by obj, obj2 and obj3; it
 * never returns.
 */
package retrofit2;

public final class ThrowHelper {
    public static void throwError(String str, Object obj, Object obj2, Object obj3) {

        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }
}
