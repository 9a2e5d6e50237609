package standin;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Android's own TabHost, in place of Robolectric's ShadowTabHost and ShadowTabSpec (robolectric.properties): that shadow puts each
 * tab's indicator on the host itself, not in the TabWidget that gives it its click listener, so a tap on a tab
 * switched nothing.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /** Android's own TabSpec, which the real TabHost reads. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
