/*
 * Holds a platform permission name as a named string constant.
 */
package com.mitano.chinaplus;

public final class PermissionConstants {
    public static final class MediaPermissions {
        public static final String MEDIA_CONTENT_CONTROL = "android.permission.MEDIA_CONTENT_CONTROL";
    }
}
