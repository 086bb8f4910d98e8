/*
 * Hosts the app's preference screen under a toolbar with a custom-font title, and closes itself on
 * Up. onCreate binds the layout and sets up the action bar. It then puts a SettingFragment into
 * R.id.content. The fragment loads the preference XML, wires itself as listener for three keys and
 * applies each change or click as it arrives.
 */
package com.mitano.chinaplus.ui.general;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.android.volley.common.VolleyQueueManager;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.common.RegistrationIntentService;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.databinding.SettingsBinding;
import com.mitano.chinaplus.util.CacheCleaner;
import com.mitano.chinaplus.util.FileSizeUtil;
import com.mitano.chinaplus.util.PrefsUtils;
import com.mitano.chinaplus.entity.AudioProgressEntity;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Settings activity, wrap the setting fragment
 */

public class SettingsActivity extends BaseActivity {

    private SettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before setSupportActionBar, because the toolbar comes from it.
        binding = DataBindingUtil.setContentView(SettingsActivity.this,R.layout.activity_settings);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar's own title is left blank, and the toolbarTitle view in the layout
            // gets the semibold typeface instead.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        //Display the settings fragment
        getFragmentManager().beginTransaction().replace(R.id.content, new SettingFragment()).commit();
    }

    /**
     * Up just finishes this activity, and super still runs for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows setting_main and keeps summaries in step with values: the cache size for clean_cache
     * and the label for text_size. A notifications change turns push on or off and registers the
     * token again.
     */
    public static class SettingFragment extends PreferenceFragment implements
            Preference.OnPreferenceClickListener,
            Preference.OnPreferenceChangeListener {

        private CheckBoxPreference allowNotificationsPreference;
        private Preference cleanCachePreference;
        /**
         * Rebuilt on each CleanCache call; the field only holds the latest builder.
         */
        private AlertDialog.Builder builder;
        private ListPreference textPreference;

        /**
         * Asks for confirmation first. OK clears the Volley cache, the web view cache, the
         * AppController cache and every AudioProgressEntity row, so saved audio positions go too.
         * It then remeasures the web view cache for the summary.
         */
        private void CleanCache() {
            builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.clean_cache);
            builder.setMessage(R.string.prompt_clear_cache);

            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                VolleyQueueManager.getInstance().getRequestQueue().getCache().clear();
                CacheCleaner.clearWebViewCache(getActivity());
                AppController.getInstance().getCache().clear();
                DbHelper.getInstance().deleteAll(AudioProgressEntity.class);

                // If the size cannot be read, the old summary stays and the exception is only
                // printed.
                try {
                    //Show the cache size after clearing
                    cleanCachePreference.setSummary(FileSizeUtil.formatSize(CacheCleaner.getWebViewCacheSize(getActivity())));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // getView() is null once the fragment has no view, and then no snackbar is shown.
                if (getView() != null) {
                    Snackbar.make(getView(), R.string.prompt_clear_success, Snackbar.LENGTH_LONG).show();
                }
            });

            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
            });
            builder.show();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Must run before the findPreference calls, which look up keys in this XML; the casts
            // below need the matching preference types.
            addPreferencesFromResource(R.xml.setting_main);

            allowNotificationsPreference = (CheckBoxPreference) findPreference("allow_notifications");
            cleanCachePreference = findPreference("clean_cache");
            textPreference = (ListPreference) findPreference("text_size");

            // If measuring fails, the summary keeps whatever the XML gave it.
            try {
                // Get cache folder size
                String sizeText = FileSizeUtil.formatSize(CacheCleaner.getWebViewCacheSize(getActivity()));
                cleanCachePreference.setSummary(sizeText);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The fragment listens for all three, and the handlers tell them apart by object
            // identity.
            allowNotificationsPreference.setOnPreferenceChangeListener(this);
            cleanCachePreference.setOnPreferenceClickListener(this);
            textPreference.setOnPreferenceChangeListener(this);

            String textSize = PrefsUtils.getStringOrEmpty(getActivity(), "text_size");

            // With nothing stored, index 1 is used, which is the second label.
            if (TextUtils.isEmpty(textSize))
                textSize = "1";

            String[] textSizeList = getResources().getStringArray(R.array.text_size_preference);
            // The stored value is an index into text_size_preference; for example "2" shows the
            // third label. It must parse as an int within the array.
            textPreference.setSummary(textSizeList[Integer.parseInt(textSize)]);

        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Returning true lets the preference save the new value; false for any other
            // preference rejects it.
            if (preference == allowNotificationsPreference) {
                AppController.getInstance().setPushEnabled((Boolean) newValue);
                // The registration service is started on every toggle, on or off, after the push
                // flag is set.
                getActivity().startService(new Intent(getActivity(), RegistrationIntentService.class));
                return true;
            }
            else if (preference == textPreference) {
                String[] textSizeList = getResources().getStringArray(R.array.text_size_preference);
                // newValue is the chosen entry value, parsed as an index the same way as in
                // onCreate.
                textPreference.setSummary(textSizeList[Integer.parseInt(newValue.toString())]);
                return true;
            }
            return false;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Only the clean-cache preference is handled; true marks the click as consumed.
            if (preference == cleanCachePreference) {
                CleanCache();
                return true;
            }
            return false;
        }
    }

}
