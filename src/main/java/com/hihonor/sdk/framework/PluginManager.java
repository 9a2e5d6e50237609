/*
 * Installs a plugin image and loads it into a class loader the host can use. installPlugin
 * compares three versions: the one stored in preferences under "cur_version_of_" plus the name,
 * the one parsed from a matching file name under assets/gcjoint, and a recorded update version. It
 * installs the newest through s_c_gc52 and deletes the previous file. getOrCreateClassLoaderByPath
 * then caches a PackageInfo per path and a PathClassLoader per package, registers the plugin's
 * resources, and passes a newly created loader to the provider proxies registered at that time.
 * All maps and lists here are static, process-wide state.
 */
package com.hihonor.sdk.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;
import com.hihonor.sdk.framework.activity.IPluginActivity;
import com.hihonor.sdk.framework.provider.PluginProxyProvider;
import com.hihonor.sdk.utils.SdkLogUtil;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import s49gmc.s49gmc.shngc.s49gmc.s847gmc.s_c_gc52;
import s49gmc.s49gmc.shngc.s49gmc.s_c_620hnr;
import s49gmc.s49gmc.shngc.s49gmc.s_c_67hnr;
import s49gmc.s49gmc.shngc.s49gmc.s_c_gcgchn;

/**
 *
 * PluginManager is the bridge between the host and plugin
 */
@Keep
public class PluginManager {
    public static final String PLUGIN_NAME = "hihonor_gcjointsdk.img";
    private static final String TAG = "PluginManager";
    /**
     * 当前使用的 ClassLoader
     */
    public static ClassLoader currentClassLoader;

    /**
     * Each loader is stored under two keys: package name plus versionCode (for example "p" and 3
     * give "p3") for an exact match, and package name alone for the latest loaded version, so a
     * new version can detect and replace the old one.
     */
    private static final HashMap<String, ClassLoader> classLoaderMap = new HashMap<>();

    /**
     * Keyed by file path, so each archive is parsed only once.
     */
    public static final ConcurrentHashMap<String, PackageInfo> packageInfoMap = new ConcurrentHashMap<>();

    /**
     * getPluginActivityList returns this list itself, so callers see later add and remove calls.
     */
    private static final ArrayList<IPluginActivity> sInstances = new ArrayList<>();

    /**
     * Proxies are only handed a loader when a new one is created; a proxy added after that does
     * not receive the existing loader.
     */
    private static final ArrayList<PluginProxyProvider> contentProviderProxies = new ArrayList<>();

    /**
     * add
     *
     * @param instance IPluginActivity
     */
    public static void add(IPluginActivity instance) {
        sInstances.add(instance);
    }

    /**
     * remove
     *
     * @param instance IPluginActivity
     */
    public static void remove(IPluginActivity instance) {
        sInstances.remove(instance);
    }

    /**
     * add
     *
     * @param providerProxy PluginProxyProvider
     */
    public static void add(PluginProxyProvider providerProxy) {
        contentProviderProxies.add(providerProxy);
    }

    /**
     * getClassLoader
     *
     * @param context    Context
     * @param pluginName String
     * @return ClassLoader
     */
    public static ClassLoader getClassLoader(Context context, String pluginName) {
        String path = s_c_67hnr.a(context, pluginName);
        return getOrCreateClassLoaderByPath(context, path);
    }

