/*
 * Hosts the app's three bottom tabs in one frame and swaps the fragments tagged "music", "main"
 * and "mine" when an icon is tapped or when an "activity_type" extra arrives. onCreate requests
 * storage permissions and opens the middle tab. When Constants.update_version_position is 0, it
 * also sends the installed version to an update presenter, and showUpdateAppResult handles the
 * reply and may start a forced update. Every tab switch hides currentFrag before fetching the next
 * fragment, so currentFrag must always point at the fragment on screen. Pressing back twice within
 * two seconds sends the user to the home screen instead of finishing the activity.
 */
package com.lanratra.musicservice.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanratra.musicservice.R;
import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.base.BaseFragment;
import com.lanratra.musicservice.constant.Constants;
import com.lanratra.musicservice.manager.FragTools;
import com.lanratra.musicservice.manager.UpdateManager;
import com.lanratra.musicservice.mine.about.bean.UpdateVersionBean;
import com.lanratra.musicservice.mine.about.contact.UpdateAppContract;
import com.lanratra.musicservice.mine.about.persenter.UpdateAppPresenter;
import com.lanratra.musicservice.utils.CommonUtils;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the tab icons and as the view for the update presenter.
 */
public class MainActivity extends BaseActivity implements UpdateAppContract.IUpdateAppView, View.OnClickListener {

    @BindView(R.id.iv_music_copyright_main)
    ImageView ivMusicCopyrightMain;

    @BindView(R.id.iv_mine_main)
    ImageView ivMineMain;

    @BindView(R.id.frame_main)
    FrameLayout frameMain;

    @BindView(R.id.iv_index_main)
    ImageView ivIndexMain;

    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;

    private RxPermissions rxPermissions;


    private UpdateVersionBean updateVersionBean;

    private UpdateAppContract.IUpdateAppPresenter updateAppPresenter;
    private Map<String,Object> updateAppparams;


    /**
     * Taken when the activity object is constructed and reused for every fragment switch.
     */
    private FragmentManager manager = getSupportFragmentManager();
    private BaseFragment currentFrag;


    /**
     * Maps a tab index to its fragment tag: 0 is "music", 1 is "main" and 2 is "mine".
     */
    public static final String[] TAG_Home = {"music", "main", "mine"};
    /**
     * Time in milliseconds of the last back press that showed the exit toast, and 0 before any
     * press.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rxPermissions = new RxPermissions(this);
        initAuthority();
        // Index 1 opens the "main" fragment as the first tab.
        setTabSelection(1);


        Log.i("awfwa324", "onCreate:/// "+Constants.update_version_position );

        // The update check runs only when this shared constant is 0, and any other value skips it.
        if (Constants.update_version_position==0){
            updateAppResult("android", CommonUtils.getVersionName(this));
        }

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void setListener() {
        ivMusicCopyrightMain.setOnClickListener(this);
        ivIndexMain.setOnClickListener(this);
        ivMineMain.setOnClickListener(this);
        rlButtom.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {

    }

    /**
     * 跳转固定界面
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String type = intent.getStringExtra("activity_type");
        // A missing or empty extra keeps the current tab. Values other than "one" and "two" are
        // also ignored. The extra is used once, so a later resume keeps the user's own tab.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        intent.removeExtra("activity_type");
        if (type.equals("one")) {

            setTabSelection(0);

        }
        if (type.equals("two")) {

            setTabSelection(1);
        }
    }

    /**
     * 切换图标位置
     *
     * @param type
     */
    private void changeIconPosition(int type) {
        switch (type) {
            case 0:
                ivMusicCopyrightMain.setImageResource(R.mipmap.icon_copyright_choose);
                ivIndexMain.setImageResource(R.mipmap.icon_home_not_choose);
                ivMineMain.setImageResource(R.mipmap.icon_mine_not_choose);
                break;
            case 1:
                ivMusicCopyrightMain.setImageResource(R.mipmap.icon_copyright_not_choose);
                ivIndexMain.setImageResource(R.mipmap.icon_home_choose);
                ivMineMain.setImageResource(R.mipmap.icon_mine_not_choose);
                break;
            case 2:
                ivMusicCopyrightMain.setImageResource(R.mipmap.icon_copyright_not_choose);
                ivIndexMain.setImageResource(R.mipmap.icon_home_not_choose);
                ivMineMain.setImageResource(R.mipmap.icon_mine_choose);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // rlButtom is registered in setListener but has no case here, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.iv_music_copyright_main:
                setTabSelection(0);
                break;
            case R.id.iv_index_main:
                setTabSelection(1);
                break;
            case R.id.iv_mine_main:
                setTabSelection(2);
                break;
        }
    }

