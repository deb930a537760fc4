package com.lanratra.musicservice.exchange.bean;

/**
 * Has no fields: the crowdfunding order's response is parsed but none of its data is read.
 */
public class OrderCrowdFundingBean {
}
