/*
 * Tests the plain web page reached from the phone registration screen and the crowdfunding page
 * reached from the home list, both against StubServer. Robolectric records each intent a click
 * starts rather than launching it, so each test builds the next activity from that intent. The
 * tests check the loaded address, the order pop-up, balances on the stub server, and the
 * JavaScript bridge hiding the support button. logIn supplies the token that both the page address
 * and StubServer calls use.
 */
package com.lanratra.musicservice;

import static com.lanratra.musicservice.HomeTabTest.home;
import static com.lanratra.musicservice.HomeTabTest.popup;
import static com.lanratra.musicservice.HomeTabTest.row;
import static com.lanratra.musicservice.HomeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanratra.musicservice.main.MainActivity;
import com.lanratra.musicservice.mine.registerphone.RegisterPhoneActivity;
import com.lanratra.musicservice.webview.CrwodFundingWebviewActivity;
import com.lanratra.musicservice.webview.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** W1 and W2: the web pages, against the stub server. */
public class WebPagesTest extends AppTestBase {

    @Test
    public void webPageShowsItsTitleAndLoadsItsAddressOnThisMachine() {
        RegisterPhoneActivity register = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        register.findViewById(R.id.tv_describe2).performClick();
        Intent open = shadowOf(register).getNextStartedActivity();

        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
        assertEquals("用户协议", text(page.getWindow().getDecorView(), R.id.tv_title));
        WebView web = page.findViewById(R.id.webview);
        // The address is the stub server on the loopback interface at port 9000.
        assertEquals("http://127.0.0.1:9000/h5/index.html#/use", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void crowdfundingPageLoadsSupportsAndHidesItsButtonForThePage() throws Exception {
        String token = logIn("13900000501");
        StubServer.credit(token, 50);
        MainActivity home = home();
        row(home, R.id.rv_main_recharge, "星河序曲").performClick();
        final CrwodFundingWebviewActivity page = Robolectric
                .buildActivity(CrwodFundingWebviewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The logged-in token, the tapped row's item id 201 and app=1 all go into the query after
        // the hash.
        assertEquals("http://127.0.0.1:9000/h5/index.html#/?token=" + token + "&itemCfId=201&app=1", shadowOf(web).getLastLoadedUrl());
        TextView support = page.findViewById(R.id.tv_success);
        assertEquals("立即支持", support.getText().toString());

        support.performClick();
        final View order = popup();
        // The pop-up shows the price with three decimals; the order below charges 20 of the 50
        // credited.
        assertEquals("¥20.000", text(order, R.id.tv_money));
        waitUntil("balance", () -> order.findViewById(R.id.rl_top).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.tv_login_success).performClick();
        waitUntil("success pop-up", () -> popup() != null && popup() != order);
        // The balance works out as 50 credited minus 20 paid, which is 30.
        assertEquals(30.0, StubServer.balance(token), 1e-9);
        // A completed order reloads the page once.
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // The page calls android.hideView() from the WebView's JavaScript thread.
        final CrwodFundingWebviewActivity.JsInteration bridge =
                (CrwodFundingWebviewActivity.JsInteration) shadowOf(web).getJavascriptInterface("android");
        final Throwable[] failure = new Throwable[1];
        Thread js = new Thread(() -> {
            try {
                bridge.hideView();
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        js.start();
        js.join();
        if (failure[0] != null) {
            throw new AssertionError("hideView from the page", failure[0]);
        }
        // The test polls for the button to be hidden instead of checking its visibility right
        // after join().
        waitUntil("button hidden", () -> support.getVisibility() == View.GONE);
    }

    @Test
    public void crowdfundingPageShowsClosedItemsAndTheServersRefusal() {
        String token = logIn("13900000502");
        StubServer.credit(token, 50);
        // cfstatus 3 is the ended state that this test expects to read 众筹结束 with the button
        // disabled. This page's url is not asserted.
        Intent ended = new Intent(RuntimeEnvironment.getApplication(), CrwodFundingWebviewActivity.class)
                .putExtra("itemCfId", 203L).putExtra("min_num", 50.0).putExtra("cfPrice", 0.3).putExtra("cfstatus", 3)
                .putExtra("url", "https://prod.music.example:9000/h5/index.html#/?itemCfId=203");
        CrwodFundingWebviewActivity page = Robolectric.buildActivity(CrwodFundingWebviewActivity.class, ended).setup().get();
        assertEquals("众筹结束", text(page.getWindow().getDecorView(), R.id.tv_success));
        assertFalse(page.findViewById(R.id.tv_success).isEnabled());

        // A page opened while the item was still open: the server refuses the order once it has ended.
        page = Robolectric.buildActivity(CrwodFundingWebviewActivity.class, ended.putExtra("cfstatus", 2)).setup().get();
        page.findViewById(R.id.tv_success).performClick();
        final View order = popup();
        waitUntil("balance", () -> order.findViewById(R.id.rl_top).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.tv_login_success).performClick();
        waitUntil("refusal", () -> "众筹已结束".equals(ShadowToast.getTextOfLatestToast()));
        // The refused order leaves the credited 50 untouched.
        assertEquals(50.0, StubServer.balance(token), 1e-9);
    }
}
