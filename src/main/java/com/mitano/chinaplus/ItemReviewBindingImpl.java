/*
 * Concrete item_review binding that copies a ReviewEntity's username, post time and HTML content
 * into three TextViews. setComment stores the entity, observes it in slot 0, sets dirty bit 0x1
 * and requests a rebind. executeBindings later takes and clears the bits under the lock and
 * rewrites the views. invalidateAll sets 0x2 to force a full pass, and onFieldChange sets 0x1 on a
 * whole-object change.
 */
package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mitano.chinaplus.entity.ReviewEntity;
import com.mitano.chinaplus.util.TextFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemReviewBindingImpl extends ItemReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // avatar has an id but no expression, so it is found by id and stored in slot 4 of the
        // five-slot array; slot 0 is the root and slots 1 to 3 are the bound TextViews.
        sViewsWithIds.put(R.id.avatar, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // long mask
    private long mDirtyFlags = -1;

    public ItemReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the binding tags of the root and the bound views after mapping; avatar was found
        // by id and has no such tag.
        this.date.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userReview.setTag(null);
        this.username.setTag(null);

        setRootTag(root);

        // needs invalidate call
        invalidateAll();
    }

    /**
     * True while any dirty bit is set, including the all-ones starting value, before the
     * constructor's invalidateAll narrows it to 0x2.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setComment(@Nullable ReviewEntity Comment) {
        // Moves slot 0 observation to the new entity so that its later changes reach
        // onFieldChange.
        updateRegistration(0, Comment);
        this.comment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.comment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeComment((ReviewEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComment(ReviewEntity Comment, int fieldId) {
        // Only the whole-object id 0 sets 0x1 and returns true to request a rebind; any other
        // field id returns false.
        if (fieldId == BindingVariables.allVariableId) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false and change nothing; a value that is not a ReviewEntity fails the
        // cast.
        if (BindingVariables.comment == variableId) {
            setComment((ReviewEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read-and-clear under the lock, so changes that arrive mid-pass set bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Comment
        ReviewEntity Comment = comment;
        // TextFormatter.htmlToPlainText(Comment.content)
        java.lang.String CommentContentTextFormatterHtmlToPlainText = null;
        // Comment != null
        boolean CommentJavaLangObjectNull = false;
        // Comment.username
        java.lang.String CommentUsername = null;
        // Comment.content
        java.lang.String CommentContent = null;
        // Comment.postTime
        java.lang.String CommentPostTime = null;



        // 0x3 covers both bits: the constructor's 0x2 or setComment's 0x1 each pass the test and
        // recompute all three texts, which are then written below.
        if ((dirtyFlags & 0x3L) != 0) {
            CommentJavaLangObjectNull = (Comment) != (null);
            // With a null entity the strings stay null, and htmlToPlainText still receives null
            // content.
            if (CommentJavaLangObjectNull) {


                CommentUsername = Comment.getUsername();
                CommentContent = Comment.getContent();
                CommentPostTime = Comment.getPostTime();
            }

            CommentContentTextFormatterHtmlToPlainText = TextFormatter.htmlToPlainText(CommentContent);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.date, CommentPostTime);
            TextViewBindingAdapter.setText(this.userReview, CommentContentTextFormatterHtmlToPlainText);
            TextViewBindingAdapter.setText(this.username, CommentUsername);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Comment
        flag 1 (0x2L): null
    flag mapping end*/
}
