package com.ixtabex.yjware.interfaces;

/**
 * 用户返回按钮点击
 */

public interface FragmentBackHandler {
    /**
     * 处理回退事件
     *
     * @return
     */
    boolean onBackPressed();
}
