package com.lanratra.musicservice.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field in layouts; behaves as a plain AppCompatEditText.
 */
public class HWEditText extends AppCompatEditText {

    public HWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
