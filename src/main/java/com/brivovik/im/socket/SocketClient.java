/*
 * Keeps one TLS, line-framed Netty connection to an IM server and retries after failures until
 * disconnect() is called. executeConnect() clears the disconnect flag and calls connect().
 * connect() then works on the executor: it asks the option for host and port, builds a fresh
 * Bootstrap and handler, and starts the connect. Failures notify the listeners and go through
 * reconnect(). The handler's callbacks are forwarded to every registered
 * SocketClientStateListener, and its onDisconnected path starts another delayed reconnect. Three
 * AtomicBoolean flags coordinate these threads: one blocks overlapping connect attempts, one
 * blocks reconnects during disconnect, and one folds delayed reconnects into a single scheduled
 * task.
 */
package com.brivovik.im.socket;

import android.annotation.SuppressLint;
import android.os.Build;

import com.eltetor.common.JsonFormatter;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.core.BaseObject;
import com.brivovik.im.util.BusinessIMLogUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.Delimiters;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslHandler;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;

/**
 * 客户Socket类，该类主要完成连接的建立。
 */
public final class SocketClient extends BaseObject {

    /**
     * Set by the constructor and again on each successful connection, and cleared by disconnect();
     * sendMessage does nothing while it is null.
     */
    private static SocketClient mInstance;
    /**
     * Assigned in initChannel as soon as Netty creates the channel, so it is non-null during
     * connecting too; connect() returns early while it is set, and reconnect() and disconnect()
     * close it and null it.
     */
    private NioSocketChannel mChannel;
    private final SocketClientOption clientOption;
    /**
     * Replaced on every connection attempt by initSocketHandler(); the previous handler has its
     * listener cleared first.
     */
    private SocketClientHandler socketClientHandler;
    private Bootstrap bootstrap;
    /**
     * Null after disconnect(), and connect() does nothing while it is null; executeConnect()
     * creates a new one.
     */
    private EventLoopGroup group;
    /**
     * Built once in init() and used to create the SslHandler for every channel.
     */
    private SslContext sslContext;
    private Collection<SocketClientStateListener> socketClientStateListeners;
    /**
     * Pool of two threads that runs connect tasks, including their blocking retry sleep, and the
     * scheduled delayed reconnects.
     */
    private ScheduledExecutorService executorService;
    /**
     * Counts messages in the current burst for log throttling in onReceiveMsg; lastReceiveTime
     * marks the previous message.
     */
    private int stCount = 0;
    private long lastReceiveTime = 0;

    /**
     * True from the moment a connect task claims the attempt until the connect completes or fails;
     * any other task that finds it true returns without connecting.
     */
    private final AtomicBoolean isConnecting = new AtomicBoolean(false);
    /**
     * True while disconnect() runs; connect() and reconnect() return immediately while it is set,
     * and executeConnect() clears it.
     */
    private final AtomicBoolean isDisConnecting = new AtomicBoolean(false);
    /**
     * True while a delayed reconnect is scheduled, so several failures inside that delay still
     * produce only one connect().
     */
    private final AtomicBoolean isReconnectWaiting = new AtomicBoolean(false);

    /**
     * Constructing a client makes it the static instance, but nothing connects until
     * executeConnect() is called.
     */
    public SocketClient(SocketClientOption option) {
        this.clientOption = option;
        init();
        mInstance = this;
    }

    /**
     * 发送消息到服务器
     *
     * @param message 发送消息内容
     */
    public static void sendMessage(String message) {
        // Each guard turns the call into a silent no-op; the appended "\r\n" ends the message as
        // one line, the same framing the pipeline uses to split inbound data.
        if (mInstance == null) return;//未实例化
        if (!mInstance.isConnected()) return;//未连接上
        if (mInstance.mChannel == null || !mInstance.mChannel.isActive()) return;
        mInstance.mChannel.writeAndFlush(message + "\r\n");
    }

