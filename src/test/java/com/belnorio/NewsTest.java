/*
 * Robolectric tests of the News tab: the names on its tab strip, the four list fragments, opening
 * and sharing an article, paging, refreshing, and a failed load. shown clicks the News tab, taps a
 * tab on the strip, runs pending main-thread work and finds the list fragment among NewsFragment's
 * child fragments. open does the same and then waits until that list has rows. The tests read
 * titles straight from the adapter items.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorio.base.BaseListFragment;
import com.belnorio.bean.NewsBulltetinBean;
import com.belnorio.bean.NewsSuperBean;
import com.belnorio.fragment.NewsBulletinFragment;
import com.belnorio.fragment.NewsFragment;
import com.belnorio.fragment.NewsOrganizedFragment;
import com.belnorio.fragment.NewsSkillFragment;
import com.belnorio.fragment.NewsSuperFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The News tab, its four lists and an article. */
public class NewsTest extends AppTest {

    /** Opens the News tab at the given tab of its strip and waits for that list. */
    static BaseListFragment open(MainActivity main, int tab, Class<? extends BaseListFragment> type) throws Exception {
        // A fragment can be found before its data has arrived, so without this wait callers would
        // see empty lists.
        BaseListFragment list = shown(main, tab, type);
        waitFor("the list", () -> list.getListView().getChildCount() > 0);
        return list;
    }

    /** Opens the News tab at the given tab of its strip: that tab's list, loaded or not. */
    static BaseListFragment shown(MainActivity main, int tab, Class<? extends BaseListFragment> type) {
        click(main, R.id.tab_second);
        // The strip's first child holds the tab views in order: 0 达人故事, 1 组织, 2 快报, 3 技能get, as
        // the first test checks.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.news_pagerslidingtab)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        // Idling runs the pending pager and fragment transactions, so the fragment manager lists
        // the tapped tab's fragment before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // The search has two levels: the activity's own fragments, then the children of
        // NewsFragment. getClass == type matches the exact class only, so a subclass of the type
        // is not returned.
        for (Fragment news : main.getSupportFragmentManager().getFragments()) {
            if (news instanceof NewsFragment) {
                for (Fragment f : news.getChildFragmentManager().getFragments()) {
                    if (f.getClass() == type) {
                        return (BaseListFragment) f;
                    }
                }
            }
        }
        throw new AssertionError("no " + type);
    }

    static String title(ListView list, int position) {
        // The item is cast to the bulletin bean, and callers pass it the bulletin and skill lists;
        // the organized list's items are read as NewsSuperBean instead.
        return ((NewsBulltetinBean.DataBean.DataListBean) list.getItemAtPosition(position)).getTitle();
    }

    @Test
    public void theNewsTabsListArticlesThatOpenWithTheirShare() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView stories = open(main, 0, NewsSuperFragment.class).getListView();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.news_pagerslidingtab)).getChildAt(0);
        String[] names = {"达人故事", "组织", "快报", "技能get"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // The story list holds a view with exactly two dot children, followed here by an item
        // count of 6.
        assertEquals(2, ((ViewGroup) stories.findViewById(R.id.dots_ll)).getChildCount());
        assertEquals(6, stories.getCount());
        // Tapping the item at position 1 must open WebViewShowActivity with that article's title
        // in the title bar and the article's page address loaded in its web view.
        stories.performItemClick(stories.getChildAt(1), 1, 1);
        WebViewShowActivity web = next(main, WebViewShowActivity.class);
        assertEquals("从上班族到户外领队：老周的十年", ((TextView) web.findViewById(R.id.title_bar_title)).getText().toString());
        assertEquals("http://api.example/page/news?id=1", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        click(web, R.id.title_bar_right_tv);
        // The share action shows an AlertDialog whose message starts with the title and contains
        // the page address.
        String shared = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(shared, shared.startsWith("从上班族到户外领队：老周的十年") && shared.contains("http://api.example/page/news?id=1"));

        ListView organized = open(main, 1, NewsOrganizedFragment.class).getListView();
        assertEquals("深圳跑团：每周三的约定", ((NewsSuperBean.DataBean.DataListBean) organized.getItemAtPosition(1)).getTitle());
        assertEquals("新手徒步装备清单", title(open(main, 3, NewsSkillFragment.class).getListView(), 0));
        // a jump without scrolling settles at once: the pager lets the first tab go, then shows it again
        ViewPager pager = (ViewPager) main.findViewById(R.id.news_viewpager);
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(3, false);
        // After the pager releases and recreates the first tab, the list it shows again holds all
        // 6 items.
        assertEquals(6, open(main, 0, NewsSuperFragment.class).getListView().getCount());
    }

    @Test
    public void theBulletinLoadsItsNextPageAndRefreshesToPageOne() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        BaseListFragment bulletin = open(main, 2, NewsBulletinFragment.class);
        final ListView list = bulletin.getListView();
        // The first page holds 5 rows; selecting the last one, index 4, must load page 2, which
        // adds one row for 6 in all.
        assertEquals(5, list.getCount());
        assertEquals("香山红叶徒步报名开启", title(list, 0));
        list.setSelection(4);
        waitFor("page 2", () -> list.getCount() > 5);
        assertEquals(6, list.getCount());
        assertEquals("春节期间客服安排", title(list, 5));

        // A pull shows the spinner, then the layout calls onRefresh.
        bulletin.refreshLayout.setRefreshing(true);
        // The refresh must replace the rows rather than add to them, so the count goes back from 6
        // to 5 with the first page's top title.
        bulletin.onRefresh();
        waitFor("page 1 again", () -> list.getCount() == 5);
        assertEquals("香山红叶徒步报名开启", title(list, 0));
    }

    @Test
    public void aLostBulletinIsToldAndAPullLoadsIt() throws Exception {
        // The bulletin request fails from the start. shown is used rather than open because open
        // would wait for rows that never come.
        failRequests("/v1/information?type=3");
        MainActivity main = start(MainActivity.class, new Intent());
        toldThenLoadedByAPull(shown(main, 2, NewsBulletinFragment.class));
    }
}
