/*
 * Builds a screen-wide PopupWindow shown with bottom gravity over the activity's content view. The
 * constructor records the width and the anchor view. setPopView must run before show, because it
 * sets the content and a height padded beyond what the content measures. Each show call flips
 * visibility: it displays the popup if hidden and dismisses it otherwise.
 */
package com.lanratra.musicservice.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowCreator extends PopupWindow {

	private ObjectAnimator inAnim;
	private Activity activity;
	private View parentView;
	private int screenWidth;

	public PopupWindowCreator(Activity activity) {
		super.setFocusable(true);
		this.activity = activity;
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		// This is the display width in pixels at construction time, and it becomes the popup's
		// fixed width.
		screenWidth = wm.getDefaultDisplay().getWidth();
		super.setWidth(screenWidth);
		parentView = this.activity.getWindow().getDecorView()
				.findViewById(android.R.id.content);
	}

	public void setPopView(View v) {
		v.measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));

		super.setContentView(v);
		// The height is the measured height plus 150 px of padding; for example, a view measured
		// at 400 gives a 550 px popup.
		super.setHeight(v.getMeasuredHeight() + 150);
		super.setOutsideTouchable(false);
		// Focus is turned off here, undoing the constructor's setting.
		super.setFocusable(false);

	}

	public void show() {
		if (!this.isShowing()) {
			this.update();
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);

			// The offset is minus the anchor's measured height at this moment; for example, 1600
			// becomes -1600.
			this.showAtLocation(parentView, Gravity.BOTTOM, 0,
					-parentView.getMeasuredHeight());

		} else {
			this.dismiss();
		}
	}

	/**
	 * This only calls through while visible, so repeated calls are harmless.
	 */
	public void dismiss() {
		if (this.isShowing()) {
			super.dismiss();
		}
	}
}
