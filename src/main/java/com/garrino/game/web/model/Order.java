/*
 * A mutable bean that the game's onProductPurchased(Order) receives just before the matching
 * PayResult. In MyPayTest a paid order has an orderId equal to its requestId, the logged-in user's
 * id, market "mi" and the bought Product.
 */
package com.garrino.game.web.model;

public class Order {
    private String orderId;
    private String requestId;
    private String userId;
    /**
     * Holds the pay code as text, and MyPayTest expects "0" on a paid order.
     */
    private String errmsg;
    private String market;
    private Product product;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public String getMarket() { return market; }
    public void setMarket(String market) { this.market = market; }
    public Product getProduct() { return product; }
    public void setProduct(Product product) { this.product = product; }
}
