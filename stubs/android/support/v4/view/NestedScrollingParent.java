package android.support.v4.view;

/**
 * Stand-in for the support library's NestedScrollingParent (com.android.support, not served; the
 * served SmartRefreshLayout aar is built against it, un-jetified): the bare interface, so code that
 * names SmartRefreshLayout compiles. No layout here inflates a SmartRefreshLayout.
 */
public interface NestedScrollingParent {
}
