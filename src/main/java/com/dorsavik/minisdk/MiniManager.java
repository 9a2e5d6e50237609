/*
 * Manages one uni mini program for the host app through DCUniMPSDK: init configures the SDK and
 * reads the app id and package URL from manifest meta-data. The wgt package is downloaded into the
 * external cache, checked against an expected MD5 and released to the SDK's run path before it is
 * opened. Opens that arrive before the package is ready wait in pendingTasks and run on the main
 * thread once loading succeeds, while the close methods drop them. Running instances are tracked
 * by app id, currentPath lets a restart return to the last page, and a shared counter caps
 * download retries.
 */
package com.dorsavik.minisdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import io.dcloud.common.util.RuningAcitvityUtil;
import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class MiniManager {
    private Context context;
    private String miniAppId;
    private String wgtUrl;
    private String realFileMD5;
    /**
     * Moves package release and queued opens onto the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean initialized = false;
    /**
     * Shared by the MD5-retry and failure-retry paths; reset only by init and clearRetryDownload,
     * never by a successful download.
     */
    private AtomicInteger downloadRetryCount = new AtomicInteger();
    private HashMap<String, IUniMP> runningUniMPs = new HashMap<>();
    /**
     * Set by openUniWithPath and cleared by the close methods; openUni reuses it so a restart
     * lands on the same page.
     */
    private String currentPath;
    private String appName = "";
    private static volatile MiniManager instance;

    /**
     * 获取单例实例
     */
    public static MiniManager getInstance() {
        if (instance == null) {
            synchronized (MiniManager.class) {
                if (instance == null) {
                    instance = new MiniManager();
                }
            }
        }
        return instance;
    }

    public MiniManager setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
        return this;
    }

    public MiniManager setWgtUrl(String wgtUrl) {
        this.wgtUrl = wgtUrl;
        return this;
    }

    public MiniManager setRealFileMD5(String realFileMD5) {
        this.realFileMD5 = realFileMD5;
        return this;
    }

    public MiniManager setAppName(String appName) {
        this.appName = appName;
        return this;
    }


    /**
     * 初始化 UniApp，小程序进程中不做初始化。
     * @param context Application
     * @param imei 自定义OAID，为空时使用设备IMEI
     */
    public void init(Application context, String imei) {
        // Returns early after the first completed init. In the mini program's own process, whose
        // name contains "unimp", nothing is set and initialized stays false, so context stays null
        // there.
        if (initialized) {
            return;
        }
        String processName = RuningAcitvityUtil.getAppName(context.getBaseContext());
        boolean isUniMPProcess = processName.contains("unimp");
        
        if (!isUniMPProcess) {
            downloadRetryCount.set(0);
            initialized = true;
            this.context = context;
            // An empty imei falls back to MiniUtils.getIMEI for the SDK's custom OAID.
            if (TextUtils.isEmpty(imei)) {
                imei = MiniUtils.getIMEI();
            }
            //sdk相关配置
            DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                        .setCapsule(true)
                        .setEnableBackground(false)
                        .setCustomOAID(imei)
                        .build();

            DCUniMPSDK.getInstance().initialize(context, config);
            // Meta-data values overwrite any app id or URL given earlier through the setters, so
            // setters must be called after init to take effect.
            miniAppId = readMetaData(context, "MINI_APPID");
            wgtUrl = readMetaData(context, "MINI_WGT");
            DCUniMPSDK.getInstance().setOnUniMPEventCallBack((String uniMPAppid, String event, Object data, DCUniMPJSCallback callback) -> {
                        dispatchUniMPEvent(uniMPAppid, event, data, callback);
                    }
            );
            DCUniMPSDK.getInstance().setCapsuleCloseButtonClickCallBack(uniMPAppid -> onCapsuleCloseButtonClicked(uniMPAppid));
            DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(uniMPAppid -> onUniMPClosed(uniMPAppid));
        }
    }

    public JSONObject getMiniVersionInfo() {
        return DCUniMPSDK.getInstance().getAppVersionInfo(miniAppId);
    }


    /**
     * 当前小程序是否正在运行。
     */
    public boolean isRunning() {
        if (runningUniMPs.containsKey(miniAppId)) {
            IUniMP iUniMP = runningUniMPs.get(miniAppId);
            if (iUniMP != null) {
                return iUniMP.isRunning();
            }
        }
        return false;
    }


    public String getWgtUrl() {
        return wgtUrl;
    }

    /**
     * Returns an empty string when the meta-data or key is missing; otherwise the stored string
     * with every "UNIFIEDPUSH-" removed, so "UNIFIEDPUSH-abc" gives "abc". A non-string value
     * gives null, which is returned as is, and a lookup failure is printed and treated as missing.
     */
    private String readMetaData(Context context, String key) {
        BaseBundle metaData = null;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String value = "";
        if (null != metaData && metaData.containsKey(key)) {
            value = metaData.getString(key);
        }
        if (value != null) {
            value = value.replace("UNIFIEDPUSH-", "");
        }
        return value;
    }

    /**
     * The mini program is answered with "success" before the event is posted, so its reply never
     * waits on EventBus subscribers; the same callback also travels in the MiniEvent.
     */
    private static void dispatchUniMPEvent(String uniMPAppid, String event, Object data, DCUniMPJSCallback callback) {
        LogUtil.dx("onUniMPEventReceive    event=" + event);
        //回复小程序后通过EventBus分发事件
        callback.invoke("success");
        EventBus.getDefault().post(MiniEvent.obtain(event, data, callback));
    }

    /**
     * TextUtils.equals treats two nulls as equal and null against non-null as different.
     */
    private boolean checkFileMd5(File file) {
        String fileMD5 = MiniUtils.getFileMD5(file);
        
        LogUtil.dx("uniapp fileMd5=" + fileMD5 + " realFileMD5 = " + realFileMD5);
        return TextUtils.equals(fileMD5, realFileMD5);
    }

    /**
     * The map entry is removed only if the instance reports running, but the saved path and all
     * queued opens are dropped either way, so no queued open survives a close.
     */
    public void closeCurrentUni() {
        if (runningUniMPs.containsKey(miniAppId)) {
            IUniMP iUniMP = runningUniMPs.get(miniAppId);
            if (iUniMP != null && iUniMP.isRuning()) {
                iUniMP.closeUniMP();
                runningUniMPs.remove(miniAppId);
            }
        }
        currentPath = null;
        synchronized (pendingTasks) {
            if (!pendingTasks.isEmpty()) {
                LogUtil.dx("uniapp 关闭小程序，清空等待队列，数量=" + pendingTasks.size());
                pendingTasks.clear();
            }
        }
    }

    /**
     * 关闭所有的小程序。
     * 这将关闭所有正在运行的小程序实例。
     */
    public void closeUni() {
        // Closes every tracked instance, then empties the map, clears the saved path and drops
        // queued opens.
        if (runningUniMPs != null) {
            Set<Map.Entry<String, IUniMP>> entrySet = runningUniMPs.entrySet();
            for (Map.Entry<String, IUniMP> next : entrySet) {
                IUniMP iUniMP = next.getValue();
                if (iUniMP != null) {
                    iUniMP.closeUniMP();
                }
            }
        }
        runningUniMPs.clear();
        currentPath = null;
        synchronized (pendingTasks) {
            if (!pendingTasks.isEmpty()) {
                LogUtil.dx("uniapp 关闭所有小程序，清空等待队列，数量=" + pendingTasks.size());
                pendingTasks.clear();
            }
        }
    }

    /**
     * 关闭当前正在运行的小程序并立即重新启动它。
     */
    public void closeCurrentUniAndRestart() {
        // currentPath is kept, so openUni reopens the page last opened through openUniWithPath.
        if (runningUniMPs.containsKey(miniAppId)) {
            IUniMP iUniMP = runningUniMPs.get(miniAppId);
            if (iUniMP != null && iUniMP.isRuning()) {
                iUniMP.closeUniMP();
                runningUniMPs.remove(miniAppId);
            }
        }
        openUni();
    }

    /**
     * 发送事件到当前小程序。
     * 这将向正在运行的小程序发送自定义事件。
     *
     * @param event 事件名称。
     * @param data 事件数据。
     */
    public void sendEvent(String event, String data) {
        if(runningUniMPs.containsKey(miniAppId)){
            IUniMP iUniMP = runningUniMPs.get(miniAppId);
            if (iUniMP != null) {
                iUniMP.sendUniMPEvent(event,data);
                LogUtil.dx("uniapp发送到小程序消息：event="+event+" data="+data);
            }
        }
    }

    /**
     * 使用 Intent 在小程序的任务栈中启动 Activity。
     *
     * @param intent 用于启动 Activity 的 Intent。  
     */
    public void startActivityForUni(Intent intent) {
        DCUniMPSDK.getInstance().startActivityForUniMPTask(miniAppId, intent);
    }

    //打开uni小程序
    public void openUni() {
        // Requires init to have set context. The cached name is appName + miniAppId + ".wgt", so
        // "a" and "b" give "ab.wgt", the same name the download methods write.
        File file = new File(context.getExternalCacheDir().getPath(), appName + miniAppId + ".wgt");
        // An existing file is opened directly, without an MD5 check or a release; a missing one
        // starts a download that reopens the program once it is released.
        if (file.exists()) {
            try {
                UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                if (!TextUtils.isEmpty(currentPath)) {
                    configuration.path = currentPath;
                }
                IUniMP iUniMP = DCUniMPSDK.getInstance().openUniMP(context, miniAppId, configuration);
                runningUniMPs.put(iUniMP.getAppid(), iUniMP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            openRemoteUni();
        }
    }

    /**
     * Opens at the default page with arg as extra data; currentPath is neither used nor changed.
     */
    public void openUniWithArg(JSONObject arg) {
        try {
            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            configuration.extraData = arg;
            IUniMP iUniMP = DCUniMPSDK.getInstance().openUniMP(context, miniAppId, configuration);
            runningUniMPs.put(iUniMP.getAppid(), iUniMP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void downloadRemoteUni() {
        downloadRemoteUni(true);
    }

    public void clearRetryDownload(){
        downloadRetryCount.set(0);
    }

    public void downloadRemoteUni(boolean checkMd5) {
        // An empty app id or URL aborts before the file system is touched.
        if (TextUtils.isEmpty(miniAppId)||TextUtils.isEmpty(wgtUrl)){
            LogUtil.dx("uniapp 读取appId或者url失败！");
            return;
        }
        File file = new File(context.getExternalCacheDir().getPath(), appName + miniAppId + ".wgt");
        // File missing, or checkMd5 false, means a download with no restart. A present file with
        // no expected MD5, or with a matching one, is marked loaded. A present file with a
        // different MD5 is downloaded again.
        if(!file.exists()||!checkMd5){
            openRemoteUni(wgtUrl, appName + miniAppId + ".wgt",null,false);
        }else{
            LogUtil.dx("uniapp 开始校验MD5值");
            if(!TextUtils.isEmpty(realFileMD5)){
                boolean b = checkFileMd5(file);
                if(b){
                    MiniUtils.isLoadSuccess = true;
                    runPendingTasks();
                }else{
                    openRemoteUni(wgtUrl, appName + miniAppId + ".wgt",null,false);
                }
            }else{
                MiniUtils.isLoadSuccess = true;
                runPendingTasks();
            }
        }
    }

    // 包已就绪，执行等待队列中的任务
    private void runPendingTasks() {
        // Tasks are only posted while the lock is held and run later on the main thread, so a
        // queued open that calls back into this class never runs inside the lock; clearing right
        // after posting makes each task run once.
        synchronized (pendingTasks) {
            if (!pendingTasks.isEmpty()) {
                LogUtil.dx("uniapp 执行等待队列中的任务，数量=" + pendingTasks.size());
                for (Runnable task : pendingTasks) {
                    // 在主线程中执行
                    mainHandler.post(task);
                }
                pendingTasks.clear();
            }
        }
    }

    /**
     * Downloads with restart on, so after release the program reopens unless queued opens take
     * precedence; does nothing when the app id or URL is empty.
     */
    public void openRemoteUni() {
        if (TextUtils.isEmpty(miniAppId)||TextUtils.isEmpty(wgtUrl)){
            return;
        }
        openRemoteUni(wgtUrl, appName + miniAppId + ".wgt", null, true);
    }

    // 等待下载完成后执行的任务队列
    private final List<Runnable> pendingTasks = new ArrayList<>();

    public void openUniToPath(String path) {
        // MiniUtils.isLoadSuccess is set true by downloadRemoteUni or a successful release; until
        // then the open is queued, and the queued task opens by path once runPendingTasks posts
        // it.
        if (!MiniUtils.isLoadSuccess) {
            LogUtil.dx("uniapp wgt文件未下载完成，等待下载完成后再打开...");
            synchronized (pendingTasks) {
                pendingTasks.add((Runnable) () -> openAfterDownload(path));
            }
                
            // 任务在下载完成后执行
            return;
        }
        openUniWithPath(path);
    }

    private void openAfterDownload(String path) {
        LogUtil.dx("uniapp 下载完成后成功打开小程序，path=" + path);
        openUniWithPath(path);
    }

    /**
     * Both SDK close callbacks end in closeCurrentUni, which acts on the configured miniAppId, not
     * the id passed in.
     */
    private void onUniMPClosed(String uniMPAppid) {
        LogUtil.dx("监听小程序关闭 -------------");
        closeCurrentUni();
    }

    private void onCapsuleCloseButtonClicked(String uniMPAppid) {
        LogUtil.dx("closeButtonClicked-------------" + uniMPAppid);
        closeCurrentUni();
    }

    //根据传入路径打开小程序
    private void openUniWithPath(String path) {
        try {
            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            configuration.path = path;
            // Recorded before opening, so even if opening throws, a later restart targets this
            // path.
            currentPath = path;
            IUniMP iUniMP = DCUniMPSDK.getInstance().openUniMP(context, miniAppId, configuration);
            runningUniMPs.put(iUniMP.getAppid(), iUniMP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从指定 URL 下载 WGT 文件并通知回调。
     *
     * @param url         资源下载路径。
     * @param name        下载内容保存名称。
     * @param password    WGT 文件加密密码。
     * @param needRestart 是否需要重新加载小程序。
     */
    public void openRemoteUni(final String url, String name, final String password, final boolean needRestart) {
        // The retry counter is not reset here, so it builds up across calls until init or
        // clearRetryDownload.
        LogUtil.dx("uniapp 开始远程下载小程序  wgtUrl=" + url);
        File cacheFile = this.context.getExternalCacheDir();
        String filePath = cacheFile.getPath();

        DownloadUtil.get().download(this.context, url, filePath, name, new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(File file) {

                LogUtil.dx("uniapp onDownloadSuccess --- file === " + file.getPath());
                LogUtil.dx("uniapp onDownloadSuccess --- file length === " + file.length());

                // Only the saved file's name suffix is checked; a name not ending in .wgt deletes
                // the file and stops with no retry.
                if (!file.getName().endsWith(".wgt")) {
                    file.delete();
                    LogUtil.dx("uniapp onDownloadFail ---下载的不是wgt包 " + file.getPath());
                    return;
                }
                if (!TextUtils.isEmpty(realFileMD5)) {

                    // With a persistently wrong MD5: count 0 fails and becomes 1, count 1 fails
                    // and becomes 2, and the third download sees 2, deletes the file and stops, so
                    // there are at most three downloads.
                    int NMax = 2;
                    if (downloadRetryCount.get() >= NMax) {
                        LogUtil.dx("uniapp onDownloadSuccess --- 超过多次下载失败");
                        file.delete();
                        return;
                    }

                    LogUtil.dx("uniapp onDownloadSuccess --- check file md5");
                    if (!checkFileMd5(file)) {
                        LogUtil.dx("uniapp onDownloadSuccess --- check file md5 failed,download again");
                        file.delete();
                        downloadRetryCount.addAndGet(1);
                        openRemoteUni(url, name, password, needRestart);
                        return;
                    }
                }
                // Only a file with a matching MD5, or any .wgt when no MD5 is expected, reaches
                // release; password is set only when non-empty.
                final UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
                configuration.wgtPath = file.getPath();
                if (!TextUtils.isEmpty(password)) {
                    configuration.password = password;
                }

                mainHandler.post(() -> releaseWgt(configuration, needRestart));
            }

            @Override
            public void onDownloading(int progress) {
                
            }

            @Override
            public void onDownloadFailed(Exception e) {
                LogUtil.dx("uniapp onDownloadFail---下载时出错：" + e.getMessage());
                // getAndIncrement compares the old value: failures at counts 0 and 1 retry, and
                // the one at count 2 stops, so three failures in a row end the chain.
                if (downloadRetryCount.getAndIncrement() >= 2) {
                    LogUtil.dx("uniapp onDownloadFail --- 超过多次下载失败");
                    return;
                }
                openRemoteUni(url, name, password, needRestart);
            }

            private void releaseWgt(UniMPReleaseConfiguration configuration, boolean reOpen) {
                // The SDK reports the release result through this lambda; code 1 is treated as
                // success.
                DCUniMPSDK.getInstance().releaseWgtToRunPath(miniAppId, configuration, (code,pArgs)->{
                        onReleaseResult(reOpen,code,pArgs);
                });
            }

            private void onReleaseResult(boolean reOpen, int code, Object pArgs) {
                LogUtil.dx("uniapp code ---  "+code+"  pArgs --"+pArgs);
                if (code == 1) {
                    LogUtil.dx("uniapp 小程序已全部远程下载成功");
                    // 设置下载成功标志
                    MiniUtils.isLoadSuccess = true;
                        
                    // Queued opens take precedence over a restart: with tasks waiting they run and
                    // no restart happens; with none, a restart happens only when reOpen is true;
                    // otherwise the package is only marked loaded.
                    if (reOpen || !pendingTasks.isEmpty()) {
                        // 没有等待任务时重启小程序，否则执行等待队列中的任务
                        if (pendingTasks.isEmpty()) {
                            closeCurrentUniAndRestart();
                        } else {
                            runPendingTasks();
                        }
                    }
                } else {
                    // A failed release marks the package not loaded, so later openUniToPath calls
                    // keep queueing.
                    MiniUtils.isLoadSuccess = false;
                }
            }
        });
    }
}
