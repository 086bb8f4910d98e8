// Stand-in for the Google+ API of play-services-plus (not served): a Google+ profile as the sign-in screen reads it.
package com.google.android.gms.plus.model.people;

public interface Person {
    String getId();

    String getDisplayName();

    Image getImage();

    interface Image {
        String getUrl();
    }
}
