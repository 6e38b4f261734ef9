/*
 * Robolectric checks of the search screen and the result screen, driven through their views and
 * the EventBus against a local server used as the HTTP proxy. Static helpers build screens from
 * intent extras, advance the main looper, wait for background replies and read the extras of the
 * activity a tap started. Each test follows one flow: hints, history, scopes, tabs, result lists
 * or error toasts.
 */
package com.norsalia.users.activitys.ov;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.*;
import static org.robolectric.shadows.ShadowView.innerText;

import android.content.Intent;
import android.os.Looper;
import android.view.*;
import com.norsalia.users.R;
import com.norsalia.users.beans.SetTabBean;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import readserver.ReadServer;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
    /**
     * Shared across tests so the server starts once; 0 means it has not started yet.
     */
    static int port;

    @Before
    public void startServer() throws Exception {
        if (port == 0) port = ReadServer.start(0).getAddress().getPort();
        // Reapplied before each test, since hintErrorsToast points the proxy elsewhere.
        proxy(port);
    }

    static void proxy(int p) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + p);
    }

    /**
     * Runs main-looper work that falls due within the next ms milliseconds of simulated time.
     */
    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void await(BooleanSupplier done) throws Exception {
        // At most 300 rounds with 10 ms of real sleep, about 3 s in all, each running due
        // main-thread work so that background replies get delivered.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++, Thread.sleep(10)) idle(0);
        assertTrue(done.getAsBoolean());
    }

    static HomeSearchAct2 search(String keywords, int type) {
        return Robolectric.buildActivity(HomeSearchAct2.class,
                new Intent().putExtra("keywords", keywords).putExtra("type", type)).setup().get();
    }

    /**
     * Consumes the most recently started intent, so each call checks a fresh start.
     */
    static String next(HomeSearchAct2 act, String key) {
        return shadowOf(act).getNextStartedActivity().getExtras().get(key).toString();
    }

    static boolean fragmentShown(HomeSearchAct2 act) {
        return act.showHotSearchFragment.getView().isShown() && !act.keywordRv.isShown();
    }

    static HomeSearchResultAct1 results(String shopType, int type, int tab) {
        HomeSearchResultAct1 act = Robolectric.buildActivity(HomeSearchResultAct1.class, new Intent()
                .putExtra("keyWords", "面").putExtra("shopType", shopType).putExtra("type", type)).setup().get();
        // Gives delayed main-thread work 300 ms before the tab check.
        idle(300);
        assertTab(act, tab);
        return act;
    }

    static void assertTab(HomeSearchResultAct1 act, int tab) {
        assertEquals(tab, act.orderPager.getCurrentItem());
        assertEquals(tab, act.orderTab.getCurrentTab());
    }

    static ViewGroup list(HomeSearchResultAct1 act) {
        // Only the current page is visible, so the first shown child holds the current tab's list.
        for (int i = 0; ; i++) {
            if (act.orderPager.getChildAt(i).isShown()) return act.orderPager.getChildAt(i).findViewById(R.id.result_rv);
        }
    }

    @Test
    public void defaultHintIsNotSearchedButPassedHintIs() {
        HomeSearchAct2 act = search(null, 0);
        assertEquals("搜索宝贝、店铺", act.searchEt.getHint());
        assertTrue(fragmentShown(act));
        act.searchTv.performClick();
        act.searchEt.onEditorAction(3); // IME_ACTION_SEARCH
        // The button and the keyboard action each refuse the empty search with a toast.
        assertEquals(2, shownToastCount());
        assertEquals(act.getString(R.string.input_search_key), getTextOfLatestToast());
        act = search("面", 0);
        assertEquals("面", act.searchEt.getHint());
        // With a passed hint, an empty field searches the hint itself.
        act.searchEt.onEditorAction(3);
        assertEquals("面", next(act, "keyWords"));
    }

    @Test
    public void typingListsHintsRowTapSearchesAndClearButtonEmpties() throws Exception {
        HomeSearchAct2 act = search(null, 0);
        act.searchEt.setText("面");
        await(() -> act.keywordRv.getChildCount() == 6);
        assertFalse(fragmentShown(act));
        // Row 1 is 兰州牛肉面: the tap fills the field and starts the result screen with it.
        act.keywordRv.getChildAt(1).performClick();
        assertEquals("兰州牛肉面", act.searchEt.getText().toString());
        assertEquals("兰州牛肉面", next(act, "keyWords"));
        act.searchEt.setText("无此物");
        // With no hints, one row offers to search the typed text.
        await(() -> innerText(act.keywordRv).equals("搜索“无此物”"));
        act.keywordRv.getChildAt(0).performClick();
        assertEquals("无此物", next(act, "keyWords"));
        // Released 2 px inside the right edge, on the clear icon's area.
        act.searchEt.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, act.searchEt.getWidth() - 2, 5, 0));
        assertEquals("", act.searchEt.getText().toString());
        await(() -> fragmentShown(act));
        // A screen destroyed before its hint reply arrives must keep the list hidden.
        ActivityController<HomeSearchAct2> closed = Robolectric.buildActivity(HomeSearchAct2.class).setup();
        closed.get().searchEt.setText("面");
        closed.destroy();
        Thread.sleep(500);
        idle(0);
        assertEquals(View.INVISIBLE, closed.get().keywordRv.getVisibility());
    }

    @Test
    public void hintErrorsToast() throws Exception {
        HomeSearchAct2 act = search(null, 0);
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // A just-closed port refuses connections, which gives the network error.
        proxy(closed.getLocalPort());
        act.searchEt.setText("面");
        await(() -> act.getString(R.string.bad_network).equals(getTextOfLatestToast()));
        proxy(port);
        act.searchEt.setText(" ");
        await(() -> "搜索内容不能为空".equals(getTextOfLatestToast()));
    }

    @Test
    public void searchSavesHistoryOfLabelTypeAndHistoryTapSearches() {
        HomeSearchAct2 act = search(null, 2);
        // 面条 is searched twice, but history keeps one copy, newest first.
        for (String word : new String[]{"面条", "米饭", "面条"}) {
            act.searchEt.setText(word);
            act.searchTv.performClick();
        }
        assertEquals("2", next(act, "type"));
        // Type 0 reads another history file, so it stays empty.
        assertEquals("", innerText(search(null, 0).findViewById(R.id.history_ll)));
        act = search(null, 2);
        ViewGroup history = act.findViewById(R.id.history_ll);
        assertEquals("面条 米饭", innerText(history));
        history.getChildAt(1).performClick();
        assertEquals("米饭", next(act, "keyWords"));
    }

    @Test
    public void scopeChoiceOpensItsTabAndBackResetsIt() {
        HomeSearchAct2 act = search(null, 0);
        ((ViewGroup) act.findViewById(R.id.type_ll)).getChildAt(3).performClick();
        // The child tapped above, child 3, is COLLAGE, whose code 4 must reach the result screen
        // as shopType.
        act.searchEt.setText("面");
        act.searchTv.performClick();
        assertEquals("4", next(act, "shopType"));
        // The first back press only resets the scope to ALL, code 0; the second one finishes the
        // screen.
        act.onBackPressed();
        assertFalse(act.isFinishing());
        act.searchTv.performClick();
        assertEquals("0", next(act, "shopType"));
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void resultTabsFollowShopTypeAndEachOther() {
        // shopType codes map to tab ordinals: 3 to 5, 4 to 3, 5 to 4.
        HomeSearchResultAct1 act = results("3", 0, 5);
        assertEquals("面", act.searchEt.getText().toString());
        assertFalse(act.searchEt.isFocusable());
        assertEquals("全部 外卖 团购 拼团 砍价 商城", innerText(act.orderTab));
        results("4", 0, 3);
        results("5", 0, 4);
        // A nonzero type selects that tab even though shopType says 3.
        results("3", 1, 1);
        act.orderTab.getChildAt(1).performClick();
        assertTab(act, 1);
        act.orderPager.setCurrentItem(2);
        assertTab(act, 2);
        // A tab change sent over the EventBus moves both the strip and the pager.
        EventBus.getDefault().post(new SetTabBean(4));
        idle(300);
        assertTab(act, 4);
        for (int id : new int[]{R.id.search_tv, R.id.back_iv, R.id.search_et}) {
            act = results("0", 0, 0);
            act.findViewById(id).performClick();
            assertTrue(act.isFinishing());
        }
    }

    @Test
    public void resultListsOfEachTypeAndAllJumpsToRowTab() throws Exception {
        HomeSearchResultAct1 act = results("1", 0, 1);
        await(() -> innerText(list(act)).equals("老北京炸酱面 兰州牛肉面"));
        act.orderPager.setCurrentItem(0);
        await(() -> list(act).getChildCount() == 6);
        list(act).getChildAt(2).performClick(); // 面包店双人套餐, 团购
        idle(300);
        // The tapped GROUP hint from the ALL list moves both views to tab 2.
        assertTab(act, 2);
    }
}
