/*
 * Filled from the pay/type reply; an absent key leaves its flag false.
 */
package com.yc.basis.entity;

/**
 * 可用的支付渠道
 */
public class PayTypeEntity {
    public boolean isWxPay, isZfbPay;
}
