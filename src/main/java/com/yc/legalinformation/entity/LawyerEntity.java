/*
 * Plain holder of photo, name, desc and wx strings.
 */
package com.yc.legalinformation.entity;

public class LawyerEntity{
    public String photo,name,desc,wx;
}
