/*
 * Checks that the publish channel follows the package name, and how Adjust track names map to
 * Adjust events, capturing the events from a Mockito static mock of Adjust.
 */
package com.lorvorix.aok.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.lorvorix.aok.kings.AOK_Quick;
import com.lorvorix.aok.kings.AOK_QuickTest.Renamed;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.hcg.stac.empire.publish.IPublishChannel;
import org.hcg.util.GameContext;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishImplTest {

    /**
     * Created per test instance and closed after each test: one thread can hold only one open
     * static mock of a class, so a leftover mock would make the next mockStatic fail.
     */
    private final MockedStatic<Adjust> adjust = mockStatic(Adjust.class);

    @After
    public void closeAdjust() {
        adjust.close();
    }

    private static String channelOf(String packageName) {
        Renamed.packageName = packageName;
        // create() is enough, since CommonActivity.onCreate installs the publisher in GameContext.
        Robolectric.buildActivity(Renamed.class).create();
        IPublishChannel publisher = GameContext.getGamePublisher();
        // The store and BI channel names are expected to match.
        assertEquals(publisher.getPublishChannel(), publisher.getPublishChannelForBI());
        return publisher.getPublishChannel();
    }

    /**
     * Reads a declared field of the event by reflection, whatever its access.
     */
    private static Object field(AdjustEvent event, String name) throws Exception {
        Field field = AdjustEvent.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(event);
    }

    @Test
    public void channelComesFromThePackageName() {
        assertEquals("quick_kings", channelOf("com.lorvorix.aok.kings"));
        // The tencent package wins over the .baidu suffix.
        assertEquals("quick_tencent", channelOf("com.tencent.aok.kings.baidu"));
        assertEquals("quick_baidu", channelOf("com.lorvorix.aok.kings.baidu"));
    }

    @Test
    public void adjustTracksSendTheirTokenWithTheirData() throws Exception {
        Robolectric.buildActivity(AOK_Quick.class).setup();
        IPublishChannel publisher = GameContext.getGamePublisher();
        publisher.sendAdjustTrack("login_complete", Map.of("uid", "7"));
        publisher.sendAdjustTrack("revenue", Map.of("cost", "4.99", "itemid", "item-1", "uid", "7"));
        publisher.sendAdjustTrack("tutorial_skip", null);
        // Only three events are captured for four tracks: an unknown track name sends nothing.
        publisher.sendAdjustTrack("unknown", Map.of("uid", "7"));
        ArgumentCaptor<AdjustEvent> sent = ArgumentCaptor.forClass(AdjustEvent.class);
        adjust.verify(() -> Adjust.trackEvent(sent.capture()), times(3));
        List<AdjustEvent> events = sent.getAllValues();

        assertEquals("4iu91w", field(events.get(0), "eventToken"));
        // login_complete's data become callback parameters, and the event carries no revenue.
        assertEquals(Map.of("uid", "7"), field(events.get(0), "callbackParameters"));
        assertNull(field(events.get(0), "revenue"));

        assertEquals("snep07", field(events.get(1), "eventToken"));
        // revenue parses cost into the amount in USD and uses itemid as the order ID. It passes no
        // callback parameters, so its uid is not sent.
        assertEquals(4.99, field(events.get(1), "revenue"));
        assertEquals("USD", field(events.get(1), "currency"));
        assertEquals("item-1", field(events.get(1), "orderId"));
        assertNull(field(events.get(1), "callbackParameters"));

        assertEquals("ylgywx", field(events.get(2), "eventToken"));
        // A null map gives an event with no callback parameters.
        assertNull(field(events.get(2), "callbackParameters"));
    }
}
