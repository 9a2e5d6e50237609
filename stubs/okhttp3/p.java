// Stand-in for okhttp3.p (not served): the R8-outlined helper the view bindings call when a
// required view is missing; it throws as the generated binding code would.
package okhttp3;

public final class p {
    private p() {
    }

    public static void a(String missingId) {
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
