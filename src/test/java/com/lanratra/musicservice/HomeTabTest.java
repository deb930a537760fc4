/*
 * Drives the launcher Activity's home tab against the stub server and checks what it shows and
 * starts: the banner, the crowdfunding list with price, status and total, and the selected list
 * with price and change, each row's tap checked by the Intent it starts. Quotation moves reach the
 * screen in two ways: a real trade posted to the server and pushed over the socket, or a message
 * sent straight through relay as a local broadcast in BaseActivity's format. Other tests open the
 * exchange screen to check its loading dialog, its two WebSocket channels and their reconnection,
 * and the support order pop-up with its login, refusal and recharge branches. The static helpers
 * are package-visible, so ExchangeTest can call relay.
 */
package com.lanratra.musicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.exchange.ExChangeActivity;
import com.lanratra.musicservice.main.MainActivity;
import com.lanratra.musicservice.mine.recharge.RechargeInfoActivity;
import com.lanratra.musicservice.mine.registerphone.RegisterPhoneActivity;
import com.lanratra.musicservice.webview.CrwodFundingWebviewActivity;
import com.lanratra.musicservice.webview.WebviewActivity;
import com.youth.banner.Banner;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** H1-H5 and S4: the home tab of the launcher Activity against the stub server. */
public class HomeTabTest extends AppTestBase {

    /** Launches the launcher Activity, its replies in, and waits for both home lists to lay out. */
    static MainActivity home() {
        MainActivity activity = launch(MainActivity.class, null).get();
        final RecyclerView crowdfunding = activity.findViewById(R.id.rv_main_recharge);
        final RecyclerView selected = activity.findViewById(R.id.rv_main_selected);
        // Both lists must have attached rows before returning, because row() searches only
        // children already laid out and throws when the name is not among them.
        waitUntil("home lists", () -> crowdfunding.getChildCount() > 0 && selected.getChildCount() > 0);
        return activity;
    }

    /** The shown row of the list whose texts include the name. */
    static View row(Activity activity, int listId, String name) {
        // Only attached children are searched, not all adapter items, so a row outside the
        // laid-out area is not found even if the adapter holds it.
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when any of its texts contains the name, and the first such row wins.
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not in " + texts(list));
    }

