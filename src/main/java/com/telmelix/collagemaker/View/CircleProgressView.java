package com.telmelix.collagemaker.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * A ring that draws its progress, 0 to 100, as an arc clockwise from its start angle.
 */
public class CircleProgressView extends View {

    /**
     * Gets each animation step's progress, then one call when animateTo ends.
     */
    public interface Listener {
        void onProgress(float progress);
        void onComplete();
    }

    /**
     * Passes each animation step to the view and its listener, and tells the listener at the end.
     * The listener is read when each callback fires, so it may be set after animateTo.
     */
    private class ProgressAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // setProgress redraws, so every step repaints the ring.
            setProgress((Float) animation.getAnimatedValue());
            if (listener != null) {
                listener.onProgress(progress);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // onAnimationEnd also runs after a cancel, so onComplete doesn't prove the target was
            // reached.
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float progress = 0.0f;
    private float startAngle = 0.0f;
    private Interpolator interpolator = null;
    private Listener listener = null;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // 3 dp of stroke: at xhdpi (density 2) the ring is 6 px wide.
        paint.setStrokeWidth(3.0f * getResources().getDisplayMetrics().density);
    }

    /**
     * Not clamped: 100 is a full ring, and values past it sweep more than one turn.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Animates the progress from its current value to target over durationMs.
     */
    public void animateTo(float target, long durationMs) {
        // Starts from the current progress, so a second call carries on from wherever the ring is;
        // each call builds its own animator.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(durationMs);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        ProgressAnimationListener animationListener = new ProgressAnimationListener();
        animator.addUpdateListener(animationListener);
        // One object serves as both step and end listener.
        animator.addListener(animationListener);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the bounds, so they are inset by half of it to keep the ring whole.
        float inset = paint.getStrokeWidth() / 2.0f;
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Sweep is progress as a share of a full turn: 25 gives 90 degrees. Angle 0 is at three
        // o'clock.
        canvas.drawArc(arcBounds, startAngle, 360.0f * progress / 100.0f, false, paint);
    }
}
