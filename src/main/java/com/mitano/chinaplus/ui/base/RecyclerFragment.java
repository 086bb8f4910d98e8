package com.mitano.chinaplus.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.databinding.FragmentBaseRecyclerBinding;

public abstract class RecyclerFragment<MODEL> extends BaseFragment {

    private FragmentBaseRecyclerBinding binding;
    private RecyclerAdapter<MODEL> adapter;
    /**
     * True from dispatching a request until requestComplete; while it is set, refreshes and
     * load-more triggers are dropped.
     */
    private boolean mIsLoading = false;
    private boolean hasNext = true;
    private InteractionListener interactionListener;

    /**
     * Inner class so it can read and clear the fragment's loading state. Subclasses override
     * requestRefresh and requestMore to load data; the base versions just complete at once.
     */
    public abstract class InteractionListener {
        private boolean hasMore() {
            return hasNext;
        }

        /**
         * Must run when a load finishes, or every later refresh and load-more stays blocked.
         */
        public void requestComplete() {
            mIsLoading = false;
            if (binding.refreshLayout != null)
                binding.refreshLayout.setRefreshing(false);
        }

        public void requestMore() {
            requestComplete();
        }

        public void requestRefresh() {
            requestComplete();
            binding.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBaseRecyclerBinding.inflate(inflater, container, false);
        binding.copyright.setText(AppController.getInstance().getTemp().getCopyright());
        binding.copyright.setTypeface(AppController.getInstance().getTypefaceRegular());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list and refresh control are set up before the listener is created and refresh runs,
        // since refresh uses binding.refreshLayout and requestRefresh reads interactionListener.
        initRecyclerView();
        initRecyclerRefreshLayout();
        interactionListener = createInteraction();
        refresh();
    }

    @NonNull
    public abstract RecyclerAdapter<MODEL> createAdapter();

    public abstract int getItemCount();

    public SwipeRefreshLayout getRecyclerRefreshLayout() {
        return binding.refreshLayout;
    }

    public boolean allowPullToRefresh() {
        return true;
    }

    protected RecyclerFragment<MODEL>.InteractionListener createInteraction() {
        // With the default null, refresh only hides the spinner and load-more never fires.
        return null;
    }

    private void initRecyclerRefreshLayout() {
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_purple,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        if (allowPullToRefresh()) {
            binding.refreshLayout.setOnRefreshListener(onRefreshListener);
        } else {
            binding.refreshLayout.setEnabled(false);
        }
    }

    /**
     * A single instance, so onDestroyView removes the same scroll listener that initRecyclerView
     * added.
     */
    private final RecyclerFragment<MODEL>.AutoLoadEventDetector autoLoadEventDetector = new AutoLoadEventDetector();

    private void initRecyclerView() {
        binding.recyclerView.addOnScrollListener(autoLoadEventDetector);
        RecyclerView.LayoutManager layoutManager = onCreateLayoutManager();
        if (layoutManager != null) {
            binding.recyclerView.setLayoutManager(layoutManager);
        }
        adapter = createAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    public RecyclerAdapter<MODEL> getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    public RelativeLayout getRootView() {
        return binding.container;
    }

    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }


    @Override
    public void onDestroyView() {
        binding.recyclerView.removeOnScrollListener(autoLoadEventDetector);
        super.onDestroyView();
    }

    public void refresh() {
        // The spinner is shown first; requestRefresh hides it again when there is no listener.
        binding.refreshLayout.setRefreshing(true);
        requestRefresh();
    }

    private void requestMore() {
        if (interactionListener != null) {
            // hasMore reads hasNext, which the subclass updates through setHasNext.
            if (interactionListener.hasMore()) {
                if (!mIsLoading) {
                    mIsLoading = true;
                    interactionListener.requestMore();
                }
            }
        }
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    private void requestRefresh() {
        if (interactionListener != null) {
            if (!mIsLoading) {
                // The flag is set before the call, so a requestComplete made synchronously inside
                // the listener clears it again.
                mIsLoading = true;
                interactionListener.requestRefresh();
            }
        } else {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestRefresh();
        }
    };

    public class AutoLoadEventDetector extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager _lm = recyclerView.getLayoutManager();
            int childCount = _lm.getChildCount();
            if (childCount > 0) {
                int itemCount = _lm.getItemCount();
                // Adapter position of the last laid-out child. Compared with itemCount - 1, which
                // counts the adapter's footer row; with 10 items plus a footer it fires when
                // position 10 is laid out.
                int lastVisibleItemPosition = ((RecyclerView.LayoutParams) _lm.getChildAt(childCount - 1).getLayoutParams()).getViewAdapterPosition();
                if (lastVisibleItemPosition == itemCount - 1) {
                    if (!mIsLoading) {
                        // getItemCount() is the subclass's own count, so with 4 or fewer items
                        // scrolling never asks for more.
                        if (interactionListener != null && getItemCount() > 4) {
                            requestMore();
                        }
                    }
                }
            }
        }
    }
}
