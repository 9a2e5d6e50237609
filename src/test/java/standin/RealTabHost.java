package standin;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run, as on a device: Robolectric's default TabHost shadow keeps
 * the tabs in a list of its own and puts their indicators into the host's frame instead of the tab
 * bar, so a tap on a tab's icon switched nothing. Both named in robolectric.properties (shadows).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /** The tab's own indicator and content, for the framework's TabHost. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
