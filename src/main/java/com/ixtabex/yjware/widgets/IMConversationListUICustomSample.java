/*
 * Customizes the IM kit's conversation list by overriding two hooks. The title bar is always
 * hidden and pull-to-refresh is always off, whatever fragment is passed. The pointcut goes
 * straight to the base class.
 */
package com.ixtabex.yjware.widgets;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;

/**
 * 开发者可以重写IMConversationListUI中的部分方法，来定制自己的页面效果。可以通过{@link Pointcut#addPointcut (Object)}把定制过的类添加进去。
 *
 */

public class IMConversationListUICustomSample extends IMConversationListUI {

    public IMConversationListUICustomSample(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 是否隐藏标题栏，return true表示隐藏标题，由开发者自己添加标题；return false表示显示标题，标题文本在IMkit中进行设置。
     *
     * @return
     */
    @Override
    public boolean needHideTitleView(Fragment fragment){
        return true;
    }

    /**
     * 设置会话列表是否支持滑动刷新
     *
     * @return true表示支持下拉刷新，false表示不支持下拉刷新
     */
    @Override
    public boolean getPullToRefreshEnabled(){
        return false;
    }


}
