/*
 * Local HTTP server with a single handler on "/" that dispatches by path. GET requests serve files
 * from files/ and reject paths that escape that folder. Other requests decode a form body and
 * answer JSON of the shape {code, msg, data}; failures keep HTTP status 200 and put the error code
 * inside the body. SMS codes and login tokens live only in memory. A RuntimeException in the
 * handler becomes a plain-text 500 response.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the legal API (Url.ip2, under /api/v1/) and the basis library's server (under /),
 * which cannot be had here. It serves the data files beside it, keeps feedback in a file, sends no
 * SMS (it prints the code it made) and bills nobody: no order is ever paid, no user is a member.
 *
 * Run from the project folder: java stubs/server/StubServer.java PORT [FEEDBACK_FILE]
 */
public class StubServer {
    private final Path dir;
    private final Path feedback;
    private final SecureRandom random = new SecureRandom();
    /** phone -> the SMS code made for it */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** token -> user name */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private HttpServer server;

    public StubServer(Path dir, Path feedback) {
        this.dir = dir;
        this.feedback = feedback;
    }

    public static void main(String[] args) throws IOException {
        Path dir = Paths.get("stubs/server");
        StubServer stub = new StubServer(dir, args.length > 1 ? Paths.get(args[1]) : dir.resolve("feedback.txt"));
        System.out.println("StubServer on http://127.0.0.1:" + stub.start(Integer.parseInt(args[0])) + "/");
    }

    /** Starts on 127.0.0.1 (port 0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, "text/plain; charset=utf-8", 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod())) {
            // files/ is the root of what is fetched: photos and the agreement pages
            Path file = dir.resolve("files").resolve(path.substring(1)).normalize();
            boolean found = file.startsWith(dir.resolve("files")) && Files.isRegularFile(file);
            send(exchange, Files.probeContentType(file), found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
            return;
        }
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String user = tokens.get(form.getOrDefault("token", ""));
        String phone = form.getOrDefault("phone", "");
        switch (path) {
            case "/api/v1/contract-list":
                reply(exchange, data("lawyers.json", base));
                break;
            case "/api/v1/ht-get-list":
                // one file a page; past the last page an empty list
                String page = "cases-" + form.getOrDefault("page", "1").replaceAll("\\D", "") + ".json";
                reply(exchange, Files.exists(dir.resolve(page)) ? data(page, base) : "[]");
                break;
            case "/api/v1/htFeedback":
                Files.write(feedback, (form.getOrDefault("content", "") + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                reply(exchange, "\"\"");
                break;
            case "/sms":
                if (!phone.matches("1\\d{10}")) {
                    error(exchange, 400, "手机号错误");
                    break;
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                reply(exchange, "\"\"");
                break;
            case "/login/mobile":
                if (phone.isEmpty() || !form.getOrDefault("code", "").equals(smsCodes.get(phone))) {
                    error(exchange, 400, "验证码错误");
                    break;
                }
                smsCodes.remove(phone);
                login(exchange, "用户" + phone.substring(7));
                break;
            case "/login/wechat":
                // WeChat's own check of the code cannot be had here: any code signs in its user
                if (form.getOrDefault("code", "").isEmpty()) {
                    error(exchange, 400, "授权失败");
                    break;
                }
                login(exchange, "微信用户");
                break;
            case "/user/info":
                if (user == null) {
                    error(exchange, 401, "请先登录");
                } else {
                    reply(exchange, user(user));
                }
                break;
            case "/pay/order":
                if (user == null) {
                    error(exchange, 401, "请先登录");
                } else {
                    reply(exchange, order(form));
                }
                break;
            case "/vip/list":
                reply(exchange, data("plans.json", base));
                break;
            case "/pay/type":
                reply(exchange, data("paytype.json", base));
                break;
            default:
                error(exchange, 404, "没有这个接口");
        }
    }

    private void login(HttpExchange exchange, String name) throws IOException {
        String token = UUID.randomUUID().toString();
        tokens.put(token, name);
        reply(exchange, "{\"token\":\"" + token + "\",\"user\":" + user(name) + "}");
    }

    /** Billing answers unpaid: a user is never a member. */
    private String user(String name) {
        return "{\"name\":\"" + name + "\",\"photo\":\"\",\"vipId\":\"\",\"time\":0,\"timeText\":\"未开通\",\"isVip\":false}";
    }

    /** An order that nothing here will ever pay. */
    private String order(Map<String, String> form) {
        String id = Long.toString(System.currentTimeMillis()) + random.nextInt(1000);
        if ("wechat".equals(form.get("payType"))) {
            return "{\"partnerId\":\"stub\",\"prepayId\":\"" + id + "\",\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\""
                    + UUID.randomUUID().toString().replace("-", "") + "\",\"timeStamp\":\"" + System.currentTimeMillis() / 1000
                    + "\",\"sign\":\"unsigned\"}";
        }
        return "{\"orderStr\":\"out_trade_no=" + id + "&total_amount=" + form.getOrDefault("amount", "").replaceAll("[^\\d.]", "") + "\"}";
    }

    private String data(String name, String base) throws IOException {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8).replace("{base}", base);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, String data) throws IOException {
        send(exchange, "application/json; charset=utf-8", 200, ("{\"code\":200,\"msg\":\"\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange exchange, int code, String msg) throws IOException {
        send(exchange, "application/json; charset=utf-8", 200, ("{\"code\":" + code + ",\"msg\":\"" + msg + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
