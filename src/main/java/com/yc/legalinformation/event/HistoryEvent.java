/*
 * Event carrying a flag string; upDateHistory is one value for that flag.
 */
package com.yc.legalinformation.event;

public class HistoryEvent {
    /**
     * 刷新历史记录
     */
    public static String upDateHistory = "刷新数据";
    public String flag;

    public HistoryEvent(String flag) {
        this.flag = flag;
    }
}
