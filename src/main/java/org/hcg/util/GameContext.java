/*
 * Static holder of the active publish channel: null until CommonActivity.onCreate sets it, and
 * each set replaces the previous one.
 */
package org.hcg.util;

import org.hcg.stac.empire.publish.IPublishChannel;

public class GameContext {

    private static IPublishChannel gamePublisher;

    public static IPublishChannel getGamePublisher() {
        return gamePublisher;
    }

    public static void setGamePublisher(IPublishChannel publisher) {
        gamePublisher = publisher;
    }
}
