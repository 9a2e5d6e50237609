/*
 * Holds the environment and every server address as mutable statics. initEnvironment reads the
 * saved environment from MMKV and calls switchEnvironment, which takes the manifest base and PHP
 * URLs, points DISPATCH_1 at the base URL and rebuilds the H5 links. getDispatchAddress later asks
 * the dispatcher for overrides, stores the reply, applies it and rebuilds App's Retrofit
 * instances. provideOkHttpClient builds the single client those instances share, and it appends
 * session, version, platform and channel parameters to every request.
 */
package com.dorsavik.mnshop.base;

import android.text.TextUtils;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.Distributor;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.moudle.repository.AppDatabase;
import com.dorsavik.mnshop.util.MyConstants;
import com.google.gson.Gson;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LogUtil;
import com.tencent.mmkv.MMKV;
import com.zalnelin.quzhua.ManifestConfig;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 运行环境与服务地址。接口地址取自 manifest 的 BASE_URL / PHP_URL（ManifestConfig），
 * H5 页面都在 PHP 域名下；调度器（getDispatchAddress）下发的地址会替换它们。
 */
public class AppConfig {

    public enum Environment {
        TEST, OPERATION
    }

    /**
     * This default holds until initEnvironment runs.
     */
    public static Environment environment = Environment.OPERATION;

    /**
     * 测试入口（登录页的环境切换与 token 登录）是否显示
     */
    public static boolean IS_SHOW_LOG = false;

    public static String BASE_API_URL = "";
    public static String PHP_API_URL = "";
    public static String EXPRESS_URL = "";

    /**
     * 新人福利页，首页接口下发
     */
    public static String H5NewWelfare = "";
    public static String H5_USER_PRIVACY_POLICY = "";
    public static String USERAGREEMENT_URL = "";
    public static String H5_Kefu = "";
    public static String H5_RECHARGE = "";
    /**
     * 开宝箱分享：userId, dollId, flow, 时间(秒), 平台, 注册渠道
     */
    public static String H5_SHARE_BOX = "";
    /**
     * 下载分享：userId, 注册渠道
     */
    public static String H5_SHARE_DOWNLOAD = "";
    public static String H5_DOLL_TO_DOLL = "";
    /**
     * PK 房间分享：inventId, type, userId, avatar
     */
    public static String PK_SHARE_ENTER_ROOM = "";
    public static String PK_RANK = "";
    public static String FS_RECORD = "";

    private static OkHttpClient okHttpClient;

    /**
     * 读取保存的环境并算出各地址（App 启动时调用）
     */
    static void initEnvironment() {
        String saved = MMKV.defaultMMKV().decodeString(MyConstants.ENVIRONMENT, "");
        // Only the saved string TEST selects TEST; any other value, including none, gives
        // OPERATION. switchEnvironment then reads the same manifest URLs in both cases.
        environment = TextUtils.equals(saved, "TEST") ? Environment.TEST : Environment.OPERATION;
        switchEnvironment();
    }

    /**
     * 按当前环境重新计算接口、调度器与 H5 地址
     */
    public static void switchEnvironment() {
        BASE_API_URL = slash(ManifestConfig.INSTANCE.getBaseUrl());
        PHP_API_URL = slash(ManifestConfig.INSTANCE.getPhpUrl());
        // Clears any dispatcher expressUrl, so the next buildRetrofits falls back to the PHP
        // address. switchEnvironment does not rebuild the Retrofit instances itself.
        EXPRESS_URL = "";
        MyConstants.DISPATCH_1 = BASE_API_URL;
        buildH5Urls();
    }

    private static void buildH5Urls() {
        String php = PHP_API_URL;
        H5_USER_PRIVACY_POLICY = php + "privacy_policy.html";
        USERAGREEMENT_URL = php + "user_agreement.html";
        H5_Kefu = php + "kefu.html";
        H5_RECHARGE = php + "recharge.html";
        // The %s slots are filled in the order given in the field comment: six here and two in the
        // next link.
        H5_SHARE_BOX = php + "client/share_box/index?userId=%s&dollId=%s&flow=%s&time=%s&platform=%s&downFrom=%s";
        H5_SHARE_DOWNLOAD = php + "share_download.html?userId=%s&downFrom=%s";
        // 调用处把 xxx 换成娃娃 id
        H5_DOLL_TO_DOLL = php + "doll_to_doll.html?dollId=xxx";
        PK_SHARE_ENTER_ROOM = php + "pk_share.html?inventId=%s&type=%s&userId=%s&avatar=%s";
        // 调用处（测试环境）再接 "&debug=eruda"，所以带上查询串
        PK_RANK = php + "view?name=pk_rank.html";
        FS_RECORD = php + "fs_record.html";
    }

