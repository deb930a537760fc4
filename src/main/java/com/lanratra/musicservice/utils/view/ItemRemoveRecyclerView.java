/*
 * A RecyclerView whose rows can be swiped left to slide their content aside and reveal a delete
 * area. Row clicks and delete taps are reported to a MyItemRecyclerOnItemClickListener.
 * onTouchEvent picks the row on ACTION_DOWN and moves it with the finger on ACTION_MOVE. On
 * ACTION_UP it either reports a click or animates the row fully open or closed with a Scroller,
 * and computeScroll drives that animation frame by frame and settles the button state. Only one
 * row is tracked at a time through mItemLayout, and each row holder must be a
 * MyItemRecyclerViewHolder whose layout holds iv_delete and rl_delete.
 */
package com.lanratra.musicservice.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.mine.recharge.tools.MyItemRecyclerOnItemClickListener;
import com.lanratra.musicservice.mine.recharge.tools.MyItemRecyclerViewHolder;

public class ItemRemoveRecyclerView extends RecyclerView {

    /**
     * When a settle animation ends, computeScroll turns OPENING into OPEN (row open) and
     * CLOSING into NORMAL (row closed).
     */
    private int DELETE_BTN_STATE_NORMAL = 0;//正常状态
    private int DELETE_BTN_STATE_CLOSING = 1;//正在收起
    private int DELETE_BTN_STATE_OPENING = 2;//正在展开
    private int DELETE_BTN_STATE_OPEN = 3;//已展开，下次按下时收起
    private Context mContext;
    private VelocityTracker mVelocityTracker;//速度追踪者
    private Scroller mScroller;
    private int mLastX;
    private int mLastY;
    private LinearLayout mItemLayout;
    /**
     * Adapter position of the touched row, captured on ACTION_DOWN and passed to both click
     * callbacks.
     */
    private int mPosition;
    /**
     * How far the row may scroll, equal to the width of its delete area.
     */
    private int mMaxLength;
    /**
     * Set when the release animation starts, so computeScroll settles the state only after that
     * animation.
     */
    private boolean isStartScroll;
    private ImageView mDelete;
    private int mDeleteBtnState;
    private MyItemRecyclerOnItemClickListener mListener;
    private RelativeLayout rl_delete;
    /**
     * True once this gesture has moved the row sideways, which suppresses the item click on
     * release.
     */
    private boolean isItemMoving;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // LinearInterpolator keeps the open and close animations at a constant speed.
        mScroller = new Scroller(context, new LinearInterpolator());
        // Obtained here, and again on the first touch after onDetachedFromWindow released it.
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        //判断是否点击删除按钮
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any press while the state is not normal is spent here. An open row is animated
                // shut, a row still animating is left alone, and returning false declines the rest
                // of the gesture, so no drag or click follows.
                if (mDeleteBtnState != DELETE_BTN_STATE_NORMAL) {
                    if (mDeleteBtnState == DELETE_BTN_STATE_OPEN) {
                        // Animates from the current offset back by the full width, e.g. 200 to 0
                        // in 200 ms. isStartScroll is not set, so the state is made normal right
                        // away.
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        invalidate();
                        mDeleteBtnState = DELETE_BTN_STATE_NORMAL;
                    }
                    return false;
                }

