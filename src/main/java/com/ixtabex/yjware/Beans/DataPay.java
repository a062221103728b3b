package com.ixtabex.yjware.Beans;

/**
 * Reply of a pay, recharge or withdraw request: status, the pay page URL in extend, or the failed-tries count in data.
 */
public class DataPay {

    private boolean status;
    private String extend;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getExtend() {
        return extend;
    }

    public String getData() {
        return data;
    }
}
