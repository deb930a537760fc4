/*
 * Lets the signed-in user change their nickname and portrait. The nickname popup sends a JSON body
 * through NickNamePresenter and, on success, stores the name in the app's user status. For the
 * portrait, a bottom popup asks for storage or camera permission and starts the gallery or the
 * camera. onActivityResult turns the answer into a File, which commitFilePortrait uploads as
 * multipart; the returned value then goes through UpdatePortraitPresenter, whose reply updates the
 * stored portrait and the image. Each popup dims the window while shown, and the dismiss listener
 * restores it.
 */
package com.lanratra.musicservice.mine.person;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanratra.musicservice.R;
import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.dialog.PopupWindowCameraCreator;
import com.lanratra.musicservice.dialog.PopupWindowInputHeightCreator;
import com.lanratra.musicservice.mine.person.bean.NickNameBean;
import com.lanratra.musicservice.mine.person.bean.UpLoadFileBean;
import com.lanratra.musicservice.mine.person.contact.NickNameContract;
import com.lanratra.musicservice.mine.person.contact.UpLoadFileContract;
import com.lanratra.musicservice.mine.person.contact.UpdatePortraitContract;
import com.lanratra.musicservice.mine.person.persenter.NickNamePresenter;
import com.lanratra.musicservice.mine.person.persenter.UpLoadFilePresenter;
import com.lanratra.musicservice.mine.person.persenter.UpdatePortraitPresenter;
import com.lanratra.musicservice.utils.BitmapUtil;
import com.lanratra.musicservice.utils.FileUtil;
import com.lanratra.musicservice.utils.GlideUtils;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.OneClickUtils;
import com.lanratra.musicservice.utils.PhotoUtils;
import com.lanratra.musicservice.utils.ToastUtils;
import com.lanratra.musicservice.utils.view.HWEditText;
import com.lanratra.musicservice.utils.view.RoundImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PersonInfoActivity extends BaseActivity implements NickNameContract.INickNameView, UpLoadFileContract.IUpLoadFileView, UpdatePortraitContract.IUpdatePortraitView, View.OnClickListener {

    @BindView(R.id.view_seat)
    View viewSeat;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_explain)
    ImageView ivExplain;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_photo)
    RoundImageView ivPhoto;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_nickname_info)
    TextView tvNicknameInfo;
    @BindView(R.id.rl_nickname_info)
    RelativeLayout rlNicknameInfo;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Holds the name last sent, so the success callback stores this value rather than anything
     * taken from the reply.
     */
    private String nickname;


    /**
     * Each presenter and its parameter map is created on first use and then reused for later
     * requests.
     */
    private NickNameContract.INickNamePresenter nickNamePresenter;
    private Map<String, Object> nickNameparams;

    private UpLoadFileContract.IUpLoadFilePresenter upLoadFilePresenter;
    private Map<String, Object> upLoadFileparams;

    private UpdatePortraitContract.IUpdatePortraitPresenter updatePortraitPresenter;
    private Map<String, Object> updatePortraitparams;

    //下边弹框
    private PopupWindowCameraCreator popWindow;
    private View popView;

    //输入昵称的popwindow
    private PopupWindowInputHeightCreator input_height_popWindow;
    private View input_height__popView;

    private RxPermissions rxPermissions;

    private Uri cropImageUri;//裁剪后的imageUri
    /**
     * onActivityResult switches on these request codes to tell a gallery pick from a camera shot.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q; // 是否是Android 10以上手机
    /**
     * fileCropUri is turned into cropImageUri in the gallery branch.
     */
    private File fileCropUri, fileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        // The camera may outlive this instance; its answer then comes to the recreated screen.
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable("mCameraUri");
            mCameraImagePath = savedInstanceState.getString("mCameraImagePath");
        }
        // Both files point at fixed names in the external storage root, so every instance uses the
        // same paths.
        fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
        fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mCameraUri", mCameraUri);
        outState.putString("mCameraImagePath", mCameraImagePath);
    }

    @Override
    public void setListener() {
        rlNicknameInfo.setOnClickListener(this);
        rlPhoto.setOnClickListener(this);
        rlBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Shows the nickname cached in the app's user status; nothing is fetched here.
        tvNicknameInfo.setText(MyApplication.getInstance().getUserStatu().getNickname());

        // RxPermissions is created here, before any popup click can request a permission.
        rxPermissions = new RxPermissions(this);
        //实例化popupwindow
        popWindow = new PopupWindowCameraCreator(this);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popView = View.inflate(this, R.layout.pop_pic_choose, null);
        // All three entries share alertClick, which switches on the view id.
        popView.findViewById(R.id.tv_photo_gallery).setOnClickListener(alertClick);
        popView.findViewById(R.id.tv_take_photo).setOnClickListener(alertClick);
        popView.findViewById(R.id.tv_cancle).setOnClickListener(alertClick);
        popWindow.setPopView(popView);
        // Outside touches do not close it, so the dim stays until an entry or cancel dismisses it.
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(true);
        // The shared dismiss listener restores full window alpha.
        popWindow.setOnDismissListener(mDismissListener);


        //获取屏幕高度
        WindowManager wm = getWindowManager();
        // The popup height is the screen height in pixels minus 100; for example, 1920 leaves
        // 1820.
        int height = wm.getDefaultDisplay().getHeight();
        input_height_popWindow = new PopupWindowInputHeightCreator(this);
        input_height__popView = View.inflate(this, R.layout.pop_edit_nickname, null);
        input_height_popWindow.setPopView(input_height__popView, height - 100);
        input_height_popWindow.setOutsideTouchable(false);
        input_height_popWindow.setFocusable(true);
        input_height_popWindow.setOnDismissListener(mDismissListener);
        HWEditText edit_name = input_height__popView.findViewById(R.id.edit_name);
        TextView tv_complete = input_height__popView.findViewById(R.id.tv_complete);
        input_height__popView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input_height_popWindow.dismiss();
            }
        });

        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names longer than 10 characters are refused with a toast, and the popup stays
                // open. Empty text passes this check and is sent.
                if (edit_name.getText().toString().length() > 10) {
                    ToastUtils.showShort(PersonInfoActivity.this, "昵称长度不能超过10位");
                } else {
                    editNickName(edit_name.getText().toString());
                }
            }
        });

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void loadData() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the image always follows the portrait in the stored user
        // status.
        GlideUtils.loadRoundImage(this,MyApplication.getInstance().getUserStatu().getPortrait(),ivPhoto);
    }

    @Override
    public void onClick(View v) {
        //每次点击时，完成方法前先记录当前时间
        if (OneClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_nickname_info:
                // Dims the window to 60% before showing the popup; the dismiss listener brings it
                // back to full.
                setBackgroundAlpha(0.6f);
                input_height_popWindow.show();
                break;
            case R.id.rl_photo:
                setBackgroundAlpha(0.6f);
                popWindow.show();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Builds {"nickname": name} as a JSON string (for example, "Amy" gives {"nickname":"Amy"}) and
     * hands it to the presenter together with this activity.
     */
    private void editNickName(String nickname) {
        if (nickNamePresenter == null) {
            nickNamePresenter = new NickNamePresenter(this);
        }
        if (nickNameparams == null) {
            nickNameparams = new HashMap<>();
        }
        // The map is reused, so it is cleared first to keep only the current key.
        nickNameparams.clear();
        this.nickname = nickname;
        nickNameparams.put("nickname", nickname);
        nickNamePresenter.getNickNameFromNet(new JSONObject(nickNameparams).toString(), this);
    }

    @Override
    public void showNickNameResult(String data) {
        // Dismissing the popup also fires the shared dismiss listener.
        input_height_popWindow.dismiss();
        setBackgroundAlpha(1.0f);
        NickNameBean nickNameBean = JsonUtils.getResponseObject(data, NickNameBean.class);
        // Stores the name kept in the field when the request was sent, then shows it from the
        // stored status.
        MyApplication.getInstance().getUserStatu().setNickname(nickname);
        tvNicknameInfo.setText(MyApplication.getInstance().getUserStatu().getNickname());

    }

    /**
     * Sends imageType as a text/plain part and the file as the part "imageUpload", named after the
     * file. Every caller in this class passes "1" as the type.
     */
    public void commitFilePortrait(String imageType, File file) {
        if (upLoadFilePresenter == null) {
            upLoadFilePresenter = new UpLoadFilePresenter(this);
        }
        Map<String, RequestBody> requestMap = new HashMap<>();
        MediaType PLAIN = MediaType.parse("text/plain");
        requestMap.clear();
        requestMap.put("imageType", RequestBody.create(PLAIN, imageType));
        // OkHttp reads the file when it writes the body, so the file must still exist when the
        // request runs.
        RequestBody imageUpload = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file);
        MultipartBody.Part imageHeadUrl =
                MultipartBody.Part.createFormData("imageUpload", file.getName(), imageUpload);

        upLoadFilePresenter.getDataFromNet(requestMap, imageHeadUrl, this);
    }

    @Override
    public void showUpLoadFileData(String data) {
        UpLoadFileBean bean = JsonUtils.getResponseObject(data, UpLoadFileBean.class);
        updatePortraint(bean.getData());

    }


    /**
     * Sends {"portrait": data} as a JSON string.
     */
    private void updatePortraint(String data) {
        if (updatePortraitPresenter == null) {
            updatePortraitPresenter = new UpdatePortraitPresenter(this);
        }
        if (updatePortraitparams == null) {
            updatePortraitparams = new HashMap<>();
        }
        updatePortraitparams.clear();
        updatePortraitparams.put("portrait", data);
        updatePortraitPresenter.getUpdatePortraitFromNet(new JSONObject(updatePortraitparams).toString(), this);
    }

    @Override
    public void showUpdatePortraitResult(String data) {
        // The update reply is parsed with the same bean type as the upload reply. Its data becomes
        // both the stored portrait and the image source.
        UpLoadFileBean bean = JsonUtils.getResponseObject(data, UpLoadFileBean.class);
        MyApplication.getInstance().getUserStatu().setPortrait(bean.getData());
        GlideUtils.loadRoundImage(this, bean.getData(), ivPhoto);
    }

    @Override
    public void showNetError(String errorMsg) {
        super.showNetError(errorMsg);
        ToastUtils.showShort(this, errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restores full alpha on every result, including a cancel, because the popup had dimmed
        // the window.
        setBackgroundAlpha(1.0f);

        // Any result other than RESULT_OK does nothing further.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    // The picked URI is mapped to a path by PhotoUtils and then to a File by
                    // FileUtil. It is uploaded without the compression that the camera branch
                    // applies.
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        File galleryFile = FileUtil.getFileByUri(Uri.parse(PhotoUtils.getPath(this, data.getData())), this);
                        commitFilePortrait("1", galleryFile);
                    } else {
                        Toast.makeText(this, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    File file = null;
                    // mCameraUri and mCameraImagePath are set by openCamera and kept across a
                    // recreation of the screen while the camera is open. On API 29+ the
                    // content URI is resolved through its DATA column. Below that, the file path
                    // stored before launch is used.
                    if (isAndroidQ) {
                        String cameraPath = getRealFilePath(this, mCameraUri);
                        // The photo is compressed first, and the compressed file is the one that
                        // gets uploaded.
                        String compressImage = BitmapUtil.compressImage(cameraPath);
                        file = new File(compressImage);
                    } else {
                        String compressImage = BitmapUtil.compressImage(mCameraImagePath);
                        Uri uri = Uri.parse(compressImage);
                        file = uri2File(uri);
                    }
                    commitFilePortrait("1", file);
                    break;
            }
        }
    }


    /**
     * Resolves a URI to a File through the media store's DATA column, reading the first row only.
     * If the query gives no cursor, the URI's own path is used.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        }
        return new File(img_path);
    }

    /**
     * Returns null for a null URI or an unknown scheme. File URIs and scheme-less URIs give their
     * path. Content URIs give the DATA column of the first row when that column exists.
     */
    private String getRealFilePath(Context context, Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }


    /**
     * Does nothing if no app handles the capture intent. On API 29+ the target is a new MediaStore
     * entry; below that it is photo.jpg in external storage, and its path is kept for
     * onActivityResult.
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            Uri uri = null;
            if (isAndroidQ) {
                uri = createImageUri();
            } else {
                File file = null;
                try {
                    file = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (file != null) {
                    mCameraImagePath = file.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //Android 7.0以上要通过FileProvider将File转化为Uri
                        uri = FileProvider.getUriForFile(this, "com.lanratra.musicservice.fileprovider", file);
                    } else {
                        //Android 7.0以下则直接使用Uri的fromFile方法将File转化为Uri
                        uri = Uri.fromFile(file);
                    }
                }
            }
            // Stored even when null, so onActivityResult and onSaveInstanceState see the target of
            // the latest launch.
            mCameraUri = uri;
            if (uri != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//将拍取的照片保存到指定URI
                // Lets the camera app write to a URI that it does not own, such as the
                // FileProvider one.
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(cameraIntent, CODE_CAMERA_REQUEST);
            }
        }
    }

    /**
     * Set by openCamera, read back in onActivityResult and saved across recreation.
     */
    private String mCameraImagePath;
    private Uri mCameraUri;

    /**
     * Inserts an empty row, so the camera fills a new MediaStore image. insert may return null,
     * and openCamera then skips the launch.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,如果有sd卡存入sd卡在说，没有sd卡直接转换为流保存到内存
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }


    /**
     * 点击的button点击监听
     */
    private View.OnClickListener alertClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_photo_gallery:
                    // Asks for the read permission, as the camera branch asks for CAMERA.
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean isRead) throws Exception {
                                    if (isRead) { //权限判断
                                        PhotoUtils.openPic(PersonInfoActivity.this, CODE_GALLERY_REQUEST);
                                        // The popup closes only after the gallery has been
                                        // launched.
                                        popWindow.dismiss();
                                    } else {
                                        //这里处理一下未授予权限无应答
                                        ToastUtils.showShort(PersonInfoActivity.this, "读取权限受限，请给予相关权限");
                                    }
                                }
                            });
                    break;
                case R.id.tv_take_photo:

                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        // External storage is checked only after the permission is
                                        // granted, and the popup closes whether or not the camera
                                        // opened.
                                        if (hasSdcard()) {
                                            openCamera();
                                        } else {
                                            Toast.makeText(PersonInfoActivity.this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                                        }
                                        popWindow.dismiss();
                                    } else {
                                        ToastUtils.showShort(PersonInfoActivity.this, "未开启相机权限，请在设置中开启权限");
                                    }
                                }
                            });
                    break;
                case R.id.tv_cancle: //取消
                    popWindow.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * These check current grants without prompting the user.
     */
    private boolean isCamera() {
        return rxPermissions.isGranted(Manifest.permission.CAMERA);
    }

    private boolean isRead() {
        return rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private boolean isWrite() {
        return rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 判断是否有SD卡存在
     *
     * @return true 有, false 没有
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The attributes are read, changed and then set back, because the change only applies
        // through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // This is an exact comparison, so only 1 clears the dim flag; any other value, such as
        // 0.6, adds FLAG_DIM_BEHIND.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Shared by both popups. It restores alpha and also dismisses the nickname popup, so closing
     * the photo popup closes both.
     */
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
            input_height_popWindow.dismiss();
        }
    };
}
