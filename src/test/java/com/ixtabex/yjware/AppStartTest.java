/*
 * Checks the first launch: the guide pager has three pages, and after moving to the last page a
 * click on its clickable page opens the main screen, whose texts are printed. Tabs 1, 3 and 0 then
 * each show their own screen. While logged out, tab 2 starts the login screen and tab 0 stays
 * shown. A second launch skips the guide and goes straight to the main screen.
 */
package com.ixtabex.yjware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixtabex.yjware.activitys.GuideActivity;
import com.ixtabex.yjware.activitys.LoginActivity;
import com.ixtabex.yjware.activitys.Main2Activity;

import org.junit.Test;

/** The start: run alone (README) it prints what the screens show. */
public class AppStartTest extends AppTest {

    @Test
    public void startsThroughTheGuideToFourTabs() throws Exception {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        ViewPager vp = guide.findViewById(R.id.vp);
        assertEquals(3, vp.getAdapter().getCount());
        vp.setCurrentItem(2);
        View last = null;
        for (int i = 0; i < vp.getChildCount(); i++) {
            // Picks the last page child that has a click listener; the loop covers only the pages
            // the pager currently holds.
            if (vp.getChildAt(i).hasOnClickListeners()) last = vp.getChildAt(i);
        }
        last.performClick();
        FragmentActivity main = next(guide);
        assertTrue(main instanceof Main2Activity);
        System.out.println("Main2Activity shows: " + texts(main));

        // screens[t] is a view id expected on tab t; tab 2 holds 0 because its screen is never
        // shown.
        int[] screens = {R.id.ll_chat, R.id.rl_seal, 0, R.id.iv_header};
        for (int tab : new int[]{1, 3, 0}) {
            clickTab(main, tab);
            assertTrue(shownTab(main).findViewById(screens[tab]) != null);
        }
        // 发布货源 asks for login while logged out and stays on the tab it was on
        clickTab(main, 2);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shownTab(main).findViewById(R.id.ll_chat) != null);

        // a second start skips the guide
        Activity again = launch();
        // On the second launch the launcher activity finishes at once and starts Main2Activity
        // instead of the guide.
        assertTrue(again.isFinishing());
        assertEquals(Main2Activity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
