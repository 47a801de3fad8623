/*
 * Netty inbound handler for one connection. On activation it writes a JSON authentication line
 * built from the IMManager option, and it starts a heartbeat that reschedules itself on the
 * channel's event loop. Inbound frames, read-idle events, errors and unregistration become calls
 * on a single SocketClientStateListener, which SocketClient sets and clears. The text of the
 * authentication and heartbeat lines depends on the client type, and a type that matches none of
 * the three constants yields empty strings for both.
 */
package com.brivovik.im.socket;

import com.eltetor.common.JsonFormatter;
import com.eltetor.common.logger.LogUtil;
import com.brivovik.im.IMManager;
import com.brivovik.im.constants.ClientTypeConstants;
import com.brivovik.im.util.BusinessIMLogUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.concurrent.TimeUnit;

public class SocketClientHandler extends ChannelInboundHandlerAdapter {
    private SocketClientOption clientOption;
    private SocketClientStateListener socketClientStateListener;

    /**
     * The option is read from IMManager when the handler is built, and SocketClient builds a
     * handler for every attempt, so each attempt reads the option again.
     */
    SocketClientHandler() {
        clientOption = IMManager.getOption();
    }

    /**
     * PRO and SALESMAN build the same authentication line with userID as "i"; SCM puts providerID
     * in "i" and userID in "si". Each line ends with "\r\n" because StringEncoder adds no
     * delimiter.
     */
    private synchronized String getAuthString() {
        String auString = "";
        if (clientOption.getClientType() == ClientTypeConstants.CLIENT_TYPE_PRO) {
            auString = "{\"comtype\":6,\"i\":" + clientOption.getUserID() + ",\"t\":" + clientOption.getClientType() + ",\"di\":\"" + clientOption.getDeviceID() + "\",\"os\":\"" + clientOption.getPlatformName() + "\",\"source\":\"android\",\"version\":\"" + clientOption.getVersionName() + "\",\"data\":{\"token\":\"" + clientOption.getUserToken() + "\"}}\r\n";
        } else if (clientOption.getClientType() == ClientTypeConstants.CLIENT_TYPE_SCM) {
            auString = "{\"comtype\":6,\"i\":" + clientOption.getProviderID() + ",\"t\":" + clientOption.getClientType() + ",\"si\":" + clientOption.getUserID() + ",\"di\":\"" + clientOption.getDeviceID() + "\",\"os\":\"" + clientOption.getPlatformName() + "\",\"source\":\"android\",\"version\":\"" + clientOption.getVersionName() + "\",\"data\":{\"token\":\"" + clientOption.getUserToken() + "\"}}\r\n";
        } else if (clientOption.getClientType() == ClientTypeConstants.CLIENT_TYPE_SALESMAN) {
            auString = "{\"comtype\":6,\"i\":" + clientOption.getUserID() + ",\"t\":" + clientOption.getClientType() + ",\"di\":\"" + clientOption.getDeviceID() + "\",\"os\":\"" + clientOption.getPlatformName() + "\",\"source\":\"android\",\"version\":\"" + clientOption.getVersionName() + "\",\"data\":{\"token\":\"" + clientOption.getUserToken() + "\"}}\r\n";
        }
        return auString;
    }

    /**
     * Unlike the authentication line, the PRO heartbeat carries no "di" field, and no heartbeat
     * includes the token.
     */
    private synchronized String getHeartbeatString() {
        String hbString = "";
        if (clientOption.getClientType() == ClientTypeConstants.CLIENT_TYPE_PRO) {
            hbString = "{\"comtype\":3,\"i\":" + clientOption.getUserID() + ",\"t\":" + clientOption.getClientType() + "}\r\n";
        } else if (clientOption.getClientType() == ClientTypeConstants.CLIENT_TYPE_SCM) {
            hbString = "{\"comtype\":3,\"i\":" + clientOption.getProviderID() + ",\"t\":" + clientOption.getClientType() + ",\"si\":" + clientOption.getUserID() + ",\"di\":\"" + clientOption.getDeviceID() + "\"}\r\n";
        } else if (clientOption.getClientType() == ClientTypeConstants.CLIENT_TYPE_SALESMAN) {
            hbString = "{\"comtype\":3,\"i\":" + clientOption.getUserID() + ",\"t\":" + clientOption.getClientType() + ",\"di\":\"" + clientOption.getDeviceID() + "\"}\r\n";
        }
        return hbString;
    }

