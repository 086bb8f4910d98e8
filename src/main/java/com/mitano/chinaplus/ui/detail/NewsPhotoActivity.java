/*
 * Shows a swipeable gallery of photos passed in the starting intent, with a title and caption for
 * each photo. onCreate reads the "imageList" extra and sets up a PhotoExplorerAdapter on the view
 * pager, starting at the "currentImage" index. It attaches two listeners: a tap handler that fades
 * the toolbar and caption area in or out together, and a page listener that rewrites the title and
 * counter text from the photo under the scroll position. Both listeners read imageList, which is
 * set only when the extra is present.
 */
package com.mitano.chinaplus.ui.detail;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.adapter.PhotoExplorerAdapter;
import com.mitano.chinaplus.databinding.ActivityNewsPhotoBinding;
import com.mitano.chinaplus.entity.PhotoEntity;
import com.mitano.chinaplus.ui.base.BaseActivity;

import java.util.List;

public class NewsPhotoActivity extends BaseActivity {

    private ActivityNewsPhotoBinding binding;
    private List<PhotoEntity> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_photo);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.photoTitle.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.pageCounter.setTypeface(AppController.getInstance().getTypeface());
        // Without the extra there is nothing to show, so the activity closes; an empty list keeps
        // it open, with no adapter and no listeners.
        if (getIntent().getSerializableExtra("imageList") != null) {
            // The extra must be a Serializable List of PhotoEntity; the cast is unchecked, so a
            // wrong element type fails only when an item is read.
            imageList = (List<PhotoEntity>) getIntent().getSerializableExtra("imageList");
            if (imageList.size() > 0) {
                PhotoExplorerAdapter photoExplorerAdapter = new PhotoExplorerAdapter(imageList);
                binding.photoViewPager.setAdapter(photoExplorerAdapter);
                photoExplorerAdapter.setOnViewTap(onViewTap);
                binding.photoViewPager.setOnPageChangeListener(onPageChangeListener);
                // currentImage defaults to 0, the first photo, when the caller passes none.
                int currentPhoto = getIntent().getIntExtra("currentImage", 0);
                binding.photoViewPager.setCurrentItem(currentPhoto);
                binding.pageCounter.setText(imageList.get(0).getContent());
            }
        } else {
            finish();
        }
    }

    /**
     * The toggle follows the toolbar's current visibility, and the scroll view copies it, so the
     * two stay in step. Clearing any running animation before setting the new one keeps an earlier
     * fade from finishing over the new state.
     */
    private PhotoExplorerAdapter.OnViewTap onViewTap = new PhotoExplorerAdapter.OnViewTap() {
        @Override
        public void onTap() {
            if (binding.toolbar.getVisibility() == View.VISIBLE) {
                Animation hideAnimation = AnimationUtils.loadAnimation(NewsPhotoActivity.this, R.anim.fadeout);
                binding.toolbar.clearAnimation();
                binding.toolbar.setAnimation(hideAnimation);
                binding.toolbar.setVisibility(View.GONE);
                binding.scrollView.clearAnimation();
                binding.scrollView.setAnimation(hideAnimation);
                binding.scrollView.setVisibility(View.GONE);
            } else {
                Animation showAnimation = AnimationUtils.loadAnimation(NewsPhotoActivity.this, R.anim.fadein);
                binding.toolbar.clearAnimation();
                binding.toolbar.setAnimation(showAnimation);
                binding.toolbar.setVisibility(View.VISIBLE);
                binding.scrollView.clearAnimation();
                binding.scrollView.setAnimation(showAnimation);
                binding.scrollView.setVisibility(View.VISIBLE);
            }
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        // This runs on every scroll step, and position is the index of the first page in view; so
        // while dragging back from photo 3 to photo 2, the text already shows photo 2 before the
        // page settles.
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

            // The title is rendered as HTML; an empty or null title clears the text so the
            // previous photo's title does not stay on screen.
            if (!TextUtils.isEmpty(imageList.get(position).getImageTitle())) {
                binding.photoTitle.setText(Html.fromHtml(imageList.get(position)
                        .getImageTitle()));
            } else {
                binding.photoTitle.setText("");
            }

            // The photo's content field is what the page counter shows, and it is cleared when
            // empty.
            if (!TextUtils.isEmpty(imageList.get(position).getContent())) {
                binding.pageCounter.setText(imageList.get(position).getContent());
            } else {
                binding.pageCounter.setText("");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
