/*
 * Drives the splash's permission check and the game activity's start with fixed inputs: granted
 * permissions, a cached game uid and an Android ID. It then reads the stub logs and Bugly's
 * CrashReport to see what the SDKs and native code received.
 */
package com.lorvorix.aok.kings;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.bugly.crashreport.CrashReport;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Launches SplashActivity, the launcher, and follows it into AOK_Quick: the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Returns the messages logged under the tag, oldest first; AOK_QuickTest imports this too.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Grants accumulate on the shared application within a test. Advancing the main looper by one
     * second runs work the splash posted with up to that delay.
     */
    private SplashActivity launch(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    private static void assertStartsGame(SplashActivity splash) {
        assertEquals(AOK_Quick.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void missingPermissionsAreRequestedAndAnyResultStartsTheGame() {
        // With only READ_PHONE_STATE held, the splash requests permissions with code 100 and stays
        // open until it gets the result.
        SplashActivity splash = launch(READ_PHONE_STATE);
        assertEquals(100, shadowOf(splash).getLastRequestedPermission().requestCode);
        // The request carries the splash's full permissions field.
        assertArrayEquals(splash.permissions, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertFalse(splash.isFinishing());
        // A partly denied result still starts the game.
        splash.onRequestPermissionsResult(100, splash.permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertStartsGame(splash);

        // READ_PHONE_STATE stays granted from the first launch, so with both held no request is
        // made and the game starts at once.
        splash = launch(WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertStartsGame(splash);
    }

    @Test
    public void gameStartSetsUpTheSdksAndSendsLaunch() throws Exception {
        SplashActivity splash = launch(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        splash.getSharedPreferences("COK_GAMEUID", Context.MODE_PRIVATE).edit().putString("GAMEUID", "42").commit();
        Settings.Secure.putString(splash.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // AsyncTasks now run on the calling thread, so background work the game starts finishes
        // before the checks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The game is built from the intent the splash started.
        Robolectric.buildActivity(AOK_Quick.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> bi = logs("BiManager");
        // The Launch record is the second-to-last BiManager entry.
        JSONObject launch = new JSONObject(bi.get(bi.size() - 2));
        assertEquals("Launch", launch.getString("event"));
        assertEquals("quick_kings", launch.getString("channel"));
        assertEquals("119", launch.getString("prod"));
        assertFalse(launch.getBoolean("isCn"));
        // uid and deviceId come from the GAMEUID preference and the Android ID set above.
        assertEquals("42", launch.getString("uid"));
        assertEquals("device-1", launch.getString("deviceId"));
        assertEquals("1.0", launch.getString("version"));
        assertEquals("0", launch.getString("connection"));
        assertEquals(Locale.getDefault().getCountry(), launch.getString("country"));

        // Bugly gets the same channel, version and uid as BI.
        assertEquals("quick_kings", CrashReport.getAppChannel());
        assertEquals("1.0", CrashReport.getAppVer());
        assertEquals("42", CrashReport.getUserId());
        assertEquals(List.of("init YOUR_QUICK_PRODUCT_CODE YOUR_QUICK_PRODUCT_KEY"), logs("QuickSdk"));
        // Native code is given the locale's country, then platform info with a null advertising
        // ID.
        assertEquals(List.of("fromCountry " + Locale.getDefault().getCountry(), "platformInfo null"), logs("Native"));
    }
}
