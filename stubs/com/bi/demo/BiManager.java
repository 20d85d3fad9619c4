/*
 * Stand-in for the BI SDK, which is not served. It keeps initBi's settings and the game's fields, and
 * turns each event into one record of settings, fields and event, logged as JSON under the tag "BiManager"
 * where the SDK would upload it.
 */
package com.bi.demo;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

public class BiManager {

    private static final String TAG = "BiManager";
    private static final BiManager instance = new BiManager();

    private final HashMap<String, Object> settings = new HashMap<>();
    private final HashMap<String, String> fields = new HashMap<>();

    public static BiManager getInstance() {
        return instance;
    }

    public void initBi(Context context, HashMap<String, Object> initBiMap) {
        settings.putAll(initBiMap);
    }

    public void updateGameBiInfo(Context context, HashMap<String, String> biMap) {
        fields.putAll(biMap);
    }

    public void sendBiEvent(Context context, String biEventName, HashMap<String, String> biEventMap) {
        HashMap<String, Object> record = new HashMap<>(settings);
        record.putAll(fields);
        record.putAll(biEventMap);
        record.put("event", biEventName);
        Log.i(TAG, new JSONObject(record).toString());
    }

    public void onResumeBi(Context context) {
        Log.i(TAG, "resume");
    }

    public void onPauseBi(Context context) {
        Log.i(TAG, "pause");
    }
}
