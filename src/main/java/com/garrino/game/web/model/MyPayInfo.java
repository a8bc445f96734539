/*
 * Describes one product to buy, with fixed id, name, description and price, where the price is
 * text such as "30". MyPayTest shows that callbackobj and callbackfun, which stay writable, come
 * back in the PayResult of that purchase.
 */
package com.garrino.game.web.model;

public class MyPayInfo {
    private final String id;
    private final String name;
    private final String desc;
    private final String price;
    public String callbackobj;
    public String callbackfun;

    public MyPayInfo(String id, String name, String desc, String price) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.price = price;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDesc() { return desc; }
    public String getPrice() { return price; }
}
