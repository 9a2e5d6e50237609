// Stand-in for DCloud uniMP SDK (not served): the mini-program host. It keeps the released wgt
// packages and the "running" mini programs as state, answers the host's calls and reports
// close events; it runs no mini-program code (there is no uni-app runtime on the JVM).
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;

import io.dcloud.feature.sdk.Interface.IDCUniMPOnCapsuleCloseButtontCallBack;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IReleaseCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private Context context;
    private DCSDKInitConfig config;
    private IOnUniMPEventCallBack eventCallBack;
    private IDCUniMPOnCapsuleCloseButtontCallBack capsuleCallBack;
    private IUniMPOnCloseCallBack closeCallBack;
    private final Map<String, String> releasedWgt = new HashMap<>();

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The config is only stored here, and this stub reads none of its options. The SDK applies
     * them, for example the capsule setting.
     */
    public void initialize(Context context, DCSDKInitConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public boolean isInitialize() {
        return context != null;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        this.eventCallBack = callBack;
    }

    public void setCapsuleCloseButtonClickCallBack(IDCUniMPOnCapsuleCloseButtontCallBack callBack) {
        this.capsuleCallBack = callBack;
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        this.closeCallBack = callBack;
    }

    /**
     * Version info of a released package: {"appid", "wgtPath"}; empty when none was released.
     */
    public JSONObject getAppVersionInfo(String appid) {
        JSONObject info = new JSONObject();
        String path = releasedWgt.get(appid);
        if (path != null) {
            try {
                info.put("appid", appid);
                info.put("wgtPath", path);
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    /**
     * Records the package as released when its file exists (code 1), otherwise code -1.
     */
    public void releaseWgtToRunPath(String appid, UniMPReleaseConfiguration configuration, IReleaseCallBack callBack) {
        // This stub never reads the password, so an encrypted package is recorded as it is; the
        // SDK uses the password to decrypt the wgt.
        File file = configuration.wgtPath == null ? null : new File(configuration.wgtPath);
        if (file != null && file.isFile()) {
            releasedWgt.put(appid, file.getPath());
            callBack.onCallBack(1, file.getPath());
        } else {
            callBack.onCallBack(-1, "wgt not found");
        }
    }

    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        if (this.context == null) {
            throw new IllegalStateException("DCUniMPSDK not initialized");
        }
        // Unlike the SDK, which starts the mini program, this stub opens no page or activity.
        // Because of that, the event and capsule callbacks are never called.
        return new RunningUniMP(appid, configuration == null ? null : configuration.path);
    }

    public void startActivityForUniMPTask(String appid, Intent intent) {
        if (context != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * A mini program counted as running from openUniMP until closeUniMP; events sent to it are
     * kept in lastEvent.
     */
    public class RunningUniMP implements IUniMP {
        private final String appid;
        public final String path;
        private boolean running = true;
        public String lastEvent;

        RunningUniMP(String appid, String path) {
            this.appid = appid;
            this.path = path;
        }

        @Override
        public String getAppid() {
            return appid;
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public boolean isRuning() {
            return running;
        }

        @Override
        public boolean closeUniMP() {
            if (!running) {
                return false;
            }
            running = false;
            if (closeCallBack != null) {
                closeCallBack.onClose(appid);
            }
            return true;
        }

        @Override
        public boolean sendUniMPEvent(String event, Object data) {
            lastEvent = event + ":" + data;
            return running;
        }
    }
}
