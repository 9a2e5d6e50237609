/*
 * Application subclass that sets up module-wide static state in onCreate. It records the version,
 * screen height, picture directory and image domain, registers activity tracking, loads
 * environment addresses and builds the Retrofit instances, then checks the account. onCreate must
 * run before these statics are read, and buildRetrofits must run again whenever AppConfig's
 * addresses change. onAfterHandler and initPay are separate later steps. ActivityStack maintains
 * the list of live activities that cleanBeforeKick, isMyTopAct and removeAct read.
 */
package com.dorsavik.mnshop.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.ActInfo;
import com.dorsavik.mnshop.bean.GameResultIq;
import com.dorsavik.mnshop.moudle.main.WebViewActivity;
import com.dorsavik.mnshop.moudle.room.RestartGameRunner;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.MyConstants;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.util.HelperAdapter;
import com.zalnelin.quzhua.ManifestConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 原生模块的 Application：在 quzhua App（设置 App.context）之上，准备模块的全局状态——
 * 账号、各接口的 Retrofit（地址来自 manifest 的 BASE_URL / PHP_URL）、版本与渠道、屏幕尺寸、
 * 页面栈（cleanBeforeKick / isMyTopAct / removeAct）等。
 */
public class App extends com.zalnelin.quzhua.App {

    /**
     * Set in onCreate. dip2px, px2dp and AppConfig.getDispatchAddress dereference it, so calling
     * them earlier throws NullPointerException.
     */
    public static App mContext;
    public static Account myAccount;

    /**
     * 游戏与用户接口（BASE_URL）
     */
    public static Retrofit retrofit;
    /**
     * 证书、小程序包、激活、统计等（PHP_URL）
     */
    public static Retrofit phpRetrofit;
    /**
     * 商城（BASE_URL）
     */
    public static Retrofit mallRetrofit;
    /**
     * 取本机 ipv6（BASE_URL）
     */
    public static Retrofit ipv6Retrofit;
    /**
     * 积分下单与余额（BASE_URL）
     */
    public static Retrofit chargeRetrofit;
    /**
     * 物流查询（PHP_URL，调度器下发 expressUrl 时换成它）
     */
    public static Retrofit expressRetrofit;
    /**
     * 调度器（BASE_URL）
     */
    public static Retrofit dispatchRetrofit;

    public static String curVersion = "";
    /**
     * 渠道（安装渠道，或启动页从剪切板读到的 h5@ 渠道）
     */
    public static String downLoadUrl = "";
    public static String ipv6 = "";
    /**
     * Android release string, read once when the class loads.
     */
    public static String system = Build.VERSION.RELEASE;
    public static int screen_height;
    /**
     * 图片相对路径的域名
     */
    public static String LOADIMAGE_URL = "";
    public static String SAVE_PIC_PATH = "";

    public static RestartGameRunner restartGameRunner;
    public static HelperAdapter helperAdapter;

    public static List<ActInfo> buyList = new ArrayList<>();
    public static List<GameResultIq.Hit> catchQueue = new ArrayList<>();
    public static List<GameResultIq.Hit> convertQueue = new ArrayList<>();
    public static List<GameResultIq.Hit> playQueue = new ArrayList<>();

    /**
     * PK 房间：当前房间、话题与登录 token
     */
    public static String curRoom;
    public static String curTag;
    public static String token;

    /**
     * Guarded by its own monitor in the lifecycle callbacks and in isMyTopAct. Index 0 is the
     * oldest created activity that is still alive, and the last index is the newest.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        curVersion = versionName();
        screen_height = getResources().getDisplayMetrics().heightPixels;
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The external pictures directory can be null when shared storage is unavailable; then a
        // pictures folder under internal files is used instead. Only the path is stored, and the
        // folder is not created here.
        SAVE_PIC_PATH = (pictures != null ? pictures : new File(getFilesDir(), "pictures")).getAbsolutePath();
        LOADIMAGE_URL = ManifestConfig.INSTANCE.getBaseUrl();
        restartGameRunner = new RestartGameRunner();
        // Registered inside onCreate, so every activity created afterwards is recorded.
        registerActivityLifecycleCallbacks(new ActivityStack());
        // Order matters: initEnvironment fills BASE_API_URL and PHP_API_URL, which buildRetrofits
        // reads. Run the other way round, the URLs are still empty strings, and
        // Retrofit.Builder.baseUrl rejects those.
        AppConfig.initEnvironment();
        buildRetrofits();
        AppUtils.checkAccount();
    }

    /**
     * 按当前地址（设置或调度器下发）创建各 Retrofit
     */
    public static void buildRetrofits() {
        String base = AppConfig.BASE_API_URL;
        String php = AppConfig.PHP_API_URL;
        // Each call makes new instances, so services already created from an old instance keep the
        // old address. All of them share the one OkHttpClient from provideOkHttpClient.
        retrofit = create(base);
        mallRetrofit = create(base);
        ipv6Retrofit = create(base);
        chargeRetrofit = create(base);
        dispatchRetrofit = create(MyConstants.DISPATCH_1);
        phpRetrofit = create(php);
        // Express lookups use the dispatcher's expressUrl when one was applied; otherwise they use
        // the PHP address.
        expressRetrofit = create(TextUtils.isEmpty(AppConfig.EXPRESS_URL) ? php : AppConfig.EXPRESS_URL);
    }

