/*
 * Hands each received broadcast, unchanged, to Adobe Mobile Analytics as referrer data.
 */
package com.mitano.chinaplus.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.mobile.Analytics;

public class GPBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Pass the broadcast intent to Adobe Mobile
        Analytics.processReferrer(context, intent);
    }
}
