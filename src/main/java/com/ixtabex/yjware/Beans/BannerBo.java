/*
 * Holds a banner's picture and link text; showPic has a setter, while href can only be filled by
 * reflection.
 */
package com.ixtabex.yjware.Beans;

/**
 * A home page banner.
 */
public class BannerBo {

    private String showPic;
    private String href;

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public String getHref() {
        return href;
    }
}
