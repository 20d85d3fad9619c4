/*
 * Forwards every broadcast it receives to the analytics library's MyAnalyticsReceiver, after a
 * debug log line, creating a fresh receiver for each broadcast.
 */
package com.lorvorix.aok.kings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.apps.analytics.MyAnalyticsReceiver;

public class AOKInstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        Log.d("AOKInstallReceiver","aok install receiver");
		MyAnalyticsReceiver receiver =new MyAnalyticsReceiver();
		receiver.onReceive(context,intent);

	}
}
