// Stand-in for the app's backend (which can't be had): the state it keeps in memory while it runs.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Accounts and sessions, and what users and readers did: favourites, likes, views, comments,
 * tags, stories, push tokens, check codes, uploaded images and the mails the passport sent.
 * Callers lock the store (synchronized (store)) around each request's reads and writes.
 */
final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class User {
        final long id;
        String email = "";
        String phoneNumber = "";
        String username = "";
        String nickname = "";
        String headiconURL = "";
        String postCode = "";
        String birthday = "";
        /** "from:userID" for a third-party account, else "". */
        String thirdParty = "";
        private String salt = "";
        private String passwordHash = "";
        int failedLogins;
        final Set<Integer> tags = new LinkedHashSet<>();
        /** News ids, latest first. */
        final List<String> favorites = new ArrayList<>();
        final List<JsonObject> stories = new ArrayList<>();

        User(long id) {
            this.id = id;
        }

        boolean hasPassword() {
            return !passwordHash.isEmpty();
        }

        void setPassword(String password) {
            salt = token(8);
            passwordHash = hash(salt, password);
            failedLogins = 0;
        }

        boolean checkPassword(String password) {
            return hasPassword() && passwordHash.equals(hash(salt, password));
        }

        /** The name shown with the user's comments. */
        String displayName() {
            return nickname.isEmpty() ? username : nickname;
        }
    }

    static final class Comment {
        final long id;
        final String newsId;
        final User user;
        final String content;
        final Instant time;
        final int likes;

        Comment(long id, String newsId, User user, String content, Instant time, int likes) {
            this.id = id;
            this.newsId = newsId;
            this.user = user;
            this.content = content;
            this.time = time;
            this.likes = likes;
        }
    }

    static final class CheckCode {
        final String code;
        final String type;
        final Instant sent;

        CheckCode(String code, String type, Instant sent) {
            this.code = code;
            this.type = type;
            this.sent = sent;
        }
    }

    final List<User> users = new ArrayList<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, Integer> likes = new HashMap<>();
    final Map<String, Integer> views = new HashMap<>();
    /** All comments, oldest first. */
    final List<Comment> comments = new ArrayList<>();
    final Map<String, JsonObject> pushTokens = new LinkedHashMap<>();
    final Map<String, CheckCode> checkCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final List<String> mails = new ArrayList<>();
    private long nextUserId = 1000;
    private long nextCommentId = 1;

    /** Starts with the seed accounts, their tags, favourites and stories, and the seed comments. */
    Store(Catalog catalog) {
        for (JsonElement element : Json.arr(catalog.seed, "users")) {
            JsonObject seed = element.getAsJsonObject();
            User user = newUser();
            user.email = Json.str(seed, "email");
            user.phoneNumber = Json.str(seed, "phoneNumber");
            user.username = Json.str(seed, "username");
            user.nickname = Json.str(seed, "nickname");
            user.headiconURL = Json.str(seed, "headiconURL");
            user.setPassword(Json.str(seed, "password"));
            for (JsonElement tag : Json.arr(seed, "tags")) {
                user.tags.add(tag.getAsInt());
            }
            for (JsonElement id : Json.arr(seed, "favorites")) {
                user.favorites.add(id.getAsString());
            }
            for (JsonElement story : Json.arr(seed, "stories")) {
                user.stories.add(story.getAsJsonObject());
            }
        }
        List<JsonObject> seedComments = new ArrayList<>();
        for (JsonElement element : Json.arr(catalog.seed, "comments")) {
            seedComments.add(element.getAsJsonObject());
        }
        seedComments.sort((a, b) -> Json.num(b, "MinutesAgo") - Json.num(a, "MinutesAgo"));
        for (JsonObject seed : seedComments) {
            comments.add(new Comment(nextCommentId++, Json.str(seed, "NewsId"), userByEmail(Json.str(seed, "Author")),
                    Json.str(seed, "Content"), catalog.started.minusSeconds(60L * Json.num(seed, "MinutesAgo")),
                    Json.num(seed, "Likes")));
        }
    }

    User newUser() {
        User user = new User(nextUserId++);
        users.add(user);
        return user;
    }

    User userByEmail(String email) {
        for (User user : users) {
            if (!email.isEmpty() && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User user : users) {
            if (!phone.isEmpty() && user.phoneNumber.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    User userByThirdParty(String key) {
        for (User user : users) {
            if (user.thirdParty.equals(key)) {
                return user;
            }
        }
        return null;
    }

    /** Another user than {@code self} with this nickname, ignoring case, or null. */
    User userByNickname(String nickname, User self) {
        for (User user : users) {
            if (user != self && user.nickname.equalsIgnoreCase(nickname)) {
                return user;
            }
        }
        return null;
    }

    /** The signed-in user of a session, or null for an empty or unknown session. */
    User user(String session) {
        return session == null || session.isEmpty() ? null : sessions.get(session);
    }

    String openSession(User user) {
        String session = token(16);
        sessions.put(session, user);
        return session;
    }

    Comment addComment(String newsId, User user, String content) {
        Comment comment = new Comment(nextCommentId++, newsId, user, content, Instant.now(), 0);
        comments.add(comment);
        return comment;
    }

    static String token(int bytes) {
        byte[] data = new byte[bytes];
        RANDOM.nextBytes(data);
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    static String digits(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(RANDOM.nextInt(10));
        }
        return text.toString();
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder text = new StringBuilder();
            for (byte b : digest) {
                text.append(String.format("%02x", b));
            }
            return text.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
