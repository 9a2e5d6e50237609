/*
 * Hosts a single WebViewFragment that fills the layout's content frame. The static starters put
 * "url", "tag" and "h5pay" extras into an Intent, and initData reads them back with defaults 0 and
 * false. When the Intent carries a data URI, that URI is rewritten into the URL to load.
 */
package com.dorsavik.mnshop.moudle.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.talrera.compose.util.AndroidBug5497Workaround;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.AppConfig;
import com.dorsavik.mnshop.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    // 打开网页
    public static void toWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    // 打开h5支付
    public static void openH5pay(Context context, String payUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", payUrl);
        intent.putExtra("h5pay", true);
        context.startActivity(intent);
    }

    // 打开网页
    public static void toWebView(Context context, String urlStr, int tag) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", urlStr);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    private int getNavigationBarHeight() {
        Resources resources = getResources();
        // Reads the platform's own dimension resource. It returns 0 when the resource is missing,
        // which leaves the bottom padding unchanged.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static void openShop(Context context) {
        // 商城地址 配置
        String url = AppConfig.environment.equals(AppConfig.Environment.OPERATION) ?
                "https://shop.example/mall"
                : "http://shop-test.example/mall";

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

        AndroidBug5497Workaround.assistActivity(this);
        String urlStr = getIntent().getStringExtra("url");
        int tag = getIntent().getIntExtra("tag", 0);
        boolean h5pay = getIntent().getBooleanExtra("h5pay", false);
        if (getIntent().getData() != null) {
            String scheme = getIntent().getData().toString();
            if (!TextUtils.isEmpty(scheme)) {
                urlStr = scheme.substring(scheme.indexOf(":"));
                if (!urlStr.contains("http")) {
                    urlStr = "https" + urlStr;
                }
            }
        }
        WebViewFragment frg = WebViewFragment.newInstance(urlStr, tag, h5pay);
        // The "web" tag is how onBackPressed finds this fragment again. Allowing state loss lets
        // the commit go through even if state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, frg, "web").commitAllowingStateLoss();
        // Bottom padding equal to the navigation bar height keeps the page's lower edge clear of
        // the bar.
        findViewById(R.id.content_frame).setPadding(0, 0, 0,getNavigationBarHeight());
    }

    @Override
    protected int setRootViewId() {
        return R.layout.ac_simple_frg;
    }

    @Override
    public void onBackPressed() {
        WebViewFragment frg = (WebViewFragment) getSupportFragmentManager().findFragmentByTag("web");
        // Back presses go only to the fragment's back method. The activity never calls super here,
        // so it does not close on its own from this path.
        if (frg != null) frg.back();
    }
}
