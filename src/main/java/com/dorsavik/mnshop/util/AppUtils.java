package com.dorsavik.mnshop.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.dorsavik.minisdk.MiniManager;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.BaseBean;
import com.dorsavik.mnshop.bean.Data;
import com.dorsavik.mnshop.bean.UserDollsEntity;
import com.dorsavik.mnshop.bean.WaWaListInfo;
import com.dorsavik.mnshop.bean.WxConfigData;
import com.dorsavik.mnshop.moudle.main.DiscountRuleDialog;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.moudle.main.RoomListDialog;
import com.dorsavik.mnshop.moudle.main.WebViewActivity;
import com.dorsavik.mnshop.moudle.order.OrderActivity;
import com.dorsavik.mnshop.moudle.order.OrderDetailActivity;
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity;
import com.dorsavik.mnshop.service.LogService;
import com.dorsavik.mnshop.view.MessageDialog;
import com.google.gson.Gson;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 原生模块的通用工具：界面跳转（app:// 路由）、埋点、设备与网络信息、点击防抖、账号读取等
 */
public class AppUtils {

    /**
     * The alphabet for the random string helpers: 26 letters plus 10 digits, so each character is
     * one of 36.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();
    /**
     * Each click guard keeps its own last-accepted elapsedRealtime value, starting at 0. A click
     * accepted by one guard does not block the others.
     */
    private static long lastClickTime;
    private static long lastDelayClickTime;
    private static long lastQuickClickTime;
    /**
     * handleRecommendMap 记下的推荐模型，随后续埋点一起记录
     */
    private static final Map<String, Object> recommendProperties = new HashMap<>();

    // ------------------------------------------------------------------ 路由

