// Stand-in for the app's backend (which can't be had): the content it ships, read from its data files.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Categories, news, ads, tags, radio programmes, the app version and the seed accounts, from the
 * class-path resources /standin/data/*.json. "{server}" in them becomes the server's url. News
 * times are given in minutes before the server started, so the content always looks recent.
 */
final class Catalog {
    static final ZoneId BEIJING = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(BEIJING);
    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(BEIJING);

    final String server;
    final Instant started = Instant.now();
    /** Top-level categories in tab order, each with its "Children" (sub-categories). */
    final List<JsonObject> categories = new ArrayList<>();
    final Map<Long, JsonObject> categoryById = new LinkedHashMap<>();
    final Map<Long, Long> parentOf = new LinkedHashMap<>();
    /** All news, newest first. */
    final List<JsonObject> news = new ArrayList<>();
    final Map<String, JsonObject> newsById = new LinkedHashMap<>();
    final List<JsonObject> ads = new ArrayList<>();
    final JsonArray tagGroups;
    final Map<Integer, String> tagNames = new LinkedHashMap<>();
    final JsonObject radio;
    final JsonObject app;
    final JsonObject seed;

    Catalog(String server) {
        this.server = server;
        for (JsonElement element : load("categories").getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            categories.add(category);
            categoryById.put(category.get("CategoryId").getAsLong(), category);
            for (JsonElement child : Json.arr(category, "Children")) {
                long id = child.getAsJsonObject().get("CategoryId").getAsLong();
                categoryById.put(id, child.getAsJsonObject());
                parentOf.put(id, category.get("CategoryId").getAsLong());
            }
        }
        JsonObject newsData = load("news");
        Map<Long, Integer> inCategory = new LinkedHashMap<>();
        for (JsonElement element : newsData.getAsJsonArray("news")) {
            JsonObject item = element.getAsJsonObject();
            int position = inCategory.merge(item.get("CategoryId").getAsLong(), 1, Integer::sum) - 1;
            fillIn(item, newsData.getAsJsonArray("paragraphs"), position);
            news.add(item);
        }
        news.sort(Comparator.comparingInt(item -> Json.num(item, "MinutesAgo")));
        for (JsonObject item : news) {
            newsById.put(Json.str(item, "NewsId"), item);
        }
        for (JsonElement element : load("ads").getAsJsonArray("ads")) {
            ads.add(element.getAsJsonObject());
        }
        ads.sort(Comparator.comparingInt(ad -> Json.num(ad, "Position")));
        tagGroups = load("tags").getAsJsonArray("tags");
        for (JsonElement group : tagGroups) {
            for (JsonElement tag : Json.arr(group.getAsJsonObject(), "Content")) {
                tagNames.put(Json.num(tag.getAsJsonObject(), "TagId"), Json.str(tag.getAsJsonObject(), "TagName"));
            }
        }
        radio = load("radio");
        app = load("app");
        seed = load("users");
    }

    /**
     * Adds what every item has in the same form: its picture; one picture of its "Place" or a
     * gallery of "Photos"; its text (the digest, then the shared paragraphs taken in turn by the
     * item's position in its category, the picture after the first); and for a video (Type 3) or
     * audio (Type 5) item its media, PlayTime long.
     */
    private void fillIn(JsonObject item, JsonArray paragraphs, int position) {
        String id = Json.str(item, "NewsId");
        String title = Json.str(item, "Title");
        String digest = Json.str(item, "NewsDigest");
        String picture = server + "/img/n" + id;
        int first = position % paragraphs.size();
        JsonArray images = new JsonArray();
        StringBuilder content = new StringBuilder("<p>" + digest + "</p><p>" + paragraphs.get(first).getAsString() + "</p>");
        if (item.has("Photos")) {
            int count = Json.num(item, "Photos");
            for (int i = 1; i <= count; i++) {
                images.add(Json.obj("ImageUrl", picture + "-" + i + ".png", "ImageTitle", title + " (" + i + "/" + count + ")",
                        "desc", "Photo " + i + " of " + count + ": " + digest, "Content", i + "/" + count));
            }
        } else {
            String place = Json.str(item, "Place");
            images.add(Json.obj("ImageUrl", picture + "-1.png", "ImageTitle", title, "desc", place, "Content", place));
            content.append("<p><img src=\"").append(picture).append("-1.png\" alt=\"").append(place).append("\"></p>");
            for (int i = 1; i <= 2; i++) {
                content.append("<p>").append(paragraphs.get((first + i) % paragraphs.size()).getAsString()).append("</p>");
            }
        }
        item.remove("Photos");
        item.remove("Place");
        item.addProperty("PicUrl", picture + ".png");
        item.add("NewsImages", images);
        item.addProperty("Content", content.toString());
        if (item.has("PlayTime")) {
            String[] time = Json.str(item, "PlayTime").split(":");
            int seconds = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
            if (Json.num(item, "Type") == 3) {
                item.add("VideoUrl", Json.value(List.of(server + "/media/hls/v" + id + "/" + seconds + ".m3u8")));
                item.addProperty("VideoPicUrl", picture + "-v.png");
            } else if (Json.num(item, "Type") == 5) {
                item.add("AudioUrl", Json.value(List.of(server + "/media/tone/a" + id + "/" + seconds + ".wav")));
            }
        }
    }

    private JsonObject load(String name) {
        String resource = "/standin/data/" + name + ".json";
        try (InputStream in = Catalog.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("missing data file " + resource);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return Json.parse(out.toString(StandardCharsets.UTF_8).replace("{server}", server)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Instant published(JsonObject item) {
        return started.minusSeconds(60L * Json.num(item, "MinutesAgo"));
    }

    /** The category id and its sub-categories' ids. */
    List<Long> subtree(long categoryId) {
        List<Long> ids = new ArrayList<>();
        ids.add(categoryId);
        for (Map.Entry<Long, Long> entry : parentOf.entrySet()) {
            if (entry.getValue() == categoryId) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    String categoryName(JsonObject item) {
        return Json.str(categoryById.get(item.get("CategoryId").getAsLong()), "CategoryName");
    }

    List<Integer> tagIds(JsonObject item) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : Json.arr(item, "TagIds")) {
            ids.add(id.getAsInt());
        }
        return ids;
    }

    /** An item limited to some countries ("Locales") shows only to those; the others show everywhere. */
    static boolean shownIn(JsonObject item, String locale) {
        JsonArray locales = Json.arr(item, "Locales");
        if (locales.size() == 0) {
            return true;
        }
        for (JsonElement allowed : locales) {
            if (allowed.getAsString().equalsIgnoreCase(locale)) {
                return true;
            }
        }
        return false;
    }

    /** The item's own page, which the app shares and opens for web items. */
    String newsUrl(JsonObject item) {
        return server + "/news/" + Json.str(item, "NewsId") + ".html";
    }

    static <T> List<T> page(List<T> all, int page, int pageSize) {
        int from = (page - 1) * pageSize;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }
}
