package com.ixtabex.yjware.Beans;

import java.util.List;

/**
 * The decrypted reply of every request: {"code":"1200","msg":"…","data":[…]}; code "1200" is success.
 */
public class ResultBo<T> {

    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
