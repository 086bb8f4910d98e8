// Stand-in for EasyImage (pl.aprilapps.easyphotopicker 1.3.x, not served): the picker's settings, kept in the app's preferences.
package pl.aprilapps.easyphotopicker;

import android.content.Context;
import android.content.SharedPreferences;

public class EasyImageConfiguration {
    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_FOLDER_NAME = "folder_name";
    private static final String KEY_ALLOW_MULTIPLE = "allow_multiple";
    private static final String KEY_COPY_TAKEN = "copy_taken_photos";
    private static final String KEY_COPY_PICKED = "copy_picked_images";
    private static final String DEFAULT_FOLDER_NAME = "EasyImage";

    private final Context context;

    EasyImageConfiguration(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /** The folder under the public Pictures folder that copies go to. */
    public EasyImageConfiguration setImagesFolderName(String folderName) {
        prefs(context).edit().putString(KEY_FOLDER_NAME, folderName).apply();
        return this;
    }

    public EasyImageConfiguration setAllowMultiplePickInGallery(boolean allowMultiple) {
        prefs(context).edit().putBoolean(KEY_ALLOW_MULTIPLE, allowMultiple).apply();
        return this;
    }

    public EasyImageConfiguration setCopyTakenPhotosToPublicGalleryAppFolder(boolean copy) {
        prefs(context).edit().putBoolean(KEY_COPY_TAKEN, copy).apply();
        return this;
    }

    public EasyImageConfiguration setCopyPickedImagesToPublicGalleryAppFolder(boolean copy) {
        prefs(context).edit().putBoolean(KEY_COPY_PICKED, copy).apply();
        return this;
    }

    static String getFolderName(Context context) {
        return prefs(context).getString(KEY_FOLDER_NAME, DEFAULT_FOLDER_NAME);
    }

    static boolean allowsMultiplePickInGallery(Context context) {
        return prefs(context).getBoolean(KEY_ALLOW_MULTIPLE, false);
    }

    static boolean copiesTakenPhotos(Context context) {
        return prefs(context).getBoolean(KEY_COPY_TAKEN, false);
    }

    static boolean copiesPickedImages(Context context) {
        return prefs(context).getBoolean(KEY_COPY_PICKED, false);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
