/*
 * Base for fragments: it inflates the layout from getLayoutId, binds it with ButterKnife, and then
 * runs init, setListener, initData and loadData in that order once the view exists. EventBus
 * registration and the ButterKnife binding follow the view's life; they start in onCreateView and
 * onViewCreated and end in onDestroyView. A loading dialog lives in the child fragment manager and
 * is reused between show and hide. Navigation goes through the host activity so that its slide
 * animations apply.
 */
package com.lanratra.musicservice.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.dialog.CommonDialogFragment;
import com.lanratra.musicservice.dialog.DialogFragmentHelper;
import com.lanratra.musicservice.event.EventBusUtils;
import com.lanratra.musicservice.event.EventMessage;
import com.lanratra.musicservice.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends RxFragment implements IBaseView {
    protected boolean isVisible;
    /**
     * Unbinder接口 用于ButterKnife库
     */
    private Unbinder bind;
    /**
     * 用于UI显示
     */
    protected View parentView;
    /**
     * Set in onCreateView from getActivity(), so navigation and showNetError need the view to have
     * been created.
     */
    public FragmentActivity act;
    private ProgressDialog dialog;
    private CommonDialogFragment dialogFragment;


    /**
     * 是否需要Eventbus
     *
     * @return default is false
     */
    protected boolean isRegisteredEventBus() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView gives one registration per view, so
        // a rebuilt view registers again only after the old one was removed.
        if (isRegisteredEventBus()) EventBusUtils.register(this);//注册EventBus
        parentView = inflater.inflate(getLayoutId(), container, false);
        act = getActivity();
        return parentView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding to the given view scopes ButterKnife lookups to this fragment's layout.
        bind = ButterKnife.bind(this, view);
        init(savedInstanceState);
        setListener();
        initData();
        loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void showDialog(String msg, boolean isFullDialog) {
        // The child fragment manager makes the dialog belong to this fragment. An existing dialog
        // is shown again rather than replaced, so hideDialog always reaches it.
        if (dialogFragment == null) {
            dialogFragment = DialogFragmentHelper.showLodeDialog(getChildFragmentManager(), msg, isFullDialog);
        } else {
            dialogFragment.show();
        }
    }


    public void hideDialog() {
        // The dismiss is skipped while the host activity is finishing, but the reference is still
        // cleared so the next showDialog creates a new dialog.
        if (dialogFragment != null && dialogFragment.getActivity() != null
                && !dialogFragment.getActivity().isFinishing()) {
            dialogFragment.dismiss();
        }
        dialogFragment = null;
    }


    @Override
    public boolean isShowDialog() {
        if (dialogFragment != null && dialogFragment.getActivity() != null) {
            return dialogFragment.isShow();
        }
        return false;
    }


    @Override
    public void showLoading() {
        showDialog("加载中。。。", false);
    }


    @Override
    public void hideLoading() {
        hideDialog();
    }


    @Override
    public void showNetError(String msg) {
        ToastUtils.showShort(act, msg);
    }

    /**
     * Returns null when the fragment is not attached.
     */
    public FragmentActivity getSupportActivity() {
        return super.getActivity();
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(act, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * The activity starts the screen, so the result goes to the activity's onActivityResult rather
     * than to this fragment.
     */
    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(act, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        act.startActivityForResult(intent, requestCode);
        act.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    @Override
    public void onDestroyView() {

        // Only the reference is dropped; the dialog is not dismissed here.
        if (dialogFragment != null) {
            dialogFragment = null;

        }

        super.onDestroyView();
        if (isRegisteredEventBus()) EventBusUtils.unregister(this);
        if (bind != null) bind.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage msg) {
        Log.i("EventCode", "onReceiveEvent: ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyEvent(EventMessage msg) {

    }


    /**
     * Optional hook, empty by default; it receives the saved state and runs before setListener.
     */
    public void init(Bundle savedInstanceState) {

    }

    public abstract int getLayoutId();

    public abstract void setListener();

    public abstract void initData();

    public abstract void loadData();


}
