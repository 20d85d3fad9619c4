/*
 * Abstract game activity whose onCreate installs the subclass's publish channel in GameContext,
 * initializes it, then calls initSdk; the hooks here do nothing until a subclass overrides them.
 */
package org.hcg.stac.empire.common.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

import org.hcg.IF.IF;
import org.hcg.stac.empire.publish.IPublishChannel;
import org.hcg.util.GameContext;

public abstract class CommonActivity extends IF {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The publisher must be stored before initlize() runs, since that call goes through
        // GameContext; super.onCreate runs first so IF.getInstance() is already valid for both.
        GameContext.setGamePublisher(getPublishImpl());
        GameContext.getGamePublisher().initlize();
        initSdk(this);
    }

    public abstract IPublishChannel getPublishImpl();

    // The game calls these; the publishing activity adds its SDKs' work in its overrides.
    public void updateGameBiInfo(HashMap<String, String> bi_map) {
    }

    public void sendBiEvent(String biEventName, HashMap<String, String> biEventMap) {
    }

    public void initSdk(Activity activity) {
    }

    public void quickVerifyRealName() {
    }
}
