/*
 * Wraps a PopupWindow that is as wide as the screen and centred over the activity's content view.
 * The constructor fixes the width and looks up that content view. setPopView must then be called
 * to supply the content, and it sets the height from that view's own measured size. show works as
 * a toggle, and dismiss only acts while the popup is visible.
 */
package com.lanratra.musicservice.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowAssetsStatisticsCreator  extends PopupWindow {
	
	private ObjectAnimator inAnim;
	private Activity activity;
	private View parentView;
	private int screenWidth;
	
	public PopupWindowAssetsStatisticsCreator(Activity activity) {
		super.setFocusable(true);
		this.activity = activity;
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		// Display width in pixels, read once here; nothing in this class reads it again.
		screenWidth = wm.getDefaultDisplay().getWidth();
		super.setWidth(screenWidth);
		parentView = this.activity.getWindow().getDecorView()
				.findViewById(android.R.id.content);
	}
	
	public void setPopView(View v) {
		// Unspecified specs let the view report its full wanted size, and the popup height is then
		// set to exactly that size.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		super.setContentView(v);
		super.setHeight(v.getMeasuredHeight());
		super.setOutsideTouchable(false);
		// This overrides the focusable setting from the constructor, so after this call the popup
		// does not take focus.
		super.setFocusable(false);

	}

	/**
	 * A second call while the popup is visible hides it instead.
	 */
	public void show() {
		if (!this.isShowing()) {
			this.update();
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);

			this.showAtLocation(parentView, Gravity.CENTER, 0, 0);
			
		} else {
			this.dismiss();
		}
	}

	public void dismiss() {
		if (this.isShowing()) {
			super.dismiss();
		}
	}
}
