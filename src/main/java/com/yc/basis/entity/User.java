package com.yc.basis.entity;

/**
 * time is the membership expiry in milliseconds, timeText the same date as shown.
 */
public class User {
    public String name, photo, vipId, timeText;
    public long time;
    public boolean isVip;
}
