/*
 * Photo and name, with a list of CaseStudyTitleEntity entries that starts empty.
 */
package com.yc.legalinformation.entity;

import java.util.ArrayList;
import java.util.List;

public class CaseStudyEntity {
    public String photo, name;
    public List<CaseStudyTitleEntity> titleEntities = new ArrayList<>();
}