    private static String slash(String url) {
        // Adds the trailing slash that Retrofit requires of a base URL: host/api becomes
        // host/api/, and host/api/ is returned unchanged.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 所有接口共用的 OkHttpClient：超时，以及每个请求都带上的公共参数（会话、版本、平台、渠道）
     */
    public static synchronized OkHttpClient provideOkHttpClient() {
        // Built lazily once under the class lock. Later buildRetrofits calls reuse the same
        // client, so its timeouts and interceptor apply to every Retrofit instance.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        HttpUrl.Builder url = request.url().newBuilder();
                        // Values are read on each request, so a later login, version or channel
                        // change applies without rebuilding the client. Empty values, and
                        // parameters the request already carries, are left out.
                        addIfAbsent(request.url(), url, "sessionId", Account.curSid());
                        addIfAbsent(request.url(), url, "version", App.curVersion);
                        addIfAbsent(request.url(), url, "platform", "Android");
                        addIfAbsent(request.url(), url, "downFrom", App.downLoadUrl);
                        return chain.proceed(request.newBuilder().url(url.build()).build());
                    })
                    .build();
        }
        return okHttpClient;
    }

    private static void addIfAbsent(HttpUrl original, HttpUrl.Builder url, String name, String value) {
        // Example: a URL that already contains version=1 keeps it and gets no second version
        // parameter.
        if (!TextUtils.isEmpty(value) && original.queryParameter(name) == null) {
            url.addQueryParameter(name, value);
        }
    }

    /**
     * 向调度器取 IM 与各接口地址，以及最新版本信息（以粘性事件 1008 发出）
     */
    public static void getDispatchAddress() {
        App.dispatchRetrofit.create(DollService.class)
                .getDispatchAddress(App.mContext.getString(R.string.app_name), App.mContext.getPackageName(), App.curVersion)
                .enqueue(new Tcallback<BaseEntity<Distributor>>() {
                    @Override
                    public void onCallback(BaseEntity<Distributor> entity, int code) {
                        // A code of 0 or below, or a reply without data, is ignored, and the
                        // current addresses stay in place.
                        if (code <= 0 || entity == null || entity.data == null) {
                            return;
                        }
                        Distributor distributor = entity.data;
                        LogUtil.d("dispatcher: " + distributor);
                        // The whole reply is saved as JSON under MyConstants.Dispatcher before it
                        // is applied.
                        MMKV.defaultMMKV().encode(MyConstants.Dispatcher, new Gson().toJson(distributor));
                        applyDispatcher(distributor);
                        if (distributor.versionInfo != null) {
                            // Posted as sticky, so a subscriber that registers after this reply
                            // still receives the version info.
                            EventBus.getDefault().postSticky(MsgEvent.obtain(MyConstants.EVENT_APP_UPDATE, distributor.versionInfo));
                        }
                    }
                }.acceptNullData(true).showToast(false));
    }

    private static void applyDispatcher(Distributor distributor) {
        Distributor.Info info = distributor.infoMap;
        if (info == null) {
            return;
        }
        // Each field overrides only when non-empty, and missing fields keep the current values.
        // The IM port is taken only together with a non-empty IM host.
        if (!TextUtils.isEmpty(info.imIp)) {
            MyConstants.IM_HOST = info.imIp;
            MyConstants.IM_PORT = info.imPort;
        }
        if (!TextUtils.isEmpty(info.java)) {
            BASE_API_URL = slash(info.java);
        }
        if (!TextUtils.isEmpty(info.phpApi)) {
            PHP_API_URL = slash(info.phpApi);
            // The H5 links are built from PHP_API_URL, so they are rebuilt only when it changes.
            buildH5Urls();
        }
        if (!TextUtils.isEmpty(info.expressUrl)) {
            EXPRESS_URL = slash(info.expressUrl);
        }
        // Runs last so that every new address, including the express URL, goes into fresh Retrofit
        // instances. This also recreates dispatchRetrofit from MyConstants.DISPATCH_1.
        App.buildRetrofits();
    }

    /**
     * 登录后打开本地数据库（未读消息、玩法引导）
     */
    public static void initDataBase(String userId) {
        // Runs on the diskIO executor. getWritableDatabase forces the database to open now rather
        // than on its first query, and userId is used only in the log line.
        AppExecutors.diskIO().execute(() -> {
            AppDatabase.getInstance(App.mContext).getWritableDatabase();
            LogUtil.d("database ready for " + userId);
        });
    }
}
