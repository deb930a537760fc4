/*
 * Runs the wallet screens from the mine tab against StubServer: balance and paged bills, bill
 * detail screens, recharge checks, withdrawals and the withdrawal account list with its add,
 * modify, default and delete flows. Each test logs in a fresh phone number and seeds balance,
 * identity or accounts on the server through direct requests. It then opens the screens the way a
 * user would, taking each newly started intent and building that activity from it. Checks are made
 * on view texts, toasts, dialog messages and the server's own balance or account list. The helpers
 * rely on the OneClickUtils guard needing real time between clicks, and on Robolectric's queue of
 * started intents, which each screen consumes once.
 */
package com.lanratra.musicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.main.MainActivity;
import com.lanratra.musicservice.mine.billdetail.RecharDetailInfoForeActivity;
import com.lanratra.musicservice.mine.billdetail.RecharDetailInfoOneActivity;
import com.lanratra.musicservice.mine.billdetail.RecharDetailInfoThreeActivity;
import com.lanratra.musicservice.mine.billdetail.RecharDetailInfoTwoActivity;
import com.lanratra.musicservice.mine.recharge.RechargeActivity;
import com.lanratra.musicservice.mine.recharge.RechargeInfoActivity;
import com.lanratra.musicservice.mine.recharge.WithDrawalTypeActivity;
import com.lanratra.musicservice.mine.recharge.WithdrawalActivity;
import com.lanratra.musicservice.mine.recharge.choose.AddTypeActivity;
import com.lanratra.musicservice.mine.recharge.choose.AddTypeAlipayActivity;
import com.lanratra.musicservice.mine.recharge.choose.AddTypeCardActivity;
import com.lanratra.musicservice.mine.recharge.choose.ModifyAlipayActivity;
import com.lanratra.musicservice.mine.recharge.choose.ModifyCardActivity;

import java.util.Arrays;

import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Wallet jobs P1–P7, from the mine tab's balance row, logged in, against the server replacement.
 */
public class WalletTest extends AppTestBase {

    // ------------------------------------------------------------------ helpers

    /** Opens the mine tab of the main screen and taps the balance row: the balance screen. */
    private static RechargeActivity openWallet() {
        // Storage already allowed, so the main screen asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Not yet known: the mine tab loads it from the server.
        MyApplication.getInstance().getUserStatu().setStatusIdentity(-1);
        // launch comes from the base class and builds the activity. Passing null means no starting
        // intent.
        MainActivity main = launch(MainActivity.class, null).get();
        // Switches to the mine tab. The balance row exists only after the tab's view is created,
        // hence the null check in the wait.
        main.findViewById(R.id.iv_mine_main).performClick();
        waitUntil("mine tab", () -> main.findViewById(R.id.rl_balance_mine) != null
                && main.findViewById(R.id.rl_balance_mine).isShown());
        // The tab keeps the user's profile (identity state, real name) once the server answers.
        waitUntil("profile", () -> MyApplication.getInstance().getUserStatu().getStatusIdentity() > 0);
        main.findViewById(R.id.rl_balance_mine).performClick();
        // The balance row starts RechargeActivity, which is taken from the started-intent queue
        // and built.
        return next(main, RechargeActivity.class);
    }

    /** The screen the activity started, created and shown as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Only the built activity is returned. Callers that need to pause or resume the screen use
        // started instead.
        return started(from, type).get();
    }

    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // taken only once, in the order it was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails, printing the intent, when the activity started something other than the expected
        // class. An implicit intent has no component and compares as null, so it fails too.
        assertEquals(intent.toString(), type.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        // The screen is built from the very intent that was started, so it sees the same extras a
        // device would pass.
        return launch(type, intent);
    }

    /** The wallet's withdrawal screen, from the mine tab, with its balance and accounts loaded. */
    private static ActivityController<WithdrawalActivity> openWithdrawal() throws InterruptedException {
        RechargeActivity wallet = openWallet();
        // rl_get_money on the balance screen starts the withdrawal screen. The controller is
        // returned so tests can pause and resume it later.
        tap(wallet.findViewById(R.id.rl_get_money));
        return started(wallet, WithdrawalActivity.class);
    }

