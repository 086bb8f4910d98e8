/*
 * The navigation drawer: a user header, search and settings buttons, and a NavViewModel that
 * supplies the nav items. onCreateView creates the binding and the model. Every item accessor,
 * reload and setCurrentPos goes through that model, so they work only after onCreateView. Each
 * onResume redraws the header: when logged in it fetches user info for the stored session and
 * shows the nickname and avatar, otherwise it shows the default icon and a sign-in label.
 */
package com.mitano.chinaplus.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.common.RequestCodes;
import com.mitano.chinaplus.databinding.NavDrawerBinding;
import com.mitano.chinaplus.viewmodel.NavViewModel;
import com.mitano.chinaplus.util.DensityUtils;
import com.mitano.chinaplus.entity.NavEntity;
import com.mitano.chinaplus.ui.base.BaseFragment;
import com.mitano.chinaplus.ui.general.SearchActivity;
import com.mitano.chinaplus.ui.general.SettingsActivity;
import com.mitano.chinaplus.ui.general.SignInActivity;
import com.mitano.chinaplus.ui.general.UserActivity;
import com.mitano.lib_userplatform.account.UserInfoService;
import com.mitano.lib_userplatform.bean.UserInfo;
import com.mitano.lib_userplatform.bean.UserInfoResponseCode;

import java.util.List;

public class NavDrawerFragment extends BaseFragment implements View.OnClickListener {
    private NavDrawerBinding binding;
    /**
     * Created in onCreateView. Before that it is null and every method that uses it throws.
     */
    public NavViewModel model;

    public int getItemSize() {
        return model.getItemSize();
    }

    public List<NavEntity> getNavEntity() {
        return model.getNavItems();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.bottomSetting) {
            startActivity(new Intent(getContext(), SettingsActivity.class));
        } else if (view == binding.avatarButton) {
            // A logged-in user opens UserActivity, and a guest opens SignInActivity. The user
            // screen is started through the host activity, so the result reaches the activity's
            // onActivityResult under REQUEST_CODE_1010, not this fragment's.
            if (AppController.getInstance().getTemp().isLogin()) {
                Intent intent = new Intent(getContext(), UserActivity.class);
                if (getActivity() != null) {
                    getActivity().startActivityForResult(intent, RequestCodes.REQUEST_CODE_1010);
                }
            } else {
                startActivity(new Intent(getContext(), SignInActivity.class));
            }
        } else if (view == binding.bottomSearch) {
            // Search returns its result to the host activity as well, under the same request code
            // as the user screen.
            Intent intent = new Intent(getContext(), SearchActivity.class);
            if (getActivity() != null) {
                getActivity().startActivityForResult(intent, RequestCodes.REQUEST_CODE_1010);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NavDrawerBinding.inflate(inflater, container, false);

        model = new NavViewModel(getContext());
        binding.setModel(model);

        binding.bottomSetting.setOnClickListener(this);
        binding.avatarButton.setOnClickListener(this);
        binding.bottomSearch.setOnClickListener(this);
        binding.username.setTypeface(AppController.getInstance().getTypefaceRegular());

        // Top padding equal to the status bar height keeps the drawer content below the status
        // bar.
        binding.rootLayout.setPadding(0, DensityUtils.getStatusBarHeight(getContext()), 0, 0);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppController.getInstance().getTemp().isLogin()) {
            try {
                // Fetches the profile for the stored session. Only state "0" updates temp and the
                // header. Errors are ignored, so the header keeps whatever it showed before.
                new UserInfoService().getUserInfo(getActivity(), "chinaplus", AppController.getInstance().getTemp().getSession(), (Response.Listener<UserInfoResponseCode>) userInfoResponseCode -> {
                    if (userInfoResponseCode.getState().equals("0")) {
                        UserInfo userInfo = userInfoResponseCode.getUserInfo();
                        AppController.getInstance().getTemp().updateInfo(userInfo.getHeadiconURL(), userInfo.getUsername(), userInfo.getNickname());
                        binding.username.setText(userInfo.getNickname());
                        // Loading with the application context ties the image request to the
                        // application's lifecycle instead of this fragment's.
                        Glide.with(AppController.getInstance()).load(userInfo.getHeadiconURL())
                                .dontAnimate()
                                .centerCrop()
                                .into(binding.avatar);

                    }
                }, (VolleyError volleyError) -> {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A logged-out user always sees the default icon and the sign-in text, even if a
            // profile was shown before.
            binding.avatar.setImageResource(R.mipmap.icon_user);
            binding.username.setText(R.string.sign_in);
        }
    }

    public void reload() {
        model.loadNavItems();
    }

    public void setCurrentPos(int position) {
        model.selectItem(position);
    }
}