    /**
     * Unlike ExchangeTest's text, this one throws when the id is missing or is not a TextView
     * instead of returning an empty string.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Only the latest pop-up counts; null means none was shown or the latest one is dismissed.
     */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing() ? window.getContentView() : null;
    }

    /** Every text relayed as a local broadcast by BaseActivity (quotation and user channels). */
    static List<String> relayed(String action) {
        // A copy-on-write list lets the receiver add messages while a waitUntil condition streams
        // over it, without a ConcurrentModificationException.
        final List<String> messages = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions carry their payload as bytes under QUOTATION_RESULT_EXTRA, decoded
                // with the default charset, the same one relay uses to encode.
                messages.add(new String(intent.getByteArrayExtra(BaseActivity.QUOTATION_RESULT_EXTRA)));
            }
        }, new IntentFilter(action));
        return messages;
    }

    static void relay(Activity activity, String message) {
        // sendBroadcastSync delivers to the registered receivers before returning, so the screen
        // has handled the message when relay returns; the message is JSON with symbolId, price and
        // index.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent(BaseActivity.QUOTATION_ACTION)
                .putExtra(BaseActivity.QUOTATION_RESULT_EXTRA, message.getBytes()));
    }

    @Test
    public void bannerShowsEachImageOfTheServersList() {
        MainActivity activity = home();
        final Banner banner = activity.findViewById(R.id.iv_banner2);
        // The stub server's banner list has three images, so the loop below checks three pages.
        assertEquals(3, banner.getRealCount());
        for (int i = 1; i <= banner.getRealCount(); i++) {
            // Adapter positions 1 through getRealCount() are visited one at a time, without smooth
            // scrolling, so the page settles at once.
            banner.setCurrentItem(i, false);
            // ViewPager2 holds its pages in a RecyclerView as its first child, which gives access
            // to the page's view holder.
            final RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
            final int page = i;
            waitUntil("banner image " + i, () -> {
                RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(page);
                // Only a decoded bitmap counts as loaded; any other drawable, or no bound holder
                // yet, means keep waiting.
                return holder != null && ((ImageView) holder.itemView.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable;
            });
        }
    }

    @Test
    public void crowdfundingListShowsPriceStatusTotalAndRowOpensItsPage() {
        MainActivity activity = home();
        View open = row(activity, R.id.rv_main_recharge, "星河序曲");
        assertEquals("￥0.200", text(open, R.id.tv_money));
        assertEquals("立即支持", text(open, R.id.tv_now_buy_main));
        assertTrue(open.findViewById(R.id.tv_now_buy_main).isEnabled());
        // The open and ended rows show totals in 万 units, and only the open row's button is
        // enabled.
        assertEquals("10万", text(open, R.id.tv_new_buy_no_show_main));
        View upcoming = row(activity, R.id.rv_main_recharge, "远方来信");
        assertEquals("即将开始", text(upcoming, R.id.tv_now_buy_main));
        assertFalse(upcoming.findViewById(R.id.tv_now_buy_main).isEnabled());
        View ended = row(activity, R.id.rv_main_recharge, "雨落长街");
        assertEquals("众筹结束", text(ended, R.id.tv_now_buy_main));
        assertFalse(ended.findViewById(R.id.tv_now_buy_main).isEnabled());
        assertEquals("5万", text(ended, R.id.tv_new_buy_no_show_main));

        open.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrwodFundingWebviewActivity.class.getName(), next.getComponent().getClassName());
        // Worked numbers: min_num 100 at cfPrice 0.2 gives the ¥20.000 order that the support test
        // later charges.
        assertEquals(201L, next.getLongExtra("itemCfId", 0));
        assertEquals(100.0, next.getDoubleExtra("min_num", 0), 0);
        assertEquals(0.2, next.getDoubleExtra("cfPrice", 0), 0);
        assertEquals(2, next.getIntExtra("cfstatus", 0));
        assertTrue(next.getStringExtra("url").contains("itemCfId=201"));
    }

    @Test
    public void selectedListShowsPriceAndChangeAndRowOpensTheExchange() {
        MainActivity activity = home();
        View song = row(activity, R.id.rv_main_selected, "山海之间");
        // The English locale keeps '.' as the decimal point, and five decimals match the list's
        // price format.
        assertEquals(String.format(Locale.ENGLISH, "￥%.5f", StubServer.price(1002)), text(song, R.id.tv_money_main_item));
        TextView change = song.findViewById(R.id.tv_percentage_main_item);
        assertTrue(change.getText().toString().startsWith("+"));
        // A rise is drawn in red with the up icon; the relay test below checks that a fall is
        // green with the down icon.
        assertEquals(activity.getResources().getColor(R.color.COLOR_RED_FF5050), change.getCurrentTextColor());
        assertEquals(R.mipmap.icon_up, shadowOf(((ImageView) song.findViewById(R.id.iv_icon_up_yn_main_item)).getDrawable()).getCreatedFromResId());

        song.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExChangeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002L, next.getLongExtra("symbolid", 0));
        assertEquals(102L, next.getLongExtra("itemId", 0));
        assertEquals("山海之间", next.getStringExtra("music_song_title"));
        assertEquals(StubServer.price(1002), next.getDoubleExtra("real_time_price", 0), 1e-9);
        assertTrue(next.getStringExtra("music_background_images").contains("/image/"));
    }

    @Test
    public void quotationSocketMovesThePriceOfTheSelectedRowAfterATrade() throws Exception {
        String trader = StubServer.login("13900000401");
        StubServer.credit(trader, 500);
        // The receiver is registered before the home screen opens, so the first push is not
        // missed.
        final List<String> messages = relayed(BaseActivity.QUOTATION_ACTION);
        final MainActivity activity = home();
        // The first relayed message shows the quotation socket is connected before the trade, so
        // the trade's push can reach this screen.
        waitUntil("quotation socket", () -> !messages.isEmpty());
        double before = StubServer.price(1004);

        // A buy of 300 on item 1004 moves its price up; the expected row text is computed from the
        // server's new price.
        post("/order/buy", trader, "{\"symbolId\":1004,\"price\":300}");
        final String moved = String.format(Locale.ENGLISH, "￥%.5f", StubServer.price(1004));
        assertTrue(StubServer.price(1004) > before);
        waitUntil("moved price " + moved, () -> moved.equals(text(row(activity, R.id.rv_main_selected, "旧时光"), R.id.tv_money_main_item)));
        TextView change = row(activity, R.id.rv_main_selected, "旧时光").findViewById(R.id.tv_percentage_main_item);
        assertTrue(change.getText().toString().startsWith("+"));
        // "+0.0%" is what a near-zero rise shows, as the relay test below confirms, so this rules
        // out a change too small to see.
        assertFalse(change.getText().toString().equals("+0.0%"));
    }

    @Test
    public void quotationRelayShowsAFallInGreenAndATinyRiseAsARise() {
        MainActivity activity = home();
        // Relayed and laid out at once, before the server's next push of these items is handled.
        relay(activity, "{\"symbolId\":1003,\"price\":0.08,\"index\":-8.5714}");
        relay(activity, "{\"symbolId\":1001,\"price\":0.12346,\"index\":0.0005}");
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the whole window makes the RecyclerView rebind the changed rows
        // before they are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        View fell = row(activity, R.id.rv_main_selected, "城市微光");
        assertEquals("￥0.08000", text(fell, R.id.tv_money_main_item));
        // Worked case: index -8.5714 is shown with two decimals as "-8.57%", in green with the
        // down icon.
        assertEquals("-8.57%", text(fell, R.id.tv_percentage_main_item));
        assertEquals(activity.getResources().getColor(R.color.COLOR_GREEN_45D94D),
                ((TextView) fell.findViewById(R.id.tv_percentage_main_item)).getCurrentTextColor());
        assertEquals(R.mipmap.icon_down, shadowOf(((ImageView) fell.findViewById(R.id.iv_icon_up_yn_main_item)).getDrawable()).getCreatedFromResId());
        View rose = row(activity, R.id.rv_main_selected, "夏夜晚风");
        // Index 0.0005 shows as "+0.0%" with the up icon: any positive index counts as a rise,
        // even one that rounds to zero.
        assertEquals("+0.0%", text(rose, R.id.tv_percentage_main_item));
        assertEquals(R.mipmap.icon_up, shadowOf(((ImageView) rose.findViewById(R.id.iv_icon_up_yn_main_item)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void exchangeScreenHasTheTemplateLoadingDialogAndItsUserSocket() {
        final String token = logIn("13900000402");
        MainActivity activity = home();
        row(activity, R.id.rv_main_selected, "夏夜晚风").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // A screen opened a second time must still reach this user's channel.
        Robolectric.buildActivity(ExChangeActivity.class, open).setup().destroy();
        // The dialog count is taken before the second screen opens, so exactly one new dialog, the
        // ProgressDialog, belongs to it.
        int dialogs = ShadowDialog.getShownDialogs().size();
        final ExChangeActivity exchange = Robolectric.buildActivity(ExChangeActivity.class, open).setup().get();

        assertNotNull(exchange.findViewById(R.id.rl_music_play));
        assertTrue(exchange.findViewById(R.id.view_mainBody).findViewById(R.id.tv_money) != null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(loading instanceof ProgressDialog);
        // The loading dialog is dismissed once the item's replies are in, so waiting on it marks
        // the end of the loading.
        waitUntil("item loaded", () -> !loading.isShowing());

        final List<String> messages = relayed(BaseActivity.USER_ACTION);
        final List<String> quotes = relayed(BaseActivity.QUOTATION_ACTION);
        final int[] tick = {0};
        // On the first poll (tick 0) and then every 25th poll, the balance rises by 1, so the
        // server keeps having a change to push on the user channel.
        waitUntil("balance on the user socket", () -> {
            if (tick[0]++ % 25 == 0) {
                StubServer.credit(token, 1);
            }
            return messages.stream().anyMatch(m -> m.contains("\"type\":\"balance\""));
        });
        // Some relayed message must carry the server's current balance, not just any balance
        // update.
        assertTrue(messages.stream().anyMatch(m -> m.contains("\"balance\":" + StubServer.balance(token))));
        // The user channel's messages stay off the quotation channel.
        assertFalse(quotes.stream().anyMatch(m -> m.contains("\"type\":\"balance\"")));
    }

    @Test
    public void socketsConnectAgainAfterADropAndCloseWithTheScreen() {
        logIn("13900000405");
        MainActivity activity = home();
        row(activity, R.id.rv_main_selected, "夏夜晚风").performClick();
        ActivityController<ExChangeActivity> exchange = launch(ExChangeActivity.class, shadowOf(activity).getNextStartedActivity());
        // The channels are read from the screen's private fields by name; renaming those fields
        // breaks this test.
        final WebSocketClient quotes = ReflectionHelpers.getField(exchange.get(), "quotation_client");
        final WebSocketClient user = ReflectionHelpers.getField(exchange.get(), "user_client");
        waitUntil("both channels open", () -> quotes.isOpen() && user.isOpen());

        // Closing from the client side imitates a dropped connection; the wait below checks the
        // same client objects, so reconnection must reuse them.
        quotes.close();
        user.close();
        waitUntil("both channels open again", () -> quotes.isOpen() && user.isOpen());

        exchange.pause().stop().destroy();
        // After destroy neither client may reopen, so both must end up closed.
        waitUntil("both channels closed with the screen", () -> quotes.isClosed() && user.isClosed());
    }

    @Test
    public void supportOrdersTheMinimumAndItsSuccessOpensTheOrderPage() {
        String token = logIn("13900000403");
        StubServer.credit(token, 50);
        MainActivity activity = home();
        row(activity, R.id.rv_main_recharge, "星河序曲").findViewById(R.id.tv_now_buy_main).performClick();
        final View order = popup();
        assertEquals("¥0.2", text(order, R.id.tv_price));
        assertEquals("100.0000", text(order, R.id.tv_number));
        // Worked numbers: 100.0000 copies at ¥0.2 makes ¥20.000, and the balance of 50 drops to 30
        // after the order.
        assertEquals("¥20.000", text(order, R.id.tv_money));
        // rl_top becomes visible once the balance reply arrives, and only then is the button's
        // text final.
        waitUntil("balance", () -> order.findViewById(R.id.rl_top).getVisibility() == View.VISIBLE);
        assertEquals("立即支持", text(order, R.id.tv_login_success));

        order.findViewById(R.id.tv_login_success).performClick();
        // The success pop-up is told apart from the order pop-up by identity, since popup()
        // returns only the latest one.
        waitUntil("success pop-up", () -> popup() != null && popup() != order);
        assertEquals(30.0, StubServer.balance(token), 1e-9);
        popup().findViewById(R.id.tv_exchange_success).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("认购订单", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").contains("#/order?token=" + token + "&itemCfId=201"));
    }

    @Test
    public void supportSendsLoggedOutUsersToLoginAndShortBalancesToRecharge() throws Exception {
        MainActivity activity = home();
        row(activity, R.id.rv_main_recharge, "星河序曲").findViewById(R.id.tv_now_buy_main).performClick();
        // Logged out, the support button starts the phone login screen instead of showing the
        // order pop-up.
        assertEquals(RegisterPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        String token = logIn("13900000404");
        StubServer.credit(token, 20);
        // A fresh home screen is opened after login, so the pop-up is built with the logged-in
        // user's balance.
        activity = home();
        row(activity, R.id.rv_main_recharge, "星河序曲").findViewById(R.id.tv_now_buy_main).performClick();
        final View order = popup();
        waitUntil("balance", () -> order.findViewById(R.id.rl_top).getVisibility() == View.VISIBLE);
        assertEquals("立即支持", text(order, R.id.tv_login_success));
        // The balance is spent elsewhere before the order goes out: the server refuses it.
        post("/order/crowdFunding", token, "{\"itemCfId\":201}");
        order.findViewById(R.id.tv_login_success).performClick();
        waitUntil("refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The order posted directly spent the whole 20, so the refused order leaves the balance at
        // 0.
        assertEquals(0.0, StubServer.balance(token), 1e-9);

        // Shown again, the pop-up knows the balance is short and sends the user to recharge.
        order.findViewById(R.id.iv_close_buy_music_pop).performClick();
        row(activity, R.id.rv_main_recharge, "星河序曲").findViewById(R.id.tv_now_buy_main).performClick();
        // The earlier order view is read again, so the reopened pop-up is expected to reuse the
        // same content view.
        waitUntil("short balance", () -> "充值并兑换".equals(text(order, R.id.tv_login_success)));
        assertEquals("当前账户余额不足", text(order, R.id.tv_crwod_info));
        order.findViewById(R.id.tv_login_success).performClick();
        assertEquals(RechargeInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
