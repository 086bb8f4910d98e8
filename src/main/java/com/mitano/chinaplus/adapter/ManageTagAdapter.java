/*
 * Shows the user's tags, where tapping a tag deletes it. Logged-in users delete through a server
 * request, and the delete runs against the local database otherwise. Both paths then call
 * TagActivity.getAllTag, which reloads the tags. The context must be a TagActivity, because the
 * callbacks cast it to show snackbars and reload.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.database.DbHelper;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.entity.TagEntity;
import com.mitano.chinaplus.ui.main.TagActivity;
import com.mitano.chinaplus.ui.viewholder.ManageTagViewHolder;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageTagAdapter extends RecyclerView.Adapter<ManageTagViewHolder> {

    /**
     * Held by reference; deletions don't touch this list and only show after the activity reloads.
     */
    private List<TagEntity> tagEntities;
    private Context context;
    private LayoutInflater layoutInflater;

    public ManageTagAdapter(Context context, List<TagEntity> tagEntityList){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.tagEntities = tagEntityList;
    }

    @Override
    public int getItemCount() {
        return tagEntities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ManageTagViewHolder holder, int position) {
        holder.bind(this.tagEntities.get(position).getTagName());
        // A new listener per bind captures this position, so a recycled view deletes the tag it
        // now shows.
        holder.getTagTextView().setOnClickListener(new TagClickListener(position));

    }

    @NonNull
    @Override
    public ManageTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_tag, parent, false);
        return new ManageTagViewHolder(view);
    }

    /**
     * The position is fixed when the listener is created at bind time.
     */
    class TagClickListener implements View.OnClickListener{

        private int position;

        TagClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The login state chooses between the server delete and the local one.
            if(AppController.getInstance().getTemp().isLogin()){
                deleteItem(position);
            }else{
                deleteItemLocate(position);
            }
        }
    }

    /**
     * Sends the tag id and the current session with Operation "2".
     */
    private void deleteItem(int position){
        Map<String, String> params = new HashMap<>();
        params.put("TagId", String.valueOf(tagEntities.get(position).getTagId()));
        params.put("Session", AppController.getInstance().getTemp().getSession());
        params.put("Operation", "2");
        params.put("processID", "addNewsTag");

        // method 1 is POST
        GetJsonObjectRequest request = new GetJsonObjectRequest(1, ApiUrls.TAG_INFO_URL,
                response -> {
                    try {
                        // If the response has no Message, the exception skips getAllTag as well,
                        // so the list isn't reloaded.
                        Snackbar.make(((TagActivity)context).getBinding().getRoot(), response.getString("Message"), Snackbar.LENGTH_SHORT).show();
                        ((TagActivity)context).getAllTag();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> Snackbar.make(((TagActivity)context).getBinding().getRoot(), R.string.prompt_server_error, Snackbar.LENGTH_SHORT).show(),
                params
        );

        VolleyQueueManager.getInstance().addToRequestQueue(request);
    }

    private void deleteItemLocate(int position){
        // Deletes every local row whose TagId equals this tag's id, then reloads right away
        // without waiting on the network.
        DbHelper.getInstance().deleteWhere(TagEntity.class, "TagId", "=", tagEntities.get(position).getTagId());
        ((TagActivity)context).getAllTag();
    }
}
