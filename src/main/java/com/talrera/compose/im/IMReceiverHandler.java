/*
 * Handles a newline-framed, XMPP-style string protocol on a Netty channel and turns incoming
 * messages into replies, state changes and EventBus posts. A ping is answered by swapping its from
 * and to fields. A channel IQ stores the channel id and sends the stream-open element. When the
 * server echoes a stream element, mOpenStream becomes true and the first ping goes out. Conflict
 * and invalid-session messages disconnect through IMClient. Other IQs are routed by namespace
 * through mappingXml, and everything else goes to the subclass hooks. channelCtx and mOpenStream
 * gate the public sendMessage.
 */
package com.talrera.compose.im;

import android.text.TextUtils;

import com.talrera.compose.R;
import com.talrera.compose.bean.IMSignalInfo;
import com.talrera.compose.bean.PingBean;
import com.talrera.compose.bean.XMPPMapping;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;

import de.greenrobot.event.EventBus;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("ALL")
public abstract class IMReceiverHandler extends SimpleChannelInboundHandler<String> {

    /**
     * Sent as the sessionId attribute of the stream-open element; it can stay empty, and then the
     * stream is never opened.
     */
    protected String mSid = "";//记录当前使用的sessionId
    /**
     * Set in channelActive and cleared in channelInactive; the public sendMessage treats null as
     * not connected and asks IMClient to start again.
     */
    private ChannelHandlerContext channelCtx;
    private static final String NoChannelId = "No ChannelId";
    /**
     * Holds the sentinel until a channel IQ supplies an id and is reset to it on inactive; while
     * it holds the sentinel, sendPing without a bean sends nothing.
     */
    private String mChannelId = NoChannelId;
    /**
     * True only between the server's stream reply and the next channelInactive.
     */
    private boolean mOpenStream;
    private String userClassName = "";
    private String userId; //用户id
    private static String PING = "urn:xmpp:ping";
    /**
     * Selects the stream-open variant that adds service="springBoot".
     */
    private boolean useNewStream;

    public IMReceiverHandler() {
    }

    public IMReceiverHandler(String sid) {
        this.mSid = sid;
    }

    /**
     * Uses mSid if present, otherwise tries to fetch it; with no session id nothing is sent, so
     * mOpenStream stays false.
     */
    private void openStream(ChannelHandlerContext ctx) {
        if (TextUtils.isEmpty(mSid)) {//没有sessionId
            LogUtil.dx("连接IM服务器sid为空，尝试再次获取");
            try {
                // Reflectively calls a static no-argument curSid on the class named by
                // userClassName; any failure is swallowed and mSid stays empty.
                Class<?> clazz = Class.forName(userClassName);
                Method method = clazz.getDeclaredMethod("curSid");
                Object object = method.invoke(null);
                mSid = (String) object;
            } catch (Exception e) {//还是没有
            }
        }
        if (!TextUtils.isEmpty(mSid)) {//有sessionId
            String xml;
            if (useNewStream) {
                xml = "<stream:stream sessionId=\"" + mSid + "\" service=\"springBoot\"  xmlns:ns2=\"jabber:client\" xmlns:stream=\"http://etherx.jabber.org/streams\"/>";
            } else
                xml = "<stream:stream sessionId=\"" + mSid + "\" xmlns:ns2=\"jabber:client\" xmlns:stream=\"http://etherx.jabber.org/streams\"/>";
            sendMessage(ctx, xml);
            LogUtil.dx("连接IM服务器成功，发送开流协议");
        } else {
            LogUtil.dx("连接IM服务器失败，sid为空");
        }
    }

    /**
     * Either forwards a prepared reply bean, or builds a new "set" ping addressed to ping.mk. Its
     * sender is userId@mk when a user id is set, else channelId@mk, and it carries an 8-character
     * random id.
     */
    private void sendPing(ChannelHandlerContext ctx, PingBean pingBean) {
        if (pingBean != null) {
            sendMessage(ctx, pingBean.toString());
        } else if (!NoChannelId.equals(mChannelId)) {
            PingBean pingBean1 = new PingBean();

            if (!TextUtils.isEmpty(userId)) {
                pingBean1.from = userId + "@mk";
            } else {
                pingBean1.from = mChannelId + "@mk";
            }
            pingBean1.to = "ping.mk";
            pingBean1.id = LUtils.getRandomCharAndNum(8);
            pingBean1.type = "set";
            sendMessage(ctx, pingBean1.toString());
        }
    }

