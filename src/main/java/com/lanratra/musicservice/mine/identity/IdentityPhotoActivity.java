/*
 * Collects three identity-card photos (front, back and hand-held) and submits their server URLs
 * together with the name and ID number that came in the launching intent. Tapping a slot records
 * clickType and opens one shared popup that offers the camera or the gallery. The picked image
 * comes back through onActivityResult, which resolves it to a File and hands it to
 * commitFilePortrait for a multipart upload. showUpLoadFileData then stores the returned URL in
 * the matching photoUrl field and shows a preview. The submit button sends a JSON body only when
 * all three URLs are non-empty, and a success reply closes the screen.
 */
package com.lanratra.musicservice.mine.identity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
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
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.dialog.PopupWindowCameraCreator;
import com.lanratra.musicservice.mine.identity.contact.CommitIdentityContract;
import com.lanratra.musicservice.mine.identity.persenter.CommitIdentityPresenter;
import com.lanratra.musicservice.mine.person.bean.UpLoadFileBean;
import com.lanratra.musicservice.mine.person.contact.UpLoadFileContract;
import com.lanratra.musicservice.mine.person.persenter.UpLoadFilePresenter;
import com.lanratra.musicservice.utils.BitmapUtil;
import com.lanratra.musicservice.utils.FileUtil;
import com.lanratra.musicservice.utils.GlideUtils;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.OneClickUtils;
import com.lanratra.musicservice.utils.PhotoUtils;
import com.lanratra.musicservice.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 上传身份证照片页面
 */
public class IdentityPhotoActivity extends BaseActivity implements UpLoadFileContract.IUpLoadFileView, CommitIdentityContract.ICommitIdentityView, View.OnClickListener {
    @BindView(R.id.view_seat)
    View viewSeat;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    @BindView(R.id.tv_commit_photo)
    TextView tvCommitPhoto;//上传身份证正面照片
    @BindView(R.id.tv_commit_photo_info)
    TextView tvCommitPhotoInfo;

    @BindView(R.id.iv_icon_identity_number_before)
    ImageView ivIconIdentityNumberBefore;//身份证上传
    @BindView(R.id.iv_icon_identity_number_before_photograph)
    ImageView ivIconIdentityNumberBeforePhotograph;
    @BindView(R.id.rl_identity_number_before)
    RelativeLayout rlIdentityNumberBefore;

    @BindView(R.id.iv_icon_identity_number_after)
    ImageView ivIconIdentityNumberAfter;//身份证反面上传
    @BindView(R.id.iv_icon_identity_number_after_photograph)
    ImageView ivIconIdentityNumberAfterPhotograph;
    @BindView(R.id.rl_identity_number_after)
    RelativeLayout rlIdentityNumberAfter;

    @BindView(R.id.tv_identity_number_and_head)
    TextView tvIdentityNumberAndHead;//手持证件拍照
    @BindView(R.id.tv_identity_number_and_head_info)
    TextView tvIdentityNumberAndHeadInfo;//手持正面照片

    @BindView(R.id.iv_identity_number_and_hand)
    ImageView ivIdentityNumberAndHand;//手持证件
    @BindView(R.id.iv_icon_identity_number_and_hand)
    ImageView ivIconIdentityNumberAndHand;

    @BindView(R.id.rl_identity_number_and_head)
    RelativeLayout rlIdentityNumberAndHead;//手持证件照片

    @BindView(R.id.tv_success)
    TextView tvSuccess;//提交

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    /**
     * Read from the intent extras "name" and "identitynumber" in initData and passed unchanged to
     * commitIdentity; either is null if the launcher left that extra out.
     */
    private String name;//姓名
    private String identitynumber;//身份证号

    /**
     * Filled in showUpLoadFileData by decoding the file field at inSampleSize 2, so a 4000x3000
     * photo decodes to about 2000x1500.
     */
    Bitmap bitmap;
    /**
     * Set only by the camera branch of onActivityResult, to the compressed image; the gallery
     * branch uses a local variable of the same name, so this field keeps the last camera file.
     */
    private File file;
    /**
     * Hold the URLs the server returns for the three slots, in the same order as clickType.
     * Submitting needs all three.
     */
    private String photoUrl1, photoUrl2, photoUrl3;
    /**
     * Selects which slot an upload fills: 1 is the front of the card, 2 the back, 3 the hand-held
     * photo. It is set when the picker opens and read when the upload starts.
     */
    private int clickType = 1;
    /**
     * The slot of the upload in flight, so a tap on another slot meanwhile does not move its reply.
     */
    private int uploadType = 1;


