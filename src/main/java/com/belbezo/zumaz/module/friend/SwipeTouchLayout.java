/*
 * Rounds the corners of its children and hands drags to a SwipeTouchListener. A touch down always
 * goes on to the children and is reported to the listener. Once the finger has moved at least the
 * system touch slop, the layout intercepts: the children receive a cancel, and the remaining moves
 * and the up arrive in onTouchEvent, which forwards them to the listener.
 */
package com.belbezo.zumaz.module.friend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.belbezo.baselibs.utils.ScreenUtil;

public class SwipeTouchLayout extends FrameLayout {
    private boolean swiping; // 标识滑动动作的发生
    SwipeTouchListener touchListener;
    private float downY;
    private float downX;

    public SwipeTouchLayout(Context context) {
        super(context);
    }

    public SwipeTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeTouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                // 记录按下的坐标
                downX = ev.getX();
                downY = ev.getY();
                if (touchListener != null) {
                    touchListener.onTouchDown(ev);
                }
                break;
            // 移动
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                double distance = Math.sqrt(dx * dx + dy * dy);
                // 当手指滑动距离大于最小滑动距离，则判定为开始滑动动作
                if (swiping || Math.abs(distance) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    swiping = true;
                    return true;
                } else {
                    return false;
                }
            // 抬起
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    return true;
                } else {
                    return false;
                }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (touchListener != null) {
                    touchListener.onTouchMove(this, event);
                }
                return true;
            }
            // The listener hears every up that reaches this view, whether or not a swipe happened;
            // only the return value depends on swiping.
            case MotionEvent.ACTION_UP: {
                if (touchListener != null) {
                    touchListener.onTouchUp(event);
                }
                if (swiping) {
                    return true;
                }
                return false;
            }
        }
        // Down and cancel fall through to FrameLayout. If no child took the down and this layout
        // is not clickable, that returns false and the later moves never reach the listener.
        return super.onTouchEvent(event);
    }

    public void setSwipeTouchListener(SwipeTouchListener listener) {
        touchListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The clip stays in force while the children draw, and is undone after them.
        int saveCount = canvas.getSaveCount();
        try {
            Path path = new Path();
            //view宽、高，四个角的圆弧角度
            path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), ScreenUtil.dpToPx(getContext(), 8), ScreenUtil.dpToPx(getContext(), 8), Path.Direction.CW);
            // From API 28, a clip op that can grow the clip, such as REPLACE, throws. That branch
            // therefore saves the canvas and intersects the clip with the rounded path instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                canvas.save();
                canvas.clipPath(path);
            } else {
                canvas.clipPath(path, Region.Op.REPLACE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);

    }


    /**
     * 自定义接口
     * 用于回调View拦截到的Touch事件
     */
    public interface SwipeTouchListener {
        void onTouchDown(MotionEvent event);

        void onTouchMove(View view, MotionEvent event);

        void onTouchUp(MotionEvent event);
    }
}
