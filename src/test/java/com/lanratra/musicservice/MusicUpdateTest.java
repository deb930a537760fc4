/*
 * Drives the music tab, the asset statistics popup, the app-update flow and the two websocket
 * screens through real activities under Robolectric, with StubServer supplying user data, the
 * latest version and the update package. Each test builds its screens, triggers them with clicks
 * and then waits until views, dialogs or started intents reach the expected state. The latest
 * version StubServer reports is shared by all tests: the update tests raise it, and the @After
 * method puts it back. The package manager is given the app's signature, an installer activity and
 * the downloaded file's archive info, so the install check can be traced without a signed package.
 */
package com.lanratra.musicservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.lanratra.musicservice.main.MainActivity;
import com.lanratra.musicservice.mine.about.AboutMeActivity;
import com.lanratra.musicservice.websocket.Txt1Activity;
import com.lanratra.musicservice.websocket.TxtActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** M1 and M2 (music tab), S3 (app update), T1 and T2 (the websocket screens). */
public class MusicUpdateTest extends AppTestBase {

    /**
     * MIME type of an Android package archive; the install intent must carry it, and the fake
     * installer's intent filter is registered for it so that intent resolves.
     */
    private static final String INSTALL_TYPE = "application/vnd.android.package-archive";

    /**
     * Runs after every test so a raised or forced latest version does not make the next test's
     * MainActivity show an update notice.
     */
    @After
    public void resetLatestVersion() {
        StubServer.setLatestVersion("1.0.0", false);
    }

    // ------------------------------------------------------------------ M1, M2

