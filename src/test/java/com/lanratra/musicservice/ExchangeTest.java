package com.lanratra.musicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratra.musicservice.dao.LocalCacheManage;
import com.lanratra.musicservice.exchange.ExChangeActivity;
import com.lanratra.musicservice.main.MainActivity;
import com.lanratra.musicservice.mine.recharge.RechargeInfoActivity;
import com.lanratra.musicservice.network.HttpInterface;
import com.lanratra.musicservice.utils.music.MediaUtil;
import com.youth.banner.Banner;
import com.ywl5320.wlmedia.WlMedia;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The exchange screen (jobs E1-E8), entered from the home tab's selected list, against the stub
 * server. Trades "on another device" go to the server over plain HTTP, as a second client would.
 */
public class ExchangeTest extends AppTestBase {

    // Items of the home list on the stub server: 101/1001 夏夜晚风, 102/1002 山海之间,
    // 103/1003 城市微光, 104/1004 旧时光 (itemId/symbolId).
    private static final long ITEM_1 = 101, SYMBOL_1 = 1001;
    private static final long ITEM_2 = 102, SYMBOL_2 = 1002;
    private static final long SYMBOL_3 = 1003;
    private static final long ITEM_4 = 104, SYMBOL_4 = 1004;

    // ------------------------------------------------------------------ jobs

    @Test
    public void e1_detailFromTheHomeList() {
        Activity home = home().get();
        View row = homeRow(home, "夏夜晚风");
        String listPrice = text(row, R.id.tv_money_main_item);
        String listChange = text(row, R.id.tv_percentage_main_item);
        row.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ExChangeActivity.class.getName(), intent.getComponent().getClassName());
        ExChangeActivity screen = open(intent);

