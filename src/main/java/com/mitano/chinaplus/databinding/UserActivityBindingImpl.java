/*
 * Implements the user activity binding. The constructor maps a 16-slot array holding the root and
 * fifteen views found by id. It casts each slot to its type, passes the views to the superclass in
 * that class's parameter order, then marks itself dirty. There are no variables and no observed
 * fields, so a bind pass only takes and clears one dirty bit and writes nothing to the views.
 */
package com.mitano.chinaplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserActivityBindingImpl extends com.mitano.chinaplus.databinding.UserActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Each id gets the slot the constructor reads: 1 toolbar, 2 title, 3 user button, 4
        // avatar, 5 username, 6 to 8 the favorite entry with its image and text, 9 to 11 the
        // reviews entry, 12 and 13 the stories entry, and 14 and 15 logout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.toolbar_title, 2);
        viewsWithIds.put(R.id.button_user, 3);
        viewsWithIds.put(R.id.avatar, 4);
        viewsWithIds.put(R.id.username, 5);
        viewsWithIds.put(R.id.button_my_favorite, 6);
        viewsWithIds.put(R.id.imageView3, 7);
        viewsWithIds.put(R.id.textView2, 8);
        viewsWithIds.put(R.id.button_my_reviews, 9);
        viewsWithIds.put(R.id.imageView4, 10);
        viewsWithIds.put(R.id.textView3, 11);
        viewsWithIds.put(R.id.button_my_stories, 12);
        viewsWithIds.put(R.id.textView4, 13);
        viewsWithIds.put(R.id.button_logout, 14);
        viewsWithIds.put(R.id.logoutText, 15);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public UserActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, one for the root plus one per id in viewsWithIds; adding a mapped
        // view means raising it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewsWithIds));
    }

    private UserActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: the second argument,
        // logoutButton, comes from slot 14, and the toolbar from slot 1 is the thirteenth
        // argument.
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[4]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[7]
                , (ImageView) bindings[10]
                , (TextView) bindings[15]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id while storing nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
