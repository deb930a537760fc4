/*
 * Contract a view implements so presenters can toggle loading, check dialog state and report
 * network errors.
 */
package com.lanratra.musicservice.base.mvp;

public interface IBaseView {
    void showLoading();
    void hideLoading();
    boolean isShowDialog();
    void showNetError(String errStr);
}
