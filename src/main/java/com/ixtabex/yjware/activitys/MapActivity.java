/*
 * Points the inherited web-content screen at one fixed page by overriding getUrl.
 */
package com.ixtabex.yjware.activitys;

/**
 * 地图找船: 船舶位置地图页
 */
public class MapActivity extends WebviewContentActivity {

    @Override
    protected String getUrl() {
        return "https://map.example/#/shipMap?flag=app";
    }
}
