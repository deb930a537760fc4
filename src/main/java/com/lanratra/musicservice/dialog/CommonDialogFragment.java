package com.lanratra.musicservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A DialogFragment whose dialog is built by the OnCallDialog given to newInstance, so that
 * DialogFragmentHelper can show any kind of dialog through it. It remembers its FragmentManager so
 * that show() needs no arguments.
 */
public class CommonDialogFragment extends DialogFragment {

    private static final String TAG = "CommonDialogFragment";

    /**
     * Builds the dialog once the fragment has a context.
     */
    public interface OnCallDialog {
        Dialog getDialog(Context context);
    }

    private OnCallDialog mOnCallDialog;
    private FragmentManager mFragmentManager;
    /**
     * True from show() until the dialog is dismissed or cancelled.
     */
    private boolean mShowing;

    public static CommonDialogFragment newInstance(FragmentManager fragmentManager, OnCallDialog callDialog, boolean cancelable) {
        CommonDialogFragment instance = new CommonDialogFragment();
        instance.mFragmentManager = fragmentManager;
        instance.mOnCallDialog = callDialog;
        instance.setCancelable(cancelable);
        return instance;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return mOnCallDialog.getDialog(getActivity());
    }

    /**
     * Adds the fragment at once (not at the next loop), so a dismiss that follows straight after
     * finds it added. Does nothing while it is showing.
     */
    public void show() {
        if (!mShowing) {
            mShowing = true;
            showNow(mFragmentManager, TAG);
        }
    }

    public boolean isShow() {
        return mShowing;
    }

    @Override
    public void dismiss() {
        mShowing = false;
        super.dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        mShowing = false;
        super.onDismiss(dialog);
    }
}