    /**
     * 获取 ClassLoader
     *
     * @param context Context
     * @param path    String
     * @return ClassLoader
     */
    public static ClassLoader getOrCreateClassLoaderByPath(Context context, String path) {
        try {
            PackageInfo packageInfo = getOrCreatePkgInfo(context, path);
            ClassLoader cl = classLoaderMap.get(packageInfo.packageName + packageInfo.versionCode);
            if (cl == null) {
                // A missing exact key but an existing package key means another version was loaded
                // before; LayoutInflater's constructor cache is cleared so views inflated later
                // don't reuse constructors from the old classes.
                ClassLoader oldClassLoader = classLoaderMap.get(packageInfo.packageName);
                if (oldClassLoader != null) {
                    clearLayoutInflateCache();
                    classLoaderMap.remove(packageInfo.packageName);
                }
                // The host's class loader is the parent, so classes not found in the plugin
                // resolve from the host.
                String oDir = context.getDir("lib", Context.MODE_PRIVATE).getCanonicalPath();
                cl = new PathClassLoader(path, oDir, context.getClassLoader());
                classLoaderMap.put(packageInfo.packageName + packageInfo.versionCode, cl);
                classLoaderMap.put(packageInfo.packageName, cl);
                s_c_gc52.a(context, context.getResources(), path);
                // Rewrites the cached PackageInfo so code reading its source dirs sees the plugin
                // path.
                packageInfo.applicationInfo.sourceDir = path;
                packageInfo.applicationInfo.publicSourceDir = path;
                for (PluginProxyProvider provider : contentProviderProxies) {
                    provider.createAndActivateRealContentProvider(cl);
                }
            }
            // Set on both cache hit and miss, so it always holds the loader last returned.
            currentClassLoader = cl;
            return cl;
        } catch (IOException e) {
            // The IOException from getCanonicalPath is rethrown as is, unwrapped, even though this
            // method declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    /**
     * getOrCreatePkgInfo
     *
     * @param context Context
     * @param path    String
     * @return PackageInfo
     */
    public static PackageInfo getOrCreatePkgInfo(Context context, String path) {
        PackageInfo pkgInfo = packageInfoMap.get(path);
        if (pkgInfo == null) {
            // A null result throws instead of being cached, so a later call tries again.
            pkgInfo = s_c_620hnr.a(context, path, PackageManager.GET_ACTIVITIES);
            if (pkgInfo == null) {
                throw new RuntimeException("Get Package Info Failed!");
            }
            packageInfoMap.put(path, pkgInfo);
        }
        return pkgInfo;
    }

    /**
     * installPlugin
     *
     * @param context    Context
     * @param name       String
     * @param apkName    String
     * @param isUpdating boolean
     * @return 2 when installed, 1 when already installed, 0 on failure
     */
    public static synchronized int installPlugin(Context context, String name, String apkName, boolean isUpdating) {
        long start = System.currentTimeMillis();
        Pattern pt = s_c_67hnr.a(name);
        String[] apkFileToInstall = null;
        String assertsName = null;
        String assertVersionName = null;
        // An explicit apkName is kept only if it can be opened under assets/gcjoint; otherwise it
        // is cleared and the whole directory is listed instead.
        if (!TextUtils.isEmpty(apkName)) {
            try {
                context.getAssets().open("gcjoint" + File.separator + apkName);
            } catch (IOException e) {
                apkName = null;
                SdkLogUtil.e("PluginLoader", "installPlugin exception:" + e.getMessage());
            }
            if (!TextUtils.isEmpty(apkName)) {
                apkFileToInstall = new String[1];
                apkFileToInstall[0] = apkName;
            }
        }
        try {
            if (apkFileToInstall == null) {
                apkFileToInstall = context.getAssets().list("gcjoint");
            }
        } catch (IOException e) {
            SdkLogUtil.e("PluginLoader", "installPlugin error 2 " + e.getMessage());
        }
        if (apkFileToInstall != null) {
            // The first matching name wins; group 2 is later passed to Integer.parseInt, so it
            // must hold a decimal int.
            for (String tempApkName : apkFileToInstall) {
                Matcher mc = pt.matcher(tempApkName);
                if (mc.matches()) {
                    assertsName = mc.group(0);
                    assertVersionName = mc.group(2);
                    break;
                }
            }
        }
        boolean success = true;
        // Integer.MIN_VALUE marks "no version" for all three values. With no asset version and no
        // stored current version there is nothing to install or run, so it throws.
        int curVersion = s_c_gcgchn.a(context).a.getInt("cur_version_of_" + name, Integer.MIN_VALUE);
        int assertVersion = Integer.MIN_VALUE;
        if (assertVersionName != null) {
            assertVersion = Integer.parseInt(assertVersionName);
        } else if (Integer.MIN_VALUE == curVersion) {
            throw new RuntimeException("请检查 apk assets/nearme目录下是否正确放置了oppo_game_service_xxx.so包。");
        }

        int updateVersion = s_c_gcgchn.a(context).a.getInt("update_version_of_" + name, Integer.MIN_VALUE);
        String updatePluginPath = s_c_67hnr.c(context, name, updateVersion);
        // An update whose file no longer exists is dropped so it cannot win the comparison below;
        // an empty path is left as is.
        if (!TextUtils.isEmpty(updatePluginPath) && !new File(updatePluginPath).exists()) {
            updateVersion = Integer.MIN_VALUE;
        }
        int status;
        // Examples: cur 5, asset 6, update 7 takes the update branch; cur 5, asset 6, no update
        // takes the asset branch; cur 7, asset 6, update 7 returns 1. If asset and update are
        // equal and above cur, the asset branch runs because the test is strictly less than.
        if (updateVersion > curVersion || assertVersion > curVersion) {
            if (assertVersion < updateVersion) {
                SdkLogUtil.d("PluginLoader", "installPlugin from update curVersion = " + curVersion
                        + " updateVersion = " + updateVersion);
                String updatePluginFilePath = s_c_67hnr.c(context, name, updateVersion);
                if (new File(updatePluginFilePath).exists()) {
                    try {
                        String apkPath = s_c_67hnr.a(context, name, curVersion);
                        // The second, six-argument call runs only when this call returns false,
                        // and its result decides success; a true result here leaves success true.
                        if (!s49gmc.s49gmc.shngc.s49gmc.s_c_gc52.a(context, apkPath, updatePluginFilePath)) {
                            apkPath = s_c_67hnr.a(context, name, updateVersion);
                            success = s49gmc.s49gmc.shngc.s49gmc.s_c_gc52.a(context, apkPath, updatePluginFilePath,
                                    name, updateVersion, true);
                        }
                    } catch (IOException e) {
                        SdkLogUtil.e("PluginLoader", "updatePlugin exception:" + e.getMessage());
                        success = false;
                    }
                } else {
                    success = false;
                }
            } else {
                SdkLogUtil.d("PluginLoader", "installPlugin from assert curVersion = " + curVersion
                        + " assertVersion = " + assertVersion);
                // Reaching here with no matching asset name means only the update version beat
                // cur, yet the asset branch was chosen.
                if (TextUtils.isEmpty(assertsName)) {
                    throw new RuntimeException("make sure there is ${pluginName}_xxx.img in assets/gcjoint");
                }
                success = s49gmc.s49gmc.shngc.s49gmc.s_c_gc52.a(context, assertsName, name, curVersion,
                        assertVersion, isUpdating);
            }
            // On success the file for the previous version is deleted, unless none was recorded. A
            // failure to resolve its path is only logged and does not change the status of 2.
            if (success) {
                if (Integer.MIN_VALUE != curVersion) {
                    try {
                        String path = s_c_67hnr.a(context, name, curVersion);
                        new File(path).delete();
                    } catch (IOException e) {
                        SdkLogUtil.e("PluginLoader", "delete exception:" + e.getMessage());
                    }
                }
                status = 2;
            } else {
                status = 0;
            }
        } else {
            SdkLogUtil.d("PluginLoader", "installPlugin already installed curVersion = " + curVersion);
            status = 1;
        }
        SdkLogUtil.d("PluginLoader",
                "installPlugin status = " + status + " time cost is = " + (System.currentTimeMillis() - start));
        return status;
    }

    /**
     * loadApkResource
     *
     * @param context Context
     * @param path    String
     */
    public static void loadApkResource(Context context, String path) {
        // Unlike loadResource, exceptions from here reach the caller.
        s_c_gc52.a(context, context.getResources(), path);
    }

    /**
     * loadResource
     *
     * @param context    Context
     * @param pluginName String
     */
    public static void loadResource(Context context, String pluginName) {
        // Any Throwable, including errors from path lookup, is logged and swallowed, so the caller
        // cannot tell whether resources were added.
        try {
            String path = s_c_67hnr.a(context, pluginName);
            s_c_gc52.a(context, context.getResources(), path);
        } catch (Throwable th) {
            SdkLogUtil.e(TAG, "loadResource exception:" + th.getMessage());
        }
    }

    /**
     * clearLayoutInflateCache
     *
     * @return boolean
     */
    @SuppressLint("SoonBlockedPrivateApi")
    private static boolean clearLayoutInflateCache() {
        try {
            // Reads LayoutInflater's private static cache by reflection; a missing or inaccessible
            // field is logged and yields false, which the caller here ignores.
            Field field = LayoutInflater.class.getDeclaredField("sConstructorMap");
            field.setAccessible(true);
            Map<String, Constructor<? extends View>> map = (HashMap<String, Constructor<? extends View>>) field.get(null);
            map.clear();
            return true;
        } catch (Exception e) {
            SdkLogUtil.e(TAG, "clearLayoutInflateCache exception:" + e.getMessage());
        }
        return false;
    }

    /**
     * getPluginActivityList
     *
     * @return List<IPluginActivity>
     */
    public static List<IPluginActivity> getPluginActivityList() {
        return sInstances;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged;
        // the declared RuntimeException is never returned, which lets callers write "throw
        // sneakyThrow(e)".
        throw (T) throwable;
    }


}
