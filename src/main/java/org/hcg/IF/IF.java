/*
 * Base game activity that exposes its latest created instance statically, for helpers that need a
 * Context, and passes an advertising ID to native code.
 */
package org.hcg.IF;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.ext.Native;

public class IF extends Activity {

    private static IF instance;

    public static IF getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null until the first onCreate; each later onCreate replaces it.
        instance = this;
    }

    public void sendPlatformInfo(String advertisingId) {
        Native.nativeSendPlatformInfo(advertisingId);
    }
}
