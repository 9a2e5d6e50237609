/*
 * Static helpers with no shared state: public fields to a request map by reflection, manifest
 * meta-data, immersive window flags, random strings, network checks and the local IPv4 address,
 * PNG bytes from a bitmap, and a Glide bitmap download reported through DownOnlyListener. On null
 * input or a failed lookup most of them return an empty map, an empty string or false rather than
 * throwing.
 */
package com.talrera.compose.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talrera.compose.anotation.IgnoreField;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/**
 * 通用工具
 */
public class LUtils {

    /**
     * 继续下一步（参数为上一步得到的值，如设备标识、链接）
     */
    public interface DoNextListener {
        void doNext(String value);
    }

    /**
     * 仅下载位图的回调
     */
    public interface DownOnlyListener {
        void success(Bitmap resource);

        void failed(Drawable placeHolder);
    }

    /**
     * 对象的 public 字段转成请求参数：跳过 @IgnoreField、静态字段和 null 值
     */
    public static HashMap<String, String> toMap(Object object) {
        // Uses getFields, so only public fields are read, inherited ones included. Values are
        // stored with toString, e.g. an int field count = 3 gives "count" to "3". A null object
        // gives an empty map, and a field that cannot be read is skipped.
        HashMap<String, String> map = new HashMap<>();
        if (object == null) return map;
        for (Field field : object.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(IgnoreField.class)) {
                continue;
            }
            try {
                Object value = field.get(object);
                if (value != null) {
                    map.put(field.getName(), value.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 读取 application 的 meta-data，没有时返回 ""
     */
    public static String getMetaValue(Context context, String key) {
        // Any value type is accepted and turned into text with toString, so an integer entry 10
        // comes back as "10". Null input, a missing key or missing meta-data all give an empty
        // string.
        if (context == null || key == null) return "";
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(key);
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 隐藏虚拟导航栏（沉浸式）
     */
    public static void hideNavigationBar(Window window) {
        if (window == null) return;
        View decorView = window.getDecorView();
        // HIDE_NAVIGATION hides the bar, and IMMERSIVE_STICKY lets a swipe show it briefly before
        // it hides again. The LAYOUT flags lay content out as if the bar were hidden, so it does
        // not jump when the bar appears.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * 指定长度的随机字母数字串
     */
    public static String getRandomCharAndNum(int length) {
        // Each of the length characters is drawn uniformly from 62 letters and digits. Length 0
        // gives an empty string, and a negative length throws from the StringBuilder constructor.
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        return isNetAvailable(context, false);
    }

    /**
     * 是否有网络；connected 为 true 时要求已连接，否则连接中也算
     */
    public static boolean isNetAvailable(Context context, boolean connected) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) return false;
        return connected ? info.isConnected() : info.isConnectedOrConnecting();
    }

    /**
     * 本机 IPv4 地址：优先 WiFi 地址，否则取第一个非回环地址
     */
    public static String getIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo() != null) {
                // The Wi-Fi address is an int whose lowest byte is printed first and highest byte
                // last. A value of 0 means no address and falls through to the interface scan.
                int ip = wifiManager.getConnectionInfo().getIpAddress();
                if (ip != 0) {
                    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
                }
            }
            // Otherwise the first non-loopback IPv4 address in interface enumeration order is
            // returned. A null context or any error is caught and gives an empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 位图转 PNG 字节（分享缩略图）
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. The bitmap is recycled only
        // after compressing, and must not be used again when needRecycle is true.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 为富文本下载图片，结果通过回调返回；失败时给一个灰色占位图
     */
    public static void loadOnlyForHtmlSupport(Context context, String url, DownOnlyListener callback) {
        // dontAnimate skips Glide's transition and fitCenter scales the bitmap, and the request
        // follows the lifecycle Glide ties to context. When callback is null the result is
        // dropped.
        RequestOptions options = new RequestOptions().dontAnimate();
        Glide.with(context).asBitmap().load(url).fitCenter().apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    // A failure without an error drawable still hands the callback a light gray
                    // placeholder.
                    callback.failed(errorDrawable != null ? errorDrawable : new ColorDrawable(Color.LTGRAY));
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.success(resource);
                }
            }
        });
    }
}
