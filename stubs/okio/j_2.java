// Stand-in for okio.j_2 (not served): the R8-outlined thrower GdmV2 calls when the layout manager
// is not supported.
package okio;

public final class j_2 {
    private j_2() {
    }

    public static void a(String message) {
        throw new IllegalStateException(message);
    }
}
