/*
 * Exercises AOK_Quick under Robolectric by reading what the stubbed SDKs log. Quick lifecycle
 * forwarding depends on the package name, while Adjust and BI follow every channel. Real-name
 * verification outcomes reach native code, BI fields merge into events, and window focus toggles
 * the system bars. Adjust is checked through a Mockito static mock.
 */
package com.lorvorix.aok.kings;

import static com.lorvorix.aok.kings.LaunchTest.logs;
import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;

import android.content.Intent;
import android.view.View;

import com.adjust.sdk.Adjust;
import com.quicksdk.Extend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AOK_QuickTest {

    /** The game activity as it runs under another package name, and so on another publish channel. */
    public static class Renamed extends AOK_Quick {
        /**
         * Static because Robolectric builds the activity itself; set it before each build.
         */
        public static String packageName;

        @Override
        public String getPackageName() {
            return packageName;
        }
    }

    /**
     * setup() runs create, start and resume and makes the activity visible, under the real package
     * name.
     */
    private static AOK_Quick start() {
        return Robolectric.buildActivity(AOK_Quick.class).setup().get();
    }

    /**
     * Clearing ShadowLog first leaves only this run's QuickSdk calls in the returned list.
     */
    private static List<String> lifecycle(String packageName) {
        ShadowLog.clear();
        Renamed.packageName = packageName;
        ActivityController<Renamed> game = Robolectric.buildActivity(Renamed.class).setup();
        game.pause().stop().restart().resume().newIntent(new Intent());
        game.get().onActivityResult(7, 0, null);
        game.pause().stop().destroy();
        return logs("QuickSdk");
    }

    @Test
    public void lifecycleReachesQuickOnTencentOnlyAndAdjustAndBiOnEveryChannel() {
        try (MockedStatic<Adjust> adjust = mockStatic(Adjust.class)) {
            String init = "init YOUR_QUICK_PRODUCT_CODE YOUR_QUICK_PRODUCT_KEY";
            assertEquals(List.of(init), lifecycle("com.lorvorix.aok.kings"));
            // Two of each: the resume from setup and the one after restart, and the two pauses.
            adjust.verify(Adjust::onResume, times(2));
            adjust.verify(Adjust::onPause, times(2));
            // Entries 1 to 4 come from the two resume/pause rounds; entry 0 is left out of this
            // check.
            assertEquals(List.of("resume", "pause", "resume", "pause"), logs("BiManager").subList(1, 5));
            // Under the Tencent package every lifecycle call after init is forwarded, with request
            // code 7 in onActivityResult.
            assertEquals(List.of(init, "onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                    "onResume", "onNewIntent", "onActivityResult 7", "onPause", "onStop", "onDestroy"),
                    lifecycle("com.tencent.aok.kings"));
        }
    }

    @Test
    public void realNameVerificationReportsItsOutcomeToTheGame() throws Exception {
        AOK_Quick game = start();
        // Function 105 has no answer yet, so the game is told no verification is needed.
        game.quickVerifyRealName();
        JSONObject result = new JSONObject("{uid: 'u1', age: 18, realName: true, resumeGame: false, other: 'x'}");
        Extend.getInstance().setAnswer(105, callBack -> callBack.onSuccess(result));
        game.quickVerifyRealName();
        result.remove("other");
        // Without the other key, the success is reported as a failure.
        game.quickVerifyRealName();
        Extend.getInstance().setAnswer(105, callBack -> callBack.onFailed("refused"));
        game.quickVerifyRealName();
        // Only realName lines are kept, since starting the game also logs other Native messages.
        assertEquals(List.of("realName noNeed", "realName succ u1 18 true false x", "realName failed", "realName failed"),
                logs("Native").stream().filter(msg -> msg.startsWith("realName")).collect(Collectors.toList()));
    }

    @Test
    public void gameBiFieldsAndEventsReachBi() throws Exception {
        AOK_Quick game = start();
        // These are HashMap copies because the BI methods take a HashMap and Map.of is immutable.
        game.updateGameBiInfo(new HashMap<>(Map.of("uid", "7")));
        game.sendBiEvent("Level", new HashMap<>(Map.of("level", "3")));
        List<String> bi = logs("BiManager");
        // The last BiManager entry is the Level record, merging the stored uid with the event's
        // fields.
        JSONObject record = new JSONObject(bi.get(bi.size() - 1));
        assertEquals("Level", record.getString("event"));
        assertEquals("3", record.getString("level"));
        assertEquals("7", record.getString("uid"));
        // The channel is added on the game's side; neither call here passes it.
        assertEquals("quick_kings", record.getString("channel"));
    }

    @Test
    public void focusHidesTheSystemBars() {
        AOK_Quick game = start();
        View decor = game.getWindow().getDecorView();
        game.onWindowFocusChanged(false);
        // 0 is View.SYSTEM_UI_FLAG_VISIBLE, so losing focus shows the bars.
        assertEquals(0, decor.getSystemUiVisibility());
        game.onWindowFocusChanged(true);
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility());
    }
}
