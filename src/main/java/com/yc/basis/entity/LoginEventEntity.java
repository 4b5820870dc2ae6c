package com.yc.basis.entity;

/**
 * flag "1": login succeeded, "0": it failed.
 */
public class LoginEventEntity {
    public String flag;

    public LoginEventEntity(String flag) {
        this.flag = flag;
    }
}
