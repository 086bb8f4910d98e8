/*
 * Static helpers for external storage: resolving a file inside a subfolder of the storage root,
 * checking that storage is mounted with room to spare, and writing a bitmap to a file as PNG.
 */
package com.mitano.chinaplus.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    private static final int MIN_FREE_BLOCKS = 10240;

    /**
     * Returns a File object only; the file itself is not created. Null comes back solely when the
     * folder is missing and mkdirs fails, and an existing folder is reused as is.
     */
    public static File getExternalFile(String subFolderName, String fileName){
        String path =
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + subFolderName;
        File myDir = new File(path);
        if (!myDir.exists()) {
            if (myDir.mkdirs())
                return new File(myDir,fileName);
            else
                return null;
        }
        return new File(myDir,fileName);
    }

    public static boolean isExternalStorageAvailable(){
        boolean avail = false;
        String extstorage = Environment.getExternalStorageState();
        if(extstorage.equals(Environment.MEDIA_MOUNTED)){
            File externalDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(externalDir.getPath());
            // The threshold counts blocks, not bytes, so the byte margin depends on the block
            // size: with 4096-byte blocks, 10240 blocks is 40 MiB.
            if(stat.getFreeBlocks() > MIN_FREE_BLOCKS) avail = true;
        }
        return avail;
    }

    /**
     * 保存图片到指定文件
     *
     * @param file   要保存到的文件
     * @param bitmap 要保存的图像
     * @return true：写入过程中未发生异常
     */
    public static boolean saveBitmap(File file, Bitmap bitmap) {

        boolean result = false;
        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(file);
            // A null bitmap leaves an empty file and still returns true, and a false result from
            // compress skips only the flush.
            if (null != bitmap) {
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fos.flush();
                }
            }
            result = true;
        } catch (FileNotFoundException e) {
            // A failed open or write deletes the file so no partial image is left behind.
            file.delete();
            e.printStackTrace();
        } catch (IOException e) {
            file.delete();
            e.printStackTrace();
        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
