/*
 * Base list adapter that keeps items in its own list. When load-more is allowed, it appends one
 * extra row at index size() showing a shared ProgressBar as a footer. Subclasses build holders for
 * ordinary rows through onCreateVH and bind them themselves.
 */
package com.mitano.chinaplus.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.chinaplus.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> entities = new ArrayList<>();
    /**
     * View type reserved for the footer row; a subclass's own view types must not use this value.
     */
    private static int loadMoreViewType = 12345;
    private ProgressBar progressBar;
    private boolean allowLoad;

    public RecyclerAdapter(Context context) {
        this(context, true);
    }

    public RecyclerAdapter(Context context, boolean allowLoadMore) {
        // One ProgressBar instance serves as the footer view: 40 dp tall with 10 dp padding above
        // and below.
        progressBar = new ProgressBar(context);
        progressBar.setPadding(0, DensityUtils.dpToPx(context, 10),
                0, DensityUtils.dpToPx(context, 10));
        progressBar.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 40f)));
        allowLoad = allowLoadMore;
    }

    public abstract RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType);

    /**
     * RecyclerView.ViewHolder is abstract, so the footer needs an empty anonymous subclass.
     */
    private RecyclerView.ViewHolder createViewHolder(View v) {
        return new RecyclerView.ViewHolder(v) {
        };
    }

    public void addEntities(List<T> list) {
        entities.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getEntities() {
        return entities;
    }

    public int getEntitiesSize() {
        return entities.size();
    }

    public T getItem(int position) {
        // Out-of-range positions, including the footer row, give null; with 5 items, position 5
        // returns null.
        if (position < entities.size() && position >= 0) return entities.get(position);
        return null;
    }

    @Override
    public int getItemCount() {
        // With load-more on, 5 entities give 6 rows, the last being the footer at index 5.
        if (allowLoad)
            return entities.size() + 1;
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Other rows use the default type unless a subclass overrides this method.
        if (position == entities.size() && allowLoad)
            return loadMoreViewType;
        return super.getItemViewType(position);
    }

    public boolean isEmpty() {
        return (entities == null) || (entities.isEmpty());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == loadMoreViewType && allowLoad) {
            return createViewHolder(progressBar);
        }
        return onCreateVH(parent, viewType);
    }

    public void setEntities(List<T> list) {

        // The list's items are copied into the adapter's own list, so later changes to the
        // caller's list are not seen.
        entities.clear();
        entities.addAll(list);
        notifyDataSetChanged();
    }
}
