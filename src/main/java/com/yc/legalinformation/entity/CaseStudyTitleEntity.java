/*
 * Serializable title entry holding id, name, content and an isVip flag.
 */
package com.yc.legalinformation.entity;

import java.io.Serializable;

public class CaseStudyTitleEntity implements Serializable {
    public String id, name, content;
    public boolean isVip;
}
