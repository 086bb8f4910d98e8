// Stand-in for EasyImage (pl.aprilapps.easyphotopicker 1.3.x, not served): starts the camera or the gallery and hands the pictures back as files.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera writes its photo through the FileProvider {@code <package>.easyphotopicker.fileprovider}
 * (declared in the app's manifest, path {@code EasyImage/} in the cache folder); picked gallery
 * images are copied into that folder too, so the callbacks always get plain files. The caller's
 * {@code type} is kept across the round trip and handed back.
 */
public class EasyImage {
    private static final String TAG = "EasyImage";
    private static final int REQUEST_GALLERY = 0x1D00;
    private static final int REQUEST_CAMERA = 0x1D01;
    private static final String KEY_TYPE = "type";
    private static final String KEY_CAMERA_FILE = "camera_file";
    private static final String FILES_FOLDER = "EasyImage";

    public enum ImageSource {
        GALLERY, CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    private EasyImage() {
    }

    public static EasyImageConfiguration configuration(Context context) {
        return new EasyImageConfiguration(context);
    }

    public static void openCamera(Activity activity, int type) {
        File photo = new File(filesFolder(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".easyphotopicker.fileprovider", photo);
        EasyImageConfiguration.prefs(activity).edit()
                .putInt(KEY_TYPE, type)
                .putString(KEY_CAMERA_FILE, photo.getAbsolutePath())
                .apply();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openGallery(Activity activity, int type) {
        EasyImageConfiguration.prefs(activity).edit().putInt(KEY_TYPE, type).apply();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (EasyImageConfiguration.allowsMultiplePickInGallery(activity)) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Results of other requests are left alone. A camera or gallery result calls exactly one of
     * the callbacks: the picked files, the cancellation, or the error that stopped them.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        ImageSource source = requestCode == REQUEST_CAMERA ? ImageSource.CAMERA : ImageSource.GALLERY;
        int type = EasyImageConfiguration.prefs(activity).getInt(KEY_TYPE, 0);
        File cameraFile = cameraFile(activity);
        if (resultCode != Activity.RESULT_OK) {
            if (source == ImageSource.CAMERA && cameraFile != null && cameraFile.length() == 0) {
                cameraFile.delete();
            }
            callbacks.onCanceled(source, type);
            return;
        }
        List<File> files;
        try {
            files = source == ImageSource.CAMERA ? takenPhoto(activity, cameraFile) : pickedImages(activity, data);
        } catch (IOException | RuntimeException e) {
            callbacks.onImagePickerError(e, source, type);
            return;
        }
        callbacks.onImagesPicked(files, source, type);
    }

    private static List<File> takenPhoto(Context context, File photo) throws IOException {
        if (photo == null || !photo.exists() || photo.length() == 0) {
            throw new IOException("The camera returned no photo");
        }
        if (EasyImageConfiguration.copiesTakenPhotos(context)) {
            copyToPublicGallery(context, photo);
        }
        List<File> files = new ArrayList<>();
        files.add(photo);
        return files;
    }

    private static List<File> pickedImages(Context context, Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            throw new IOException("The gallery returned no image");
        }
        ContentResolver resolver = context.getContentResolver();
        List<File> files = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < uris.size(); i++) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uris.get(i)));
            File file = new File(filesFolder(context), "PICKED_" + now + "_" + i + "." + (extension == null ? "jpg" : extension));
            try (InputStream in = resolver.openInputStream(uris.get(i))) {
                if (in == null) {
                    throw new IOException("Cannot read " + uris.get(i));
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
            }
            if (EasyImageConfiguration.copiesPickedImages(context)) {
                copyToPublicGallery(context, file);
            }
            files.add(file);
        }
        return files;
    }

    /**
     * Puts a copy into Pictures/&lt;folder name&gt;. A copy that fails is logged; the picked file
     * is handed back all the same.
     */
    private static void copyToPublicGallery(Context context, File file) {
        String folderName = EasyImageConfiguration.getFolderName(context);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folderName);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    throw new IOException("The media store took no new image");
                }
                try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        throw new IOException("Cannot write " + uri);
                    }
                    copy(in, out);
                }
            } else {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("Cannot create " + folder);
                }
                File copy = new File(folder, file.getName());
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(copy)) {
                    copy(in, out);
                }
                MediaScannerConnection.scanFile(context, new String[]{copy.getAbsolutePath()}, null, null);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Could not copy " + file + " to the public gallery", e);
        }
    }

    private static File cameraFile(Context context) {
        String path = EasyImageConfiguration.prefs(context).getString(KEY_CAMERA_FILE, null);
        return path == null ? null : new File(path);
    }

    private static File filesFolder(Context context) {
        File folder = new File(context.getCacheDir(), FILES_FOLDER);
        folder.mkdirs();
        return folder;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