    /**
     * Calls {@link ChannelInboundHandler#channelActive(ChannelHandlerContext)} to forward
     * to the next {@link ChannelInboundHandler} in the {@link ChannelPipeline}.
     * <p>
     * Sub-classes may override this method to change behavior.
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);

        this.channelCtx = ctx;
        LogUtil.dx("IM channel 激活");
    }

    /**
     * Calls {@link ChannelInboundHandler#channelInactive(ChannelHandlerContext)} to forward
     * to the next {@link ChannelInboundHandler} in the {@link ChannelPipeline}.
     * <p>
     * Sub-classes may override this method to change behavior.
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // Clearing these makes sendMessage report offline, and the next connection must again
        // receive a channel id and a stream reply.
        mOpenStream = false;
        this.channelCtx = null;
        mChannelId = NoChannelId;
        IMClient.getIns().inactiveInfo.isNoNetwork = true;
        LogUtil.dx("IM channel 失活");

        super.channelInactive(ctx);
    }

    /**
     * Is called for each message of type {@link I}.
     *
     * @param ctx the {@link ChannelHandlerContext} which this {@link SimpleChannelInboundHandler}
     *            belongs to
     * @param msg the message to handle
     */
    @Override
    public void channelRead0(ChannelHandlerContext ctx, String msg) {
        LogUtil.dx("IM recv：" + msg + "   channelId>>>" + mChannelId);
        // Tested first because it matches anywhere in the text, so a ping IQ never reaches the
        // generic IQ branch below.
        if (msg.contains(PING)) {//ping
            PingBean pingBean = IMUtils.parseXml(msg, PingBean.class);
            if (pingBean != null) {
                // Only requests are answered; a "result" ping is ignored, so two peers cannot echo
                // each other forever.
                if (TextUtils.equals(pingBean.type, "set")) {
                    String temp = pingBean.from;
                    pingBean.from = pingBean.to;
                    pingBean.to = temp;
                    pingBean.type = "result";
                    sendPing(ctx, pingBean);
                }
            }
            return;
        } else if (msg.startsWith("<iq")) {//IQ消息开始
            if (msg.contains("jabber:connect:channel")) {//channelId
                // The lazy group takes the first channelId element, e.g.
                // "<channelId>abc</channelId>" gives "abc"; with no match the old id is kept but
                // the stream is still opened.
                Pattern p = Pattern.compile("<channelId>(.+?)</channelId>");
                Matcher m = p.matcher(msg);
                if (m.find()) {
                    mChannelId = m.group(1);
                }
                openStream(ctx);
            } else if (msg.contains("accountConflict")) {//被挤下线
                LogUtil.dx("被挤下线了!");
                IMClient.getIns().disconnect();
                EventBus.getDefault().post(new IMSignalInfo(0));//被挤下线
            } else if (msg.contains("multiClientLogin")) {
                LogUtil.dx("多端登录");
                IMClient.getIns().disconnect();
                EventBus.getDefault().post(new IMSignalInfo(4));
            } else {//其他IQ消息
                // Takes the first xmlns attribute. For "<iq><query xmlns="a:b"/></iq>", skipping 7
                // characters leaves "a:b"/></iq>", cutting one character before the first '>'
                // leaves "a:b"", and splitting on the quote gives "a:b".
                String xmlns = msg.substring(msg.indexOf("xmlns=") + 7, msg.length());//获取xmlns
                xmlns = xmlns.substring(0, xmlns.indexOf(">") - 1);
                String[] xmlnsArray = xmlns.split("\"");
                if (xmlnsArray.length > 0) {//如果有多余参数
                    xmlns = xmlnsArray[0].replace("\"", "");
                } else {
                    xmlns = xmlns.replace("\"", "");//删除左右引号
                }
                // Body between the end of the first tag and "</iq>", e.g. "<query xmlns="a:b"/>"
                // in the example above.
                String xml = msg.substring(msg.indexOf(">") + 1, msg.indexOf("</iq>"));
                mappingXml(xmlns, xml, msg);

            }
            return;
        } else if (msg.startsWith("<message")) {
            handleMsgReceived(msg);
            return;
        } else if (msg.contains("sessionId is invalid")) {
            IMClient.getIns().invalidateSession();
            IMClient.getIns().disconnect();
            EventBus.getDefault().post(new IMSignalInfo(1));//sessionId不合法
        } else if (msg.contains("<stream:stream")) {//stream流
            mOpenStream = true;
            EventBus.getDefault().post(new IMSignalInfo(2));//开流成功
            // First keep-alive ping, which needs the channel id stored earlier.
            sendPing(ctx, null);
        } else {
            handleCustomMsgReceived(msg);
        }
    }

    /**
     * Receives every raw string that starts with "<message".
     */
    public abstract void handleMsgReceived(String msg);

