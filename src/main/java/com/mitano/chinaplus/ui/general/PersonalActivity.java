/*
 * Shows the signed-in user's profile screen and lets them change password, nickname and avatar.
 * onCreate binds the layout, wires the three buttons to onClick, and then either loads the profile
 * through refresh or closes at once when no one is logged in. A nickname edit goes through a
 * dialog and NickNameService. An avatar edit runs camera or gallery picking through EasyImage,
 * then a crop screen, then ImageUploadTask, and finally UserInfoUploadHelper sends the new avatar
 * URL. onActivityResult routes both the picker result and the crop result back into this chain,
 * and every server call reuses the session held by AppController's temp object.
 */
package com.mitano.chinaplus.ui.general;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.databinding.ActivityPersonalBinding;
import com.mitano.chinaplus.common.AppConstants;
import com.mitano.chinaplus.util.DensityUtils;
import com.mitano.chinaplus.util.ImageUploadTask;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.lib_userplatform.account.NickNameService;
import com.mitano.lib_userplatform.account.UserInfoService;
import com.mitano.lib_userplatform.account.UserInfoUploadHelper;
import com.mitano.lib_userplatform.bean.BaseResultBean;
import com.mitano.lib_userplatform.bean.ChangeNickNameResponseCode;
import com.mitano.lib_userplatform.bean.UserInfo;
import com.mitano.lib_userplatform.common.ResultCallback;
import com.google.android.material.snackbar.Snackbar;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

