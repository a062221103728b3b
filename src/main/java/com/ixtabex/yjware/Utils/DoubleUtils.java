/*
 * Rounds and formats double values to two decimal places, and maps null to a default value.
 */
package com.ixtabex.yjware.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DoubleUtils {
    /**
     * 获取两位小数
     * @param a
     * @return
     */
    public static double getTwoDecimal(double a){
        // valueOf goes through Double.toString, so 2.675 is seen as exactly 2.675 and rounds
        // half-up to 2.68.
        BigDecimal b = BigDecimal.valueOf(a);
        return b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 格式化 浮点型数字
     *
     * @return
     */
    public static String formatFloatNumber(Double value) {
        String result = "";
        if (value != null) {
            if(value==0) {
                result = "0.00";
            }else {
                // Leading #s put no zero before the point, so 0.5 formats as ".50", and rounding
                // is DecimalFormat's default half-even.
                DecimalFormat df = new DecimalFormat("########.00");
                result = df.format(value.doubleValue());
            }
        }
        return result;
    }
    /**
     * 格式化 浮点型数字
     *
     * @return
     */
    public static Double formatFloatNumber2(Double value) {
        // Returns the value unchanged, or 0 when it is null.
        Double result = 0d;
        if (value != null) {
            if(value==0) {
                result = 0d;
            }else {
                result = value.doubleValue();
            }
        }
        return result;
    }
}
