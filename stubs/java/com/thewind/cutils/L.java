// Stand-in for the com.thewind.cutils logging helper, which no registry serves: only L.i, logging through android.util.Log.
package com.thewind.cutils;

import android.util.Log;

public class L {
    private static final String TAG = "L";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
