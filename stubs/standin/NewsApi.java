// Stand-in for the app's backend (which can't be had): the news site's servlets (common/ApiUrls "domain").
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Store.User;

/**
 * Categories, news lists and details, likes, search, tags, favourites, comments, stories, push
 * tokens, the app version, the splash and image upload. Replies are {Status: "success" | "fail",
 * Message, Data | data, ...}, with the keys the app's screens and entities read.
 */
final class NewsApi {
    private static final Pattern NEWS_PAGE = Pattern.compile(".*/news/(\\d+)\\.html");
    private static final int MAX_UPLOAD = 5 * 1024 * 1024;

    private final Catalog catalog;
    private final Store store;

    NewsApi(Catalog catalog, Store store) {
        this.catalog = catalog;
        this.store = store;
    }

    void handle(Call call) throws IOException {
        String processId = call.param("processID");
        JsonObject reply;
        synchronized (store) {
            switch (call.path) {
                case "/CategoryServlet.do":
                    reply = "getCategoryList".equals(processId) ? categoryList()
                            : "getSubCategoryList".equals(processId) ? subCategoryList(call) : unknown(processId);
                    break;
                case "/NewsServlet.do":
                    reply = news(call, processId);
                    break;
                case "/TagInfoServlet.do":
                    reply = tags(call, processId);
                    break;
                case "/UserFavoriteServlet.do":
                    reply = favorites(call, processId);
                    break;
                case "/CommentServlet.do":
                    reply = comments(call, processId);
                    break;
                case "/MyStory.do":
                    reply = stories(call, processId);
                    break;
                case "/SaveToken":
                    reply = saveToken(call);
                    break;
                case "/appUpdate":
                    reply = appUpdate();
                    break;
                case "/getSplash":
                    reply = ok("Data", catalog.app.getAsJsonObject("splash"));
                    break;
                case "/UploadImage":
                    reply = upload(call);
                    break;
                default:
                    call.text(404, "text/plain; charset=utf-8", "No such path: " + call.path);
                    return;
            }
        }
        call.json(reply);
    }

    private JsonObject news(Call call, String processId) {
        switch (processId) {
            case "getNewsList":
                return newsList(call);
            case "getNewsInfo":
                return newsInfo(call);
            case "getRelatedNews":
                return relatedNews(call);
            case "dingNews":
                return like(call);
            case "getMyNewsList":
                return myNewsList(call);
            case "searchNews":
                return search(call);
            default:
                return unknown(processId);
        }
    }

    // ---- categories ----

    private JsonObject categoryList() {
        JsonArray data = new JsonArray();
        for (JsonObject category : catalog.categories) {
            if (!category.has("InList") || category.get("InList").getAsBoolean()) {
                data.add(Json.obj("CategoryType", Json.num(category, "CategoryType"),
                        "CategoryId", category.get("CategoryId").getAsLong(),
                        "CategoryName", Json.str(category, "CategoryName")));
            }
        }
        return ok("data", data);
    }

    /** The sub-categories of a category, each with its latest news, and the group's recommended items. */
    private JsonObject subCategoryList(Call call) {
        JsonObject category = category(call.param("CategoryId"));
        if (category == null) {
            return fail("No such category");
        }
        String locale = call.param("Locale");
        JsonArray data = new JsonArray();
        for (JsonElement element : Json.arr(category, "Children")) {
            JsonObject child = element.getAsJsonObject();
            List<JsonObject> latest = Catalog.page(inCategories(List.of(child.get("CategoryId").getAsLong()), locale), 1, 4);
            JsonArray list = rows(latest);
            data.add(Json.obj("CategoryType", Json.num(child, "CategoryType"),
                    "CategoryId", child.get("CategoryId").getAsLong(),
                    "CategoryName", Json.str(child, "CategoryName"),
                    "CategoryDescription", Json.str(child, "Description"),
                    "FirstNews", list.size() > 0 ? list.get(0) : null,
                    "NewsList", list));
        }
        List<JsonObject> recommended = new ArrayList<>();
        for (JsonObject item : inCategories(catalog.subtree(category.get("CategoryId").getAsLong()), locale)) {
            if (item.has("Sort")) {
                recommended.add(item);
            }
        }
        recommended.sort(Comparator.comparingInt(item -> Json.num(item, "Sort")));
        return ok("data", data, "RecommendPic", rows(recommended));
    }