    /**
     * Receives any string that no branch above recognised.
     */
    public abstract void handleCustomMsgReceived(String msg);

    /**
     * Calls {@link ChannelInboundHandler#channelRegistered(ChannelHandlerContext)}
     * to forward to the next {@link ChannelInboundHandler} in the {@link ChannelPipeline}.
     * <p>
     * Sub-classes may override this method to change behavior.
     */
    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        super.channelRegistered(ctx);
        LogUtil.dx("IM channel 注册");
    }

    /**
     * Calls {@link ChannelInboundHandler#channelUnregistered(ChannelHandlerContext)} to
     * forward to the next {@link ChannelInboundHandler} in the {@link ChannelPipeline}.
     * <p>
     * Sub-classes may override this method to change behavior.
     */
    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        super.channelUnregistered(ctx);
        LogUtil.dx("IM channel 注销");
    }

    /**
     * Calls {@link ChannelHandlerContext#fireExceptionCaught(Throwable)} to forward
     * to the next {@link ChannelHandler} in the {@link ChannelPipeline}.
     * <p>
     * Sub-classes may override this method to change behavior.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        LogUtil.dx("IM exceptionCaught");
        // Marked like a lost connection so IMClient's inactive state reflects the error.
        IMClient.getIns().inactiveInfo.isNoNetwork = true;
    }

    private void sendMessage(ChannelHandlerContext ctx, String msg) {
        // A newline ends each outgoing frame, as in the public sendMessage.
        ctx.writeAndFlush(msg + "\n");
    }

    public boolean isOpenStream() {
        return mOpenStream;
    }

    /**
     * Finds the first mapping whose xmln equals the namespace, reads it into the mapped class with
     * the annotation serializer and posts the object on EventBus. It passes the whole message when
     * full is "true", otherwise only the IQ body. It returns true on that first match even if
     * reading failed, and false when nothing matches or the list is empty.
     */
    public boolean mappingXml(String key, String xml, String msg) {
        try {
            if (ComposeManager.xmppList != null && !ComposeManager.xmppList.isEmpty()) {
                for (XMPPMapping.Mapping mapping : ComposeManager.xmppList) {
                    if (mapping.xmln.equals(key)) {
                        try {
                            Class clazz = Class.forName(mapping.clazz);
                            Object object = IMUtils.SERIALIZER_ANNOTATION_STRATEGY.read(clazz, "true".equals(mapping.full) ? msg : xml, false);
                            EventBus.getDefault().post(object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Returns true only after writing. With no network it shows a toast and returns false. If the
     * stream is not yet open it also returns false, and with no channel at all it asks IMClient to
     * start again with the current mSid.
     */
    public boolean sendMessage(String msg) {
        if (!LUtils.isNetworkAvailable(IMClient.getIns().ctx)) {
            ToastUtil.show(ComposeManager.mContext.getString(R.string.im_network_error1));
            LogUtil.dx("没有网络: " + msg);
            return false;
        }
        //判断是否在线
        if (channelCtx == null || !mOpenStream) {
            ToastUtil.show(ComposeManager.mContext.getString(R.string.im_network_error2));
            if (channelCtx == null) {
                IMClient.getIns().start(mSid);
            }
            LogUtil.dx("IM未连接: " + msg);
            return false;
        } else {
            channelCtx.writeAndFlush(msg + "\n");
            LogUtil.dx("IM send:" + msg);
            return true;
        }
    }

    /**
     * Gets called if an {@link IdleStateEvent} was triggered.
     * <p>
     * Sub-classes may override this method to change behavior.
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // The event is forwarded before it is inspected, so later handlers see it too.
        super.userEventTriggered(ctx, evt);

        if (evt instanceof IdleStateEvent) {
            IdleStateEvent idleStateEvent = (IdleStateEvent) evt;

            //检测到服务器已有段时间没有操作，或者说客户端A没有收到任何服务器的消息，就把这个连接给关闭掉
            if (idleStateEvent.state().equals(IdleState.READER_IDLE)) {
                LogUtil.dx("IM read 空闲");

                // Closing the channel leads to channelInactive, which resets the stream state.
                ctx.close();
            } else if (idleStateEvent.state().equals(IdleState.WRITER_IDLE)) {
                LogUtil.dx("IM write 空闲");
            } else if (idleStateEvent.state().equals(IdleState.ALL_IDLE)) {
                LogUtil.dx("IM  空闲");

                // Sends a keep-alive ping when both directions have been quiet; nothing is sent
                // before a channel id is known.
                sendPing(ctx, null);
            }
        }
    }

}
