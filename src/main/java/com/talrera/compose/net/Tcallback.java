/*
 * Turns a Retrofit Callback into a single onCallback(entity, code) call, where code 200 means
 * success and a negative code means failure. Both onResponse and onFailure return without any
 * callback when a LifecycleOwner is set, checkLifecycle is on and the owner's state is below
 * CREATED. onResponse sends non-200 HTTP replies through onFailure and requires the body to be a
 * BaseEntity. It stamps the entity with the Date header, may toast the server message, and maps
 * the entity code to the callback code. Options are set through chaining setters that return this.
 */
package com.talrera.compose.net;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talrera.compose.R;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接口回调
 */
public abstract class Tcallback<T> implements Callback<T> {
    //-1异常  -2数据错误
    public static final int ERROR = -1;
    /**
     * Passed when the entity has no data, and also the ceiling for such codes, so a code of 0 or
     * -1 still arrives as -2.
     */
    public static final int DATA_ERROR = -2;

    public boolean toastEnabled = true; // 是否弹toast
    public Object extra; // 额外参数
    /**
     * Only filters toasts; an ignored code is still passed to onCallback as a negative value. Null
     * ignores none.
     */
    public List<Integer> ignoreCodes; // 忽略的错误码
    public boolean nullDataAccepted = false; // 接受空数据
    public boolean smsToast = false; // 错误码-8时弹toast
    public boolean checkLifecycle = true; // 回调前是否检查lifecycle状态，未达到CREATED则不回调
    /**
     * Null skips the lifecycle check even when checkLifecycle is true.
     */
    public LifecycleOwner lifecycleOwner;


    public Tcallback(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public Tcallback() {
    }

    /**
     * 接受空数据
     */
    public Tcallback<T> acceptNullData(boolean nullDataAccepted) {
        this.nullDataAccepted = nullDataAccepted;
        return this;
    }

    /**
     * 获取额外参数
     */
    public Object getExtra() {
        return extra;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (checkLifecycle && lifecycleOwner != null && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED))
            return;

        LogUtil.dx(String.format("Tcallback 异常信息：%s, 请求的URL：%s", t.getMessage(), call.request().url()));
        // A new empty BaseEntity is cast to T, so T must accept a BaseEntity; the code -1 equals
        // ERROR.
        onCallback((T) new BaseEntity(), -1);
        if (toastEnabled) ToastUtil.show("" + ComposeManager.mContext.getString(R.string.http_network_error));
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (checkLifecycle && lifecycleOwner != null && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED))
            return;

        if (response.code() != HttpURLConnection.HTTP_OK) {
            // This also logs, calls back with -1 and may show the network-error toast.
            onFailure(call, new Throwable("接口非200："));
            return;
        }

        // A null body also fails instanceof, so it ends here with a null entity and ERROR.
        if (!(response.body() instanceof BaseEntity)) {
            onCallback(null, ERROR);
            LogUtil.d(getClass().getSimpleName() + "的泛型T须是BaseEntity");
            return;
        }

        BaseEntity entity = (BaseEntity) response.body();
        if (entity != null && response.headers() != null) {
            entity.date = response.headers().getDate("Date");
        }

        if (entity == null) {
            entity = new BaseEntity();
            entity.code = DATA_ERROR;
            entity.msg = "数据错误";
            if (response.headers() != null)
                entity.date = response.headers().getDate("Date");
        } else {
            if (toastEnabled && entity.code != 200 && !TextUtils.isEmpty(entity.msg)) { //错误弹toast
                final int code = entity.code;
                // Example: code -8 toasts only when smsToast is set, and 302 and 304 never toast.
                if (code != 304 && code != 302 && (code != -8 || code == -8 && smsToast)) {
                    if (ignoreCodes == null || !ignoreCodes.contains(code)) {
                        ToastUtil.show(entity.msg);
                    }
                }
            }
        }

        // Without data, success needs both nullDataAccepted and code 200. Otherwise code 500 gives
        // min(-500, -2) = -500, and code 200 gives -200.
        if (entity.data == null) {
            if (nullDataAccepted && entity.code == 200) {
                onCallback((T) entity, 200);
            } else
                onCallback((T) entity, Math.min(-Math.abs(entity.code), DATA_ERROR));
        } else {
            // Compares the absolute value, so 200 passes as 200 and 404 becomes -404.
            int code = Math.abs(entity.code);
            if (entity.code == 302)
                onCallback((T) entity, -Math.abs(entity.code));
            else
                onCallback((T) entity, code == 200 ? code : -Math.abs(entity.code));
        }
    }

    /**
     * 返回数据处理
     *
     * @param entity
     * @param code   200正确   负数代表错误接口
     */
    public abstract void onCallback(T entity, int code);

    /**
     * 是否弹toast
     */
    public Tcallback<T> showToast(boolean show) {
        this.toastEnabled = show;
        return this;
    }

    /**
     * 忽略这些错误码
     */
    public Tcallback<T> setIgnoreCode(List<Integer> codes) {
        this.ignoreCodes = codes;
        return this;
    }

    public Tcallback<T> setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    /**
     * 错误码-8时弹toast
     */
    public Tcallback<T> showSMSToast(boolean smsToast) {
        this.smsToast = smsToast;
        return this;
    }
}
