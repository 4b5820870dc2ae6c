/*
 * Formats a byte count as a readable size, using 1024-based units.
 */
package com.yc.legalinformation.utils;

import com.yc.basis.utils.DataUtils;

public class SizeUtils {
    private static double b_size = 1024;
    private static double kb_size = 1024 * b_size;
    public static double m_size = 1024 * kb_size;

    /**
     * For example, 1536 is at least 1024 but below 1048576, so it becomes roundDouble(1.5)+"KB".
     * Zero and negative sizes give "0B".
     */
    public static String getSiezGB(double size){
        if (size <= 0){
            return "0B";
        }else if (size < b_size){
            // Small sizes keep the raw double, so 512 prints as "512.0B".
            return size+"B";
        }else if (size < kb_size){
            return DataUtils.roundDouble(size/b_size)+"KB";
        }else if (size < m_size) {
            return DataUtils.roundDouble(size/kb_size)+"M";
        }else {
            return DataUtils.roundDouble(size/m_size)+"G";
        }
    }
}
