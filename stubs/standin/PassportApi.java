// Stand-in for the app's backend (which can't be had): the passport (lib_userplatform's account servlets).
package standin;

import com.google.gson.JsonObject;
import com.mitano.lib_userplatform.common.NativeCode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.Store.User;

/**
 * Accounts and sessions. A request is the form {param, appID[, companyid, headiconURL]}, param
 * being the request bean as JSON, AES/CBC/PKCS5 encrypted and Base64 encoded; the reply body is a
 * {state, message, ...} object encrypted the same way. Key and IV are the ones NativeCode hands
 * the app: the system properties it names. state "0" is success; the other states are those
 * ResponseMessages turns into messages for each request.
 */
final class PassportApi {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
    private static final int MAX_FAILED_LOGINS = 5;
    /** The one app registered with this passport, and its company (sent by the requests that name one). */
    private static final String APP_ID = "chinaplus";
    private static final String COMPANY_ID = "hyrh";

    private final Catalog catalog;
    private final Store store;

    PassportApi(Catalog catalog, Store store) {
        this.catalog = catalog;
        this.store = store;
    }

    void handle(Call call) throws IOException {
        String key = System.getProperty(NativeCode.KEY_PROPERTY);
        String iv = System.getProperty(NativeCode.IV_PROPERTY);
        if (key == null || key.length() != 16 || iv == null || iv.getBytes().length != 16) {
            call.text(500, "text/plain; charset=utf-8", "The passport needs the system properties "
                    + NativeCode.KEY_PROPERTY + " (16 characters) and " + NativeCode.IV_PROPERTY + " (16 bytes)");
            return;
        }
        String servlet = call.path.substring(call.path.lastIndexOf('/') + 1);
        JsonObject reply;
        if (!APP_ID.equals(call.param("appID"))
                || (!call.param("companyid").isEmpty() && !COMPANY_ID.equals(call.param("companyid")))) {
            reply = state("AppIdError", "Invalid app id");
        } else if (call.param("param").isEmpty()) {
            reply = state("10", "Empty request");
        } else {
            JsonObject body;
            try {
                body = Json.parse(crypt(Cipher.DECRYPT_MODE, key, iv, call.param("param"))).getAsJsonObject();
            } catch (Exception e) {
                body = null;
            }
            if (body == null) {
                reply = state("7", "The request could not be read");
            } else if (!body.has("phoneInfo")) {
                reply = state("9", "No device information");
            } else {
                synchronized (store) {
                    reply = dispatch(servlet, body, call);
                }
            }
        }
        if (reply == null) {
            call.text(404, "text/plain; charset=utf-8", "No such servlet: " + servlet);
            return;
        }
        String encrypted;
        try {
            encrypted = crypt(Cipher.ENCRYPT_MODE, key, iv, asciiOnly(Json.GSON.toJson(reply)));
        } catch (Exception e) {
            throw new IllegalStateException("encrypting the reply failed", e);
        }
        call.text(200, "text/plain; charset=utf-8", encrypted);
    }

    private JsonObject dispatch(String servlet, JsonObject body, Call call) {
        switch (servlet) {
            case "appUserRegisterServlet":
                return register(body);
            case "appUserLogonServlet":
                return logOn(body);
            case "appThe3UserLogonServlet":
                return thirdPartyLogOn(body);
            case "appGetUserInfoServlet":
                return userInfo(body);
            case "appModefyUserNameServlet":
                return changeNickname(body);
            case "appModefyUserInfoServlet":
                return uploadUserInfo(body, call.param("headiconURL"));
            case "appModefyPasswordServlet":
                return changePassword(body);
            case "appResetEmailPasswordServlet":
                return resetByEmail(body);
            case "appFindPasswordServlet":
                return resetByPhone(body);
            case "appSendCheckCodeServlet":
                return sendCheckCode(body);
            case "appValidateSidServlet":
                return validateSession(body);
            case "appUserLogoutServlet":
                return logOut(body);
            default:
                return null;
        }
    }

