/*
 * Wraps a PopupWindow spanning the screen width and placed with bottom gravity against the
 * activity's content view. The constructor needs a non-null activity to read the display width and
 * to find the anchor. setPopView sets the content and applies the caller's height, and it should
 * be called before show. show acts as a toggle, and dismiss does nothing when the popup is hidden.
 */
package com.lanratra.musicservice.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowExchangeFailCreator extends PopupWindow {
	
	private ObjectAnimator inAnim;
	private Activity activity;
	private View parentView;
	private int screenWidth;
	
	public PopupWindowExchangeFailCreator(Activity activity) {
		super.setFocusable(true);
		this.activity = activity;
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		// This is the display width in pixels at construction, used as the fixed popup width.
		screenWidth = wm.getDefaultDisplay().getWidth();
		super.setWidth(screenWidth);
		parentView = this.activity.getWindow().getDecorView()
				.findViewById(android.R.id.content);
	}
	
	/**
	 * The view's measured size does not affect the popup; for example, passing 480 makes the popup
	 * 480 px tall.
	 */
	public void setPopView(View v,int height) {
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		
		super.setContentView(v);
		super.setHeight(height);
		super.setOutsideTouchable(false);
		// This reverses the constructor's focusable setting.
		super.setFocusable(false);
		
	}
	
	public void show() {
		if (!this.isShowing()) {
			this.update();
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			
			// The offset is minus the anchor's measured height at call time; for example, 1900
			// gives -1900.
			this.showAtLocation(parentView, Gravity.BOTTOM, 0, -parentView.getMeasuredHeight());
		} else {
			this.dismiss();
		}
	}
	
	/**
	 * The guard turns calls on a hidden popup into no-ops.
	 */
	public void dismiss() {
		if (this.isShowing()) {
			super.dismiss();
		}
	}
}
