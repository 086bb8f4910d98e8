/*
 * Supplies a fragment whose view is inflated from the all-tag layout binding and bound to a fresh
 * HomeModel2 each time the view is created; it loads no data itself, so what the layout shows
 * comes only from that model's bindings.
 */
package com.mitano.chinaplus.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mitano.chinaplus.databinding.FragmentAllTagBinding;
import com.mitano.chinaplus.ui.base.BaseFragment;
import com.mitano.chinaplus.viewmodel.HomeModel2;

public class AddTagFragment extends BaseFragment {
    public static AddTagFragment newInstance() {
        return new AddTagFragment();
    }

    public FragmentAllTagBinding binding;
    private HomeModel2 model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the root view to the fragment framework, which adds the
        // returned view to the container itself.
        binding = FragmentAllTagBinding.inflate(inflater, container, false);
        model = new HomeModel2();
        binding.setModel(model);
        return binding.getRoot();
    }
}
