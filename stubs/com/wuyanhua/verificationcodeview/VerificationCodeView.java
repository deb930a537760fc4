/*
 * A stand-in for the verification code input view
 * (com.wuyanhua.verificationcodeview.VerificationCodeView), written from the app's use in
 * mine/login/LoginActivity: a view in activity_message_code and its
 * setOnVerificationCodeCompleteListener.
 */
package com.wuyanhua.verificationcodeview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Takes a code of CODE_LENGTH (6) digits in one EditText that accepts digits only and no more
 * than that many. After every change the listener hears verificationCodeIncomplete(code) while
 * digits are missing, and verificationCodeComplete(code) once all are in.
 */
public class VerificationCodeView extends LinearLayout {
    private static final int CODE_LENGTH = 6;

    private final EditText editText;
    private OnVerificationCodeCompleteListener onVerificationCodeCompleteListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(0.8f);
        editText.setSingleLine(true);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onVerificationCodeCompleteListener == null) {
                    return;
                }
                String code = s.toString();
                if (code.length() < CODE_LENGTH) {
                    onVerificationCodeCompleteListener.verificationCodeIncomplete(code);
                } else {
                    onVerificationCodeCompleteListener.verificationCodeComplete(code);
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnVerificationCodeCompleteListener(OnVerificationCodeCompleteListener onVerificationCodeCompleteListener) {
        this.onVerificationCodeCompleteListener = onVerificationCodeCompleteListener;
    }

    public interface OnVerificationCodeCompleteListener {
        void verificationCodeIncomplete(String code);

        void verificationCodeComplete(String code);
    }
}
