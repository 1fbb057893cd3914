/*
 * Serves the app's backend HTTP endpoints from a JDK HttpServer bound to the host and port of
 * Constants.SERVER_URL, answering from one shared State loaded at construction. Each exchange
 * becomes a Request holding the query, the form fields (only when the body is form-urlencoded) and
 * headers keyed in lower case, and is logged in requests. Routes are tried in the order they were
 * registered, and the first whose method and whole-path pattern match gets its decoded path
 * parameters and handles the request. Handlers run one at a time under a lock on state, even
 * though exchanges arrive on a cached thread pool. An unmatched path gets a JSON 404, and a
 * handler exception gets a 500 carrying the exception's text.
 */
package in.cyvozo.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backends (catalog, purchase, sign-in, account, manager), which can't be
 * had here. A small HTTP server on the app's configured address (Constants.SERVER_URL, on this
 * machine) that serves the endpoints the app's Retrofit services declare, computing each answer
 * from the request and its state. The state starts from the JSON files in stubs/server/data.
 * Each backend area registers its routes from its own class (the *Api classes beside this one).
 */
public class StubServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    public final State state;
    /** Each request served, as "METHOD path", for tests that count what the app asks. */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());

    /** A request as the handlers see it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String param(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            if (query.containsKey(name)) return query.get(name);
            return form.get(name);
        }

        public JsonObject json() {
            if (body == null || body.isEmpty()) return new JsonObject();
            return JsonParser.parseString(body).getAsJsonObject();
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** A status and a JSON body. */
    public static class Reply {
        public final int status;
        public final String body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body instanceof String ? (String) body : GSON.toJson(body);
        }

        public static Reply ok(Object body) {
            return new Reply(200, body);
        }

        public static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            return new Reply(status, o);
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            this.names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private StubServer(String host, int port) throws IOException {
        state = State.load();
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::serve);
        // each exchange on its own thread: a client that connects and sends nothing holds up no one
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        new CatalogApi(state).register(this);
        new AuthApi(state).register(this);
        new AccountApi(state).register(this);
        PurchaseApi purchase = new PurchaseApi(state);
        purchase.register(this);
        new FoodApi(purchase).register(this);
        new AssistedApi(state).register(this);
        new NotifyApi(state).register(this);
    }

    /** Adds a route; path segments written {name} become path parameters. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Starts a server with fresh state on the host and port of the app's setting. */
    public static StubServer start() throws IOException {
        URI uri = URI.create(in.cyvozo.android.Constants.SERVER_URL);
        StubServer s = new StubServer(uri.getHost(), uri.getPort());
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start();
        System.out.println("stub server on " + in.cyvozo.android.Constants.SERVER_URL);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = read(ex.getRequestBody());
        Request request = new Request(ex.getRequestMethod(), path, body);
        parse(ex.getRequestURI().getRawQuery(), request.query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, request.form);
        }
        ex.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        requests.add(request.method + " " + path);
        Reply reply = Reply.error(404, "no such endpoint: " + request.method + " " + path);
        synchronized (state) {
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(request.method) && m.matches()) {
                    for (int i = 0; i < route.names.size(); i++) {
                        request.pathParams.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                    }
                    try {
                        reply = route.handler.handle(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                        reply = Reply.error(500, String.valueOf(e));
                    }
                    break;
                }
            }
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void parse(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** Reads a JSON data file from stubs/server/data (on the test class path under stubserver/). */
    public static JsonElement data(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name);
        if (in == null) throw new IllegalStateException("missing data file " + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