    private void logMsg(String putMessage, boolean isAlertRemote) {
        LogUtil.LogMsg(SocketClientHandler.class, putMessage, isAlertRemote);
        if (isAlertRemote)
            BusinessIMLogUtil.onLog(putMessage);
    }

    /**
     * 执行心跳
     *
     * @param channel 当前channel
     */
    private void startHeartbeat(final Channel channel) {
        // Each run writes one heartbeat and then schedules the next one getHeartBeatMillions
        // later. The first beat comes one interval after activation, and the chain ends at the
        // first check that finds the channel null or inactive.
        if (channel != null && channel.isActive()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // 发送心跳后再次调度下一次心跳
                    channel.writeAndFlush(getHeartbeatString());
                    startHeartbeat(channel);
                }
            };
            channel.eventLoop().schedule(runnable, clientOption.getHeartBeatMillions(), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 连接成功后向服务器发送信息
     *
     * @param ctx ChannelHandlerContext
     * @throws Exception
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // Authentication is written before the heartbeat starts and before onConnected, so
        // listeners learn of the connection only after the credentials were sent.
        super.channelActive(ctx);
        String authString = getAuthString();
        ctx.writeAndFlush(authString);
        // 日志中隐去token
        String userToken = String.valueOf(clientOption.getUserToken());
        String loggedAuthString = userToken.isEmpty() ? authString : authString.replace(userToken, "***");
        logMsg("已建立IM服务器连接，发送验证信息" + JsonFormatter.format(loggedAuthString), true);
        //执行心跳
        startHeartbeat(ctx.channel());

        if (socketClientStateListener != null)
            socketClientStateListener.onConnected();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // Only logs; reconnection is driven by channelUnregistered.
        logMsg("Disconnected from: " + ctx.channel().remoteAddress(), true);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // With StringDecoder in the pipeline, frames arrive as Strings; the ByteBuf branch decodes
        // raw bytes as UTF-8 instead.
        if (msg instanceof String) {
            if (socketClientStateListener != null)
                socketClientStateListener.onReceiveMsg((String) msg);
        } else {
            ByteBuf buf = (ByteBuf) msg;
            byte[] req = new byte[buf.readableBytes()];
            buf.readBytes(req);
            String body = new String(req, "utf-8");
            if (socketClientStateListener != null)
                socketClientStateListener.onReceiveMsg(body);
        }
    }

    /**
     * Called once the closed channel leaves its event loop; SocketClient answers onDisconnected
     * with a delayed reconnect unless its listener was detached.
     */
    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        //开启重连
        if (socketClientStateListener != null)
            socketClientStateListener.onDisconnected();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        if (socketClientStateListener != null)
            socketClientStateListener.onException(cause.getMessage());
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Only read-idle closes the channel, which in turn leads to channelUnregistered and a
        // reconnect; writer-idle and all-idle events are ignored.
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent idleEvent = (IdleStateEvent) evt;
            if (idleEvent.state() == IdleState.READER_IDLE) {
                logMsg("Socket disconnecting due to no inbound traffic", true);
                ctx.close();
            }
        }
    }

    /**
     * Passing null detaches this handler from SocketClient, since every callback checks for null
     * before calling.
     */
    public void setSocketClientStateListener(SocketClientStateListener listener) {
        socketClientStateListener = listener;
    }
}
