// Stand-in for BlurView (eightbitlab.com.blurview, not served by any registry here): once set up
// with its root view, it fills itself with its overlay colour and draws its children on top.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private ViewGroup rootView;
    private int overlayColor = Color.TRANSPARENT;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Sets the view whose content lies behind this one. */
    public BlurView setupWith(ViewGroup rootView) {
        if (rootView == null) {
            throw new IllegalArgumentException("rootView must not be null");
        }
        this.rootView = rootView;
        invalidate();
        return this;
    }

    public BlurView setOverlayColor(int overlayColor) {
        if (this.overlayColor != overlayColor) {
            this.overlayColor = overlayColor;
            invalidate();
        }
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (rootView != null) {
            canvas.drawColor(overlayColor);
        }
        super.draw(canvas);
    }
}
