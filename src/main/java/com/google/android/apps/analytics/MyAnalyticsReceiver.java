/*
 * Saves the referrer extra of each broadcast it receives into the app's default shared preferences
 * under "referrer", replacing any earlier value; apply() writes to disk asynchronously.
 */
package com.google.android.apps.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

public class MyAnalyticsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("referrer", intent.getStringExtra("referrer")).apply();
    }
}