    /**
     * app:// 路由。http(s) 链接在内置网页打开；其他 app:// 地址按名字打开对应页面：
     * myWallet、orderList、orderDetail?orderNo=、jumpRoomList?dollId=、jumpRoom?roomId=&dollId=、
     * listOrRoom&dollId=、goodDetail?spuId=&buyType=、PKTeamPage?id=、togetherPlayPage、createPKRoomPage、
     * miniPath=、gameRecordList、appeal、addAddress、return。
     */
    public static void jumpUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Trimming first lets links with surrounding whitespace still match the scheme prefixes
        // below.
        url = url.trim();
        LogUtil.d("jumpUrl: " + url);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            WebViewActivity.toWebView(context, url);
            return;
        }
        if (!url.startsWith("app://")) {
            return;
        }
        String path = url.substring("app://".length());
        if (path.startsWith("miniPath=")) {
            MiniManager.getInstance().openUniToPath(path.substring("miniPath=".length()));
            return;
        }
        String name = path.split("[?&]", 2)[0];
        switch (name) {
            case "myWallet":
                MiniManager.getInstance().openUniToPath(MiniPath.GOTO_CHARGE);
                break;
            case "gameRecordList":
                MiniManager.getInstance().openUniToPath(MiniPath.GOTO_GAMERECORD);
                break;
            case "appeal":
                MiniManager.getInstance().openUniToPath(MiniPath.GOTO_APPEAL);
                break;
            case "addAddress":
                MiniManager.getInstance().openUniToPath(MiniPath.GOTO_ADD_ADDRESS);
                break;
            case "goodDetail":
                // Missing parameters become empty strings, so the path always carries both spuId=
                // and buyType=, possibly with empty values.
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=goodDetail&spuId="
                        + getValueByName(url, "spuId") + "&buyType=" + getValueByName(url, "buyType"));
                break;
            case "orderList":
                OrderActivity.start(context, 0);
                break;
            case "orderDetail":
                OrderDetailActivity.start(context, getValueByName(url, "orderNo"));
                break;
            case "jumpRoom": {
                // Only the two ids are filled in; the other WaWaListInfo fields keep their
                // defaults.
                WaWaListInfo info = new WaWaListInfo();
                info.roomId = getValueByName(url, "roomId");
                info.dollId = getValueByName(url, "dollId");
                WaWaLiveRoomActivity.start(context, info);
                break;
            }
            case "jumpRoomList":
                showRoomList(context, getValueByName(url, "dollId"));
                break;
            case "listOrRoom":
                listOrRoom(context, getValueByName(url, "dollId"));
                break;
            case "PKTeamPage":
            case "togetherPlayPage":
            case "createPKRoomPage":
                // 组队相关页面由首页的"一起玩"处理（见 HomeActivity 的 2100 事件）
                MyContext.extInfo = url;
                EventBus.getDefault().post(obtainEvent(2100));
                break;
            case "return":
                // Only an Activity can be finished; with any other context "return" does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;
            default:
                LogUtil.d("jumpUrl: unknown " + url);
                break;
        }
    }

    private static Object obtainEvent(int what) {
        return com.talrera.compose.bean.MsgEvent.obtain(what);
    }

    private static void showRoomList(Context context, String dollId) {
        // The dialog needs a support FragmentManager, so any other context shows nothing.
        if (!(context instanceof androidx.fragment.app.FragmentActivity)) {
            return;
        }
        RoomListDialog.newInstance(dollId)
                .showAllowingLoss(((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager(), null);
    }

    /**
     * 只有一个房间时直接进入，否则显示房间列表
     */
    private static void listOrRoom(Context context, String dollId) {
        App.retrofit.create(DollService.class).getRoomList(1, 2, dollId)
                .enqueue(new Tcallback<BaseEntity<com.dorsavik.mnshop.bean.WaWaListBaseData>>() {
                    @Override
                    public void onCallback(BaseEntity<com.dorsavik.mnshop.bean.WaWaListBaseData> entity, int code) {
                        // Only a successful response with exactly one room opens that room
                        // directly; any other outcome, including code <= 0, a null body or several
                        // rooms, falls back to the room-list dialog.
                        if (code > 0 && entity != null && entity.data != null && entity.data.rooms != null
                                && entity.data.rooms.size() == 1) {
                            WaWaListInfo info = entity.data.rooms.get(0);
                            // The requested dollId is written over whatever the room entry carried
                            // before the room is started.
                            info.dollId = dollId;
                            WaWaLiveRoomActivity.start(context, info);
                        } else {
                            showRoomList(context, dollId);
                        }
                    }
                });
    }

    /**
     * 打开小程序里的订单详情
     */
    public static void gotoMiniOrderDetail(Context context, String submitId, String goodsType) {
        MiniManager.getInstance().openUniToPath("pages/loading/index?path=orderDetail&submitId="
                + submitId + "&goodsType=" + goodsType);
    }

    /**
     * 打开小程序里的娃娃（物品）详情
     */
    public static void gotoMiniWawaDetail(Context context, UserDollsEntity.Dolls doll) {
        // Null ids become empty strings, so the path never contains the text "null".
        MiniManager.getInstance().openUniToPath("pages/loading/index?path=dollDetail&id="
                + (doll.id == null ? "" : doll.id) + "&dollId=" + (doll.dollId == null ? "" : doll.dollId));
    }

    /**
     * 跳转到其他应用（微信等）前提示；result 为 2 表示继续，1 表示取消
     */
    public static void beforeJumpToOtherApp(BaseActivity activity, JumpCallback callback) {
        // When the activity is null or finishing, no dialog is shown and the callback is never
        // called, so callers must not wait on it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MessageDialog.newInstance()
                .setMsg("即将离开本应用，打开第三方应用")
                .setButton("取消", "打开")
                .setOnClickListener(v -> callback.onResult(2))
                .setNegativeListener(v -> callback.onResult(1))
                .showAllowingLoss(activity.getSupportFragmentManager(), null);
    }

    public interface JumpCallback {
        void onResult(int result);
    }

    // ------------------------------------------------------------------ 埋点与日志

    /**
     * 埋点：没有统计 SDK，事件与属性记入本地日志（LogService）
     */
    public static void eventPoint(String event, HashMap<String, Object> properties) {
        // The cast only widens the parameter type so that the Map overload is chosen.
        eventPoint(event, (Map<String, ?>) properties);
    }

    public static void eventPoint(String event, Map<String, ?> properties) {
        // The copy starts from the recommendation properties, and per-call values are put on top,
        // so a key found in both keeps the caller's value; the shared map itself is not changed
        // here.
        Map<String, Object> all = new HashMap<>(recommendProperties);
        if (properties != null) {
            all.putAll(properties);
        }
        // The result looks like: eventPoint AppInstall {"down_from":"x","title":"y"}; key order
        // follows HashMap iteration, not insertion order.
        String line = "eventPoint " + event + " " + new Gson().toJson(all);
        LogUtil.d(line);
        LogService.writeLogx(line);
    }

    /**
     * 登录埋点：记下登录的用户
     */
    public static void eventPointLoginMap(String userId, Map<String, ?> properties) {
        // The user id is folded into the event name, so user 42 gives the event "login:42".
        eventPoint("login:" + userId, properties);
    }

    /**
     * 推荐模型（model_id、model_type），之后的埋点都带上
     */
    public static void handleRecommendMap(Map<String, ?> map) {
        if (map == null) {
            return;
        }
        // Null keys are skipped; null values are stored and later merged like any other value.
        for (Map.Entry<String, ?> e : map.entrySet()) {
            if (e.getKey() != null) {
                recommendProperties.put(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * 首次安装的渠道埋点
     */
    public static void trackAppInstall(String downFrom, String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("down_from", downFrom);
        map.put("title", title);
        eventPoint("AppInstall", map);
    }

    /**
     * 运营位曝光（type 0）与点击（type 1）统计，发到服务端 client/dot
     */
    public static void eventTrack(int type, int id) {
        // The callback body is empty, so the server's reply, success or failure, is ignored.
        App.phpRetrofit.create(DollService.class).reqEventTrack(type, id, Account.curUid())
                .enqueue(new Tcallback<BaseEntity<String>>() {
                    @Override
                    public void onCallback(BaseEntity<String> entity, int code) {
                    }
                }.acceptNullData(true).showToast(false));
    }

    /**
     * 请房间发送一条游戏日志（房间收到 EventTypes.SendGameLog 后上报）
     */
    public static void sendGameLog(int logType) {
        // Only posts an event; nothing is sent to the server from this method.
        EventBus.getDefault().post(new EventTypes.SendGameLog(logType));
    }

    /**
     * 上报游戏日志：flow 为本局流水号，msg 附带说明
     */
    public static void sendGameLog(String flow, String machineId, int logType, String msg) {
        // Without a flow number nothing is sent. A non-empty msg replaces machineId, so the server
        // gets either the note or the machine id, never both.
        if (TextUtils.isEmpty(flow)) {
            return;
        }
        String text = TextUtils.isEmpty(msg) ? machineId : msg;
        App.retrofit.create(DollService.class).sendGameLog(flow, logType, text)
                .enqueue(new Tcallback<BaseEntity<org.json.JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<org.json.JSONObject> entity, int code) {
                    }
                }.acceptNullData(true).showToast(false));
    }

    // ------------------------------------------------------------------ 账号

    /**
     * 读取本地保存的账号（登录成功后保存在 save_my_account_data），没有时放一个空账号
     */
    public static void checkAccount() {
        // A missing key gives "", which leads to a fresh Account; a parse failure is logged and
        // treated the same way.
        String json = MMKV.defaultMMKV().decodeString(MyConstants.SAVE_MY_ACCOUNT_DATA, "");
        Account account = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                account = new Gson().fromJson(json, Account.class);
            } catch (Exception e) {
                LogUtil.e("checkAccount: " + e.getMessage());
            }
        }
        // After these steps App.myAccount, its data and data.switchData are never null, whichever
        // path was taken.
        if (account == null) {
            account = new Account();
        }
        if (account.data == null) {
            account.data = new Data();
        }
        if (account.data.switchData == null) {
            account.data.switchData = new Data.SwitchData();
        }
        App.myAccount = account;
    }

    /**
     * 是否为业务模式（view 为 "B"）；账号里没有 view 时读该用户上次保存的值
     */
    public static boolean checkIsBusiness() {
        // An explicit view wins: "B" gives true and any other non-empty value gives false. Only an
        // empty view falls back to the per-user flag stored under userId + ISBUSINESS; a null
        // userId makes that key begin with "null".
        if (App.myAccount != null && App.myAccount.data != null) {
            if (!TextUtils.isEmpty(App.myAccount.data.view)) {
                return TextUtils.equals(App.myAccount.data.view, "B");
            }
            return MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + MyConstants.ISBUSINESS, false);
        }
        return false;
    }

    /**
     * 激活上报（每次启动一次），成功后记下 active
     */
    public static void activateUser() {
        String imei = MyConstants.IMEI == null ? "" : MyConstants.IMEI;
        // key is the current Unix time in whole seconds. sign is MD5(MD5(imei + a fixed suffix) +
        // key), with each digest as 32-character lowercase hex from ALMd5.
        String key = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = ALMd5.encode(ALMd5.encode(imei + "YOUR_SIGN_SECRET") + key);
        App.phpRetrofit.create(DollService.class)
                .activateUser("Android", imei, App.curVersion, App.downLoadUrl, key, sign,
                        App.mContext.getString(R.string.app_name))
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // Any 2xx sets ACTIVE without looking at the body; a failure only logs and
                        // leaves ACTIVE as it was.
                        if (response.isSuccessful()) {
                            MMKV.defaultMMKV().encode(MyConstants.ACTIVE, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        LogUtil.e("activateUser: " + t.getMessage());
                    }
                });
    }

    /**
     * 注销登录：清掉本地账号，结束当前页面
     */
    public static void logoff(Activity activity) {
        // Rebuilds the same empty account shape as checkAccount, so code that reads
        // App.myAccount.data.switchData keeps working after logout.
        MMKV.defaultMMKV().remove(MyConstants.SAVE_MY_ACCOUNT_DATA);
        Account account = new Account();
        account.data = new Data();
        account.data.switchData = new Data.SwitchData();
        App.myAccount = account;
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 拉取微信支付配置，存入账号后执行 next
     */
    public static void reqWxConfig() {
        reqWxConfig(null);
    }

    public static void reqWxConfig(Runnable next) {
        App.retrofit.create(DollService.class).reqWechatConfig().enqueue(new Tcallback<BaseEntity<WxConfigData>>() {
            @Override
            public void onCallback(BaseEntity<WxConfigData> entity, int code) {
                // The values are copied into the in-memory account only and are not saved to MMKV,
                // so checkAccount reloading the stored JSON drops them.
                if (code > 0 && entity != null && entity.data != null && App.myAccount != null
                        && App.myAccount.data != null && App.myAccount.data.switchData != null) {
                    App.myAccount.data.switchData.payAppId = entity.data.miniAppId;
                    App.myAccount.data.switchData.wechatPay = entity.data.wechatType;
                }
                // next runs whether or not the config was applied, so callers can chain on it
                // without checking the result.
                if (next != null) {
                    next.run();
                }
            }
        }.acceptNullData(true).showToast(false));
    }

    /**
     * 优惠支付角标：开关打开时显示，点击显示优惠规则
     */
    public static void handleDiscountPay(ImageView ivReduce, FragmentManager fragmentManager) {
        if (ivReduce == null) {
            return;
        }
        // When the switch is off the view is hidden, but any click listener set by an earlier call
        // stays attached.
        if (!Account.payDiscountOpen()) {
            ivReduce.setVisibility(View.GONE);
            return;
        }
        ivReduce.setVisibility(View.VISIBLE);
        ivReduce.setOnClickListener(v -> {
            DiscountRuleDialog.newInstance().showAllowingLoss(fragmentManager, null);
        });
    }

    /**
     * "12345@mk/xxx" 中的用户 id
     */
    public static String getUserIdFrom(String from) {
        if (TextUtils.isEmpty(from)) {
            return "";
        }
        // Takes everything before the first '@'; with no '@' the whole string is the id, so "abc"
        // gives "abc".
        int at = from.indexOf('@');
        return at >= 0 ? from.substring(0, at) : from;
    }

    /**
     * 聊天里显示的昵称，没有昵称时用"玩家"加 id 末四位
     */
    public static String handUserNick(String from, String nick) {
        if (!TextUtils.isEmpty(nick)) {
            return nick;
        }
        String uid = getUserIdFrom(from);
        // Ids longer than four characters are cut to the last four, so "123456" gives "玩家3456";
        // shorter ids are kept whole, and an empty from gives just "玩家".
        if (uid.length() > 4) {
            uid = uid.substring(uid.length() - 4);
        }
        return "玩家" + uid;
    }

    // ------------------------------------------------------------------ 设备与系统

    /**
     * 无法取得设备标识时的本机 id：ANDROID_ID，取不到则生成一个并保存
     */
    public static String getIMEI() {
        // The id is cached under local_device_id, so after the first call the same value comes
        // back every time. If ANDROID_ID cannot be read or is empty, a random UUID without dashes
        // (32 hex characters) is used instead.
        String id = MMKV.defaultMMKV().decodeString("local_device_id", "");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        try {
            id = Settings.Secure.getString(App.mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        MMKV.defaultMMKV().encode("local_device_id", id);
        return id;
    }

    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns "" both when the key is missing and when the lookup throws; non-string
            // values are turned into text with String.valueOf.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            LogUtil.e("getMetaValue: " + e.getMessage());
        }
        return "";
    }

    public static boolean checkPackage(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException when the package is not visible to this
            // app, which is read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppPackageName() {
        return App.mContext.getPackageName();
    }

    public static boolean isAppForeground() {
        return MyContext.isAppShown();
    }

    public static boolean sdk(int version) {
        // For example, sdk(Build.VERSION_CODES.O) is true on API 26 and above.
        return Build.VERSION.SDK_INT >= version;
    }

    public static boolean isHuaWei() {
        // Compares Build.MANUFACTURER with two names, ignoring case.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isDestroy(Activity activity) {
        // isDestroyed only exists from API 17, hence the version guard; a null activity counts as
        // destroyed.
        return activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * 下发的版本号是否比当前版本新（按 . 分段比较数字）
     */
    public static boolean needUpdate(String newestVersion) {
        if (TextUtils.isEmpty(newestVersion) || TextUtils.isEmpty(App.curVersion)) {
            return false;
        }
        // Both strings first lose every character except digits and dots, then segments are
        // compared as numbers, with missing segments counted as 0. So "1.2.10" against "1.2.9"
        // gives true (10 > 9), "1.2" against "1.2.0" gives false, and "v2.0" against "1.9" gives
        // true.
        String[] a = newestVersion.replaceAll("[^0-9.]", "").split("\\.");
        String[] b = App.curVersion.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseInt(a[i]) : 0;
            int y = i < b.length ? parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int parseInt(String s) {
        try {
            // Empty segments, such as from "1..2", and values too large for int both count as 0.
            return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // The network must be connected, not merely connecting.
        return info != null && info.isConnected();
    }

    /**
     * 网络类型：0 wifi，1 4G，2 3G，3 2G，4 无网络，-1 出错
     */
    public static int getNetWorkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 4;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 0;
            }
            // Any non-Wi-Fi network goes through this mobile subtype switch; a subtype that is not
            // listed, including an unknown one, returns 2.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_LTE:
                // NR is reported as 1 as well, so callers cannot tell it apart from LTE.
                case TelephonyManager.NETWORK_TYPE_NR:
                    return 1;
                default:
                    return 2;
            }
        } catch (Exception e) {
            // Any exception, for example from a null context, returns -1.
            return -1;
        }
    }

    // ------------------------------------------------------------------ 界面

    /**
     * 屏幕宽度的 percent%（像素）
     */
    public static int getWidth(Context context, float percent) {
        // percent runs from 0 to 100, not 0 to 1. getWidth(ctx, 50) on a 1080-pixel-wide screen
        // gives 540; the result is truncated, not rounded.
        return (int) (screen(context).widthPixels * percent / 100f);
    }

    public static int getWidth(Context context) {
        return screen(context).widthPixels;
    }

    /**
     * 屏幕高度的 percent%（像素）
     */
    public static int getHeight(Context context, float percent) {
        return (int) (screen(context).heightPixels * percent / 100f);
    }

    public static int getHeight(Context context) {
        return screen(context).heightPixels;
    }

    private static DisplayMetrics screen(Context context) {
        // A null context falls back to App.mContext; the metrics come from that context's
        // resources.
        Context c = context != null ? context : App.mContext;
        return c.getResources().getDisplayMetrics();
    }

    public static void hideInputMethod(Context context, View view) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // With no view given, the Activity's focused view is used, then its decor view, because
        // hiding needs some window token; a non-Activity context with a null view does nothing.
        if (view == null && context instanceof Activity) {
            view = ((Activity) context).getCurrentFocus();
            if (view == null) {
                view = ((Activity) context).getWindow().getDecorView();
            }
        }
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideInputMethod(Activity activity) {
        hideInputMethod(activity, null);
    }

    public static void hideKeyBoard(Activity activity) {
        // Same behaviour as hideInputMethod(activity).
        hideInputMethod(activity, null);
    }

    /**
     * 100ms 后让输入框获得焦点并弹出键盘（等布局完成）
     */
    public static void showSoftInput100(EditText editText) {
        if (editText == null) {
            return;
        }
        // Posted to the main looper even when called from it, so focus and the keyboard request
        // run only after the current layout work.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    /**
     * 状态栏与导航栏透明，内容延伸到其下
     */
    public static void enableTranslucentNavigationStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent bar colours to take
        // effect. The LAYOUT flags let content draw under both bars, so layouts must handle the
        // insets themselves.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static String getClipboardMsg(Context context) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the first item's text is read; any exception or missing text returns "".
            if (cm != null && cm.hasPrimaryClip()) {
                ClipData clip = cm.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                    return clip.getItemAt(0).getText().toString();
                }
            }
        } catch (Exception e) {
            LogUtil.e("getClipboardMsg: " + e.getMessage());
        }
        return "";
    }

    /**
     * 推广渠道（启动页从剪切板读到的 h5@ 渠道，否则为安装渠道）
     */
    public static String getPromoteDownFrom() {
        return App.downLoadUrl == null ? "" : App.downLoadUrl;
    }

    public static void copyToClipboard(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // A null text is copied as ""; the toast appears only when a clipboard manager exists.
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
            com.talrera.compose.util.ToastUtil.show("已复制");
        }
    }

    // ------------------------------------------------------------------ 点击防抖

    /**
     * 500ms 内的重复点击返回 true
     */
    public static boolean isFastClick() {
        // elapsedRealtime does not jump when the wall clock is changed. Only accepted clicks move
        // the timestamp, so taps every 300 ms are accepted at 0, 600, 1200 ms and so on, every
        // other tap.
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    /**
     * 1s 内的重复点击返回 true（进房间等耗时操作用）
     */
    public static boolean isFastDelayClick() {
        long now = SystemClock.elapsedRealtime();
        // Same rule as isFastClick with a 1000 ms window and its own timestamp.
        boolean fast = now - lastDelayClickTime < 1000;
        if (!fast) {
            lastDelayClickTime = now;
        }
        return fast;
    }

    public static boolean quickClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // All callers share lastQuickClickTime whatever interval they pass, so a call with a short
        // interval can pass right after a click accepted with a long one.
        boolean fast = now - lastQuickClickTime < interval;
        if (!fast) {
            lastQuickClickTime = now;
        }
        return fast;
    }

    // ------------------------------------------------------------------ 字符串

    /**
     * 随机小写字母与数字
     */
    public static String getRandomCharAndNumr(int length) {
        // Each character is drawn on its own from the 36-character alphabet; a length of 0 gives
        // "".
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static String getStringRandom(int length) {
        return getRandomCharAndNumr(length);
    }

    /**
     * 去掉小数末尾的 0 与小数点："12.50" → "12.5"，"3.00" → "3"
     */
    public static String subZeroAndDot(String s) {
        if (s == null) {
            return "";
        }
        // Trimming only happens when a dot appears after the first character, so "100" keeps its
        // zeros and ".50" is returned unchanged. Thanks to the $ anchor, 0+? still strips every
        // trailing zero, and then a trailing dot is dropped.
        if (s.indexOf('.') > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 相对路径补上图片域名
     */
    public static String getImgUrl(String url) {
        // Anything starting with "http", including https, is returned as is; null or empty input
        // is returned unchanged rather than turned into the image host alone.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            return App.LOADIMAGE_URL + url;
        }
        return url;
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 全角转半角：全角空格转为半角空格，全角字符（！到～）转为对应的半角字符
     */
    public static String toDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // 65248 is the gap between the full-width block and ASCII: '！' (U+FF01, 65281)
                // minus 65248 is 33, which is '!'.
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 只含字母、数字、汉字（及空格）
     */
    public static boolean isLetterDigitOrChinese(String str) {
        // Allows ASCII letters, digits, spaces and the CJK range U+4E00 to U+9FA5; at least one
        // character is required, so "" gives false.
        return str != null && Pattern.matches("^[a-zA-Z0-9\\u4e00-\\u9fa5 ]+$", str);
    }

    /**
     * 链接参数值，"?" 与 "&" 都可作分隔；没有时为 ""
     */
    public static String getValueByName(String url, String name) {
        String value = getValueByNameStrict(url, name);
        return value == null ? "" : value;
    }

    /**
     * 链接参数值，没有时为 null
     */
    public static String getValueByNameStrict(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return null;
        }
        for (String part : url.split("[?&#]")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).equals(name)) {
                return part.substring(eq + 1);
            }
        }
        return null;
    }

    /**
     * 对象的字段转成参数表（值为 null 的不放）
     */
    public static Map<String, String> toMap(Object object) {
        Map<String, String> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        Class<?> clazz = object.getClass();
        // Walks from the object's class up to, but not including, Object. Subclasses are visited
        // first and keys already present are not replaced, so a subclass field hides a superclass
        // field of the same name.
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                // Static and synthetic fields are skipped, so constants and hidden references
                // added by the compiler never become parameters.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value != null && !map.containsKey(field.getName())) {
                        // Values are stored as String.valueOf, so an int 5 becomes "5".
                        map.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
            clazz = clazz.getSuperclass();
        }
        return map;
    }

    /**
     * 名次的中文数字：1 → 一
     */
    public static String GetCH(int number) {
        String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        // Negative numbers, and numbers of 100 or more, come back as plain digits. In between, 10
        // gives "十", 15 gives "十五", 20 gives "二十" and 34 gives "三十四".
        if (number < 0) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return digits[number];
        }
        if (number < 20) {
            return "十" + (number % 10 == 0 ? "" : digits[number % 10]);
        }
        if (number < 100) {
            return digits[number / 10] + "十" + (number % 10 == 0 ? "" : digits[number % 10]);
        }
        return String.valueOf(number);
    }

    /**
     * 秒数转 "x时x分x秒"（为 0 的高位省略）
     */
    public static String second2HMS(long seconds) {
        // Worked examples: 3725 s gives "1时2分5秒"; 3605 s gives "1时0分5秒", because minutes are shown
        // whenever hours are; 65 s gives "1分5秒"; 0 gives "0秒".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            sb.append(h).append("时");
        }
        if (h > 0 || m > 0) {
            sb.append(m).append("分");
        }
        sb.append(s).append("秒");
        return sb.toString();
    }

    public static String second2HMS(int seconds) {
        return second2HMS((long) seconds);
    }
}
