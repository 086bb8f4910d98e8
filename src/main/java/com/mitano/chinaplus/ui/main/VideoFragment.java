/*
 * Shows a pull-to-refresh list of subcategories for one category passed in the fragment arguments.
 * onCreate reads that category. onCreateView builds the binding and a BigCategoryViewModel, which
 * also handles list item clicks, then shows the spinner and calls getVideo. A pull gesture calls
 * getVideo again. getVideo posts the category id, stops the spinner on any reply, passes a
 * non-empty parsed list to the view model, and shows a server-error toast when the request fails.
 */
package com.mitano.chinaplus.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.databinding.FragmentVideoBinding;
import com.mitano.chinaplus.entity.BigCategoryEntity;
import com.mitano.chinaplus.entity.CategoryEntity;
import com.mitano.chinaplus.viewmodel.BigCategoryViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class VideoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private FragmentVideoBinding binding;
    private BigCategoryViewModel model;
    /**
     * Filled only from the arguments set by newInstance; getVideo dereferences it without a null
     * check.
     */
    private CategoryEntity categoryEntity;


    private void getVideo() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getSubCategoryList");
        // The numeric category id is sent as text because the form parameters are strings.
        params.put("CategoryId", String.valueOf(categoryEntity.getCategoryId()));
        VolleyQueueManager.getInstance().addToRequestQueue(
                new GetJsonObjectRequest(Request.Method.POST, ApiUrls.CATEGORY_URL, response -> {
                    // Stopping swipe refresh
                    binding.swipeRefreshLayout.setRefreshing(false);
                    try {
                        String status = response.getString("Status");
                        if ("success".equals(status)) {
                            Type type = new TypeToken<List<BigCategoryEntity>>() {
                            }.getType();
                            // Reads the lowercase "data" key of the reply.
                            List<BigCategoryEntity> categoryEntities = new Gson().fromJson(response.getString("data"), type);
                            // A null or empty list leaves the current categories on screen instead
                            // of blanking them.
                            if(categoryEntities != null && categoryEntities.size() > 0){
                                model.setCategories(categoryEntities);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, error -> {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(binding.getRoot().getContext(), R.string.prompt_server_error, Toast.LENGTH_SHORT).show();
                }, params));
    }

    /**
     * Stores the category under "category", which onCreate reads back.
     */
    public static VideoFragment newInstance(CategoryEntity category) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null)
            categoryEntity = (CategoryEntity) getArguments().get("category");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        binding = FragmentVideoBinding.inflate(inflater, container, false);
        // A new view model is created each time the view is built, and it serves as both the bound
        // model and the item-click listener.
        model = new BigCategoryViewModel(activity);
        binding.setModel(model);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // Configure the refreshing colors
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_purple, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        // Setting the spinner in code does not fire onRefresh, so getVideo is called directly
        // below.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.listView.setOnItemClickListener(model);
        binding.copyright.setText(AppController.getInstance().getTemp().getCopyright());
        binding.copyright.setTypeface(AppController.getInstance().getTypefaceRegular());
        getVideo();
        return binding.getRoot();
    }

    @Override
    public void onRefresh() {
        // A pull gesture reloads the same category; the reply or error stops the spinner.
        getVideo();
    }
}
