package com.lanratra.musicservice.exchange.bean;

/**
 * Server response envelope for a sell quote: y is the quantity sold, x the money got and
 * minAmount the least money accepted. Same fields as the buy quote.
 */
public class OrderExchangePresellBean extends OrderExchangePrebuyBean {
}
