/*
 * Main game activity that, on creation, gives the native layer the device's country and then
 * starts BI tracking, Adjust attribution and Bugly crash reporting, and starts the Quick SDK only
 * on the quick_tencent channel. The needParents channel test gates every Quick SDK lifecycle
 * forward, while Adjust and BI resume and pause run on every channel. BI info updates and events
 * go first to the parent class and then to BiManager with the same map. Real-name verification
 * runs a Quick extend function on the UI thread and reports its outcome back through Native.
 * getPublishImpl supplies PublishImpl as the publish channel.
 */
package com.lorvorix.aok.kings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.bi.demo.BiManager;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Sdk;
import com.lorvorix.aok.publish.PublishImpl;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Locale;

import org.cocos2dx.ext.Device;
import org.cocos2dx.ext.Native;
import org.hcg.IF.IF;
import org.hcg.stac.empire.common.activity.CommonActivity;
import org.hcg.stac.empire.publish.IPublishChannel;
import org.hcg.util.AOEUtil;
import org.hcg.util.GameContext;
import org.json.JSONException;
import org.json.JSONObject;

public class AOK_Quick extends CommonActivity {

    private static final String TAG = "Quick_Java";

    private static final String Quick_ProductKey = "YOUR_QUICK_PRODUCT_KEY";   //"您的应用的productKey";
    private static final String Quick_ProductCode = "YOUR_QUICK_PRODUCT_CODE";  //"您的应用的productCode";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale.getCountry gives the region code, for example "US" for en_US, and an empty string
        // when the default locale has no region.
        Native.nativeSetFromCountry(Locale.getDefault().getCountry());
        ///////////////////////////////////////BI EVENT///////////////////////////////////////
		initBi();
		/////////////////////////adjust/////////////////////////
        try {
            // Adjust runs in its production environment, and the session listener only logs
            // successful session tracking.
            AdjustConfig config = new AdjustConfig(getApplicationContext(), "YOUR_ADJUST_APP_TOKEN", "production");
            config.setOnSessionTrackingSucceededListener(adjustSessionSuccess -> {
                Log.d(TAG , "adjust onFinishedSessionTrackingSucceeded:" + adjustSessionSuccess.toString());
            });
            Adjust.onCreate(config);
            // The advertising ID arrives later in this callback, possibly after onCreate has
            // returned, and is only then sent on as platform info.
            Adjust.getGoogleAdId(AOK_Quick.this, googleAdId -> {
                //sendPlatformInfo
                IF.getInstance().sendPlatformInfo(googleAdId);
            });
        } catch (Exception e) {
            // A failure in Adjust setup is printed and skipped, so crash reporting and the Quick
            // SDK step still run.
            e.printStackTrace();
        }
        /////////////////////////bugly/////////////////////////
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String packageVersionName = info.versionName;
            String packageName = info.packageName;
            String publishChannel = GameContext.getGamePublisher().getPublishChannel();
            // Crash reports are tagged with the publish channel, the installed version name and
            // the package name.
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
            strategy.setAppChannel(publishChannel);
            strategy.setAppVersion(packageVersionName);//App的版本
            strategy.setAppPackageName(packageName);
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);

            // The game UID is read from the private COK_GAMEUID preferences and defaults to an
            // empty string when none has been saved.
            SharedPreferences prefs = getSharedPreferences("COK_GAMEUID", MODE_PRIVATE);
            String gameUid = prefs.getString("GAMEUID", "");
            CrashReport.setUserId(gameUid);//传入UID
        } catch (Throwable e) {
            // Throwable rather than Exception is caught, so even an Error from crash-report setup
            // still lets the Quick SDK step run.
            e.printStackTrace();
        }
        /////////////////////////quick sdk/////////////////////////
        if(needParents()){
            //初始化配置游戏参数
            Sdk.getInstance().onCreate(this);
        }
    }

    /**
     * Sets up BI in a fixed order: the SDK is initialized with product "119", the publish channel
     * and non-debug, non-CN flags, then the shared user info is pushed, then a Launch event with
     * no parameters is sent.
     */
    private void initBi() {
        Log.d(TAG, "initBi");
        String channel = GameContext.getGamePublisher().getPublishChannel();
        HashMap<String, Object> initBiMap = new HashMap<>();
        initBiMap.put("prod", "119");
        initBiMap.put("channel", channel);
        initBiMap.put("isCn", false);

        initBiMap.put("isDebug", false);

        initBISdk(initBiMap);

        HashMap<String, String> bi_map = new HashMap<>();
        bi_map.put("uid", Native.nativeGetUIDFromCache());
        bi_map.put("deviceId", Device.getUid());
        bi_map.put("version", Device.getVersionName());
        // The server id is sent as text under "connection", and unionid is always empty.
        bi_map.put("connection", String.valueOf(Native.nativeGetServerId()));
        bi_map.put("unionid", "");
        bi_map.put("country", Device.getCountry());
        // Calls the override below, so the info reaches both the parent class and BiManager.
        updateGameBiInfo(bi_map);
        HashMap<String, String> launchMap = new HashMap<>();
        sendBiEvent("Launch", launchMap);
    }

    private void initBISdk(HashMap<String, Object> initBiMap) {
        BiManager.getInstance().initBi(AOK_Quick.this, initBiMap);
    }

    @Override
    public void updateGameBiInfo(HashMap<String, String> bi_map) {
        super.updateGameBiInfo(bi_map);
        BiManager.getInstance().updateGameBiInfo(AOK_Quick.this, bi_map);
    }

    /**
     * Like updateGameBiInfo, the event is recorded by the parent first and then sent to BiManager
     * under the same name and map.
     */
    @Override
    public void sendBiEvent(String biEventName, HashMap<String, String> biEventMap){
        super.sendBiEvent(biEventName, biEventMap);
        BiManager.getInstance().sendBiEvent(AOK_Quick.this, biEventName, biEventMap);
    }

    /**
     * True only when the publish channel equals "quick_tencent" exactly; every Quick SDK lifecycle
     * forward in this class returns early otherwise.
     */
    protected boolean needParents(){
        // only for  quick tencent version
        return GameContext.getGamePublisher().getPublishChannel().equals("quick_tencent");
	}

	@Override
	public void initSdk(Activity activity){
        super.initSdk(activity);
        // Runs after the parent's setup, and unlike the Quick onCreate call it is not gated by
        // needParents.
        Sdk.getInstance().init(AOK_Quick.this, Quick_ProductCode, Quick_ProductKey);
    }

    @Override
    public void quickVerifyRealName(){
        super.quickVerifyRealName();
        Log.d(TAG,"enter verifyRealName");
        // The extend call is posted to the UI thread, so this method may be called from any
        // thread.
        runOnUiThread(() -> {
            // 105: real-name verification extend function
            if (Extend.getInstance().isFunctionSupported(105)) {
                Extend.getInstance().callFunctionWithParamsCallBack(AOK_Quick.this, 105, new BaseCallBack() {
                    @Override
                    public void onSuccess(Object... args) {
                        if (args != null && args.length > 0) {
                            // The first callback argument is expected to be a JSONObject holding
                            // the verification result.
                            JSONObject jsonObject = (JSONObject) args[0];
                            Log.d(TAG,"json ==========" + jsonObject.toString());
                            // All five fields are required: if any is missing or has the wrong
                            // type, the JSON getters throw and the failure result is reported
                            // instead of success.
                            try {
                                String uid= jsonObject.getString("uid");
                                int age = jsonObject.getInt("age");
                                boolean realName = jsonObject.getBoolean("realName");
                                boolean resumeGame = jsonObject.getBoolean("resumeGame");
                                String other = jsonObject.getString("other");
                                Log.d(TAG,"verifyRealName succ");
                                Native.nativeQuickVerifyRealNameResultSucc(uid,age,realName,resumeGame,other);
                            } catch (JSONException e) {
                                Native.nativeQuickVerifyRealNameResultFailed();
                                e.printStackTrace();
                            }
                        } else {
                            Log.d(TAG, "args = null or length == 0");
                        }
                    }

                    @Override
                    public void onFailed(Object... args) {
                        Log.d(TAG, "verifyRealName failed");
                        Native.nativeQuickVerifyRealNameResultFailed();
                    }
                });
            } else {
                Log.d(TAG, "verifyRealName no need");
                // When function 105 is not supported, the native side is told that verification is
                // not needed.
                Native.nativeQuickVerifyRealNameResultNoNeed();
            }
        });
    }

    //生命周期
    //以下接口方法均在主线程中执行，无需开发者开启异步线程。
    @Override
    protected void onStart() {
        super.onStart();
        if(!needParents()){
            return;
        }
        Sdk.getInstance().onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if(!needParents()){
            return;
        }
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(!needParents()){
            return;
        }
        Sdk.getInstance().onRestart(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Adjust and BI resume before the needParents check, so they run on every channel, not
        // only quick_tencent.
        Adjust.onResume();
        BiManager.getInstance().onResumeBi(AOK_Quick.this);
        if(!needParents()){
            return;
        }
        Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: Adjust and BI are paused on every channel, and only the Quick SDK call
        // is gated.
        Adjust.onPause();
        BiManager.getInstance().onPauseBi(AOK_Quick.this);
        if(!needParents()){
            return;
        }
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!needParents()){
            return;
        }
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(!needParents()){
            return;
        }
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(!needParents()){
            return;
        }
        // Activity results reach the Quick SDK only on quick_tencent, and only after the parent
        // has handled them.
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public IPublishChannel getPublishImpl() {
        // A new PublishImpl is created on every call.
        return new PublishImpl();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When the window gains focus, hide the system UI.
        if (hasFocus && AOEUtil.isAvaiableHideBarUI()) {
            AOEUtil.setSystemUIVisible(getWindow(), false);
        }
    }
}
