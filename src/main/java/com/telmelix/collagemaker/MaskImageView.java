package com.telmelix.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The photo view of one collage cell: the photo fills the cell centre-cropped, moves and zooms by
 * the touches CollageGridView hands it, and the whole cell is clipped to rounded corners.
 */
public class MaskImageView extends ImageView {
    /**
     * A single matrix is reused. fitImage resets it and handleTouch adds each gesture step to it.
     */
    private final Matrix imageMatrix = new Matrix();
    private final Path clipPath = new Path();
    private final RectF clipBounds = new RectF();
    private float cornerRadius = 0.0f;
    // Last pointer position, in the grid's coordinates.
    private final PointF lastPoint = new PointF();
    // Distance and midpoint of the two pointers when the pinch began.
    private float lastDistance = 0.0f;
    private final PointF pinchMidpoint = new PointF();

    public MaskImageView(Context context) {
        super(context);
        // Without MATRIX, ImageView ignores the matrix that fitImage and handleTouch set.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // A new photo drops any earlier pan and zoom.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits on every size change, so a resized cell loses its pan and zoom.
        fitImage();
    }

    /**
     * Scales the photo to cover the view, keeping its aspect ratio, and centres it. Waits for a
     * size when the view has none yet.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        // The larger ratio is used so both sides cover the view. A 600x600 photo in a 300x200 view
        // gets max(0.5, 0.333) = 0.5, drawing 300x300, then moves by (0, -50) to centre.
        float scale = Math.max(getWidth() / imageWidth, getHeight() / imageHeight);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - imageWidth * scale) / 2.0f, (getHeight() - imageHeight * scale) / 2.0f);
        setImageMatrix(imageMatrix);
    }

    /**
     * Radius in px; one above half the shorter side rounds the cell as far as it goes.
     */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping here rather than in onDraw clips the background colour as well as the photo.
        float radius = Math.min(cornerRadius, Math.min(getWidth(), getHeight()) / 2.0f);
        clipBounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(clipBounds, radius, radius, Path.Direction.CW);
        // Restoring to the saved count undoes the clip even if super.draw leaves saves of its own.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Takes the grid's touch events: one pointer moves the photo, two zoom it about their
     * midpoint.
     */
    public void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // The start point is recorded so the first move shifts by the finger's travel only.
            lastPoint.set(event.getX(), event.getY());
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            lastDistance = distance(event);
            // The pivot is fixed where the pinch began and does not follow the fingers.
            pinchMidpoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
            break;
        case MotionEvent.ACTION_MOVE:
            // Only pointers 0 and 1 are read; any further pointer is ignored.
            if (event.getPointerCount() == 1) {
                imageMatrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                lastPoint.set(event.getX(), event.getY());
            } else {
                float distance = distance(event);
                // Two pointers on one spot give no distance to scale by.
                if (lastDistance > 0.0f) {
                    float scale = distance / lastDistance;
                    // The pivot goes from the grid's coordinates to the view's.
                    imageMatrix.postScale(scale, scale, pinchMidpoint.x - getLeft(), pinchMidpoint.y - getTop());
                }
                // Each step scales against the previous event, so the steps compound: 100 to 110
                // px gives 1.1, then 110 to 121 gives another 1.1.
                lastDistance = distance;
            }
            // The matrix is applied after every move, both pan and pinch.
            setImageMatrix(imageMatrix);
            break;
        }
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
