/*
 * Gives every screen a shared template and two live socket feeds. onCreate installs the base
 * layout, styles the system bars and finds the bottom player views. It then opens the quotation
 * socket, and also the user socket when a subclass asks for it. Each socket message arrives on a
 * socket thread, moves to the main thread through a Handler, and goes out as a local broadcast; an
 * inner receiver turns it back into a string for the listener a subclass sets. A subclass calls
 * setContentView with its own layout, which fills the template container and runs initToolBar,
 * setListener, initData and loadData in that order. onDestroy closes both sockets, unbinds the
 * views and unregisters EventBus and both receivers.
 */
package com.lanratra.musicservice.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lanratra.musicservice.R;
import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.dialog.CommonDialogFragment;
import com.lanratra.musicservice.dialog.DialogFragmentHelper;
import com.lanratra.musicservice.event.EventBusUtils;
import com.lanratra.musicservice.event.EventMessage;
import com.lanratra.musicservice.manager.ActivityStackManager;
import com.lanratra.musicservice.network.HostSetting;
import com.lanratra.musicservice.network.HttpInterface;
import com.lanratra.musicservice.utils.GlideUtils;
import com.lanratra.musicservice.utils.music.MediaUtil;
import com.ywl5320.wlmedia.WlMedia;

import java.net.URI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Subclasses must call super.onCreate before setContentView(int), because that is where
 * mTemplateContainer is looked up, and setContentView adds the body view to it.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView {
    private CommonDialogFragment dialogFragment;


    private Unbinder bind;


    protected boolean base_is_pause;
    protected boolean base_is_play;

    protected ImageView base_iv_song;
    protected TextView base_tv_song;
    protected TextView base_tv_songer;
    protected ImageView base_iv_music_play_suspend_yn;
    protected RelativeLayout base_rl_music_play;


    public static String QUOTATION_ACTION = "QuotationHandlerAction";
    public static String QUOTATION_RESULT_EXTRA = "UserResultExtra";
    public static String USER_ACTION = "UserHandlerAction";
    public static String USER_RESULT_EXTRA = "UserResultExtra";


    private WebSocketClient quotation_client;
    private String quotation_str;
    private StringBuilder quotation_sb = new StringBuilder();
    /**
     * The activity is constructed on the main thread, so this Handler posts to the main looper and
     * takes each message off the socket thread before broadcasting. The string becomes bytes in
     * the platform default charset, and the receiver decodes it with that same charset.
     */
    private Handler quotation_handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            sendQuotationResultBroadcast(msg.obj.toString().getBytes());
            return true;
        }
    });
    /**
     * Registered in onCreate and unregistered in onDestroy; it is public so a subclass can give it
     * a listener through setQuotationMessageEvent.
     */
    public QuotationMessageBackReciver quotationReciver;
    private LocalBroadcastManager quotation_localBroadcastManager;

    private WebSocketClient user_client;
    private String user_str;
    private Handler user_handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            sendUserResultBroadcast(msg.obj.toString().getBytes());
            return true;
        }
    });
    public UserMessageBackReciver userReciver;
    private LocalBroadcastManager user_localBroadcastManager;


    private WlMedia wlMedia;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly to skip the override below, which would run ButterKnife
        // and the subclass hooks before the subclass has set its layout. The container lookup on
        // the next line needs this layout in place.
        super.setContentView(R.layout.base_template);
        mTemplateContainer = findViewById(R.id.view_mainBody);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont( true)
                .statusBarColorTransform(R.color.COLOR_BLACK_000000)
                .navigationBarAlpha(1f)
                .init();
        // initTemplate looks up views inside base_template, so it must run after the layout is
        // set.
        initTemplate();
        // Paired with the finishActivity call in onDestroy.
        ActivityStackManager.getAppManager().addActivity(this);

        //初始化行情
        initQuotationClient();
        //接收行情
        registQuotationMessageResultBroadcast();

        //接收用户消息
        registMessageResultBroadcast();
        // Only screens that override isRegisterUserClient to true open the user socket; otherwise
        // user_client stays null, which closeUserConnect and reconnect both allow. The user
        // receiver is registered either way, so it still gets user messages broadcast by other
        // screens.
        if (isRegisterUserClient()) initUserClient();

        // init() runs on every activity creation, before the player is fetched from the shared
        // utility.
        MediaUtil mediaUtil = MediaUtil.getInstance();
        mediaUtil.init();
        wlMedia = mediaUtil.getWlMedia();

    }


    public void initQuotationClient() {
        // URI.create throws IllegalArgumentException if the string from HostSetting.apply is not a
        // valid URI, and that would abort onCreate.
        URI tobeUri = URI.create(HostSetting.apply("wss://prod.quotes.example:9200/ws/marketInfo"));
        // The callbacks of this client run on the socket library's threads, not on the main
        // thread.
        quotation_client = new WebSocketClient(tobeUri) {
            @Override
            public void onOpen(ServerHandshake serverHandshake) {

            }

            @Override
            public void onMessage(String str) {
                // Message.obtain takes a message from the pool; the text rides in obj and is read
                // back in quotation_handler.
                Message msg = Message.obtain();
                msg.obj = str;
                quotation_handler.sendMessage(msg);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
               // Any close, local or remote, leads to reconnectQuotation, unless the screen is gone.
               if (!isDestroyed()) reconnectQuotation();
            }

            @Override
            public void onError(Exception e) {

            }
        };
        // connect() returns at once and opens the connection in the background. Messages that
        // arrive before a subclass sets its listener reach the receiver but are not passed on.
        quotation_client.connect();
    }

    /**
     * The field is cleared in finally even when close throws. A later onClose from this client
     * then passes null to reconnect, which does nothing.
     */
    private void closeQuotationConnect() {
        try {
            if (null != quotation_client) {
                quotation_client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            quotation_client = null;
        }
    }

    /**
     * This acts only when a client exists and is no longer open (onClose runs before the client
     * counts as closed). A used client can't connect again, so it reconnects; that must run off the
     * socket's own thread (onClose runs there) and off the main thread, so it runs on a new thread.
     */
    private void reconnectQuotation() {
        reconnect(quotation_client);
    }

    /**
     * Used by both sockets. If the blocking reconnect is interrupted, the attempt ends with only a
     * stack trace logged.
     */
    private static void reconnect(final WebSocketClient client) {
        if (null != client && !client.isOpen()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        client.reconnectBlocking();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

    }



    public void initUserClient() {
        // The user address goes through the same HostSetting.apply step as the quotation address.
        URI tobeUri = URI.create(HostSetting.apply(HttpInterface.USER_URL));
           user_client = new WebSocketClient(tobeUri) {

            @Override
            public void onOpen(ServerHandshake handshakedata) {
            }

            @Override
            public void onMessage(String str) {
                Message msg = Message.obtain();
                msg.obj = str;
                user_handler.sendMessage(msg);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // Same rule as the quotation client: it reconnects unless the activity has been
                // destroyed.
                if (!isDestroyed()) reconnectUser();
            }

            @Override
            public void onError(Exception ex) {

            }
        };
        user_client.connect();
    }

    private void connectUser() {
        new Thread() {
            @Override
            public void run() {
                try {
                    user_client.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * When the user socket was never opened, as on screens where isRegisterUserClient is false,
     * this only clears the field.
     */
    private void closeUserConnect() {
        try {
            if (null != user_client) {
                user_client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            user_client = null;
        }
    }

    private void reconnectUser() {
        reconnect(user_client);
    }

    /**
     * 是否需要Eventbus
     *
     * @return default is false
     */
    protected boolean isRegisteredEventBus() {
        return false;
    }

    /**
     * Returning true makes finish() close the screen without the slide animation.
     */
    protected boolean isFinishType() {
        return false;
    }

    /**
     * Returning true makes a back press close the screen without the slide animation.
     */
    protected boolean isFinishBack() {
        return false;
    }

    /**
     * Override to return true to open the user socket; it is read only once, in onCreate.
     */
    protected boolean isRegisterUserClient() {
        return false;
    }

    /**
     * 是否使用全透明的布局
     */
    protected boolean isAllScreen() {
        return true;
    }

    /**
     * 子类布局填充到此容器
     */
    protected FrameLayout mTemplateContainer;
    /**
     * 总根布局
     */
    protected View mBaseActivityContainer;

    /**
     * 定义布局
     */
    @Override
    public void setContentView(int resId) {
        // The template takes the else branch and becomes the whole content. Any other layout
        // replaces the previous child of mTemplateContainer, so calling this again swaps the
        // screen body instead of stacking a second one.
        if (resId != R.layout.base_template) {
            //清除其它所有布局
            if (mTemplateContainer != null) mTemplateContainer.removeAllViews();

            // Inflating with a null parent drops the root's layout parameters, so MATCH_PARENT is
            // set on the next line to make the body fill the container.
            View view = getLayoutInflater().inflate(resId, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mTemplateContainer.addView(view);
        } else {
            mBaseActivityContainer = LayoutInflater.from(this).inflate(resId, null);
            super.setContentView(mBaseActivityContainer);
        }
        // Binding after the body is added lets ButterKnife find views in both the template and the
        // body; the Unbinder is kept for onDestroy.
        bind = ButterKnife.bind(this);
        if (isRegisteredEventBus()) EventBusUtils.register(this);

        // The four hooks run in this fixed order on every call, so views are bound before
        // listeners are set and data is set up before loading starts.
        initToolBar();

        setListener();

        initData();

        loadData();
    }

    protected void initTemplate() {

        base_rl_music_play = findViewById(R.id.rl_music_play);
        base_iv_song = findViewById(R.id.iv_song);
        base_tv_song = findViewById(R.id.tv_song);
        base_tv_songer = findViewById(R.id.tv_songer);

        base_iv_music_play_suspend_yn = findViewById(R.id.iv_music_play_suspend_yn);

        base_iv_music_play_suspend_yn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Fills the bottom player bar; it needs initTemplate to have found these views first.
     */
    protected void setBottomMusicUi(String imgUlr,String songName,String singer){
        GlideUtils.LoadDefaultImage(MyApplication.getInstance().getApplicationContext(), imgUlr, base_iv_song);

        base_tv_song.setText(songName);
        base_tv_songer.setText(singer);

    }

    protected void setMusitPlay(boolean musicPlay,boolean musicPause){
    }

    /**
     * 初始化标题
     */
    public abstract void initToolBar();

    /**
     * 设置监听器
     */
    public abstract void setListener();

    /**
     * 初始化值
     */
    public abstract void initData();

    /**
     * 调用接口获取数据
     */
    public abstract void loadData();

    /**
     * 显示网络错误
     */
    @Override
    public void showNetError(String msg) {

    }

    /**
     * 判断是否显示对话框
     */
    @Override
    public boolean isShowDialog() {
        // A dialog that is no longer attached to an activity counts as not shown, even if the
        // object still exists.
        if (dialogFragment != null && dialogFragment.getActivity() != null) {
            return dialogFragment.isShow();
        }
        return false;
    }

    /**
     * 显示加载弹窗
     */
    @Override
    public void showLoading() {
        try {
            // Any exception from showing the dialog is swallowed, so a failure leaves no loading
            // dialog and raises no error.
            showDialog("加载中。。。", false);
        } catch (Exception e) {

        }
    }

    /**
     * 关闭加载弹窗
     */
    @Override
    public void hideLoading() {
        try {
            hideDialog();
        } catch (Exception e) {

        }

    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivityNoAnimation(Class<?> clazz) {
        startActivityNoAnimation(clazz, null);
    }


    /**
     * Extras are added only when a bundle is given. The push_left animations are set right after
     * startActivity, because overridePendingTransition applies to the transition just started.
     */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    public void startActivityNoAnimation(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(0,
                0);
    }

    /**
     * 显示等待框
     */
    public void showDialog(String msg, boolean isFullDialog) {
        // Nothing is shown while the activity is finishing. The first call builds the dialog
        // through the helper; later calls show the existing one again, and msg and isFullDialog
        // are then not applied.
        if (!isFinishing()) {
            if (dialogFragment == null) {
                dialogFragment = DialogFragmentHelper.showLodeDialog(getSupportFragmentManager(), msg, isFullDialog);
            } else {
                dialogFragment.show();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 隐藏等待框
     */
    public void hideDialog() {
        // The reference is cleared even when nothing is dismissed, so the next showDialog builds a
        // new dialog.
        if (dialogFragment != null && dialogFragment.getActivity() != null && dialogFragment.isShow()) {
            dialogFragment.dismiss();
        }
        dialogFragment = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除页面
        ActivityStackManager.getAppManager().finishActivity(this);

        ImmersionBar.with(this).destroy();
        // isDestroyed() already returns true at this point, so the onClose callbacks set off by
        // these closes do not reconnect.
        closeQuotationConnect();
        closeUserConnect();
        if (bind != null) bind.unbind();
        if (isRegisteredEventBus()) EventBusUtils.unregister(this);
        if (dialogFragment != null) {
            dialogFragment.onDestroy();
            dialogFragment = null;
        }

        // The null checks cover an onCreate that stopped before these receivers were registered.
        if (user_localBroadcastManager != null) {
            user_localBroadcastManager.unregisterReceiver(userReciver);
        }
        if (quotation_localBroadcastManager != null) {
            quotation_localBroadcastManager.unregisterReceiver(quotationReciver);
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Restyles the system bars after a configuration change that this activity handles itself.
        ImmersionBar.with(this).init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage msg) {
    }

    /**
     * A sticky subscription also receives the last sticky EventMessage posted before registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyEvent(EventMessage msg) {
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5
     * + 0.5 = 28.0, which is 28 px.
     */
    public static int dip2px(Context c, float dpValue) {
        final float scale = c.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void finish() {
        // overridePendingTransition must come after finish() to affect the closing animation.
        // isFinishType false gives the push_right pair, and true turns the animation off.
        super.finish();
        if (!isFinishType()) {
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        } else {
            overridePendingTransition(0,
                    0);
        }

    }

    @Override
    public void onBackPressed() {
        // The default back handling ends in finish(), which has already set a transition; this
        // later call, chosen by isFinishBack, comes last.
        super.onBackPressed();
        if (!isFinishBack()) {
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        } else {
            overridePendingTransition(0,
                    0);
        }
    }


    /**
     * The LocalBroadcastManager is shared across the app, so every registered
     * QuotationMessageBackReciver gets this message, one per live BaseActivity, not only this
     * activity's receiver.
     */
    private void sendQuotationResultBroadcast(byte[] downdate) {

        try {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance().getApplicationContext());//全局上下文
            Intent intent = new Intent();
            intent.setAction(QUOTATION_ACTION);
            intent.putExtra(QUOTATION_RESULT_EXTRA, downdate);
            localBroadcastManager.sendBroadcast(intent);// 发送本地广播
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registQuotationMessageResultBroadcast() {
        // The action, not the extra key, is what keeps the quotation and user feeds apart.
        quotation_localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        IntentFilter intentFilter = new IntentFilter(QUOTATION_ACTION);
        quotationReciver = new QuotationMessageBackReciver();
        quotation_localBroadcastManager.registerReceiver(quotationReciver, intentFilter);
    }

    /**
     * A non-static inner class, so it can store the latest message in the activity's
     * quotation_str. Messages that arrive before setQuotationMessageEvent is called are stored but
     * not delivered.
     */
    public class QuotationMessageBackReciver extends BroadcastReceiver {
        private OnQuotationMessageListeners onQuotationMessageListeners;

        public void setQuotationMessageEvent(OnQuotationMessageListeners onQuotationMessageListeners) {
            this.onQuotationMessageListeners = onQuotationMessageListeners;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A broadcast without the byte extra is ignored.
                byte[] contents = intent.getByteArrayExtra(QUOTATION_RESULT_EXTRA);
                if (contents == null) {
                    return;
                }
                quotation_str = new String(contents);
                if (onQuotationMessageListeners != null) {
                    onQuotationMessageListeners.onQuotationMessageEvent(quotation_str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnQuotationMessageListeners {
        public void onQuotationMessageEvent(String msg);
    }

    /**
     * Same delivery path as sendQuotationResultBroadcast, but under USER_ACTION.
     */
    private void sendUserResultBroadcast(byte[] downdate) {

        try {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance().getApplicationContext());//全局上下文
            Intent intent = new Intent();
            intent.setAction(USER_ACTION);
            intent.putExtra(USER_RESULT_EXTRA, downdate);
            localBroadcastManager.sendBroadcast(intent);// 发送本地广播
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registMessageResultBroadcast() {
        user_localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        IntentFilter intentFilter = new IntentFilter(USER_ACTION);
        userReciver = new UserMessageBackReciver();
        user_localBroadcastManager.registerReceiver(userReciver, intentFilter);
    }

    /**
     * Mirrors QuotationMessageBackReciver for the user feed; user_str keeps the latest message.
     */
    public class UserMessageBackReciver extends BroadcastReceiver {
        private OnUserMessageListeners onUserMessageListeners;

        public void setUserMessageEvent(OnUserMessageListeners onUserMessageListeners) {
            this.onUserMessageListeners = onUserMessageListeners;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                byte[] contents = intent.getByteArrayExtra(USER_RESULT_EXTRA);
                if (contents == null) {
                    return;
                }
                user_str = new String(contents);
                if (onUserMessageListeners != null) {
                    onUserMessageListeners.onUserMessageEvent(user_str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnUserMessageListeners {
        public void onUserMessageEvent(String msg);
    }

}
