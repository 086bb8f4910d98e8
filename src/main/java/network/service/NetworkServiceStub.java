/*
 * Provides the deprecated binder stub for the network service, built on n.a_2. Its three request
 * methods take a ParcelableRequest, and the third also takes a listener. Each returns null without
 * reading its arguments.
 */
package network.service;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableRequest;
import anetwork.channel.aidl.h;
import anetwork.channel.aidl.k;
import anetwork.channel.aidl.n;

@Deprecated
public class NetworkServiceStub extends n.a_2 {

    @Override
    @Deprecated
    public NetworkResponse b(ParcelableRequest request) {
        return null;
    }

    @Override
    @Deprecated
    public anetwork.channel.aidl.a_2 a(ParcelableRequest request) {
        return null;
    }

    @Override
    @Deprecated
    public h a(ParcelableRequest request, k listener) {
        return null;
    }
}
