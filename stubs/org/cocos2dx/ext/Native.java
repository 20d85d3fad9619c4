/*
 * Stand-in for the game's native library (the engine and the game, in C++), which is not rebuilt here.
 * It holds only the native members that the Java shell calls: what the game would take, it logs under
 * the tag "Native"; what it would give, it reads from where the game keeps it.
 */
package org.cocos2dx.ext;

import android.content.Context;
import android.util.Log;

import org.hcg.IF.IF;

public class Native {

    private static final String TAG = "Native";

    public static void nativeSetFromCountry(String country) {
        Log.i(TAG, "fromCountry " + country);
    }

    public static void nativeSendPlatformInfo(String advertisingId) {
        Log.i(TAG, "platformInfo " + advertisingId);
    }

    public static String nativeGetUIDFromCache() {
        return IF.getInstance().getSharedPreferences("COK_GAMEUID", Context.MODE_PRIVATE).getString("GAMEUID", "");
    }

    // No server is chosen before the game has logged in.
    public static int nativeGetServerId() {
        return 0;
    }

    public static void nativeQuickVerifyRealNameResultSucc(String uid, int age, boolean realName, boolean resumeGame, String other) {
        Log.i(TAG, "realName succ " + uid + " " + age + " " + realName + " " + resumeGame + " " + other);
    }

    public static void nativeQuickVerifyRealNameResultFailed() {
        Log.i(TAG, "realName failed");
    }

    public static void nativeQuickVerifyRealNameResultNoNeed() {
        Log.i(TAG, "realName noNeed");
    }
}
