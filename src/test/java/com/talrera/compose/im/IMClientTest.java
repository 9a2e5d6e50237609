/*
 * Runs IMClient end to end through ComposeManager against a local ImServer, with Handler and User
 * registered by class name the way the app registers its own classes. Each test starts a fresh
 * server that knows session "sid-1", injects its host, port and the two class names, then starts
 * the client. It polls with until for the connection, for frames the server received, and for what
 * reached Handler's lists or the Events subscriber on the default EventBus. The IMClient
 * singleton, its lock, User.sid, Handler's static lists and the bus registration are shared by all
 * tests, so setUp and tearDown reset every one of them.
 */
package com.talrera.compose.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dorsavik.mnshop.bean.NextUserRecvIq;
import com.dorsavik.mnshop.bean.PkGameRestoreIq;
import com.talrera.compose.bean.IMSignalInfo;
import com.talrera.compose.bean.Lock;
import com.talrera.compose.bean.LogInfo;
import com.talrera.compose.main.ComposeManager;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.ImServer;

/** IM over Netty against the IM server stand-in, registered as the app registers its own handler and user class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IMClientTest {

    /** The app's handler (MyIMReceiverHandler) in small: records what reaches it. */
    public static class Handler extends IMReceiverHandler {
        /**
         * Static because the IM layer builds its handler from the class name given to injectIM, so
         * tests can only read results through the class. Holds each string passed to
         * handleMsgReceived, in arrival order; setUp clears it.
         */
        static final List<String> messages = new CopyOnWriteArrayList<>();
        /**
         * Every line the client handed to handleCustomMsgReceived, in order;
         * framesLinesAcrossAndWithinWrites compares it to the exact list of framed lines.
         */
        static final List<String> custom = new CopyOnWriteArrayList<>();

        @Override
        public void handleMsgReceived(String msg) {
            messages.add(msg);
        }

        @Override
        public void handleCustomMsgReceived(String msg) {
            custom.add(msg);
        }
    }

    /** The app's user class (Account) in small: the static session reads IMClient makes. */
    public static class User {
        /**
         * Volatile so a session written by the test thread is seen by IM threads reading curSid;
         * set to "sid-1" in setUp, "sid-2" before restartIM, null in tearDown.
         */
        static volatile String sid;

        /**
         * The session the client logs in with; server.logins records it, and the restart test
         * shows it is read again on each new connection.
         */
        public static String curSid() {
            return sid;
        }

        /**
         * The fixed uid shows up in outgoing frames as from="42@mk", which the ping check relies
         * on.
         */
        public static String curUid() {
            return "42";
        }

        public static boolean isUseNewStream() {
            return false;
        }
    }

    /** Collects what the IM layer posts on EventBus. */
    public static class Events {
        /**
         * Every event posted to the default bus while this object is registered, LogInfo lines
         * included, in post order.
         */
        final List<Object> got = new CopyOnWriteArrayList<>();

        /**
         * The Object parameter makes this subscriber receive events of every type posted on the
         * bus.
         */
        public void onEvent(Object event) {
            got.add(event);
        }

        <T> T first(Class<T> type) {
            // Returns the earliest event of the type, or null; tests poll for non-null to wait for
            // an event.
            for (Object o : got) if (type.isInstance(o)) return type.cast(o);
            return null;
        }
    }

    /**
     * A new server per test, so logins, received frames and the connection count start from zero.
     */
    private ImServer server;
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        Handler.messages.clear();
        Handler.custom.clear();
        // IMClient is a singleton, so unregister and clearing ctx drop whatever the previous test
        // left behind before injectIM runs again.
        IMClient.getIns().unregister();
        IMClient.getIns().ctx = null;
        ComposeManager.mContext = RuntimeEnvironment.getApplication();
        // Registered before the client starts so the connect signal (type 2) is captured.
        EventBus.getDefault().register(events);
        server = new ImServer().start();
        // The session given to the server and the one User reports must match for the first login
        // to carry a session the server knows.
        server.sessions.add("sid-1");
        User.sid = "sid-1";
        ComposeManager.injectIM(server.host(), server.port(), Handler.class.getName(), User.class.getName());
    }

    @After
    public void tearDown() {
        User.sid = null;
        // Clears the lock bound by the reconnect test before disconnecting, so later tests start
        // unlocked.
        IMClient.getIns().bindLock(null);
        IMClient.getIns().disconnect();
        IMClient.getIns().unregister();
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void logsInPingsOnIdleAndHandsOnMessages() {
        // One idle second, so idle pings come fast enough for the test to count three within the
        // until timeout.
        IMClient.getIns().setAllIdleTime(1);
        ComposeManager.startIM();
        until(() -> IMClient.getIns().isIMConnected());
        assertEquals("sid-1", server.logins.get(0));
        // The first IMSignalInfo posted after connecting has type 2.
        assertEquals(2, events.first(IMSignalInfo.class).type);
        // the ping after the stream opened, then one for each idle second
        until(() -> count("urn:xmpp:ping") >= 3);
        // The client's ping is an iq of type set from the uid User reports.
        assertTrue(server.received.stream().anyMatch(l -> l.contains("from=\"42@mk\"") && l.contains("type=\"set\"")));

        // A server-initiated ping must be answered with a result carrying the same id, "srv-1".
        server.ping("srv-1");
        until(() -> server.received.stream().anyMatch(l -> l.contains("id=\"srv-1\"") && l.contains("type=\"result\"")));

        // Two iqs whose query namespaces map to beans, a chat message with an escaped ampersand,
        // and an element with no special meaning.
        server.send("<iq type=\"set\" id=\"n1\" roomid=\"r7\"><query xmlns=\"jabber:iq:doll:nextUser\"><req>1</req><roomId>r7</roomId></query></iq>");
        server.send("<iq type=\"set\" id=\"p1\"><query xmlns=\"jabber:iq:doll:restorePKGame\"><restoreGame flow=\"f9\"/></query></iq>");
        server.send("<message type=\"chat\" from=\"1@mk\" to=\"42@mk\"><body>hi &amp; bye</body></message>");
        server.send("<notice>custom</notice>");
        until(() -> events.first(PkGameRestoreIq.class) != null && !Handler.custom.isEmpty());
        // The roomid attribute on the iq and the roomId child of the query both decode to "r7";
        // req decodes as the int 1.
        NextUserRecvIq next = events.first(NextUserRecvIq.class);
        assertEquals("r7", next.roomid);
        assertEquals("r7", next.query.roomId);
        assertEquals(1, next.query.req);
        assertEquals("f9", events.first(PkGameRestoreIq.class).restoreGame.flow);
        // The chat frame reaches handleMsgReceived byte for byte, with &amp; still escaped.
        assertEquals("<message type=\"chat\" from=\"1@mk\" to=\"42@mk\"><body>hi &amp; bye</body></message>", Handler.messages.get(0));
        assertEquals("<notice>custom</notice>", Handler.custom.get(0));

        // sendMessage reports true while connected, and the server receives exactly that line.
        assertTrue(IMClient.getIns().sendMessage("<iq type=\"get\" id=\"c1\"/>"));
        until(() -> server.received.contains("<iq type=\"get\" id=\"c1\"/>"));
    }

    @Test
    public void framesLinesAcrossAndWithinWrites() {
        ComposeManager.startIM();
        until(() -> IMClient.getIns().isIMConnected());
        // The first write ends mid-tag; the client must hold that partial line until the next
        // write completes it.
        server.sendRaw("<a>one</a");
        server.sendRaw(">\n<b>two</b>\r\n<c>three</c>\n");
        until(() -> Handler.custom.size() >= 3);
        // Both \n and \r\n end a line, and neither terminator is left in the strings handed on.
        assertEquals(List.of("<a>one</a>", "<b>two</b>", "<c>three</c>"), Handler.custom);
    }

    @Test
    public void reconnectsAfterDropNetworkChangeAndRestart() {
        ComposeManager.startIM();
        until(() -> IMClient.getIns().isIMConnected());

        // the server drops the connection: the client comes back at once with its session
        server.drop();
        // Two logins: the first connection and the one made right after the drop.
        until(() -> server.logins.size() == 2);

        // the network goes away, then comes back: the network broadcast reconnects
        setNetwork(false);
        server.drop();
        sleep(800);
        // Still two connections after 800 ms: with no active network the client does not dial
        // after the drop.
        assertEquals(2, server.connections());
        // The network is marked up, but no broadcast is sent yet, so nothing reconnects here.
        setNetwork(true);
        // while a quiet login holds the lock, a network change does not reconnect
        Lock lock = new Lock();
        lock.locking = true;
        IMClient.getIns().bindLock(lock);
        networkChanged();
        sleep(800);
        // The broadcast arrived while lock.locking was true, and the connection count did not
        // move.
        assertEquals(2, server.connections());
        lock.locking = false;
        networkChanged();
        // Unlocked, the same broadcast brings the third login.
        until(() -> server.logins.size() == 3 && IMClient.getIns().isIMConnected());

        // restartIM: a new connection with the session read again from the user class
        server.sessions.add("sid-2");
        User.sid = "sid-2";
        ComposeManager.restartIM(lock);
        until(() -> server.logins.contains("sid-2") && IMClient.getIns().isIMConnected());
        // Four connections in all: the first, after the drop, after the network change, after
        // restartIM.
        assertEquals(4, server.connections());
    }

    @Test
    public void decodesIqsByNamespaceAndPostsServerSignals() {
        // channelRead0 is called directly with a null context; these frames are decoded without
        // touching the channel.
        Handler handler = new Handler();
        // the namespace ends at its quote even when more attributes follow it
        handler.channelRead0(null, "<iq type=\"set\" id=\"n2\" roomid=\"r8\"><query xmlns=\"jabber:iq:doll:nextUser\" type=\"x\"><roomId>r8</roomId></query></iq>");
        assertEquals("r8", events.first(NextUserRecvIq.class).query.roomId);
        // a namespace without a mapping, and a ping result, post nothing and reach no handler method
        handler.channelRead0(null, "<iq type=\"set\"><query xmlns=\"jabber:iq:doll:unknown\"><a/></query></iq>");
        handler.channelRead0(null, "<iq from=\"ping.mk\" to=\"42@mk\" id=\"9\" type=\"result\"><ping xmlns=\"urn:xmpp:ping\"/></iq>");
        // Only one non-log event: the NextUserRecvIq from the first frame.
        assertEquals(1, events.got.stream().filter(e -> !(e instanceof LogInfo)).count());  // LogUtil.dx posts its lines too
        assertTrue(Handler.custom.isEmpty() && Handler.messages.isEmpty());
        // server signals: kicked by another login, multi-client login, invalid session
        handler.channelRead0(null, "<iq type=\"set\"><query xmlns=\"jabber:iq:accountConflict\"/></iq>");
        handler.channelRead0(null, "<iq type=\"set\"><query xmlns=\"jabber:iq:multiClientLogin\"/></iq>");
        handler.channelRead0(null, "<stream:error>sessionId is invalid</stream:error>");
        List<Integer> signals = new java.util.ArrayList<>();
        for (Object o : events.got) if (o instanceof IMSignalInfo) signals.add(((IMSignalInfo) o).type);
        // Posted in frame order, accountConflict gives 0, multiClientLogin gives 4, and the
        // invalid-session stream error gives 1.
        assertEquals(List.of(0, 4, 1), signals);
    }

    /**
     * How many received lines contain the text, e.g. the number of ping frames for
     * "urn:xmpp:ping".
     */
    private int count(String part) {
        return (int) server.received.stream().filter(l -> l.contains(part)).count();
    }

    /**
     * Sets the shadow's active network: WIFI, available, with connected state and flag following
     * the argument.
     */
    private static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    /**
     * Sends the connectivity broadcast, then idles the main looper so receivers registered there
     * run before this returns.
     */
    private static void networkChanged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 50 ms for up to 10 seconds, advancing the paused main looper 50 ms each round so
     * posted and delayed tasks run, and sleeping so network threads can progress.
     */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(50);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }
}
