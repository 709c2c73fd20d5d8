/*
 * Replacement for the app's API server and its location service: a local HTTP server on
 * 127.0.0.1 (free port) that answers the app's API paths, /json (country lookup), /config
 * (remote-config values) and /files/<name> from the sample data in stubs/data.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StubServer {
    private static final int HOME_ROW_SIZE = 10;
    private static final int NEW_UPDATE_SIZE = 20;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, JsonObject> movies = new LinkedHashMap<String, JsonObject>();
    private final HttpServer server;
    private final String baseUrl;
    private final File filesDir;
    private final JsonObject catalogue;
    private final JsonElement config;

    private StubServer(File dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        filesDir = new File(dataDir, "files");
        catalogue = readJson(new File(dataDir, "catalogue.json")).getAsJsonObject();
        config = readJson(new File(dataDir, "config.json"));
        for (JsonElement m : catalogue.getAsJsonArray("Movies")) {
            put(m.getAsJsonObject());
        }
        // Generated movies: "{n}" in the template becomes 01, 02, ... count.
        JsonObject generated = catalogue.getAsJsonObject("Generated");
        String template = gson.toJson(generated.get("template"));
        for (int n = 1; n <= generated.get("count").getAsInt(); n++) {
            put(new JsonParser().parse(template.replace("{n}", String.format("%02d", n))).getAsJsonObject());
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public static StubServer start(File dataDir) {
        try {
            return new StubServer(dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StubServer stubServer = start(new File(args.length > 0 ? args[0] : "stubs/data"));
        System.out.println(stubServer.baseUrl());
    }

    // Paths written as "/files/..." in the data become absolute URLs on this server.
    private JsonElement readJson(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        return new JsonParser().parse(text.replace("\"/files/", "\"" + baseUrl + "/files/"));
    }

    private void put(JsonObject movie) {
        movies.put(str(movie, "MovieID"), movie);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("/category/menu")) {
            json(exchange, ok(catalogue.get("Categories")));
        } else if (path.equals("/movie/homepage")) {
            json(exchange, ok(home()));
        } else if (path.equals("/movie/")) {
            List<JsonObject> list = filter(q.get("categoryId"), q.get("sequence"));
            JsonObject r = new JsonObject();
            r.addProperty("Total", list.size());
            r.add("Movies", page(list, number(q, "offset", 0), number(q, "limit", 20)));
            json(exchange, ok(r));
        } else if (path.equals("/movie/search/")) {
            json(exchange, ok(search(q)));
        } else if (path.equals("/movie")) {
            JsonObject movie = movies.get(q.get("movieid"));
            json(exchange, movie == null ? fail() : ok(detail(movie)));
        } else if (path.equals("/movie/play")) {
            json(exchange, play(movies.get(q.get("movieid")), q.get("ep")));
        } else if (path.equals("/movie/getadvancecategory")) {
            JsonArray r = new JsonArray();
            r.add(data(page(newest(filter(null, "0")), 0, NEW_UPDATE_SIZE)));
            r.add(data(page(newest(filter(null, "1")), 0, NEW_UPDATE_SIZE)));
            json(exchange, ok(r));
        } else if (path.equals("/json")) {
            json(exchange, location(exchange.getRemoteAddress().getAddress()));
        } else if (path.equals("/config")) {
            json(exchange, config);
        } else if (path.startsWith("/files/") && new File(filesDir, path.substring(7)).isFile()) {
            File file = new File(filesDir, path.substring(7));
            send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes("UTF-8"));
        }
    }

    private JsonObject home() {
        JsonArray banners = new JsonArray();
        for (JsonElement id : catalogue.getAsJsonArray("Banners")) {
            banners.add(summary(movies.get(id.getAsString())));
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("Categories")) {
            JsonObject category = element.getAsJsonObject();
            String id = str(category, "CategoryID");
            if (id.equals("-1"))
                continue;
            JsonObject row = new JsonObject();
            row.addProperty("CategoryID", id);
            row.add("CategoryName", category.get("CategoryName"));
            row.add("Movies", page(filter(id, ""), 0, HOME_ROW_SIZE));
            rows.add(row);
        }
        JsonObject home = new JsonObject();
        home.add("Movies_Banners", banners);
        home.add("MoviesByCates", rows);
        return home;
    }

    private JsonArray search(Map<String, String> q) {
        String key = q.containsKey("key") ? q.get("key").toLowerCase(Locale.ROOT) : "";
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject movie : movies.values()) {
            if (str(movie, "MovieName").toLowerCase(Locale.ROOT).contains(key) || str(movie, "KnownAs").toLowerCase(Locale.ROOT).contains(key))
                found.add(movie);
        }
        JsonArray r = new JsonArray();
        r.add(data(page(found, number(q, "offset", 0), number(q, "limit", 20))));
        return r;
    }

    // Single movies accept any part; a series parts 1..Episode (all the parts that its detail lists).
    // A movie's own LinkPlay stands before the shared one.
    private JsonObject play(JsonObject movie, String ep) {
        if (movie == null)
            return fail();
        if (!str(movie, "Sequence").equals("0")) {
            try {
                int part = Integer.parseInt(ep);
                if (part < 1 || part > Integer.parseInt(str(movie, "Episode")))
                    return fail();
            } catch (NumberFormatException e) {
                return fail();
            }
        }
        JsonObject links = catalogue.getAsJsonObject("Play");
        JsonObject source = new JsonObject();
        source.add("Source", links.get("Subtitle"));
        JsonObject subtitle = new JsonObject();
        subtitle.add("VIE", source);
        JsonObject r = new JsonObject();
        r.add("MovieName", movie.get("MovieName"));
        r.add("LinkPlay", movie.has("LinkPlay") ? movie.get("LinkPlay") : links.get("LinkPlay"));
        r.addProperty("Episode", ep);
        r.add("Subtitle", subtitle);
        return ok(r);
    }

    private JsonObject location(InetAddress address) throws IOException {
        String code = "US";
        for (JsonElement element : catalogue.getAsJsonArray("Locations")) {
            String[] cidr = str(element.getAsJsonObject(), "cidr").split("/");
            if (inRange(address.getAddress(), InetAddress.getByName(cidr[0]).getAddress(), Integer.parseInt(cidr[1]))) {
                code = str(element.getAsJsonObject(), "countryCode");
                break;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("status", "success");
        r.addProperty("countryCode", code);
        r.addProperty("query", address.getHostAddress());
        return r;
    }

    private static boolean inRange(byte[] address, byte[] network, int bits) {
        if (address.length != network.length)
            return false;
        for (int i = 0; i < bits; i++) {
            int mask = 0x80 >> (i % 8);
            if ((address[i / 8] & mask) != (network[i / 8] & mask))
                return false;
        }
        return true;
    }

    // categoryId null = every category; sequence "0" = single movies, "1" = series, else both.
    private List<JsonObject> filter(String categoryId, String sequence) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject movie : movies.values()) {
            boolean series = !str(movie, "Sequence").equals("0");
            if (categoryId != null && !Arrays.asList(str(movie, "CategoryID").split(",")).contains(categoryId))
                continue;
            if (("0".equals(sequence) && series) || ("1".equals(sequence) && !series))
                continue;
            list.add(movie);
        }
        return list;
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "ReleaseDate").compareTo(str(a, "ReleaseDate"));
            }
        });
        return list;
    }

    private JsonArray page(List<JsonObject> list, int offset, int limit) {
        JsonArray array = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) {
            array.add(summary(list.get(i)));
        }
        return array;
    }

    // A movie without its Relative/Season id lists.
    private static JsonObject summary(JsonObject movie) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : movie.entrySet()) {
            if (!entry.getKey().equals("Relative") && !entry.getKey().equals("Season"))
                copy.add(entry.getKey(), entry.getValue());
        }
        return copy;
    }

    // Relative and Season id lists expanded to the movies they name.
    private JsonObject detail(JsonObject movie) {
        JsonObject copy = summary(movie);
        for (String key : new String[]{"Relative", "Season"}) {
            JsonArray list = new JsonArray();
            for (JsonElement id : movie.getAsJsonArray(key)) {
                list.add(summary(movies.get(id.getAsString())));
            }
            copy.add(key, list);
        }
        return copy;
    }

    private static JsonObject data(JsonArray movies) {
        JsonObject data = new JsonObject();
        data.add("Data", movies);
        return data;
    }

    private static JsonObject ok(JsonElement r) {
        JsonObject response = new JsonObject();
        response.addProperty("e", 0);
        response.add("r", r);
        return response;
    }

    private static JsonObject fail() {
        JsonObject response = new JsonObject();
        response.addProperty("e", 1);
        response.add("r", null);
        return response;
    }

    private static String str(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    private static int number(Map<String, String> q, String key, int def) {
        return q.containsKey(key) ? Integer.parseInt(q.get(key)) : def;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (rawQuery == null)
            return q;
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return q;
    }

    private static String contentType(String name) {
        if (name.endsWith(".srt"))
            return "text/plain; charset=utf-8";
        if (name.endsWith(".png"))
            return "image/png";
        if (name.endsWith(".mp4"))
            return "video/mp4";
        return "application/octet-stream";
    }

    private void json(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
