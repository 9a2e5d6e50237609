// Stand-in for ToastUtils' IToastStyle (com.github.getActivity:ToastUtils, not served): the look of
// a toast.
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

public interface IToastStyle {
    View createView(Context context);
}
