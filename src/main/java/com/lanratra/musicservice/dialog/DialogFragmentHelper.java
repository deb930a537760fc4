/*
 * Every public method hands CommonDialogFragment an OnCallDialog that makes the real dialog later,
 * when the fragment asks for it with a context. The method then shows the fragment and returns it,
 * so the caller can dismiss it or ask isShow. The exit and reminder dialogs both go through
 * showConfirmDialog and differ only in the message and button text they pass.
 */
package com.lanratra.musicservice.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

/**
 * Builds and shows the app's dialogs. The confirm dialogs hand "confirm" to their listener when
 * the confirm button is pressed and "cancel" when the other button is.
 */
public class DialogFragmentHelper {

    /**
     * The two strings passed to onDataResult, one per button of a confirm dialog.
     */
    public static final String CONFIRM = "confirm";
    public static final String CANCEL = "cancel";

    private DialogFragmentHelper() {
    }

    /**
     * 加载中弹窗. A null or empty message shows the spinner alone.
     */
    public static CommonDialogFragment showLodeDialog(FragmentManager fragmentManager, final String message, boolean cancelable) {
        // message is captured by the anonymous OnCallDialog, and the ProgressDialog is only made
        // when the fragment builds its dialog, not here.
        CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(fragmentManager, new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(message);
                return progressDialog;
            }
        }, cancelable);
        // The fragment is shown before it is returned, so the caller gets a dialog already on
        // screen and keeps the return value to dismiss it.
        dialogFragment.show();
        return dialogFragment;
    }

    /**
     * 退出登录确认弹窗
     */
    public static CommonDialogFragment showAppExitDialog(FragmentManager fragmentManager, IDialogResultListener<String> resultListener, boolean cancelable) {
        // A confirm dialog with fixed message and button text; its other button still reads 取消
        // from showConfirmDialog.
        return showConfirmDialog("确定退出登录?", "确定", fragmentManager, resultListener, cancelable);
    }

    /**
     * 提示弹窗: msg as the text, confirmText on the confirm button.
     */
    public static CommonDialogFragment showBillRemindDialog(String msg, String confirmText, FragmentManager fragmentManager, IDialogResultListener<String> resultListener, boolean cancelable) {
        return showConfirmDialog(msg, confirmText, fragmentManager, resultListener, cancelable);
    }

    /**
     * cancelable goes to the fragment, so a cancel by back press or an outside touch calls neither
     * button listener and the listener gets no result at all.
     */
    private static CommonDialogFragment showConfirmDialog(final String msg, final String confirmText, FragmentManager fragmentManager,
                                                          final IDialogResultListener<String> resultListener, boolean cancelable) {
        CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(fragmentManager, new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                return new AlertDialog.Builder(context)
                        .setMessage(msg)
                        .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A null listener is allowed: pressing a button then only closes
                                // the dialog.
                                if (resultListener != null) {
                                    resultListener.onDataResult(CONFIRM);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (resultListener != null) {
                                    resultListener.onDataResult(CANCEL);
                                }
                            }
                        })
                        .create();
            }
        }, cancelable);
        dialogFragment.show();
        return dialogFragment;
    }
}
