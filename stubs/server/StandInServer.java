// Stand-in for the app's server, not served: a small HTTP server on loopback that answers the
// app's Retrofit calls (IApiServer) in the BaseModel shape {code, msg, success, data}, keeping its
// state in memory (State). Each area of the app adds its own handler file in this package: a class
// implementing StandInServer.Area is found and registered at start, no list to edit.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class StandInServer {

    /** One area of the app: registers its routes with route(...). Needs a public no-arg constructor. */
    public interface Area {
        void register(StandInServer server);
    }

    /** Answers one request: a JsonElement or any object Gson can write, or a Raw for other bodies. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A non-JSON answer, e.g. an uploaded file served back. */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static final int OK = 200;
    public static final int FAIL = 400;
    public static final int NOT_LOGGED_IN = 401;

    static final String API_PREFIX = "/v41/";
    static final String FILES_PREFIX = "/files/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private HttpServer http;
    private ExecutorService executor;

    public StandInServer() {
        this(new State());
    }

    public StandInServer(State state) {
        this.state = state;
        registerAreas();
    }

    public State state() {
        return state;
    }

    /** Starts on 127.0.0.1 at a free port; requests are handled one at a time. */
    public synchronized StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit client takes, e.g. http://127.0.0.1:PORT/v41/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API_PREFIX;
    }

    /** Where a file kept in State under id is served. */
    public String fileUrl(String id) {
        String[] parts = id.split("/");
        StringBuilder sb = new StringBuilder("http://127.0.0.1:" + port() + "/files");
        for (String p : parts) {
            sb.append('/').append(URLEncoder.encode(p, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return sb.toString();
    }

    /** Adds a route: method "GET"/"POST", path relative to the base URL, e.g. "api/getSmsCode". */
    public synchronized void route(String method, String path, Handler handler) {
        String key = method + " " + path;
        if (routes.containsKey(key)) {
            throw new IllegalStateException("route registered twice: " + key);
        }
        routes.put(key, handler);
    }

    /** The BaseModel answer for success. */
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("msg", "操作成功");
        o.addProperty("success", true);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    /** The BaseModel answer for a refusal: code is read by the app (200 success, 401 logged out). */
    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("success", false);
        return o;
    }

    /** Requests received and not yet answered. */
    public int inFlight() {
        return inFlight.get();
    }

    private void exchange(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            Object answer;
            if (rawPath.startsWith(API_PREFIX)) {
                String path = URLDecoder.decode(rawPath.substring(API_PREFIX.length()), StandardCharsets.UTF_8);
                Handler handler;
                synchronized (this) {
                    handler = routes.get(ex.getRequestMethod() + " " + path);
                }
                byte[] body = ex.getRequestBody().readAllBytes();
                if (handler == null) {
                    answer = notFound(ex.getRequestMethod() + " " + path);
                } else {
                    answer = handler.handle(new Request(this, ex, path, body));
                }
            } else if (rawPath.startsWith(FILES_PREFIX) && "GET".equals(ex.getRequestMethod())) {
                String id = URLDecoder.decode(rawPath.substring(FILES_PREFIX.length()), StandardCharsets.UTF_8);
                State.StoredFile file = state.file(id);
                answer = file == null ? notFound("file " + id) : new Raw(200, file.contentType, file.bytes);
            } else {
                answer = notFound(ex.getRequestMethod() + " " + rawPath);
            }
            send(ex, answer);
        } catch (Exception e) {
            send(ex, new Raw(500, "application/json; charset=utf-8",
                    GSON.toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
            inFlight.decrementAndGet();
        }
    }

    private static Raw notFound(String what) {
        return new Raw(404, "application/json; charset=utf-8",
                GSON.toJson(fail(404, "not found: " + what)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, Object answer) throws IOException {
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw(200, "application/json; charset=utf-8",
                        GSON.toJson(answer instanceof JsonElement ? (JsonElement) answer : GSON.toJsonTree(answer))
                            .getBytes(StandardCharsets.UTF_8));
        if (raw.contentType != null) {
            ex.getResponseHeaders().set("Content-Type", raw.contentType);
        }
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body);
            }
        }
    }

    /** Registers every Area class of this package, found where StandInServer itself was loaded from. */
    private void registerAreas() {
        ClassLoader loader = StandInServer.class.getClassLoader();
        try {
            for (String name : classNamesInPackage(loader)) {
                Class<?> c = Class.forName(name, true, loader);
                if (Area.class.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())) {
                    ((Area) c.getDeclaredConstructor().newInstance()).register(this);
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("stand-in server areas", e);
        }
    }

    private static TreeSet<String> classNamesInPackage(ClassLoader loader) throws IOException {
        String pkg = StandInServer.class.getPackage().getName();
        String dir = pkg.replace('.', '/');
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> urls = loader.getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8)).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    addClassName(names, pkg, f.getName());
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String entry = e.nextElement().getName();
                    if (entry.startsWith(dir + "/") && entry.indexOf('/', dir.length() + 1) < 0) {
                        addClassName(names, pkg, entry.substring(dir.length() + 1));
                    }
                }
            }
        }
        return names;
    }

    private static void addClassName(TreeSet<String> names, String pkg, String file) {
        if (file.endsWith(".class") && file.indexOf('$') < 0) {
            names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
        }
    }
}
