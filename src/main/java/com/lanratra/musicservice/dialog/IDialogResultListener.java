package com.lanratra.musicservice.dialog;

/**
 * Hands a dialog's or a list row's result back to its caller.
 */
public interface IDialogResultListener<T> {
    void onDataResult(T result);
}
