/*
 * One membership plan, each field copied as text from vip/list.
 */
package com.yc.basis.entity;

public class VipEntity {
    public String id, name, zfbMoney, wxMoney;
}
