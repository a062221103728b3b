/*
 * Read-only notice row: id, type, title, summary, optUser and creation time, all strings with
 * getters only, so nothing in code can change a notice once filled.
 */
package com.ixtabex.yjware.Beans;

/**
 * A notice in the notice list.
 */
public class NoticesBean {

    private String id;
    private String type;
    private String title;
    private String summary;
    private String optUser;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getOptUser() {
        return optUser;
    }

    public String getCreateTime() {
        return createTime;
    }
}
