/*
 * Serializable row of the history table, filled and saved by DBHelper.
 */
package com.yc.legalinformation.entity;

import java.io.Serializable;

public class ContractEntity implements Serializable {
    public int id, size, isCollect;
    public String type, name, path;
}
