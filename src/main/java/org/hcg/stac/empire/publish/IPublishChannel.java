/*
 * Publish-channel contract covering store and BI channel names, purchase history, consume
 * callbacks and Adjust tracking; CommonActivity calls initlize() once per onCreate.
 */
package org.hcg.stac.empire.publish;

import java.util.Map;

public interface IPublishChannel {

    void initlize();

    String getPublishChannel();

    String getPublishChannelForBI();

    void queryHistoryPurchase();

    void onConsumeCallback(String orderId, int responseCode);

    void sendAdjustTrack(String track, Map<String, String> dataMap);
}
