/*
 * Concrete review-row binding that turns one review entity into three texts: post time, title and
 * review body. setReview registers the review for change notices in slot 0, stores it, sets bit
 * 0x1 and queues a rebind. executeBindings takes the bits under the lock and, if any of the lower
 * two is set, reads the review and writes all three text views. The title passes through
 * Html.fromHtml and toString; the body also goes through TextFormatter.htmlToPlainText before
 * display.
 */
package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemMyReviewBindingImpl extends ItemMyReviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The avatar is located by id into slot 4; it receives no value from executeBindings.
        sViewsWithIds.put(R.id.avatar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemMyReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4: root layout, title, review text, date, avatar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMyReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, the review in slot 0; the array order is avatar 4, date 3, title
        // 1, review text 2.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The bound views have their tags reset to null once mapping is done, and setRootTag ties
        // the root view to this binding.
        this.date.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newsTitle.setTag(null);
        this.userReview.setTag(null);
        setRootTag(root);
        // Queues the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites with 0x2; e.g. a fresh binding holds 0x2, setReview then ORs in 0x1
                // giving 0x3, and one executeBindings pass serves both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the only variable this binding accepts; others return false without side
        // effects.
        if (8 == variableId) {
            setReview((com.mitano.chinaplus.entity.MyReviewEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReview(@Nullable com.mitano.chinaplus.entity.MyReviewEntity Review) {
        // Moves observation in slot 0 to the new review so its later change notices reach
        // onFieldChange.
        updateRegistration(0, Review);
        this.review = Review;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of this binding that property 8 changed, then asks the base class to
        // rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slot 0 is the only registration made here, so every other slot falls through to
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeReview((com.mitano.chinaplus.entity.MyReviewEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReview(com.mitano.chinaplus.entity.MyReviewEntity Review, int fieldId) {
        // A fieldId of 0 marks the review dirty and returns true so the base class schedules a
        // rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the same lock so updates made during binding set new bits
            // and lead to a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitano.chinaplus.entity.MyReviewEntity review = this.review;
        java.lang.String reviewPostTime = null;
        java.lang.String reviewTitle = null;
        java.lang.String reviewContent = null;
        java.lang.Object reviewTitleJavaLangObject = null;
        java.lang.Object reviewContentJavaLangObject = null;
        java.lang.String reviewContentStringJavaLangObject = null;

        // 0x3 covers both the review bit and the invalidateAll bit, so each cause rebuilds all
        // three texts.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null review leaves time, title and content null going into the HTML steps.
                if (review != null) {
                    // read review.postTime
                    reviewPostTime = review.getPostTime();
                    // read review.title
                    reviewTitle = review.getTitle();
                    // read review.content
                    reviewContent = review.getContent();
                }


                // read android.text.Html.fromHtml(review.title)
                reviewTitleJavaLangObject = android.text.Html.fromHtml(reviewTitle);
                // read android.text.Html.fromHtml(review.content)
                reviewContentJavaLangObject = android.text.Html.fromHtml(reviewContent);


                // read android.text.Html.fromHtml(review.title).toString()
                reviewTitle = (reviewTitleJavaLangObject!=null)?(reviewTitleJavaLangObject.toString()):null;
                // read android.text.Html.fromHtml(review.content).toString()
                reviewContent = (reviewContentJavaLangObject!=null)?(reviewContentJavaLangObject.toString()):null;

                // read com.mitano.chinaplus.util.TextFormatter.htmlToPlainText(android.text.Html.fromHtml(review.content).toString())
                reviewContentStringJavaLangObject = com.mitano.chinaplus.util.TextFormatter.htmlToPlainText(reviewContent);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Post time is shown as stored, the title as parsed text, and the body only after the
            // extra htmlToPlainText step.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, reviewPostTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsTitle, reviewTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userReview, reviewContentStringJavaLangObject);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): review
        flag 1 (0x2L): null
    flag mapping end*/
}
