/*
 * Supplies a fragment that inflates the manage-tag layout binding and binds it to a new EmptyModel
 * each time its view is created; it fetches nothing and handles no input, so the layout's own
 * bindings decide what appears.
 */
package com.mitano.chinaplus.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mitano.chinaplus.databinding.FragmentManageTagBinding;
import com.mitano.chinaplus.ui.base.BaseFragment;
import com.mitano.chinaplus.viewmodel.EmptyModel;

public class ManageTagFragment extends BaseFragment {
    public static ManageTagFragment newInstance() {
        return new ManageTagFragment();
    }

    public FragmentManageTagBinding binding;
    private EmptyModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentManageTagBinding.inflate(inflater, container, false);
        // A new model per onCreateView means no state bound to an earlier view carries over when
        // the view is recreated.
        model = new EmptyModel();
        binding.setModel(model);
        return binding.getRoot();
    }
}