    /**
     * 上传照片
     */
    private Map<String, Object> upLoadFileparams;
    private UpLoadFileContract.IUpLoadFilePresenter upLoadFilePresenter;
    /**
     * 提交照片
     */
    private Map<String, Object> commitIdentityparams;
    private CommitIdentityContract.ICommitIdentityPresenter commitIdentityPresenter;
    private File fileCropUri;
    private Uri cropImageUri;
    /**
     * The EXTRA_OUTPUT uri given to the camera; on Android Q and later, onActivityResult turns it
     * back into a filesystem path through getRealFilePath.
     */
    private Uri mCameraUri;
    private Uri compressedUri;
    /**
     * Absolute path of the camera target before Android Q; it is saved across recreation so the
     * returning photo can still be compressed.
     */
    private String mCameraImagePath;
    private PopupWindowCameraCreator popWindow;
    private View popView;
    private RxPermissions rxPermissions;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they only
     * need to differ from one another within this activity.
     */
    private final static int CODE_CAMERA_REQUEST = 0xa1;
    private final static int CODE_RESULT_REQUEST = 0xa2;
    private File fileUri;
    private final static int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * Computed once, this flag picks between a MediaStore row (Q and later) and a fixed file path
     * as the camera target, and the matching way of reading the photo back.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    private String compressedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_photo);
        // The camera may outlive this instance; its answer then comes to the recreated screen.
        if (savedInstanceState != null) {
            clickType = savedInstanceState.getInt("CLICK_TYPE");
            mCameraUri = savedInstanceState.getParcelable("mCameraUri");
            mCameraImagePath = savedInstanceState.getString("mCameraImagePath");
        }
        // Fixed paths at the external storage root; openCamera builds the same "/photo.jpg" path
        // itself, and fileCropUri only feeds cropImageUri in the gallery branch.
        fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
        fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
        rxPermissions = new RxPermissions(this);
        popWindow = new PopupWindowCameraCreator(this);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is built once and reused for all three slots; its three options share
        // alertClick, which switches on the view id.
        popView = View.inflate(this, R.layout.pop_pic_choose, null);
        TextView tv_photo_gallery = popView.findViewById(R.id.tv_photo_gallery);
        tv_photo_gallery.setOnClickListener(alertClick);
        TextView take_photo = popView.findViewById(R.id.tv_take_photo);
        take_photo.setOnClickListener(alertClick);
        TextView cancle = popView.findViewById(R.id.tv_cancle);
        cancle.setOnClickListener(alertClick);
        popWindow.setPopView(popView);
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(true);
        // Restores the full window alpha that onClick lowered to 0.6 when it showed the popup.
        popWindow.setOnDismissListener(mDismissListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate, or a recreated screen loses the
        // slot and the camera target.
        outState.putInt("CLICK_TYPE", clickType);
        outState.putParcelable("mCameraUri", mCameraUri);
        outState.putString("mCameraImagePath", mCameraImagePath);
    }

    @Override
    public void initToolBar() {
        setMusitPlay(false, false);
    }

    @Override
    public void setListener() {
        // These five views route to onClick, which dispatches on the view id.
        rlBack.setOnClickListener(this);
        tvSuccess.setOnClickListener(this);
        ivIconIdentityNumberBefore.setOnClickListener(this);
        ivIconIdentityNumberAfter.setOnClickListener(this);
        ivIdentityNumberAndHand.setOnClickListener(this);
    }

    @Override
    public void initData() {
        name = getIntent().getStringExtra("name");
        identitynumber = getIntent().getStringExtra("identitynumber");

    }

    @Override
    public void loadData() {
        // Html.fromHtml renders the font tag, so the quoted part of the hint shows in that colour.
        tvIdentityNumberAndHeadInfo.setText(Html.fromHtml("请您上传一张手持身份证正面照和个人签的照片,个人签字的内容包含<font color = '#FECD01'>'Queqi'和当前日期</font>.请确保照片和个人签字的内容清晰可见"));
    }

    @Override
    public void onClick(View v) {
        //防止重复点击
        if (OneClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_icon_identity_number_before://身份证正面
                // clickType is read again only when the upload starts, so opening the popup on
                // another slot before the picker returns moves the photo to that other slot.
                clickType = 1;
                popWindow.show();
                setBackgroundAlpha(0.6f);
                break;
            case R.id.iv_icon_identity_number_after://身份证反面
                clickType = 2;
                popWindow.show();
                setBackgroundAlpha(0.6f);
                break;
            case R.id.iv_identity_number_and_hand://手持证件
                clickType = 3;
                popWindow.show();
                setBackgroundAlpha(0.6f);
                break;
            case R.id.tv_success://上传认证
                // TextUtils.isEmpty treats null and "" alike, so a slot that was never uploaded
                // and a reply whose data was empty both block submission.
                if (!TextUtils.isEmpty(photoUrl1) && !TextUtils.isEmpty(photoUrl2) && !TextUtils.isEmpty(photoUrl3)) {
                    commitIdentity(identitynumber, name, photoUrl1, photoUrl2, photoUrl3);
                } else {
                    ToastUtils.showShort(this, "信息不完整，请补全信息后提交");
                }
                break;
            default:
                break;
        }
    }

    private void startCamera() {
        // RxPermissions emits a single Boolean here, which is true only when all three listed
        // permissions are granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    if (hasSdcard()) {
                        openCamera();
                    } else {
                        Toast.makeText(IdentityPhotoActivity.this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtils.showShort(IdentityPhotoActivity.this, "未开启相机相关权限，请在设置中开启权限");
                }
            }
        });


    }

    /**
     * 提交上传的照片
     *
     * @param imageType  图片类型
     * @param imageFile  要上传的文件
     */
    public void commitFilePortrait(String imageType, File imageFile) {
        if (upLoadFilePresenter == null) {
            upLoadFilePresenter = new UpLoadFilePresenter(this);
        }

        // imageType goes as a text/plain part; the image goes as a multipart/form-data part under
        // the field name "imageUpload" with the file's own name.
        MediaType type = MediaType.parse("text/plain");
        Map<String, RequestBody> params = new HashMap<>();
        // 先清除一下参数
        params.clear();
        params.put("imageType", RequestBody.create(type, imageType));

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part files = MultipartBody.Part.createFormData("imageUpload", imageFile.getName(), requestBody);
        // uploadType is pinned when the request starts, so the reply fills the slot that was
        // chosen at that moment.
        uploadType = clickType;
        upLoadFilePresenter.getDataFromNet(params, files, this);
    }

    @Override
    public void showUpLoadFileData(String response) {
        // getData on the parsed reply holds the uploaded image's URL, which is used both as the
        // stored value and as the preview source.
        UpLoadFileBean upLoadFileBean = JsonUtils.getResponseObject(response, UpLoadFileBean.class);

        try {
            // Any exception from decoding is ignored, so an unreadable or missing file still lets
            // the URL below be stored.
            bitmap = BitmapFactory.decodeFile(file.getPath(), getBitmapOption(2));
        } catch (Exception e) {
        }
        // The slot that started the upload gets the URL and preview.
        if (uploadType == 1) {
            photoUrl1 = upLoadFileBean.getData();
            GlideUtils.LoadADefaultNoFilletImage(this, upLoadFileBean.getData(), ivIconIdentityNumberBefore);
        } else if (uploadType == 2) {
            photoUrl2 = upLoadFileBean.getData();
            GlideUtils.LoadADefaultNoFilletImage(this, upLoadFileBean.getData(), ivIconIdentityNumberAfter);
        } else if (uploadType == 3) {
            photoUrl3 = upLoadFileBean.getData();
            GlideUtils.LoadADefaultNoFilletImage(this, upLoadFileBean.getData(), ivIdentityNumberAndHand);
        }
    }

    /**
     * 提交认证
     *
     * @param idNumber    身份证号
     * @param realName    真实姓名
     */
    private void commitIdentity(String idNumber, String realName, String urlPic1, String urlPic2, String urlPic3) {
        if (commitIdentityPresenter == null) {
            commitIdentityPresenter = new CommitIdentityPresenter(this);
        }
        if (commitIdentityparams == null) {
            commitIdentityparams = new HashMap<>();
        }
        // The map is reused between submits, so it is cleared before the five keys are written
        // again.
        commitIdentityparams.clear();
        commitIdentityparams.put("idNumber", idNumber);
        commitIdentityparams.put("realName", realName);
        commitIdentityparams.put("urlPic1", urlPic1);
        commitIdentityparams.put("urlPic2", urlPic2);
        commitIdentityparams.put("urlPic3", urlPic3);
        // The presenter receives the parameters as one JSON object string built from the map, not
        // as form fields.
        commitIdentityPresenter.getCommitIdentityFromNet(new JSONObject(commitIdentityparams).toString(), this);
    }

    @Override
    public void showCommitIdentityResult(String response) {
        /**
         * 成功
         */
        ToastUtils.showShort(this, "认证已提交，等待审核");
        // The toast and finish follow any reply that reaches this callback; the response content
        // is not inspected.
        finish();

    }

    /**
     * 网络错误
     */
    @Override
    public void showNetError(String error) {
        super.showNetError(error);
        // The substring test is the only way this screen tells a submit failure from an upload
        // failure; a submit failure closes the screen, while other errors only show a toast and
        // leave the slots open for another try.
        if (error.contains("CommitIdentity")) {
            finish();
        } else {
            ToastUtils.showShort(this, error);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, is ignored and the slot keeps its
        // earlier photo.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST://相册
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The picked uri becomes a path through PhotoUtils.getPath, is parsed back
                        // into a Uri and resolved to a File by FileUtil.getFileByUri; this local
                        // file hides the field of the same name.
                        String path = PhotoUtils.getPath(this, data.getData());
                        Uri uri = Uri.parse(path);
                        File file = FileUtil.getFileByUri(uri, this);
                        commitFilePortrait("2", file);
                    } else {
                        Toast.makeText(this, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CODE_CAMERA_REQUEST://拍照
                    if (isAndroidQ) {
                        // On Q and later the camera wrote into the MediaStore row from
                        // createImageUri; its DATA column gives the path, and compressImage
                        // returns the path of the smaller copy that is uploaded.
                        String realFilePath = getRealFilePath(this, mCameraUri);
                        compressedPath = BitmapUtil.compressImage(realFilePath);
                        file = new File(compressedPath);
                    } else {
                        // Before Q the camera wrote to mCameraImagePath; the compressed path is
                        // parsed as a Uri and turned back into a File by uri2File.
                        String photo_uri = BitmapUtil.compressImage(mCameraImagePath);
                        compressedUri = Uri.parse(photo_uri);
                        file = uri2File(compressedUri);
                    }
                    // Every upload from this screen sends imageType "2". The slot is tracked only
                    // through clickType, then uploadType.
                    commitFilePortrait("2", file);
                    break;
            }
        }
    }

    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        // inSampleSize 2 halves each side of the image, which quarters the pixel count; System.gc
        // only asks for a collection before the decode.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Queries the DATA column for the uri; when the query gives no cursor, the uri's own path is
     * used. getColumnIndexOrThrow throws IllegalArgumentException if that column is missing.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        android.database.Cursor actualimagecursor = managedQuery(uri, proj, null,
                null, null);

        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor
                    .getString(actual_image_column_index);
        }
        return new File(img_path);
    }

    /**
     * A null uri gives null, and a uri with no scheme or with the file scheme gives its path
     * directly. A content uri gives the DATA column of the first row if there is one, and the
     * cursor is closed afterwards. Any other scheme gives null.
     */
    private String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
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
                cursor.close();
            }
        }
        return data;
    }

    private void openCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app to handle the capture intent, the method returns without feedback.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            Uri outputUri = null;
            if (isAndroidQ) {
                outputUri = createImageUri();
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
                        outputUri = FileProvider.getUriForFile(this, "com.lanratra.musicservice.fileprovider", file);
                    } else {
                        outputUri = Uri.fromFile(file);
                    }
                }
            }
            // Stored before launch so that onActivityResult and onSaveInstanceState can find the
            // output; when no uri could be made, the camera is not started.
            mCameraUri = outputUri;
            if (outputUri != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                // Lets the camera app write to the content uri it receives.
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(captureIntent, CODE_CAMERA_REQUEST);
            }
        }
    }

    private Uri createImageUri() {
        Uri mImageUri;
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // The row goes to the external collection when storage is mounted and to the internal
            // one otherwise; insert can return null, and then openCamera does not launch the
            // camera.
            mImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            mImageUri = getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
        return mImageUri;
    }

    /**
     * Only MEDIA_MOUNTED counts, so storage that is mounted read-only is reported the same as no
     * card.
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
     * Reports whether READ_EXTERNAL_STORAGE is already granted, without showing a prompt.
     */
    private boolean isRead() {
        boolean all = false;
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            all = true;
        }
        return all;
    }

    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
        }
    };

    private View.OnClickListener alertClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_take_photo:
                    // This option asks for CAMERA alone, and the popup closes only when it is
                    // granted, so after a denial the popup stays open for another choice.
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {

                                if (hasSdcard()) {
                                    openCamera();
                                } else {
                                    Toast.makeText(IdentityPhotoActivity.this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                                }

                                popWindow.dismiss();

                            } else {
                                ToastUtils.showShort(IdentityPhotoActivity.this, "未开启相机权限，请在设置中开启权限");
                            }
                        }
                    });
                    break;
                case R.id.tv_photo_gallery:
                    // Asks for READ_EXTERNAL_STORAGE, as the camera branch asks for CAMERA.
                    // Without it the gallery does not open.
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isRead) throws Exception {
                            if (isRead) {
                                // The gallery reply comes back under CODE_GALLERY_REQUEST and is
                                // handled by the gallery branch of onActivityResult.
                                PhotoUtils.openPic(IdentityPhotoActivity.this, CODE_GALLERY_REQUEST);
                                popWindow.dismiss();
                            } else {
                                ToastUtils.showShort(IdentityPhotoActivity.this, "读取权限受限，请给予相关权限");
                            }
                        }
                    });
                    break;
                case R.id.tv_cancle:
                    // Dismissing the popup triggers mDismissListener, which restores the window
                    // alpha.
                    popWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * An alpha of exactly 1 clears FLAG_DIM_BEHIND, and any other value sets it; onClick passes
     * 0.6 to dim the window and the dismiss listener passes 1 to restore it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }


}