                View touchView = findChildViewUnder(x, y);
                if (touchView == null) {
                    return false;
                }
                // The cast requires every row holder to be a MyItemRecyclerViewHolder.
                MyItemRecyclerViewHolder viewHolder = (MyItemRecyclerViewHolder) getChildViewHolder(touchView);
                mItemLayout = viewHolder.layout;
                mPosition = viewHolder.getAdapterPosition();
                mDelete = mItemLayout.findViewById(R.id.iv_delete);
                rl_delete = mItemLayout.findViewById(R.id.rl_delete);
                // Read on every press, so rl_delete must already be laid out to give a nonzero
                // width.
                mMaxLength = rl_delete.getWidth();
                // Replaced on every press. It reports the position captured at that press and
                // snaps the row shut with no animation.
                mDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onDeleteClick(mPosition);
                        mItemLayout.scrollTo(0, 0);
                        mDeleteBtnState = DELETE_BTN_STATE_NORMAL;
                    }
                });

                break;
            case MotionEvent.ACTION_UP:
                // A release counts as a click only if the row never moved sideways and the list
                // itself is not being dragged.
                if (!isItemMoving && !isDragging) {
                    if (mListener != null) {
                        mListener.onItemClick(mItemLayout, mPosition);
                    }
                }
                isItemMoving = false;
                int distanceX;
                //计算1s内的速度
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int scrollX = mItemLayout.getScrollX();
                // A fast, mostly horizontal release decides by direction. For example, xVelocity
                // -500 with yVelocity 100 opens the row, covering mMaxLength - scrollX, e.g. 200 -
                // 50 = 150 px.
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    if (xVelocity <= -100) {
                        //向左滑
                        distanceX = mMaxLength - scrollX;
                        mDeleteBtnState = DELETE_BTN_STATE_OPENING;
                    } else {
                        if (xVelocity > 100) {
                            //向右滑
                            distanceX = -scrollX;
                            mDeleteBtnState = DELETE_BTN_STATE_CLOSING;
                        } else {
                            distanceX = 0;
                        }
                    }
                } else {
                    // A slow or mostly vertical release snaps by position. With mMaxLength 200,
                    // scrollX 120 opens by 80, and scrollX 60 closes by -60.
                    if (scrollX >= mMaxLength / 2) {
                        distanceX = mMaxLength - scrollX;
                        mDeleteBtnState = DELETE_BTN_STATE_OPENING;
                    } else {
                        if (scrollX >= mMaxLength / 2) {
                            distanceX = 0;
                        } else {
                            distanceX = -scrollX;
                            mDeleteBtnState = DELETE_BTN_STATE_CLOSING;
                        }
                    }
                }
                // distanceX is in pixels and is covered in 200 ms. isStartScroll lets
                // computeScroll settle the state once.
                mScroller.startScroll(scrollX, 0, distanceX, 0, 200);
                isStartScroll = true;
                invalidate();
                // Cleared so the next gesture's velocity starts fresh.
                mVelocityTracker.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        //滑动事件处理
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Last minus current, so dragging left gives a positive delta that grows scrollX
                // and reveals more of the delete area.
                int deltaX = mLastX - x;
                int deltaY = mLastY - y;
                int scrollX = mItemLayout.getScrollX();
                //横向滑动
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    isItemMoving = true;
                    int newScrollX = scrollX + deltaX;
                    // The offset is clamped to 0..mMaxLength, and a clamped event is consumed
                    // without reaching RecyclerView.
                    if (newScrollX <= 0) {
                        mItemLayout.scrollTo(0, 0);
                        return true;
                    }
                    if (newScrollX >= mMaxLength) {
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    }
                    mItemLayout.scrollBy(deltaX, 0);
                }
                break;
        }
        // Kept for the next ACTION_MOVE delta.
        mLastX = x;
        mLastY = y;
        // Hands the event to RecyclerView so vertical scrolling and its scroll-state callbacks
        // keep working.
        return super.onTouchEvent(event);
    }


    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame moves the row and invalidates again to request the
        // next frame.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else {
            // Only the first frame after the release animation ends gets here, since the flag is
            // cleared at once.
            if (isStartScroll) {
                isStartScroll = false;
                if (mDeleteBtnState == DELETE_BTN_STATE_CLOSING) {
                    mDeleteBtnState = DELETE_BTN_STATE_NORMAL;
                }
                if (mDeleteBtnState == DELETE_BTN_STATE_OPENING) {
                    mDeleteBtnState = DELETE_BTN_STATE_OPEN;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Returns the tracker to the system pool and nulls the field so the released tracker is
        // not used again.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }


    private boolean isDragging;

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // True only while the user drags the list itself; read on release to tell a list scroll
        // from a row click.
        isDragging = state == RecyclerView.SCROLL_STATE_DRAGGING;
    }

    public void setOnItemClickListener(MyItemRecyclerOnItemClickListener listener) {
        mListener = listener;
    }
}
