/*
 * Drives an in-app update: it compares a given version string with the installed version name,
 * asks the user to update, downloads the package on a worker thread and hands it to the system
 * installer. checkUpdate opens the notice dialog; its update button opens the progress dialog and
 * starts downloadApkThread. The thread and the UI share mProgress, progress, cancelUpdate and
 * mSavePath. The thread reports through mHandler, which moves the bar, calls installApk when the
 * download ends or shows a failure toast. installApk goes on only when the file's package name and
 * signatures match this app's.
 */
package com.lanratra.musicservice.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class UpdateManager {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 下载进度条
     */
    private ProgressBar mProgress;
    private Dialog mDownloadDialog;
    HashMap<String, String> mHashMap;
    /**
     * 下载保存路径
     */
    private String mSavePath;
    /**
     * 新版本号
     */
    private String code;
    /**
     * 下载地址
     */
    private String downurl;
    /**
     * 下载进度
     */
    private int progress=0;


    /**
     * 是否取消更新
     */
    private boolean cancelUpdate = false;
    /**
     * 下载中
     */
    private static final int DOWNLOAD = 1;
    /**
     * 下载结束
     */
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * 下载失败
     */
    private static final int DOWNLOAD_FAIL = 3;


    /**
     * Holds the last name read by getVersionCode and is what that method returns, including after
     * a failed lookup.
     */
    String versionName;
    TextView txtposi;
    /**
     * Created with no Looper argument, so it is bound to the thread that builds the UpdateManager
     * and runs handleMessage there. That thread must have a Looper, normally the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case DOWNLOAD:
                    // 设置进度条位置
                    mProgress.setProgress(progress);
                    // The download thread writes progress and this line reads it, so the text
                    // shows the value at the time the message is handled, not the value at send
                    // time.
                    txtposi.setText(progress+"%");


                    break;
                case DOWNLOAD_FINISH:
                    // 安装文件
                    installApk();
                    break;
                case DOWNLOAD_FAIL:
                    Toast.makeText(mContext, R.string.soft_update_fail, Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };

    public UpdateManager(Context context) {

        this.mContext = context;
    }

    /**
     * 检测软件更新
     */
    public void checkUpdate(String code,String downurl,boolean force) {
        // Both values are kept for later steps; the download thread reads downurl.
        this.code = code;
        this.downurl = downurl;

        // Any difference in the text counts as an update, not only a higher number. The force flag
        // only decides whether the notice dialog can be dismissed.
        if (isUpdate(code)) {


            // 显示提示对话框
            if(force == false){
                showNoticeDialog(false);
            }else {
                showNoticeDialog(true);
            }


        }else{
            Toast.makeText(mContext, R.string.soft_update_no, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 检查软件是否和最新版本
     */
    private boolean isUpdate(String code) {
        // 与当前软件版本比较
        return !code.equals("" + getVersionCode(mContext));
    }


    /**
     * 获取软件版本号
     *
     * @param context 上下文
     * @return 版本号
     */
    private String getVersionCode(Context context) {

        // On NameNotFoundException the field keeps its earlier value, which is null before the
        // first successful read, and that value is returned.
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 显示软件更新对话框
     */
    private void showNoticeDialog(boolean force) {
        // 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.AlertDialog);
        builder.setTitle(R.string.soft_update_title);
        builder.setMessage(R.string.soft_update_info);

        // 更新
        builder.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 显示下载对话框
                showDownloadDialog(true);
            }
        });
        // A forced notice gets no 'later' button, so the update button is the only way out.
        if(force == false){
            // 稍后更新
            builder.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        AlertDialog noticeDialog = builder.create();
        if(force){
            // setCancelable(false) blocks Back, and the key listener also consumes the search key
            // so that key cannot close the dialog either.
            noticeDialog.setCancelable(false);
            noticeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(keyCode==KeyEvent.KEYCODE_SEARCH){
                        return true;
                    }
                    return false;
                }
            });
        }
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
        // getButton returns the buttons only once the dialog is shown, so the colours are set
        // after show().
        noticeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(MyApplication.getInstance().getResources().getColor(R.color.COLOR_YELLOW_FCBD23));
        noticeDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(MyApplication.getInstance().getResources().getColor(R.color.COLOR_BLACK_333333));

    }

    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog(boolean force) {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.AlertDialog);
        builder.setTitle(R.string.soft_updating);
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // mHandler writes to mProgress and txtposi, which come from this layout, so this dialog
        // must be built before the thread sends progress.
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        mProgress = v.findViewById(R.id.update_progress);
        txtposi = v.findViewById(R.id.txtposi);
        builder.setCancelable(false);
        builder.setView(v);
        // 取消更新
        if(force==false){
            builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 设置取消状态
                    cancelUpdate = true;
                }
            });
        }

        // The download starts only after the dialog is shown, so its views exist before the first
        // progress message.
        mDownloadDialog = builder.create();
        mDownloadDialog.show();
        mDownloadDialog.setCanceledOnTouchOutside(false);
        // 下载文件
        downloadApk();
    }

    /**
     * 下载apk文件
     */
    private void downloadApk() {
        // 启动新线程下载软件
        new downloadApkThread().start();
    }

    /**
     * 下载文件线程
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            // The download runs only when external storage reports mounted, though the file is
            // written under the app's internal files directory. Otherwise nothing is fetched and
            // the dialog just closes.
            try {
                // 判断存储卡是否已挂载
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // 获得保存路径
                    String path = MyApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath()+"/";

                    // mSavePath is set here and read later by installApk, which runs only after
                    // this thread sends DOWNLOAD_FINISH.
                    mSavePath = path+"download";

                    URL url = new URL(downurl);
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    InputStream is = conn.getInputStream();

                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // Each download overwrites the same file, musicservice, in that folder.
                    File apkFile = new File(mSavePath, "musicservice");
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        // read returns -1 at end of stream, and the check below turns that into
                        // DOWNLOAD_FINISH.
                        int numread = is.read(buf);
                        count += numread;
                        // Example: 512000 bytes of 1024000 gives 0.5, so progress is 50. An unknown
                        // length (-1) keeps it at 0.
                        float tempd = length > 0 ? (float) count / length : 0;
                        // 计算进度条位置
                        progress = (int) (tempd * 100.0F);
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        // The end is decided by read returning 0 or less, not by count reaching
                        // length, so a download with an unknown length still completes.
                        if (numread <= 0) {
                            // 下载完成
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate);// 点击取消就停止下载.
                    // When cancelled, the loop exits without DOWNLOAD_FINISH, so the partial file
                    // stays on disk but is not installed.
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                // MalformedURLException must be caught before IOException, its superclass. This
                // branch only logs and sends no failure message.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("waefwa", "run:444 "+e.getMessage());
                // Any other I/O error reports failure to the UI thread through the handler.
                mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
            }
            // 取消下载对话框显示
            mDownloadDialog.dismiss();
        }
    }


    /**
     * 安装下载好的apk
     */
    private void installApk() {
        // Rebuilds the same path the thread wrote to. A missing file, or a package that fails the
        // signature check, ends here without any message.
        File apkfile = new File(mSavePath, "musicservice");
        if (!apkfile.exists() || !isSignedAsThisApp(apkfile)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            //版本在7.0以上是不能直接通过uri访问的
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //参数1 上下文,参数2 Provider主机地址 和配置文件中保持一致,参数3 共享的文件
                Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkfile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

                // On Android 8.0 and later the app needs the user's permission to install
                // packages. Without it the settings screen opens and the install is not retried
                // from here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Android O 应用安装
                    boolean installAllowed = mContext.getPackageManager().canRequestPackageInstalls();
                    if (!installAllowed) {
                        //跳转至“安装未知应用”权限界面，引导用户开启权限
                        startInstallPermissionSettingActivity();
                        return;
                    }
                }

            } else {
                // Below 7.0 the installer reads the file by its path, so the file and its folder
                // must be open to other apps.
                apkfile.setReadable(true, false);
                apkfile.getParentFile().setExecutable(true, false);
                intent.setDataAndType(Uri.fromFile(apkfile),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            }
            // Starts the installer only when some activity resolves the intent. Any error, such as
            // a FileProvider with no path set up for this folder, is printed and dropped.
            List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent, 0);
            if(resInfoList.size()>0) {
                mContext.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验安装包与当前应用的包名和签名一致
     */
    private boolean isSignedAsThisApp(File apkFile) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An unreadable archive, one with no signatures, or one whose package name differs from
        // this app's is rejected before the installed app is checked.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !mContext.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo ownInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (ownInfo.signatures == null || ownInfo.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so order and repeats do not matter, but every
            // signer must match on both sides.
            return new HashSet<>(Arrays.asList(ownInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 开启设置安装包权限
     */
    private void startInstallPermissionSettingActivity() {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

}