    /**
     * The client comes from AppConfig.provideOkHttpClient, so every instance shares its timeouts
     * and common query parameters. Callbacks are delivered on the main thread.
     */
    static Retrofit create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                // 回调在主线程执行（与 Android 上 Retrofit 的默认一致）
                .callbackExecutor(com.talrera.compose.util.AppExecutors.mainThread())
                .addConverterFactory(GsonConverterFactory.create())
                .client(AppConfig.provideOkHttpClient())
                .build();
    }

    private String versionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Both a null versionName and a missing package give an empty version string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 用户同意隐私政策之后：渠道、第三方初始化（推送、支付、崩溃统计），以及向调度器取服务地址
     */
    public void onAfterHandler() {
        String channel = ComposeManager.getChannel();
        // A channel already set, for example from the launch page's clipboard read, is kept. The
        // installed channel only fills an empty one.
        if (TextUtils.isEmpty(downLoadUrl) && !TextUtils.isEmpty(channel)) {
            downLoadUrl = channel;
        }
        delayRun();
        AppConfig.getDispatchAddress();
    }

    /**
     * 登录后注入支付：支付参数补上应用、渠道、版本、会话，支付前的中转提示交给弹窗页
     */
    public void initPay() {
        ComposeManager.injectPay(new PayAdapter() {
            @Override
            public void onPayBeforeV2Params(@Nullable PayReqV2 params) {
                super.onPayBeforeV2Params(params);
                if (params == null) {
                    return;
                }
                params.appname = getString(R.string.app_name);
                params.downFrom = downLoadUrl;
                params.version = curVersion;
                // requestId is the current millis, an underscore and two random characters from
                // AppUtils, e.g. 1234567_k3.
                params.requestId = System.currentTimeMillis() + "_" + AppUtils.getRandomCharAndNumr(2);
            }

            @Override
            public void onPayJumpBeforeV2(@Nullable FragmentActivity activity, int payType, @NonNull HelperAdapter helper) {
                // The helper is kept in helperAdapter. With no activity, the center-button action
                // runs at once instead of opening the dialog page with position 6.
                helperAdapter = helper;
                if (activity != null) {
                    activity.startActivity(new android.content.Intent()
                            .setClassName(activity, "com.dorsavik.mnshop.moudle.room.MiniDialogActivity")
                            .putExtra("position", 6));
                } else {
                    helper.onClickCenterButton();
                }
            }

            @Override
            public void onPayH5(@Nullable FragmentActivity activity, @Nullable String url, boolean isWxApp) {
                // With no activity, nothing is opened.
                if (activity != null) WebViewActivity.openH5pay(activity, url);
            }

            @Override
            public void onPayWeChatAppDone(@Nullable FragmentActivity activity, @Nullable String data) {
                // Reuses onPayH5 and passes data as the URL.
                onPayH5(activity, data, true);
            }
        }, retrofit, Account.class.getName());
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        // Same rounding in the other direction: 28 px at density 2.75 gives about 10.18 + 0.5,
        // which truncates to 10 dp.
        return (int) (px / mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 结束所有页面
     */
    public static void cleanBeforeKick() {
        cleanBeforeKick(null);
    }

    /**
     * 结束除了类名（simpleName）为 keep 之外的所有页面
     */
    public static void cleanBeforeKick(String keep) {
        // Iterates over a snapshot, so the list can change while finishing. keep compares simple
        // class names: null finishes everything, and a same-named class in another package is kept
        // too.
        for (Activity activity : new ArrayList<>(activities)) {
            if (keep != null && TextUtils.equals(activity.getClass().getSimpleName(), keep)) {
                continue;
            }
            activity.finish();
        }
    }

    /**
     * 栈顶页面是否为 clazz
     */
    public static boolean isMyTopAct(Class<?> clazz) {
        synchronized (activities) {
            // Compares the exact class, so a subclass of clazz does not count. Returns false when
            // no activity is tracked.
            return !activities.isEmpty() && activities.get(activities.size() - 1).getClass() == clazz;
        }
    }

    /**
     * 结束所有 clazz 页面
     */
    public static void removeAct(Class<?> clazz) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match; every instance of clazz in the stack is finished, not only the
            // top one.
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    /**
     * 记录存活的页面，顺序即页面栈
     */
    private static class ActivityStack implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            synchronized (activities) {
                activities.add(activity);
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            synchronized (activities) {
                // Removes by identity (==) rather than equals, through the iterator so removal
                // during the walk is allowed.
                Iterator<Activity> it = activities.iterator();
                while (it.hasNext()) {
                    if (it.next() == activity) {
                        it.remove();
                    }
                }
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }
    }
}
