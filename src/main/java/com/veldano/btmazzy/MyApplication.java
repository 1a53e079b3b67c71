/*
 * Declares only the contract the fragments call on their host: raw command bytes with a resend
 * flag go out through SendMessageValue, and a finished game's win flag and score go out through
 * ShowGameResult.
 */
package com.veldano.btmazzy;

import android.app.Application;

/**
 * The app's Application class. Its CallBackValue is how the fragments reach the hosting activity.
 */

public class MyApplication extends Application {

    /**
     * Implemented by ModeSelectActivity. Every fragment sends its commands and game results
     * through it.
     */
    public interface CallBackValue {
        void SendMessageValue(byte[] data, boolean needResend);

        void ShowGameResult(boolean isWin, int scores);
    }
}
