/*
 * Reports whether today comes before the build-configured BuildConfig.time; isHuaWei returns
 * exactly that result.
 */
package com.yc.legalinformation.utils;

import com.yc.basis.utils.DataUtils;
import com.yc.legalinformation.BuildConfig;

public class BuildConfigUtils {

    public static boolean isHuaWei(){
        if (isTime()){
            return true;
        }
        return false;
    }


    public static boolean isTime(){//当前日期早于配置日期时返回true
        // Formatting as yyyyMMdd makes integer order match calendar order.
        int timeInt =  DataUtils.StrToInt(DataUtils.timeToData(System.currentTimeMillis(), "yyyyMMdd"));
        return timeInt < BuildConfig.time;
    }
}