    /** The account list, from the withdrawal screen's account row. */
    private static WithDrawalTypeActivity openAccounts(Activity withdrawal) throws InterruptedException {
        // The account row on the withdrawal screen starts the account list.
        tap(withdrawal.findViewById(R.id.rl_bill_name));
        return next(withdrawal, WithDrawalTypeActivity.class);
    }

    /** The list's rows once laid out. */
    private static RecyclerView rows(Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        // Both counts must match: the adapter holding the items is not enough, because row and
        // findViewHolderForAdapterPosition need laid-out children. A count of 0 waits for an empty
        // list.
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() == count);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // The position must already be laid out. A position with no bound holder returns null and
        // this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger put down on the list at (x, y), moved through the xs, and lifted. */
    private static void touch(View list, float y, float... xs) {
        // All events share one down time. Moves are 50 ms apart and the up follows the last move.
        // For xs 300, 200, 100, 20 the down is at x 300, the moves go to 200, 100 and 20 at 50,
        // 100 and 150 ms, and the up is at x 20 at 200 ms.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        // With a single x the finger goes down and up at the same spot 50 ms apart, which the list
        // treats as a tap on that row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * xs.length, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The row settles over the next frames (200 ms).
        SystemClock.sleep(300);
        // The second computeScroll call lets the scroller apply the position it has reached after
        // the wait.
        list.computeScroll();
        list.computeScroll();
    }

    /** Typed into the field, replacing what it held. */
    private static void type(Activity a, int id, String text) {
        Editable field = ((TextView) a.findViewById(id)).getEditableText();
        // Editing through the Editable runs the field's input filters and text watchers as typing
        // would. That is why the checks below can see "12.345" stored as "12.34" and "." stored as
        // "0.".
        field.replace(0, field.length(), text);
    }

    /** Identity submitted and approved by the operator, as withdrawing requires. */
    private static void verify(String token) throws Exception {
        // Identity must be committed before it can be reviewed. The approval makes the user
        // eligible to withdraw.
        postOk("/user/commitIdentity", token, "{\"realName\":\"张三\",\"idNumber\":\"11010119900101123X\","
                + "\"urlPic1\":\"p1\",\"urlPic2\":\"p2\",\"urlPic3\":\"p3\"}");
        StubServer.reviewIdentity(token, true, "");
    }

    private static String addAccount(String token, int type, String no, String bank) throws Exception {
        // Returns the raw response body, so callers can pull the new accountId out of it.
        return postOk("/userAccount/save", token, "{\"accountType\":" + type + ",\"accountNo\":\"" + no
                + "\",\"realName\":\"张三\",\"openBank\":\"" + bank + "\",\"openBankAddr\":\"北京\"}");
    }