    /**
     * 连接到服务器
     */
    private void connect() {
        // These checks run on the caller's thread; the isDisConnecting check is repeated inside
        // the task because a disconnect() may start before the task runs.
        if (isDisConnecting.get())
            return;
        if (group == null)
            return;
        if (mChannel != null)//已连接
            return;

        // Runs on the executor because the retry path below sleeps for the full reconnect delay.
        executorService.execute(new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                if (isDisConnecting.get())
                    return;

                // getAndSet claims the attempt atomically: when two tasks race here, only the one
                // that reads false goes on.
                if (isConnecting.getAndSet(true)) {
                    logMsg("isConnecting=true", true);
                    return;
                } else {
                    logMsg("isConnecting->true", true);
                }

                // The lookup result picks the path: NO_ERROR connects, ERROR_CODE_AUTH_FAIL
                // reports onAuthFail and disconnects, and any other code reports onException and
                // retries after getReconnectMillions.
                HostSyncInfo hostSyncInfo = clientOption.syncHostPortInfo();
                if (hostSyncInfo.errorCode == HostSyncInfo.NO_ERROR) {
                    // group can have been nulled by a disconnect() that ran during the lookup; the
                    // claim is released before returning so that a later connect can proceed.
                    if (group == null) {
                        logMsg("clientOption.syncHostPort=true, group==null, return", true);
                        isConnecting.set(false);
                        return;
                    }
                    try {
                        // A new Bootstrap and a new handler for each attempt, so the handler of a
                        // previous channel does not serve the new one.
                        SocketClient.this.initBootStrap();
                        ChannelFuture future = SocketClient.this.bootstrap.connect(clientOption.getHost(), clientOption.getPort());
                        // 添加连接监听事件
                        future.addListener(new GenericFutureListener<Future<? super Void>>() {
                            @Override
                            public void operationComplete(Future<? super Void> future) {
                                logMsg("operationComplete isConnecting=false", true);
                                isConnecting.set(false);
                                if (!future.isSuccess()) {
                                    String exceptionMessage = "";
                                    Throwable exception = future.cause();
                                    if (exception != null) exceptionMessage = exception.getMessage();
                                    logMsg("登录IM服务器过程中出现错误->\n" + exceptionMessage + "\n", true);

                                    for (SocketClientStateListener socketClientStateListener : socketClientStateListeners)
                                        socketClientStateListener.onException(exceptionMessage);
                                    reconnect();
                                }
                            }
                        });

                        logMsg(Thread.currentThread().getId() + "正在登陆IM服务器(host:" + clientOption.getHost() + "    port:" + clientOption.getPort() + ")" + future, true);

                        // Catches a failure that is already recorded when connect() returns, and
                        // retries at once instead of waiting; otherwise the listeners are told
                        // that connecting has started.
                        Throwable exception = future.cause();
                        if (exception != null) {
                            isConnecting.set(false);
                            logMsg("IM future error: " + future + " And set isConnecting=false", true);
                            for (SocketClientStateListener socketClientStateListener : socketClientStateListeners)
                                socketClientStateListener.onException("IM future error: " + exception.getMessage());
                            reconnectImmediately();
                        } else {
                            for (SocketClientStateListener socketClientStateListener : socketClientStateListeners)
                                socketClientStateListener.onConnecting();
                        }
                    } catch (Exception e) {
                        // Errors while building the bootstrap or starting the connect release the
                        // claim and take the delayed reconnect path.
                        logMsg("Exception isConnecting=false", true);
                        isConnecting.set(false);
                        logErr(e);
                        for (SocketClientStateListener socketClientStateListener : socketClientStateListeners)
                            socketClientStateListener.onException(e.getMessage());
                        reconnect();
                    }
                } else {
                    // Authentication failure is not retried: the listeners get onAuthFail and the
                    // client disconnects instead of scheduling another attempt.
                    if (hostSyncInfo.errorCode == HostSyncInfo.ERROR_CODE_AUTH_FAIL) {
                        for (SocketClientStateListener socketClientStateListener : socketClientStateListeners)
                            socketClientStateListener.onAuthFail();
                        logMsg("isConnecting=false", true);
                        logMsg("syncHostPortInfo ERROR_CODE_AUTH_FAIL (40020)", true);
                        isConnecting.set(false);

                        disconnect();
                        return;
                    } else {
                        for (SocketClientStateListener socketClientStateListener : socketClientStateListeners)
                            socketClientStateListener.onException("获取服务器地址失败");
                    }

                    logMsg("isConnecting=false", true);
                    isConnecting.set(false);

                    // Example: 5000 ms logs 5 seconds (integer division, so 1500 ms logs 1), then
                    // this executor thread sleeps 5000 ms and calls connect(), which submits a new
                    // task.
                    long reconnectMillions = clientOption.getReconnectMillions();
                    logMsg(String.format("获取 IP:Port 失败，将在 %d秒 后重连。", reconnectMillions / 1000), true);
                    try {
                        TimeUnit.MILLISECONDS.sleep(reconnectMillions);
                        SocketClient.this.connect();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 断开与Socket服务器的连接
     */
    public void disconnect() {
        //防止disconnect多次调用
        if (isDisConnecting.getAndSet(true))
            return;
        // Nulled first so that sendMessage stops writing at once. If group is already null, the
        // method stops here with isDisConnecting still true until executeConnect() clears it.
        mInstance = null;
        if (group == null)
            return;

        try {
            if (mChannel != null) {
                // onDisconnecting is sent only when the channel was still active; an inactive
                // channel is closed without it.
                if (mChannel.isActive()) {
                    logMsg(Thread.currentThread().getId() + "--正在断开与IM服务器(host:" + clientOption.getHost() + "    port:" + clientOption.getPort() + ")的连接", true);
                    for (SocketClientStateListener socketClientStateListener : socketClientStateListeners)
                        socketClientStateListener.onDisconnecting();
                }
                mChannel.closeFuture();
                mChannel.close();
                // Cleared so that a later connect() is not stopped by its non-null check.
                mChannel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        group.shutdownGracefully();
        // The listener is detached after the group shutdown starts. Because shutdownGracefully is
        // asynchronous, a channelUnregistered that arrives later then reaches nobody, and does not
        // call reconnect() once isDisConnecting is cleared below.
        if (socketClientHandler != null)
            socketClientHandler.setSocketClientStateListener(null);
        group = null;

        // The flag is released before the listeners hear onDisconnected, so a listener may call
        // executeConnect() from that callback.
        isDisConnecting.set(false);
        for (SocketClientStateListener socketClientStateListener : socketClientStateListeners)
            socketClientStateListener.onDisconnected();
    }

    /**
     * 是否已连接上服务器
     */
    public boolean isConnected() {
        return mChannel != null && mChannel.isActive();
    }

    /**
     * 初始化netty和SSL
     */
    private void init() {
        // CopyOnWriteArrayList lets listeners be added or removed from any thread while the
        // callbacks on Netty and executor threads iterate the list.
        socketClientStateListeners = new CopyOnWriteArrayList<>();
        try {
            // A failure here is only logged and leaves sslContext null.
            sslContext = SslContext.newClientContext();
        } catch (Exception e) {
            logErr(e);
        }
        executorService = Executors.newScheduledThreadPool(2);
        group = new NioEventLoopGroup();
    }

    /**
     * 初始化bootstrap
     */
    private void initBootStrap() {
        bootstrap = new Bootstrap();
        initSocketHandler();

        // The group may be shutting down because reconnect() shut down the previous channel's
        // event loop group, so a new group is made before binding it.
        if (group.isShutdown() || group.isShuttingDown()) {
            group = new NioEventLoopGroup();
        }
        bootstrap
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 1000 * 30)//连接超时时间
                .option(ChannelOption.TCP_NODELAY, true)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // Captured here, before the connection completes, which is why mChannel is
                        // already set while the client is still connecting.
                        mChannel = (NioSocketChannel) ch;
                        ChannelPipeline pipeline = ch.pipeline();
                        // Host and port are passed to the SSL engine. On API 24 and later, the
                        // "HTTPS" endpoint identification makes the handshake check the server
                        // certificate against that host name.
                        SslHandler sslHandler = sslContext.newHandler(ch.alloc(), clientOption.getHost(), clientOption.getPort());
                        // SSLParameters.setEndpointIdentificationAlgorithm exists from API 24 on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            SSLEngine sslEngine = sslHandler.engine();
                            SSLParameters sslParameters = sslEngine.getSSLParameters();
                            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                            sslEngine.setSSLParameters(sslParameters);
                        }
                        pipeline.addLast(sslHandler);
                        // Inbound bytes are split on "\n" or "\r\n" into frames of at most 32768
                        // bytes and decoded to Strings. Outgoing Strings are encoded to bytes. The
                        // handler goes last so it receives decoded lines.
                        pipeline.addLast(new DelimiterBasedFrameDecoder(32768, Delimiters.lineDelimiter()));
                        pipeline.addLast(new StringDecoder());
                        pipeline.addLast(new StringEncoder());
                        pipeline.addLast(socketClientHandler);
                    }
                });
    }

    /**
     * 初始化socketClientHandler
     */
    private void initSocketHandler() {
        // Detaching the old handler first means callbacks still arriving from its dead channel are
        // dropped.
        if (socketClientHandler != null)
            socketClientHandler.setSocketClientStateListener(null);
        socketClientHandler = new SocketClientHandler();
        socketClientHandler.setSocketClientStateListener(new SocketClientStateListener() {
            @Override
            public void onConnected() {
                // Re-registers this client as the static instance on each connection, restoring
                // what disconnect() nulled.
                SocketClient.mInstance = SocketClient.this;
                logMsg(Thread.currentThread().getId() + "(socketClient线程)--已登陆IM服务器(host:" + clientOption.getHost() + "    port:" + clientOption.getPort() + ")", true);
                for (SocketClientStateListener socketClientStateListener : socketClientStateListeners)
                    socketClientStateListener.onConnected();
            }

            @Override
            public void onConnecting() {

            }

            @Override
            public void onDisconnecting() {

            }

            @Override
            public void onDisconnected() {
                logMsg(Thread.currentThread().getId() + "已断开与IM服务器(host:" + clientOption.getHost() + "    port:" + clientOption.getPort() + ")的连接", true);
                // Releases the claim, forwards onDisconnected, and then schedules a delayed
                // reconnect; reconnect() itself returns while a disconnect is in progress.
                isConnecting.set(false);
                for (SocketClientStateListener socketClientStateListener : socketClientStateListeners)
                    socketClientStateListener.onDisconnected();
                reconnect();
            }

            @Override
            public void onException(String exceptionMessage) {
                logMsg(Thread.currentThread().getId() + "IM服务器(host:" + clientOption.getHost() + "    port:" + clientOption.getPort() + ")连接异常\n" + "异常信息为：" + exceptionMessage, true);
                // Exceptions only release the claim and notify the listeners; they do not start a
                // reconnect by themselves.
                isConnecting.set(false);
                for (SocketClientStateListener socketClientStateListener : socketClientStateListeners)
                    socketClientStateListener.onException(exceptionMessage);
            }

            @Override
            public void onAuthFail() {

            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onReceiveMsg(String message) {
                // A burst is a run of messages less than 50 ms apart. Its first 20 are logged in
                // full, and after that only a count line at every 100th. For example, 150 rapid
                // messages log 20 bodies and one count line at 100.
                if (System.currentTimeMillis() - lastReceiveTime > 50)
                    stCount = 0;
                lastReceiveTime = System.currentTimeMillis();
                stCount++;
                if (stCount <= 20) {
                    logMsg(Thread.currentThread().getId() + "从IM服务器(host:" + clientOption.getHost() + "    port:" + clientOption.getPort() + ")收到消息\n消息内容为：" + JsonFormatter.format(message));
                } else if (stCount % 100 == 0) {
                    logMsg(String.format("已从IM服务器(host:%s    port:%s)收到消息 %d 条", clientOption.getHost(), clientOption.getPort(), stCount));
                }
                // Listeners get every message, whatever the logging decided.
                for (SocketClientStateListener socketClientStateListener : socketClientStateListeners)
                    socketClientStateListener.onReceiveMsg(message);
            }
        });
    }

    public void addSocketClientStateListener(SocketClientStateListener socketClientStateListener) {
        socketClientStateListeners.add(socketClientStateListener);
    }

    public void clearSocketClientStateListener() {
        socketClientStateListeners.clear();
    }

    /**
     * Public entry point for connecting, and it also restarts a client after disconnect(): it
     * clears isDisConnecting and recreates the group that disconnect() nulled.
     */
    public void executeConnect() {
        isDisConnecting.set(false);
        if (group == null)
            group = new NioEventLoopGroup();
        connect();
    }

    @Override
    protected void logErr(Exception e) {
        LogUtil.LogErr(SocketClient.class, "", e, true);
    }

    /**
     * When isAlertRemote is true, the message also goes to BusinessIMLogUtil; the one-argument
     * logMsg calls in this class use the inherited method.
     */
    private void logMsg(String putMessage, boolean isAlertRemote) {
        LogUtil.LogMsg(SocketClient.class, putMessage, isAlertRemote);
        if (isAlertRemote)
            BusinessIMLogUtil.onLog(putMessage);
    }

    /**
     * 重新连接
     */
    private void reconnect() {
        reconnect(false);
    }

    /**
     * 立刻重新连接
     */
    public void reconnectImmediately() {
        reconnect(true);
    }

    /**
     * 重新连接
     *
     * @param isImmediately 是否立即重连，否则等待一定时间后重连
     */
    @SuppressLint("DefaultLocale")
    private void reconnect(boolean isImmediately) {
        if (isDisConnecting.get())
            return;

        // Closes the old channel and shuts down its event loop group. mChannel is nulled because
        // connect() returns early while it is set.
        if (mChannel != null) {
            try {
                mChannel.closeFuture();
                mChannel.close();
                // Shuts down the channel's event loop group; initBootStrap() makes a new group when
                // it sees the group shutting down.
                mChannel.eventLoop().parent().shutdownGracefully();
                mChannel = null;
            } catch (Exception e) {
                logMsg(Thread.currentThread().getId() + "--关闭旧通道错误！！！错误信息->" + e.getMessage(), true);
            }
        }

        // An immediate reconnect submits a connect task at once; the isConnecting claim still
        // prevents duplicate attempts.
        if (isImmediately) {
            connect();
        } else {
            // Waits on the executor, so concurrent failures produce only one delayed
            // connect().
            if (isReconnectWaiting.getAndSet(true))
                return;
            try {
                long reconnectMillions = clientOption.getReconnectMillions();
                logMsg(String.format("连接失败，将在 %d秒 后重连。", reconnectMillions / 1000), true);
                executorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before connect() so that a failure of this new attempt can
                        // schedule the next delayed reconnect.
                        isReconnectWaiting.set(false);
                        connect();
                    }
                }, reconnectMillions, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
                // Cleared when scheduling throws, so that later failures can still schedule a
                // reconnect.
                isReconnectWaiting.set(false);
            }
        }
    }

    /**
     * 发送消息
     *
     * @param message 内容
     */
    public void sendMsg(String message) {
        // Instance variant of sendMessage: it checks only the channel, not the static instance,
        // and also logs the formatted message.
        if (mChannel == null
                || !mChannel.isActive()) return;
        mChannel.writeAndFlush(message + "\r\n");
        logMsg(Thread.currentThread().getId() + "--发送IM消息\n内容是：" + JsonFormatter.format(message));
    }


    public void removeSocketClientStateListener(SocketClientStateListener socketClientStateListener) {
        socketClientStateListeners.remove(socketClientStateListener);
    }
}
