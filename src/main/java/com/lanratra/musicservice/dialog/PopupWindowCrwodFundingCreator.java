/*
 * Wraps a screen-wide PopupWindow placed with bottom gravity over the activity's content view,
 * with the height supplied by the caller. The constructor tolerates a null activity: it then
 * leaves parentView null, and show turns into a no-op. setPopView installs the content and the
 * height, and show toggles visibility. Calls are expected in the order construct, then setPopView,
 * then show.
 */
package com.lanratra.musicservice.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowCrwodFundingCreator extends PopupWindow {

	private ObjectAnimator inAnim;
	private Activity activity;
	private View parentView;
	private int screenWidth;
	
	public PopupWindowCrwodFundingCreator(Activity activity) {
		super.setFocusable(true);
		// On a null activity the constructor stops here, so the width stays unset and parentView
		// stays null.
		if(activity==null){
			return;
		}
		this.activity = activity;
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		super.setWidth(screenWidth);
		parentView = this.activity.getWindow().getDecorView()
				.findViewById(android.R.id.content);
	}
	
	/**
	 * The view is measured, but its measured size is not used; the popup height is exactly the
	 * argument, so height 600 gives 600 px regardless of the content.
	 */
	public void setPopView(View v,int height) {
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		super.setContentView(v);
		super.setHeight(height);
		super.setOutsideTouchable(false);
		// This clears the focus enabled in the constructor.
		super.setFocusable(false);

	}

	public void show() {
		// Built without an activity, it has no view to show at.
		if (parentView == null) {
			return;
		}
		if (!this.isShowing()) {
			this.update();
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);

			// The y offset is the negated measured height of the anchor; for example, 1700 gives
			// -1700.
			this.showAtLocation(parentView, Gravity.BOTTOM, 0, -parentView.getMeasuredHeight());
			
		} else {
			this.dismiss();
		}
	}

	/**
	 * Guarded so that closing an already hidden popup does nothing.
	 */
	public void dismiss() {
		if (this.isShowing()) {
			super.dismiss();
		}
	}
}
