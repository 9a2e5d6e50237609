/*
 * IMClient keeps one long-lived Netty TCP connection to an IM server and runs each connection
 * attempt on a dedicated "im" HandlerThread. registerIM stores the server address, the handler and
 * user class names and an optional protobuf prototype, then listens for connectivity broadcasts.
 * start resolves the session id and posts run, which builds either a protobuf varint-framed
 * pipeline or a newline-delimited string pipeline, then blocks until the channel closes. A close
 * fires closeListener, which schedules run again, and failed connects retry after a delay.
 * disconnect detaches that listener and clears mChannel so that no retry follows. Outgoing
 * messages go through whichever receiver handler the last run created.
 */
package com.talrera.compose.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.google.protobuf.MessageLite;
import com.talrera.compose.anotation.Singleton;
import com.talrera.compose.bean.InactiveInfo;
import com.talrera.compose.bean.Lock;
import com.talrera.compose.google.GoogleHelper;
import com.talrera.compose.huawei.HwHelper;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.Delimiters;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.FutureListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.channels.UnresolvedAddressException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class IMClient implements Runnable, IIMService {
    /**
     * Volatile so that the double-checked locking in getIns never publishes a half-built instance.
     */
    private static volatile IMClient INSTANCE;
    /**
     * HOST and PORT are static, so the values set by registerIM apply to every IMClient instance.
     */
    private static String HOST = "203.0.113.10";
    private static int PORT = 8993;
    private String mSid;
    private String userId;
    private Channel mChannel;
    private Handler handler;
    private HandlerThread handlerThread;
    private ConnectReceiver receiver;
    public Context ctx;
    private IMReceiverHandler imHandler;
    private IMProtobufReceiverHandler imProtobufHandler;
    public String userClassName = "";

    /**
     * Read from the user class in start and injected into the string handler; the protobuf path
     * ignores it.
     */
    private boolean useNewStream;
    /**
     * A non-null prototype selects the protobuf pipeline in run and also serves as the
     * ProtobufDecoder's message type; null selects the string pipeline.
     */
    private MessageLite messageLite;
    /**
     * Backoff for unresolved addresses: each failure adds INCREMENT to mRetryDelay, so 10000
     * becomes 20000 and then 30000 ms, and connectListener resets it to 10000 when a connect
     * succeeds.
     */
    private final long INCREMENT = 10000L;
    private long mRetryDelay = 10000;
    /**
     * Fixed 2000 ms delay used for every other connect failure.
     */
    private final long mRetryConnectDelay = 2000;
    /**
     * Fully qualified name of the handler class that run instantiates by reflection.
     */
    private String msgHandlerClass = "";
    /**
     * While the bound lock reports locking, the connectivity receiver skips reconnecting.
     */
    private volatile Lock lock = null;
    /**
     * The flags here are written by run, connectListener and the handlers, and isNeedReconnect
     * reads them.
     */
    public volatile InactiveInfo inactiveInfo;

    /**
     * The constructor is public, so this accessor only guarantees a single shared instance for
     * callers that go through it.
     */
    @Singleton
    public static IMClient getIns() {
        if (INSTANCE == null) {
            synchronized (IMClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new IMClient();
                }
            }
        }
        return INSTANCE;
    }

    public IMClient() {
        inactiveInfo = new InactiveInfo();
    }

    /**
     * This only records the configuration and registers the receiver; no connection is made until
     * start is called.
     */
    @Override
    public void registerIM(Context context, String imServer, int imPort, String imMsgHandlerClass, String imUserClass, MessageLite message) {
        HOST = imServer;
        PORT = imPort;
        msgHandlerClass = imMsgHandlerClass;
        userClassName = imUserClass;
        messageLite = message;
        registerReceiver(context);
    }

    /**
     * The application context is cached on the first call and the receiver is registered only
     * once, so later calls with another context change nothing. The receiver ignores its first
     * broadcast only when the given context implements IgnorFirstConnect.
     */
    private void registerReceiver(Context context) {
        if (ctx == null) ctx = context.getApplicationContext();
        if (receiver == null) {
            receiver = new ConnectReceiver(context instanceof IgnorFirstConnect);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            ctx.registerReceiver(receiver, filter);
        }
    }

    /**
     * ctx is kept after unregistering, so a later registerReceiver reuses the same application
     * context.
     */
    public void unregister() {
        if (receiver != null) {
            ctx.unregisterReceiver(receiver);
            receiver = null;
        }
    }


    /**
     * Reacts to connectivity changes by re-running order checks and restarting the connection with
     * the current session id.
     */
    public class ConnectReceiver extends BroadcastReceiver {
        private boolean first = true;

        public ConnectReceiver() {
        }

        public ConnectReceiver(boolean first) {
            this.first = first;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.dx("IM BroadcastReceiver onReceive");
            // When first is set, exactly one broadcast is consumed without any action.
            if (first) {
                first = false;
                return;
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeInfo = null;
                if (connectivityManager != null) {
                    activeInfo = connectivityManager.getActiveNetworkInfo();
                }
                if (activeInfo != null && activeInfo.isConnected()) {
                    if (isLock()) return;
                    HwHelper.checkOrder(context, false);
                    GoogleHelper.INSTANCE.checkOrder(context);
                    LogUtil.dx("IM channel 断网重连");
                    // After disconnect or invalidateSession, mSid is empty, so start falls back to
                    // reading the session from the user class.
                    start(getSid(IMClient.this));
                }
            }

        }
    }


    public void bindLock(Lock lock) {
        this.lock = lock;
    }

    public boolean isLock() {
        return lock != null && lock.locking;
    }

    /**
     * Clearing mChannel lets start's else branch post run again; it reuses mSid, and an empty mSid
     * triggers the reflective lookup.
     */
    private void restartOnFailure(long delay) {
        mChannel = null;
        start(mSid, delay);
    }

    /**
     * An empty sid is resolved through static curSid, isUseNewStream and curUid on the user class;
     * any reflective failure is printed and the previous mSid is kept. A non-empty sid replaces
     * only mSid and leaves useNewStream and userId as they were. This method is synchronized with
     * disconnect and with the locked blocks in run.
     */
    public synchronized void start(String sid, long delay) {
        if (TextUtils.isEmpty(sid)) {
            // Session data is read through static methods of the configured user class
            try {
                Class imUserClazz = Class.forName(userClassName);
                Method curSidMethod = imUserClazz.getDeclaredMethod("curSid");
                mSid = (String) curSidMethod.invoke(null);
                Method useNewStreamMethod = imUserClazz.getDeclaredMethod("isUseNewStream");
                useNewStream = (boolean) useNewStreamMethod.invoke(null);
                Method curUidMethod = imUserClazz.getDeclaredMethod("curUid");
                userId = (String) curUidMethod.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mSid = sid;
        }
        if (TextUtils.isEmpty(mSid)) {
            LogUtil.dx("连接IM出错：sid为空，停止连接");
            return;
        }

        if (handlerThread != null) {
            System.out.println("HT state:" + handlerThread.getState().name());
        }

        // A new or terminated thread gets run posted at once and ignores delay. Otherwise run is
        // queued only when no channel exists, because a live mChannel means an attempt is already
        // connecting or connected. A queued run waits behind a run that is blocked on closeFuture.
        if (handlerThread == null || Thread.State.TERMINATED.equals(handlerThread.getState())) {
            handlerThread = new HandlerThread("im");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());

            handler.post(IMClient.this);
        } else {
            if (mChannel == null) {
                handler.postDelayed(IMClient.this, delay);
            }
        }
    }

    /**
     * Requires start to have created handlerThread first.
     */
    public void checkState() {
        System.out.println("the Thread state " + handlerThread.getState().name());
    }

    @Override
    public void run() {
        LogUtil.dx("IM channel run start");
        // When there is no network, the flag is recorded and no retry is scheduled; reconnection
        // then depends on the connectivity receiver or on callers checking isNeedReconnect.
        if (!LUtils.isNetAvailable(ctx, true)) {
            inactiveInfo.isNoNetwork = true;
            return;
        }
        if (mChannel != null) {
            LogUtil.dx("IM channel is not null");
            return;
        }

        Bootstrap b = new Bootstrap();
        // A fresh event loop group is created for each attempt and shut down in finally.
        NioEventLoopGroup group = new NioEventLoopGroup();
        b.group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 15000);

        // A new handler is built for each attempt so that it picks up the current session values;
        // only the field for the selected pipeline is replaced, and the other keeps its old
        // handler.
        if (messageLite != null) {
            imProtobufHandler = createIMProtobufHandler(msgHandlerClass);
        } else {
            imHandler = createIMReceiverHandler(msgHandlerClass);
        }

        b.handler(new ChannelInitializer<SocketChannel>() {
            @Override
            public void initChannel(SocketChannel ch) throws Exception {
                ChannelPipeline pipeline = ch.pipeline();
                // Protobuf path: 40 s read and write idle times plus a 30 s all-idle time, which
                // drives sendPing, and varint32 length prefixes on both directions. Outbound
                // handlers run in reverse order, so ProtobufEncoder runs before the prepender.
                // String path: 70 s idle times, allIdleTime for all-idle, and frames split at line
                // ends up to 10240 bytes.
                if (getMessageLite(IMClient.this) != null) {
                    pipeline.addLast("ping", new IdleStateHandler(40, 40, 30, TimeUnit.SECONDS));
                    ch.pipeline().addLast(new ProtobufVarint32FrameDecoder());
                    ch.pipeline().addLast(new ProtobufDecoder(getMessageLite(IMClient.this)));
                    ch.pipeline().addLast(new ProtobufVarint32LengthFieldPrepender());
                    ch.pipeline().addLast(new ProtobufEncoder());
                    ch.pipeline().addLast(fetchImProtobufHandler(IMClient.this));
                } else {
                    pipeline.addLast("ping", new IdleStateHandler(70, 70, getAllIdleTime(IMClient.this), TimeUnit.SECONDS));
                    pipeline.addLast(new DelimiterBasedFrameDecoder(10240, Delimiters.lineDelimiter()));
                    pipeline.addLast(new StringDecoder());
                    pipeline.addLast(new StringEncoder());
                    pipeline.addLast(getImReceiverHandler(IMClient.this));
                }
            }
        });

        LogUtil.dx("IM 开始连接到服务器" + HOST + ":" + PORT);
        Channel channel = null;
        try {
            ChannelFuture connectFuture = b.connect(new InetSocketAddress(HOST, PORT))
                    .addListener(connectListener);
            // Held while the connect is pending so disconnect() can close this attempt.
            synchronized (this) {
                channel = connectFuture.channel();
                mChannel = channel;
            }
            // If the connect fails, sync throws and control passes to the catch block below.
            connectFuture.sync();

            // closeListener is attached only if disconnect has not already taken this channel;
            // otherwise it would re-attach the listener that disconnect removed.
            synchronized (this) {
                if (mChannel == channel) {
                    channel.closeFuture().addListener(closeListener);
                }
            }
            // Blocks the im thread until the channel closes, so any run posted in the meantime
            // waits in the queue.
            channel.closeFuture().sync();
        } catch (Exception e) {
            // mChannel differing from channel means disconnect replaced it. A null channel means
            // connect threw before a channel existed, and in that case a retry follows.
            synchronized (this) {
                if (channel != null && mChannel != channel) {
                    // This attempt was closed by disconnect(); no retry from here.
                    e.printStackTrace();
                    return;
                }
            }
            // Example: two unresolved-address failures in a row wait 20000 ms and then 30000 ms.
            if (e instanceof UnresolvedAddressException) {
                mRetryDelay = mRetryDelay + INCREMENT;
                restartOnFailure(mRetryDelay);
                LogUtil.dx("ConnectTimeoutException*************");
            } else {
                restartOnFailure(mRetryConnectDelay);
            }

            e.printStackTrace();
        } finally {
            // Runs after both success and failure, with zero quiet period and a 1 s timeout.
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            LogUtil.dx("IM channel 关闭group");
        }
    }

    /**
     * disconnect empties mSid first, so an empty newSid makes start read the session from the user
     * class.
     */
    public void restart(String newSid) {
        disconnect();
        start(newSid);
    }

    /**
     * mSid is cleared and closeListener removed before the close, so closing does not trigger a
     * restart, and nulling mChannel tells run's catch block not to retry. The close runs on a
     * separate executor so the caller is not blocked.
     */
    public synchronized void disconnect() {
        if (mChannel == null) {
            return;
        }
        mSid = "";
        mChannel.closeFuture().removeListener(closeListener);
        final Channel channel = mChannel;
        mChannel = null;

        Executors.newSingleThreadExecutor().submit(() -> {
            if (channel != null) {
                channel.disconnect();
                channel.close();
                System.out.println("IM channel 断开连接");
            }
        });
    }

    /**
     * The class needs a no-argument constructor, and its direct superclass must declare mSid,
     * userClassName, useNewStream and userId, because getSuperclass looks only one level up. Any
     * failure returns null.
     */
    public IMReceiverHandler createIMReceiverHandler(String handlerClazz) {
        try {
            Class imMsgHandlerClass = Class.forName(handlerClazz);
            IMReceiverHandler imHandler = (IMReceiverHandler) imMsgHandlerClass.newInstance();

            // The session fields live in the handler's base class and are set reflectively
            Field sessionF = imHandler.getClass().getSuperclass().getDeclaredField("mSid");
            sessionF.setAccessible(true);
            sessionF.set(imHandler, mSid);

            Field userF = imHandler.getClass().getSuperclass().getDeclaredField("userClassName");
            userF.setAccessible(true);
            userF.set(imHandler, userClassName);
            Field useNewStreamF = imHandler.getClass().getSuperclass().getDeclaredField("useNewStream");
            useNewStreamF.setAccessible(true);
            useNewStreamF.set(imHandler, useNewStream);
            Field userIdF = imHandler.getClass().getSuperclass().getDeclaredField("userId");
            userIdF.setAccessible(true);
            userIdF.set(imHandler, userId);

            return imHandler;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * No session fields are injected here, so the handler's mSid keeps whatever value the handler
     * itself assigns.
     */
    public IMProtobufReceiverHandler createIMProtobufHandler(String handlerClazz) {
        try {
            Class imMsgHandlerClass = Class.forName(handlerClazz);
            IMProtobufReceiverHandler imHandler = (IMProtobufReceiverHandler) imMsgHandlerClass.newInstance();
            return imHandler;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts the object with IMUtils.toXml and uses the string pipeline only.
     */
    public boolean sendMessageV2(Object msg) {
        if (imHandler != null) {
            return imHandler.sendMessage(IMUtils.toXml(msg));
        } else {
            return false;
        }
    }

    /**
     * Overloads are chosen by static type: a String argument comes here, while an argument
     * declared as Object goes to the protobuf overload below.
     */
    public boolean sendMessage(String msg) {
        if (imHandler != null) {
            return imHandler.sendMessage(msg);
        } else {
            return false;
        }
    }

    public boolean sendMessage(Object msg) {
        if (imProtobufHandler != null) {
            return imProtobufHandler.sendMessage(msg);
        } else {
            return false;
        }
    }

    public IMProtobufReceiverHandler getImProtobufHandler() {
        return imProtobufHandler;
    }

    /**
     * If both handlers are set, the string handler is checked first and its answer wins.
     */
    public boolean isIMConnected() {
        if (imHandler != null) {
            return imHandler.isOpenStream();
        } else if (imProtobufHandler != null) {
            return imProtobufHandler.isOpenStream();
        }

        return false;
    }

    public void start(String sid) {
        start(sid, 0);

    }

    public void resetKillStatus(boolean reset) {
        inactiveInfo.isKill = reset;
    }

    /**
     * True when the last attempt found no network and the kill flag is not set.
     */
    public boolean isNeedReconnect() {
        return inactiveInfo.isNoNetwork && !inactiveInfo.isKill;
    }

    /**
     * The next start called with an empty sid will re-read the session from the user class.
     */
    public void invalidateSession() {
        mSid = "";
    }

    /**
     * Runs on the Netty event loop; a success resets the backoff and clears the no-network flag.
     */
    FutureListener connectListener = future -> {
        if (future.isSuccess()) {
            mRetryDelay = 10000;
            inactiveInfo.isNoNetwork = false;
            LogUtil.dx("IM channel success to connect " + HOST + " port:" + PORT);
        } else {
            LogUtil.dx("IM channel fail to connect " + HOST + " port:" + PORT);
        }
    };

    /**
     * Attached only after a successful connect. The restart uses zero delay, but run still
     * executes only after the blocked run returns.
     */
    FutureListener closeListener = (FutureListener<Object>) future -> {
        restartOnFailure(0);
        if (future.isSuccess()) {
            LogUtil.dx("IM channel close success");
        } else {
            LogUtil.dx("IM channel close fail");
        }
    };

    /**
     * Idle time in seconds for the string pipeline only; a change takes effect from the next run.
     */
    private long allIdleTime = 60;

    public void setAllIdleTime(long allIdleTime) {
        this.allIdleTime = allIdleTime;
    }

    /**
     * These static accessors let the anonymous ChannelInitializer read the fields at the moment
     * the channel is initialised.
     */
    public static IMReceiverHandler getImReceiverHandler(IMClient client) {
        return client.imHandler;
    }

    public static IMProtobufReceiverHandler fetchImProtobufHandler(IMClient client) {
        return client.imProtobufHandler;
    }

    public static long getAllIdleTime(IMClient client) {
        return client.allIdleTime;
    }

    public static String getSid(IMClient client) {
        return client.mSid;
    }

    public static MessageLite getMessageLite(IMClient client) {
        return client.messageLite;
    }
}
