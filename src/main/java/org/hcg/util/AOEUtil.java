package org.hcg.util;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class AOEUtil {

    // Immersive mode, which keeps the bars hidden while the game is touched, exists from API 19.
    public static boolean isAvaiableHideBarUI() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static void setSystemUIVisible(Window window, boolean visible) {
        window.getDecorView().setSystemUiVisibility(visible ? View.SYSTEM_UI_FLAG_VISIBLE
                : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
