/*
 * Stand-in for the app's server (stubs/server): a small HTTP server on loopback that answers the
 * app's requests from the data set in stubs/server/data. API requests are form POSTs to base + the
 * path literal the calling code passes (routed here exactly as it stands in the code, decoded by
 * nothing); each reply is a JSON object whose values are encrypted with the request's use_id (see
 * ReplyCipher and encrypt below for the few sent in the clear). Replies are computed from the
 * request: paging, search and filters work on the data; profiles and logged searches are kept in
 * memory. GET requests fetch files: the placeholder images under data/media (the app's image base
 * is this same server), profile uploads under uploads/, the plain more-apps list and the in-app
 * web page.
 * Start it with StubServer.start(port) (0 = a free port; a test then points the app at baseUrl()
 * through FestivalUtils.serverUrlOverride) or its main (port 8080, the address in the app's
 * res/values/server.xml).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.MonthDay;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class StubServer {
    // Path literals as the calling code passes them.
    public static final String SPLASH_CONFIG = "QITHgqKAFDlPC58Zvg/OfRGWQv1MzZqIPCIBOchWSHvxH2lKjGxj9mcle8mBzz6l";
    public static final String CATEGORIES = "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60";
    public static final String CATEGORIES_NEXT = "MaLnqfV/qOPJES+trXKsLsHAcZ1czJQVyhfGZv9IBH1RPiXbLR4F1ygttiqJ1mUq";
    public static final String CATEGORIES_BY_DATE = "USKmAV+4leBZXb08joKCgTfPSjIV0EoHHm76JnI4K8GiDrUWloTnnYy7ijmkDlBk";
    public static final String SEARCH_LOG = "ek8N9KhP2yFmSizUqTOD4eMyWYxc9GQKjaa0lWWISzc=";
    public static final String POSTERS = "wgB5e0TELq+Y4skzNSklkXrq3FO1rNHjJw/SGpqvzaFygWs7DKc31xD551fcE6N+";
    public static final String POSTER_DETAILS = "lYUtlBhRcs7vFLR9Y1ygasNnRql70FqOXWWeJev2LPUAYpjJwBqoUS7ohXFEntn3";
    public static final String POSTERS_BY_FLAG = "6u3xB+kmgnPqLksPEE4+/0Kr1wPR6CkY+QoR13DUYP16hweMc12f30mxOomtrYIvWrnd+p4bKRcff0HXbzAoLQ==";
    public static final String BACKGROUNDS = "XOzqbxWU7XS9ZqXiEaOBrcuM013TqvwPsaN7MH7yclc=";
    public static final String POLITICAL = "e1FBopM+injHD5TXKS0jSXmRjgxbpnABsyWK0GY8Bag=";
    public static final String HOW_TO_USE = "qAY81i1eYGyd038ViAV0Yy9rqg/CMSf+6u9Sofv9OMU=";
    public static final String SHAPE_ASSETS = "lEGIMOXUgpqzDYFiiLh3hqPe+CPCztYDo39HKhfsmJLNBvj9eIpohbk9/wTjLXJ/";
    /** AppWebviewActivity's page: this literal followed by the app's package name (a GET of plain HTML). */
    public static final String WEB_PAGE = "v+eZqpvB6hJXbXb4/Wnn8noP8jeBrdLRb0wctxnVloJ4KBNA0SeqW6ZzEni4zSPL";
    // Plain routes: MoreAppsActivity's GET, the route constants of util.FestivalUtils (pricingUrl,
    // purchasedPlansUrl, purchaseUrl, SAVE_PROFILE_ENDPOINT, DELETE_ACCOUNT_ENDPOINT) and the
    // routes util.PosterApi names (createOrder, request).
    public static final String MORE_APPS = "getAdsApps/";
    public static final String PRICING = "pricing";
    public static final String PURCHASED_PLANS = "purchased_plans";
    public static final String PURCHASE = "purchase";
    public static final String CREATE_ORDER = "create_order";
    public static final String SAVE_PROFILE = "save_profile";
    public static final String DELETE_PROFILE = "delete_profile";
    public static final String DELETE_ACCOUNT = "delete_account";
    public static final String REMOVE_BACKGROUND = "remove_bg";
    /** The sign-in stand-in's route (login.LoginActivity). */
    public static final String LOGIN = "login";
    /** Reply keys sent in the clear, as util.FestivalUtils.RESERVED_KEYS lists them. */
    public static final Set<String> RESERVED_KEYS = new HashSet<>(Arrays.asList("status", "msg", "app_config", "plan_type"));
    static final int CATEGORY_PAGE = 9;
    static final int POSTER_PAGE = 4;
    static final int BACKGROUND_PAGE = 4;

    private final HttpServer http;
    private final ServerData data;
    private final Path uploads;
    private final Map<String, Function<FormRequest, JsonObject>> routes = new HashMap<>();

    private StubServer(int port, Path dataDir) throws IOException {
        data = new ServerData(dataDir);
        uploads = Files.createTempDirectory("stubserver-uploads");
        routes.put(SPLASH_CONFIG, this::splashConfig);
        routes.put(CATEGORIES, this::categories);
        routes.put(CATEGORIES_NEXT, this::categories);
        routes.put(CATEGORIES_BY_DATE, this::categoriesByDate);
        routes.put(SEARCH_LOG, this::logSearch);
        routes.put(POSTERS, this::posters);
        routes.put(POSTER_DETAILS, this::posterDetails);
        routes.put(POSTERS_BY_FLAG, this::postersByFlag);
        routes.put(BACKGROUNDS, this::backgrounds);
        routes.put(POLITICAL, this::political);
        routes.put(HOW_TO_USE, r -> with(ok(""), "data", data.pages.get("how_to_use")));
        routes.put(SHAPE_ASSETS, this::shapeAssets);
        routes.put(PRICING, this::pricing);
        routes.put(PURCHASED_PLANS, this::purchasedPlans);
        routes.put(PURCHASE, r -> fail("Payment not received: no charge was made."));
        routes.put(CREATE_ORDER, this::createOrder);
        routes.put(SAVE_PROFILE, this::saveProfile);
        routes.put(DELETE_PROFILE, this::deleteProfile);
        routes.put(DELETE_ACCOUNT, this::deleteAccount);
        routes.put(REMOVE_BACKGROUND, r -> with(ok(""), "img", new JsonPrimitive(r.get("imgBase64"))));
        routes.put(LOGIN, this::login);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with the data in stubs/server/data under the working directory. */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get("stubs", "server", "data"));
    }

    public static StubServer start(int port, Path dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    /** Runs the server on port 8080 (or args[0]) with the data directory args[1] if given. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "server", "data"));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub server on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Stops serving and deletes the uploaded files. */
    public void stop() {
        http.stop(0);
        try (java.util.stream.Stream<Path> files = Files.list(uploads)) {
            for (Path file : (Iterable<Path>) files::iterator) Files.delete(file);
            Files.delete(uploads);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Sets one app_config key of the splash reply, e.g. ("is_under_maintenance", "1"). */
    public synchronized void setAppConfig(String key, String value) {
        data.config.getAsJsonObject("app_config").addProperty(key, value);
    }

    /** Sets the three app versions of the splash reply; the app goes on only if one is its own. */
    public synchronized void setVersions(String v1, String v2, String v3) {
        data.config.addProperty("v1", v1);
        data.config.addProperty("v2", v2);
        data.config.addProperty("v3", v3);
    }

    /** Searches the app logged (search_string, search_type), oldest first. */
    public synchronized List<JsonObject> searches() {
        return new ArrayList<>(data.searches);
    }

    /** Profiles saved through the app, oldest first. */
    public synchronized List<JsonObject> profiles() {
        return new ArrayList<>(data.profiles);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            FormRequest request = new FormRequest(exchange);
            Function<FormRequest, JsonObject> route = routes.get(request.route);
            if (request.route.startsWith(MORE_APPS)) {
                JsonObject reply;
                synchronized (this) {
                    reply = moreApps(request);
                }
                send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (request.route.startsWith(WEB_PAGE)) {
                serveFile(exchange, "pages/app.html");
            } else if (route == null) {
                serveFile(exchange, request.route);
            } else if (request.get("use_id").length() < 32) {
                send(exchange, 400, "text/plain", "use_id missing".getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject reply;
                synchronized (this) {
                    reply = route.apply(request);
                }
                send(exchange, 200, "application/json", encrypt(reply, request.get("use_id")).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * Every value but the reserved keys, the JSON-string keys, a category_tags array (the app takes
     * it raw) and empty text (which the app cannot tell from a failed decryption, so it keeps such a
     * value as it came) becomes its encrypted text.
     */
    static JsonObject encrypt(JsonObject reply, String useId) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : reply.entrySet()) {
            JsonElement value = entry.getValue();
            if (RESERVED_KEYS.contains(entry.getKey())
                    || entry.getKey().equals("category_tags") || value.isJsonNull()
                    || value.isJsonPrimitive() && value.getAsString().isEmpty()) {
                out.add(entry.getKey(), value);
            } else {
                out.addProperty(entry.getKey(), ReplyCipher.encrypt(value.isJsonPrimitive() ? value.getAsString() : value.toString(), useId));
            }
        }
        return out;
    }

    private void serveFile(HttpExchange exchange, String route) throws IOException {
        Path root = route.startsWith("uploads/") ? uploads : data.dir.resolve("media");
        Path file = root.resolve(route.startsWith("uploads/") ? route.substring(8) : route).normalize();
        if (file.toString().endsWith(".webp") && !Files.exists(file)) {
            file = Paths.get(file.toString().replaceAll("\\.webp$", ".png"));
        }
        if (!exchange.getRequestMethod().equals("GET") || !file.startsWith(root) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String name = file.getFileName().toString();
        String type = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G' ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(exchange, 200, type, bytes);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject ok(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject with(JsonObject reply, String key, JsonElement value) {
        reply.add(key, value);
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = ok(msg);
        reply.addProperty("status", 0);
        return reply;
    }

    /** Adds items[from, from + size) under listKey, the next cursor under cursorKey ("" at the end) and is_finished. */
    private static JsonObject page(JsonObject reply, String listKey, String cursorKey, List<JsonObject> items, int from, int size) {
        int to = Math.min(items.size(), Math.max(from, 0) + size);
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < to; i++) list.add(items.get(i));
        reply.add(listKey, list);
        reply.addProperty(cursorKey, to < items.size() ? String.valueOf(to) : "");
        reply.addProperty("is_finished", to < items.size() ? 0 : 1);
        return reply;
    }

    private static boolean contains(JsonObject item, String key, String lowerText) {
        return ServerData.text(item, key).toLowerCase().contains(lowerText);
    }

    private JsonObject splashConfig(FormRequest r) {
        JsonObject config = data.config;
        JsonObject reply = ok("");
        reply.add("content_update_flag", config.get("content_update_flag"));
        reply.addProperty("app_config", config.get("app_config").toString().replace("{base}", baseUrl()));
        for (String key : new String[]{"v1", "v2", "v3", "app_status", "categories"}) reply.add(key, config.get(key));
        if (!r.get("user_id").isEmpty()) reply.add("user_data", loginData(r.get("user_id"), r.get("session_id")));
        return reply;
    }

    /** login_action 1 with the user's details and profiles when user_id and session_id match a user, else 0. */
    private JsonObject loginData(String userId, String sessionId) {
        JsonObject user = data.find(data.users, "id", userId);
        JsonObject loginData = new JsonObject();
        if (user == null || !ServerData.text(user, "session_id").equals(sessionId)) {
            loginData.addProperty("login_action", 0);
            return loginData;
        }
        JsonObject details = user.deepCopy();
        details.remove("purchased_plans");
        JsonArray profiles = new JsonArray();
        ServerData.filter(data.profiles, p -> ServerData.text(p, "user_id").equals(userId)).forEach(profiles::add);
        details.add("user_profiles", profiles);
        loginData.addProperty("login_action", 1);
        loginData.add("user_details", details);
        return loginData;
    }

    /** Finds the user by email (else mobile) or creates one from name, email and mobile; replies as the splash does (user_data). */
    private JsonObject login(FormRequest r) {
        JsonObject user = data.find(data.users, "email", r.get("email"));
        if (user == null) user = data.find(data.users, "mobile", r.get("mobile"));
        if (user == null) {
            user = new JsonObject();
            String id = String.valueOf(1000 + ++data.lastId);
            user.addProperty("id", id);
            for (String key : new String[]{"name", "email", "mobile"}) user.addProperty(key, r.get(key));
            user.addProperty("session_id", "session-" + id);
            user.addProperty("gl_token", "token-" + id);
            user.addProperty("user_code", "REF" + id);
            user.addProperty("is_premium", 0);
            data.users.add(user);
        }
        JsonObject reply = ok("");
        reply.addProperty("login_action", 1);
        reply.add("user_data", loginData(ServerData.text(user, "id"), ServerData.text(user, "session_id")));
        return reply;
    }

    /**
     * bg_category by category_type and search_keyword; festivals (category_type 1) are the upcoming
     * ones, dated today or later, nearest first. Paged from f_next_page when is_pagination is 1.
     */
    private JsonObject categories(FormRequest r) {
        String type = r.get("category_type");
        String keyword = r.get("search_keyword").toLowerCase();
        String today = LocalDate.now().toString();
        List<JsonObject> hits = ServerData.filter(datedCategories(), c ->
                (type.isEmpty() || ServerData.text(c, "category_type").equals(type))
                        && (!type.equals("1") || ServerData.text(c, "festival_date").compareTo(today) >= 0)
                        && (contains(c, "name", keyword) || contains(c, "search_text", keyword)));
        if (type.equals("1")) hits.sort(Comparator.comparing(c -> ServerData.text(c, "festival_date")));
        int size = r.get("is_pagination").equals("1") ? CATEGORY_PAGE : hits.size();
        return page(ok(""), "bg_category", "f_next_page", hits, r.getInt("f_next_page", 0), size);
    }

    private JsonObject categoriesByDate(FormRequest r) {
        List<JsonObject> hits = ServerData.filter(datedCategories(), c -> ServerData.text(c, "festival_date").equals(r.get("festival_date")));
        return page(ok(""), "bg_category", "f_next_page", hits, 0, hits.size());
    }

    /**
     * The categories with their festival dates as the app takes them (yyyy-MM-dd): a festival on
     * the same day every year is dated --MM-dd in the data and gets its next date from today on.
     */
    private List<JsonObject> datedCategories() {
        LocalDate today = LocalDate.now();
        List<JsonObject> dated = new ArrayList<>();
        for (JsonObject category : data.categories) {
            String date = ServerData.text(category, "festival_date");
            if (date.startsWith("--")) {
                LocalDate next = MonthDay.parse(date).atYear(today.getYear());
                category = category.deepCopy();
                category.addProperty("festival_date", (next.isBefore(today) ? MonthDay.parse(date).atYear(today.getYear() + 1) : next).toString());
            }
            dated.add(category);
        }
        return dated;
    }

    private JsonObject logSearch(FormRequest r) {
        JsonObject search = new JsonObject();
        search.addProperty("search_string", r.get("search_string"));
        search.addProperty("search_type", r.get("search_type"));
        data.searches.add(search);
        return ok("Thank you, we will add it soon.");
    }

    private static List<JsonObject> summaries(List<JsonObject> posters) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject poster : posters) {
            JsonObject summary = poster.deepCopy();
            summary.remove("details");
            list.add(summary);
        }
        return list;
    }

    /** Posters of category_id, paged from next_page. */
    private JsonObject posters(FormRequest r) {
        List<JsonObject> hits = ServerData.filter(data.posters, p -> ServerData.text(p, "category_id").equals(r.get("category_id")));
        return page(ok(""), "data", "next_page", summaries(hits), r.getInt("next_page", 0), POSTER_PAGE);
    }

    private JsonObject posterDetails(FormRequest r) {
        JsonObject poster = data.find(data.posters, "id", r.get("poster_id"));
        if (poster == null) return fail("Poster not found");
        JsonObject reply = ok("");
        reply.add("data", poster.get("details"));
        return reply;
    }

    /** All posters whose flag is category_id_flag (and that carry the tag category_tag, if sent), with the tags they carry as category_tags. */
    private JsonObject postersByFlag(FormRequest r) {
        List<JsonObject> hits = ServerData.filter(data.posters, p -> ServerData.text(p, "flag").equals(r.get("category_id_flag"))
                && (r.get("category_tag").isEmpty() || p.getAsJsonArray("tags").contains(new JsonPrimitive(r.get("category_tag")))));
        JsonArray tags = new JsonArray();
        for (JsonObject poster : hits) {
            poster.getAsJsonArray("tags").forEach(t -> {
                if (!tags.contains(t)) tags.add(t);
            });
        }
        JsonObject reply = page(ok(""), "data", "next_page", summaries(hits), 0, hits.size());
        reply.add("category_tags", tags);
        return reply;
    }

    /** category_list of data_type (background or sticker) in category_id, by language lg_search_text, paged from f_next_page. */
    private JsonObject backgrounds(FormRequest r) {
        String type = r.get("data_type").isEmpty() ? "background" : r.get("data_type");
        List<JsonObject> all = ServerData.filter(data.backgrounds, b ->
                ServerData.text(b, "category_id").equals(r.get("category_id")) && ServerData.text(b, "data_type").equals(type));
        JsonObject languages = new JsonObject();
        for (JsonObject item : all) {
            String language = ServerData.text(item, "language").toLowerCase();
            if (!language.isEmpty()) languages.addProperty(language, languages.has(language) ? languages.get(language).getAsInt() + 1 : 1);
        }
        String wanted = r.get("lg_search_text");
        List<JsonObject> hits = wanted.isEmpty() ? all : ServerData.filter(all, b -> ServerData.text(b, "language").equalsIgnoreCase(wanted));
        JsonObject reply = page(ok(""), "category_list", "f_next_page", hits, r.getInt("f_next_page", 0), BACKGROUND_PAGE);
        if (languages.size() > 0) reply.add("language_list", languages);
        return reply;
    }

    /** shapecrop, colorgradient or patterns (each "1"): that list as shape_crop_data, gradient_data or pattern_data. */
    private JsonObject shapeAssets(FormRequest r) {
        JsonObject reply = ok("");
        if (r.get("shapecrop").equals("1")) reply.add("shape_crop_data", data.assets.get("shapes"));
        if (r.get("colorgradient").equals("1")) reply.add("gradient_data", data.assets.get("gradients"));
        if (r.get("patterns").equals("1")) reply.add("pattern_data", data.assets.get("patterns"));
        return reply;
    }

    /** content_type 1: the party list (extrasrc_category); else the logos of party category_id (party_logo_list). */
    private JsonObject political(FormRequest r) {
        JsonObject reply = ok("");
        if (r.get("content_type").equals("1")) {
            reply.add("extrasrc_category", data.political.get("parties"));
        } else {
            JsonArray logos = new JsonArray();
            ServerData.filter(ServerData.objects(data.political.getAsJsonArray("logos")),
                    l -> ServerData.text(l, "category_id").equals(r.get("category_id"))).forEach(logos::add);
            reply.add("party_logo_list", logos);
        }
        return reply;
    }

    /** Plain (not encrypted) list of promoted apps, the asking app itself left out; icons as full addresses. */
    private JsonObject moreApps(FormRequest r) {
        String packageName = r.route.substring(MORE_APPS.length());
        JsonArray apps = new JsonArray();
        for (JsonObject app : ServerData.objects(data.pages.getAsJsonArray("more_apps"))) {
            if (ServerData.text(app, "package").equals(packageName)) continue;
            JsonObject copy = app.deepCopy();
            copy.addProperty("icon", baseUrl() + ServerData.text(app, "icon"));
            apps.add(copy);
        }
        JsonObject reply = ok("");
        reply.add("ads_data", apps);
        return reply;
    }

    private JsonObject pricing(FormRequest r) {
        JsonObject reply = ok("");
        reply.add("data", data.pricing.get("data"));
        reply.addProperty("plan_type", data.pricing.get("plan_type").toString());
        return reply;
    }

    private JsonObject purchasedPlans(FormRequest r) {
        JsonObject user = data.find(data.users, "id", r.get("user_id"));
        JsonObject reply = ok("");
        reply.add("data", user != null && user.has("purchased_plans") ? user.get("purchased_plans") : new JsonArray());
        return reply;
    }

    /** An order in the shape of a payment gateway's order: id, amount, currency, receipt, notes. */
    private JsonObject createOrder(FormRequest r) {
        JsonObject reply = ok("");
        reply.addProperty("id", "order_stub_" + (++data.lastId));
        reply.addProperty("entity", "order");
        reply.addProperty("amount", r.getInt("amount", 0));
        reply.addProperty("currency", r.get("currency"));
        reply.addProperty("receipt", r.get("receipt"));
        reply.addProperty("order_status", "created");
        reply.add("notes", r.get("notes").isEmpty() ? new JsonObject() : JsonParser.parseString(r.get("notes")));
        return reply;
    }

    /** Creates or (profile_id) updates the user's profile from the form; uploaded files become logo or photo. */
    private JsonObject saveProfile(FormRequest r) {
        String userId = r.get("user_id");
        JsonObject profile = data.find(data.profiles, "id", r.get("profile_id"));
        if (profile == null || !ServerData.text(profile, "user_id").equals(userId)) {
            profile = new JsonObject();
            profile.addProperty("id", String.valueOf(++data.lastId));
            profile.addProperty("user_id", userId);
            data.profiles.add(profile);
        }
        for (String key : new String[]{"category_id", "name", "email", "website", "business_name", "business_category",
                "designation", "address", "mobile1", "mobile2", "insta_id", "fb_id", "twitter_id"}) {
            if (r.fields.containsKey(key)) profile.addProperty(key, r.get(key));
        }
        profile.addProperty("profile_type", r.getInt("profile_type", 1));
        profile.addProperty("is_default", r.getInt("is_default", 0));
        profile.addProperty("is_active", 1);
        // delete_profile_photo as the profile forms send it: 1 the logo, 2 the photo, 3 both.
        String deleted = r.get("delete_profile_photo");
        if (deleted.equals("1") || deleted.equals("3")) profile.remove("business_logo");
        if (deleted.equals("2") || deleted.equals("3")) profile.remove("profile_photo");
        for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
            String stored = "profile_" + (++data.lastId) + "_" + r.fileNames.get(file.getKey()).replaceAll("[^A-Za-z0-9._-]", "_");
            try {
                Files.write(uploads.resolve(stored), file.getValue());
            } catch (IOException e) {
                return fail("Could not store " + stored);
            }
            profile.addProperty(file.getKey().toLowerCase().contains("logo") ? "business_logo" : "profile_photo", "uploads/" + stored);
        }
        if (profile.get("is_default").getAsInt() == 1) makeDefault(profile);
        JsonObject reply = ok("Profile saved successfully");
        reply.add("profile_details", profile);
        return reply;
    }

    private void makeDefault(JsonObject profile) {
        for (JsonObject other : data.profiles) {
            if (ServerData.text(other, "user_id").equals(ServerData.text(profile, "user_id"))
                    && ServerData.text(other, "profile_type").equals(ServerData.text(profile, "profile_type"))) {
                other.addProperty("is_default", other == profile ? 1 : 0);
            }
        }
    }

    private JsonObject deleteProfile(FormRequest r) {
        JsonObject profile = data.find(data.profiles, "id", r.get("profile_id"));
        if (profile == null) return fail("Profile not found");
        data.profiles.remove(profile);
        return ok("Profile deleted");
    }

    /** Deletes the user (user_id) and the profiles saved for them. */
    private JsonObject deleteAccount(FormRequest r) {
        JsonObject user = data.find(data.users, "id", r.get("user_id"));
        if (user == null) return fail("Account not found");
        data.users.remove(user);
        data.profiles.removeIf(p -> ServerData.text(p, "user_id").equals(r.get("user_id")));
        return ok("Account deleted");
    }
}
