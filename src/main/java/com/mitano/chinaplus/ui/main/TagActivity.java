/*
 * Shows two tabs, one listing tags the user can add and one listing tags they already follow, and
 * fills both from the tag service. onCreate builds the tabs and, once the pager has laid out,
 * requests the full tag catalogue. That reply flattens the catalogue's groups into one list, with
 * a header entry before each group, and then calls getUserTag. getUserTag loads the followed tags
 * from the server when logged in, mirroring them into the local database, or from the database
 * otherwise, and removes matching entries from the catalogue list. On destroy the stored tags are
 * sent to analytics.
 */
package com.mitano.chinaplus.ui.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.adobe.mobile.Analytics;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.AddTagAdapter;
import com.mitano.chinaplus.adapter.ManageTagAdapter;
import com.mitano.chinaplus.adapter.TagViewPagerAdapter;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.databinding.TagActivityBinding;
import com.mitano.chinaplus.entity.TagEntity;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.ui.detail.AddTagFragment;
import com.mitano.chinaplus.ui.detail.ManageTagFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab 0 holds AddTagFragment and tab 1 holds ManageTagFragment; both replies write straight into
 * those fragments' bindings.
 */
public class TagActivity extends BaseActivity {

    private TagActivityBinding binding;

    /**
     * Set from the "isManage" intent extra; when true, the logged-in reply switches the pager to
     * the Manage tab.
     */
    private boolean isManage = false;

    private AddTagAdapter addTagAdapter;
    private ManageTagAdapter manageTagAdapter;
    /**
     * Catalogue list shared by getAllTag, which refills it, getUserTag, which trims it, and
     * AddTagAdapter, which is handed this same instance, so removals appear after
     * notifyDataSetChanged.
     */
    private List<TagEntity> tagEntities;

    private AddTagFragment addTagFragment;
    private ManageTagFragment manageTagFragment;


    /**
     * Titles and fragments are added in matching order, so index 1 is the Manage tab that
     * setCurrentItem(1) relies on.
     */
    private void initView(){
        List<String> titles = new ArrayList<>();
        titles.add("Add");
        titles.add("Manage");
        addTagFragment = AddTagFragment.newInstance();
        manageTagFragment = ManageTagFragment.newInstance();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(addTagFragment);
        fragments.add(manageTagFragment);
        TagViewPagerAdapter tagViewPagerAdapter = new TagViewPagerAdapter(fragments, titles, getSupportFragmentManager());
        binding.viewPager.setAdapter(tagViewPagerAdapter);
        // The tab labels come from the titles passed to the pager adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

    }

