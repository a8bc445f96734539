/*
 * Writes a message to Android's debug log under the tag "Debug".
 */
package com.garrino.game.web.util;

import android.util.Log;

public class Debug {
    public static void print(String msg) {
        Log.d("Debug", msg);
    }
}
