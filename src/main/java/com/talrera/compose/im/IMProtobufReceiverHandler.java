/*
 * IMProtobufReceiverHandler is the base inbound handler for IMClient's protobuf pipeline;
 * subclasses provide openStream, sendPing and handleMsgReceived. channelActive calls openStream
 * and then stores the context, while channelInactive clears the stored state and marks the
 * IMClient singleton as having no network. An all-idle event triggers sendPing. sendMessage checks
 * the network and the stored connection before writing and posts a LogInfo on EventBus for every
 * outcome.
 */
package com.talrera.compose.im;

import com.google.protobuf.MessageLite;
import com.talrera.compose.bean.LogInfo;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;

import de.greenrobot.event.EventBus;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

public abstract class IMProtobufReceiverHandler extends ChannelInboundHandlerAdapter {

    /**
     * Sentinel for mChannelId when no channel is active; this class only resets the id, and any
     * other value has to come from a subclass.
     */
    private static final String NoChannelId = "No ChannelId";

    protected ChannelHandlerContext channelCtx;
    /**
     * This class only clears the flag; isOpenStream and sendMessage read it.
     */
    protected boolean mOpenStream;

    /**
     * IMClient injects nothing into protobuf handlers, so this keeps whatever value the subclass
     * assigns; an empty value passed to IMClient.start makes it read the session from the user
     * class.
     */
    protected String mSid = "";
    protected String mChannelId = NoChannelId;


    public abstract void openStream(ChannelHandlerContext ctx);


    /**
     * After this, sendMessage refuses to write until the next activation.
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        mOpenStream = false;
        channelCtx = null;
        mChannelId = NoChannelId;
        IMClient.getIns().inactiveInfo.isNoNetwork = true;
        LogUtil.dx("IM-> 失活");
        super.channelInactive(ctx);
    }

    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        super.channelRegistered(ctx);
        LogUtil.dx("IM-> 注册");
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        super.channelUnregistered(ctx);
        LogUtil.dx("IM-> 注销\n");

    }

    /**
     * Exceptions from openStream are swallowed. channelCtx is set only afterwards, so calling
     * sendMessage inside openStream would report the connection as missing and call start.
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        try {
            openStream(ctx);
        } catch (Exception e) {
        }
        channelCtx = ctx;
        LogUtil.dx("IM-> 激活");

    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        LogUtil.dx("IM-> channelRead" + "--recv " + msg + "   channelId>>>" + mChannelId);
        // The cast relies on the ProtobufDecoder placed earlier in the pipeline.
        handleMsgReceived((MessageLite) msg);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) {
        ctx.flush();

    }

    /**
     * The exception is neither passed on nor used to close the channel; the handler only marks the
     * no-network flag.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        LogUtil.dx("IM-> 异常 exceptionCaught " + cause.getMessage());
        IMClient.getIns().inactiveInfo.isNoNetwork = true;
    }

    public void closeStream(ChannelHandlerContext ctx) {
    }

    public boolean isOpenStream() {
        return mOpenStream;
    }

    public abstract void sendPing(ChannelHandlerContext ctx);


    public abstract void handleMsgReceived(MessageLite msg);

    /**
     * Events come from the "ping" IdleStateHandler; only ALL_IDLE sends a ping, and other events
     * are not passed further down the pipeline.
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        if (evt instanceof IdleStateEvent) {

            IdleStateEvent event = (IdleStateEvent) evt;

            if (event.state().equals(IdleState.READER_IDLE)) {
                LogUtil.d("IM-> read 空闲");
            } else if (event.state().equals(IdleState.WRITER_IDLE)) {
                LogUtil.d("IM-> write 空闲");
            } else if (event.state().equals(IdleState.ALL_IDLE)) {
                LogUtil.d("IM->  空闲");

                sendPing(ctx);
            }
        }
    }


    /**
     * There are three outcomes: no network, not connected, and written. A reconnect is attempted
     * only when channelCtx is null, not when the stream is merely closed. True means the write was
     * issued without waiting for its result.
     */
    public boolean sendMessage(Object msg) {
        LogInfo info = new LogInfo();
        if (!LUtils.isNetworkAvailable(IMClient.getIns().ctx)) {
            ToastUtil.show("网络不给力");
            info.message = "没有网络: " + msg;
            EventBus.getDefault().post(info);
            return false;
        }
        if (channelCtx == null || !mOpenStream) {
            ToastUtil.show("服务器连接异常，尝试重连中...");
            if (channelCtx == null) {
                IMClient.getIns().start(mSid);
            }
            info.message = "im未连接: " + msg;
            EventBus.getDefault().post(info);
            return false;
        }

        channelCtx.writeAndFlush(msg);

        info.message = msg.toString();
        LogUtil.i("IM-> retro LOG_SEND:" + msg);
        EventBus.getDefault().post(info);
        return true;
    }

}
