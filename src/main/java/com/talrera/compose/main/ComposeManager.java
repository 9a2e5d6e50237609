/*
 * Static entry point of the library. Each feature (HTTP, IM, device ID, pay, share, QQ login)
 * lives in a static field that a private helper fills on first use, so callers never build
 * services themselves. Every helper gets its Context from context(), which falls back to the
 * Application found by reflection when init was never called. Third-party login results are not
 * returned; they are posted as ThirdPartyRespond on EventBus. injectIM records host and port and
 * registers the client; startIM and restartIM pass no server, so injectIM must come first.
 */
package com.talrera.compose.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dorsavik.push.MessageClickAdapter;
import com.dorsavik.push.MixPushManager;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;
import com.talrera.compose.bean.Lock;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.bean.ThirdPartyUser;
import com.talrera.compose.bean.XMPPMapping;
import com.talrera.compose.bugly.BuglyCrashHandleCallback;
import com.talrera.compose.huawei.HwHelper;
import com.talrera.compose.im.IIMService;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.im.IMUtils;
import com.talrera.compose.net.HttpDownloadAdapter;
import com.talrera.compose.net.HttpManager;
import com.talrera.compose.net.IHttpService;
import com.talrera.compose.oaid.AppIdsUpdater;
import com.talrera.compose.oaid.IOAIDService;
import com.talrera.compose.oaid.OAIDManager;
import com.talrera.compose.pay.IPayService;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.pay.PayManager;
import com.talrera.compose.share.ShareManager;
import com.talrera.compose.share.SinaShareActivity;
import com.talrera.compose.share.WxShareActivity;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit2.Retrofit;

/**
 * 公共库入口：网络、IM、设备标识、支付、分享、三方登录
 */
public class ComposeManager {

    /**
     * IQ 命名空间映射文件（assets）
     */
    private static final String XMPP_MAPPING_ASSET = "xmpp_mapping.xml";

    /**
     * All state is static. The instance exists only for getWechatAppId, which is an instance
     * method.
     */
    private static final ComposeManager INSTANCE = new ComposeManager();

    /**
     * Filled by reflection while the class loads. It may be null, and in that case init or
     * context() tries again later.
     */
    public static Context mContext = currentApplication();
    /**
     * Stays null until injectIM loads the mapping asset. It also stays null when that asset is
     * missing or unreadable.
     */
    public static List<XMPPMapping.Mapping> xmppList;
    /**
     * 分享的位图（不能放进 Intent，由分享页从这里取）
     */
    public static Bitmap shareBitmap;
    /**
     * Overwritten on every injectIM call.
     */
    public static String imHost;
    public static int imPort;

    /**
     * Each service field is filled lazily by its helper below. init clears httpService and
     * shareManager so they are rebuilt.
     */
    private static IHttpService httpService;
    private static IIMService imService;
    private static IOAIDService oaidService;
    private static IPayService payService;
    private static ShareManager shareManager;
    /**
     * Created only by qq(), from the QQ_APPID meta-data.
     */
    private static Tencent tencent;

    /**
     * 华为/荣耀登录回调
     */
    public interface HwAuthListener {
        /**
         * Called by HwHelper for both the Huawei and the Honor login paths chosen in loginInHwV2.
         */
        void onLoginSuccess(String accessToken, String unionId, String city, String nick, String avatar);

        void onLoginFail(int code);
    }

    public static ComposeManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化：记录 Application，注册推送点击回调，初始化网络
     */
    public static void init(MessageClickAdapter adapter) {
        // An Application found now replaces any earlier context. A null result keeps the previous
        // mContext.
        Application app = currentApplication();
        if (app != null) {
            mContext = app;
        }
        MixPushManager.getInstance().setMessageClickAdapter(adapter);
        // Clearing these forces a rebuild against the context set above. http() rebuilds the HTTP
        // service at once; the share manager is rebuilt on the next getShareManager.
        httpService = null;
        shareManager = null;
        http();
    }

    /**
     * 渠道号（manifest meta-data CHANNEL），没有时为 null
     */
    public static String getChannel() {
        // An empty or missing value gives null, never "".
        String channel = LUtils.getMetaValue(context(), "CHANNEL");
        return TextUtils.isEmpty(channel) ? null : channel;
    }

    public String getWechatAppId() {
        ShareManager manager = getShareManager();
        // Returns null when WX_APPID is not set, because ShareManager adds the "wx" entry only for
        // a non-empty app ID.
        return manager.getShareMap().containsKey("wx") ? manager.getShareMap().get("wx").appId : null;
    }

    // ---------------------------------------------------------------- 支付

    /**
     * 注入支付：配置回调、Retrofit 和用户类（提供 curUid 等静态方法）
     */
    public static void injectPay(PayAdapter adapter, Retrofit retrofit, String className) {
        // initPay runs before createPayService, so the adapter and user class are set before the
        // services are built.
        IPayService service = pay();
        service.initPay(adapter, className);
        service.createPayService(retrofit, retrofit);
    }

