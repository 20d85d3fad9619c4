/*
 * Publish channel for the Quick build that derives its channel name from the package name and maps
 * game tracking names to Adjust events. getPublishChannel builds a name with the "quick_" prefix,
 * which getPublishChannelForBI returns unchanged. sendAdjustTrack looks up the Adjust event token
 * for a known track name, then attaches either the revenue and order id or all data entries as
 * callback parameters, and sends the event.
 */
package com.lorvorix.aok.publish;

import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.util.Map;

import org.hcg.IF.IF;
import org.hcg.stac.empire.publish.AbstractPublishImpl;

public class PublishImpl extends AbstractPublishImpl {

    private static final String TAG = "AOK_Quick";

    @Override
    public void initlize() {
        super.initlize();
    }

    @Override
    public String getPublishChannel() {
        String packageName = IF.getInstance().getPackageName();
        Log.d(TAG, "packageName = " + packageName);
        // The regex "\\." splits on literal dots; an unescaped "." would match every character.
        String[] split = packageName.split("\\.");
        // For example, "com.lorvorix.aok.kings" gives "quick_kings". "a.tencent.c.d" gives
        // "quick_tencent", and "a.b.c.d.baidu" gives "quick_baidu". A "tencent" second segment
        // takes priority over "baidu".
        String fifthSegment = split.length >= 5 ? split[4] : "";
        // By default the channel is the fourth segment, and the two checks below may replace it.
        String channel = split[3];
        String secondSegment = split[1];
        if (secondSegment.equals("tencent")) {
            channel = secondSegment;
        } else if (fifthSegment.equals("baidu")) {
            channel = fifthSegment;
        }
        String pfName = "quick_" + channel;
        Log.d(TAG, "pfName = " + pfName);
        return pfName;
    }

    @Override
    public String getPublishChannelForBI() {
        return getPublishChannel();
    }

    @Override
    public void queryHistoryPurchase() {
        IF.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    @Override
    public void onConsumeCallback(String orderId, int responseCode) {

    }

    @Override

    public void sendAdjustTrack(String track, Map<String, String> dataMap){
        String adjustEvent;
        // Only these eight track names are sent; any other name returns without contacting Adjust.
        switch (track) {
            case "login_complete" : {
                adjustEvent = "4iu91w"; break;
            }
            case "registration_complete" : {
                adjustEvent = "7sfalu"; break;
            }
            case "tutorial_complete" : {
                adjustEvent = "vdy0q8"; break;
            }
            case "tutorial_skip" : {
                adjustEvent = "ylgywx"; break;
            }
            case "login_cannot" : {
                adjustEvent = "8dw5to"; break;
            }
            case "open_form_push" : {
                adjustEvent = "iz5vmw"; break;
            }
            case "achieved_level" : {
                adjustEvent = "bbcpqq"; break;
            }
            case "revenue" : {
                adjustEvent = "snep07"; break;
            }
            default : return;
        }
        AdjustEvent event = new AdjustEvent(adjustEvent);
        if (dataMap != null) {
            // For revenue, cost is parsed as a decimal USD amount and itemid becomes the order id,
            // and no other entries are sent; for example cost "4.99" with itemid "A1" gives 4.99
            // USD with order id A1.
            if (track.equals("revenue")) {
                String revenueStr = dataMap.get("cost");
                String orderId = dataMap.get("itemid");
                event.setRevenue(Double.parseDouble(revenueStr), "USD");
                event.setOrderId(orderId);
            } else {
                // Other tracks forward every map entry as an Adjust callback parameter; a null map
                // sends the event with no parameters.
                for (String key : dataMap.keySet()) {
                    event.addCallbackParameter(key, dataMap.get(key));
                }
            }
        }
        Adjust.trackEvent(event);
    }
}
