/*
 * Opens the AppConfig.H5_Kefu web page in WebViewActivity from the wrapped activity, adding a
 * submitId query parameter when the bundle supplies one.
 */
package com.dorsavik.mnshop.moudle.main;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorsavik.mnshop.base.AppConfig;
import com.dorsavik.mnshop.base.BaseActivity;

public class KefuWeb {
    private BaseActivity activity;

    private KefuWeb(BaseActivity activity) {
        this.activity = activity;
    }

    public static KefuWeb newInstance(BaseActivity activity) {
        return new KefuWeb(activity);
    }

    public void launchKefu(Bundle bundle) {
        String submitId = "";
        // A null bundle or a missing or empty submitId opens the bare page; a submitId of "77"
        // opens H5_Kefu + "?submitId=77".
        if (bundle != null) submitId = bundle.getString("submitId", "");
        if (!TextUtils.isEmpty(submitId)) {
            WebViewActivity.toWebView(activity, AppConfig.H5_Kefu + "?submitId=" + submitId);
        } else {
            WebViewActivity.toWebView(activity, AppConfig.H5_Kefu);
        }
    }


}
