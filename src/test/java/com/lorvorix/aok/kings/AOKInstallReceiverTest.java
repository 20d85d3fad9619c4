/*
 * Checks under Robolectric that an install-referrer broadcast sent to the application ends with
 * its referrer extra stored in the default shared preferences.
 */
package com.lorvorix.aok.kings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AOKInstallReceiverTest {

    @Test
    public void installReferrerBroadcastKeepsTheReferrer() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=shop"));
        // Broadcast delivery is queued on the paused main looper; idling it runs the receiver
        // before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=shop", PreferenceManager.getDefaultSharedPreferences(app).getString("referrer", null));
    }
}