    @Test
    public void musicTabListsTheUsersHoldingsAndMoreTogglesDetails() throws Exception {
        // No one is logged in yet, so the tab's first load must end in the empty state.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.iv_music_copyright_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = activity.getSupportFragmentManager().findFragmentByTag("music").getView();
        waitUntil("logged-out empty state", () -> tab.findViewById(R.id.rl_null_info).getVisibility() == View.VISIBLE);

        String token = logIn("13955505101");
        StubServer.credit(token, 100);
        // Two holdings for this user: a bought symbol and a crowdfunding entry. The list below
        // expects exactly these two rows, in this order.
        postOk("/order/buy", token, "{\"symbolId\":1001,\"price\":10}");
        postOk("/order/crowdFunding", token, "{\"itemCfId\":201}");
        // Leaving the tab and coming back makes it reload for the user who is now logged in.
        activity.findViewById(R.id.iv_index_main).performClick();
        activity.findViewById(R.id.iv_music_copyright_main).performClick();
        RecyclerView list = tab.findViewById(R.id.rv_fragment_top);
        waitUntil("holdings", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        assertEquals(View.GONE, tab.findViewById(R.id.rl_null_info).getVisibility());
        // The bought quantity is formatted to four decimals, the way the row shows it, so it can
        // be matched as text.
        String bought = String.format(Locale.ENGLISH, "%.4f", StubServer.holding(token, 101));
        assertEquals(Arrays.asList("夏夜晚风", "林小雨"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("星河序曲", "陈一帆"), texts(list.getChildAt(1)));

        // More shows the row's details: an ongoing crowdfunding counts in the holding but is not
        // yet available.
        View row = list.getChildAt(1);
        row.findViewById(R.id.iv_more).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_bottom).getVisibility());
        assertTrue(texts(row).containsAll(Arrays.asList("100.0000", "0.0000")));
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        // The bought quantity appears twice among the opened row's texts, which fits a row whose
        // held and available amounts are equal.
        assertEquals(2, Collections.frequency(texts(list.getChildAt(0)), bought));
        row.findViewById(R.id.iv_more).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.rl_bottom).getVisibility());

        // Shown again, the tab reloads its rows into the same views: each starts closed, and more
        // opens it.
        withRequestsOnThisThread(() -> {
            // The reload requests run on this thread, so the rows are refilled before the looper
            // is idled and the loop below checks them.
            activity.findViewById(R.id.iv_index_main).performClick();
            activity.findViewById(R.id.iv_music_copyright_main).performClick();
        });
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.rl_bottom).getVisibility());
        }
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rl_bottom).getVisibility());

        // A user holding nothing: the rows go and the empty state shows.
        logIn("13955505102");
        // The second login switches the user, so this reload must empty the list.
        activity.findViewById(R.id.iv_index_main).performClick();
        activity.findViewById(R.id.iv_music_copyright_main).performClick();
        waitUntil("no holdings", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_null_info).getVisibility());
    }

    /**
     * While the popup shows, the activity window is dimmed to alpha 0.6, and closing the popup
     * restores alpha 1. The chart's data is read through its private "data" field, and the entry
     * values must be 60, 30 and 10 in that order.
     */
    @Test
    public void assetsStatisticsPopupShowsTheAppsDataSetAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.iv_music_copyright_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rl_assets_statistics).performClick();

        // The popup is not reachable from the activity's views, so it is taken as the latest
        // PopupWindow the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(0.6f, activity.getWindow().getAttributes().alpha, 0f);
        PieData data = ReflectionHelpers.getField(popup.getContentView().findViewById(R.id.chart), "data");
        List<Float> values = new ArrayList<>();
        for (PieEntry entry : data.getDataSet().getEntries()) {
            values.add(entry.getValue());
        }
        assertEquals(Arrays.asList(60f, 30f, 10f), values);

        popup.getContentView().findViewById(R.id.iv_icon_pop_assets_close).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    // ------------------------------------------------------------------ S3

    @Test
    public void aboutsVersionRowDownloadsTheUpdateWithProgressAndChecksIt() throws Exception {
        // With 1.1.0 newer than the app's own version, About offers an update.
        StubServer.setLatestVersion("1.1.0", false);
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        AlertDialog download = downloadFromAbout(about, "v1.1.0");

        // This is where the downloader writes the package, under the app's files directory.
        File saved = new File(about.getFilesDir(), "download/musicservice");
        // The download dialog closing marks the end of the download, whether it succeeded or not,
        // so the file is compared only after it closes.
        waitUntil("download", () -> !download.isShowing());
        // The saved bytes must equal exactly what the server's URL for version 1.1.0 returns.
        assertArrayEquals(fetch(new URL("http://" + StubServer.HOST + ":" + StubServer.HTTP_PORT + "/app/musicservice-1.1.0.apk").openConnection()), Files.readAllBytes(saved.toPath()));
        // The progress bar reached at least 99, so the progress callbacks ran during the download.
        assertTrue(((ProgressBar) download.findViewById(R.id.update_progress)).getProgress() >= 99);
        // The server's package is not signed, so the check refuses it: nothing is installed.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    /**
     * Covers three outcomes: no dialog at MainActivity start for the same version, none for a
     * newer unforced one, and a non-cancelable notice with no "later" button when the server marks
     * the version forced.
     */
    @Test
    public void updateIsOfferedForANewerVersionAndForcedOnlyWhenTheServerSaysSo() {
        // The same version, then a newer one that is not forced: MainActivity's start stays quiet.
        StubServer.setLatestVersion("1.0.0", false);
        // The version check runs on this thread, so the assertNull below already sees any dialog
        // it would show.
        withRequestsOnThisThread(() -> Robolectric.buildActivity(MainActivity.class).setup());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        StubServer.setLatestVersion("1.0.10", false);
        withRequestsOnThisThread(() -> Robolectric.buildActivity(MainActivity.class).setup());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // About's row offers it with "later".
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        TextView latest = about.findViewById(R.id.tv_now_version);
        waitUntil("newer version", () -> "v1.0.10".equals(latest.getText().toString()));
        about.findViewById(R.id.rl_version).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing());

        // Forced: MainActivity's start shows the notice with no "later" and back does not close it.
        StubServer.setLatestVersion("2.0", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the latest dialog to differ from the "later" offer keeps the dismissed offer
        // from satisfying the wait.
        waitUntil("forced notice", () -> ShadowAlertDialog.getLatestAlertDialog() != offer
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
    }

    /**
     * Three outcomes are checked. A download whose URL no longer exists leaves no file. A package
     * of this app signed with another key is saved but not installed. A package signed with this
     * app's key starts the installer through a content URI from the app's FileProvider, with read
     * permission granted.
     */
    @Test
    public void onlyADownloadedPackageOfThisAppSignedAlikeGoesToTheInstaller() throws Exception {
        // The app URL the server gave is gone by the time of the download: nothing is saved.
        StubServer.setLatestVersion("1.2.0", false);
        ActivityController<AboutMeActivity> controller = Robolectric.buildActivity(AboutMeActivity.class).setup();
        AboutMeActivity about = controller.get();
        TextView latest = about.findViewById(R.id.tv_now_version);
        waitUntil("offer", () -> "v1.2.0".equals(latest.getText().toString()));
        // The server now reports 1.3.0, but the screen still offers 1.2.0, whose package the
        // server no longer serves.
        StubServer.setLatestVersion("1.3.0", false);
        AlertDialog failed = downloadFromAbout(about, "v1.2.0");
        waitUntil("failed download", () -> !failed.isShowing());
        File saved = new File(about.getFilesDir(), "download/musicservice");
        // A missing file and an empty file both count as nothing saved.
        assertFalse(saved.exists() && saved.length() > 0);
        assertNull(shadowOf(about).getNextStartedActivity());

        // The stub server can't sign a package, so the package manager is told what the
        // downloaded file is: this app signed with another key, then with this app's key.
        ShadowPackageManager pm = shadowOf(about.getPackageManager());
        Signature own = new Signature("0a0b0c0d");
        // Gives the installed app a known signature so the downloaded archive can be compared
        // against it.
        pm.getInternalMutablePackageInfo(about.getPackageName()).signatures = new Signature[]{own};
        pm.setCanRequestPackageInstalls(true);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        // Registers an installer activity with an intent filter for the APK type, so the install
        // intent has somewhere to resolve.
        pm.addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType(INSTALL_TYPE);
        pm.addIntentFilterForActivity(installer, filter);

        // Pausing and resuming About makes it ask for the version again, so its row changes to
        // v1.3.0.
        controller.pause().resume();
        // The archive info is keyed by the saved file's path, so the signature check reads this
        // signature for the next download.
        pm.setPackageArchiveInfo(saved.getAbsolutePath(), archive(about.getPackageName(), new Signature("0e0f")));
        AlertDialog otherKey = downloadFromAbout(about, "v1.3.0");
        waitUntil("download", () -> !otherKey.isShowing());
        assertTrue(saved.length() > 0);
        assertNull(shadowOf(about).getNextStartedActivity());

        // Same package name, now with the app's own signature, so the check passes and the
        // installer starts.
        pm.setPackageArchiveInfo(saved.getAbsolutePath(), archive(about.getPackageName(), own));
        downloadFromAbout(about, "v1.3.0");
        // Peek leaves the intent in the queue, so getNextStartedActivity below can still take it.
        waitUntil("install", () -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(INSTALL_TYPE, install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.lanratra.musicservice.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /**
     * A PackageInfo with only a package name and one signature: enough for the package-name and
     * signature comparison.
     */
    private static PackageInfo archive(String packageName, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{signature};
        return info;
    }

    /** Waits for About's version row to show the offer, taps it and "update"; the download dialog. */
    private static AlertDialog downloadFromAbout(AboutMeActivity about, String offered) {
        // UpdateManager downloads only while external storage is mounted, as on a device.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Each call waits for the expected version text before tapping, so a row still showing the
        // previous offer is not tapped.
        TextView latest = about.findViewById(R.id.tv_now_version);
        waitUntil("offer", () -> offered.equals(latest.getText().toString()));
        about.findViewById(R.id.rl_version).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the update notice starts the download. Idling lets the download
        // dialog open.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog must have replaced the notice, or the wait on the returned dialog would
        // watch the wrong one.
        assertNotSame(notice, download);
        assertEquals("正在下载更新", shadowOf(download).getTitle().toString());
        return download;
    }

    // ------------------------------------------------------------------ T1, T2

    @Test
    public void txtScreenShowsTheQuotationMessagesTheServerPushes() {
        // The screen connects on creation and appends each server message to show_message.
        TxtActivity activity = Robolectric.buildActivity(TxtActivity.class).setup().get();
        TextView shown = activity.findViewById(R.id.show_message);
        waitUntil("quotes", () -> shown.getText().toString().contains("服务器返回数据：{\"symbolId\":1001"));
        assertTrue(shown.getText().toString().contains("onOpen at time："));

        // The channel closing is reported on the screen too (the socket's thread hands it over).
        WebSocketClient socket = ReflectionHelpers.getField(activity, "webSocketClient");
        socket.close();
        // 1000 is the WebSocket normal-closure code, so the close is reported without any error
        // text.
        waitUntil("close", () -> shown.getText().toString().contains("onClose info:1000"));
        assertFalse(shown.getText().toString().contains("onError"));
        // A second symbol's quote arrived before the close, so more than one pushed message was
        // appended.
        assertTrue(shown.getText().toString().contains("\"symbolId\":1002,\"price\":"));

        // Leaving the screen closes its channel.
        ActivityController<TxtActivity> again = Robolectric.buildActivity(TxtActivity.class).setup();
        WebSocketClient second = ReflectionHelpers.getField(again.get(), "webSocketClient");
        waitUntil("open", second::isOpen);
        // Tearing the second screen down through its lifecycle must close its connection, with no
        // close call from the test.
        again.pause().stop().destroy();
        waitUntil("closed with the screen", second::isClosed);
    }

    @Test
    public void txt1ScreenPlaysItsLottieAnimation() {
        // The animation must have loaded its composition and moved past frame zero before the wait
        // ends.
        Txt1Activity activity = Robolectric.buildActivity(Txt1Activity.class).setup().get();
        LottieAnimationView anim = activity.findViewById(R.id.lottie_likeanim);
        // The animation loads from res/raw and its frames advance (Robolectric runs a looping
        // animation through once more, then ends it).
        waitUntil("animation playing", () -> anim.getComposition() != null && anim.getProgress() > 0);
    }
}
