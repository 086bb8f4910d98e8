/*
 * Drives the account screens through Robolectric as a user would, then checks the outcome twice:
 * in the app's shared Temp state, and by asking the passport server directly through the
 * user-platform library (logIn, userInfo). Each test starts the test backend in setUp. A screen
 * opened by a click is taken from the shadow's started-intent queue by follow and built with that
 * same intent, so steps must follow the order in which the app starts screens. Fresh accounts get
 * unique addresses from newEmail's counter.
 */
package com.mitano.chinaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.bumptech.glide.request.Request;
import com.mitano.chinaplus.common.Temp;
import com.mitano.chinaplus.ui.detail.FavoriteActivity;
import com.mitano.chinaplus.ui.detail.MyReviewsActivity;
import com.mitano.chinaplus.ui.detail.MyStoriesActivity;
import com.mitano.chinaplus.ui.general.ChangePasswordActivity;
import com.mitano.chinaplus.ui.general.PersonalActivity;
import com.mitano.chinaplus.ui.general.RetrievePasswordActivity;
import com.mitano.chinaplus.ui.general.SignInActivity;
import com.mitano.chinaplus.ui.general.SignUpActivity;
import com.mitano.chinaplus.ui.general.UserActivity;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.lib_userplatform.account.LoginService;
import com.mitano.lib_userplatform.account.UserInfoService;
import com.mitano.lib_userplatform.bean.LoginResponseCode;
import com.mitano.lib_userplatform.bean.UserInfoResponseCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The account jobs, each reached as the app reaches it, against the stand-in passport: sign in,
 * register, reset password, the user hub with log out, the profile (nickname, avatar, password),
 * third-party sign-in and the drawer header. Accounts that a test changes are made fresh, so the
 * seed accounts stay as other tests expect them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /** A 1x1 PNG, as a picked and cropped picture. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis() % 100000);

    /**
     * Base URL of the backend for the current test, set in setUp; avatar and sign-in URLs are
     * compared against it.
     */
    static String server;

    @Before
    public void setUp() {
        // Runs before every test, so the backend is up and its URL known before any screen is
        // built or any twitter4j setting is read.
        server = TestBackend.start().url();
        // twitter4j reads these settings: its OAuth steps and REST calls go to the stand-in.
        System.setProperty("twitter4j.oauth.requestTokenURL", server + "/twitter/oauth/request_token");
        System.setProperty("twitter4j.oauth.authenticationURL", server + "/twitter/oauth/authenticate");
        System.setProperty("twitter4j.oauth.accessTokenURL", server + "/twitter/oauth/access_token");
        System.setProperty("twitter4j.restBaseURL", server + "/twitter/1.1/");
    }

    @Test
    public void signInWithEmailFromTheDrawer() {
        // setup() runs create, start and resume, so the drawer fragment exists; while signed out,
        // its avatar button leads to the sign-in screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer(main).findViewById(R.id.avatarButton).performClick();
        SignInActivity signIn = follow(main, SignInActivity.class);

        type(signIn, R.id.emailEt, "demo@example.com");
        type(signIn, R.id.passwordEt, "demo1234");
        signIn.findViewById(R.id.button_sign_in).performClick();

        // Sign-in answers asynchronously; the screen finishing is the signal waited on, after
        // which Temp must already hold the account.
        TestBackend.await(signIn::isFinishing);
        Temp temp = AppController.getInstance().getTemp();
        assertTrue(temp.isLogin());
        assertEquals("Demo Reader", temp.getNickname());
        // The seed account's avatar comes back as an absolute URL under the backend's base URL.
        assertEquals(server + "/img/avatar-demo.png", temp.getAvatar());
    }

    @Test
    public void registerSignsTheNewUserIn() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.button_sign_up).performClick();
        SignUpActivity signUp = follow(signIn, SignUpActivity.class);

        String email = newEmail();
        type(signUp, R.id.emailEt, email);
        type(signUp, R.id.passwordEt, "secret12");
        type(signUp, R.id.passwordREt, "secret12");
        signUp.findViewById(R.id.button_sign_up).performClick();

        TestBackend.await(signUp::isFinishing);
        assertTrue(AppController.getInstance().getTemp().isLogin());
        // The toast is compared with the library's own string resource, not one of the app's.
        assertEquals(signUp.getString(com.mitano.lib_userplatform.R.string.prompt_success_registration),
                ShadowToast.getTextOfLatestToast());
        // Logging in through the library with the new credentials shows the server stored the
        // account, apart from what the app kept in Temp; "0" is the state this test and the
        // password test expect for a correct password.
        assertEquals("0", logIn(signUp, email, "secret12").getState());
    }

    @Test
    public void resetPasswordByEmail() {
        // A fresh account is used because the reset replaces its password; register also clears
        // its toast, so the assertion below sees only the reset toast.
        String email = register("secret12");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.button_forgot_password).performClick();
        RetrievePasswordActivity retrieve = follow(signIn, RetrievePasswordActivity.class);

        type(retrieve, R.id.emailEt, email);
        retrieve.findViewById(R.id.button_retrieve).performClick();

        // The screen finishing means the reset reply has been handled and its toast shown.
        TestBackend.await(retrieve::isFinishing);
        assertEquals(retrieve.getString(com.mitano.lib_userplatform.R.string.prompt_success_reset_password),
                ShadowToast.getTextOfLatestToast());
        // the mailed password replaced the old one
        assertEquals("15", logIn(retrieve, email, "secret12").getState());
    }

    @Test
    public void userHubShowsTheUserOpensItsScreensAndLogsOut() {
        signIn("li.wei@example.com", "liwei2024");
        // Captured before log out, which clears Temp, so the old session can still be checked
        // against the server afterwards.
        String session = AppController.getInstance().getTemp().getSession();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer(main).findViewById(R.id.avatarButton).performClick();
        UserActivity user = follow(main, UserActivity.class);

        // The hub fills in the name from an asynchronous user-info request, so this polls until
        // "Li Wei" appears.
        TestBackend.await(() -> "Li Wei".contentEquals(((TextView) user.findViewById(R.id.username)).getText()));
        user.findViewById(R.id.button_my_favorite).performClick();
        // assertStarted only checks and consumes the next started intent; the favorites, reviews
        // and stories screens are never built.
        assertStarted(user, FavoriteActivity.class);
        user.findViewById(R.id.button_my_reviews).performClick();
        assertStarted(user, MyReviewsActivity.class);
        user.findViewById(R.id.button_my_stories).performClick();
        assertStarted(user, MyStoriesActivity.class);

        user.findViewById(R.id.button_logout).performClick();
        // Log out acts at once on the app side: the hub finishes and Temp reports signed out
        // without waiting for a server reply.
        assertTrue(user.isFinishing());
        assertFalse(AppController.getInstance().getTemp().isLogin());
        // the server ended the session too
        TestBackend.await(() -> "3".equals(userInfo(main, session).getState()));
    }

    @Test
    public void profileChangesNicknameAvatarAndPassword() throws IOException {
        // register leaves the new account signed in, which the hub and profile screens need.
        String email = register("secret12");
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        user.findViewById(R.id.button_user).performClick();
        PersonalActivity personal = follow(user, PersonalActivity.class);
        // The email appearing means the profile's user info has loaded; the session is read only
        // after that.
        TestBackend.await(() -> email.contentEquals(((TextView) personal.findViewById(R.id.emailAddress)).getText()));
        String session = AppController.getInstance().getTemp().getSession();

        // nickname: sent \\u-escaped, shown once the server took it
        personal.findViewById(R.id.buttonNickname).performClick();
        Dialog nicknameDialog = ShadowDialog.getLatestDialog();
        // The nickname dialog's field has no id the test knows, so find walks the dialog's view
        // tree for the first EditText.
        find(nicknameDialog.getWindow().getDecorView(), EditText.class).setText("小明 Ming");
        ((androidx.appcompat.app.AlertDialog) nicknameDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label changes only after the server accepted the name, so this polls; the next line
        // reads the name back from the server to check the non-ASCII text arrived intact.
        TestBackend.await(() -> "小明 Ming".contentEquals(((TextView) personal.findViewById(R.id.nickname)).getText()));
        assertEquals("小明 Ming", userInfo(personal, session).getUserInfo().getNickname());

        // avatar: gallery pick -> crop -> upload -> user info upload
        personal.findViewById(R.id.buttonAvatar).performClick();
        androidx.appcompat.app.AlertDialog avatarDialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 of the avatar choice list is the one that starts the gallery pick, as the
        // ACTION_PICK check below confirms.
        avatarDialog.getListView().performItemClick(null, 1, 1);
        // The pick is launched for a result, so it sits in the for-result queue rather than the
        // one follow reads.
        Intent pick = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(personal.getCacheDir(), "picked.png");
        // The app reads the picked picture through its file Uri, so real bytes must be in the
        // cache directory before the result is delivered.
        write(picked, PNG);
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Handing back the pick makes the app start a crop request whose EXTRA_OUTPUT names the
        // file the crop should fill.
        Intent crop = shadowOf(personal).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the PNG to that output itself, playing the part of the crop screen,
        // before returning the crop result.
        write(new File(cropped.getPath()), PNG);
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        // The upload and the user-info update after it are both asynchronous, so the server is
        // polled until the head icon URL points under /upload/.
        TestBackend.await(() -> userInfo(personal, session).getUserInfo().getHeadiconURL().startsWith(server + "/upload/"));

        // password
        personal.findViewById(R.id.buttonChangePassword).performClick();
        ChangePasswordActivity change = follow(personal, ChangePasswordActivity.class);
        type(change, R.id.oldPasswordEt, "secret12");
        type(change, R.id.newPasswordEt, "newer456");
        type(change, R.id.confirmNewPasswordEt, "newer456");
        change.findViewById(R.id.button_update).performClick();
        TestBackend.await(change::isFinishing);
        // Only the new password is tried; a "0" state shows the server took it in place of the old
        // one.
        assertEquals("0", logIn(change, email, "newer456").getState());
    }

    @Test
    public void twitterSignInReachesThePassport() throws IOException {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Starts twitter4j's request-token step against the backend paths set in setUp; the app
        // then shows the authentication page in a dialog's WebView.
        signIn.findViewById(R.id.button_twitter).performClick();

        // the request token came from the stand-in; its sign-in page is shown
        WebView page = awaitWebView();
        String authentication = shadowOf(page).getLastLoadedUrl();
        assertTrue(authentication, authentication.startsWith(server + "/twitter/oauth/authenticate?oauth_token="));
        // A new screen name per test, so the sign-in makes a new passport user whose nickname is
        // known in advance.
        String screenName = "tw" + SEQUENCE.incrementAndGet();
        // The page is fetched outside the WebView; its redirect Location is the callback URL
        // handed to the app next.
        String callback = signInPage(authentication + "&screen_name=" + screenName);
        // Passing the callback to the app's WebViewClient is how a redirect inside the WebView
        // would reach it; true means the client took over the URL instead of letting the WebView
        // load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, callback));

        TestBackend.await(signIn::isFinishing);
        Temp temp = AppController.getInstance().getTemp();
        assertTrue(temp.isLogin());
        assertEquals(screenName, temp.getNickname());
        assertTrue(temp.getAvatar().endsWith("_bigger.png"));
        // This toast uses the app's own prompt string, unlike the library prompts checked in the
        // register and reset tests.
        assertEquals(signIn.getString(R.string.prompt_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerHeaderShowsTheUserOrSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = drawer(main).findViewById(R.id.username);
        // With no one signed in, the header's name field shows the sign-in label.
        assertEquals(main.getString(R.string.sign_in), name.getText().toString());

        signIn("demo@example.com", "demo1234");
        // A second MainActivity is built after sign-in so its header is set up with the signed-in
        // state.
        MainActivity signedIn = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView nickname = drawer(signedIn).findViewById(R.id.username);
        ImageView avatar = drawer(signedIn).findViewById(R.id.avatar);
        TestBackend.await(() -> "Demo Reader".contentEquals(nickname.getText()));
        // Glide keeps its Request as the ImageView's tag, so this shows the avatar was handed to
        // Glide for loading.
        assertTrue(avatar.getTag() instanceof Request);
        assertEquals(server + "/img/avatar-demo.png", AppController.getInstance().getTemp().getAvatar());
    }

    // ---- helpers shared with AccountsBranchesTest ----

    static View drawer(MainActivity main) {
        // The drawer is a fragment of the main layout; its root view holds the header with the
        // avatar button and name.
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        return fragment.getView();
    }

    /** The activity that from started last, started as the app would start it. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call moves on
        // to the next start, and a second follow for the same click finds nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building with the app's own intent keeps its extras, so the new screen sees what the app
        // passed to it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void assertStarted(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String newEmail() {
        // Shares SEQUENCE with the Twitter screen names, so no address repeats within a run.
        return "reader" + SEQUENCE.incrementAndGet() + "@example.com";
    }

    /** Signs in through the sign-in screen. */
    static void signIn(String email, String password) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.emailEt, email);
        type(signIn, R.id.passwordEt, password);
        signIn.findViewById(R.id.button_sign_in).performClick();
        // Finishing is the sign-in screen's signal that the reply was handled; Temp is then signed
        // in for the screens a test opens next.
        TestBackend.await(signIn::isFinishing);
    }

    /** Registers a new account through the sign-up screen (which signs it in; its toast is cleared) and gives its email. */
    static String register(String password) {
        String email = newEmail();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.emailEt, email);
        type(signUp, R.id.passwordEt, password);
        type(signUp, R.id.passwordREt, password);
        signUp.findViewById(R.id.button_sign_up).performClick();
        TestBackend.await(signUp::isFinishing);
        // Otherwise the sign-up toast would still be the latest toast for tests that check a later
        // one.
        ShadowToast.reset();
        return email;
    }

    /** The passport's answer to a log-on, through the library. */
    static LoginResponseCode logIn(Activity activity, String email, String password) {
        AtomicReference<LoginResponseCode> reply = new AtomicReference<>();
        try {
            // Calls the library directly with the app name "chinaplus", bypassing the app's
            // screens, so the server's answer can be checked on its own.
            new LoginService().login(activity, "chinaplus", email, password,
                    (Response.Listener<LoginResponseCode>) reply::set, error -> { });
        } catch (Exception e) {
            // Checked exceptions from making the request fail the test instead of being declared
            // by every caller.
            throw new AssertionError(e);
        }
        // The success listener stores the reply for polling; the error listener does nothing, so
        // after a failed request reply stays null and this await never sees a reply.
        TestBackend.await(() -> reply.get() != null);
        return reply.get();
    }

    /** The passport's user info for a session, through the library. */
    static UserInfoResponseCode userInfo(Activity activity, String session) {
        AtomicReference<UserInfoResponseCode> reply = new AtomicReference<>();
        try {
            // Same pattern as logIn: the reply arrives later through the listener, so it is kept
            // in an AtomicReference and polled.
            new UserInfoService().getUserInfo(activity, "chinaplus", session, reply::set, error -> { });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        TestBackend.await(() -> reply.get() != null);
        return reply.get();
    }

    /** The web view of the sign-in dialog shown last, once it has loaded a page. */
    static WebView awaitWebView() {
        TestBackend.await(() -> {
            // Each poll checks three things: that a dialog exists, that its view is a WebView, and
            // that the WebView has loaded a URL.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && shadowOf(dialog).getView() instanceof WebView
                    && shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl() != null;
        });
        // Read again after the wait, because await gives no value back.
        return (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    /**
     * The user signing in on a service's sign-in page (a stand-in page on this machine): the page
     * answers with the redirect to the app's callback, which is returned.
     */
    static String signInPage(String pageUrl) throws IOException {
        URL url = new URL(pageUrl.replaceFirst("^https?://[^/]+", TestBackend.start().url()));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read.
        connection.setInstanceFollowRedirects(false);
        try {
            assertEquals(302, connection.getResponseCode());
            return connection.getHeaderField("Location");
        } finally {
            // Disconnects whether the assertion passes or throws.
            connection.disconnect();
        }
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first: the root is checked before its children, children in order, and the first
        // match wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no view of the type exists anywhere under root.
        return null;
    }

    static void write(File file, byte[] data) throws IOException {
        // try-with-resources closes the stream, so the bytes are written out before the app reads
        // the file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
