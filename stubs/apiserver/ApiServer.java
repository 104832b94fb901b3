// Stand-in for the app's API server (https://api.service.example/api/), which can't be had here: a
// plain HTTP server on this machine that answers the calls of app.remote.BrowserApi,
// app.remote.TrendingSearchApi, api.AuthApi and app.remote.SearchSuggestApi (Google's suggest call). Languages and trending searches come from the data
// files beside this file; guest and social logins create users with their own tokens. The app is
// pointed at it by the system property api.base.url (see SingletonComponentImpl and AuthApiFactory).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Runs an HTTP server on localhost under /api/, with one handler that dispatches on the request
 * method and path. Languages and trending searches are read again from JSON files in the data
 * directory on each request. Guest and social logins create users that are held in memory. Every
 * answer except trending and suggest is wrapped in a result/message/statusCode envelope, an
 * unmatched route gets a 404 envelope, and a runtime error gets a 400 envelope. startForApp
 * publishes the bound URL in a system property, which stop clears.
 */
public final class ApiServer {
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private final Gson gson = new Gson();
    private final Path dataDir;
    private final HttpServer server;
    /** Users by id, and social-login users by the id token that made them. */
    private final Map<String, Map<String, Object>> users = new HashMap<>();
    private final Map<String, String> socialUsers = new HashMap<>();

    private ApiServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/", this::handle);
    }

    /** Starts on [port] (0: any free port), serving the data files in [dataDir]. */
    public static ApiServer start(int port, Path dataDir) throws IOException {
        ApiServer api = new ApiServer(port, dataDir);
        api.server.start();
        return api;
    }

    /** Starts with the data files in stubs/apiserver/data and points the app at it. */
    public static ApiServer startForApp() throws IOException {
        ApiServer api = start(0, Paths.get("stubs", "apiserver", "data"));
        System.setProperty(BASE_URL_PROPERTY, api.baseUrl());
        return api;
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(BASE_URL_PROPERTY);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        String method = ex.getRequestMethod();
        try {
            if (method.equals("GET") && path.equals("v1/miscallaneous/languages")) {
                reply(ex, 200, envelope(readData("languages.json"), "", 200));
            } else if (method.equals("POST") && path.equals("v1/users/guest-login")) {
                JsonObject body = readBody(ex);
                if (!body.has("diallingCode")) {
                    reply(ex, 400, envelope(null, "diallingCode is required", 400));
                    return;
                }
                Map<String, Object> user = newUser(body.get("diallingCode").getAsString(), true);
                reply(ex, 200, envelope(user, "", 200));
            } else if (method.equals("POST") && path.equals("v1/users/social-login")) {
                JsonObject body = readBody(ex);
                if (!body.has("idToken") || body.get("idToken").isJsonNull()) {
                    reply(ex, 401, envelope(null, "idToken is required", 401));
                    return;
                }
                String idToken = body.get("idToken").getAsString();
                String id = socialUsers.get(idToken);
                Map<String, Object> user = id == null ? newUser(null, false) : users.get(id);
                socialUsers.put(idToken, (String) user.get("id"));
                reply(ex, 200, envelope(user, "", 200));
            } else if (method.equals("GET") && path.equals("newsfeed/trending-search")) {
                Map<String, Object> byCountry = gson.fromJson(readData("trending.json"), Map.class);
                Object list = byCountry.get(query(ex).getOrDefault("countryCode", ""));
                reply(ex, 200, gson.toJson(list != null ? list : byCountry.getOrDefault("default", new ArrayList<>())));
            } else if (method.equals("GET") && path.equals("complete/search")) {
                reply(ex, 200, gson.toJson(suggest(query(ex).getOrDefault("q", ""))));
            } else {
                reply(ex, 404, envelope(null, "Not found: " + method + " " + path, 404));
            }
        } catch (RuntimeException e) {
            reply(ex, 400, envelope(null, String.valueOf(e.getMessage()), 400));
        }
    }

    /** Google's suggest answer for [q]: [q, [q and the trending searches that start with it], [], [], {}]. */
    private List<Object> suggest(String q) throws IOException {
        // Google's suggest service draws on its own search data, but here the only suggestions are
        // the trimmed lower-case text and the trending titles of any country that start with it,
        // so an empty query gives an empty list.
        String typed = q.trim().toLowerCase();
        List<String> found = new ArrayList<>();
        if (!typed.isEmpty()) found.add(typed);
        Map<String, List<Map<String, Object>>> byCountry = gson.fromJson(readData("trending.json"), Map.class);
        for (List<Map<String, Object>> list : byCountry.values()) {
            for (Map<String, Object> item : list) {
                String title = String.valueOf(item.get("title")).toLowerCase();
                if (!typed.isEmpty() && title.startsWith(typed) && !found.contains(title)) found.add(title);
            }
        }
        return Arrays.asList(q, found, new ArrayList<>(), new ArrayList<>(), new HashMap<>());
    }

    private synchronized Map<String, Object> newUser(String diallingCode, boolean guest) {
        Map<String, Object> user = new LinkedHashMap<>();
        String id = UUID.randomUUID().toString();
        user.put("id", id);
        user.put("shortId", "user" + (users.size() + 1));
        user.put("diallingCode", diallingCode);
        user.put("authToken", UUID.randomUUID().toString().replace("-", ""));
        user.put("isGuestLogin", guest);
        users.put(id, user);
        return user;
    }

    private String envelope(Object result, String message, int status) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("result", result instanceof String ? JsonParser.parseString((String) result) : gson.toJsonTree(result));
        body.put("message", message);
        body.put("statusCode", status);
        return gson.toJson(body);
    }

    private String readData(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void reply(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
