/*
 * Appends obj and then obj2 to the caller's builder, which stays changed, and throws
 * IllegalArgumentException with the full text.
 */
package retrofit2;

public final class BuilderErrorHelper {
    public static void throwError(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        String sb2 = sb.toString();


        throw new IllegalArgumentException(sb2);
    }
}
