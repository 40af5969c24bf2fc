/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on this machine
 * over backend.json. It answers GET api/categories/parent/{id} and
 * GET api/videos?size&sort&page[&category] (paging, sort and category filter computed from the
 * data), and serves plain placeholder images (images/...) and storage objects (storage/data/...).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {

    private static final Path DIR = Paths.get("stubs", "server", "backend");

    private final HttpServer server;
    private final JsonObject data;
    private final String base;
    /** Paths and queries of the requests served, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** While set, every api/ request answers 503, as a server that is down. */
    public volatile boolean down;

    public BackendServer() throws IOException {
        data = new Gson().fromJson(Files.readString(DIR.resolve("backend.json")), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    /** Points the app's settings (api.url, storage.url) at this server. */
    public BackendServer useForApp() {
        System.setProperty("api.url", base + "api/");
        System.setProperty("storage.url", base + "storage/");
        return this;
    }

    /** The server's address, ending in a slash. */
    public String base() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        try {
            if (down && path.startsWith("/api/")) {
                send(exchange, 503, "text/plain", "Service unavailable".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/categories/parent/")) {
                int parent = Integer.parseInt(path.substring("/api/categories/parent/".length()));
                send(exchange, 200, "application/json", categories(parent).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/videos")) {
                send(exchange, 200, "application/json", videos(params(query)).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/") && hasImage(path.substring("/images/".length()))) {
                send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve("placeholder.png")));
            } else if (path.startsWith("/storage/") && contains(data.getAsJsonArray("storage"), path.substring("/storage/".length()))) {
                send(exchange, 200, "video/mp4", Files.readAllBytes(DIR.resolve("placeholder.mp4")));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject categories(int parent) {
        JsonArray list = new JsonArray();
        for (JsonObject category : objects(data.getAsJsonArray("categories"))) {
            if (category.get("parent").getAsInt() == parent) {
                JsonObject hero = new JsonObject();
                hero.add("id", category.get("id"));
                hero.add("name", category.get("name"));
                hero.addProperty("icon_image_url", base + "images/category_" + category.get("id").getAsInt() + ".png");
                list.add(hero);
            }
        }
        JsonObject response = new JsonObject();
        response.add("data", list);
        return response;
    }

    private JsonObject videos(Map<String, String> params) {
        int size = Integer.parseInt(params.getOrDefault("size", "10"));
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        if (size < 1 || page < 1) throw new IllegalArgumentException("size and page start at 1");
        String category = params.get("category");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject video : objects(data.getAsJsonArray("videos"))) {
            JsonObject own = category(video.get("category").getAsInt());
            if (category == null || own.get("id").getAsString().equals(category)
                    || own.get("parent").getAsString().equals(category)) {
                matches.add(video);
            }
        }
        matches.sort(order(params.getOrDefault("sort", "created_at")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matches.size(), page * size); i++) {
            items.add(card(matches.get(i)));
        }
        JsonObject pageObject = new JsonObject();
        pageObject.addProperty("current_page", page);
        pageObject.addProperty("last_page", Math.max(1, (matches.size() + size - 1) / size));
        pageObject.add("data", items);
        JsonObject response = new JsonObject();
        response.add("data", pageObject);
        return response;
    }

    /** Newest, most downloaded or highest id first; by name in alphabetical order. */
    private static Comparator<JsonObject> order(String sort) {
        switch (sort) {
            case "created_at":
                return Comparator.comparing((JsonObject v) -> v.get("created_at").getAsString()).reversed();
            case "total_download":
            case "id":
                return Comparator.comparingInt((JsonObject v) -> v.get(sort).getAsInt()).reversed();
            case "name":
                return Comparator.comparing((JsonObject v) -> v.get("name").getAsString());
            default:
                throw new IllegalArgumentException("Unknown sort: " + sort);
        }
    }

    private JsonObject card(JsonObject video) {
        JsonObject own = category(video.get("category").getAsInt());
        JsonObject parent = new JsonObject();
        parent.add("name", category(own.get("parent").getAsInt()).get("name"));
        JsonObject category = new JsonObject();
        category.add("name", own.get("name"));
        category.add("parent", parent);
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("storage_url", base + "images/" + video.get("name").getAsString() + ".png");
        JsonObject card = new JsonObject();
        card.add("id", video.get("id"));
        card.add("name", video.get("name"));
        card.add("total_download", video.get("total_download"));
        card.add("category", category);
        card.add("thumbnail", thumbnail);
        return card;
    }

    private JsonObject category(int id) {
        for (JsonObject category : objects(data.getAsJsonArray("categories"))) {
            if (category.get("id").getAsInt() == id) return category;
        }
        throw new IllegalStateException("No category " + id + " in backend.json");
    }

    private boolean hasImage(String file) {
        for (JsonObject category : objects(data.getAsJsonArray("categories"))) {
            if (file.equals("category_" + category.get("id").getAsInt() + ".png")) return true;
        }
        for (JsonObject video : objects(data.getAsJsonArray("videos"))) {
            if (file.equals(video.get("name").getAsString() + ".png")) return true;
        }
        return false;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(element -> list.add(element.getAsJsonObject()));
        return list;
    }

    private static boolean contains(JsonArray array, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getAsString().equals(value)) return true;
        }
        return false;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