    public static void payV2(FragmentActivity activity, PayReqV2 req, PayAdapter adapter) {
        pay().payV2(activity, req, adapter);
    }

    private static IPayService pay() {
        // One PayManager is shared by injectPay and payV2, so state set in injectPay carries over
        // to later payments.
        if (payService == null) {
            payService = new PayManager();
        }
        return payService;
    }

    // ---------------------------------------------------------------- bugly

    /**
     * 初始化 bugly（meta-data BUGLY_APPID），记录设备标识和用户id
     */
    public static void injectBuglyInfo(String id, String uid) {
        Context context = context();
        String appId = LUtils.getMetaValue(context, "BUGLY_APPID");
        // Without BUGLY_APPID, crash reporting is never started, and the device ID and user ID are
        // ignored.
        if (TextUtils.isEmpty(appId)) {
            LogUtil.d("bugly：未配置 BUGLY_APPID");
            return;
        }
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setCrashHandleCallback(new BuglyCrashHandleCallback());
        CrashReport.initCrashReport(context, appId, false, strategy);
        // Empty IDs are skipped, so a missing uid does not overwrite anything with blanks.
        if (!TextUtils.isEmpty(id)) CrashReport.setDeviceId(context, id);
        if (!TextUtils.isEmpty(uid)) CrashReport.setUserId(context, uid);
    }

    // ---------------------------------------------------------------- 华为

    public static void initHw(Activity activity) {
        HwHelper.init(activity);
    }

    public static void checkHwUpdate(Activity activity) {
        HwHelper.checkUpdate(activity);
    }

    /**
     * 华为 / 荣耀（"honour"）账号登录
     */
    public static void loginInHwV2(FragmentActivity activity, String type, HwAuthListener listener) {
        // Both spellings go to Honor login. Any other type, including null, goes to Huawei login.
        if ("honour".equals(type) || "honor".equals(type)) {
            HwHelper.loginHonor(activity, listener);
        } else {
            HwHelper.loginInHw(activity, listener);
        }
    }

    // ---------------------------------------------------------------- 设备标识

    /**
     * 获取设备标识（OAID），结果回调给 updater
     */
    public static void injectIMEI(Context context, boolean shouldWait, AppIdsUpdater updater) {
        IOAIDService service = oaid();
        // setShouldWait runs before registration so the wait flag is already set when the OAID
        // lookup starts.
        service.setShouldWait(shouldWait);
        // Always passes the application context, so an Activity passed as context is not held.
        service.registerOAIDInner((Application) context.getApplicationContext(), updater);
    }

    public static void reqNewOAID() {
        oaid().reqNewOAID();
    }

    /**
     * 下载 MSA 证书后重新获取 OAID
     */
    public static void downloadOAIDPem(String url) {
        oaid().downloadPem(url);
    }

    private static IOAIDService oaid() {
        if (oaidService == null) {
            oaidService = new OAIDManager();
        }
        return oaidService;
    }

    // ---------------------------------------------------------------- IM

    /**
     * 注册 IM：服务器、消息处理类、用户类（提供 curSid/curUid/isUseNewStream 静态方法）
     */
    public static void injectIM(String host, int port, String handlerClass, String userClass) {
        imHost = host;
        imPort = port;
        // Loaded only while null. A missing asset returns null, so the next injectIM tries to load
        // it again.
        if (xmppList == null) {
            xmppList = loadXmppMapping();
        }
        // Created once. Later injectIM calls register the same client again with the new host and
        // port.
        if (imService == null) {
            imService = IMClient.getIns();
        }
        imService.registerIM(context(), host, port, handlerClass, userClass, null);
    }

    /**
     * 连接 IM（sid 从用户类读取）
     */
    public static void startIM() {
        IMClient.getIns().start("");
    }

    /**
     * 断开并重新连接 IM；lock 锁定期间网络恢复不自动重连
     */
    public static void restartIM(Lock lock) {
        // The lock is bound before restart, so it is already in place for the reconnect that
        // restart starts.
        IMClient.getIns().bindLock(lock);
        IMClient.getIns().restart("");
    }

    private static List<XMPPMapping.Mapping> loadXmppMapping() {
        // try-with-resources closes the asset stream on success and on failure.
        try (InputStream in = context().getAssets().open(XMPP_MAPPING_ASSET)) {
            // Non-strict read: extra XML content is ignored instead of failing the parse.
            XMPPMapping mapping = IMUtils.SERIALIZER_ANNOTATION_STRATEGY.read(XMPPMapping.class, in, false);
            return mapping.mappings;
        } catch (Exception e) {
            LogUtil.d("IM：没有 " + XMPP_MAPPING_ASSET + "，IQ 消息不做映射");
            return null;
        }
    }

    // ---------------------------------------------------------------- 三方登录

