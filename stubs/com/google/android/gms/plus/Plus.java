// Stand-in for the Google+ API of play-services-plus (not served; Google+ was shut down in 2019): Plus.API and Plus.PeopleApi.
package com.google.android.gms.plus;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class Plus {
    private static final Api.ClientKey<PlusClient> CLIENT_KEY = new Api.ClientKey<>();

    /**
     * The API to add to a GoogleApiClient. Its client asks Google Play services for a service that
     * no longer exists, so connecting fails with a ConnectionResult.
     */
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Plus.API",
            new Api.AbstractClientBuilder<PlusClient, Api.ApiOptions.NoOptions>() {
                @Override
                public PlusClient buildClient(Context context, Looper looper, ClientSettings settings,
                                              Api.ApiOptions.NoOptions options,
                                              GoogleApiClient.ConnectionCallbacks callbacks,
                                              GoogleApiClient.OnConnectionFailedListener listener) {
                    return new PlusClient(context, looper, settings, callbacks, listener);
                }
            }, CLIENT_KEY);

    /**
     * Google+ profiles are no longer served: a connected client has no person to give.
     */
    public static final People PeopleApi = client -> {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return null;
    };

    private Plus() {
    }

    private static final class PlusClient extends GmsClient<IInterface> {
        private static final int SERVICE_ID = 2;

        PlusClient(Context context, Looper looper, ClientSettings settings,
                   GoogleApiClient.ConnectionCallbacks callbacks,
                   GoogleApiClient.OnConnectionFailedListener listener) {
            super(context, looper, SERVICE_ID, settings, callbacks, listener);
        }

        @Override
        protected String getStartServiceAction() {
            return Plus.class.getName() + ".START";
        }

        @Override
        protected String getServiceDescriptor() {
            return Plus.class.getName();
        }

        @Override
        protected IInterface createServiceInterface(IBinder binder) {
            return () -> binder;
        }
    }
}