    /**
     * Hides the current fragment, picks the tag for the index, and then asks FragTools for the
     * fragment with that tag in frame_main, keeping it for the next switch. An index outside 0 to
     * 2 keeps the default tag "music", so setTabSelection(5) shows the music fragment while the
     * icons stay unchanged.
     */
    public void setTabSelection(int index) {
        FragTools.hideFragment(manager, currentFrag);
        String TAG = TAG_Home[0];
        setMusitPlay(false, false);
        switch (index) {
            case 0:
                TAG = TAG_Home[0];
                setMusitPlay(false, false);
                changeIconPosition(0);
                break;
            case 1:
                TAG = TAG_Home[1];
                changeIconPosition(1);
                MyApplication.getInstance().getMusicPlayState();
                setMusitPlay(false, false);
                break;
            case 2:
                TAG = TAG_Home[2];
                changeIconPosition(2);
                setMusitPlay(false, false);
                break;


            default:
                break;
        }
        currentFrag = FragTools.GetHomeShowFragmet(manager, R.id.frame_main, TAG);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, a first press at 10000 ms gives a gap of 10000 from 0, so it shows the
        // toast and stores 10000. A press at 11500 ms gives a gap of 1500, which is under 2000, so
        // it launches the home screen.
        long secondTime = System.currentTimeMillis();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (secondTime - firstTime < 2000) {
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addCategory(Intent.CATEGORY_HOME);
                    startActivity(i);
                } else {
                    ToastUtils.showShort(this, "再点击一次返回退出程序");
                    firstTime = System.currentTimeMillis();
                }

                // Returning true consumes the back key, so the default handling never finishes the
                // activity.
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }




    private void initAuthority() {
        // requestEach emits one result per permission. A denied read or write permission each
        // shows the same toast, so denying both shows it twice, and the result for
        // MANAGE_EXTERNAL_STORAGE is not acted on.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {

            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    if (!permission.granted) {
                        ToastUtils.showShort(MainActivity.this, "未开启储存权限，请在设置中开启权限");
                    }
                } else if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (!permission.granted) {
                        ToastUtils.showShort(MainActivity.this, "未开启储存权限，请在设置中开启权限");
                    }
                }
            }
        });
    }


    /**
     * 检查更新
     * @param deviceType
     * @param versionCurrent
     */
    @SuppressLint("CheckResult")
    private void updateAppResult(String deviceType, String versionCurrent) {

        // The presenter and the map are created on first use and reused by later checks.
        if (updateAppPresenter==null){
            updateAppPresenter=new UpdateAppPresenter(this);
        }
        if (updateAppparams ==null){
            updateAppparams =new HashMap<>();
        }

        // Clearing first leaves only the two current keys, which are sent as a JSON object such as
        // {"deviceType":"android","versionCurrent":"..."}.
        updateAppparams.clear();
        updateAppparams.put("deviceType",deviceType);
        updateAppparams.put("versionCurrent",versionCurrent);

        JSONObject jsonObject=new JSONObject(updateAppparams);

        String jsonString = jsonObject.toString();


        updateAppPresenter.getUpdateAppFromNet(jsonString,this);

    }


    @Override
    public void showUpdateAppResult(String result) {

        UpdateManager updateManager = new UpdateManager(this);
        UpdateVersionBean updateVersionBean = JsonUtils.getResponseObject(result, UpdateVersionBean.class);


        // An update starts only when the reply marks it as both needed and forced, so an optional
        // update shows nothing here.
        if (updateVersionBean.getData().isNeedUpdate()&&updateVersionBean.getData().isForceUpdate()){

            updateManager.checkUpdate("!)!)!",updateVersionBean.getData().getAppUrl(),true);

        }
 }

    /**
     * Returns true only when time2 is more than 60000 greater than time1. For example, time1 0 and
     * time2 60000 give false. Passing a null argument throws when it is unboxed.
     */
    public boolean compareTime(Long time1, Long time2) {
        return time2 - time1 > 600 * 100;
    }



}
