/*
 * Runs the app under Robolectric for a manual look at its screens. It applies the screen
 * qualifiers, starts GameServer and ZentaoServer and points Host at both, then opens the chosen
 * activity, either through a static Companion's start(Context) or by building it directly. After
 * each step Host runs the looper for 2500 ms, and show follows every activity started in turn and
 * prints the visible texts. Each entry of the click property is then clicked in order. Finally
 * every window is drawn into target/start.png and both servers are stopped.
 */
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import standin.GameServer;
import standin.Host;
import standin.ZentaoServer;

/**
 * The start: the real Application and an activity (the launcher unless -Dactivity=...) under Robolectric, with the
 * stand-in servers running; -Dclick="text,@id" clicks those texts (or taps the views of those id names) in turn, on a
 * screen of -Dqualifiers (Robolectric's default 320x470 unless given). Prints what the screen shows and saves
 * target/start.png.   mvn -q test -Dtest=Start [-Dactivity=com.x.YActivity] [-Dclick=同意,@iv_play] [-Dqualifiers=w393dp-h851dp]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Must come before any activity is built, since the qualifiers fix the configuration the
        // views inflate with.
        if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        GameServer server = new GameServer().start();
        ZentaoServer zentao = new ZentaoServer();
        // Both servers are registered before the activity exists, so work it starts on creation
        // already goes to them.
        Host.pointAt(server);
        Host.pointAt(zentao);
        String name = System.getProperty("activity", "com.zalnelin.quzhua.moudle.login.WelcomeActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity;
        try { // an activity that fetches its data and opens itself through its start(context) (CollectCardActivity)
            Object companion = cls.getField("Companion").get(null);
            Method start = companion.getClass().getMethod("start", Context.class);
            // This plain Activity only serves as the Context handed to start; show picks up the
            // activity start launches through Host.follow.
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            start.invoke(companion, activity);
        } catch (NoSuchFieldException | NoSuchMethodException e) {
            // Only a missing Companion field or start method falls back to building the class
            // directly; other reflective failures, such as an exception thrown inside start,
            // propagate and fail the run.
            activity = Robolectric.buildActivity(cls).setup().get();
        }
        Host.run(2500);
        activity = show(activity);
        // A missing click property gives one empty string, which the next line skips. "a,@b" gives
        // two clicks in that order.
        for (String text : System.getProperty("click", "").split(",")) {
            if (text.isEmpty()) continue;
            // A text not on screen is reported but does not stop the run, so later clicks and the
            // screenshot still happen.
            System.out.println("== click \"" + text + "\": " + (Host.click(text) ? "done" : "not on screen"));
            Host.run(2500);
            activity = show(activity);
        }
        screenshot(activity);
        server.stop();
        zentao.stop();
    }

    /** Follows the activities started in turn (granting the permissions they ask), then prints the screen. */
    private static Activity show(Activity activity) {
        Host.grantAsked(activity);
        // Each followed activity becomes the current one and gets its own looper time and
        // permission grant. The loop ends when Host.follow returns null.
        for (Activity next = Host.follow(activity); next != null; next = Host.follow(next)) {
            activity = next;
            Host.run(2500);
            Host.grantAsked(activity);
        }
        // The finishing mark shows when the last activity has already called finish and another
        // screen is expected.
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        for (String t : Host.texts()) System.out.println("   " + t);
        return activity;
    }

    private static void screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, which a decor view that was never
        // laid out would report.
        int w = Math.max(1, decor.getWidth()), h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Each root is drawn translated to its position on screen, in list order, so later roots
        // paint over earlier ones.
        List<View> windows = Host.windows();
        for (View root : windows) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // directory does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/start.png (" + w + "x" + h + ")");
    }
}
