/*
 * Channel base whose initlize() does nothing, leaving the other IPublishChannel methods to
 * subclasses.
 */
package org.hcg.stac.empire.publish;

public abstract class AbstractPublishImpl implements IPublishChannel {

    @Override
    public void initlize() {
    }
}
