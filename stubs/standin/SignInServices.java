// Stand-in for the Twitter and Instagram sign-in services (not served): the OAuth steps the app's sign-in code reaches over the network.
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Twitter (OAuth 1.0a, under /twitter/: oauth/request_token, oauth/authenticate, oauth/access_token,
 * 1.1/account/verify_credentials.json, 1.1/users/show.json; twitter4j reaches them when its
 * twitter4j.oauth.*URL and twitter4j.restBaseURL settings point here) and Instagram (its legacy
 * OAuth: /oauth/authorize/ and /oauth/access_token, reached through the app's request queue).
 * The sign-in pages stand for the user signing in: a form asking the account name, which the
 * page's GET carries back (screen_name for Twitter, username for Instagram; "deny" refuses).
 * Accounts are made on first sign-in, by name. Signatures are not checked.
 */
final class SignInServices {
    private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private static final class Account {
        final long id;
        final String name;

        Account(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private static final class Grant {
        final String callback;
        Account account;
        String verifier;

        Grant(String callback) {
            this.callback = callback;
        }
    }

    private final Catalog catalog;
    private final Map<String, Account> twitterAccounts = new HashMap<>();
    private final Map<String, Account> instagramAccounts = new HashMap<>();
    /** Twitter request token -> its grant; access token -> account. */
    private final Map<String, Grant> requestTokens = new HashMap<>();
    private final Map<String, Account> accessTokens = new HashMap<>();
    /** Instagram authorization code -> account (a code is good once). */
    private final Map<String, Account> codes = new HashMap<>();
    private long nextId = 7000001;

    SignInServices(Catalog catalog) {
        this.catalog = catalog;
    }

    /** False when the path is not one of these services'. */
    synchronized boolean handle(Call call) throws IOException {
        switch (call.path) {
            case "/twitter/oauth/request_token":
                twitterRequestToken(call);
                return true;
            case "/twitter/oauth/authenticate":
                twitterAuthenticate(call);
                return true;
            case "/twitter/oauth/access_token":
                twitterAccessToken(call);
                return true;
            case "/twitter/1.1/account/verify_credentials.json":
            case "/twitter/1.1/users/show.json":
                twitterUser(call);
                return true;
            case "/oauth/authorize/":
            case "/oauth/authorize":
                instagramAuthorize(call);
                return true;
            case "/oauth/access_token":
                instagramAccessToken(call);
                return true;
            default:
                return false;
        }
    }

    // ---- Twitter ----

    private void twitterRequestToken(Call call) throws IOException {
        Map<String, String> oauth = oauthParams(call);
        String callback = oauth.getOrDefault("oauth_callback", call.param("oauth_callback"));
        // Any non-empty consumer key passes here, where Twitter rejects a consumer key it did not
        // issue.
        if (oauth.getOrDefault("oauth_consumer_key", "").isEmpty()) {
            twitterError(call, 401, 32, "Could not authenticate you.");
            return;
        } else if (callback.isEmpty()) {
            twitterError(call, 401, 417, "Desktop applications only support the oauth_callback value 'oob'");
            return;
        }
        String token = Store.token(16);
        // The secret is sent but never kept, so nothing later depends on it, while Twitter binds
        // it to the token and checks the signature made with it.
        String secret = Store.token(16);
        // A request token here stays valid until it is exchanged or denied, while Twitter lets
        // unused request tokens expire.
        requestTokens.put(token, new Grant(callback));
        call.text(200, "text/html; charset=utf-8", "oauth_token=" + token + "&oauth_token_secret=" + secret
                + "&oauth_callback_confirmed=true");
    }

    /** The sign-in page: asks the screen name; given it (or deny), goes back to the app's callback. */
    private void twitterAuthenticate(Call call) throws IOException {
        String token = call.param("oauth_token");
        Grant grant = requestTokens.get(token);
        if (grant == null) {
            call.text(401, "text/html; charset=utf-8", page("Twitter", "<p>This page is no longer valid.</p>"));
        } else if (!call.param("deny").isEmpty()) {
            requestTokens.remove(token);
            redirect(call, grant.callback, "denied=" + token);
        } else if (call.param("screen_name").isEmpty()) {
            call.text(200, "text/html; charset=utf-8", page("Sign in to Twitter",
                    "<form method=\"get\"><input type=\"hidden\" name=\"oauth_token\" value=\"" + token + "\">"
                            + "<input name=\"screen_name\" placeholder=\"Username\"><button>Authorize app</button>"
                            + "<button name=\"deny\" value=\"1\">Cancel</button></form>"));
        } else {
            grant.account = account(twitterAccounts, call.param("screen_name"));
            grant.verifier = Store.token(8);
            redirect(call, grant.callback, "oauth_token=" + token + "&oauth_verifier=" + grant.verifier);
        }
    }

    private void twitterAccessToken(Call call) throws IOException {
        // Unlike request_token, no consumer key is looked at here, so any caller holding the token
        // and its verifier gets an access token, where Twitter also requires a valid consumer key.
        Map<String, String> oauth = oauthParams(call);
        String token = oauth.getOrDefault("oauth_token", "");
        String verifier = oauth.getOrDefault("oauth_verifier", call.param("oauth_verifier"));
        Grant grant = requestTokens.get(token);
        if (grant == null || grant.verifier == null || !grant.verifier.equals(verifier)) {
            twitterError(call, 401, 89, "Invalid or expired token.");
            return;
        }
        requestTokens.remove(token);
        String accessToken = grant.account.id + "-" + Store.token(16);
        accessTokens.put(accessToken, grant.account);
        call.text(200, "text/html; charset=utf-8", "oauth_token=" + accessToken + "&oauth_token_secret=" + Store.token(16)
                + "&user_id=" + grant.account.id + "&screen_name=" + encode(grant.account.name));
    }

    /** The signed-in account (verify_credentials) or the one named by user_id / screen_name (users/show). */
    private void twitterUser(Call call) throws IOException {
        Account me = accessTokens.get(oauthParams(call).getOrDefault("oauth_token", ""));
        if (me == null) {
            twitterError(call, 401, 89, "Invalid or expired token.");
            return;
        }
        Account account = me;
        if (call.path.endsWith("users/show.json")) {
            account = null;
            for (Account candidate : twitterAccounts.values()) {
                if (String.valueOf(candidate.id).equals(call.param("user_id"))
                        || candidate.name.equalsIgnoreCase(call.param("screen_name"))) {
                    account = candidate;
                }
            }
            if (account == null) {
                twitterError(call, 404, 50, "User not found.");
                return;
            }
        }
        String image = catalog.server + "/img/avatar-tw-" + account.id + "_normal.png";
        // Only these fields are sent, where Twitter's user object holds many more, so a client
        // reading any other field finds it absent.
        call.json(Json.obj("id", account.id, "id_str", String.valueOf(account.id), "name", account.name,
                "screen_name", account.name, "profile_image_url", image, "profile_image_url_https", image));
    }

    private static void twitterError(Call call, int status, int code, String message) throws IOException {
        JsonObject error = Json.obj("code", code, "message", message);
        byte[] body = Json.GSON.toJson(Json.obj("errors", java.util.Collections.singletonList(error)))
                .getBytes(StandardCharsets.UTF_8);
        call.send(status, "application/json; charset=utf-8", body);
    }

    /** The OAuth parameters of the Authorization header ("OAuth k=\"v\", ..."), decoded. */
    private static Map<String, String> oauthParams(Call call) {
        Map<String, String> params = new LinkedHashMap<>();
        String header = call.exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("OAuth ")) {
            Matcher matcher = OAUTH_PARAM.matcher(header);
            while (matcher.find()) {
                params.put(matcher.group(1), URLDecoder.decode(matcher.group(2), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    // ---- Instagram ----

    /** The sign-in page: asks the user name; given it (or deny), goes back to redirect_uri with a code (or an error). */
    private void instagramAuthorize(Call call) throws IOException {
        String redirect = call.param("redirect_uri");
        // Any non-empty client_id and any redirect_uri pass here, while Instagram checked both
        // against the registered client and refused a mismatch.
        if (call.param("client_id").isEmpty() || redirect.isEmpty() || !"code".equals(call.param("response_type"))) {
            call.json(Json.obj("error_type", "OAuthException", "code", 400,
                    "error_message", "client_id, redirect_uri and response_type=code are required"));
        } else if (!call.param("deny").isEmpty()) {
            redirect(call, redirect, "error=access_denied&error_reason=user_denied&error_description=The+user+denied+your+request.");
        } else if (call.param("username").isEmpty()) {
            StringBuilder hidden = new StringBuilder();
            for (Map.Entry<String, String> param : call.params.entrySet()) {
                hidden.append("<input type=\"hidden\" name=\"").append(param.getKey()).append("\" value=\"")
                        .append(param.getValue().replace("\"", "&quot;")).append("\">");
            }
            call.text(200, "text/html; charset=utf-8", page("Log in to Instagram", "<form method=\"get\">" + hidden
                    + "<input name=\"username\" placeholder=\"Username\"><button>Authorize</button>"
                    + "<button name=\"deny\" value=\"1\">Cancel</button></form>"));
        } else {
            String code = Store.token(16);
            codes.put(code, account(instagramAccounts, call.param("username")));
            redirect(call, redirect, "code=" + code);
        }
    }

    private void instagramAccessToken(Call call) throws IOException {
        Account account = codes.remove(call.param("code"));
        // client_id and client_secret are only checked for being present, and redirect_uri is
        // neither required nor compared, though Instagram's token exchange required the same
        // redirect_uri as the authorize step.
        if (call.param("client_id").isEmpty() || call.param("client_secret").isEmpty()
                || !"authorization_code".equals(call.param("grant_type"))) {
            call.send(400, "application/json; charset=utf-8", Json.GSON.toJson(Json.obj("error_type", "OAuthException",
                    "code", 400, "error_message", "Invalid client or grant_type")).getBytes(StandardCharsets.UTF_8));
        } else if (account == null) {
            call.send(400, "application/json; charset=utf-8", Json.GSON.toJson(Json.obj("error_type", "OAuthException",
                    "code", 400, "error_message", "Matching code was not found or was already used."))
                    .getBytes(StandardCharsets.UTF_8));
        } else {
            call.json(Json.obj("access_token", account.id + "." + Store.token(16),
                    "user", Json.obj("id", String.valueOf(account.id), "username", account.name, "full_name", account.name,
                            "profile_picture", catalog.server + "/img/avatar-ig-" + account.id + ".png")));
        }
    }

    // ---- shared ----

    private Account account(Map<String, Account> accounts, String name) {
        return accounts.computeIfAbsent(name.toLowerCase(), key -> new Account(nextId++, name));
    }

    private static void redirect(Call call, String target, String query) throws IOException {
        call.exchange.getResponseHeaders().set("Location", target + (target.contains("?") ? "&" : "?") + query);
        call.send(302, "text/plain; charset=utf-8", new byte[0]);
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
