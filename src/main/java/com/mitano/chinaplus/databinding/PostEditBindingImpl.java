/*
 * Concrete ActivitySendStoriesBinding for a layout with a toolbar carrying title and send views, a
 * subject and a content text field, and nine image cells with delete icons in three rows. The
 * public constructor has the library fill a 39-slot array from the root view: slot 0 is the root
 * LinearLayout and slots 1 to 38 are the ids in sViewsWithIds. The private constructor casts the
 * slots into the superclass parameters and keeps the root in mRootView. Dirty bits in mDirtyFlags
 * are set by invalidateAll and onChangeModel, reported by hasPendingBindings and cleared by
 * executeBindings, all under the object's lock.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public class PostEditBindingImpl extends ActivitySendStoriesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Toolbar views take slots 1 to 3, the scroll view 4, the subject views 5 and 6, and the
        // content views 7 and 8. Each row then starts with its line container, and each cell takes
        // three consecutive slots for container, image and delete icon. Example: row two starts
        // with line2 at 19, so cell four is view4 20, image4 21 and imageDelete4 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_send, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.subjectText, 5);
        sViewsWithIds.put(R.id.subject_edit_text, 6);
        sViewsWithIds.put(R.id.contentText, 7);
        sViewsWithIds.put(R.id.editText, 8);
        sViewsWithIds.put(R.id.line1, 9);
        sViewsWithIds.put(R.id.view1, 10);
        sViewsWithIds.put(R.id.image1, 11);
        sViewsWithIds.put(R.id.imageDelete1, 12);
        sViewsWithIds.put(R.id.view2, 13);
        sViewsWithIds.put(R.id.image2, 14);
        sViewsWithIds.put(R.id.imageDelete2, 15);
        sViewsWithIds.put(R.id.view3, 16);
        sViewsWithIds.put(R.id.image3, 17);
        sViewsWithIds.put(R.id.imageDelete3, 18);
        sViewsWithIds.put(R.id.line2, 19);
        sViewsWithIds.put(R.id.view4, 20);
        sViewsWithIds.put(R.id.image4, 21);
        sViewsWithIds.put(R.id.imageDelete4, 22);
        sViewsWithIds.put(R.id.view5, 23);
        sViewsWithIds.put(R.id.image5, 24);
        sViewsWithIds.put(R.id.imageDelete5, 25);
        sViewsWithIds.put(R.id.view6, 26);
        sViewsWithIds.put(R.id.image6, 27);
        sViewsWithIds.put(R.id.imageDelete6, 28);
        sViewsWithIds.put(R.id.line3, 29);
        sViewsWithIds.put(R.id.view7, 30);
        sViewsWithIds.put(R.id.image7, 31);
        sViewsWithIds.put(R.id.imageDelete7, 32);
        sViewsWithIds.put(R.id.view8, 33);
        sViewsWithIds.put(R.id.image8, 34);
        sViewsWithIds.put(R.id.imageDelete8, 35);
        sViewsWithIds.put(R.id.view9, 36);
        sViewsWithIds.put(R.id.image9, 37);
        sViewsWithIds.put(R.id.imageDelete9, 38);
    }
    @NonNull
    private final LinearLayout mRootView;

    public PostEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is one more than the highest slot in sViewsWithIds, which leaves slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private PostEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. All nine
        // images come first, then all nine delete icons, the three row containers, the scroll
        // view, the subject fields, the toolbar views and the nine cell containers. A cast in the
        // wrong position throws ClassCastException at construction.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[36]
            );
        // The root is kept here rather than passed to the superclass; its inflation tag is
        // cleared, and setRootTag records this binding on root.
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // The initialiser has already set mDirtyFlags to all ones; this call leaves it at 0x2 and
        // requests a binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reading and resetting under one lock means a bit set concurrently by onChangeModel
            // lands either before this read or after it, where it stays for the next pass.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits with bit 1 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id of the model
        if (9 == variableId) {
            // Null passes the cast; an object that is not a BaseEntity throws ClassCastException.
            setModel((BaseEntity) variable);
        }
        else {
            // False tells the caller that this layout declares no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BaseEntity Model) {
        // Writes the model field inherited from ActivitySendStoriesBinding.
        this.model = Model;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, matching the count of 1 given to the superclass; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mitano.chinaplus.entity.BaseEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mitano.chinaplus.entity.BaseEntity Model, int fieldId) {
        // field id 0 stands for a change of the whole model
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending bit 1, so 0x2 becomes 0x3.
                    mDirtyFlags |= 0x1L;
            }
            // True tells the base class that the binding is now dirty.
            return true;
        }
        return false;
    }

    // bit 0: model changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
