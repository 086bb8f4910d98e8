/*
 * Hosts a RadioHistoryFragment in container_body together with a BottomPlayerView, and gives the
 * fragment's rows two entry points, addPlaylist and shareAudio. The player service is not held
 * here. It is looked up through the main activity registered with AppController each time it is
 * needed, and when that activity is absent the player actions do nothing. Each onResume binds the
 * bottom bar to the current service and refreshes it. Share requests are queued under this
 * activity's tag so that onDestroy can cancel any still pending.
 */
package com.mitano.chinaplus.ui.general;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.entity.HistoryPlaybackEntity;
import com.mitano.chinaplus.live.AudioPlayerService;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.widget.BottomPlayerView;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Past broadcasts of one programme (extras "RadioId" and "RadioName") in a RadioHistoryFragment,
 * with the bottom player bar. Its rows play an entry or add it to the player service's playlist,
 * and share it.
 */
public class NewRadioHistoryActivity extends BaseActivity {
    private BottomPlayerView bottomPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_radio_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        toolbarTitle.setText(getIntent().getStringExtra("RadioName"));
        bottomPlayerView = findViewById(R.id.bottom_player_view);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager already holds the restored
        // fragment. A new one is therefore created and added only when none is found, which avoids
        // two stacked copies.
        RadioHistoryFragment fragment = (RadioHistoryFragment) fragmentManager.findFragmentById(R.id.container_body);
        if (fragment == null) {
            fragment = RadioHistoryFragment.newInstance(getIntent().getStringExtra("RadioId"),
                    getIntent().getStringExtra("RadioName"));
            fragmentManager.beginTransaction().add(R.id.container_body, fragment).commit();
        }
        // set before the fragment's adapter is created, so an added row reloads the bar's playlist
        fragment.setOnItemAddListener(bottomPlayerView::notifyItemAdd);
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so returning to the screen re-registers the bar's callback
        // and redraws the bar from the service's current state. Without a service the bar is left
        // untouched.
        super.onResume();
        AudioPlayerService service = getPlayerService();
        if (service != null) {
            bottomPlayerView.registerInfoCallback(service);
            bottomPlayerView.checkStatus();
            bottomPlayerView.updateView();
        }
    }

    private AudioPlayerService getPlayerService() {
        // A null main activity yields a null service, which each caller here checks before use.
        if (AppController.getInstance().getMainActivity() == null)
            return null;
        return AppController.getInstance().getMainActivity().getPlayerService();
    }

    /**
     * Plays the entry at once (play true) or appends it to the playlist; an entry already there
     * is not added twice.
     */
    public void addPlaylist(HistoryPlaybackEntity entity, boolean play) {
        AudioPlayerService service = getPlayerService();
        if (service == null)
            return;
        // The service reports whether the entry was new. Only the append path (play false) shows a
        // snackbar for either case; playing an entry shows none.
        boolean added = service.addPlaylist(entity, play);
        if (!play) {
            Snackbar.make(bottomPlayerView, added ? R.string.tip_playlist_added : R.string.tip_playlist_exists,
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the audio share service for the episode's share card and shares its title and link.
     */
    public void shareAudio(HistoryPlaybackEntity entity) {
        Map<String, String> params = new HashMap<>();
        params.put("programId", entity.getProgramId());
        params.put("day", entity.getDay());
        params.put("mediaUrl", entity.getMediaUrl());
        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.AUDIO_SHARE_URL, response -> {
            // The status is compared as the string "1". optString gives "" for a missing key, so a
            // malformed answer falls to the else branch and shows the server's message, which may
            // be empty.
            if (response.optString("status").equals("1")) {
                JSONObject data = response.optJSONObject("data");
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, data.optString("programTitle"));
                // For programTitle P, title T and programUrl U, the shared text is "P: T - U" and
                // the subject is P alone.
                sendIntent.putExtra(Intent.EXTRA_TEXT, data.optString("programTitle") + ": "
                        + data.optString("title") + " - " + data.optString("programUrl"));
                startActivity(Intent.createChooser(sendIntent, "Share"));
            } else {
                Snackbar.make(bottomPlayerView, response.optString("message"), Snackbar.LENGTH_SHORT).show();
            }
        }, error -> Snackbar.make(bottomPlayerView, String.valueOf(error.getMessage()), Snackbar.LENGTH_SHORT).show(),
                params), "NewRadioHistoryActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels share requests that are still pending, so their listeners do not run against a
        // destroyed activity.
        VolleyQueueManager.getInstance().cancelPendingRequests("NewRadioHistoryActivity");
        super.onDestroy();
    }
}
