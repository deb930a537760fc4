package com.lanratra.musicservice.base.socket;

/**
 * One message of the quotation socket, {"symbolId": ..., "price": ..., "index": ...}: the item's
 * latest price and its change in percent. Parsed with JsonUtils; a field missing from the message
 * stays null (symbolId) or 0.
 */
public class QuotationBean {

    private Long symbolId;
    private double price;
    private double index;

    public Long getSymbolId() {
        return symbolId;
    }

    public void setSymbolId(Long symbolId) {
        this.symbolId = symbolId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getIndex() {
        return index;
    }

    public void setIndex(double index) {
        this.index = index;
    }
}
