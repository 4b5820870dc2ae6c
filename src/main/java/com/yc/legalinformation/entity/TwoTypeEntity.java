/*
 * Pairs an int photo value with a name, both set in the constructor.
 */
package com.yc.legalinformation.entity;

public class TwoTypeEntity{
    public int photo;
    public String name;

    public TwoTypeEntity(int photo, String name) {
        this.photo = photo;
        this.name = name;
    }
}
