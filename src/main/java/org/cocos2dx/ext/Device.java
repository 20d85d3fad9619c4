/*
 * Static getters for the Android ID, the app's version name and the default locale's country; the
 * first two go through IF.getInstance(), so an IF must have been created.
 */
package org.cocos2dx.ext;

import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Locale;

import org.hcg.IF.IF;

public class Device {

    public static String getUid() {
        return Settings.Secure.getString(IF.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersionName() {
        IF activity = IF.getInstance();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty string, not an exception.
            return "";
        }
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }
}
