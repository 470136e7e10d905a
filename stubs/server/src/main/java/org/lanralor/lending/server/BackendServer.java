// Part of the backend stand-in: the HTTP server that replaces the lending app's GraphQL backend
// (POST/GET /graphql, POST /oauth/token, POST /dbconnections/signup and /change_password) and its
// image host (GET /img, over https on a second port, with the certificate for 127.0.0.1 and
// localhost in localhost.p12), listening on 127.0.0.1 only.
package org.lanralor.lending.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import graphql.ExecutionResult;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.lanralor.lending.server.LendingState.Lender;

public final class BackendServer {
    private final HttpServer http;
    /** The image host, on https: the app forces https on the content entries' image addresses. */
    private final HttpsServer images;
    private final ExecutorService executor;
    private final Schema schema;
    private final Auth auth;
    /** Documents by their SHA-256 hash, for clients that send automatic persisted queries. */
    private final Map<String, String> persistedQueries = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        LendingState state = LendingState.load();
        InetAddress local = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        http = HttpServer.create(new InetSocketAddress(local, port), 0);
        images = HttpsServer.create(new InetSocketAddress(local, 0), 0);
        images.setHttpsConfigurator(new HttpsConfigurator(tls()));
        schema = new Schema(state, "https://127.0.0.1:" + images.getAddress().getPort() + "/img");
        auth = new Auth(state);
        images.createContext("/img/", this::handleImage);
        http.createContext("/graphql", this::handleGraphql);
        http.createContext("/oauth/token", this::handleToken);
        http.createContext("/dbconnections/signup", exchange -> handleDatabase(exchange, auth::signUp));
        http.createContext("/dbconnections/change_password", exchange -> handleDatabase(exchange, auth::changePassword));
        http.createContext("/", exchange -> send(exchange, 404, error("Not found: " + exchange.getRequestURI().getPath(), "api.notFound")));
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        images.setExecutor(executor);
        images.start();
    }

    /** TLS with the key and self-signed certificate of localhost.p12 (password "lending"). */
    private static SSLContext tls() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/localhost.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "lending".toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, "lending".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts a server with fresh state from the data file; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The GraphQL endpoint, for example http://127.0.0.1:8080/graphql. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/graphql";
    }

    public void stop() {
        http.stop(0);
        images.stop(0);
        executor.shutdownNow();
    }

    /** Arg 0 is the port (0 or none: a free one). Runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port);
        System.out.println("backend listening on " + server.url());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ /graphql

    private void handleGraphql(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if (!method.equals("POST") && !method.equals("GET")) {
                exchange.getResponseHeaders().add("Allow", "GET, POST");
                send(exchange, 405, error("Use GET or POST.", "api.methodNotAllowed"));
                return;
            }
            Lender lender = null;
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization != null && !authorization.isBlank()) {
                String token = authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
                // Tokens are looked up only among those issued since this server started. None of
                // them expires, even though the token answer gives an expires_in of a day. After a
                // restart every earlier token is unknown and gets a 401.
                lender = auth.lenderFor(token);
                if (lender == null) {
                    send(exchange, 401, error("The access token is not valid.", "jwt.validationError"));
                    return;
                }
            }
            Object request;
            if (method.equals("GET")) {
                Map<String, Object> params = new LinkedHashMap<>(queryParams(exchange.getRequestURI().getRawQuery()));
                for (String key : List.of("variables", "extensions")) {
                    if (params.get(key) instanceof String text && !text.isBlank()) params.put(key, Json.parse(text));
                }
                request = params;
            } else {
                request = Json.parse(body(exchange));
            }
            if (request instanceof List<?> batch) {
                List<Object> answers = new ArrayList<>();
                for (Object one : batch) answers.add(runOne(one, lender));
                send(exchange, 200, answers);
            } else {
                send(exchange, 200, runOne(request, lender));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error("Bad request: " + e.getMessage(), "api.badRequest"));
        }
    }

    @SuppressWarnings("unchecked")
    private Object runOne(Object request, Lender lender) {
        if (!(request instanceof Map<?, ?>)) throw new IllegalArgumentException("the body must be a JSON object");
        Map<String, Object> body = (Map<String, Object>) request;
        String query = (String) body.get("query");
        String hash = null;
        if (body.get("extensions") instanceof Map<?, ?> extensions && extensions.get("persistedQuery") instanceof Map<?, ?> pq) {
            hash = (String) pq.get("sha256Hash");
        }
        if (query == null || query.isBlank()) {
            query = hash == null ? null : persistedQueries.get(hash);
            if (query == null) {
                return hash == null ? error("No query was sent.", "api.badRequest")
                        : error("PersistedQueryNotFound", "PERSISTED_QUERY_NOT_FOUND");
            }
        } else if (hash != null && hash.equalsIgnoreCase(sha256(query))) {
            persistedQueries.put(hash, query);
        }
        ExecutionResult result = schema.execute(query, (String) body.get("operationName"),
                (Map<String, Object>) body.get("variables"), lender);
        return result.toSpecification();
    }

    // ------------------------------------------------------------------ /img

    /**
     * An image at /img/<size>/<hash>.jpg: a JPEG of the size asked for (w960h720, or s200 for a
     * square), in one solid colour that the hash picks; <name>.json is an animation of that colour.
     */
    private void handleImage(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        Matcher size = Pattern.compile("w(\\d+)h(\\d+)|s(\\d+)").matcher(parts.length > 2 ? parts[2] : "");
        if (parts.length != 4 || !size.matches()) {
            send(exchange, 404, error("Not found: " + exchange.getRequestURI().getPath(), "api.notFound"));
            return;
        }
        int width = Integer.parseInt(size.group(3) != null ? size.group(3) : size.group(1));
        int height = Integer.parseInt(size.group(3) != null ? size.group(3) : size.group(2));
        Color colour = Color.getHSBColor((parts[3].hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        if (parts[3].endsWith(".json")) {
            // An animation: one solid layer of that size and colour, for a second.
            Map<String, Object> still = Map.of("a", 0, "k", 0);
            Map<String, Object> transform = Map.of("o", Map.of("a", 0, "k", 100), "r", still,
                    "p", Map.of("a", 0, "k", List.of(0, 0, 0)), "a", Map.of("a", 0, "k", List.of(0, 0, 0)),
                    "s", Map.of("a", 0, "k", List.of(100, 100, 100)));
            Map<String, Object> layer = Map.of("ty", 1, "ind", 1, "ip", 0, "op", 30, "st", 0, "sw", width, "sh", height,
                    "sc", String.format("#%06x", colour.getRGB() & 0xffffff), "ks", transform);
            send(exchange, 200, Map.of("v", "5.7.4", "fr", 30, "ip", 0, "op", 30, "w", width, "h", height, "layers", List.of(layer)));
            return;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(colour);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    // ------------------------------------------------------------------ /oauth/token

    private void handleToken(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestMethod().equals("POST")) {
                send(exchange, 405, Map.of("error", "invalid_request", "error_description", "Use POST."));
                return;
            }
            String text = body(exchange);
            Map<String, Object> params;
            if (text.trim().startsWith("{")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> json = (Map<String, Object>) Json.parse(text);
                params = json;
            } else {
                params = new LinkedHashMap<>(queryParams(text));
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            Auth.Answer answer = auth.token(params, "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/");
            send(exchange, answer.status(), answer.body());
        } catch (RuntimeException e) {
            send(exchange, 400, Map.of("error", "invalid_request", "error_description", String.valueOf(e.getMessage())));
        }
    }

    /** The sign-in SDK's database requests (sign-up, password reset), JSON in and out. */
    private void handleDatabase(HttpExchange exchange, Function<Map<String, Object>, Auth.Answer> handler) throws IOException {
        try {
            if (!exchange.getRequestMethod().equals("POST")) {
                send(exchange, 405, Map.of("error", "invalid_request", "error_description", "Use POST."));
                return;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> params = (Map<String, Object>) Json.parse(body(exchange));
            Auth.Answer answer = handler.apply(params);
            send(exchange, answer.status(), answer.body());
        } catch (RuntimeException e) {
            send(exchange, 400, Map.of("error", "invalid_request", "error_description", String.valueOf(e.getMessage())));
        }
    }

    // ------------------------------------------------------------------ plumbing

    private static Map<String, Object> error(String message, String code) {
        return Map.of("errors", List.of(Map.of("message", message, "extensions", Map.of("code", code))));
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> queryParams(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