    private static String accounts(String token) throws Exception {
        // Returns the raw JSON list, so callers check accounts by substring or by counting
        // "accountId" keys.
        return postOk("/userAccount/list", token, "{}");
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Reads the platform message view of the most recent dialog and throws if no dialog has
        // been shown.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** A click that OneClickUtils lets through (its guard works on the real clock). */
    private static void tap(View view) throws InterruptedException {
        // Sleeping before each click keeps consecutive taps at least 600 ms apart, so the guard
        // does not drop the second one.
        Thread.sleep(600);
        view.performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    // ------------------------------------------------------------------ P1

    @Test
    public void p1BalanceAndPagedBills() throws Exception {
        // Eleven credits of 1 to 11 add up to 66, and the audition below costs 1.00, so the
        // balance reads 65.00 across 12 bills.
        String token = logIn("13800070001");
        for (int i = 1; i <= 11; i++) {
            StubServer.credit(token, i);
        }
        postOk("/order/audition", token, "{\"symbolId\":1001,\"price\":1.0}");
        RechargeActivity wallet = openWallet();
        // The first page holds 10 of the 12 bills, newest first: the audition, then the credits
        // from 11 down to 3.
        RecyclerView bills = rows(wallet, R.id.rv_bill, 10);
        assertEquals("￥ 65.00", text(wallet, R.id.tv_money_info).getText().toString());
        assertEquals(Arrays.asList("-1.00", "试听 夏夜晚风"), texts(row(bills, 0)).subList(0, 2));
        assertEquals(Arrays.asList("+11.00", "充值"), texts(row(bills, 1)).subList(0, 2));

        // Let go at the bottom: the next page, the last.
        NestedScrollView scroll = wallet.findViewById(R.id.vp_refresh);
        // Scrolls to the bottom of the content. The up event then counts as letting go at the
        // bottom, which loads the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        // The second page adds the last two credits, 2 and 1, at rows 10 and 11. The footer then
        // reports that there is no more data.
        rows(wallet, R.id.rv_bill, 12);
        assertEquals(Arrays.asList("+2.00", "充值"), texts(row(bills, 10)).subList(0, 2));
        assertEquals("没有更多数据了", text(wallet, R.id.pull_to_refresh_loadmore_text).getText().toString());
    }

    // ------------------------------------------------------------------ P2

    /** Each bizType of the server opens the detail screen RechargeActivity picks for it. */
    @Test
    public void p2BillTypesOpenTheirScreens() throws Exception {
        // The six bills are, oldest first, a deposit, a withdrawal, an audition, a buy, a sell and
        // a crowdfunding.
        String token = logIn("13800070012");
        StubServer.credit(token, 100);
        verify(token);
        // The greedy regex keeps only the digits after the last "accountId": key. For a body such
        // as {"accountId":7} the result is "7".
        String accountId = addAccount(token, 1, "zhang@example.com", "").replaceAll("(?s).*\"accountId\":(\\d+).*", "$1");
        postOk("/userAccount/applyWithdraw", token, "{\"accountId\":" + accountId + ",\"amount\":10}");
        postOk("/order/audition", token, "{\"symbolId\":1004,\"price\":3.0}");
        postOk("/order/buy", token, "{\"symbolId\":1004,\"price\":2}");
        postOk("/order/sell", token, "{\"symbolId\":1004,\"amount\":1}");
        postOk("/order/crowdFunding", token, "{\"itemCfId\":201}");
        RechargeActivity wallet = openWallet();
        RecyclerView bills = rows(wallet, R.id.rv_bill, 6);
        // Newest first: crowdfunding 6, sell 5, buy 4, audition 3, withdrawal 2, deposit 1.
        Object[][] expected = {
                {RecharDetailInfoTwoActivity.class, "众筹"}, {RecharDetailInfoOneActivity.class, "卖出"},
                {RecharDetailInfoTwoActivity.class, "买入"}, {RecharDetailInfoTwoActivity.class, "试听"},
                {RecharDetailInfoForeActivity.class, "提现"}, {RecharDetailInfoThreeActivity.class, "充值"}};
        for (int i = 0; i < expected.length; i++) {
            // Each row click must start exactly the detail activity listed for its bill type. That
            // screen's type label and amount must match the row.
            row(bills, i).performClick();
            // Peek waits for the intent without consuming it, so next can then take it and assert
            // its class.
            waitUntil("detail " + i, () -> shadowOf(wallet).peekNextStartedActivity() != null);
            @SuppressWarnings("unchecked")
            Activity detail = next(wallet, (Class<? extends Activity>) expected[i][0]);
            // Three bill types share RecharDetailInfoTwoActivity, so this text check is what tells
            // them apart.
            assertEquals(expected[i][1], text(detail, R.id.tv_type).getText().toString());
            assertEquals(texts(row(bills, i)).get(0), text(detail, R.id.tv_amount).getText().toString());
        }
    }

    // ------------------------------------------------------------------ P3

    @Test
    public void p3AlipayRechargeStaysUnpaid() throws Exception {
        // The balance starts at 5, and a failed payment must leave it unchanged.
        String token = logIn("13800070003");
        StubServer.credit(token, 5);
        RechargeActivity wallet = openWallet();
        tap(wallet.findViewById(R.id.rl_recharge_money));
        RechargeInfoActivity recharge = next(wallet, RechargeInfoActivity.class);
        // 20001 is one above the limit, so the limit toast appears without any request being sent.
        type(recharge, R.id.et_input, "20001");
        tap(recharge.findViewById(R.id.tv_success));
        assertEquals("限额20000", toast());
        // 12.5 is within the limit, so the payment is attempted. The attempt fails, the screen
        // finishes and the balance stays at 5.0.
        type(recharge, R.id.et_input, "12.5");
        tap(recharge.findViewById(R.id.tv_success));
        waitUntil("pay result", () -> "支付失败".equals(toast()));
        assertTrue(recharge.isFinishing());
        assertEquals(5.0, StubServer.balance(token), 0);
    }

    /** The other checks of the amount, and the other two methods. */
    @Test
    public void rechargeChecksWechatAndTransfer() throws Exception {
        // No balance is seeded: these checks never reach the server.
        logIn("13800070013");
        RechargeActivity wallet = openWallet();
        tap(wallet.findViewById(R.id.rl_recharge_money));
        RechargeInfoActivity recharge = next(wallet, RechargeInfoActivity.class);
        // With the field empty, the amount check refuses the tap first.
        tap(recharge.findViewById(R.id.tv_success));
        assertEquals("请输入金额", toast());
        // The amount is cut to two decimals, not rounded: 12.345 becomes 12.34.
        type(recharge, R.id.et_input, "12.345");
        assertEquals("12.34", text(recharge, R.id.et_input).getText().toString());

        // Selecting rl_wcharpay makes the confirm button go through the payment SDK. Clearing the
        // log first means the failure line found below comes from this tap.
        tap(recharge.findViewById(R.id.rl_wcharpay));
        ShadowLog.clear();
        tap(recharge.findViewById(R.id.tv_success));
        waitUntil("WeChat SDK", () -> ShadowLog.getLogs().stream()
                .anyMatch(l -> l.msg.contains("sendReq failed")));

        // The rl_cardpay method shows the transfer card details. The copy icon puts the card
        // number on the clipboard and shows a toast.
        tap(recharge.findViewById(R.id.rl_cardpay));
        assertTrue(recharge.findViewById(R.id.rl_card_info).isShown());
        tap(recharge.findViewById(R.id.iv_icon_copy));
        ClipboardManager clip = (ClipboardManager) recharge.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222 0000 0000 0000", clip.getText().toString());
        assertEquals("已复制", toast());
    }

    /** /pay/payment decides which methods show: each row follows its own id. */
    @Test
    public void rechargeShowsOnlyTheOfferedMethods() {
        logIn("13800070023");
        // Only method ids 2 and 3 are offered, so the rl_alipay row hides and the other two stay
        // visible.
        StubServer.offerPayMethods(2, 3);
        try {
            RechargeInfoActivity recharge = Robolectric.buildActivity(RechargeInfoActivity.class).setup().get();
            waitUntil("methods", () -> !recharge.findViewById(R.id.rl_alipay).isShown());
            assertTrue(recharge.findViewById(R.id.rl_wcharpay).isShown());
            assertTrue(recharge.findViewById(R.id.rl_cardpay).isShown());
        } finally {
            // Restores all three methods even when an assertion fails, so later tests see every
            // method again.
            StubServer.offerPayMethods(1, 2, 3);
        }
    }

    // ------------------------------------------------------------------ P4

    @Test
    public void p4WithdrawToDefaultAccount() throws Exception {
        // The balance is 500 and there is one account, so that account is preselected as the
        // default.
        String token = logIn("13800070004");
        StubServer.credit(token, 500);
        verify(token);
        addAccount(token, 3, "6222000011112222", "招商银行");
        WithdrawalActivity withdrawal = openWithdrawal().get();
        TextView account = withdrawal.findViewById(R.id.tv_choose_name);
        assertTrue(account.isShown());
        assertEquals("银行卡", account.getText().toString());
        assertEquals("可提现金额：500.00", text(withdrawal, R.id.tv_input_money_info).getText().toString());
        // 5 is below the minimum, so the withdrawal is refused locally.
        type(withdrawal, R.id.edit_input_money, "5");
        tap(withdrawal.findViewById(R.id.tv_success));
        assertEquals("单笔提现金额需大于10元", toast());
        type(withdrawal, R.id.edit_input_money, "300");
        // The fee shown for 300 is 3.0, one percent of the amount.
        assertEquals("3.0 元", text(withdrawal, R.id.tv_get_money).getText().toString());
        tap(withdrawal.findViewById(R.id.tv_success));
        waitUntil("withdrawal", () -> "提现申请已提交".equals(toast()));
        // After the 300 withdrawal is accepted, the server balance is 500 - 300 = 200.
        assertEquals(200.0, StubServer.balance(token), 0);
    }

    /** Identity first, then an account, then the balance; the all-balance button and its fee. */
    @Test
    public void withdrawalChecks() throws Exception {
        logIn("13800070014");
        // This user has no approved identity, so the first refusal is a dialog asking for
        // verification.
        WithdrawalActivity unverified = openWithdrawal().get();
        type(unverified, R.id.edit_input_money, "20");
        tap(unverified.findViewById(R.id.tv_success));
        assertEquals("认证后可进行提现?", dialogMessage());

        // A second, verified user with no account gets the add-account toast instead.
        String token = logIn("13800070024");
        StubServer.credit(token, 281.5);
        verify(token);
        WithdrawalActivity noAccount = openWithdrawal().get();
        type(noAccount, R.id.edit_input_money, "20");
        tap(noAccount.findViewById(R.id.tv_success));
        assertEquals("请您添加提现账户", toast());

        addAccount(token, 1, "zhang@example.com", "");
        WithdrawalActivity withdrawal = openWithdrawal().get();
        assertTrue(withdrawal.findViewById(R.id.tv_choose_name).isShown());
        type(withdrawal, R.id.edit_input_money, ".");
        assertEquals("0.", text(withdrawal, R.id.edit_input_money).getText().toString());
        // The all-balance button fills in the whole 281.50. One percent of that is 2.815, shown as
        // 2.82.
        tap(withdrawal.findViewById(R.id.tv_input_money_sign));
        assertEquals("281.50", text(withdrawal, R.id.edit_input_money).getText().toString());
        assertEquals("2.82 元", text(withdrawal, R.id.tv_get_money).getText().toString());
        // One cent over the balance passes the screen's checks, but the server refuses it and the
        // balance does not change.
        type(withdrawal, R.id.edit_input_money, "281.51");
        tap(withdrawal.findViewById(R.id.tv_success));
        waitUntil("refusal", () -> "余额不足".equals(toast()));
        assertEquals(281.5, StubServer.balance(token), 0);
    }

    /** The all-balance button, tapped before the balance is in, waits for it. */
    @Test
    public void withdrawalAllBalanceBeforeTheBalanceIsIn() throws Exception {
        String token = logIn("13800070034");
        StubServer.credit(token, 50);
        // From here on the screen's requests wait on the returned TestScheduler until
        // sendHeldRequests releases them.
        TestScheduler held = holdRequests();
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // The balance has not arrived, so the all-balance button leaves the field empty instead of
        // filling in a stale value.
        tap(withdrawal.findViewById(R.id.tv_input_money_sign));
        assertEquals("", text(withdrawal, R.id.edit_input_money).getText().toString());
        sendHeldRequests(held);
        assertEquals("可提现金额：50.00", text(withdrawal, R.id.tv_input_money_info).getText().toString());
        // After the held requests complete, the same button fills in the 50.00 balance.
        tap(withdrawal.findViewById(R.id.tv_input_money_sign));
        assertEquals("50.00", text(withdrawal, R.id.edit_input_money).getText().toString());
    }

    // ------------------------------------------------------------------ P5

    @Test
    public void p5AccountsDefaultAndSwipeDelete() throws Exception {
        // Two accounts are added and the first one becomes the default, so the withdrawal screen
        // starts on it.
        String token = logIn("13800070005");
        verify(token);
        addAccount(token, 1, "zhang@example.com", "");
        addAccount(token, 3, "6222000011112222", "招商银行");
        ActivityController<WithdrawalActivity> withdrawal = openWithdrawal();
        TextView account = withdrawal.get().findViewById(R.id.tv_choose_name);
        assertEquals("支付宝", account.getText().toString());

        WithDrawalTypeActivity list = openAccounts(withdrawal.get());
        RecyclerView rows = rows(list, R.id.rv_get_money, 2);
        assertEquals(Arrays.asList("支付宝", "张三", "zhang@example.com"), texts(row(rows, 0)).subList(0, 3));
        // Choosing the second row's check mark makes it the default and closes the list. Pausing
        // and resuming the withdrawal screen then reloads its account row.
        tap(row(rows, 1).findViewById(R.id.iv_choose_yn));
        waitUntil("default set", () -> list.isFinishing());
        assertEquals("设置成功", toast());
        withdrawal.pause().resume();
        waitUntil("new default", () -> "银行卡".equals(account.getText().toString()));

        WithDrawalTypeActivity again = openAccounts(withdrawal.get());
        RecyclerView now = rows(again, R.id.rv_get_money, 2);
        // The list is reloaded with the new default first.
        assertEquals("6222000011112222", texts(row(now, 0)).get(2));
        View second = row(now, 1);
        // The drag goes left from x 300 to x 20 through the middle of the second row. This scrolls
        // that row's item layout open to reveal its delete button.
        touch(now, second.getTop() + second.getHeight() / 2f, 300, 200, 100, 20);
        assertTrue(second.findViewById(R.id.item_layout).getScrollX() > 0);
        second.findViewById(R.id.iv_delete).performClick();
        rows(again, R.id.rv_get_money, 1);
        // Splitting on the key leaves one more piece than there are accounts: one remaining
        // account gives 2 pieces, so the count is 1.
        assertEquals(1, accounts(token).split("\"accountId\"").length - 1);
        assertTrue(accounts(token).contains("6222000011112222"));
    }

    // ------------------------------------------------------------------ P6

    @Test
    public void p6AddWechatAndCard() throws Exception {
        String token = logIn("13800070006");
        verify(token);
        ActivityController<WithdrawalActivity> withdrawal = openWithdrawal();
        WithDrawalTypeActivity list = openAccounts(withdrawal.get());
        // Waiting for an empty list confirms the verified user starts with no accounts.
        rows(list, R.id.rv_get_money, 0);
        tap(list.findViewById(R.id.tv_add));
        AddTypeActivity types = next(list, AddTypeActivity.class);
        tap(types.findViewById(R.id.rl_wchat_pay));
        AddTypeAlipayActivity wechat = next(types, AddTypeAlipayActivity.class);
        assertEquals("添加微信", text(wechat, R.id.tv_tltle).getText().toString());
        // The name field is already filled in with the verified real name.
        assertEquals("张三", text(wechat, R.id.edit_input_name).getText().toString());
        tap(wechat.findViewById(R.id.tv_save));
        assertEquals("请输入账号", toast());
        type(wechat, R.id.edit_input_account_number, "wx_zhang");
        tap(wechat.findViewById(R.id.tv_save));
        waitUntil("saved", () -> wechat.isFinishing());
        assertEquals("添加成功", toast());
        // Saving finishes the add screen and starts the account list again, which now shows the
        // new account.
        WithDrawalTypeActivity shown = next(wechat, WithDrawalTypeActivity.class);
        assertEquals(Arrays.asList("微信", "张三", "wx_zhang"), texts(row(rows(shown, R.id.rv_get_money, 1), 0)).subList(0, 3));

        // The account-type screen is still in the back stack, so it can start the card form
        // without going back through the list.
        tap(types.findViewById(R.id.rl_card_pay));
        AddTypeCardActivity card = next(types, AddTypeCardActivity.class);
        type(card, R.id.edit_input_account_number, "6222000033334444");
        type(card, R.id.edit_address, "上海");
        tap(card.findViewById(R.id.tv_save));
        // The card form checks its fields in order, and the bank is still empty here.
        assertEquals("请输入银行", toast());
        type(card, R.id.edit_bank, "工商银行");
        tap(card.findViewById(R.id.tv_save));
        waitUntil("saved", () -> card.isFinishing());
        assertTrue(accounts(token).contains("6222000033334444"));
        // The first account added stays the default.
        withdrawal.pause().resume();
        TextView account = withdrawal.get().findViewById(R.id.tv_choose_name);
        waitUntil("default account", () -> "微信".equals(account.getText().toString()));
    }

    // ------------------------------------------------------------------ P7

    @Test
    public void p7ModifyAndDeleteAccounts() throws Exception {
        // Two accounts are added. Tapping a row, rather than swiping it, opens that account's
        // modify screen for its type.
        String token = logIn("13800070007");
        verify(token);
        addAccount(token, 1, "zhang@example.com", "");
        addAccount(token, 3, "6222000011112222", "招商银行");
        ActivityController<WithdrawalActivity> withdrawal = openWithdrawal();
        WithDrawalTypeActivity list = openAccounts(withdrawal.get());
        RecyclerView rows = rows(list, R.id.rv_get_money, 2);
        // A single x makes touch a tap at row 0, which opens its modify screen.
        touch(rows, row(rows, 0).getTop() + 10, 150);
        ModifyAlipayActivity alipay = next(list, ModifyAlipayActivity.class);
        assertEquals("修改支付宝", text(alipay, R.id.tv_title).getText().toString());
        TextView number = alipay.findViewById(R.id.edit_input_account_number);
        assertEquals("zhang@example.com", number.getText().toString());
        // Clearing the account number makes the save check refuse it.
        type(alipay, R.id.edit_input_account_number, "");
        tap(alipay.findViewById(R.id.tv_save));
        waitUntil("refusal", () -> "请输入账号".equals(toast()));
        type(alipay, R.id.edit_input_account_number, "zhang3@example.com");
        tap(alipay.findViewById(R.id.tv_save));
        waitUntil("updated", () -> alipay.isFinishing());
        assertEquals("修改成功", toast());
        assertTrue(accounts(token).contains("\"accountNo\":\"zhang3@example.com\""));

        touch(rows, row(rows, 1).getTop() + 10, 150);
        ModifyCardActivity card = next(list, ModifyCardActivity.class);
        assertEquals("招商银行", text(card, R.id.edit_bank).getText().toString());
        type(card, R.id.edit_bank, "建设银行");
        tap(card.findViewById(R.id.tv_save));
        waitUntil("updated", () -> card.isFinishing());
        assertTrue(accounts(token).contains("\"openBank\":\"建设银行\""));

        // The modify screen is rebuilt from the earlier intent, so it edits the same account
        // again, this time for deletion.
        ModifyAlipayActivity again = Robolectric.buildActivity(ModifyAlipayActivity.class,
                alipay.getIntent()).setup().get();
        tap(again.findViewById(R.id.tv_modify));
        assertEquals("确认删除收款方式?", dialogMessage());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("deleted", () -> again.isFinishing());
        assertEquals("删除成功", toast());
        String left = accounts(token);
        // After the delete, the card account is the only one left, and the list still marks an
        // account as default.
        assertTrue(left, !left.contains("zhang3@example.com") && left.contains("\"isDefault\":1"));
    }
}
