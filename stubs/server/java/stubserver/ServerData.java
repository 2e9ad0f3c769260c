/*
 * Stand-in for the app's server (stubs/server): the data set, read from the JSON files of the data
 * directory (stubs/server/data), plus what requests add while the server runs (profiles, logged
 * searches, orders). Everything lives in memory; the files are never written.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class ServerData {
    public final Path dir;
    public final JsonObject config;
    public final List<JsonObject> users;
    public final List<JsonObject> categories;
    public final List<JsonObject> posters;
    public final List<JsonObject> backgrounds;
    public final JsonObject political;
    public final JsonObject pages;
    public final JsonObject pricing;
    /** Shape crop and background assets: shapes, gradients, patterns. */
    public final JsonObject assets;
    public final List<JsonObject> profiles = new ArrayList<>();
    public final List<JsonObject> searches = new ArrayList<>();
    public int lastId;

    public ServerData(Path dir) throws IOException {
        this.dir = dir;
        config = read("config.json").getAsJsonObject();
        users = objects(read("users.json").getAsJsonArray());
        categories = objects(read("categories.json").getAsJsonArray());
        posters = objects(read("posters.json").getAsJsonArray());
        backgrounds = objects(read("backgrounds.json").getAsJsonArray());
        political = read("political.json").getAsJsonObject();
        pages = read("pages.json").getAsJsonObject();
        pricing = read("pricing.json").getAsJsonObject();
        assets = read("assets.json").getAsJsonObject();
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8));
    }

    public static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    public static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> keep) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject item : items) {
            if (keep.test(item)) hits.add(item);
        }
        return hits;
    }

    /** A field as text ("" when absent or null), numbers included. */
    public static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject item : items) {
            if (!value.isEmpty() && text(item, key).equals(value)) return item;
        }
        return null;
    }
}
