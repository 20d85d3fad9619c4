/*
 * Stand-in for the Quick channel SDK's extend functions (the SDK is a sign-in and payment aggregator, not
 * served). No function is supported until a test sets its answer.
 */
package com.quicksdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.function.Consumer;

public class Extend {

    private static final Extend instance = new Extend();

    private final HashMap<Integer, Consumer<BaseCallBack>> answers = new HashMap<>();

    public static Extend getInstance() {
        return instance;
    }

    public void setAnswer(int funcType, Consumer<BaseCallBack> answer) {
        answers.put(funcType, answer);
    }

    public boolean isFunctionSupported(int funcType) {
        return answers.containsKey(funcType);
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        answers.get(funcType).accept(callBack);
    }
}