    /** By email, or by phone with the check code sent for registering (type 1); logs the new user on. */
    private JsonObject register(JsonObject body) {
        String email = Json.str(body, "email");
        String phone = Json.str(body, "phoneNumber");
        String password = Json.str(body, "password");
        if (email.isEmpty() && phone.isEmpty()) {
            return state("2", "User name is empty");
        } else if (!phone.isEmpty() && !PHONE.matcher(phone).matches()) {
            return state("3", "Invalid phone number");
        } else if (!phone.isEmpty() && !codeMatches(phone, "1", Json.str(body, "verifyCode"))) {
            return state("4", "Wrong check code");
        } else if (phone.isEmpty() && !EMAIL.matcher(email).matches()) {
            return state("-4", "Invalid email address");
        } else if (phone.isEmpty() && Character.isDigit(email.charAt(0))) {
            return state("-6", "An email account may not start with a digit");
        } else if (password.length() < 6 || password.length() > 20) {
            return state("-3", "The password must be 6 to 20 characters long");
        } else if (store.userByEmail(email) != null || store.userByPhone(phone) != null) {
            return state("-1", "This user already exists");
        }
        User user = store.newUser();
        user.email = email;
        user.phoneNumber = phone;
        user.username = phone.isEmpty() ? email : phone;
        user.nickname = phone.isEmpty() ? email.substring(0, email.indexOf('@')) : "User" + phone.substring(7);
        user.headiconURL = catalog.server + "/img/avatar-" + user.id + ".png";
        user.setPassword(password);
        store.checkCodes.remove(phone);
        JsonObject reply = state("0", "Registered");
        reply.addProperty("session", store.openSession(user));
        return reply;
    }

    /** By email or phone and password; five wrong passwords in a row lock the account until a reset. */
    private JsonObject logOn(JsonObject body) {
        String email = Json.str(body, "email");
        String phone = Json.str(body, "phoneNumber");
        String password = Json.str(body, "password");
        if (email.isEmpty() && phone.isEmpty()) {
            return state("3", "Email or phone number is empty");
        } else if (password.isEmpty()) {
            return state("2", "Password is empty");
        }
        User user = email.isEmpty() ? store.userByPhone(phone) : store.userByEmail(email);
        if (user != null && user.failedLogins >= MAX_FAILED_LOGINS) {
            return state("4", "Wrong password five times; reset your password");
        } else if (user == null || !user.checkPassword(password)) {
            if (user != null) {
                user.failedLogins++;
            }
            return state("15", "Wrong user name or password");
        }
        user.failedLogins = 0;
        return signedIn(state("0", "Logged on"), user);
    }

    /** A Facebook, Google, Twitter or Instagram account: made on first log-on, kept by from and userID. */
    private JsonObject thirdPartyLogOn(JsonObject body) {
        String from = Json.str(body, "from");
        String userId = Json.str(body, "userID");
        String nickname = Json.str(body, "nickname");
        if (from.isEmpty()) {
            return state("15", "from is empty");
        } else if (userId.isEmpty()) {
            return state("14", "userID is empty");
        } else if (nickname.isEmpty()) {
            return state("18", "Nickname is empty");
        }
        User user = store.userByThirdParty(from + ":" + userId);
        String state = "0";
        if (user == null) {
            if (store.userByNickname(nickname, null) != null) {
                state = "17"; // the account is made all the same; the app treats 17 as a log-on
            }
            user = store.newUser();
            user.thirdParty = from + ":" + userId;
            user.username = from + "_" + userId;
            user.nickname = nickname;
            user.headiconURL = Json.str(body, "headiconUrl").isEmpty()
                    ? catalog.server + "/img/avatar-" + user.id + ".png" : Json.str(body, "headiconUrl");
        }
        return signedIn(state(state, "Logged on"), user);
    }

    private JsonObject signedIn(JsonObject reply, User user) {
        reply.addProperty("session", store.openSession(user));
        reply.addProperty("headiconUrl", user.headiconURL);
        reply.addProperty("nickname", user.displayName());
        return reply;
    }

    private JsonObject userInfo(JsonObject body) {
        User user = store.user(Json.str(body, "session"));
        if (Json.str(body, "session").isEmpty()) {
            return state("6", "Session is empty");
        } else if (user == null) {
            return state("3", "Invalid session");
        }
        JsonObject reply = state("0", "");
        reply.add("userInfo", Json.obj("username", user.username, "nickname", user.displayName(), "email", user.email,
                "headiconURL", user.headiconURL, "postCode", user.postCode, "birthday", user.birthday));
        return reply;
    }

