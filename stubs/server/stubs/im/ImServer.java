/*
 * Stand-in for the vendor's IM socket server that com.brivovik.im (SocketClient, SocketClientHandler,
 * IMService, SocketMessageUtil) talks to. It listens on 127.0.0.1 only, over TLS as the client sets
 * it up (SslContext.newClientContext: the JVM's default trust), with a self-signed certificate made
 * by keytool (the build makes it, under target/im, and the test runs trust it; else one per JVM). Frames are JSON
 * lines ended by CRLF (line delimiter, UTF-8 strings):
 *   client -> server  comtype 6 login {i, t, si, di, data:{token}}; comtype 3 heartbeat;
 *                     comtype 1 message {data:{msgid, msgtype, ...}}; comtype 2 ack {data:{msgid, msgtype}}
 *   server -> client  comtype 5 {data:{msgid, msgtype}} acknowledges each message; comtype 1 {data}
 *                     delivers; comtype 3 answers a heartbeat.
 * A party is "t:i" (buyer 1:userId, seller 3:providerId, salesman 4:userId). Chat messages
 * (msgtype 4) go to "totype:toid" and stay pending until that party acknowledges them, so a party
 * that logs in later still gets them. Read receipts (16) go to the sender of the message read,
 * recalls (18) to the other party, with the result (19) to the one recalling. Logout (10) closes
 * the connection. The app reaches the server through the HTTP host sync (getSocketServerIP), which
 * startWith(ApiServer) adds to the HTTP replacement.
 */
package stubs.im;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;

import io.netty.bootstrap.Bootstrap;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.Delimiters;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslProvider;
import io.netty.util.AttributeKey;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;

import stubs.api.ApiServer;

public final class ImServer implements Closeable {
    public static final String HOST = "127.0.0.1";
    /** Password of the key and trust stores made at run time; they hold nothing else. */
    private static final String STORE_PASSWORD = "stubs-im";
    private static final AttributeKey<String> PARTY = AttributeKey.valueOf("stubs.im.party");
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Predicate<String> tokenCheck;
    private final File keyStoreFile;
    private final X509Certificate certificate;
    private final KeyManagerFactory keyManagers;
    private SslContext serverSsl;
    private final EventLoopGroup group = new NioEventLoopGroup(2);
    private final Channel serverChannel;
    private final Map<String, List<Channel>> online = new ConcurrentHashMap<>();
    /** party -> msgid -> frame not yet acknowledged by that party */
    private final Map<String, Map<String, String>> pending = new ConcurrentHashMap<>();
    /** msgid -> relayed chat message, with its sender's party under "from" */
    private final Map<String, JsonObject> relayed = new ConcurrentHashMap<>();
    private final List<JsonObject> history = new CopyOnWriteArrayList<>();

    public ImServer(Set<String> validTokens) throws Exception {
        this(validTokens::contains);
    }

    /**
     * @param tokenCheck accepts the tokens the HTTP replacement issued at login
     */
    public ImServer(Predicate<String> tokenCheck) throws Exception {
        this.tokenCheck = tokenCheck;
        keyStoreFile = keyStoreFile();
        KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        certificate = (X509Certificate) keyStore.getCertificate("im");
        keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keyStore, STORE_PASSWORD.toCharArray());

