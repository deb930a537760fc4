/*
 * Drives the mine tab and the account screens under Robolectric against StubServer, checking both
 * what the screens show and what the server then holds. Tests that need a user log in under their
 * own phone number, so their users and SMS codes stay apart on the server. Taps go through click,
 * which waits out the double-tap guard and drains the main looper. Screens the app starts are
 * taken one at a time from the shadow activity's queue, so each assertStarted consumes the next
 * start. Photo flows answer the gallery or camera with PNG files written to the cache directory,
 * and results are read back through serverUser or by reflection on the screen's fields.
 */
package com.lanratra.musicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.constant.UserState;
import com.lanratra.musicservice.main.MainActivity;
import com.lanratra.musicservice.mine.about.AboutMeActivity;
import com.lanratra.musicservice.mine.identity.IdentityNameActivity;
import com.lanratra.musicservice.mine.identity.IdentityPhotoActivity;
import com.lanratra.musicservice.mine.login.LoginActivity;
import com.lanratra.musicservice.mine.person.PersonInfoActivity;
import com.lanratra.musicservice.mine.recharge.RechargeActivity;
import com.lanratra.musicservice.mine.registerphone.RegisterPhoneActivity;
import com.lanratra.musicservice.webview.WebviewActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.TestScheduler;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The mine tab and the account screens (jobs A1-A8) driven as a user drives them, against the
 * server replacement. (W1, the web page itself, is WebPagesTest's.)
 */
public class MineAccountTest extends AppTestBase {

    // ------------------------------------------------------------------ jobs

    @Test
    public void a1_mineTab_loggedOutLeadsToLogin_loggedInShowsServerProfileAndOpensEachRow() throws Exception {
        // This first part runs logged out: the mine tab shows the logged-out header and hides the
        // balance row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_mine_main).performClick();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_head_logout_mine).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_balance_mine).getVisibility());
        main.findViewById(R.id.tv_logout_click).performClick();
        // Tapping the logged-out header leads to phone entry, not straight to the code screen.
        assertStarted(main, RegisterPhoneActivity.class);

        String token = logIn("13800000101");
        // A credit of 12.5 must show as "12.50", with two decimals.
        StubServer.credit(token, 12.5);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity in = controller.get();
        in.findViewById(R.id.iv_mine_main).performClick();
        // The pause and resume make the mine tab load again while it is the visible tab, which is
        // when the server's balance and identity state arrive.
        controller.pause().resume();
        waitUntil("balance and identity", () -> "12.50".equals(text(in, R.id.tv_balance_info_mine))
                && "未认证".equals(text(in, R.id.tv_identity_info_mine)));
        // The profile from the server is kept in UserState and shown when the tab shows again.
        assertEquals("用户0101", MyApplication.getInstance().getUserStatu().getNickname());
        // A second resume must show the nickname that the first load stored in UserState.
        controller.pause().resume();
        assertEquals("用户0101", text(in, R.id.tv_nickname_mine));
        // No portrait on the server: the layout's default avatar stays.
        assertNotNull(((ImageView) in.findViewById(R.id.iv_head_portrait)).getDrawable());

        // Each row starts one screen, and assertStarted consumes the next start, so every tap has
        // to be followed by its own check in this order.
        in.findViewById(R.id.rl_balance_mine).performClick();
        assertStarted(in, RechargeActivity.class);
        in.findViewById(R.id.rl_identity_mine).performClick();
        assertStarted(in, IdentityNameActivity.class);
        in.findViewById(R.id.rl_head_login_in_mine).performClick();
        assertStarted(in, PersonInfoActivity.class);
        in.findViewById(R.id.rl_about_me_mine).performClick();
        assertStarted(in, AboutMeActivity.class);
        in.findViewById(R.id.rl_music_sign_mine).performClick();
        assertEquals("示例应用", assertStarted(in, WebviewActivity.class).getStringExtra("title"));

        in.findViewById(R.id.rl_share_app_mine).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT is an ACTION_SEND carrying an
        // android.resource address in EXTRA_STREAM.
        Intent chooser = shadowOf(in).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The resource id is compared as a literal, and the next check ties that literal to a
        // mipmap of the app.
        assertEquals("android.resource://com.lanratra.musicservice/2131492933", image.toString());
        // The shared id names a real image of the app.
        assertEquals("mipmap", in.getResources().getResourceTypeName(2131492933));
    }

    @Test
    public void a2_phoneEntry_refusesEmptyAndBadNumbers_needsTerms_thenServerIssuesCode() throws Exception {
        // The number is unique to this test, so lastSmsCode reflects only requests made here.
        String phone = "13800000201";
        RegisterPhoneActivity screen = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        EditText number = screen.findViewById(R.id.edit_login_phone);
        View submit = screen.findViewById(R.id.tv_success);

        // The first tap has an empty number field.
        click(submit);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of eleven, so the number is refused as malformed.
        number.setText("1380000020");
        click(submit);
        assertEquals("手机号码不正确，请重新输入", ShadowToast.getTextOfLatestToast());

        number.setText(phone);
        // After this one tap the terms are not agreed, as the refusal below shows; the tap further
        // down agrees to them.
        click(screen.findViewById(R.id.rl_icon_choose_on));
        click(submit);
        assertEquals("请勾选同意用户协议、隐私政策后登录", ShadowToast.getTextOfLatestToast());
        // A refused submit must not reach the server, so no code exists for this number yet.
        assertNull(StubServer.lastSmsCode(phone));

        // Each link opens WebviewActivity, told apart only by its "title" extra.
        click(screen.findViewById(R.id.tv_describe2));
        assertEquals("用户协议", assertStarted(screen, WebviewActivity.class).getStringExtra("title"));
        click(screen.findViewById(R.id.tv_describe4));
        assertEquals("隐私政策", assertStarted(screen, WebviewActivity.class).getStringExtra("title"));

        click(screen.findViewById(R.id.rl_icon_choose_on));
        click(submit);
        // The code request is answered off the tap, so the start of LoginActivity has to be waited
        // for; it carries the number in "phone".
        Intent login = waitForStart(screen, LoginActivity.class);
        assertEquals(phone, login.getStringExtra("phone"));
        // The server issues six decimal digits.
        assertTrue(StubServer.lastSmsCode(phone).matches("\\d{6}"));
    }

    @Test
    public void a3_login_resendRestartsCountdown_wrongCodeRefused_rightCodeSavesUser() throws Exception {
        String phone = "13800000301";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("phone", phone);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The screen shows the number passed in, prefixed with "+086 ".
        assertEquals("+086 " + phone, text(screen, R.id.tv_hint_info_right));

        // The 60 s countdown runs out: the resend prompt shows; resend asks the server for a code.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // Looper time of 61 s is one second past the countdown, so the resend prompt must be
        // showing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_hint_info_message).getVisibility());
        click(screen.findViewById(R.id.tv_hint_info_right_message));
        // The countdown only restarts once the resend request has been answered, hence the wait.
        waitUntil("countdown restarted", () -> screen.findViewById(R.id.tv_get_code).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_hint_info_message).getVisibility());
        // Two more seconds leave the countdown at 58 s. The pattern also accepts 56 to 59 because
        // the restart may fall a little before or after this point on the looper clock.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(text(screen, R.id.tv_get_code), text(screen, R.id.tv_get_code).matches("5[6-9]s"));
        String code = StubServer.lastSmsCode(phone);
        assertNotNull(code);

        // The whole code is typed into the first child EditText at once, and setting the text
        // alone triggers the check, with no tap.
        EditText digits = (EditText) ((ViewGroup) screen.findViewById(R.id.verificationCodeView)).getChildAt(0);
        // Any six digits other than the issued code work as a wrong code; if the server issued
        // 000000, 111111 is used instead.
        digits.setText(code.equals("000000") ? "111111" : "000000");
        waitUntil("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the stored token empty.
        assertEquals("", MyApplication.getInstance().getUserStatu().getToken());

        digits.setText(code);
        // The right code logs in and starts MainActivity, which is waited for because the check is
        // answered asynchronously.
        waitForStart(screen, MainActivity.class);
        String token = MyApplication.getInstance().getUserStatu().getToken();
        // The server's record for this token must belong to the number that logged in.
        JsonObject user = serverUser(token);
        assertEquals(phone, user.get("phone").getAsString());
        // The app stores userId as a String, so the server's numeric id is turned into text before
        // comparing.
        assertEquals(user.get("userId").getAsLong() + "", MyApplication.getInstance().getUserStatu().getUserId());
        // Kept across a restart: a new profile loads the token from the preferences.
        UserState.set_us(null);
        // getUserStatu must rebuild a non-null state after set_us(null), or this call fails.
        assertEquals(token, MyApplication.getInstance().getUserStatu().getToken());
    }

    @Test
    public void a4_logout_confirmInvalidatesTokenOnServerAndClearsUser() throws Exception {
        // The token is kept so the server can be asked about it after the logout.
        String token = logIn("13800000401");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_mine_main).performClick();
        idle();
        main.findViewById(R.id.rl_exit_app_mine).performClick();
        idle();
        // The logout row opens a confirm dialog, taken as the latest dialog and cast to the
        // AppCompat type.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The start's storage request is a started activity too: the logout's reply must be in.
        withRequestsOnThisThread(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Confirming leads back to phone entry.
        assertStarted(main, RegisterPhoneActivity.class);
        assertEquals("", MyApplication.getInstance().getUserStatu().getToken());
        // The old token now gets "401" from the server, so the logout invalidated it on the server
        // and not only on the device.
        assertEquals("401", serverCall("/user/getUserById", token).get("code").getAsString());
    }

    @Test
    public void a5_nickname_longRefused_newNameShownAndKeptByServer() throws Exception {
        String token = logIn("13800000501");
        PersonInfoActivity screen = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        click(screen.findViewById(R.id.rl_nickname_info));
        // The nickname editor is a PopupWindow; its content view holds both the field and the
        // complete button.
        View pop = latestPopup().getContentView();
        EditText name = pop.findViewById(R.id.edit_name);

        // Eleven characters, one over the limit of ten, are refused.
        name.setText("一二三四五六七八九十十");
        pop.findViewById(R.id.tv_complete).performClick();
        assertEquals("昵称长度不能超过10位", ShadowToast.getTextOfLatestToast());

        name.setText("新的名字");
        pop.findViewById(R.id.tv_complete).performClick();
        // Saving is answered asynchronously; once the name shows, the server must hold it and the
        // pop-up must be closed.
        waitUntil("name shown", () -> "新的名字".equals(text(screen, R.id.tv_nickname_info)));
        assertEquals("新的名字", serverUser(token).get("nickname").getAsString());
        assertFalse(latestPopup().isShowing());
    }

    @Test
    public void a6_avatar_galleryPickUploadedAndSetAsPortrait() throws Exception {
        String token = logIn("13800000601");
        // Mounted storage plus a granted read permission let the gallery open without a permission
        // prompt.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonInfoActivity screen = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        ImageView photo = screen.findViewById(R.id.iv_photo);
        // The layout's drawable is kept so the check below can tell it apart from the one loaded
        // later.
        android.graphics.drawable.Drawable icon = photo.getDrawable();
        click(screen.findViewById(R.id.rl_photo));
        // The PNG's bytes are kept to compare with what the server serves at the portrait address.
        byte[] png = pickFromGallery(screen, "avatar.png");

        waitUntil("portrait set", () -> !MyApplication.getInstance().getUserStatu().getPortrait().isEmpty());
        String portrait = MyApplication.getInstance().getUserStatu().getPortrait();
        assertEquals(portrait, serverUser(token).get("portrait").getAsString());
        // The served bytes equal the picked file's, so the upload sent the file unchanged.
        assertTrue(java.util.Arrays.equals(png, fetch(new URL(portrait).openConnection())));
        // Glide shows the picture it fetched from that address in place of the layout's icon.
        waitUntil("picture shown", () -> photo.getDrawable() != null && photo.getDrawable() != icon);
    }

    /** On a fresh install the gallery asks for the storage permission, and opens once it is given. */
    @Test
    public void a6_gallery_asksForStorageOnAFreshInstall() throws Exception {
        logIn("13800000602");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Parallel arrays: each screen is paired with the view that opens its photo pop-up.
        Class<?>[] screens = {PersonInfoActivity.class, IdentityPhotoActivity.class};
        int[] opens = {R.id.rl_photo, R.id.iv_icon_identity_number_before};
        for (int i = 0; i < screens.length; i++) {
            // The permission is denied at the start of every round because the previous round
            // granted it.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            click(screen.findViewById(opens[i]));
            // With the permission denied, picking the gallery must ask for storage instead of
            // starting the pick.
            click(latestPopup().getContentView().findViewById(R.id.tv_photo_gallery));
            ShadowActivity.PermissionsRequest ask = shadowOf(screen).getLastRequestedPermission();
            assertNotNull(screens[i].getSimpleName() + " asks for nothing", ask);
            assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            // The grant is set on the application first, then the screen's callback is invoked by
            // hand with the request's own code and permissions.
            screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            idle();
            // Once granted, the screen must go on to start the ACTION_PICK it was asked for.
            assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        }
    }

    /** The camera answers the screen that the system recreated while the camera was open. */
    @Test
    public void a6_avatar_cameraPhotoReachesTheRecreatedScreen() throws Exception {
        String token = logIn("13800000603");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The controller is kept so that takeWithCamera can recreate the screen while the camera
        // is open.
        ActivityController<PersonInfoActivity> controller = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        click(controller.get().findViewById(R.id.rl_photo));
        takeWithCamera(controller.get(), "me.png", controller);
        waitUntil("portrait set", () -> !MyApplication.getInstance().getUserStatu().getPortrait().isEmpty());
        String portrait = MyApplication.getInstance().getUserStatu().getPortrait();
        assertEquals(portrait, serverUser(token).get("portrait").getAsString());
        // The camera's 64 x 48 picture went up, not what decoding no file gives here.
        BufferedImage up = ImageIO.read(new java.io.ByteArrayInputStream(fetch(new URL(portrait).openConnection())));
        // 64 x 48 is the size takeWithCamera writes, and gallery PNGs are 32 x 24, so this also
        // tells the two sources apart.
        assertEquals(64 + "x" + 48, up.getWidth() + "x" + up.getHeight());
    }

    @Test
    public void a7_identity_badIdRefused_threePhotosCommitted_mineTabShowsReview() throws Exception {
        String token = logIn("13800000701");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        IdentityNameActivity nameScreen = Robolectric.buildActivity(IdentityNameActivity.class).setup().get();
        ((EditText) nameScreen.findViewById(R.id.edit_name)).setText("张三");
        EditText idNumber = nameScreen.findViewById(R.id.edit_identity_number);
        // This number and the accepted one differ only in the last character; only the one ending
        // in X passes the screen's check.
        idNumber.setText("110105194912310021");
        click(nameScreen.findViewById(R.id.tv_next));
        assertEquals("身份证件有误，请重新输入", ShadowToast.getTextOfLatestToast());
        idNumber.setText("11010519491231002X");
        click(nameScreen.findViewById(R.id.tv_next));
        Intent next = assertStarted(nameScreen, IdentityPhotoActivity.class);

        // The photo screen is built from the intent the name screen started, so it receives
        // whatever extras that carries.
        IdentityPhotoActivity photos = Robolectric.buildActivity(IdentityPhotoActivity.class, next).setup().get();
        // Submitting with no photos is refused before any upload.
        click(photos.findViewById(R.id.tv_success));
        assertEquals("信息不完整，请补全信息后提交", ShadowToast.getTextOfLatestToast());
        // Slot i is filled into the field photoUrl(i + 1): the first two slots from the gallery,
        // the third from the camera.
        int[] slots = {R.id.iv_icon_identity_number_before, R.id.iv_icon_identity_number_after, R.id.iv_identity_number_and_hand};
        for (int i = 0; i < slots.length; i++) {
            click(photos.findViewById(slots[i]));
            if (i < 2) {
                pickFromGallery(photos, "id" + i + ".png");
            } else {
                takeWithCamera(photos, "hand.png");
            }
            // The slot keeps the address the server answered for its upload.
            final String slot = "photoUrl" + (i + 1);
            waitUntil("upload " + slot, () -> field(photos, slot) != null);
            assertTrue(field(photos, slot).startsWith("http://127.0.0.1:9000/files/"));
        }
        // The camera's photo went up as the compressed copy (BitmapUtil), not the original.
        File[] compressed = photos.getCacheDir().listFiles((dir, name) -> name.startsWith("compress_"));
        // Exactly one file has the compress_ prefix, matching the single camera photo, and its
        // bytes are what the server holds for slot three.
        assertEquals(1, compressed.length);
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(compressed[0].toPath()), fetch(new URL(field(photos, "photoUrl3")).openConnection())));
        click(photos.findViewById(R.id.tv_success));
        waitUntil("committed", () -> "认证已提交，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // A successful commit finishes the photo screen.
        assertTrue(photos.isFinishing());
        JsonObject user = serverUser(token);
        // After the commit the server holds status 2 and the real name typed on the first screen.
        assertEquals(2, user.get("statusIdentity").getAsInt());
        assertEquals("张三", user.get("realname").getAsString());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.iv_mine_main).performClick();
        // The resume makes the mine tab load the identity state from the server.
        controller.pause().resume();
        waitUntil("identity shown", () -> "审核中".equals(text(main, R.id.tv_identity_info_mine)));
        // While under review the identity row is disabled.
        assertFalse(main.findViewById(R.id.rl_identity_mine).isEnabled());
    }

    /** An upload still on its way when the user taps another slot fills the slot it was picked for. */
    @Test
    public void a7_identity_uploadFillsTheSlotItWasPickedFor() throws Exception {
        logIn("13800000702");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // This screen is built without the name screen's intent; only slot filling is checked
        // here.
        IdentityPhotoActivity photos = Robolectric.buildActivity(IdentityPhotoActivity.class).setup().get();
        click(photos.findViewById(R.id.iv_icon_identity_number_before));
        // Requests made while held are only answered when sendHeldRequests runs, which lets the
        // upload's reply come after a later tap.
        TestScheduler held = holdRequests();
        pickFromGallery(photos, "front.png");
        // The upload's reply comes after the tap on the back's slot.
        click(photos.findViewById(R.id.iv_icon_identity_number_after));
        sendHeldRequests(held);
        // The reply fills photoUrl1, the slot it was picked for, and leaves photoUrl2 empty even
        // though the back's slot was tapped last.
        assertNotNull(field(photos, "photoUrl1"));
        assertNull(field(photos, "photoUrl2"));
    }

    @Test
    public void a8_about_versionAndAgreementPages() throws Exception {
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        // The version label shows the app's version name.
        assertEquals("版本号：1.0.0", text(about, R.id.tv_version));
        waitUntil("up to date", () -> "已是最新版本".equals(text(about, R.id.tv_now_version)));
        // With no newer version the version row is disabled.
        assertFalse(about.findViewById(R.id.rl_version).isEnabled());

        // A newer version's offer and download: MusicUpdateTest.

        about.findViewById(R.id.rl_privacy_policy).performClick();
        // Both agreement rows open WebviewActivity, told apart by title.
        assertEquals("隐私政策", assertStarted(about, WebviewActivity.class).getStringExtra("title"));
        about.findViewById(R.id.rl_user_agreement).performClick();
        assertEquals("用户协议", assertStarted(about, WebviewActivity.class).getStringExtra("title"));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    @Test
    public void incompleteInputIsRefusedBeforeAnyRequest() throws Exception {
        // The number is only displayed here; the check below never needs the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("phone", "13800000901");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) ((ViewGroup) login.findViewById(R.id.verificationCodeView)).getChildAt(0)).setText("12345");
        click(login.findViewById(R.id.tv_login_success));
        assertEquals("请输入完整的验证码", ShadowToast.getTextOfLatestToast());

        IdentityNameActivity identity = Robolectric.buildActivity(IdentityNameActivity.class).setup().get();
        EditText name = identity.findViewById(R.id.edit_name);
        EditText number = identity.findViewById(R.id.edit_identity_number);
        // Each row is name, ID number and the toast expected for it; each row breaks one rule.
        String[][] cases = {
                {"", "11010519491231002X", "请输入姓名"},
                {"一二三四五六七八九十十", "11010519491231002X", "姓名不能太长"},
                {"张三", "", "身份证件"},
                // A well-formed number whose birth date has not come yet.
                {"张三", "110105209912310010", "身份证件有误，请重新输入"},
        };
        // The same screen is reused for every case, so each case sets both fields and overwrites
        // the last case's values.
        for (String[] c : cases) {
            name.setText(c[0]);
            number.setText(c[1]);
            click(identity.findViewById(R.id.tv_next));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No refused case may start the photo screen.
        assertNull(shadowOf(identity).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        ShadowLooper.idleMainLooper();
    }

    /** A user's tap, after the app's double-tap guard (500 ms) has passed. */
    private static void click(View view) throws InterruptedException {
        // The sleep is real time, 100 ms past the 500 ms guard, so each call adds 600 ms to a
        // test's run.
        Thread.sleep(600);
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here.
        assertTrue(view.performClick());
        idle();
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView or a subclass, otherwise the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent assertStarted(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so each start can be asserted
        // only once.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Like assertStarted, but for starts that happen after an asynchronous reply.
     */
    private static Intent waitForStart(Activity from, Class<?> screen) {
        final ShadowActivity shadow = shadowOf(from);
        final Intent[] started = new Intent[1];
        // The one-slot array lets the lambda store the intent it took, since taking it also
        // removes it from the queue.
        waitUntil(screen.getSimpleName() + " started", () -> (started[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static PopupWindow latestPopup() {
        // The latest pop-up of the whole application; the helpers rely on it being the one just
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Picks "from the gallery" in the shown photo pop-up and answers the gallery with a new PNG
     * in the app's cache directory; returns the PNG's bytes.
     */
    private static byte[] pickFromGallery(Activity screen, String name) throws Exception {
        // The shown pop-up's gallery entry must start ACTION_PICK for a result.
        click(latestPopup().getContentView().findViewById(R.id.tv_photo_gallery));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = new File(screen.getCacheDir(), name);
        // A 32 x 24 PNG, smaller than the camera's, so the two sources can be told apart.
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "png", file);
        // The file is returned as the result's data address, the way the screen reads a gallery
        // pick.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return Files.readAllBytes(file.toPath());
    }

    private static String field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass
        // throws NoSuchFieldException.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // The cast assumes a String field; a null field gives null, which the upload waits rely
        // on.
        return (String) f.get(owner);
    }

    /**
     * Picks "take a photo" in the shown photo pop-up: the user grants the camera permission that
     * the screen asks for, and the camera answers with a new picture at the screen's output address.
     */
    private static void takeWithCamera(Activity screen, String name) throws Exception {
        takeWithCamera(screen, name, null);
    }

    /** The same; with a controller, the system recreates the screen while the camera is open. */
    private static void takeWithCamera(Activity screen, String name, ActivityController<?> recreated) throws Exception {
        // A camera activity is registered for ACTION_IMAGE_CAPTURE so that resolving the capture
        // intent finds a handler.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(latestPopup().getContentView().findViewById(R.id.tv_take_photo));
        // Taking a photo must first ask for the camera permission.
        ShadowActivity.PermissionsRequest ask = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // Once granted, the screen starts the capture for a result.
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The cursor answers the output address with a DATA column holding a file path, which the
        // code below reads to place the picture.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(screen.getCacheDir(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        RoboCursor row = new RoboCursor();
        row.setColumnNames(java.util.Collections.singletonList(MediaStore.Images.ImageColumns.DATA));
        row.setResults(new Object[][]{{file.getAbsolutePath()}});
        shadowOf(screen.getContentResolver()).setCursor(output, row);
        // The camera writes its picture to the file of the output address.
        try (android.database.Cursor media = screen.getContentResolver().query(output,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            media.moveToFirst();
            File written = new File(media.getString(0));
            // The parent directories may not exist yet, so they are created before the copy.
            written.getParentFile().mkdirs();
            // Files.copy throws if the target already exists, so each call needs a fresh output
            // file.
            Files.copy(file.toPath(), written.toPath());
        }
        if (recreated == null) {
            // Without a controller, the result goes to the same screen that started the capture.
            shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        } else {
            // After recreate the old object is gone, so the result goes to the new instance with
            // the capture's original request code.
            recreated.recreate();
            shadowOf(recreated.get()).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, new Intent());
        }
    }

    /** The user's profile as the server keeps it (#8). */
    private static JsonObject serverUser(String token) throws Exception {
        // Any reply other than "200" fails here, before the data is read.
        JsonObject reply = serverCall("/user/getUserById", token);
        assertEquals("200", reply.get("code").getAsString());
        return reply.getAsJsonObject("data");
    }

    private static JsonObject serverCall(String path, String token) throws Exception {
        // Posts an empty JSON object with the token and parses the whole reply as a JSON object.
        return JsonParser.parseString(post(path, token, "{}")).getAsJsonObject();
    }
}
