// Stands in for the app's backend API server (the Retrofit base URL behind AuthApi and CourseApi):
// sign-up and login with bearer tokens, the course catalogue, per-user track progress, and the
// media files the catalogue points at. Everything lives in memory; only grant() unlocks a course.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private record User(String email, String password, String firstName, String lastName) {}
    private record Reply(int status, String body) {}

    private static final Map<String, String> TYPES = Map.of("mp3", "audio/mpeg", "wav", "audio/wav",
            "mp4", "video/mp4", "png", "image/png", "jpg", "image/jpeg");

    private final Path media;
    private final JsonObject catalogue;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();                          // email (lower case) -> user
    private final Map<String, String> tokens = new HashMap<>();                       // token -> email
    private final Map<String, Set<String>> grants = new HashMap<>();                  // email -> course uuids
    private final Map<String, Map<String, Integer>> progress = new HashMap<>();       // email -> trackId -> progress
    private final Map<String, Map<String, String>> lastPlayed = new HashMap<>();      // email -> course uuid -> trackId

    private BackendServer(int port) throws IOException {
        Path file = Paths.get(System.getProperty("backend.catalogue", "stubs/server/catalogue.json"));
        media = file.toAbsolutePath().getParent().resolve("media");
        catalogue = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        // Calm Mind's sessions 3 to 7, one track each, so course info (3 sessions a page) pages.
        JsonArray calm = findCourse("course-calm").getAsJsonArray("sessions");
        for (int i = 3; i <= 7; i++) {
            calm.add(JsonParser.parseString("""
                    {"id": "course-calm-s%1$d", "title": "Session %1$d", "collectionId": "course-calm-col2", "tracks": [
                      {"number": 1, "id": "course-calm-s%1$d-t1", "name": "Listen %1$d.1", "mediaType": "Audio",
                       "mediaUrl": "/media/tone.mp3", "mediaSize": 8482, "isSample": false, "trackTime": "00:02"}]}""".formatted(i)));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The Retrofit base URL: the API paths ("login", "programs", ...) are relative to it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Marks a course as purchased by the user with this email (no HTTP route does this). */
    public synchronized void grant(String email, String courseId) {
        grants.computeIfAbsent(email.toLowerCase(Locale.ROOT), k -> new HashSet<>()).add(courseId);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            if (method.equals("GET") && path.startsWith("/media/")) {
                serveFile(ex, path.substring("/media/".length()));
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Reply reply = api(method + " " + path, ex.getRequestHeaders().getFirst("Authorization"), body);
            send(ex, reply.status, "application/json; charset=utf-8", reply.body.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized Reply api(String route, String authorization, String body) {
        JsonObject in;
        try {
            in = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(400, "The request body is not a JSON object");
        }
        String user = authorization != null && authorization.startsWith("Bearer ")
                ? tokens.get(authorization.substring("Bearer ".length()).trim()) : null;
        switch (route) {
            case "POST /signup": return signUp(in);
            case "POST /login": return login(in);
            case "GET /programs": return new Reply(200, programs(user));
            case "GET /trackprogress":
            case "POST /trackprogress":
            case "POST /trackprogress-reset":
            case "POST /lastPlayed":
                return user == null ? error(401, "Please sign in") : progressRoute(route, user, in);
            default: return error(404, "No such route: " + route);
        }
    }

    private Reply signUp(JsonObject in) {
        String email = text(in, "email"), password = text(in, "password");
        String firstName = text(in, "firstName"), lastName = text(in, "lastName");
        if (email == null || password == null || firstName == null || lastName == null) {
            return error(422, "Email, password, first name and last name are all required");
        }
        String key = email.toLowerCase(Locale.ROOT);
        if (users.containsKey(key)) return error(422, "An account with this email already exists");
        users.put(key, new User(email, password, firstName, lastName));
        return authResponse(key);
    }

    private Reply login(JsonObject in) {
        String email = text(in, "email"), password = text(in, "password");
        User user = email == null ? null : users.get(email.toLowerCase(Locale.ROOT));
        if (user == null || !user.password.equals(password)) return error(400, "Invalid email or password");
        return authResponse(email.toLowerCase(Locale.ROOT));
    }

    /** AuthResponse: token, email, firstName, lastName. */
    private Reply authResponse(String key) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        tokens.put(token, key);
        User user = users.get(key);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("email", user.email);
        out.addProperty("firstName", user.firstName);
        out.addProperty("lastName", user.lastName);
        return new Reply(200, out.toString());
    }

    /** Courses {courses, bonus}, with hasPurchased per user and "/media/..." made absolute. */
    private String programs(String user) {
        JsonObject out = catalogue.deepCopy();
        Set<String> owned = user == null ? Set.of() : grants.getOrDefault(user, Set.of());
        for (JsonElement course : out.getAsJsonArray("courses")) {
            JsonObject c = course.getAsJsonObject();
            c.addProperty("hasPurchased", owned.contains(c.get("uuid").getAsString()));
        }
        return out.toString().replace("\"/media/", "\"" + baseUrl() + "media/");
    }

    private Reply progressRoute(String route, String user, JsonObject in) {
        Map<String, Integer> tracks = progress.computeIfAbsent(user, k -> new HashMap<>());
        Map<String, String> played = lastPlayed.computeIfAbsent(user, k -> new HashMap<>());
        String trackId = text(in, "trackId"), courseId = text(in, "programUUID");
        switch (route) {
            case "GET /trackprogress": {
                JsonArray list = new JsonArray(), last = new JsonArray();
                tracks.forEach((id, p) -> list.add(pair("trackId", id, "progress", p)));
                played.forEach((course, id) -> last.add(pair("trackId", id, "programUUID", course)));
                JsonObject out = new JsonObject();
                out.add("trackProgress", list);
                out.add("lastPlayed", last);
                return new Reply(200, out.toString());
            }
            case "POST /trackprogress": {
                JsonElement p = in.get("progress");
                if (trackId == null || p == null || !p.isJsonPrimitive() || !p.getAsJsonPrimitive().isNumber()) {
                    return error(422, "trackId and a numeric progress are required");
                }
                tracks.put(trackId, p.getAsInt());
                return ok();
            }
            case "POST /trackprogress-reset": {
                JsonObject course = findCourse(courseId);
                if (course == null) return error(404, "Unknown programUUID: " + courseId);
                for (JsonElement session : course.getAsJsonArray("sessions")) {
                    for (JsonElement track : session.getAsJsonObject().getAsJsonArray("tracks")) {
                        tracks.remove(track.getAsJsonObject().get("id").getAsString());
                    }
                }
                played.remove(courseId);
                return ok();
            }
            default: { // POST /lastPlayed
                if (trackId == null || courseId == null) return error(422, "trackId and programUUID are required");
                played.put(courseId, trackId);
                return ok();
            }
        }
    }

    private JsonObject findCourse(String uuid) {
        for (JsonElement course : catalogue.getAsJsonArray("courses")) {
            if (course.getAsJsonObject().get("uuid").getAsString().equals(uuid)) return course.getAsJsonObject();
        }
        return null;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = media.resolve(name);
        if (!name.matches("\\w[\\w.-]*") || !Files.isRegularFile(file)) {
            Reply reply = error(404, "No such media file: " + name);
            send(ex, reply.status, "application/json; charset=utf-8", reply.body.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        send(ex, 200, TYPES.getOrDefault(ext, "application/octet-stream"), Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static String text(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e != null && e.isJsonPrimitive() && !e.getAsString().isBlank() ? e.getAsString() : null;
    }

    private static JsonObject pair(String k1, String v1, String k2, Object v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        if (v2 instanceof Number) o.addProperty(k2, (Number) v2); else o.addProperty(k2, (String) v2);
        return o;
    }

    /** BooleanResponse. */
    private static Reply ok() {
        return new Reply(200, "{\"success\":true}");
    }

    /** ErrorResponse: {"errors":[{"message":...}]}. */
    private static Reply error(int status, String message) {
        JsonObject m = new JsonObject();
        m.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(m);
        JsonObject out = new JsonObject();
        out.add("errors", errors);
        return new Reply(status, out.toString());
    }
}
