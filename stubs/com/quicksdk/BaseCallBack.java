/* Stand-in for the Quick channel SDK's callback (the SDK is a sign-in and payment aggregator, not served). */
package com.quicksdk;

public interface BaseCallBack {

    void onSuccess(Object... args);

    void onFailed(Object... args);
}
