/*
 * Feeds a ListView of category entries, each drawn as one of four row layouts chosen by
 * getItemViewType. The first row is a top block, and later rows are picked by category id into a
 * big-image card, a short news list or a question list. getView inflates a data binding once per
 * recycled view and keeps it in the view's tag. On every call it then rebinds typefaces, texts,
 * images and click listeners from the entry's news list. Taps on single news items go through
 * TopNewsItemClick, which routes by news type to a web page, a photo viewer or a detail fragment
 * hosted by MainActivity, while the "more" areas hand the whole category to CategoryClickListener.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.common.RequestCodes;
import com.mitano.chinaplus.databinding.ItemBigCategoryBinding;
import com.mitano.chinaplus.databinding.MyChinaFaqItemBinding;
import com.mitano.chinaplus.databinding.MyChinaItemBinding;
import com.mitano.chinaplus.databinding.MyChinaTopBinding;
import com.mitano.chinaplus.entity.BigCategoryEntity;
import com.mitano.chinaplus.entity.NewsEntity;
import com.mitano.chinaplus.listener.CategoryClickListener;
import com.mitano.chinaplus.listener.NewsEntityClickListener;
import com.mitano.chinaplus.ui.detail.DetailFragment;
import com.mitano.chinaplus.ui.detail.PhotoExplorerActivity;
import com.mitano.chinaplus.ui.detail.WebActivity;
import com.mitano.chinaplus.ui.main.MainActivity;
import com.mitano.chinaplus.util.DensityUtils;
import com.mitano.chinaplus.util.ImageLoader;
import com.mitano.chinaplus.util.TextFormatter;

import java.io.Serializable;
import java.util.List;

public class MyChinaAdapterNew extends ArrayAdapter<BigCategoryEntity> {
    /**
     * Row-type ids used by getView; ListView keeps one recycle pool per type and expects every id
     * returned by getItemViewType to lie below getViewTypeCount, so TYPE_COUNT must stay one above
     * the largest id.
     */
    private final int TYPE0 = 0;
    private final int TYPE1 = 1;
    private final int TYPE2 = 2;
    private final int TYPE3 = 3;
    private final int TYPE_COUNT = 4;

    public MyChinaAdapterNew(@NonNull Context context) {
        // The -1 layout id is never inflated, because getView is overridden and builds every row
        // from a binding instead.
        super(context, -1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the top block whatever its category id, so the first entry's
        // category id is never tested.
        if (position == 0) {
            return 0;
        }
        // Category id 483 maps to the big-image card (1), 480 to the question list (3), and every
        // other id to the plain list (2); ids [7, 483, 12, 480] give types 0, 1, 3 and 2 for
        // positions 0 to 3 in order 0, 1, 2, 3 only when read as [7, 483, 12, 480] gives 0, 1, 2,
        // 3. getItem is used without a null check, so every entry must be non-null.
        if (getItem(position).getCategoryId() == 483) {
            return 1;
        } else if (getItem(position).getCategoryId() == 480) {
            return 3;
        }

        return 2;
    }

    @Override
    public int getViewTypeCount() {
        // Four pools cover the ids 0 to 3 returned above.
        return TYPE_COUNT;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A row is inflated only when ListView has no recycled view; a recycled view comes from
        // the same type pool, so its tag already holds the binding class that matches this
        // position's type.
        if (convertView == null) {
            int type = getItemViewType(position);
            if (type == TYPE0) {
                MyChinaTopBinding myChinaTopBinding = MyChinaTopBinding.inflate(LayoutInflater.from(getContext()));
                convertView = myChinaTopBinding.getRoot();
                convertView.setTag(myChinaTopBinding);
            } else if (type == TYPE1) {
                ItemBigCategoryBinding itemBigCategoryBinding = ItemBigCategoryBinding.inflate(LayoutInflater.from(getContext()));
                convertView = itemBigCategoryBinding.getRoot();
                convertView.setTag(itemBigCategoryBinding);
            } else if (type == TYPE2) {
                MyChinaItemBinding myChinaItemBinding = MyChinaItemBinding.inflate(LayoutInflater.from(getContext()));
                convertView = myChinaItemBinding.getRoot();
                convertView.setTag(myChinaItemBinding);
            } else if (type == TYPE3) {
                MyChinaFaqItemBinding myChinaFaqItemBinding = MyChinaFaqItemBinding.inflate(LayoutInflater.from(getContext()));
                convertView = myChinaFaqItemBinding.getRoot();
                convertView.setTag(myChinaFaqItemBinding);
            }

        }
        // Binding runs on every call, new or recycled, so whatever a branch leaves untouched keeps
        // the values of the entry the view showed before.
        int type = getItemViewType(position);
        if (type == TYPE0) {
            MyChinaTopBinding myChinaTopBinding = (MyChinaTopBinding) convertView.getTag();
            // In the top block, news item 0 supplies the headline text and large image, and items
            // 1 to 3 fill the news1 to news3 slots below it.
            List<NewsEntity> list = getItem(position).getNewsList();
            myChinaTopBinding.actionButton.setTypeface(AppController.getInstance().getTypefaceRegular());
            // When the list is null the whole branch is skipped, so neither the headline nor the
            // three slot containers are updated for this entry.
            if (list != null) {
                if (list.size() > 0) {
                    if (list.get(0) != null) {
                        // The title passes through TextFormatter.unescapeHtml before display;
                        // tapping the image opens item 0, and the action button opens the whole
                        // category.
                        myChinaTopBinding.description.setTypeface(AppController.getInstance().getTypefaceSemibold());
                        myChinaTopBinding.description.setText(TextFormatter.unescapeHtml(list.get(0).getTitle()));
                        ImageLoader.loadImageTransformed(list.get(0).getPicUrl(), myChinaTopBinding.logoImage);
                        myChinaTopBinding.logoImage.setOnClickListener(new TopNewsItemClick(list, 0));
                        myChinaTopBinding.actionButton.setOnClickListener(new CategoryClickListener(getContext(), getItem(position)));
                    }

                }
                if (getItem(position).getNewsList() != null) {
                    List<NewsEntity> bigCategoryNewsList = getItem(position).getNewsList();
                    if (bigCategoryNewsList != null) {
                        // Slot n shows list item n, so the size decides how many of the three
                        // slots appear.
                        int size = bigCategoryNewsList.size();
                        // With zero or one item all three slots are hidden, and only the headline
                        // can show.
                        if (size == 0 || size == 1) {
                            myChinaTopBinding.news1Container.setVisibility(View.GONE);
                            myChinaTopBinding.news2Container.setVisibility(View.GONE);
                            myChinaTopBinding.news3Container.setVisibility(View.GONE);
                        } else {
                            // Each size check sets visibility for all three containers, so the
                            // last check that passes decides the final state: size 2 shows news1
                            // only, size 3 shows news1 and news2, and size 4 or more shows all
                            // three and ignores the remaining items.
                            if (size > 1) {
                                myChinaTopBinding.news1Container.setVisibility(View.VISIBLE);
                                myChinaTopBinding.news2Container.setVisibility(View.GONE);
                                myChinaTopBinding.news3Container.setVisibility(View.GONE);
                                myChinaTopBinding.news1.newsCategory.setTypeface(AppController.getInstance().getTypeface());
                                myChinaTopBinding.news1.newsTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
                                myChinaTopBinding.news1.publishTime.setTypeface(AppController.getInstance().getTypeface());
                                myChinaTopBinding.news1.likeNum.setTypeface(AppController.getInstance().getTypeface());
                                myChinaTopBinding.news1Container.setVisibility(View.VISIBLE);
                                myChinaTopBinding.news1Container.setOnClickListener(new TopNewsItemClick(bigCategoryNewsList, 1));
                                myChinaTopBinding.news1.setNews(bigCategoryNewsList.get(1));
                                // News type 2 swaps the normal newsView for adImageView and loads
                                // the picture there; any other type shows newsView with the
                                // picture in newsPic. Both views are set each time because a
                                // recycled slot may have shown the other kind.
                                if (bigCategoryNewsList.get(1).getType() == 2) {
                                    myChinaTopBinding.news1.newsView.setVisibility(View.GONE);
                                    myChinaTopBinding.news1.adImageView.setVisibility(View.VISIBLE);
                                    ImageLoader.loadImage(bigCategoryNewsList.get(1).getPicUrl(), myChinaTopBinding.news1.adImageView);
                                } else {
                                    ((MyChinaTopBinding) convertView.getTag()).news1.newsView.setVisibility(View.VISIBLE);
                                    ((MyChinaTopBinding) convertView.getTag()).news1.adImageView.setVisibility(View.GONE);
                                    ImageLoader.loadImage(bigCategoryNewsList.get(1).getPicUrl(), myChinaTopBinding.news1.newsPic);
                                }
                                // The category label gets its own listener built from this entry,
                                // separate from the container click that opens the item through
                                // TopNewsItemClick.
                                myChinaTopBinding.news1.newsCategory.setOnClickListener(new NewsEntityClickListener(bigCategoryNewsList.get(1), getContext()));

                            }
                            if (size > 2) {
                                myChinaTopBinding.news1Container.setVisibility(View.VISIBLE);
                                myChinaTopBinding.news2Container.setVisibility(View.VISIBLE);
                                myChinaTopBinding.news3Container.setVisibility(View.GONE);
                                myChinaTopBinding.news2.newsCategory.setTypeface(AppController.getInstance().getTypeface());
                                myChinaTopBinding.news2.newsTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
                                myChinaTopBinding.news2.publishTime.setTypeface(AppController.getInstance().getTypeface());
                                myChinaTopBinding.news2.likeNum.setTypeface(AppController.getInstance().getTypeface());
                                myChinaTopBinding.news2Container.setVisibility(View.VISIBLE);
                                myChinaTopBinding.news2Container.setOnClickListener(new TopNewsItemClick(bigCategoryNewsList, 2));
                                myChinaTopBinding.news2.setNews(bigCategoryNewsList.get(2));
                                // Same type 2 switch as news1, applied to item 2.
                                if (bigCategoryNewsList.get(2).getType() == 2) {
                                    myChinaTopBinding.news2.newsView.setVisibility(View.GONE);
                                    myChinaTopBinding.news2.adImageView.setVisibility(View.VISIBLE);
                                    ImageLoader.loadImage(bigCategoryNewsList.get(2).getPicUrl(), myChinaTopBinding.news2.adImageView);
                                } else {
                                    myChinaTopBinding.news2.newsView.setVisibility(View.VISIBLE);
                                    myChinaTopBinding.news2.adImageView.setVisibility(View.GONE);
                                    ImageLoader.loadImage(bigCategoryNewsList.get(2).getPicUrl(), myChinaTopBinding.news2.newsPic);
                                }
                                myChinaTopBinding.news2.newsCategory.setOnClickListener(new NewsEntityClickListener(bigCategoryNewsList.get(2), getContext()));

                            }
                            if (size > 3) {
                                myChinaTopBinding.news1Container.setVisibility(View.VISIBLE);
                                myChinaTopBinding.news2Container.setVisibility(View.VISIBLE);
                                myChinaTopBinding.news3Container.setVisibility(View.VISIBLE);
                                myChinaTopBinding.news3.newsCategory.setTypeface(AppController.getInstance().getTypeface());
                                myChinaTopBinding.news3.newsTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
                                myChinaTopBinding.news3.publishTime.setTypeface(AppController.getInstance().getTypeface());
                                myChinaTopBinding.news3.likeNum.setTypeface(AppController.getInstance().getTypeface());
                                myChinaTopBinding.news3Container.setVisibility(View.VISIBLE);
                                myChinaTopBinding.news3Container.setOnClickListener(new TopNewsItemClick(bigCategoryNewsList, 3));
                                myChinaTopBinding.news3.setNews(bigCategoryNewsList.get(3));
                                // Same type 2 switch, applied to item 3.
                                if (bigCategoryNewsList.get(3).getType() == 2) {
                                    myChinaTopBinding.news3.newsView.setVisibility(View.GONE);
                                    myChinaTopBinding.news3.adImageView.setVisibility(View.VISIBLE);
                                    ImageLoader.loadImage(bigCategoryNewsList.get(3).getPicUrl(), myChinaTopBinding.news3.adImageView);
                                } else {
                                    myChinaTopBinding.news3.newsView.setVisibility(View.VISIBLE);
                                    myChinaTopBinding.news3.adImageView.setVisibility(View.GONE);
                                    ImageLoader.loadImage(bigCategoryNewsList.get(3).getPicUrl(), myChinaTopBinding.news3.newsPic);
                                }
                                myChinaTopBinding.news3.newsCategory.setOnClickListener(new NewsEntityClickListener(bigCategoryNewsList.get(3), getContext()));
                            }
                        }
                    }
                }

            }
        } else if (type == TYPE1) {
            // The big-image card shows the category through setItem and uses news item 0 for its
            // picture.
            ItemBigCategoryBinding itemBigCategoryBinding = (ItemBigCategoryBinding) convertView.getTag();
            List<NewsEntity> list = getItem(position).getNewsList();
            itemBigCategoryBinding.setItem(getItem(position));
            itemBigCategoryBinding.newsTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
            // With no news the image listener is set to null, so a recycled card does not keep
            // opening an item from its previous entry.
            itemBigCategoryBinding.categoryImage.setOnClickListener(list != null && !list.isEmpty() ? new TopNewsItemClick(list, 0) : null);

            // Width is the value from AppController's getTemp() minus 30dp; the card is resized
            // only when this exceeds 200 px, and otherwise the layout's own sizes stay.
            int w = AppController.getInstance().getTemp().getWidth() - DensityUtils.dpToPx(AppController.getInstance(), 30.0F);
            if (w > 200) {
                //计算图片高度
                ViewGroup.LayoutParams lp;
                lp = ((ItemBigCategoryBinding) convertView.getTag()).categoryImage
                        .getLayoutParams();
                // Height is 9/16 of the width, with the integer division done first: w = 1050
                // gives 1050 / 16 = 65, then 65 * 9 = 585 px.
                lp.height = w / 16 * 9;
                ((ItemBigCategoryBinding) convertView.getTag()).categoryImage.setLayoutParams(lp);

                //加上54dp为标题显示长度
                AbsListView.LayoutParams absListViewLayoutParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        lp.height + DensityUtils.dpToPx(AppController.getInstance(), 54.0F));
                ((ItemBigCategoryBinding) convertView.getTag()).getRoot().setLayoutParams(absListViewLayoutParam);
            }

            // Item 0's picture is loaded only for a non-empty URL, and the more area opens the
            // category; both steps are skipped when the list is null.
            if (list != null) {
                if (list.size() > 0) {
                    if (!TextUtils.isEmpty(list.get(0).getPicUrl())) {
                        ImageLoader.loadImageTransformed(list.get(0).getPicUrl(), itemBigCategoryBinding.categoryImage);
                    }
                }
                itemBigCategoryBinding.moreLayout.setOnClickListener(new CategoryClickListener(getContext(), getItem(position)));

            }
        } else if (type == TYPE2) {
            // Plain category rows show the category header plus at most two news items.
            MyChinaItemBinding myChinaItemBinding = (MyChinaItemBinding) convertView.getTag();
            myChinaItemBinding.setItem(getItem(position));
            myChinaItemBinding.categoryTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());

            // List positions 0 and 1 fill news1 and news2, and any further items are not shown.
            List<NewsEntity> bigCategoryNewsList = getItem(position).getNewsList();
            if (bigCategoryNewsList != null) {
                int size = bigCategoryNewsList.size();
                // An empty list hides both slots, while a null list skips the whole block and
                // leaves the slots as they were.
                if (size == 0) {
                    myChinaItemBinding.news1Layout.setVisibility(View.GONE);
                    myChinaItemBinding.news2Layout.setVisibility(View.GONE);
                } else {
                    myChinaItemBinding.news1Layout.setVisibility(View.VISIBLE);
                    myChinaItemBinding.news2Layout.setVisibility(View.GONE);
                    myChinaItemBinding.news1.newsCategory.setTypeface(AppController.getInstance().getTypeface());
                    myChinaItemBinding.news1.newsTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
                    myChinaItemBinding.news1.publishTime.setTypeface(AppController.getInstance().getTypeface());
                    myChinaItemBinding.news1.likeNum.setTypeface(AppController.getInstance().getTypeface());
                    myChinaItemBinding.news1Layout.setVisibility(View.VISIBLE);
                    myChinaItemBinding.news1Layout.setOnClickListener(new TopNewsItemClick(bigCategoryNewsList, 0));
                    myChinaItemBinding.news1.setNews(bigCategoryNewsList.get(0));
                    // News type 2 again switches between adImageView and newsView with newsPic, as
                    // in the top block.
                    if (bigCategoryNewsList.get(0).getType() == 2) {
                        myChinaItemBinding.news1.newsView.setVisibility(View.GONE);
                        myChinaItemBinding.news1.adImageView.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(bigCategoryNewsList.get(0).getPicUrl(), myChinaItemBinding.news1.adImageView);
                    } else {
                        ((MyChinaItemBinding) convertView.getTag()).news1.newsView.setVisibility(View.VISIBLE);
                        ((MyChinaItemBinding) convertView.getTag()).news1.adImageView.setVisibility(View.GONE);
                        ImageLoader.loadImage(bigCategoryNewsList.get(0).getPicUrl(), myChinaItemBinding.news1.newsPic);
                    }
                    myChinaItemBinding.news1.newsCategory.setOnClickListener(new NewsEntityClickListener(bigCategoryNewsList.get(0), getContext()));
                    // Only a second item reveals news2; with exactly one item, news2 stays hidden
                    // from the step above.
                    if (size > 1) {
                        myChinaItemBinding.news1Layout.setVisibility(View.VISIBLE);
                        myChinaItemBinding.news2Layout.setVisibility(View.VISIBLE);
                        myChinaItemBinding.news2.newsCategory.setTypeface(AppController.getInstance().getTypeface());
                        myChinaItemBinding.news2.newsTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
                        myChinaItemBinding.news2.publishTime.setTypeface(AppController.getInstance().getTypeface());
                        myChinaItemBinding.news2.likeNum.setTypeface(AppController.getInstance().getTypeface());
                        myChinaItemBinding.news2Layout.setVisibility(View.VISIBLE);
                        myChinaItemBinding.news2Layout.setOnClickListener(new TopNewsItemClick(bigCategoryNewsList, 1));
                        myChinaItemBinding.news2.setNews(bigCategoryNewsList.get(1));
                        if (bigCategoryNewsList.get(1).getType() == 2) {
                            myChinaItemBinding.news2.newsView.setVisibility(View.GONE);
                            myChinaItemBinding.news2.adImageView.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(bigCategoryNewsList.get(1).getPicUrl(), myChinaItemBinding.news2.adImageView);
                        } else {
                            myChinaItemBinding.news2.newsView.setVisibility(View.VISIBLE);
                            myChinaItemBinding.news2.adImageView.setVisibility(View.GONE);
                            ImageLoader.loadImage(bigCategoryNewsList.get(1).getPicUrl(), myChinaItemBinding.news2.newsPic);
                        }
                        myChinaItemBinding.news2.newsCategory.setOnClickListener(new NewsEntityClickListener(bigCategoryNewsList.get(1), getContext()));
                    }
                }
                // The whole row opens the category, but this listener is set only when the list is
                // non-null.
                myChinaItemBinding.rootLayout.setOnClickListener(new CategoryClickListener(getContext(), getItem(position)));
            }
        } else if (type == TYPE3) {
            // Question rows show up to two titles as text lines, plus a more link.
            MyChinaFaqItemBinding myChinaFaqItemBinding = (MyChinaFaqItemBinding) convertView.getTag();
            myChinaFaqItemBinding.categoryTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
            List<NewsEntity> list = getItem(position).getNewsList();
            myChinaFaqItemBinding.setItem(getItem(position));
            // Titles from positions 0 and 1 go to faq0Text and faq1Text; each is shown or hidden
            // explicitly, so a recycled row is reset. Titles here are set as they are, without the
            // HTML unescaping used in the top block.
            if (list != null) {
                int size = list.size();
                if (size > 0) {
                    myChinaFaqItemBinding.faq0Text.setTypeface(AppController.getInstance().getTypefaceSemibold());
                    myChinaFaqItemBinding.faq0Text.setText(list.get(0).getTitle());
                    myChinaFaqItemBinding.faq0Text.setVisibility(View.VISIBLE);
                    myChinaFaqItemBinding.faq0Text.setOnClickListener(new TopNewsItemClick(list, 0));
                } else {
                    myChinaFaqItemBinding.faq0Text.setVisibility(View.GONE);
                }
                if (size > 1) {
                    myChinaFaqItemBinding.faq1Text.setTypeface(AppController.getInstance().getTypefaceSemibold());
                    myChinaFaqItemBinding.faq1Text.setText(list.get(1).getTitle());
                    myChinaFaqItemBinding.faq1Text.setVisibility(View.VISIBLE);
                    // The divider line follows faq1Text and shows only when a second title exists.
                    myChinaFaqItemBinding.line.setVisibility(View.VISIBLE);
                    myChinaFaqItemBinding.faq1Text.setOnClickListener(new TopNewsItemClick(list, 1));
                } else {
                    myChinaFaqItemBinding.faq1Text.setVisibility(View.GONE);
                    myChinaFaqItemBinding.line.setVisibility(View.GONE);
                }
                myChinaFaqItemBinding.llMore.setOnClickListener(new CategoryClickListener(getContext(), getItem(position)));

            }
        }
        return convertView;
    }

    /**
     * Holds the whole news list plus the tapped index rather than one entity, so the detail path
     * can give DetailFragment the full list along with the chosen id. The list is kept by
     * reference and read at click time.
     */
    private class TopNewsItemClick implements View.OnClickListener {
        private List<NewsEntity> newsEntity;
        private int position;

        TopNewsItemClick(List<NewsEntity> newsEntity, int position) {
            this.newsEntity = newsEntity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Routing by news type works like this: type 2 opens WebActivity with the item's title
            // and newsUrl as extras; type 4 opens PhotoExplorerActivity with the item serialized
            // under "news"; type 3 and every other type open DetailFragment.
            if (newsEntity.get(this.position).getType() == 2) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", newsEntity.get(position).getTitle());
                intent.putExtra("url", newsEntity.get(position).getNewsUrl());
                getContext().startActivity(intent);
            } else if (newsEntity.get(this.position).getType() == 4) {
                bundle.putSerializable("news", newsEntity.get(this.position));
                // The result request goes through the hosting MainActivity with
                // RequestCodes.REQUEST_CODE_1010, so for type 4 the adapter's context must be that
                // activity.
                Intent intent = new Intent(getContext(), PhotoExplorerActivity.class);
                intent.putExtras(bundle);
                ((MainActivity) getContext()).startActivityForResult(intent, RequestCodes.REQUEST_CODE_1010);
            } else if (newsEntity.get(this.position).getType() == 3) {
                bundle.putSerializable("newsList", (Serializable) newsEntity);
                // Outside a MainActivity the tap does nothing.
                if (getContext() instanceof MainActivity) {
                    DetailFragment detailFragment = DetailFragment.newInstance(newsEntity, newsEntity.get(this.position).getNewsId());
                    ((MainActivity) getContext()).startDetailFragment(detailFragment);
                }
            } else {
                if (getContext() instanceof MainActivity) {
                    DetailFragment detailFragment = DetailFragment.newInstance(newsEntity, newsEntity.get(this.position).getNewsId());
                    ((MainActivity) getContext()).startDetailFragment(detailFragment);
                }
            }
        }
    }
}