        serverChannel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) throws Exception {
                        ch.pipeline().addLast(serverSsl().newHandler(ch.alloc()),
                                new DelimiterBasedFrameDecoder(32768, Delimiters.lineDelimiter()),
                                new StringDecoder(StandardCharsets.UTF_8),
                                new StringEncoder(StandardCharsets.UTF_8),
                                new FrameHandler());
                    }
                })
                .bind(HOST, 0).sync().channel();
    }

    /**
     * One key pair per JVM (its path kept in a system property, which every class loader sees),
     * so trust set once holds for every server of the run.
     */
    private static synchronized File keyStoreFile() throws Exception {
        String path = System.getProperty("stubs.im.keystore");
        if (path != null && new File(path).isFile()) return new File(path);
        Path dir = Files.createTempDirectory("stubs-im");
        File file = dir.resolve("server.p12").toFile();
        keytool("-genkeypair", "-alias", "im", "-keyalg", "RSA", "-keysize", "2048", "-validity", "7",
                "-dname", "CN=" + HOST, "-ext", "SAN=ip:" + HOST + ",dns:localhost",
                "-storetype", "PKCS12", "-keystore", file.getPath(),
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
        dir.toFile().deleteOnExit();
        file.deleteOnExit();
        System.setProperty("stubs.im.keystore", file.getPath());
        return file;
    }

    /**
     * Built at the first connection, not in the constructor: the first TLS context of the run makes
     * the provider read its default trust. Its own trust
     * is explicit for the same reason.
     */
    private synchronized SslContext serverSsl() throws Exception {
        if (serverSsl == null) {
            serverSsl = SslContextBuilder.forServer(keyManagers).sslProvider(SslProvider.JDK).trustManager(certificate).build();
        }
        return serverSsl;
    }

    public String host() {
        return HOST;
    }

    public int port() {
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    /**
     * An IM server joined to the HTTP replacement: it accepts the tokens api's login issued, and
     * api answers the app's host sync (scm/api-chat/getSocketServerIP/v100, token sent as
     * usertoken) with this server's host and port, or 50014 for a token it did not issue.
     */
    public static ImServer startWith(ApiServer api) throws Exception {
        ImServer im = new ImServer(api.sessions::containsKey);
        api.on("/scm/api-chat/getSocketServerIP/v100", request -> {
            String token = request.str("usertoken");
            if (token == null || !api.sessions.containsKey(token)) {
                throw new ApiServer.ApiError("50014", "Token为空或错误包含非法字符", "");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("host", HOST);
            data.put("port", im.port());
            return data;
        });
        return im;
    }

    public boolean isOnline(int type, int id) {
        List<Channel> channels = online.get(party(type, id));
        return channels != null && !channels.isEmpty();
    }

    /**
     * Every chat message relayed so far, oldest first, as the sender wrote it plus the server's
     * ctime (epoch seconds, as the app writes dates) when it had none.
     */
    public List<Map<String, Object>> messages() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject data : history) {
            list.add(toMap(data));
        }
        return list;
    }

    /**
     * Connects as buyer buyerId (client type 1) and logs in with token; fails if the server
     * refuses the token.
     */
    public Buyer connectBuyer(int buyerId, String token) throws Exception {
        Buyer buyer = new Buyer(buyerId);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        JsonObject login = new JsonObject();
        login.addProperty("comtype", 6);
        login.addProperty("i", buyerId);
        login.addProperty("t", 1);
        login.addProperty("di", "buyer-" + buyerId);
        login.addProperty("os", "a");
        login.addProperty("source", "stub");
        login.add("data", data);
        buyer.write(login);
        long end = System.currentTimeMillis() + 10000;
        while (!isOnline(1, buyerId)) {
            if (!buyer.channel.isActive() || System.currentTimeMillis() > end) {
                buyer.close();
                throw new IllegalStateException("IM login refused for buyer " + buyerId);
            }
            Thread.sleep(20);
        }
        return buyer;
    }

    @Override
    public void close() {
        serverChannel.close().syncUninterruptibly();
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
    }

    private static String party(int type, int id) {
        return type + ":" + id;
    }

    private static int partyType(String party) {
        return Integer.parseInt(party.substring(0, party.indexOf(':')));
    }

    private static int partyId(String party) {
        return Integer.parseInt(party.substring(party.indexOf(':') + 1));
    }

    private static int intOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String stringOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(JsonObject o) {
        return GSON.fromJson(o, Map.class);
    }

    private static String frame(int comtype, JsonObject data) {
        JsonObject f = new JsonObject();
        f.addProperty("comtype", comtype);
        f.add("data", data);
        return f.toString();
    }

    private static void write(Channel channel, String frame) {
        channel.writeAndFlush(frame + "\r\n");
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        for (String a : args) command.add(a);
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        p.getInputStream().transferTo(out);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    /** Sends to every open connection of party. */
    private void deliver(String party, String frame) {
        List<Channel> channels = online.get(party);
        if (channels != null) for (Channel c : channels) write(c, frame);
    }

    private final class FrameHandler extends SimpleChannelInboundHandler<String> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String line) {
            if (line.trim().isEmpty()) return;
            JsonObject frame;
            try {
                frame = JsonParser.parseString(line).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            int comtype = intOf(frame, "comtype");
            String from = ctx.channel().attr(PARTY).get();
            if (comtype == 6) {
                login(ctx.channel(), frame);
                return;
            }
            // Nothing but a login is taken from a connection that has not logged in.
            if (from == null) return;
            JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : null;
            if (comtype == 3) {
                JsonObject beat = new JsonObject();
                beat.addProperty("comtype", 3);
                write(ctx.channel(), beat.toString());
            } else if (comtype == 2 && data != null) {
                Map<String, String> waiting = pending.get(from);
                if (waiting != null) waiting.remove(stringOf(data, "msgid"));
            } else if (comtype == 1 && data != null) {
                message(ctx.channel(), from, data);
            }
        }

        private void login(Channel channel, JsonObject frame) {
            JsonObject data = frame.getAsJsonObject("data");
            String token = data == null ? null : stringOf(data, "token");
            if (token == null || !tokenCheck.test(token)) {
                channel.close();
                return;
            }
            String party = party(intOf(frame, "t"), intOf(frame, "i"));
            channel.attr(PARTY).set(party);
            online.computeIfAbsent(party, k -> new CopyOnWriteArrayList<>()).add(channel);
            channel.closeFuture().addListener(f -> online.get(party).remove(channel));
            Map<String, String> waiting = pending.get(party);
            if (waiting != null) {
                synchronized (waiting) {
                    for (String f : waiting.values()) write(channel, f);
                }
            }
        }

        private void message(Channel channel, String from, JsonObject data) {
            String msgid = stringOf(data, "msgid");
            int msgtype = intOf(data, "msgtype");
            if (msgtype == 10) {
                // 退出登录
                channel.close();
                return;
            }
            JsonObject ack = new JsonObject();
            ack.addProperty("msgid", msgid);
            ack.addProperty("msgtype", msgtype);
            write(channel, frame(5, ack));

            if (msgtype == 4) {
                JsonObject out = data.deepCopy();
                if (!out.has("ctime") || out.get("ctime").isJsonNull()) {
                    out.addProperty("ctime", System.currentTimeMillis() / 1000);
                }
                String to = party(intOf(out, "totype"), intOf(out, "toid"));
                String f = frame(1, out);
                JsonObject record = out.deepCopy();
                record.addProperty("from", from);
                relayed.put(msgid, record);
                history.add(out);
                pending.computeIfAbsent(to, k -> Collections.synchronizedMap(new LinkedHashMap<>())).put(msgid, f);
                deliver(to, f);
            } else if (msgtype == 16) {
                // The reader tells the sender of the message read; the receipt names the reader.
                JsonObject out = data.deepCopy();
                String to = party(intOf(data, "fromtype"), intOf(data, "fromid"));
                out.addProperty("fromid", partyId(from));
                out.addProperty("fromtype", partyType(from));
                out.addProperty("origfromid", partyId(from));
                out.addProperty("origfromtype", partyType(from));
                deliver(to, frame(1, out));
            } else if (msgtype == 18) {
                JsonObject original = msgid == null ? null : relayed.get(msgid);
                boolean ok = original != null && from.equals(stringOf(original, "from"));
                JsonObject result = new JsonObject();
                result.addProperty("msgid", msgid);
                result.addProperty("msgtype", 19);
                result.addProperty("revokecode", ok ? 0 : 1);
                result.addProperty("revokemsg", ok ? "撤回成功" : "消息不存在");
                write(channel, frame(1, result));
                if (ok) {
                    String to = party(intOf(original, "totype"), intOf(original, "toid"));
                    Map<String, String> waiting = pending.get(to);
                    if (waiting != null) waiting.remove(msgid);
                    JsonObject recall = new JsonObject();
                    recall.addProperty("msgid", msgid);
                    recall.addProperty("msgtype", 18);
                    recall.addProperty("fromid", partyId(from));
                    recall.addProperty("fromtype", partyType(from));
                    deliver(to, frame(1, recall));
                }
            }
        }
    }

    /**
     * A buyer's connection, as a test plays it: it sends chat messages to a seller and reads what
     * reaches it, acknowledging each message as the app's client does.
     */
    public final class Buyer implements Closeable {
        public final int id;
        private final EventLoopGroup buyerGroup = new NioEventLoopGroup(1);
        private final Channel channel;
        private final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
        private final Set<String> acknowledged = ConcurrentHashMap.newKeySet();

        private Buyer(int id) throws Exception {
            this.id = id;
            SslContext ssl = SslContextBuilder.forClient().sslProvider(SslProvider.JDK).trustManager(certificate).build();
            channel = new Bootstrap().group(buyerGroup).channel(NioSocketChannel.class)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) {
                            ch.pipeline().addLast(ssl.newHandler(ch.alloc(), HOST, port()),
                                    new DelimiterBasedFrameDecoder(32768, Delimiters.lineDelimiter()),
                                    new StringDecoder(StandardCharsets.UTF_8),
                                    new StringEncoder(StandardCharsets.UTF_8),
                                    new SimpleChannelInboundHandler<String>() {
                                        @Override
                                        protected void channelRead0(ChannelHandlerContext ctx, String line) {
                                            onFrame(JsonParser.parseString(line).getAsJsonObject());
                                        }
                                    });
                        }
                    })
                    .connect(HOST, port()).sync().channel();
        }

        private void onFrame(JsonObject frame) {
            int comtype = intOf(frame, "comtype");
            JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : null;
            if (data == null) return;
            if (comtype == 5) {
                acknowledged.add(stringOf(data, "msgid"));
            } else if (comtype == 1) {
                JsonObject ack = new JsonObject();
                ack.addProperty("comtype", 2);
                ack.addProperty("i", id);
                ack.addProperty("t", 1);
                JsonObject ackData = new JsonObject();
                ackData.add("msgid", data.get("msgid"));
                ackData.add("msgtype", data.get("msgtype"));
                ack.add("data", ackData);
                write(ack);
                received.add(data);
            }
        }

        private void write(JsonObject frame) {
            ImServer.write(channel, frame.toString());
        }

        /**
         * Sends a message whose data is given (msgtype, mediatype, content, toid, totype, ...);
         * msgid and the sender are filled in when missing. Returns the msgid.
         */
        public String send(Map<String, Object> data) {
            JsonObject d = GSON.toJsonTree(data).getAsJsonObject();
            if (!d.has("msgid")) d.addProperty("msgid", UUID.randomUUID().toString());
            if (!d.has("fromid")) d.addProperty("fromid", id);
            if (!d.has("fromtype")) d.addProperty("fromtype", 1);
            JsonObject f = new JsonObject();
            f.addProperty("comtype", 1);
            f.addProperty("i", id);
            f.addProperty("t", 1);
            f.add("data", d);
            write(f);
            return d.get("msgid").getAsString();
        }

        /** A text message (msgtype 4, mediatype 4) to the seller providerId. */
        public String sendText(int providerId, String text) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("msgtype", 4);
            data.put("mediatype", 4);
            data.put("content", text);
            data.put("toid", providerId);
            data.put("totype", 3);
            return send(data);
        }

        /** True once the server has acknowledged msgid, waiting up to timeoutMillis. */
        public boolean awaitAck(String msgid, long timeoutMillis) throws InterruptedException {
            long end = System.currentTimeMillis() + timeoutMillis;
            while (!acknowledged.contains(msgid)) {
                if (System.currentTimeMillis() > end) return false;
                Thread.sleep(20);
            }
            return true;
        }

        /** The data of the next message delivered to this buyer, or null after timeoutMillis. */
        public Map<String, Object> nextMessage(long timeoutMillis) throws InterruptedException {
            JsonObject data = received.poll(timeoutMillis, TimeUnit.MILLISECONDS);
            return data == null ? null : toMap(data);
        }

        @Override
        public void close() {
            channel.close().syncUninterruptibly();
            buyerGroup.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
        }
    }
}