    // ---- news ----

    /**
     * Type 1: the home feed (every news tab's items, with ads at their positions) and its carousel
     * in RecommendPic; Type 3: most read (by views) in CategoryId, 0 meaning all; Type 4: a
     * category with its sub-categories. Paged by Page and PageSize, filtered by Locale.
     */
    private JsonObject newsList(Call call) {
        String type = call.param("Type");
        String locale = call.param("Locale");
        int page = call.intParam("Page", 1, 1, 10000);
        int pageSize = call.intParam("PageSize", 20, 1, 100);
        List<JsonObject> items;
        if ("1".equals(type)) {
            List<Long> newsTabs = new ArrayList<>();
            for (JsonObject category : catalog.categories) {
                if (Json.num(category, "CategoryType") == 1) {
                    newsTabs.addAll(catalog.subtree(category.get("CategoryId").getAsLong()));
                }
            }
            List<JsonElement> all = new ArrayList<>();
            rows(inCategories(newsTabs, locale)).forEach(all::add);
            for (JsonObject ad : catalog.ads) {
                if (Catalog.shownIn(ad, locale) && Json.num(ad, "Position") <= all.size()) {
                    all.add(Json.num(ad, "Position"), adRow(ad));
                }
            }
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject item : inCategories(catalog.categoryById.keySet(), locale)) {
                if (item.has("Top") && item.get("Top").getAsBoolean() && top.size() < 5) {
                    top.add(item);
                }
            }
            JsonArray data = new JsonArray();
            Catalog.page(all, page, pageSize).forEach(data::add);
            return ok("Data", data, "RecommendPic", rows(top), "Page", page, "PageSize", pageSize, "Total", all.size());
        } else if ("3".equals(type)) {
            String categoryId = call.param("CategoryId");
            if (categoryId.isEmpty() || "0".equals(categoryId)) {
                items = inCategories(catalog.categoryById.keySet(), locale);
            } else if (category(categoryId) != null) {
                items = inCategories(catalog.subtree(Long.parseLong(categoryId)), locale);
            } else {
                return fail("No such category");
            }
            items.sort(Comparator.comparingInt(this::views).reversed());
        } else if ("4".equals(type) || type.isEmpty()) {
            JsonObject category = category(call.param("CategoryId"));
            if (category == null) {
                return fail(call.param("CategoryId").isEmpty() ? "CategoryId is required" : "No such category");
            }
            items = inCategories(catalog.subtree(category.get("CategoryId").getAsLong()), locale);
        } else {
            return fail("Unknown Type: " + type);
        }
        return ok("Data", rows(Catalog.page(items, page, pageSize)), "Page", page, "PageSize", pageSize,
                "Total", items.size());
    }

    /** One item's page, by NewsId or, for a shared link, by its TargetUrl; counts a view. */
    private JsonObject newsInfo(Call call) {
        JsonObject item = catalog.newsById.get(call.param("NewsId"));
        if (item == null && !call.param("TargetUrl").isEmpty()) {
            try {
                String path = URI.create(URLDecoder.decode(call.param("TargetUrl"), StandardCharsets.UTF_8)
                        .trim().replace(" ", "%20")).getPath();
                Matcher matcher = NEWS_PAGE.matcher(path == null ? "" : path);
                if (matcher.matches()) {
                    item = catalog.newsById.get(matcher.group(1));
                }
            } catch (IllegalArgumentException e) {
                // not a link to one of the site's news pages
            }
        }
        if (item == null) {
            return fail("This news item is no longer available");
        }
        String id = Json.str(item, "NewsId");
        store.views.merge(id, 1, Integer::sum);
        JsonObject reply = ok("NewsId", id,
                "CategoryId", item.get("CategoryId").getAsString(),
                "Category", catalog.categoryName(item),
                "Title", Json.str(item, "Title"),
                "Source", Json.str(item, "Source"),
                "PublishTime", Catalog.MINUTES.format(catalog.published(item)),
                "Content", Json.str(item, "Content"),
                "NewsImages", Json.arr(item, "NewsImages"),
                "VideoUrl", Json.arr(item, "VideoUrl"),
                "VideoPicUrl", Json.str(item, "VideoPicUrl"),
                "AudioUrl", Json.arr(item, "AudioUrl"),
                "NewsUrl", catalog.newsUrl(item),
                "NewsLikeNum", String.valueOf(likes(item)),
                "Type", Json.num(item, "Type"));
        User user = store.user(call.param("SessionID"));
        if (user != null) {
            reply.addProperty("IsFavorite", user.favorites.contains(id));
        }
        return reply;
    }

    /** Items sharing the most tags with NewsId, then same-category items; newest first among equals. */
    private JsonObject relatedNews(Call call) {
        JsonObject item = catalog.newsById.get(call.param("NewsId"));
        if (item == null) {
            return fail("This news item is no longer available");
        }
        List<Integer> tags = catalog.tagIds(item);
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject other : catalog.news) {
            if (other != item && score(other, item, tags) > 0 && Catalog.shownIn(other, call.param("Locale"))) {
                related.add(other);
            }
        }
        related.sort(Comparator.comparingInt((JsonObject other) -> score(other, item, tags)).reversed());
        return ok("Data", rows(Catalog.page(related, 1, call.intParam("PageSize", 3, 1, 20))));
    }

    private int score(JsonObject other, JsonObject item, List<Integer> tags) {
        int score = other.get("CategoryId").equals(item.get("CategoryId")) ? 1 : 0;
        for (Integer tag : catalog.tagIds(other)) {
            if (tags.contains(tag)) {
                score += 2;
            }
        }
        return score;
    }

    private JsonObject like(Call call) {
        JsonObject item = catalog.newsById.get(call.param("NewsId"));
        if (item == null) {
            return fail("This news item is no longer available");
        }
        if (!"1".equals(call.param("Type"))) {
            return fail("Unknown Type: " + call.param("Type"));
        }
        store.likes.merge(Json.str(item, "NewsId"), 1, Integer::sum);
        return ok("Message", "Thanks for your like!", "NewsLikeNum", String.valueOf(likes(item)));
    }

    /** Per tag (the signed-in user's, else TagIds), that tag's news, paged by Page and PageSize (3). */
    private JsonObject myNewsList(Call call) {
        Collection<Integer> tagIds = new ArrayList<>();
        if (!call.param("Session").isEmpty()) {
            User user = store.user(call.param("Session"));
            if (user == null) {
                return fail("Your session has expired, please sign in again");
            }
            tagIds = user.tags;
        } else {
            for (String id : call.param("TagIds").split(",")) {
                if (id.trim().matches("\\d+")) {
                    tagIds.add(Integer.parseInt(id.trim()));
                }
            }
        }
        int page = call.intParam("Page", 1, 1, 10000);
        int pageSize = call.intParam("PageSize", 3, 1, 100);
        JsonArray data = new JsonArray();
        for (Integer tagId : tagIds) {
            if (!catalog.tagNames.containsKey(tagId)) {
                continue;
            }
            List<JsonObject> tagged = new ArrayList<>();
            for (JsonObject item : catalog.news) {
                if (catalog.tagIds(item).contains(tagId) && Catalog.shownIn(item, call.param("Locale"))) {
                    tagged.add(item);
                }
            }
            data.add(Json.obj("TagId", String.valueOf(tagId), "TagName", catalog.tagNames.get(tagId),
                    "NewsData", rows(Catalog.page(tagged, page, pageSize))));
        }
        return ok("Data", data);
    }

    /** Items whose title, digest, text or category holds every word of Keyword, newest first. */
    private JsonObject search(Call call) {
        String keyword = call.param("Keyword").toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            return fail("Please enter a keyword");
        }
        String[] words = keyword.split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : catalog.news) {
            String text = (Json.str(item, "Title") + " " + Json.str(item, "NewsDigest") + " "
                    + Json.str(item, "Content").replaceAll("<[^>]*>", " ") + " " + catalog.categoryName(item))
                    .toLowerCase(Locale.ROOT);
            boolean all = Catalog.shownIn(item, call.param("Locale"));
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(item);
            }
        }
        int page = call.intParam("Page", 1, 1, 10000);
        int pageSize = call.intParam("PageSize", 20, 1, 100);
        return ok("Data", rows(Catalog.page(found, page, pageSize)), "Page", page, "PageSize", pageSize,
                "Total", found.size());
    }

    // ---- tags ----

    private JsonObject tags(Call call, String processId) {
        boolean signedIn = !call.param("Session").isEmpty();
        User user = store.user(call.param("Session"));
        switch (processId) {
            case "getNewsTags":
                if (!signedIn) {
                    return ok("Data", catalog.tagGroups);
                }
                return user == null ? fail("Your session has expired, please sign in again") : ok("Data", userTags(user));
            case "addNewsTag": {
                if (user == null) {
                    return fail("Please sign in to manage your tags");
                }
                int tagId = call.intParam("TagId", -1, -1, Integer.MAX_VALUE);
                if (!catalog.tagNames.containsKey(tagId)) {
                    return fail("No such tag");
                }
                if ("1".equals(call.param("Operation"))) {
                    return user.tags.add(tagId) ? ok("Message", catalog.tagNames.get(tagId) + " added to My News")
                            : fail(catalog.tagNames.get(tagId) + " is already in My News");
                } else if ("2".equals(call.param("Operation"))) {
                    return user.tags.remove(tagId) ? ok("Message", catalog.tagNames.get(tagId) + " removed from My News")
                            : fail(catalog.tagNames.get(tagId) + " is not in My News");
                }
                return fail("Unknown Operation: " + call.param("Operation"));
            }
            case "tagsSynchronized":
                if (user == null) {
                    return fail("Your session has expired, please sign in again");
                }
                for (String id : call.param("TagIds").split(",")) {
                    if (id.trim().matches("\\d+") && catalog.tagNames.containsKey(Integer.parseInt(id.trim()))) {
                        user.tags.add(Integer.parseInt(id.trim()));
                    }
                }
                return ok("Message", "Tags synchronized", "Data", userTags(user));
            default:
                return unknown(processId);
        }
    }

    private JsonArray userTags(User user) {
        JsonArray data = new JsonArray();
        for (Integer tagId : user.tags) {
            data.add(Json.obj("TagId", tagId, "TagName", catalog.tagNames.get(tagId)));
        }
        return data;
    }

    // ---- favourites ----

    private JsonObject favorites(Call call, String processId) {
        User user = store.user(call.param("Session"));
        if (user == null) {
            return fail("Please sign in to use favorites");
        }
        if ("getUserFavorite".equals(processId)) {
            List<JsonObject> items = new ArrayList<>();
            for (String id : user.favorites) {
                if (catalog.newsById.containsKey(id)) {
                    items.add(catalog.newsById.get(id));
                }
            }
            return ok("Data", rows(items));
        }
        JsonObject item = catalog.newsById.get(call.param("NewsID"));
        if (!"insertUserFavorite".equals(processId) && !"deleteUserFavorite".equals(processId)) {
            return unknown(processId);
        } else if (item == null) {
            return fail("This news item is no longer available");
        }
        String id = Json.str(item, "NewsId");
        if ("insertUserFavorite".equals(processId)) {
            if (user.favorites.contains(id)) {
                return ok("Message", "Already in your favorites");
            }
            user.favorites.add(0, id);
            return ok("Message", "Added to your favorites");
        }
        return user.favorites.remove(id) ? ok("Message", "Removed from your favorites") : ok("Message", "Not in your favorites");
    }

    // ---- comments ----

    private JsonObject comments(Call call, String processId) {
        switch (processId) {
            case "getNewsComments": {
                List<Store.Comment> list = new ArrayList<>();
                for (Store.Comment comment : store.comments) {
                    if (comment.newsId.equals(call.param("Id"))) {
                        list.add(0, comment);
                    }
                }
                JsonArray data = new JsonArray();
                for (Store.Comment comment : after(list, call)) {
                    data.add(review(comment));
                }
                return ok("Data", data, "commentNum", list.size());
            }
            case "insertComment": {
                User user = store.user(call.param("SessionId"));
                JsonObject item = catalog.newsById.get(call.param("Id"));
                String content = call.param("Content");
                if (user == null) {
                    return fail("Please sign in to comment");
                } else if (item == null) {
                    return fail("This news item is no longer available");
                } else if (content.isEmpty()) {
                    return fail("Please write your comment first");
                } else if (content.length() > 500) {
                    return fail("Comments can be at most 500 characters long");
                }
                return ok("Message", "Your comment has been posted",
                        "Data", review(store.addComment(Json.str(item, "NewsId"), user, content)));
            }
            case "getMyComments": {
                User user = store.user(call.param("SessionId"));
                if (user == null) {
                    return fail("Please sign in to see your comments");
                }
                List<Store.Comment> list = new ArrayList<>();
                for (Store.Comment comment : store.comments) {
                    if (comment.user == user) {
                        list.add(0, comment);
                    }
                }
                JsonArray data = new JsonArray();
                for (Store.Comment comment : after(list, call)) {
                    JsonObject item = catalog.newsById.get(comment.newsId);
                    data.add(Json.obj("CommentId", String.valueOf(comment.id), "Content", comment.content,
                            "FavoriteNum", String.valueOf(comment.likes),
                            "PostTime", Catalog.MINUTES.format(comment.time),
                            "Id", comment.newsId, "CategoryId", item.get("CategoryId").getAsString(),
                            "Title", Json.str(item, "Title"), "LinkUrl", catalog.newsUrl(item)));
                }
                return ok("Data", data, "commentNum", list.size());
            }
            default:
                return unknown(processId);
        }
    }

    /**
     * The page after LastCommentId (newest first), PageSize (10) long; with no LastCommentId the
     * first page, whatever Page says (the app pages by the cursor).
     */
    private static List<Store.Comment> after(List<Store.Comment> list, Call call) {
        int from = 0;
        String last = call.param("LastCommentId");
        for (int i = 0; i < list.size() && !last.isEmpty(); i++) {
            if (String.valueOf(list.get(i).id).equals(last)) {
                from = i + 1;
            }
        }
        int pageSize = call.intParam("PageSize", 10, 1, 100);
        return list.subList(Math.min(from, list.size()), Math.min(list.size(), from + pageSize));
    }

    private static JsonObject review(Store.Comment comment) {
        return Json.obj("CommentId", String.valueOf(comment.id), "Content", comment.content,
                "FavoriteNum", String.valueOf(comment.likes), "Portrait", comment.user.headiconURL,
                "PostTime", Catalog.MINUTES.format(comment.time), "Username", comment.user.displayName());
    }

    // ---- stories ----

    private JsonObject stories(Call call, String processId) {
        User user = store.user(call.param("Session"));
        if (user == null) {
            return fail("Please sign in to send your stories");
        }
        if ("getMyStory".equals(processId)) {
            return ok("data", Json.value(user.stories));
        } else if ("sendStory".equals(processId)) {
            if (call.param("Title").isEmpty() || call.param("Content").isEmpty()) {
                return fail("Please give your story a title and some text");
            }
            JsonArray images = new JsonArray();
            if (!call.param("ImageUrl").isEmpty()) {
                try {
                    images = Json.parse(call.param("ImageUrl")).getAsJsonArray();
                } catch (RuntimeException e) {
                    return fail("ImageUrl must be a JSON array of urls");
                }
            }
            user.stories.add(Json.obj("Title", call.param("Title"), "Content", call.param("Content"),
                    "ImageUrl", images, "Adopt", false));
            return ok("Message", "Thank you! Your story has been sent to our editors");
        }
        return unknown(processId);
    }

    // ---- push tokens, version, upload ----

    private JsonObject saveToken(Call call) {
        String token = call.param("Token");
        if (token.isEmpty()) {
            return fail("Token is required");
        }
        boolean subscribe = "1".equals(call.param("Operation"));
        if (!subscribe && !"2".equals(call.param("Operation"))) {
            return fail("Unknown Operation: " + call.param("Operation"));
        }
        store.pushTokens.put(token, Json.obj("Subscribed", subscribe, "Locale", call.param("Locale"),
                "System", call.param("System"), "Time", Catalog.SECONDS.format(Instant.now())));
        return ok("Message", subscribe ? "Notifications are on" : "Notifications are off");
    }

    private JsonObject appUpdate() {
        JsonObject reply = ok();
        for (String key : catalog.app.getAsJsonObject("version").keySet()) {
            reply.add(key, catalog.app.getAsJsonObject("version").get(key));
        }
        return reply;
    }

    /** Keeps a JPEG or PNG sent as multipart field "file" and answers its url in Data. */
    private JsonObject upload(Call call) {
        byte[] file = call.file;
        if (file == null || file.length == 0) {
            return fail("No image was sent");
        } else if (file.length > MAX_UPLOAD) {
            return fail("The image is too large (at most 5 MB)");
        }
        String extension;
        if ((file[0] & 0xff) == 0xff && (file[1] & 0xff) == 0xd8) {
            extension = "jpg";
        } else if (file.length > 8 && (file[0] & 0xff) == 0x89 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G') {
            extension = "png";
        } else {
            return fail("Only JPEG and PNG images can be uploaded");
        }
        String name = (store.uploads.size() + 1) + "-" + Store.token(4) + "." + extension;
        store.uploads.put(name, file);
        return ok("Message", "Image uploaded", "Data", catalog.server + "/upload/" + name);
    }

    // ---- shared ----

    private JsonObject category(String id) {
        return id.matches("\\d+") ? catalog.categoryById.get(Long.parseLong(id)) : null;
    }

    /** The items of these categories shown in the locale, newest first. */
    private List<JsonObject> inCategories(Collection<Long> categoryIds, String locale) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : catalog.news) {
            if (categoryIds.contains(item.get("CategoryId").getAsLong()) && Catalog.shownIn(item, locale)) {
                items.add(item);
            }
        }
        return items;
    }

    private int likes(JsonObject item) {
        return Json.num(item, "Likes") + store.likes.getOrDefault(Json.str(item, "NewsId"), 0);
    }

    private int views(JsonObject item) {
        return Json.num(item, "Views") + store.views.getOrDefault(Json.str(item, "NewsId"), 0);
    }

    /** List rows as NewsEntity reads them. */
    private JsonArray rows(List<JsonObject> items) {
        JsonArray rows = new JsonArray();
        for (JsonObject item : items) {
            String url = catalog.newsUrl(item);
            rows.add(Json.obj("NewsId", Json.str(item, "NewsId"),
                    "CategoryId", item.get("CategoryId").getAsString(),
                    "CategoryName", catalog.categoryName(item),
                    "Title", Json.str(item, "Title"),
                    "NewsDigest", Json.str(item, "NewsDigest"),
                    "NewsUrl", url,
                    "TargetUrl", url,
                    "PicUrl", Json.str(item, "PicUrl"),
                    "Time", Catalog.SECONDS.format(catalog.published(item)),
                    "NewsLikeNum", String.valueOf(likes(item)),
                    "PlayTime", Json.str(item, "PlayTime"),
                    "Type", Json.num(item, "Type"),
                    "VideoScale", Json.num(item, "VideoScale"),
                    "Sort", Json.num(item, "Sort")));
        }
        return rows;
    }

    /** An ad row (Type 2): opens its page in the app's web screen. */
    private JsonObject adRow(JsonObject ad) {
        String url = catalog.server + "/promo/" + Json.str(ad, "NewsId") + ".html";
        return Json.obj("NewsId", Json.str(ad, "NewsId"), "CategoryId", "0", "CategoryName", "",
                "Title", Json.str(ad, "Title"), "NewsDigest", Json.str(ad, "Text"), "NewsUrl", url,
                "TargetUrl", url, "PicUrl", Json.str(ad, "PicUrl"),
                "Time", Catalog.SECONDS.format(catalog.started), "NewsLikeNum", "0", "Type", 2);
    }

    static JsonObject ok(Object... keysAndValues) {
        JsonObject reply = Json.obj("Status", "success", "Message", "");
        JsonObject extra = Json.obj(keysAndValues);
        for (String key : extra.keySet()) {
            reply.add(key, extra.get(key));
        }
        return reply;
    }

    static JsonObject fail(String message) {
        return Json.obj("Status", "fail", "Message", message);
    }

    private static JsonObject unknown(String processId) {
        return fail("Unknown processID: " + processId);
    }
}
