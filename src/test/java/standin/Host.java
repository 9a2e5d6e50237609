package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests and the start share: settings pointed at the stand-ins, the looper, the screen. */
public final class Host {
    /**
     * Only static helpers: never instantiated.
     */
    private Host() {}

    /** Points the manifest's server settings (the app's, the mini-program package's, the pay plugin's) at the game server stand-in on 127.0.0.1. */
    public static void pointAt(GameServer server) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // A package with no meta-data has a null bundle, so one is created before anything is put
        // in it.
        if (info.applicationInfo.metaData == null) info.applicationInfo.metaData = new Bundle();
        Bundle meta = info.applicationInfo.metaData;
        meta.putString("BASE_URL", server.url());
        meta.putString("PHP_URL", server.url());
        meta.putString("RELEASE_H5_URL", server.url() + "h5/view?name=app.html");
        meta.putString("GRAY_H5_URL", server.url() + "h5/view?name=app_pre.html");
        meta.putString("KUAISHOU_OPEN_URL", server.url());
        meta.putString("MINI_WGT", server.url() + "download/index/anchor");
        meta.putString("VALBEDOR_PAY_URL", server.url());
        // the native module read the settings when the Application started: read them again
        com.dorsavik.mnshop.base.AppConfig.switchEnvironment();
        com.dorsavik.mnshop.base.App.buildRetrofits();
    }

    /** Points the bug reporter's setting (ZENTAO_URL) at the bug tracker stand-in. */
    public static void pointAt(ZentaoServer zentao) {
        Application app = RuntimeEnvironment.getApplication();
        // Here the meta-data bundle is used as it is, with no null check.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("ZENTAO_URL", zentao.url());
    }

    /**
     * Empties a process-wide singleton (a static field of a class) or a field of one, as a fresh
     * process has it: Robolectric keeps statics for the whole run, and screens earlier tests left
     * open stay subscribed to them.
     */
    public static void fresh(Object owner, String field) {
        try {
            // A Class means a static field of that class; any other object means a field declared
            // on that object's own class.
            boolean isStatic = owner instanceof Class;
            // getDeclaredField looks only at that exact class, so a field inherited from a
            // superclass is not found and the call throws.
            Field f = (isStatic ? (Class<?>) owner : owner.getClass()).getDeclaredField(field);
            f.setAccessible(true);
            Class<?> type = f.getType();
            // For a primitive type, a one-element array holds the type's default; for example a
            // long field becomes 0L and a boolean false, after the value is boxed and then unboxed
            // by set. Any reference field becomes null.
            f.set(isStatic ? null : owner, type.isPrimitive() ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0) : null);
        } catch (ReflectiveOperationException e) {
            // A field that is missing or cannot be set fails the test at once instead of being
            // skipped.
            throw new IllegalStateException(e);
        }
    }

    /** Lets background work and the main looper run for the given time; the looper's clock keeps real time. */
    public static void run(long millis) {
        long start = System.currentTimeMillis(), last = start;
        // One idle first runs whatever is already due, even when millis is 0.
        shadowOf(Looper.getMainLooper()).idle();
        while (last - start < millis) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            long now = System.currentTimeMillis();
            // The looper moves forward by the real time that passed, so delays posted on it line
            // up with background threads that use the wall clock; run(800) takes about 80 rounds
            // of 10 ms.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last));
            last = now;
        }
    }

    /** As run, with the looper's clock five times faster than real time (a server polled every few seconds). */
    public static void fast(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            // Each round moves the looper 100 ms for about 20 ms of sleep, so fast(300) moves it
            // roughly 1.5 s; do-while gives at least one round even for 0.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Permission requests already answered, by identity, so calling again for the same last
     * request does not answer it twice.
     */
    private static final java.util.Set<Object> ANSWERED =
            java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** Grants the permissions the activity asked for last, as a user would, and lets it go on. */
    public static void grantAsked(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Nothing was asked, or this request has been answered already: nothing to do.
        if (asked == null || !ANSWERED.add(asked)) return;
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission reads as
        // granted.
        int[] granted = new int[asked.requestedPermissions.length];
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Time for whatever the activity does once it has the permissions.
        run(500);
    }

    /** Starts the activity the given one started last, or returns null. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // No started activity, or an implicit intent with no component, gives null instead of an
        // error.
        if (next == null || next.getComponent() == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // setup takes the activity through create, start and resume with the intent it was
            // started with.
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Root views of every window on screen (activities and dialogs), bottom first. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // The global window list is copied so that reordering it does not touch
            // WindowManagerGlobal's own list.
            List<View> out = new ArrayList<>((List<View>) views.get(instance));
            // a device draws an activity's own window under its dialogs, also under one shown in its onCreate (added first)
            for (int i = 0; i < out.size(); i++) {
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) out.get(i).getLayoutParams();
                if (p.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) continue;
                for (int j = 0; j < i; j++) {
                    if (((WindowManager.LayoutParams) out.get(j).getLayoutParams()).token == p.token) {
                        out.add(j, out.remove(i));
                        break;
                    }
                }
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts the shown windows hold, in view order. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        // Windows are walked bottom first, so texts in the top window come last.
        for (View root : windows()) collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view hides its whole subtree as well.
        if (v.getVisibility() != View.VISIBLE) return;
        // A WebView's content is not walked; it is listed as one placeholder with its url.
        if (v instanceof android.webkit.WebView) out.add("[web page " + ((android.webkit.WebView) v).getUrl() + "]");
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /**
     * Clicks the top-most shown view whose text is exactly the given one; "@name" taps, as a finger does, the one whose
     * id is that name. False if none.
     */
    public static boolean click(String text) {
        List<View> roots = windows();
        // Searching from the top window down means a dialog's button wins over a same-named view
        // under it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            if (v != null) {
                // "@name" sends touch events, so touch listeners run; plain text calls
                // performClick.
                if (text.startsWith("@")) tap(v);
                else v.performClick();
                return true;
            }
        }
        return false;
    }

    /** A finger's tap on the middle of the view: a down and an up event through its window. */
    public static void tap(View v) {
        int[] at = new int[2], root = new int[2];
        v.getLocationOnScreen(at);
        v.getRootView().getLocationOnScreen(root);
        // The centre of the view in its root view's coordinates, which is the space in which the
        // root dispatches touch events.
        float x = at[0] - root[0] + v.getWidth() / 2f, y = at[1] - root[1] + v.getHeight() / 2f;
        // Down and up share one time, making a tap with no duration.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // An id whose top byte is zero, such as a generated one, has no resource name, so it is
        // ruled out before getResourceEntryName. For text, String.valueOf turns a null text into
        // "null".
        if (text.startsWith("@") ? v.getId() != View.NO_ID && v.getId() >>> 24 != 0 && text.substring(1).equals(v.getResources().getResourceEntryName(v.getId()))
                : v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Depth first: the first match in child order is returned.
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
