/*
 * Story composer with up to nine picture slots. Picking a picture copies it into the app cache and
 * adds its path to imagePaths, and showImages redraws the slots from that list. send checks the
 * fields, disables the commit button and shows a progress dialog. uploadImages then uploads the
 * paths one at a time, gathering their URLs, and postStory sends the story with those URLs.
 * sendFailed undoes the busy state after a failed upload or request.
 */
package com.mitano.chinaplus.ui.detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.android.volley.Request;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.request.GetJsonObjectRequest;
import com.bumptech.glide.Glide;
import com.mitano.chinaplus.AppController;
import com.mitano.chinaplus.R;
import com.mitano.chinaplus.common.ApiUrls;
import com.mitano.chinaplus.databinding.ActivitySendStoriesBinding;
import com.mitano.chinaplus.ui.base.BaseActivity;
import com.mitano.chinaplus.ui.general.SignInActivity;
import com.mitano.chinaplus.util.ImageUploadTask;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Lets the logged-in user send a story: a subject, a text and up to nine pictures. The pictures
 * are uploaded one by one first; the story is then posted with their URLs and shows up under
 * My stories once the server has it.
 */
public class SendStoriesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Matches the nine slot, image and delete views wired up in onCreate.
     */
    private static final int MAX_IMAGES = 9;
    private static final int REQUEST_CODE_PICK_IMAGE = 1;

    private ActivitySendStoriesBinding binding;
    /**
     * The slot, image and delete arrays are parallel: index i in each is the same picture slot.
     */
    private View[] slots;
    private ImageView[] images;
    private ImageView[] deletes;
    /**
     * Local copies of the picked pictures, in slot order.
     */
    private final List<String> imagePaths = new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_stories);
        // The check runs after the layout is set; without a login the screen ends at once, before
        // any slot is wired, and the sign-in screen opens instead.
        if (!AppController.getInstance().getTemp().isLogin()) {
            Toast.makeText(this, R.string.prompt_you_need_login, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, SignInActivity.class));
            finish();
            return;
        }
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.toolbarTitle.setTypeface(AppController.getInstance().getTypefaceSemibold());
        binding.commitText.setOnClickListener(this);

        slots = new View[]{binding.view1, binding.view2, binding.view3, binding.view4, binding.view5,
                binding.view6, binding.view7, binding.view8, binding.view9};
        images = new ImageView[]{binding.image1, binding.image2, binding.image3, binding.image4,
                binding.image5, binding.image6, binding.image7, binding.image8, binding.image9};
        deletes = new ImageView[]{binding.imageDelete1, binding.imageDelete2, binding.imageDelete3,
                binding.imageDelete4, binding.imageDelete5, binding.imageDelete6, binding.imageDelete7,
                binding.imageDelete8, binding.imageDelete9};
        for (int i = 0; i < MAX_IMAGES; i++) {
            images[i].setOnClickListener(this);
            deletes[i].setOnClickListener(this);
        }
        // Draws the empty state: only the first slot shows, as the add slot.
        showImages();
    }

    /**
     * Fills the slots with the picked pictures; the slot after the last one offers to add another.
     * A row is shown only when it holds a picture or the add slot.
     */
    private void showImages() {
        for (int i = 0; i < MAX_IMAGES; i++) {
            // For example, with 4 pictures slots 0 to 3 show their picture and a delete button,
            // slot 4 is the add slot, and slots 5 to 8 are hidden. line2 shows and line3 does not.
            // With 9 pictures no slot becomes the add slot.
            if (i < imagePaths.size()) {
                slots[i].setVisibility(View.VISIBLE);
                Glide.with(this).load(new File(imagePaths.get(i))).centerCrop().into(images[i]);
                deletes[i].setVisibility(View.VISIBLE);
            } else if (i == imagePaths.size()) {
                slots[i].setVisibility(View.VISIBLE);
                // Clearing the view stops any pending picture load from replacing the add icon.
                Glide.clear(images[i]);
                images[i].setImageResource(android.R.drawable.ic_input_add);
                deletes[i].setVisibility(View.GONE);
            } else {
                // INVISIBLE, not GONE, keeps the empty cells' space, so the filled slots stay in
                // place in their row.
                slots[i].setVisibility(View.INVISIBLE);
            }
        }
        binding.line2.setVisibility(imagePaths.size() >= 3 ? View.VISIBLE : View.GONE);
        binding.line3.setVisibility(imagePaths.size() >= 6 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.commitText) {
            send();
            return;
        }
        for (int i = 0; i < MAX_IMAGES; i++) {
            // Deleting removes both the path and its cached copy; later pictures move down one
            // slot on redraw.
            if (v == deletes[i] && i < imagePaths.size()) {
                new File(imagePaths.remove(i)).delete();
                showImages();
            } else if (v == images[i] && i == imagePaths.size()) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.chooseFromPhotos)), REQUEST_CODE_PICK_IMAGE);
            }
        }
    }

    /**
     * A picked picture is copied into the cache, so it can be uploaded by path later.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            File dir = new File(getCacheDir(), "stories");
            dir.mkdirs();
            // The current time in milliseconds names the copy, so each pick gets its own file.
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                // A null stream means the content could not be opened; it is turned into an
                // IOException and handled by the same error message.
                if (in == null) {
                    throw new IOException("no content at " + uri);
                }
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the copy.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
                // The path is added only after the whole copy succeeded.
                imagePaths.add(file.getPath());
                showImages();
            } catch (IOException e) {
                e.printStackTrace();
                Snackbar.make(binding.getRoot(), R.string.prompt_error_image_format, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    private void send() {
        String title = binding.titleEditText.getText().toString().trim();
        String content = binding.editText.getText().toString().trim();
        // Subject and text are both required after trimming; pictures are optional.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            Snackbar.make(binding.getRoot(), R.string.prompt_field_empty, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled until the story is accepted or sendFailed runs, so the story
        // cannot be sent twice at once.
        binding.commitText.setEnabled(false);
        progressDialog = ProgressDialog.show(this, "", getString(R.string.prompt_uploading));
        // Starts with no URLs; with no pictures, uploadImages goes straight to postStory.
        uploadImages(title, content, new ArrayList<>());
    }

    /**
     * Uploads the pictures in order, each after the previous one answered, then posts the story.
     * One failed upload stops the sending.
     */
    private void uploadImages(String title, String content, List<String> urls) {
        // The count of URLs gathered so far is also the index of the next picture. For example,
        // with 2 pictures: [] uploads path 0, [u0] uploads path 1, and [u0, u1] has size 2, so the
        // story is posted.
        if (urls.size() == imagePaths.size()) {
            postStory(title, content, urls);
            return;
        }
        new ImageUploadTask((success, url) -> {
            if (success) {
                urls.add(url);
                uploadImages(title, content, urls);
            } else {
                sendFailed();
            }
        }).execute(imagePaths.get(urls.size()));
    }

    private void postStory(String title, String content, List<String> urls) {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "sendStory");
        params.put("Session", AppController.getInstance().getTemp().getSession());
        params.put("Title", title);
        params.put("Content", content);
        // The URLs go as one JSON array string, in slot order.
        params.put("ImageUrl", new Gson().toJson(urls));

        VolleyQueueManager.getInstance().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.MY_STORY_URL, response -> {
            // The busy state ends before the status is read, so a malformed answer still leaves
            // the button usable.
            progressDialog.dismiss();
            binding.commitText.setEnabled(true);
            try {
                if ("success".equals(response.getString("Status"))) {
                    // A toast, unlike the snackbar, stays visible after finish closes the screen.
                    Toast.makeText(this, response.optString("Message"), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // A refused story keeps the screen and its fields, so the user can change them
                    // and send again.
                    Snackbar.make(binding.getRoot(), response.optString("Message"), Snackbar.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> sendFailed(), params));
    }

    /**
     * Shared by a failed upload and a failed story request: it ends the busy state and shows a
     * general server error.
     */
    private void sendFailed() {
        progressDialog.dismiss();
        binding.commitText.setEnabled(true);
        Snackbar.make(binding.getRoot(), R.string.prompt_server_error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving its activity;
        // progressDialog is null when nothing was sent.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
