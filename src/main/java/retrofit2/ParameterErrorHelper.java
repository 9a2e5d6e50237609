/*
 * Joins str, i, obj, i2 and obj2 with no separators and throws the result as
 * IllegalArgumentException; for example ("a", 1, "b", 2, "c") gives "a1b2c".
 */
package retrofit2;

public final class ParameterErrorHelper {
    public static void throwError(String str, int i, Object obj, int i2, Object obj2) {
        String stringBuilder = new StringBuilder(str).append(i).append(obj).append(i2).append(obj2).toString();

        throw new IllegalArgumentException(stringBuilder);
    }
}
