/*
 * Renders each BigCategoryEntity as a row with a header and up to three news previews, and routes
 * taps on those previews. getView reuses the ViewHelloTopNewBinding stored in a row's tag and
 * picks a header icon from the category id or type. It then fills news1, news2 and news3 from the
 * first three entries of the category's news list and hides the unused containers. Each filled
 * container gets a TopNewsItemClick holding the list and an index, which opens WebActivity,
 * PhotoExplorerActivity or a DetailFragment inside MainActivity according to the entry's type.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.common.RequestCodes;
import com.mitano.chinaplus.databinding.ViewHelloTopNewBinding;
import com.mitano.chinaplus.util.ImageLoader;
import com.mitano.chinaplus.entity.BigCategoryEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.listener.CategoryClickListener;
import com.mitano.chinaplus.listener.NewsEntityClickListener;
import com.mitano.chinaplus.ui.detail.DetailFragment;
import com.mitano.chinaplus.ui.detail.PhotoExplorerActivity;
import com.mitano.chinaplus.ui.detail.WebActivity;
import com.mitano.chinaplus.ui.main.MainActivity;

import java.io.Serializable;
import java.util.List;

public class NiHaoAdapter extends ArrayAdapter<BigCategoryEntity> {

    /**
     * Passes -1 as the layout resource because getView inflates rows itself through data binding
     * and never calls the ArrayAdapter default view path.
     */
    public NiHaoAdapter(@NonNull Context context) {
        super(context, -1);
    }


    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        View item = convertView;

        // A recycled row already carries its binding in the tag and only a new row inflates one,
        // so every row's tag must hold a ViewHelloTopNewBinding for the cast below.
        if (item == null) {
            ViewDataBinding binding = ViewHelloTopNewBinding.inflate(LayoutInflater.from(getContext()));
            item = binding.getRoot();
            item.setTag(binding);
        }

        final ViewHelloTopNewBinding binding = (ViewHelloTopNewBinding) item.getTag();
        List<NewsEntity> newsList = getItem(position).getNewsList();

        binding.setItem(getItem(position));

        // Category id 488 shows the play icon and 489 the sound icon; only otherwise does category
        // type 100 show the tag icon. Because ids are checked first, a category with id 488 and
        // type 100 gets the play icon. Any other category hides ivImg and shows ivRegt instead.
        if (getItem(position).getCategoryId() == 488) {
            binding.ivImg.setVisibility(View.VISIBLE);
            binding.ivRegt.setVisibility(View.GONE);
            binding.ivImg.setBackgroundResource(R.mipmap.icon_play_red);
        } else if (getItem(position).getCategoryId() == 489) {
            binding.ivImg.setVisibility(View.VISIBLE);
            binding.ivRegt.setVisibility(View.GONE);
            binding.ivImg.setBackgroundResource(R.mipmap.icon_sound_red);
        } else if (getItem(position).getCategoryType() == 100) {
            binding.ivImg.setVisibility(View.VISIBLE);
            binding.ivRegt.setVisibility(View.GONE);
            binding.ivImg.setBackgroundResource(R.mipmap.icon_tag_red);
        } else {
            binding.ivImg.setVisibility(View.GONE);
            binding.ivRegt.setVisibility(View.VISIBLE);
        }
        binding.categoryTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        // llMore opens the whole category through CategoryClickListener; it is set before the
        // null-list return, so it is wired even on a row with no news.
        binding.llMore.setOnClickListener(new CategoryClickListener(getContext(), getItem(position)));
        // With a null list the row hides its containers and returns early.
        if (newsList == null) {
            binding.newsContainer1.setVisibility(View.GONE);
            binding.newsContainer2.setVisibility(View.GONE);
            binding.newsContainer3.setVisibility(View.GONE);
            return item;
        }

        // Visibility is reset on every bind because rows are recycled, and the list size decides
        // how many containers show. For example, size 2 shows containers 1 and 2 and hides 3, so a
        // row that earlier showed three items does not keep a stale third one.
        if (newsList.size() == 0) {
            binding.newsContainer1.setVisibility(View.GONE);
            binding.newsContainer2.setVisibility(View.GONE);
            binding.newsContainer3.setVisibility(View.GONE);
        } else {
            binding.newsContainer1.setVisibility(View.VISIBLE);
            binding.newsContainer2.setVisibility(View.GONE);
            binding.newsContainer3.setVisibility(View.GONE);

            // Type 3 entries show the playTip overlay; the same rule is repeated for the second
            // and third entries.
            if (newsList.get(0).getType() == 3) {
                binding.news1.playTip.setVisibility(View.VISIBLE);
            } else {
                binding.news1.playTip.setVisibility(View.GONE);
            }

            binding.news1.newsCategory.setText(newsList.get(0).getCategoryName());
            binding.news1.newsCategory.setTypeface(AppController.getInstance().getTypeface());
            binding.news1.newsTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
            binding.news1.publishTime.setTypeface(AppController.getInstance().getTypeface());
            binding.news1.likeNum.setTypeface(AppController.getInstance().getTypeface());
            binding.newsContainer1.setOnClickListener(new TopNewsItemClick(newsList, 0));
            binding.news1.setNews(newsList.get(0));

            // Type 2 entries load picUrl into adImageView and hide newsView, while all others load
            // into newsPic. Both views get a visibility on every bind, so a recycled row never
            // keeps the previous entry's layout.
            if (newsList.get(0).getType() == 2) {
                binding.news1.newsView.setVisibility(View.GONE);
                binding.news1.adImageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(newsList.get(0).getPicUrl(), binding.news1.adImageView);
            } else {
                binding.news1.newsView.setVisibility(View.VISIBLE);
                binding.news1.adImageView.setVisibility(View.GONE);
                ImageLoader.loadImage(newsList.get(0).getPicUrl(), binding.news1.newsPic);
            }

            // Tapping the category label goes through NewsEntityClickListener for this entry,
            // apart from the container click that opens the news itself.
            binding.news1.newsCategory.setOnClickListener(new NewsEntityClickListener(newsList.get(0), getContext()));

            // Each later block sets the visibility of all three containers again, so the last
            // block that applies wins; entries past the third are never shown.
            if (newsList.size() > 1) {
                binding.newsContainer1.setVisibility(View.VISIBLE);
                binding.newsContainer2.setVisibility(View.VISIBLE);
                binding.newsContainer3.setVisibility(View.GONE);

                if (newsList.get(1).getType() == 3) {
                    binding.news2.playTip.setVisibility(View.VISIBLE);
                } else {
                    binding.news2.playTip.setVisibility(View.GONE);
                }

                binding.news2.newsCategory.setText(newsList.get(1).getCategoryName());
                binding.news2.newsCategory.setTypeface(AppController.getInstance().getTypeface());
                binding.news2.newsTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
                binding.news2.publishTime.setTypeface(AppController.getInstance().getTypeface());
                binding.news2.likeNum.setTypeface(AppController.getInstance().getTypeface());
                binding.newsContainer2.setOnClickListener(new TopNewsItemClick(newsList, 1));
                binding.news2.setNews(newsList.get(1));

                if (newsList.get(1).getType() == 2) {
                    binding.news2.newsView.setVisibility(View.GONE);
                    binding.news2.adImageView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(newsList.get(1).getPicUrl(), binding.news2.adImageView);
                } else {
                    binding.news2.newsView.setVisibility(View.VISIBLE);
                    binding.news2.adImageView.setVisibility(View.GONE);
                    ImageLoader.loadImage(newsList.get(1).getPicUrl(), binding.news2.newsPic);
                }

                binding.news2.newsCategory.setOnClickListener(new NewsEntityClickListener(newsList.get(1), getContext()));
            }

            if (newsList.size() > 2) {
                binding.newsContainer1.setVisibility(View.VISIBLE);
                binding.newsContainer2.setVisibility(View.VISIBLE);
                binding.newsContainer3.setVisibility(View.VISIBLE);
                if (newsList.get(2).getType() == 3) {
                    binding.news3.playTip.setVisibility(View.VISIBLE);
                } else {
                    binding.news3.playTip.setVisibility(View.GONE);
                }

                binding.news3.newsCategory.setText(newsList.get(2).getCategoryName());
                binding.news3.newsCategory.setTypeface(AppController.getInstance().getTypeface());
                binding.news3.newsTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
                binding.news3.publishTime.setTypeface(AppController.getInstance().getTypeface());
                binding.news3.likeNum.setTypeface(AppController.getInstance().getTypeface());
                binding.news3.setNews(newsList.get(2));
                binding.newsContainer3.setOnClickListener(new TopNewsItemClick(newsList, 2));

                if (newsList.get(2).getType() == 2) {
                    binding.news3.newsView.setVisibility(View.GONE);
                    binding.news3.adImageView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(newsList.get(2).getPicUrl(), binding.news3.adImageView);
                } else {
                    binding.news3.newsView.setVisibility(View.VISIBLE);
                    binding.news3.adImageView.setVisibility(View.GONE);
                    ImageLoader.loadImage(newsList.get(2).getPicUrl(), binding.news3.newsPic);
                }

                binding.news3.newsCategory.setOnClickListener(new NewsEntityClickListener(newsList.get(2), getContext()));
            }
        }
        return item;
    }

    /**
     * Holds the whole list rather than one entry, because the detail screen receives the list
     * together with the chosen entry's newsId.
     */
    private class TopNewsItemClick implements View.OnClickListener {

        private int position;

        private List<NewsEntity> newsEntity;

        TopNewsItemClick(List<NewsEntity> news, int position) {
            this.newsEntity = news;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            Bundle bundle = new Bundle();

            // Type 2 opens WebActivity with the entry's title and newsUrl. Type 4 opens
            // PhotoExplorerActivity with the entry and expects a result under
            // REQUEST_PHOTO_EXPLORER, which needs the adapter's context to be a MainActivity.
            if (newsEntity.get(position).getType() == 2) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", newsEntity.get(position).getTitle());
                intent.putExtra("url", newsEntity.get(position).getNewsUrl());
                getContext().startActivity(intent);
            } else if (newsEntity.get(position).getType() == 4) {
                bundle.putSerializable("news", newsEntity.get(position));
                Intent intent = new Intent(getContext(), PhotoExplorerActivity.class);
                intent.putExtras(bundle);
                ((MainActivity) getContext()).startActivityForResult(intent, RequestCodes.REQUEST_PHOTO_EXPLORER);
            } else if (newsEntity.get(position).getType() == 3) {
                bundle.putSerializable("newsList", (Serializable) newsEntity);

                // Type 3 and every other type take the same path: a DetailFragment built from the
                // full list and the chosen newsId. When the context is not a MainActivity the tap
                // does nothing.
                if (getContext() instanceof MainActivity) {
                    DetailFragment fragment = DetailFragment.newInstance(newsEntity, newsEntity.get(position).getNewsId());
                    ((MainActivity) getContext()).startDetailFragment(fragment);
                }
            } else {
                bundle.putSerializable("newsList", (Serializable) newsEntity);
                if (getContext() instanceof MainActivity) {
                    DetailFragment fragment = DetailFragment.newInstance(newsEntity, newsEntity.get(position).getNewsId());
                    ((MainActivity) getContext()).startDetailFragment(fragment);
                }
            }
        }
    }

}
