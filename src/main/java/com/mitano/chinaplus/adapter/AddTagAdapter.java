/*
 * Shows the tags a user can still add and adds the tapped tag, either by a server request when
 * AppController's temp state reports a login or by saving it to the local database otherwise. Each
 * bound row gets a TagClickListener that holds its position and picks the route. Both routes
 * remove the tag from TagActivity's tag list, call notifyDataSetChanged and then ask TagActivity
 * to reload the user's tags through getUserTag. The context passed in must be a TagActivity,
 * because both routes and the error callback cast it.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.entity.TagEntity;
import com.mitano.chinaplus.ui.main.TagActivity;
import com.mitano.chinaplus.ui.viewholder.AddTagViewHolder;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter used for tag available
 *
 * 1.for login users:
 *      tag could be added with request to server, the updated user tag
 *      will be downloaded.
 * 2.for users not login:
 *      tag will be saved in local database.
 */
public class AddTagAdapter extends RecyclerView.Adapter<AddTagViewHolder> {

    /**
     * Cast to TagActivity in every callback, so any other Context type fails with
     * ClassCastException on the first tap.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Backs the rows; every position-based read (count, bind, add) goes through this list.
     */
    private List<TagEntity> tagEntities;

    public AddTagAdapter(Context context, List<TagEntity> tagEntities) {
        this.context = context;
        this.tagEntities = tagEntities;
        // Created once here and reused by onCreateViewHolder for every row.
        layoutInflater = LayoutInflater.from(context);
    }

    /*
       Used for login user, adding tag
    */
    private void addTag(final int position) {
        // Guards against a position captured at bind time that is now past the end of the list; in
        // that case nothing is sent.
        if (position < tagEntities.size()) {
            final TagEntity tagEntity = tagEntities.get(position);
            // Form parameters for the POST; the Session value from the temp state ties the request
            // to the logged-in user.
            Map<String, String> param = new HashMap<>();
            param.put("TagId", String.valueOf(tagEntity.getTagId()));
            param.put("Session", AppController.getInstance().getTemp().getSession());
            param.put("Operation", "1");
            param.put("processID", "addNewsTag");

            VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, ApiUrls.TAG_INFO_URL,
                    response -> {
                        try {
                            // Only a Status of "success" changes the list; any other status shows
                            // the server's Message and leaves the rows as they are.
                            if ("success".equals(response.getString("Status"))) {
                                // On success the tag object (not the index) is removed from
                                // TagActivity's list, all rows are redrawn, and the user's tags
                                // are fetched again.
                                Snackbar.make(((TagActivity) context).getBinding().getRoot(),
                                        tagEntity.getTagName() + " added to My News", Snackbar.LENGTH_SHORT)
                                        .show();
                                ((TagActivity) context).getTagEntities().remove(tagEntity);
                                notifyDataSetChanged();
                                ((TagActivity) context).getUserTag();
                            } else {
                                Snackbar.make(((TagActivity) context).getBinding().getRoot(),
                                        response.getString("Message"), Snackbar.LENGTH_SHORT)
                                        .show();
                            }
                        } catch (Exception e) {
                            // A response without Status or Message throws here and is only
                            // printed, so the user sees no snackbar.
                            e.printStackTrace();
                        }
                    }, error -> {
                // Network or server failures show the generic server error text and leave the list
                // unchanged.
                Snackbar.make(((TagActivity) context).getBinding().getRoot(),
                        R.string.prompt_server_error, Snackbar.LENGTH_SHORT)
                        .show();
            }, param));
        }
    }

    /*
       Used for user not login, adding tag
    */
    private void addTagLocate(final int position) {
        if (position < tagEntities.size()) {
            // The entity is read from the adapter's list but removed by index from TagActivity's
            // list, so both must refer to the same item at that position.
            DbHelper.getInstance().save(tagEntities.get(position));
            ((TagActivity) context).getTagEntities().remove(position);
            notifyDataSetChanged();
            ((TagActivity) context).getUserTag();
        }
    }

    @Override
    public int getItemCount() {
        return tagEntities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AddTagViewHolder holder, int position) {
        holder.bindTag(tagEntities.get(position));
        // A new listener is attached on every bind; because notifyDataSetChanged rebinds all rows
        // after a removal, each listener then holds the row's current position.
        holder.getTagTextView().setOnClickListener(new TagClickListener(position));
    }

    @NonNull
    @Override
    public AddTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_tag, parent, false);
        return new AddTagViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so after a removal the next tag takes over the removed tag's id.
        return position;
    }

    class TagClickListener implements View.OnClickListener {

        private int position;

        TagClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Login state is read at tap time, not at bind time.
            if (AppController.getInstance().getTemp().isLogin()) {
                addTag(position);
            } else {
                addTagLocate(position);
            }
        }
    }
}
