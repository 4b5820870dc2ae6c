/*
 * WeChat order fields, copied as text from the pay/order reply.
 */
package com.yc.basis.entity;

public class WeChatPayEntity {
    public String partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
