/*
 * Keeps one FirebaseAuth per FirebaseApp in a static registry and holds the signed-in user in cEb,
 * which the constructor fills through acb from cEc. Most account operations pass their arguments
 * to cEa together with a new b callback. When cEa calls b back, the response and user go to
 * a(user, response, true), which replaces or updates cEb, notifies listeners through f and writes
 * the pair to cEc. Listener calls and the app event are handed to cEd.execute as Runnables.
 * Because dr is a copy-on-write list, those Runnables can iterate it while listeners are being
 * added or removed.
 */
package com.google.firebase.auth;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.aa;
import com.google.android.gms.internal.ab;
import com.google.android.gms.internal.ae;
import com.google.android.gms.internal.af;
import com.google.android.gms.internal.ag;
import com.google.android.gms.internal.aj;
import com.google.android.gms.internal.ak;
import com.google.android.gms.internal.w;
import com.google.android.gms.internal.y;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.api.model.GetTokenResponse;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FirebaseAuth implements aj {
  /**
   * Keyed by app.abP() and read or written only inside the synchronized f(FirebaseApp), so each
   * key maps to a single instance.
   */
  private static Map<String, FirebaseAuth> cdA = new ArrayMap<>();
  /**
   * Listeners that f notifies. CopyOnWriteArrayList lets the queued loop iterate a snapshot while
   * a(a_2) or b(a_2) change the list.
   */
  private List<a_2> dr;
  private com.google.android.gms.internal.i cEa;
  private FirebaseApp cgC;
  /**
   * The current user, or null when signed out. a(user, ...) replaces it or updates it in place,
   * abZ clears it, and cL and abY read it.
   */
  private FirebaseUser cEb;

  private ag cEd;

  private af cEc;

  /**
   * The first instance that f ever created. Later instances created for other apps do not replace
   * it.
   */
  private static FirebaseAuth cEe;

  public FirebaseAuth(FirebaseApp app) {
    // Builds the cEa collaborator with d(app) and a new af for this app before delegating to the
    // three-argument constructor.
    this(app, d(app), new af(app.getApplicationContext(), app.abP(), com.google.android.gms.internal.n.Rb()));
  }

  FirebaseAuth(FirebaseApp app, com.google.android.gms.internal.i authApi, af userStorage) {
    this.cgC = com.google.android.gms.common.internal.b.ej(app);
    this.cEa = com.google.android.gms.common.internal.b.ej(authApi);
    this.cEc = com.google.android.gms.common.internal.b.ej(userStorage);
    // dr and cEd must be assigned before acb(). A restored user with a stored response can reach
    // f(), which queues work on cEd and iterates dr.
    this.dr = new CopyOnWriteArrayList<>();
    this.cEd = ag.Ry();
    acb();
  }

  /**
   * Gets the instance of Firebase Auth for the default {@link FirebaseApp}.
   */
  public static FirebaseAuth abX() {
    return e(FirebaseApp.abM());
  }

  static com.google.android.gms.internal.i d(FirebaseApp app) {
    // The config comes from app.abL().Rf(). It is passed with the application context to q.a,
    // whose return value becomes cEa in the public constructor.
    com.google.android.gms.internal.q.a_2 config = new com.google.android.gms.internal.q.a_2.a_3(app.abL().Rf()).Rg();
    return com.google.android.gms.internal.q.a(app.getApplicationContext(), config);
  }

  private static FirebaseAuth e(@NonNull FirebaseApp app) {
    return f(app);
  }

  /**
   * Synchronized so that two threads asking for the same app cannot both miss the map and build
   * two instances. On a miss the new instance is registered with app.a(auth), recorded in cEe if
   * it is the first, and cached under app.abP(). Later calls with the same key return that object.
   */
  private static synchronized FirebaseAuth f(@NonNull FirebaseApp app) {
    FirebaseAuth auth = cdA.get(app.abP());
    if (auth == null) {
      auth = new aa(app);
      app.a(auth);
      if (cEe == null) {
        cEe = auth;
      }
      cdA.put(app.abP(), auth);
    }
    return auth;
  }

  /**
   * Gets the instance of Firebase Auth corresponding to {@code app}.
   */
  @Keep
  public static FirebaseAuth getInstance(@NonNull FirebaseApp app) {
    return e(app);
  }

  /**
   * Signs out the current user.
   */
  public void UA() {
    abZ();
  }

  /**
   * Updates the profile information of the given user.
   */
  @NonNull 
  public Task<Void> a(@NonNull FirebaseUser user,
      @NonNull UserProfileChangeRequest request) {
    com.google.android.gms.common.internal.b.ej(user);
    com.google.android.gms.common.internal.b.ej(request);
    return cEa.a(cgC, user, request, new b());
  }

  /**
   * Email credentials are passed on as email and password.
   */
  @NonNull 
  public Task<Void> a(@NonNull FirebaseUser user, @NonNull AuthCredential credential) {
    com.google.android.gms.common.internal.b.ej(user);
    com.google.android.gms.common.internal.b.ej(credential);
    Task<Void> task;
    // isAssignableFrom checks the runtime class, so subclasses of EmailAuthCredential also take
    // the email/password overload.
    if (EmailAuthCredential.class.isAssignableFrom(credential.getClass())) {
      EmailAuthCredential curCred = (EmailAuthCredential) credential;
      task = cEa.a(cgC, user, curCred.getEmail(), curCred.getPassword(), 
              new b());
    } else {
      task = cEa.a(cgC, user, credential, new b());
    }

    return task;
  }

  @NonNull 
  public Task<AuthResult> a(@NonNull FirebaseUser user,
      @NonNull String identifier) {
    com.google.android.gms.common.internal.b.fF(identifier);
    com.google.android.gms.common.internal.b.ej(user);
    return cEa.d(cgC, user, identifier, new b());
  }

  /**
   * Gets a token for the given user. The cached token is returned while it is valid,
   * unless a refresh is forced.
   *
   * @param user The user whose token is requested.
   * @param forceRefresh Refresh the token from the server even if it is still valid.
   */
  @NonNull 
  public Task<GetTokenResult> a(@Nullable final FirebaseUser user,
      boolean forceRefresh) {
    Task<GetTokenResult> continuationTask;
    if (user == null) {
      // With no user there is nothing to refresh, so an already-failed task is returned without
      // reaching cEa.
      continuationTask = Tasks.forException(com.google.android.gms.internal.l.j(new Status(17495)));
    } else {
      // The token is read from the user argument. cL passes cEb as that argument.
      final GetTokenResponse response = user.Rr();
      // A valid response is answered at once as a completed task unless forceRefresh is true.
      // Otherwise cEa is called with response.acs() from that same response.
      if (response.isValid() && !forceRefresh) {
        continuationTask = Tasks.forResult(new GetTokenResult(response.getAccessToken()));
      } else {
        continuationTask = cEa.a(cgC, user, response.acs(), new w() {
          @Override
          public void a(@NonNull GetTokenResponse response,
              @NonNull FirebaseUser user) {
            // The callback's own response and user parameters shadow the outer ones. The new
            // response is therefore what a(user, response, true) compares, applies and writes to
            // cEc.
            FirebaseAuth.this.a(user, response, true);
          }
        });
      }
    }
    return continuationTask;
  }

  /**
   * After adding, one call of listener.d is queued, so a new listener learns the current state
   * without waiting for the next change.
   */
  public void a(@NonNull final a_2 listener) {
    dr.add(listener);
    cEd.execute(new Runnable() {
      @Override
      public void run() {
        listener.d(FirebaseAuth.this);
      }
    });
  }

  /**
   * Detects a change when cEb is null, when the wV() values differ, or when the access tokens
   * differ. For example, the same wV() with a new token counts as a change: cEb gets b(response),
   * then a(user, ...) copies fields and f notifies once. The same wV() with the same token skips
   * both steps.
   */
  public void a(@NonNull FirebaseUser user,
      @NonNull GetTokenResponse response, boolean shouldCachePersistent) {
    com.google.android.gms.common.internal.b.ej(user);
    com.google.android.gms.common.internal.b.ej(response);
    boolean firstUser = true;
    if (cEb != null) {
      boolean tokenNotChanged = cEb.Rr().getAccessToken()
          .equals(response.getAccessToken());
      boolean usersEqual = cEb.wV().equals(user.wV());
      firstUser = !(usersEqual && tokenNotChanged);
    }
    if (firstUser) {
      if (cEb != null) {
        cEb.b(response);
      }
      // Passes false for notifying, so f(cEb) on the next line is the single notification for this
      // change.
      a(user, shouldCachePersistent, false);
      f(cEb);
    }
    // This runs even when nothing changed, so every call with shouldCachePersistent true writes
    // the pair to cEc.
    if (shouldCachePersistent) {
      cEc.a(user, response);
    }
  }

  /**
   * If no user is current, the given object becomes cEb. Otherwise cEb keeps its identity and only
   * user's Ro() and Rq() values are copied in through cK and Z, so code holding cEb keeps the same
   * object.
   */
  public void a(@NonNull FirebaseUser user, boolean shouldUpdatePersistedUser,
      boolean shouldNotifyListener) {
    com.google.android.gms.common.internal.b.ej(user);
    if (cEb == null) {
      cEb = user;
    } else {
      cEb.cK(user.Ro());
      cEb.Z(user.Rq());
    }

    if (shouldUpdatePersistedUser) {
      cEc.b(cEb);
    }
    if (shouldNotifyListener) {
      f(cEb);
    }
  }

  /**
   * Returns the currently signed-in {@link FirebaseUser} or {@code null} if there isn't any (i.e.
   * the user hasn't signed in, or has signed out).
   */
  @Nullable 
  public FirebaseUser abY() {
    return cEb;
  }

  /**
   * cEc.Rx() and f(null) run even when cEb was already null, so listeners hear a sign-out event
   * either way.
   */
  public void abZ() {
    if (cEb != null) {
      cEc.d(cEb);
      cEb = null;
    }
    cEc.Rx();
    f((FirebaseUser) null);
  }

  /**
   * Signs in anonymously, reusing the current user if that user is already anonymous.
   */
  @NonNull 
  public Task<AuthResult> aca() {
    Task<AuthResult> receivedTask;
    // Reuse needs cEb non-null with Ro() true, and the cast then requires cEb to be an ab, or a
    // ClassCastException is thrown. The result is a completed task and cEa is not called.
    if (cEb != null && cEb.Ro()) {
      ab prevUser = (ab) cEb;
      receivedTask = Tasks.forResult(new y(prevUser));
    } else {
      receivedTask = cEa.a(cgC, new b());
    }
    return receivedTask;
  }

  /**
   * Attempts to load the most recently used {@link FirebaseUser} from disk.
   */
  protected void acb() {
    // Loads the stored user, then that user's stored response. a(cEb, response, false) is called
    // only when both exist, so it may notify listeners but does not write back to cEc.
    cEb = cEc.Rw();
    if (cEb != null) {
      GetTokenResponse response = cEc.c(cEb);
      if (response != null) {
        a(cEb, response, false);
      }
    }
  }

  @NonNull 
  public Task<AuthResult> ax(@NonNull String email,
      @NonNull String password) {
    com.google.android.gms.common.internal.b.fF(email);
    com.google.android.gms.common.internal.b.fF(password);
    // ax and ay pass the same email and password to different cEa methods, b and a respectively.
    return cEa.b(cgC, email, password, new b());
  }

  @NonNull 
  public Task<AuthResult> ay(@NonNull String email,
      @NonNull String password) {
    com.google.android.gms.common.internal.b.fF(email);
    com.google.android.gms.common.internal.b.fF(password);
    return cEa.a(cgC, email, password, new b());
  }

  @NonNull 
  public Task<AuthResult> b(@NonNull AuthCredential credential) {
    com.google.android.gms.common.internal.b.ej(credential);

    Task<AuthResult> receivedTask;
    if (EmailAuthCredential.class.isAssignableFrom(credential.getClass())) {
      EmailAuthCredential curCred = (EmailAuthCredential) credential;
      receivedTask = cEa.b(cgC, curCred.getEmail(), curCred.getPassword(),
              new b());
    } else {
      receivedTask = cEa.a(cgC, credential, new b());
    }
    return receivedTask;
  }

  @NonNull 
  public Task<AuthResult> b(@NonNull FirebaseUser user,
      @NonNull AuthCredential credential) {
    com.google.android.gms.common.internal.b.ej(credential);
    com.google.android.gms.common.internal.b.ej(user);
    return cEa.b(cgC, user, credential, new b());
  }

  @NonNull 
  public Task<Void> b(@NonNull FirebaseUser user, @NonNull String email) {
    com.google.android.gms.common.internal.b.ej(user);
    com.google.android.gms.common.internal.b.fF(email);
    return cEa.b(cgC, user, email, new b());
  }

  public void b(@NonNull a_2 listener) {
    // Removing a listener that was never added leaves dr unchanged.
    dr.remove(listener);
  }

  @NonNull 
  public Task<Void> c(@NonNull FirebaseUser user, @NonNull String newPassword) {
    com.google.android.gms.common.internal.b.ej(user);
    com.google.android.gms.common.internal.b.fF(newPassword);
    return cEa.c(cgC, user, newPassword, new b());
  }

  @Override
  @NonNull 
  public Task<GetTokenResult> cL(boolean forceRefresh) {
    // Uses the current user, so when signed out the returned task fails as in a(FirebaseUser,
    // boolean).
    return a(cEb, forceRefresh);
  }

  public void f(@Nullable final FirebaseUser user) {
    if (user != null) {
      // The capacity of 36 is the fixed text "Notifying listeners about user ( " (33 characters)
      // plus " )." (3 characters).
      Log.d("FirebaseAuth", new StringBuilder(String.valueOf(user.wV()).length() + 36)
          .append("Notifying listeners about user ( ").append(user.wV()).append(" ).").toString());
    } else {
      Log.d("FirebaseAuth", "Notifying listeners about a sign-out event.");
    }
    // The event is built now, before queuing. Listeners, however, receive the FirebaseAuth itself
    // and see whatever state it holds when the Runnable runs.
    final String accessToken = user != null ? user.Rs() : null;
    final ak event = new ak(accessToken);
    cEd.execute(new Runnable() {
      @Override
      public void run() {
        // The app event is delivered before the listeners, inside the same Runnable.
        cgC.a(event);
        for (a_2 listener : dr) {
          listener.d(FirebaseAuth.this);
        }
      }
    });
  }

  @NonNull 
  public Task<Void> g(@NonNull FirebaseUser user) {
    com.google.android.gms.common.internal.b.ej(user);
    return cEa.b(cgC, user, new b());
  }

  @NonNull 
  public Task<Void> h(@NonNull final FirebaseUser user) {
    com.google.android.gms.common.internal.b.ej(user);
    // This call passes an ae callback instead of b and no cgC. The path from Rv to abZ calls
    // cEc.d, cEc.Rx and f(null).
    return cEa.a(user, new ae() {
      @Override
      public void Rv() {
        // Clears the current user when the call concerned that same user.
        if (cEb.wV().equalsIgnoreCase(user.wV())) {
          abZ();
        }
      }
    });
  }

  @NonNull 
  public Task<Void> iA(@NonNull String email) {
    com.google.android.gms.common.internal.b.fF(email);
    // No b callback is passed, so this result does not go through a(user, response, true); iy and
    // iz work the same way.
    return cEa.c(cgC, email);
  }

  /**
   * Default completion callback that sign-in and account calls hand to cEa. Each call creates a
   * new instance, which, as an inner class, reaches this FirebaseAuth.
   */
  class b implements w {
    @Override
    public void a(@NonNull GetTokenResponse response,
        @NonNull FirebaseUser user) {
      com.google.android.gms.common.internal.b.ej(response);
      com.google.android.gms.common.internal.b.ej(user);
      // user.b(response) is called before a(...), which then compares the response against cEb's
      // and writes the pair to cEc because shouldCachePersistent is true.
      user.b(response);
      FirebaseAuth.this.a(user, response, true);
    }
  }

  @NonNull 
  public Task<AuthResult> ix(@NonNull String token) {
    com.google.android.gms.common.internal.b.fF(token);
    return cEa.a(cgC, token, new b());
  }

  @NonNull 
  public Task<n> iy(@NonNull String code) {
    com.google.android.gms.common.internal.b.fF(code);
    return cEa.a(cgC, code);
  }

  @NonNull 
  public Task<Void> iz(@NonNull String code) {
    com.google.android.gms.common.internal.b.fF(code);
    return cEa.b(cgC, code);
  }

  /**
   * Listener callback. d receives the FirebaseAuth rather than a user, so implementations call
   * abY() to read the current user.
   */
  public interface a_2 {
    void d(@NonNull FirebaseAuth firebaseAuth);
  }
}
