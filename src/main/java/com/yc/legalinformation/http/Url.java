/*
 * Endpoint URLs, each built once at class load by appending a path to ip2.
 */
package com.yc.legalinformation.http;

public class Url {

    /**
     * 正式ip前缀地址；系统属性 legal.ip 可指向别处
     */
    protected static final String ip2 = System.getProperty("legal.ip", "https://api.sample-host.example/api/v1/");

    /**
     * 意见反馈
     */
    public static final String htFeedback = ip2 + "htFeedback";
    /**
     * 获取合同
     */
    public static final String htGetList = ip2 + "ht-get-list";
    /**
     * 获取合同
     */
    public static final String contractList = ip2 + "contract-list";

}