public class PersonalActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Generated binding for activity_personal; it is set in onCreate and used by every handler
     * below to reach views and the root view that anchors Snackbars.
     */
    ActivityPersonalBinding binding;
    /**
     * Profile from the last successful refresh; it stays null until the first "0" response
     * arrives.
     */
    private UserInfo userInfo;

    /**
     * Both permissions are checked before the camera opens; the gallery path skips this check.
     */
    private static final String[] IMAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Request code sent with IMAGE_PERMISSIONS when ConfirmationDialog asks for them.
     */
    private static final int REQUEST_IMAGE_PERMISSIONS = 2341;

    /**
     * Shared by changeAvatar and changeNickname; each replaces it with a fresh builder before
     * showing its own dialog.
     */
    private AlertDialog.Builder builder;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil both inflates the layout and returns the binding, so binding must be
        // assigned before any view is touched below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title text is cleared so that only the custom toolbarTitle view shows a title.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Fonts come from AppController's shared typefaces: semibold for the title, regular for
        // labels and values.
        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.avatarText.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.textView5.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.textView7.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.textView8.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.emailAddress.setTypeface(AppController.getInstance().getTypefaceRegular());
        binding.nickname.setTypeface(AppController.getInstance().getTypefaceRegular());

        // All three buttons share this activity as their click listener, and onClick tells them
        // apart.
        binding.buttonChangePassword.setOnClickListener(this);
        binding.buttonNickname.setOnClickListener(this);
        binding.buttonAvatar.setOnClickListener(this);
        //如果登录了刷新用户信息，否则finish
        if (AppController.getInstance().getTemp().isLogin()) {
            // finish only schedules closing, so on the not-logged-in path the EasyImage setup
            // below still runs.
            refresh();
        } else {
            finish();
        }
        // EasyImage stores taken photos in a UserAvatar folder, copies both taken and picked
        // images to the public gallery, and allows a single pick, which matches onImagesPicked
        // using only the first file.
        EasyImage.configuration(this)
                .setImagesFolderName("UserAvatar")
                .setCopyTakenPhotosToPublicGalleryAppFolder(true)
                .setCopyPickedImagesToPublicGalleryAppFolder(true)
                .setAllowMultiplePickInGallery(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen, and the event still falls through to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the bound buttons because one listener serves all
        // three.
        if (v == binding.buttonChangePassword) {
            Intent intent = new Intent(this, ChangePasswordActivity.class);
            startActivity(intent);
        } else if (v == binding.buttonAvatar) {
            changeAvatar();
        } else if (v == binding.buttonNickname) {
            changeNickname();
        }
    }

    private void changeAvatar() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.setAvatar);
        // which is the tapped row index in the array order: 0 is take photo, 1 is choose from
        // photos.
        builder.setItems(new String[] {getString(R.string.takePhoto), getString(R.string.chooseFromPhotos) }, (dialog, which) -> {
            if (which == 0) {
                // Without both permissions the camera is not opened; the rationale dialog asks for
                // them, and the user must tap take photo again after granting.
                if(!hasPermissionsGranted(IMAGE_PERMISSIONS)){
                    new ConfirmationDialog().show(getFragmentManager(), "Request");
                    return;
                }
                // The int argument travels through EasyImage and returns as type in the callbacks;
                // onImagesPicked ignores it, so camera and gallery images follow the same crop
                // path.
                EasyImage.openCamera(PersonalActivity.this, AppConstants.CODE_1792);
            } else if (which == 1) {
                EasyImage.openGallery(PersonalActivity.this, AppConstants.CODE_1793);
            }
        });
        builder.show();
    }


    private void changeNickname() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.setNickname);
        // The EditText is built in code with 30dp side margins and 10dp vertical margins, which
        // DensityUtils converts to pixels for this device.
        final EditText input = new EditText(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        lp.setMargins(DensityUtils.dip2px(this, 30.0F), DensityUtils.dip2px(this, 10.0F), DensityUtils.dip2px(this, 30.0F), DensityUtils.dip2px(this, 10.0F));
        input.setLayoutParams(lp);
        builder.setView(input);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            String nickname = input.getText().toString();
            // Names longer than 15 characters are rejected locally before any request; for
            // example, a 16-character name shows nickname_too_long and the button click still
            // closes the dialog.
            if (nickname.length() > 15) {
                Snackbar.make(binding.getRoot(), R.string.nickname_too_long, Snackbar.LENGTH_LONG).show();
                return;
            }
            // An empty entry sends nothing and the dialog just closes.
            if (!TextUtils.isEmpty(nickname)) {
                NickNameService nickNameService = new NickNameService();
                try {
					nickNameService.changeNickname(
							this,
							"chinaplus",
							nickname,
							AppController.getInstance().getTemp().getSession(),
							new Response.Listener<ChangeNickNameResponseCode>() {
								@Override
								public void onResponse(ChangeNickNameResponseCode response) {
									// The label changes only when the server state is "0"; any
									// other state keeps the old name and shows no message.
									if ("0".equals(response.getState())) {
										binding.nickname.setText(nickname);
									}
								}
							},
							new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									// A network error shows the generic server error and leaves
									// the nickname label unchanged.
									Snackbar.make(binding.getRoot(), R.string.prompt_server_error, Snackbar.LENGTH_LONG).show();
								}
							}
					);
				} catch (Exception e) {
                    // Exceptions thrown while building the request are only logged, so the user
                    // sees no feedback.
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6709: result of the crop screen
        if (requestCode == 6709) {
            // After the crop is handled, the same result is still passed to EasyImage below, so
            // every result reaches both handlers.
            handleCrop(resultCode, data);
        }
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new EasyImage.Callbacks() {
            @Override public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }

            @Override public void onCanceled(EasyImage.ImageSource source, int type) {
            }

            @Override
            public void onImagesPicked(@NonNull List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                // Only the first file is used because multiple picks are disabled in onCreate.
                if (imagesFiles != null && imagesFiles.size() > 0) {
                    // The file is wrapped as a file URI because the crop screen takes its source
                    // as a URI.
                    Uri imageUri = Uri.fromFile(imagesFiles.get(0));
                    beginCrop(imageUri);
                }
            }
        });
    }

    private void beginCrop(Uri source) {
        // The crop output always goes to one fixed file named cropped in the cache dir, so each
        // avatar edit overwrites the last one.
        File file = new File(getCacheDir(), "cropped");
        if (file.exists()) {
            // The old file is removed and an empty one is created so the crop writes to a fresh
            // destination; a failed create is only logged and the crop still starts.
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri destination = Uri.fromFile(file);
        // withMaxSize caps the cropped image at 1024 by 1024 pixels; start launches the crop
        // screen, whose result returns through onActivityResult with code 6709 to handleCrop.
        Crop.of(source, destination).withMaxSize(1024, 1024).start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            final Uri resultUri = Crop.getOutput(result);
            // ImageUploadTask uploads the cropped file and calls back with a URL; a null URL ends
            // the chain without a message, whatever success holds.
            ImageUploadTask imageUploadTask = new ImageUploadTask((success, url) -> {
                if(url == null){
                    return;
                }

                // Clearing first drops any pending Glide load on the avatar view, so an older
                // request cannot overwrite the new image.
                Glide.clear(binding.avatar);
                // Loading through the application context ties the request to the app's lifecycle
                // rather than this activity's.
                Glide.with(AppController.getInstance())
                        .load(url)
                        .centerCrop()
                        .into(binding.avatar);

                // A fresh UserInfo carrying only the avatar URL is sent; the profile field loaded
                // by refresh is not used here.
                UserInfo userInfo = new UserInfo();
                userInfo.setHeadiconURL(url);

                // The upload callback can arrive after the user has left, so the progress dialog
                // and the profile update are skipped once the activity is finishing.
                if(!isFinishing()){
                    // ProgressDialog.show already displays the dialog; each outcome below
                    // dismisses it.
                    ProgressDialog progressDialog = ProgressDialog.show(PersonalActivity.this, "", getString(R.string.prompt_uploading));
                    progressDialog.show();
                    UserInfoUploadHelper uploadHelper = new UserInfoUploadHelper();
                    try {
                        uploadHelper.uploadUserInfo(
                                PersonalActivity.this,
                                "chinaplus",
                                AppController.getInstance().getTemp().getSession(),
                                userInfo,
                                new ResultCallback() {
                                    @Override
                                    public void onFail() {
                                        progressDialog.dismiss();
                                        // The failure shows the generic server error after the
                                        // spinner is dismissed.
                                        Snackbar.make(binding.getRoot(), R.string.prompt_server_error, Snackbar.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onSuccess(BaseResultBean result) {
                                        // On success only the spinner is dismissed, because the
                                        // avatar view was already updated before this request.
                                        progressDialog.dismiss();
                                    }
                                }
                        );
                    } catch (Exception e) {
                        // The spinner is dismissed here too, so an exception while building the
                        // request does not leave it on screen.
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }

            });
            // The cropped file's path, not its URI, is handed to the task.
            imageUploadTask.execute(resultUri.getPath());
        } else if (resultCode == 404) {
            // 404: the crop screen reported an error
            Throwable error = Crop.getError(result);
            // The crop library puts the error into the result intent, and Crop.getError reads it
            // back for its message.
            Snackbar.make(binding.getRoot(), error.getMessage(), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Returns false at the first permission that is not granted, so true needs every entry
     * granted; for an empty array the loop never runs and it returns true.
     */
    private boolean hasPermissionsGranted(String[] permissions){
        for(String permission : permissions){
            if(ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    /**
     * Fetches the profile with the stored session and fills the avatar, nickname and email on
     * success; a non-"0" state or a network error leaves the views as they are, with no message.
     */
    private void refresh() {
        try {
            UserInfoService userInfoService = new UserInfoService();
            userInfoService.getUserInfo(
                    PersonalActivity.this,
                    "chinaplus",
                    AppController.getInstance().getTemp().getSession(),
                    (response) -> {
                        // "0" is the success state, the same value the nickname and password-reset
                        // callbacks check.
                        if (response.getState().equals("0")) {
                            userInfo = response.getUserInfo();
                            // dontAnimate turns off Glide's transition when the avatar image is
                            // replaced.
                            Glide.with(AppController.getInstance())
                                    .load(userInfo.getHeadiconURL())
                                    .dontAnimate()
                                    .centerCrop()
                                    .into(binding.avatar);
                            binding.nickname.setText(userInfo.getNickname());
                            binding.emailAddress.setText(userInfo.getEmail());
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rationale dialog shown before the camera path; as a static DialogFragment it can be
     * recreated by the system, and it reaches the activity only through getActivity.
     */
    public static class ConfirmationDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.label_need_permission)
                    .setPositiveButton(R.string.label_yes, (dialog, which) -> {
                        // Yes asks for both permissions at once; the camera is not opened
                        // afterwards, so the user picks take photo again.
                        ActivityCompat.requestPermissions(getActivity(), IMAGE_PERMISSIONS, REQUEST_IMAGE_PERMISSIONS);
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        // Cancel closes the whole profile activity, not just this dialog.
                        getActivity().finish();
                    })
                    .create();
        }
    }
}
