/*
 * Presents a screen-wide PopupWindow that animates with a style resource and is anchored with
 * bottom gravity to the activity's content view. The constructor sets the animation, the width and
 * the anchor. setPopView sizes the popup to the content's measured height, and it leaves the popup
 * focusable and lets touches outside reach it. show toggles visibility, and dismiss only acts
 * while the popup is visible.
 */
package com.lanratra.musicservice.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanratra.musicservice.R;

public class PopupWindowSinglePhotoCreator extends PopupWindow {

	private ObjectAnimator inAnim;
	private Activity activity;
	private View parentView;
	private int screenWidth;

	public PopupWindowSinglePhotoCreator(Activity activity) {
		super.setFocusable(true);
		this.activity = activity;
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();

		// The animation style applies to the popup's entering and exiting each time it is shown or
		// dismissed.
		setAnimationStyle(R.style.pop_anim_style);      
		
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
		// The height equals the unconstrained measured height of the content, with no padding; for
		// example, a view measured at 420 gives 420 px.
		super.setHeight(v.getMeasuredHeight());
		super.setOutsideTouchable(true);
		// Unlike the other setPopView variants, focus is not cleared here, and a transparent
		// background is set alongside outside touchability, so a touch outside the popup can close
		// it.
		super.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void show() {
		if (!this.isShowing()) {
			this.update();
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);

			// The y offset is minus the anchor's measured height at call time; for example, 1800
			// gives -1800.
			this.showAtLocation(parentView, Gravity.BOTTOM, 0,
					-parentView.getMeasuredHeight());

		} else {
			this.dismiss();
		}
	}

	/**
	 * This only forwards while visible, so a close from an outside touch followed by another call
	 * does nothing extra.
	 */
	public void dismiss() {
		if (this.isShowing()) {
			super.dismiss();
		}
	}
}