        assertEquals("夏夜晚风", text(screen, R.id.tv_song_name));
        assertEquals("林小雨", text(screen, R.id.tv_songer));
        assertTrue(text(screen, R.id.tv_play_num).matches("累计播放:\\d+"));
        assertEquals("03:05", text(screen, R.id.tv_total_time));
        assertEquals(3, ((Banner) screen.findViewById(R.id.iv_banner)).getRealCount());
        assertEquals(listPrice, text(screen.findViewById(R.id.rl_percentage), R.id.tv_money));
        double change = Double.parseDouble(listChange.replace("%", ""));
        assertEquals(change, Double.parseDouble(text(screen, R.id.tv_ratio).replace("%", "")), 0.01);
        // The audition price is offered in the audition pop-up.
        logIn("13800004101");
        click(screen, R.id.rl_audition);
        assertEquals("￥1.0", text(latestPopup(), R.id.tv_money_buy_music_pop));
    }

    @Test
    public void e2_holdingsAndBalance() throws Exception {
        String token = logIn("13800004102");
        StubServer.credit(token, 50);
        otherDevice("/order/buy", token, SYMBOL_2, "price", 10);
        double held = StubServer.holding(token, ITEM_2);
        ExChangeActivity screen = open(fromHome("山海之间"));
        View pop = exchangePopup(screen);
        assertEquals("余额40.000", text(pop, R.id.tv_input_show));
        assertEquals(String.format(Locale.ENGLISH, "持有%.4f", held), text(pop, R.id.tv_get_copyright_show));
    }

    @Test
    public void e3_quotesWhileTyping() {
        String token = logIn("13800004103");
        StubServer.credit(token, 100);
        ExChangeActivity screen = open(fromHome("城市微光"));
        View pop = exchangePopup(screen);
        assertEquals("余额100.000", text(pop, R.id.tv_input_show));
        EditText input = pop.findViewById(R.id.edit_exchange_money);

        // Buy mode: money in, copyrights out. A "." typed first becomes "0.".
        input.append(".");
        assertEquals("0.", input.getText().toString());
        withRequestsOnThisThread(() -> input.append("5"));
        double price = StubServer.price(SYMBOL_3);
        double y = quoted(pop);
        assertEquals(0.5 * 0.997 / price, y, 0.001);
        // At least 99 % of it, or the trade rolls back.
        assertEquals(y * 0.99, Double.parseDouble(text(pop, R.id.tv_less_portion_show).replace("份", "")), 0.0001);

        // "max" in buy mode puts the whole balance in; both of its quotes answer before the switch.
        withRequestsOnThisThread(() -> pop.findViewById(R.id.tv_money_sign).performClick());
        assertEquals("100.000", input.getText().toString());
        assertTrue(quoted(pop) > 100 * 0.95 / price);

        // Sell mode: copyrights in, money out; more than held can't be exchanged.
        pop.findViewById(R.id.rl_click_change_big).performClick();
        assertEquals("输入版权数量", text(pop, R.id.tv_input));
        assertEquals("", input.getText().toString());
        input.append(".");
        assertEquals("0.", input.getText().toString());
        withRequestsOnThisThread(() -> input.append("2"));
        assertEquals(0.2 * 0.997 * price, quoted(pop), 0.002);
        TextView exchange = pop.findViewById(R.id.tv_success_get_copyright_pop);
        assertEquals("持有量不足", exchange.getText().toString());
        assertFalse(exchange.isEnabled());
    }

    @Test
    public void e4_buyThenSell() {
        String token = logIn("13800004104");
        StubServer.credit(token, 100);
        double before = StubServer.price(SYMBOL_4);
        ExChangeActivity screen = open(fromHome("旧时光"));
        View pop = exchangePopup(screen);
        assertEquals("余额100.000", text(pop, R.id.tv_input_show));

        // The field keeps 3 decimals, and what it keeps is what is charged.
        View confirm = quoteAndConfirm(pop, "20.1236");
        assertEquals("20.123", text(confirm, R.id.tv_icon_money_sign));
        confirm.findViewById(R.id.tv_pop_really_success).performClick();
        View success = waitForPopup(R.id.iv_icon_close);
        double held = StubServer.holding(token, ITEM_4);
        assertEquals(79.877, StubServer.balance(token), 1e-9);
        assertTrue(held > 0 && StubServer.price(SYMBOL_4) > before);
        waitUntil("records reload", () -> records(screen) == 1);
        success.findViewById(R.id.iv_icon_close).performClick();
        waitUntil("holdings", () -> text(pop, R.id.tv_get_copyright_show)
                .equals(String.format(Locale.ENGLISH, "持有%.4f", held)));

        // Sell all of it again: a fifth decimal is cut off (4 kept).
        click(screen, R.id.rl_exchange);
        pop.findViewById(R.id.rl_click_change_big).performClick();
        confirm = quoteAndConfirm(pop, String.format(Locale.ENGLISH, "%.4f", held) + "9");
        confirm.findViewById(R.id.tv_pop_really_success).performClick();
        waitForPopup(R.id.iv_icon_close);
        assertEquals(0, StubServer.holding(token, ITEM_4), 1e-9);
        assertTrue(StubServer.balance(token) > 99 && StubServer.balance(token) < 100);
        waitUntil("records reload", () -> records(screen) == 2);
    }

    @Test
    public void e5_records() throws Exception {
        String token = logIn("13800004105");
        StubServer.credit(token, 30);
        otherDevice("/order/buy", token, SYMBOL_1, "price", 12);
        ExChangeActivity screen = open(fromHome("夏夜晚风"));
        waitUntil("records", () -> records(screen) == 1);
        RecyclerView list = screen.findViewById(R.id.rv_exchange_song_info);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("-12.000", text(row, R.id.tv_money));
        assertTrue(text(row, R.id.tv_icon_exchange_num).startsWith("+"));
    }

    @Test
    public void e6_auditionChargesOnceThenPlaysInFull() {
        String token = logIn("13800004106");
        StubServer.credit(token, 5);
        ExChangeActivity screen = open(fromHome("山海之间"));
        click(screen, R.id.rl_audition);
        latestPopup().findViewById(R.id.tv_success_buy_music_pop).performClick();
        waitUntil("paid", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, StubServer.balance(token), 1e-9);
        waitUntil("playing", () -> player().isPlaying());
        playFor(25);
        assertEquals("00:25", text(screen, R.id.tv_old_time));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_audition_pause).getVisibility());

        click(screen, R.id.rl_audition);
        latestPopup().findViewById(R.id.tv_success_buy_music_pop).performClick();
        waitUntil("refused", () -> "已购买过该试听".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, StubServer.balance(token), 1e-9);
    }

    @Test
    public void e7_previewPauseResumeSeek() {
        logIn("13800004107");
        ExChangeActivity screen = open(fromHome("城市微光"));
        play(screen);
        playFor(5);
        assertEquals("00:05", text(screen, R.id.tv_old_time));
        click(screen, R.id.iv_audition_pause);
        playFor(5);
        assertEquals("00:05", text(screen, R.id.tv_old_time));
        click(screen, R.id.iv_audition_play1);
        playFor(20);
        // A preview stops at 20 s.
        assertEquals("00:20", text(screen, R.id.tv_old_time));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_audition_play1).getVisibility());
        click(screen, R.id.iv_audition_play1);
        assertEquals("请购买试听或兑换后在继续播放", ShadowToast.getTextOfLatestToast());
        // The player reads the item's own length off the served audio: 168 s.
        assertEquals("02:48", text(screen, R.id.tv_total_time));
        drag(screen.findViewById(R.id.sb_music_play), 0.5f);
        assertEquals(84, player().getNowTime(), 1e-9);
    }

    @Test
    public void e7_progressIsKeptPerItem() throws Exception {
        String token = logIn("13800004108");
        StubServer.credit(token, 50);
        otherDevice("/order/buy", token, SYMBOL_4, "price", 20);
        ActivityController<ExChangeActivity> first = Robolectric.buildActivity(ExChangeActivity.class, fromHome("旧时光"));
        ExChangeActivity screen = open(first);
        play(screen);
        playFor(36);
        assertEquals("00:36", text(screen, R.id.tv_old_time));
        click(screen, R.id.iv_audition_pause);
        first.pause().stop().destroy();
        assertEquals(36 / 240.0, LocalCacheManage.queryPLayRecord(SYMBOL_4).getProgress(), 1e-9);

        ExChangeActivity again = open(fromHome("旧时光"));
        play(again);
        waitUntil("restored", () -> text(again, R.id.tv_old_time).equals("00:36"));
        // The user channel's address carries this user's token once, however often the screen opens.
        assertEquals("wss://server.example:9200/ws/userInfo/" + token, HttpInterface.USER_URL);
    }

    @Test
    public void e7_holderPlaysInFullWhenHoldingsAnswerBeforeTheDetail() throws Exception {
        String token = logIn("13800004114");
        StubServer.credit(token, 10);
        otherDevice("/order/buy", token, SYMBOL_1, "price", 5);
        ActivityController<ExChangeActivity> controller = Robolectric.buildActivity(ExChangeActivity.class, fromHome("夏夜晚风"));
        started.add(controller);
        // The screen's requests answer last one first: holdings and balance before the detail.
        // A reply that throws on the main thread would end the app on a device.
        List<Runnable> requests = new ArrayList<>();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(requests::add));
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            controller.setup();
            while (!requests.isEmpty()) {
                requests.remove(requests.size() - 1).run();
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals("[]", crashes.toString());
        ExChangeActivity screen = controller.get();
        assertEquals("夏夜晚风", text(screen, R.id.tv_song_name));
        play(screen);
        playFor(25);
        assertEquals("00:25", text(screen, R.id.tv_old_time));
    }

    @Test
    public void e8_quotationSocketMovesThePrice() throws Exception {
        logIn("13800004109");
        ExChangeActivity screen = open(fromHome("山海之间"));
        String other = StubServer.login("13800004110");
        StubServer.credit(other, 500);
        otherDevice("/order/buy", other, SYMBOL_2, "price", 400);
        String price = String.format(Locale.ENGLISH, "￥%.5f", StubServer.price(SYMBOL_2));
        View header = screen.findViewById(R.id.rl_percentage);
        waitUntil("socket price", () -> text(header, R.id.tv_money).equals(price));
        assertTrue(text(screen, R.id.tv_ratio).startsWith("+"));
        // A tiny rise (5.0E-4 as a double's text) is still a rise.
        // Relayed and read at once, before the server's next push of this item is handled.
        HomeTabTest.relay(screen, "{\"symbolId\":" + SYMBOL_2 + ",\"price\":0.25,\"index\":0.0005}");
        assertEquals("+0.00%", text(screen, R.id.tv_ratio));
    }

    // ------------------------------------------------------------------ rules

    /** The server refuses an order whose quote went stale, a short balance or short holdings. */
    @Test
    public void refusalsShowTheFailPopup() throws Exception {
        String token = logIn("13800004111");
        StubServer.credit(token, 20);
        otherDevice("/order/buy", token, SYMBOL_1, "price", 5);
        double held = StubServer.holding(token, ITEM_1);
        ExChangeActivity screen = open(fromHome("夏夜晚风"));
        View pop = exchangePopup(screen);
        assertEquals("余额15.000", text(pop, R.id.tv_input_show));

        // Short balance: the money was spent on another device after the screen showed it.
        View confirm = quoteAndConfirm(pop, "12");
        otherDevice("/order/buy", token, SYMBOL_1, "price", 10);
        confirm.findViewById(R.id.tv_pop_really_success).performClick();
        failed("余额不足");
        assertEquals(5, StubServer.balance(token), 1e-9);

        // Stale quote: someone else's trade moved the price after the quote.
        click(screen, R.id.rl_exchange);
        confirm = quoteAndConfirm(pop, "2");
        String other = StubServer.login("13800004112");
        StubServer.credit(other, 2000);
        otherDevice("/order/buy", other, SYMBOL_1, "price", 1500);
        confirm.findViewById(R.id.tv_pop_really_success).performClick();
        failed("价格已变动");
        assertEquals(5, StubServer.balance(token), 1e-9);

        // Short holdings: the copyrights the screen showed were sold on another device.
        click(screen, R.id.rl_exchange);
        pop.findViewById(R.id.rl_click_change_big).performClick();
        confirm = quoteAndConfirm(pop, String.format(Locale.ENGLISH, "%.4f", held));
        otherDevice("/order/sell", token, SYMBOL_1, "amount", StubServer.holding(token, ITEM_1));
        confirm.findViewById(R.id.tv_pop_really_success).performClick();
        failed("版权数量不足");
        assertEquals(0, StubServer.holding(token, ITEM_1), 1e-9);
    }

    /** A buy beyond the balance goes to recharge instead of ordering. */
    @Test
    public void buyBeyondTheBalanceGoesToRecharge() {
        String token = logIn("13800004113");
        StubServer.credit(token, 3);
        ExChangeActivity screen = open(fromHome("城市微光"));
        View pop = exchangePopup(screen);
        assertEquals("余额3.000", text(pop, R.id.tv_input_show));
        ((EditText) pop.findViewById(R.id.edit_exchange_money)).append("4");
        TextView exchange = pop.findViewById(R.id.tv_success_get_copyright_pop);
        assertEquals("充值并兑换", exchange.getText().toString());
        waitUntil("quote", () -> quoted(pop) > 0);
        exchange.performClick();
        assertEquals(RechargeInfoActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(3, StubServer.balance(token), 1e-9);
    }

    // ------------------------------------------------------------------ helpers

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Leaves every screen the test opened, as the user would, so no player listener stays. */
    @After
    public void leave() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    private ActivityController<MainActivity> home() {
        ActivityController<MainActivity> controller = launch(MainActivity.class, null);
        started.add(controller);
        return controller;
    }

    /** The home tab's row of the named item, once the selected list has loaded. */
    private View homeRow(Activity home, String name) {
        RecyclerView list = home.findViewById(R.id.rv_main_selected);
        View[] row = new View[1];
        waitUntil("home list", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (name.equals(text(child, R.id.tv_song_name_main_item))) {
                    row[0] = child.findViewById(R.id.rl_item);
                    return true;
                }
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return false;
        });
        return row[0];
    }

    /**
     * What a click on the item's row in the home list starts. The home screen then goes to the
     * background, as on a device, so its banner stops turning pages (frames that move the clock).
     */
    private Intent fromHome(String name) {
        ActivityController<MainActivity> home = home();
        homeRow(home.get(), name).performClick();
        home.pause().stop();
        return shadowOf(home.get()).getNextStartedActivity();
    }

    private ExChangeActivity open(Intent intent) {
        return open(Robolectric.buildActivity(ExChangeActivity.class, intent));
    }

    /** Starts the screen; the item's detail, records, balance and holdings (or their refusals) are in. */
    private ExChangeActivity open(ActivityController<ExChangeActivity> controller) {
        started.add(controller);
        withRequestsOnThisThread(controller::setup);
        return controller.get();
    }

    /** A tap on the screen's button, past OneClickUtils' 500 ms guard. */
    private static void click(Activity screen, int id) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View exchangePopup(ExChangeActivity screen) {
        click(screen, R.id.rl_exchange);
        return latestPopup();
    }

    private static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Waits until the pop-up holding the given view is the latest one shown. */
    private static View waitForPopup(int id) {
        View[] found = new View[1];
        waitUntil("pop-up", () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing() && popup.getContentView().findViewById(id) != null) {
                found[0] = popup.getContentView();
                return true;
            }
            return false;
        });
        return found[0];
    }

    /** Types the amount, waits for its quotes, taps "exchange" and returns the confirm pop-up. */
    private static View quoteAndConfirm(View pop, String amount) {
        EditText input = pop.findViewById(R.id.edit_exchange_money);
        TextView result = pop.findViewById(R.id.tv_exchange_copyright);
        // Every quote that the typing asks for answers before the user taps on.
        withRequestsOnThisThread(() -> input.append(amount));
        waitUntil("quote", () -> result.getText().length() > 0);
        pop.findViewById(R.id.tv_success_get_copyright_pop).performClick();
        return waitForPopup(R.id.tv_pop_really_success);
    }

    /** The fail pop-up is shown with the server's reason as a toast; closing it closes all. */
    private static void failed(String reason) {
        View fail = waitForPopup(R.id.iv_fail_icon_close);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(reason));
        fail.findViewById(R.id.iv_fail_icon_close).performClick();
    }

    private static double quoted(View pop) {
        String text = text(pop, R.id.tv_exchange_copyright);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    private static int records(ExChangeActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_exchange_song_info)).getAdapter().getItemCount();
    }

    private static WlMedia player() {
        return MediaUtil.getInstance().getWlMedia();
    }

    /** Taps play and waits until the player's clock runs. */
    private static void play(ExChangeActivity screen) {
        click(screen, R.id.iv_audition_play1);
        waitUntil("playing", () -> player().isPlaying());
    }

    /** Lets the player's clock run for the given seconds. */
    private static void playFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** A finger drag on the seek bar from its start to the fraction of its track. */
    private static void drag(View bar, float fraction) {
        if (bar.getWidth() == 0) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 1000, 40);
        }
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() * fraction, y, 0));
        playFor(1);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** A trade made on another device: a plain POST to the server with the user's token. */
    private static void otherDevice(String path, String token, long symbolId, String key, double value)
            throws Exception {
        JSONObject body = new JSONObject();
        body.put("symbolId", symbolId);
        body.put(key, value);
        body.put("expected", 0);
        postOk(path, token, body.toString());
    }
}
