// Stand-in for the Google+ API of play-services-plus (not served): the people API's call the sign-in screen makes.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public interface People {
    /**
     * The signed-in user's profile, or null when it is not available.
     */
    Person getCurrentPerson(GoogleApiClient client);
}
