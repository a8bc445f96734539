/*
 * The outcome of one purchase handed to the game, where result equals OK (0) when paid.
 */
package com.garrino.game.web.model;

public class PayResult {
    public static final int OK = 0;

    public String id;
    public int result;
    public String callbackobj;
    public String callbackfun;
}
