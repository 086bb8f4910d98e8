package com.mitano.chinaplus.util;

import java.io.File;
import java.util.Locale;

/**
 * Sizes of files and folders on disk, and their display text.
 */
public class FileSizeUtil {

    /**
     * Total bytes of all files under folder, counted through every sub folder. A missing folder
     * counts 0.
     */
    public static long getFolderSize(File folder) {
        long size = 0;
        File[] files = folder.listFiles();
        if (files == null) {
            return folder.isFile() ? folder.length() : 0;
        }
        for (File file : files) {
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    /**
     * Bytes as text in the largest unit that keeps the number at 1 or more, e.g. 1536 gives
     * "1.50KB" and 0 gives "0B".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
