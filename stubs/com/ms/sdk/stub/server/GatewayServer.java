/*
 * Local stand-in for the maker's public gateway (the SDK's servers cannot be had here): a small
 * HTTP server on loopback, port 18765. The ms_host_* settings in assets msld/config/msConfig.json
 * point at http://127.0.0.1:18765/public-gateway, so an url the SDK builds as ms_host + api path
 * lands here, and the handler registered for that api path answers it.
 *
 * Answers use the envelope BaseRequestCallback reads:
 *   {"code":0,"desc":"success","result":{"data":...}}   (code 0 = success, data plain, not encrypted)
 *   {"code":<other>,"desc":"<message>"}                  (failure)
 * An unknown path gets HTTP 404, a handler that throws gets HTTP 500.
 *
 * New endpoint: a GatewayHandler, added with register(apiPath, handler). Held settings: GatewayState.
 * Services the code names by a fixed http host that no setting changes reach it as the JVM's HTTP
 * proxy (set on start); their handlers are registered under "host/path".
 */
package com.ms.sdk.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class GatewayServer {

    public static final int PORT = 18765;
    // ms_host 的路径前缀, ms_host_*_pure 不带它
    public static final String GATEWAY = "/public-gateway";

    public static final int CODE_OK = 0;
    // 请求头 AppKey 不是本应用的
    public static final int CODE_UNKNOWN_APP = 401;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, GatewayHandler> HANDLERS = new ConcurrentHashMap<>();

    private static HttpServer sServer;
    private static ExecutorService sExecutor;

    static {
        register(OnlineConfigHandler.PATH, new OnlineConfigHandler());
        for (String path : AccountHandler.PATHS) register(path, new AccountHandler());
        for (String path : ChannelLoginHandler.PATHS) register(path, new ChannelLoginHandler());
        // QQ、微信登录与渠道登录同一路径, AccountHandler 先看 loginType 再转给 ChannelLoginHandler
        register(AccountHandler.THIRD_LOGIN, new AccountHandler());
        register(WrapperAmountHandler.PATH, new WrapperAmountHandler());
        register(HotUpdateHandler.PATH, new HotUpdateHandler());
        register(HotUpdateHandler.UPLOAD_PATH, new HotUpdateHandler());
        register(HotUpdateHandler.PACKAGE_PATH, new HotUpdateHandler());
        for (String name : AgreementHandler.NAMES) register(AgreementHandler.PATH + name, new AgreementHandler());
        for (String path : PaymentHandler.PATHS) register(path, new PaymentHandler());
        register(DlogHandler.PATH, new DlogHandler());
        register(MDataHandler.UPLOAD, new MDataHandler());
        register(MDataHandler.UPLOAD_BATCH, new MDataHandler());
        for (String path : ComplianceHandler.PATHS) register(path, new ComplianceHandler());
    }

    /**
     * Adds or replaces the handler of an api path (the part after ms_host).
     */
    public static void register(String apiPath, GatewayHandler handler) {
        HANDLERS.put(apiPath, handler);
    }

    /**
     * Starts the server once; later calls do nothing while it runs.
     */
    public static synchronized void start() {
        if (sServer != null) {
            return;
        }
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("gateway stand-in cannot listen on port " + PORT, e);
        }
        server.createContext("/", new Dispatcher());
        sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "gateway-stub");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(sExecutor);
        server.start();
        sServer = server;
        // 代码写死域名(无设置可改)的 http 服务经代理到达这里, 按 "域名/路径" 找处理者
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(PORT));
    }

    public static synchronized void stop() {
        if (sServer == null) {
            return;
        }
        sServer.stop(0);
        sExecutor.shutdownNow();
        sServer = null;
        sExecutor = null;
    }

    public static String ok(Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", data);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", CODE_OK);
        body.put("desc", "success");
        body.put("result", result);
        return GSON.toJson(body);
    }

    public static String fail(int code, String desc) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("desc", desc);
        return GSON.toJson(body);
    }

    private static class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                GatewayHandler handler = null;
                if (path.startsWith(GATEWAY + "/")) {
                    path = path.substring(GATEWAY.length());
                    handler = HANDLERS.get(path);
                } else if (exchange.getRequestURI().getHost() != null) {
                    path = exchange.getRequestURI().getHost() + path;
                    handler = HANDLERS.get(path);
                }
                if (handler == null) {
                    send(exchange, 404, "text/plain", "no endpoint " + exchange.getRequestURI().getPath());
                    return;
                }
                String answer;
                try {
                    answer = handler.handle(new GatewayRequest(exchange, path));
                } catch (Exception e) {
                    send(exchange, 500, "text/plain", String.valueOf(e));
                    return;
                }
                send(exchange, 200, answer.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", answer);
            } finally {
                exchange.close();
            }
        }

        private void send(HttpExchange exchange, int status, String type, String body) throws IOException {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
