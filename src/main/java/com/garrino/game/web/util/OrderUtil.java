/*
 * Makes 32-hex-digit request ids from random UUIDs with the dashes removed.
 */
package com.garrino.game.web.util;

import java.util.UUID;

public class OrderUtil {
    public static String getRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
