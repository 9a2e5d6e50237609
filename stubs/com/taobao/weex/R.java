// Stand-in for the R class of the uni-MP weex library (not served): ExposedDialogFragment only
// reads R.id.close, which points at the app's own close id.
package com.taobao.weex;

public final class R {
    public static final class id {
        public static final int close = com.dorsavik.mnshop.R.id.close;
    }
}