    /**
     * 三方登录："wx" 微信，"sina" 微博，"qq" QQ；结果为 EventBus 的 ThirdPartyRespond
     */
    public static void login(Context context, String type) {
        // "wx" and "sina" open a transparent relay page, and that page posts the result when it is
        // destroyed.
        if ("wx".equals(type)) {
            WxShareActivity.start(context);
        } else if ("sina".equals(type)) {
            SinaShareActivity.start(context);
        } else if ("qq".equals(type) && context instanceof Activity && qq().isQQInstalled(context)) {
            loginQQ((Activity) context);
        } else {
            // 未安装 QQ 或未接入的平台：按未安装回复
            ToastUtil.show("请先安装QQ");
            // Any other type, or qq without an Activity or an installed QQ, gets code 3 with the
            // requested platform.
            ThirdPartyRespond respond = new ThirdPartyRespond();
            respond.platform = type;
            respond.code = 3;
            EventBus.getDefault().post(respond);
        }
    }

    /**
     * QQ 授权：回复的 openid / access_token 即用户信息；取消为未完成（code 2）
     */
    private static void loginQQ(Activity activity) {
        // One respond object is shared by both callbacks, and platform is set before either
        // callback runs.
        ThirdPartyRespond respond = new ThirdPartyRespond();
        respond.platform = "qq";
        qq().login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject json = (JSONObject) response;
                ThirdPartyUser user = new ThirdPartyUser();
                // optString returns "" for a missing key, so a reply without openid yields an
                // empty ID rather than an exception.
                user.setOpenId(json.optString("openid"));
                user.setAccessToken(json.optString("access_token"));
                respond.user = user;
                respond.code = 1;
                EventBus.getDefault().post(respond);
            }

            @Override
            public void onCancel() {
                respond.code = 2;
                EventBus.getDefault().post(respond);
            }
        });
    }

    /**
     * QQ SDK（meta-data QQ_APPID），首次使用时创建
     */
    private static Tencent qq() {
        // Created once with QQ_APPID and reused for the install check and for login.
        if (tencent == null) {
            tencent = Tencent.createInstance(LUtils.getMetaValue(context(), "QQ_APPID"), context());
        }
        return tencent;
    }

    /**
     * 登录前确保已有设备标识：已有则直接继续，否则先获取
     */
    public static void loginBeforeIMEI(Activity activity, String imei, LUtils.DoNextListener next) {
        // A non-empty imei skips the lookup, and next runs at once on this thread.
        if (!TextUtils.isEmpty(imei)) {
            next.doNext(imei);
            return;
        }
        // shouldWait is false here, and next runs from the callbacks below.
        injectIMEI(activity, false, new AppIdsUpdater() {
            @Override
            public void onIdsValid(String ids) {
                next.doNext(ids);
            }

            @Override
            public void onIdCertExpired() {
                // Only asks for a new OAID; next is not called from this callback.
                reqNewOAID();
            }

            @Override
            public void onIdsHw() {
            }

            @Override
            public void onIdsInValid() {
                // Passes the original, empty imei, so login goes on without a device ID.
                // onIdsRefuse does the same.
                next.doNext(imei);
            }

            @Override
            public void onIdsRefuse() {
                next.doNext(imei);
            }

            @Override
            public void onIdGetConfirm() {
            }
        });
    }

    // ---------------------------------------------------------------- 分享

    public static ShareManager getShareManager() {
        // Built lazily from context(). init clears it so the next call reads meta-data again.
        if (shareManager == null) {
            shareManager = new ShareManager(context());
        }
        return shareManager;
    }

    /**
     * 分享：shareType "sina" 微博，其他为微信
     */
    public static void share(Context context, ShareParams params) {
        // Overwritten on every share, even with null, so the relay page always sees the bitmap of
        // the current share.
        shareBitmap = params.bitmap;
        // Any shareType except "sina", including null, goes to the WeChat relay.
        if ("sina".equals(params.shareType)) {
            SinaShareActivity.start(context, params);
        } else {
            WxShareActivity.start(context, params);
        }
    }

    // ---------------------------------------------------------------- 网络

    /**
     * 下载文件到应用外部存储的 compose 目录
     */
    public static void download(LifecycleOwner owner, String url, String fileName, HttpDownloadAdapter adapter) {
        http().download(owner, url, fileName, adapter);
    }

    public static <T> void get(LifecycleOwner owner, IRequestApi api, OnHttpListener<T> listener) {
        http().get(owner, api, listener);
    }

    /**
     * The HTTP service is registered with context() exactly once, when it is created. init forces
     * a new one.
     */
    private static IHttpService http() {
        if (httpService == null) {
            httpService = new HttpManager();
            httpService.registerHttp(context());
        }
        return httpService;
    }

    private static Context context() {
        // Retries the reflection lookup each time mContext is still null, so this may return null.
        if (mContext == null) {
            mContext = currentApplication();
        }
        return mContext;
    }

    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            // Reads the running Application through the hidden ActivityThread.currentApplication.
            // Any reflection failure yields null.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
