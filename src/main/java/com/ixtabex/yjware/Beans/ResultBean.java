/*
 * Parsed upload reply: code and msg strings plus a list of file entries, each a file name and a
 * picture URL.
 */
package com.ixtabex.yjware.Beans;

import java.util.List;

/**
 * Reply of ossController/ossUpload: code, msg and the uploaded file.
 */
public class ResultBean {

    private String code;
    private String msg;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Static nested, so an entry needs no ResultBean instance and a mapper can create it alone.
     */
    public static class Data {

        private String fileName;
        private String picUrl;

        public String getFileName() {
            return fileName;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
