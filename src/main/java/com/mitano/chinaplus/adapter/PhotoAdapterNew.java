/*
 * Drives a RecyclerView of photo and video news cards held in PhotoViewHolder and opens the chosen
 * item. addAll appends a batch of items and refreshes. onBindViewHolder sizes the image to about
 * 16:9, loads it with Glide, and asks the OnLoadListener for more when the second-to-last item
 * binds. A click goes through onItemClick, which either adds a DetailFragment over container_body
 * or finishes the hosting activity and starts PhotoExplorerActivity.
 */
package com.mitano.chinaplus.adapter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.databinding.PhotoNewsItemBinding;
import com.mitano.chinaplus.util.TextFormatter;
import com.mitano.chinaplus.util.DensityUtils;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.listener.OnLoadListener;
import com.mitano.chinaplus.transition.DetailsTransition;
import com.mitano.chinaplus.ui.detail.DetailFragment;
import com.mitano.chinaplus.ui.detail.PhotoExplorerActivity;
import com.mitano.chinaplus.ui.viewholder.PhotoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapterNew extends RecyclerView.Adapter<PhotoViewHolder> {

    private OnLoadListener onLoadListener;

    private List<NewsEntity> newsEntities = new ArrayList<>();

    private AppCompatActivity context;

    public PhotoAdapterNew(AppCompatActivity context) {
        this.context = context;
    }

    public void addAll(List<NewsEntity> news) {
        newsEntities.addAll(news);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying the RecyclerView, so a caller that needs the change on
     * screen must follow with addAll or a notify call.
     */
    public void clear() {
        newsEntities.clear();
    }

    @Override
    public int getItemCount() {
        return newsEntities.size();
    }

    public void onItemClick(int position) {

        if (newsEntities == null) {
            return;
        }

        // Every type except 4 opens the detail screen with the whole list and this item's newsId,
        // so the detail works over the same items.
        if (newsEntities.get(position).getType() != 4) {
            Fragment fragment = DetailFragment.newInstance(newsEntities, newsEntities.get(position).getNewsId());

            // When the back stack has an entry, onBackPressed pops the top one first, so the new
            // detail is not stacked on top of one already shown.
            if (context.getSupportFragmentManager().getBackStackEntryCount() > 0)
                context.onBackPressed();

            // Shared-element and fade transitions are set only on API 21 and above, where
            // android.transition is available.
            if (Build.VERSION.SDK_INT >= 21) {
                fragment.setSharedElementEnterTransition(new DetailsTransition());
                fragment.setEnterTransition(new Fade());
                fragment.setExitTransition(new Fade());
                fragment.setSharedElementReturnTransition(new DetailsTransition());
            }
            context.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_body, fragment, "DetailFragment")
                    .addToBackStack(null)
                    .commit();
        } else {

            Intent intent = new Intent(context, PhotoExplorerActivity.class);
            Bundle bundle = new Bundle();

            // The bounds and null checks run before the extra is added. The activity finishes
            // itself before starting PhotoExplorerActivity, so going back does not return to this
            // list.
            if (position >= newsEntities.size()) {
                return;
            }

            if (newsEntities.get(position) == null) {
                return;
            }

            bundle.putSerializable("news", newsEntities.get(position));
            intent.putExtras(bundle);
            context.finish();
            context.startActivity(intent);
        }

    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.onLoadListener = loadListener;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        holder.photoTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        holder.photoTitle.setText(TextFormatter.unescapeHtml(newsEntities.get(position).getTitle()));
        holder.tvPlayTime.setText(newsEntities.get(position).getPlayTime());

        // Half of the screen width minus margins, used for a 16:9 image height
        int tag = (AppController.getInstance().getTemp().getWidth() - DensityUtils.dpToPx(AppController.getInstance(), 30.0F)) / 2;

        if (tag > 200) {
            ViewGroup.LayoutParams layoutParams = holder.photoImage.getLayoutParams();
            // Integer division comes before the multiply: tag 495 gives 495 / 16 = 30, then 30 * 9
            // = 270 px, a little under the exact 16:9 height of 278. rlPhoto gets the same height
            // so its overlay matches the image. When tag is 200 or less, the layout's own height
            // is kept.
            layoutParams.height = tag / 16 * 9;
            holder.photoImage.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams paramsFront = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutParams.height);

            holder.rlPhoto.setLayoutParams(paramsFront);
        }

        Glide.with(AppController.getInstance())
                .load(newsEntities.get(position).getPicUrl())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.photoImage);

        // Firing on the second-to-last position starts the next batch before the user reaches the
        // end. With a single item the target position is -1, so the listener never fires.
        if (position == newsEntities.size() - 2 && onLoadListener != null) {
            onLoadListener.onLoad();
        }

        if (newsEntities.get(position).getType() == 3) {
            holder.llPlay.setVisibility(View.VISIBLE);
        } else {
            holder.llPlay.setVisibility(View.GONE);
        }

        // The lambda captures the position this holder was bound with, and onItemClick uses that
        // index.
        holder.rootView.setOnClickListener(it -> onItemClick(position));
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = PhotoNewsItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new PhotoViewHolder(binding.getRoot());
    }

}