    /**
     * Posts processID getNewsTags without a session. The reply's Data is an array of groups, each
     * with GroupName and Content. For example, groups of 3 and 2 tags yield 7 entries: header, 3
     * tags, header, 2 tags.
     */
    public void getAllTag(){
        Map<String, String> map = new HashMap<>();
        map.put("processID", "getNewsTags");
        VolleyQueueManager.getInstance().addToRequestQueue(
                new GetJsonObjectRequest(Request.Method.POST, ApiUrls.TAG_INFO_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if(response.getString("Status").equals("success")){
                        JSONArray jsonArray = response.getJSONArray("Data");
                        // Cleared first so that a repeated call does not duplicate entries.
                        tagEntities.clear();
                        for(int i = 0; i < jsonArray.length(); i++){
                            JSONObject object = jsonArray.getJSONObject(i);
                            Type type = new TypeToken<List<TagEntity>>() {}.getType();
                            // section header for the group, followed by its tags
                            TagEntity tagEntity = new TagEntity();
                            tagEntity.setSection(true);
                            tagEntity.setTagName(object.getString("GroupName"));
                            tagEntities.add(tagEntity);
                            // Content is turned back into JSON text so that Gson can parse it as a
                            // list of TagEntity.
                            tagEntities.addAll(new Gson().<List<TagEntity>>fromJson(object.get("Content").toString(), type));


                        }
                        addTagAdapter = new AddTagAdapter(TagActivity.this, tagEntities);

                        addTagAdapter.setHasStableIds(true);
                        addTagFragment.binding.tagList.setAdapter(addTagAdapter);
                        // The layout manager reports support for predictive item animations, so
                        // adapter changes can animate.
                        addTagFragment.binding.tagList.setLayoutManager(new LinearLayoutManager(TagActivity.this){
                            @Override
                            public boolean supportsPredictiveItemAnimations() {
                                return true;
                            }
                        });

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs after the try block, so it also runs when Status is not success or parsing
                // throws. In that case addTagAdapter may still be null, which is why getUserTag
                // checks it. It is called only here, so the catalogue is filled before user tags
                // are removed from it.
                getUserTag();
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so neither tab is filled and getUserTag never runs.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, map));
    }

    public TagActivityBinding getBinding() {
        return binding;
    }

    public List<TagEntity> getTagEntities() {
        return tagEntities;
    }

    /**
     * The logged-in path requests the server and refreshes the database; the logged-out path reads
     * the database only.
     */
    public void getUserTag(){
        if(AppController.getInstance().getTemp().isLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("processID", "getNewsTags");
            // Same processID as the catalogue; the Session entry makes the reply a flat list of
            // the user's own tags.
            map.put("Session", AppController.getInstance().getTemp().getSession());
            VolleyQueueManager.getInstance().addToRequestQueue(
                    new GetJsonObjectRequest(Request.Method.POST, ApiUrls.TAG_INFO_URL, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                //convert to List Tag Entity
                                Type type = new TypeToken<List<TagEntity>>() {
                                }.getType();
                                String status = response.getString("Status");
                                if ("success".equals(status)) {
                                    manageTagFragment.binding.emptyView.setVisibility(View.GONE);
                                    List<TagEntity> userTags = new Gson().fromJson(response.getString("Data"), type);
                                    manageTagAdapter = new ManageTagAdapter(TagActivity.this, userTags);
                                    manageTagAdapter.setHasStableIds(true);
                                    manageTagFragment.binding.tagList.setAdapter(manageTagAdapter);
                                    manageTagFragment.binding.tagList.setLayoutManager(new LinearLayoutManager(TagActivity.this){
                                        @Override
                                        public boolean supportsPredictiveItemAnimations() {
                                            return true;
                                        }
                                    });


                                    //save manage tag in DB
                                    DbHelper.getInstance().deleteAll(TagEntity.class);
                                    for(TagEntity entity : userTags){
                                        DbHelper.getInstance().save(entity);
                                    }
                                    //remove the user's subscribed tags from the list of tags to add
                                    tagEntities.removeAll(userTags);
                                    // Null when the catalogue reply failed before an adapter was
                                    // built.
                                    if (addTagAdapter != null)
                                        addTagAdapter.notifyDataSetChanged();

                                    // Only the server path switches tabs; the database path leaves
                                    // the pager on Add.
                                    if(isManage)
                                        binding.viewPager.setCurrentItem(1);




                                    // Decides the empty view from the parsed list, overriding the
                                    // GONE set earlier.
                                    if(userTags.size() <= 0){
                                        manageTagFragment.binding.emptyView.setVisibility(View.VISIBLE);
                                    }else {
                                        manageTagFragment.binding.emptyView.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }, map));
        }else {                    //not logged in: use the tags stored locally
            // A null result returns without touching the Manage tab's views.
            List<TagEntity> list = DbHelper.getInstance().findAll(TagEntity.class);
            if(list == null){
                return;
            }
            if(list.size() > 0) {
                manageTagFragment.binding.emptyView.setVisibility(View.GONE);
                manageTagAdapter = new ManageTagAdapter(TagActivity.this, list);
                manageTagAdapter.setHasStableIds(true);
                manageTagFragment.binding.tagList.setAdapter(manageTagAdapter);
                manageTagFragment.binding.tagList.setLayoutManager(new LinearLayoutManager(TagActivity.this){
                    @Override
                    public boolean supportsPredictiveItemAnimations() {
                        return true;
                    }
                });

                tagEntities.removeAll(list);
                if (addTagAdapter != null)
                    addTagAdapter.notifyDataSetChanged();
            }else {
                // An empty list still gets an adapter, and the empty view is shown.
                manageTagAdapter = new ManageTagAdapter(TagActivity.this, list);

                manageTagFragment.binding.tagList.setAdapter(manageTagAdapter);
                manageTagFragment.binding.tagList.setLayoutManager(new LinearLayoutManager(TagActivity.this){
                    @Override
                    public boolean supportsPredictiveItemAnimations() {
                        return true;
                    }
                });
                manageTagFragment.binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * tagEntities is created before initView and before the posted request, because the reply
     * writes into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tag);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

        }

        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());

        tagEntities = new ArrayList<>();
        initView();
        // Asked once the first layout has created the tab fragments' views, which the replies fill.
        binding.viewPager.post(this::getAllTag);
        // Read after posting getAllTag, but the posted call runs later, so the flag is set before
        // any reply arrives.
        isManage = getIntent().getBooleanExtra("isManage", false);

    }

    /**
     * Reads the stored tags, skips header entries and joins names with a trailing comma, e.g.
     * "A,B,". It reports to analytics only when the table is non-empty, and any exception is
     * swallowed so closing is not affected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            List<TagEntity> list = DbHelper.getInstance().findAll(TagEntity.class);
            StringBuilder builder = new StringBuilder();
            if (list != null && list.size() > 0) {
                for (TagEntity tagEntity : list) {
                    if (! tagEntity.isSection())
                        builder.append(tagEntity.getTagName()).append(",");
                }
                HashMap<String, Object> contextData = new HashMap<String, Object>();
                contextData.put("user.tags", builder.toString());
                Analytics.trackAction("user-tags-change", contextData);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // RESULT_OK is returned when the user leaves through the up button.
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