    /** The nickname may come \\uXXXX-escaped (paramEncode "unicode"); it must be unique and at most 15 long. */
    private JsonObject changeNickname(JsonObject body) {
        User user = store.user(Json.str(body, "session"));
        String nickname = Json.str(body, "nickname");
        if ("unicode".equals(Json.str(body, "paramEncode"))) {
            Matcher matcher = UNICODE.matcher(nickname);
            StringBuilder plain = new StringBuilder();
            while (matcher.find()) {
                matcher.appendReplacement(plain, Matcher.quoteReplacement(
                        String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
            }
            nickname = matcher.appendTail(plain).toString().trim();
        }
        if (Json.str(body, "session").isEmpty()) {
            return state("6", "Session is empty");
        } else if (user == null) {
            return state("3", "Invalid session");
        } else if (nickname.isEmpty()) {
            return state("4", "Nickname is empty");
        } else if (nickname.length() > 15) {
            return state("1", "Nickname is too long");
        } else if (store.userByNickname(nickname, user) != null) {
            return state("2", "Nickname already exists");
        }
        user.nickname = nickname;
        return state("0", "Nickname changed");
    }

    /** Sets the userInfo fields that are given; the avatar url may also come as form field headiconURL. */
    private JsonObject uploadUserInfo(JsonObject body, String headiconUrl) {
        User user = store.user(Json.str(body, "session"));
        JsonObject info = body.has("userInfo") && body.get("userInfo").isJsonObject() ? body.getAsJsonObject("userInfo") : null;
        if (Json.str(body, "session").isEmpty()) {
            return state("-1", "Log on first");
        } else if (user == null) {
            return state("2", "Session has expired");
        } else if (info == null) {
            return state("11", "userInfo is missing");
        } else if (!Json.str(info, "email").isEmpty() && !EMAIL.matcher(Json.str(info, "email")).matches()) {
            return state("4", "Invalid email address");
        } else if (!Json.str(info, "postCode").isEmpty() && !Json.str(info, "postCode").matches("\\d{6}")) {
            return state("8", "Invalid post code");
        } else if (!Json.str(info, "birthday").isEmpty() && !Json.str(info, "birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
            return state("8", "Invalid birthday");
        }
        if (!Json.str(info, "nickname").isEmpty()) {
            user.nickname = Json.str(info, "nickname");
        }
        if (!Json.str(info, "email").isEmpty()) {
            user.email = Json.str(info, "email");
        }
        if (!Json.str(info, "postCode").isEmpty()) {
            user.postCode = Json.str(info, "postCode");
        }
        if (!Json.str(info, "birthday").isEmpty()) {
            user.birthday = Json.str(info, "birthday");
        }
        String avatar = headiconUrl.isEmpty() ? Json.str(info, "headiconURL") : headiconUrl;
        if (!avatar.isEmpty()) {
            user.headiconURL = avatar;
        }
        return state("0", "Information changed");
    }

    /** oldPassword must match when the account has a password (a third-party account may set its first). */
    private JsonObject changePassword(JsonObject body) {
        User user = store.user(Json.str(body, "session"));
        String newPassword = Json.str(body, "newPassword");
        if (Json.str(body, "session").isEmpty()) {
            return state("2", "Session is empty");
        } else if (user == null) {
            return state("6", "Invalid session");
        } else if (newPassword.isEmpty()) {
            return state("4", "New password is empty");
        } else if (user.hasPassword() && !user.checkPassword(Json.str(body, "oldPassword"))) {
            return state("-4", "The old password is wrong");
        } else if (newPassword.length() < 6 || newPassword.length() > 20) {
            return state("-2", "The password must be 6 to 20 characters long");
        }
        user.setPassword(newPassword);
        return state("0", "Password changed");
    }

    /** Mails a new password to the account's address (the mail is kept and printed, there is no mail server). */
    private JsonObject resetByEmail(JsonObject body) {
        String email = Json.str(body, "email");
        User user = store.userByEmail(email);
        if (email.isEmpty()) {
            return state("11", "Email is empty");
        } else if (!EMAIL.matcher(email).matches() || user == null) {
            return state("4", "Invalid email address");
        } else if (Json.str(body, "language").isEmpty()) {
            return state("3", "Mail language is empty");
        }
        String password = Store.token(4);
        user.setPassword(password);
        String mail = "To: " + email + "\nSubject: " + ("zh".equals(Json.str(body, "language")) ? "新密码" : "Your new password")
                + "\n\nYour new password is " + password + "\n";
        store.mails.add(mail);
        System.out.println("[standin passport] mail sent:\n" + mail);
        return state("0", "A new password has been sent to " + email);
    }

    /** With the check code sent for a password reset (type 2). */
    private JsonObject resetByPhone(JsonObject body) {
        String phone = Json.str(body, "phoneNumber");
        String password = Json.str(body, "newPassword");
        User user = store.userByPhone(phone);
        if (!PHONE.matcher(phone).matches()) {
            return state("3", "Invalid phone number");
        } else if (password.isEmpty()) {
            return state("2", "Password is empty");
        } else if (user == null) {
            return state("1", "This phone number has not been verified");
        } else if (!codeMatches(phone, "2", Json.str(body, "verifyCode"))) {
            return state("4", "Wrong check code");
        } else if (password.length() < 6 || password.length() > 20) {
            return state("-2", "The password must be 6 to 20 characters long");
        }
        user.setPassword(password);
        store.checkCodes.remove(phone);
        return state("0", "Password reset");
    }

    /** type 1: registering (the number must be new); type 2: password reset (it must be known). One a minute. */
    private JsonObject sendCheckCode(JsonObject body) {
        String phone = Json.str(body, "phoneNumber");
        String type = Json.str(body, "type");
        Store.CheckCode last = store.checkCodes.get(phone);
        if (!PHONE.matcher(phone).matches()) {
            return state("3", "Invalid phone number");
        } else if (!"1".equals(type) && !"2".equals(type)) {
            return state("1", "Wrong check code type");
        } else if ("1".equals(type) && store.userByPhone(phone) != null) {
            return state("4", "This phone number is already verified");
        } else if ("2".equals(type) && store.userByPhone(phone) == null) {
            return state("2", "This phone number has not been verified");
        } else if (last != null && Duration.between(last.sent, Instant.now()).getSeconds() < 60) {
            return state("12", "A code was sent less than a minute ago");
        }
        String code = Store.digits(6);
        store.checkCodes.put(phone, new Store.CheckCode(code, type, Instant.now()));
        System.out.println("[standin passport] check code for " + phone + ": " + code);
        return state("0", "Check code sent");
    }

    private JsonObject validateSession(JsonObject body) {
        if (Json.str(body, "session").isEmpty()) {
            return state("6", "Session is empty");
        }
        return store.user(Json.str(body, "session")) == null ? state("3", "Invalid session") : state("0", "Valid session");
    }

    private JsonObject logOut(JsonObject body) {
        if (Json.str(body, "session").isEmpty()) {
            return state("6", "Session is empty");
        }
        return store.sessions.remove(Json.str(body, "session")) == null ? state("3", "Invalid session") : state("0", "Logged out");
    }

    /** Codes are good for ten minutes. */
    private boolean codeMatches(String phone, String type, String code) {
        Store.CheckCode sent = store.checkCodes.get(phone);
        return sent != null && sent.type.equals(type) && sent.code.equals(code)
                && Duration.between(sent.sent, Instant.now()).toMinutes() < 10;
    }

    /** Non-ASCII characters go as \\uXXXX escapes, which the app's UnicodeUtils.unescape turns back before parsing. */
    private static String asciiOnly(String json) {
        StringBuilder text = new StringBuilder(json.length());
        for (char c : json.toCharArray()) {
            if (c < 0x80) {
                text.append(c);
            } else {
                text.append(String.format("\\u%04x", (int) c));
            }
        }
        return text.toString();
    }

    private static JsonObject state(String state, String message) {
        return Json.obj("state", state, "message", message);
    }

    /** AES/CBC/PKCS5Padding with the key's UTF-8 bytes and the IV's bytes, as AesCipher does; Base64 outside. */
    static String crypt(int mode, String key, String iv, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes()));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
