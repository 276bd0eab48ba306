/*
 * A movable, scalable and rotatable overlay on CollageState.stickerLayer that shows either a
 * sticker image from assets or a text string over an optional background image. Its size is fitted
 * to CollageState's grid plus a border padding, and while active it draws a gray frame with delete
 * and rotate handles. onTouchEvent picks a mode from where a finger lands: the top-left handle
 * deletes the view and frees its bitmaps, the bottom-right handle drives scaleRotate, and anywhere
 * else drives dragBy. Each touch down first calls CollageState.clearActiveStickers and then marks
 * this view active.
 */
package com.telmelix.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.InputStream;

public class StickerView extends RelativeLayout implements View.OnTouchListener {
    /**
     * Touch modes are chosen on a down event. TOUCH_UNKNOWN means no press has been classified
     * yet, so move and up events do nothing.
     */
    private static final int TOUCH_DELETE = 1;
    private static final int TOUCH_SCALE_ROTATE = 2;
    private static final int TOUCH_MOVE = 0;
    private static final int TOUCH_UNKNOWN = -1;

    /**
     * When true, the frame and handles are drawn; OpacitySeekBarListener changes only active
     * stickers.
     */
    private boolean active;
    /**
     * Holds the sticker image or the text background. It is null when the asset failed to load or
     * after recycleBitmaps.
     */
    private Bitmap contentBitmap;
    /**
     * Image alpha from 0 to 1, which the overridden setAlpha and getAlpha use in place of the View
     * alpha. onDraw applies it only to the image.
     */
    private float alphaValue;
    private int fontIndex;
    private int touchMode;

    private boolean touchable;
    /**
     * Side of a handle square in on-screen px. onDraw and onTouchEvent divide it by scale, so the
     * handles keep this size after the view is scaled.
     */
    private int handleSize;

    /**
     * Layout size in px: the fitted content plus borderPadding on each side. scaleRotate takes its
     * center from these values.
     */
    private int contentHeight;
    private int contentWidth;
    /**
     * Inset between the view edge and the drawn content and frame; it is screenWidth/24, so 45 px
     * at a width of 1080.
     */
    private int borderPadding;
    private Bitmap deleteHandle;
    private GestureDetector gestureDetector;

    /**
     * Parent position that moves start from; it is reset on each touch down and advanced by
     * dragBy.
     */
    PointF anchorPoint;
    /**
     * Position of the touch down in the view's own coordinates.
     */
    PointF touchStartPoint;
    /**
     * Current uniform scale; image stickers start at 0.5.
     */
    float scale;

    private float textAlpha;
    private int textColor;
    private Typeface typeface;
    private String text;
    /**
     * Index of the loaded text background, or -1 if none loaded.
     */
    private int textBackground;
    /**
     * These indices stay -1 unless the sticker image opens.
     */
    private int stickerIndex;
    private int groupIndex;
    private Bitmap rotateHandle;

    public StickerView(Context context, int groupIndex, int stickerIndex) {
        super(context);
        // Handle size grows with screenWidth but caps at 100 px; 960 gives 100, 480 gives 50.
        handleSize = Math.min(100, CollageState.screenWidth * 50 / 480);
        touchMode = TOUCH_UNKNOWN;
        active = true;
        touchable = true;
        alphaValue = 1.0f;
        borderPadding = CollageState.screenWidth / 24;
        fontIndex = 0;
        gestureDetector = null;
        anchorPoint = new PointF(0.0f, 0.0f);
        touchStartPoint = new PointF(0.0f, 0.0f);
        scale = 1.0f;
        textAlpha = 1.0f;
        textBackground = -1;
        this.stickerIndex = -1;
        this.groupIndex = -1;
        textColor = Color.WHITE;
        typeface = Typeface.create("System", Typeface.BOLD);
        rotateHandle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_rotate);
        deleteHandle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_special);

        // Assets are named sticker_<group>_<index>.png; the thumbnails that StickerFragment uses
        // add _tn.
        String stickerAssetPath = "sticker/sticker_" + groupIndex + "_" + stickerIndex + ".png";

        try {
            InputStream stickerStream = context.getAssets().open(stickerAssetPath);
            contentBitmap = BitmapFactory.decodeStream(stickerStream);
            stickerStream.close();
            // The indices are recorded only if opening and decoding did not throw.
            this.stickerIndex = stickerIndex;
            this.groupIndex = groupIndex;
        } catch (Exception e) {
            contentBitmap = null;
        }

        // A missing or unreadable image leaves nothing to size or draw; such a sticker is not added.
        if (this.contentBitmap == null) {
            return;
        }
        float bitmapWidth = this.contentBitmap.getWidth();
        float bitmapHeight = this.contentBitmap.getHeight();
        // The image is scaled to fit the grid while keeping its aspect ratio. With a 600x600 grid
        // and a 300x150 image the ratios are 2 and 4; the minimum, 2, gives 600x300 plus padding.
        float screenWidthFraction = CollageState.gridWidth / bitmapWidth;
        float screenHeightFraction = CollageState.gridHeight / bitmapHeight;
        float fractionMaxScaleRatio = Math.min(screenWidthFraction, screenHeightFraction);
        contentWidth = ((int) (bitmapWidth * fractionMaxScaleRatio)) + (2 * this.borderPadding);
        contentHeight = ((int) (bitmapHeight * fractionMaxScaleRatio)) + (2 * this.borderPadding);

        LayoutParams layoutParams = new LayoutParams(this.contentWidth, this.contentHeight);
        // The sticker is centered in the parent.
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);
        setLayoutParams(layoutParams);

        // The sticker starts at half size, so in the example above it appears at half of its
        // contentWidth by contentHeight.
        scale = 0.5f;

        // ViewGroups skip onDraw by default; without this call neither the image nor the frame
        // would be drawn.
        setWillNotDraw(false);

        // Layout has not run yet, so getLeft and getTop are still 0 and the anchor starts at the
        // origin.
        anchorPoint.set(getLeft(), getTop());
        setScaleX(scale);
        setScaleY(scale);
    }

    public StickerView(Context context, int textBackground, String text) {
        super(context);
        handleSize = Math.min(100, CollageState.screenWidth * 50 / 480);
        touchMode = TOUCH_UNKNOWN;
        active = true;
        touchable = true;
        alphaValue = 1.0f;
        borderPadding = CollageState.screenWidth / 24;
        fontIndex = 0;
        gestureDetector = null;
        anchorPoint = new PointF(0.0f, 0.0f);
        touchStartPoint = new PointF(0.0f, 0.0f);
        scale = 1.0f;
        textAlpha = 1.0f;
        // This stays -1 unless the background below opens.
        this.textBackground = -1;
        stickerIndex = -1;
        groupIndex = -1;
        textColor = Color.WHITE;
        typeface = Typeface.create("System", Typeface.BOLD);
        rotateHandle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_rotate);
        deleteHandle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_special);

        // Text backgrounds are read from text_bg/tbg_<index>.png.
        String textBgAssetPath = "text_bg/tbg_" + textBackground + ".png";
        try {
            InputStream backgroundStream = context.getAssets().open(textBgAssetPath);
            contentBitmap = BitmapFactory.decodeStream(backgroundStream);
            backgroundStream.close();
            this.textBackground = textBackground;
        } catch (Exception e) {
            contentBitmap = null;
        }
        // Only text stickers get a gesture detector; image stickers keep it null.
        gestureDetector = new GestureDetector(new GestureListener(this));
        setWillNotDraw(false);
        // setText computes the size and layout params from the text and the typeface, so it runs
        // last.
        setText(text);
    }

    // Converts the touch delta into parent coordinates, accounting for scale and rotation
    void dragBy(float x, float y) {
        // The delta is in local, unscaled coordinates, so it is multiplied by the scale and then
        // rotated by the view's rotation. At rotation 90 and scale 1, a local move of (10, 0)
        // becomes (0, 10) in the parent. touchStartPoint is not updated, because the view follows
        // the finger and the finger's local position stays near it.
        float dx = (x - this.touchStartPoint.x) * getScaleX();
        float dy = (y - this.touchStartPoint.y) * getScaleY();
        float cos = (float) Math.cos(getRotation() * Math.PI / 180.0d);
        float sin = (float) Math.sin(getRotation() * Math.PI / 180.0d);
        this.anchorPoint.x += (cos * dx) - (sin * dy);
        this.anchorPoint.y += (dx * sin) + (dy * cos);
        setX(this.anchorPoint.x);
        setY(this.anchorPoint.y);
    }

    void scaleRotate(float x, float y) {
        float centerX = this.contentWidth / 2.0f;
        float centerY = this.contentHeight / 2.0f;
        // Both angles are measured from the view's local origin, its top-left corner, while the
        // distances below are measured from the content center.
        double startAngle = Math.atan2(this.touchStartPoint.y, this.touchStartPoint.x);
        double currentAngle = Math.atan2(y, x);
        float startDistance = (float) Math.sqrt(((this.touchStartPoint.x - centerX) * (this.touchStartPoint.x - centerX)) + ((this.touchStartPoint.y - centerY) * (this.touchStartPoint.y - centerY)));
        float currentDistance = (float) Math.sqrt(((x - centerX) * (x - centerX)) + ((y - centerY) * (y - centerY)));
        // A touch down exactly at the center would divide by zero, so in that case the current
        // scale is only clamped to the range 0.01 to 1.1.
        if (startDistance == 0.0f) {
            this.scale = Math.max(this.scale, 0.01f);
            this.scale = Math.min(1.1f, this.scale);
        } else {
            // The new scale is the distance ratio times the current scale. Starting 100 px from
            // the center and now 150 px away at scale 0.5 gives 0.75.
            this.scale = (currentDistance * getScaleX()) / startDistance;
        }
        setScaleX(this.scale);
        setScaleY(this.scale);
        // The change in angle, in radians, is converted to degrees and added to the current
        // rotation.
        setRotation((float) (getRotation() + (currentAngle - startAngle) * 180.0d / Math.PI));
        invalidate();
    }

    public boolean isActive() {
        return this.active;
    }

    boolean hasContent() {
        return this.contentBitmap != null;
    }

    @Override
    public float getAlpha() {
        return this.alphaValue;
    }

    public int getFontIndex() {
        return this.fontIndex;
    }

    public String getText() {
        return this.text;
    }

    public float getTextAlpha() {
        return this.textAlpha;
    }

    public int getTextBackground() {
        return this.textBackground;
    }

    public int getTextColor() {
        return this.textColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        if (this.contentBitmap != null) {
            // Alpha from 0 to 1 maps to a paint alpha of 0 to 255, so 0.5 gives 127.
            paint.setAlpha((int) (this.alphaValue * 255.0f));
            Rect sourceRect = new Rect(0, 0, this.contentBitmap.getWidth(), this.contentBitmap.getHeight());
            // The whole bitmap is stretched into the area inside borderPadding.
            RectF contentRect = new RectF(this.borderPadding, this.borderPadding, getWidth() - this.borderPadding, getHeight() - this.borderPadding);
            canvas.drawBitmap(this.contentBitmap, sourceRect, contentRect, paint);
        }
        if (!TextUtils.isEmpty(this.text)) {
            // Text size is 60% of the inner height; a 200 px view with 20 px padding gives 160
            // times 0.6, which is 96 px.
            float height = getHeight() - this.borderPadding * 2.0f;
            paint.setTypeface(this.typeface);
            paint.setTextSize(height * 0.6f);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(this.textColor);
            paint.setAlpha((int) (this.textAlpha * 255.0f));
            // The text is centered at 45% of the width, with its baseline at two-thirds of the
            // height minus half the padding.
            canvas.drawText(this.text, getWidth() / 2.0f * 0.9f, getHeight() * 2.0f / 3.0f - this.borderPadding / 2.0f, paint);
        }

        //Drawing Framing box
        if (this.active && this.rotateHandle != null && this.deleteHandle != null) {
            paint.setColor(Color.GRAY);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.0f);
            // Alpha is reset so the frame and handles ignore the image and text alpha set above.
            paint.setAlpha(255);
            RectF frameRect = new RectF(this.borderPadding, this.borderPadding, getWidth() - this.borderPadding, getHeight() - this.borderPadding);
            canvas.drawRoundRect(frameRect, 5.0f, 5.0f, paint);
            // Handle rectangles are handleSize divided by scale, so after the view's own scaling
            // they stay handleSize on screen; 100 at scale 0.5 is drawn as 200 local px.
            RectF handlePortion = new RectF(getWidth() - this.handleSize / this.scale, getHeight() - this.handleSize / this.scale, getWidth(), getHeight()); //this is the rotate handle
            canvas.drawBitmap(this.rotateHandle, new Rect(0, 0, this.rotateHandle.getWidth(), this.rotateHandle.getHeight()), handlePortion, paint);
            RectF deleteHandlePortion = new RectF(0.0f, 0.0f, this.handleSize / this.scale, this.handleSize / this.scale); //this is the delete handle
            canvas.drawBitmap(this.deleteHandle, new Rect(0, 0, this.deleteHandle.getWidth(), this.deleteHandle.getHeight()), deleteHandlePortion, paint);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Goes straight to the base View touch handling and bypasses this class's onTouchEvent.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Stickers that are not touchable let every event pass through to the views beneath.
        if (!this.touchable) {
            return false;
        }
        // Events that the text sticker's gesture detector consumes skip the handle and drag
        // handling below.
        if (this.gestureDetector != null && this.gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                CollageState.clearActiveStickers();
                // Hit tests use local coordinates and the same handleSize/scale squares that
                // onDraw draws. The delete corner is checked first.
                if (motionEvent.getX() < this.handleSize / this.scale && motionEvent.getY() < this.handleSize / this.scale) {//then we are talking about the delete handle
                    this.touchMode = TOUCH_DELETE;
                    // The view leaves the layer and its bitmaps are freed right away.
                    CollageState.stickerLayer.removeView(this);
                    recycleBitmaps();
                } else if (motionEvent.getX() > getWidth() - this.handleSize / this.scale && motionEvent.getY() > getHeight() - this.handleSize / this.scale) { //then we are talking about the rotation handle
                    this.touchMode = TOUCH_SCALE_ROTATE;
                } else {
                    this.touchMode = TOUCH_MOVE;
                }
                // Both points are captured so that later moves are measured from this press.
                this.anchorPoint.set(getX(), getY());
                this.touchStartPoint.set(motionEvent.getX(), motionEvent.getY());
                setActive(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // An up event applies one last update in the current mode.
                if (this.touchMode == TOUCH_SCALE_ROTATE) {
                    scaleRotate(motionEvent.getX(), motionEvent.getY());
                } else if (this.touchMode == TOUCH_MOVE) {
                    dragBy(motionEvent.getX(), motionEvent.getY());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.touchMode == TOUCH_SCALE_ROTATE) {
                    scaleRotate(motionEvent.getX(), motionEvent.getY());
                } else if (this.touchMode == TOUCH_MOVE) {
                    dragBy(motionEvent.getX(), motionEvent.getY());
                }
                return true;
            default:
                // Other actions, such as cancel, are not consumed.
                return false;
        }
    }

    public void recycleBitmaps() {
        // Each bitmap is recycled and nulled. onDraw skips a null image and skips the frame when
        // either handle is null, so after this call no image or frame is drawn.
        if (this.contentBitmap != null) {
            this.contentBitmap.recycle();
            this.contentBitmap = null;
        }
        if (this.deleteHandle != null) {
            this.deleteHandle.recycle();
            this.deleteHandle = null;
        }
        if (this.rotateHandle != null) {
            this.rotateHandle.recycle();
            this.rotateHandle = null;
        }
    }

    public void setActive(boolean active) {
        this.active = active;
        // Activating a sticker also raises it above its siblings on stickerLayer, so it draws on
        // top and receives touches first.
        if (this.active) {
            CollageState.stickerLayer.bringChildToFront(this);
        }
        // The full-view invalidate redraws the frame or clears it.
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    @Override
    public void setAlpha(float alpha) {
        // Only the image's paint alpha changes; the view's own alpha, the text and the frame are
        // left as they are.
        this.alphaValue = alpha;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    public void setFont(int fontIndex) {
        this.fontIndex = fontIndex;
        // An index of 0 or below selects the default bold system face. Other indices load font/
        // plus CollageState.fontFiles[index], so the index must fall inside that array.
        if (this.fontIndex <= 0) {
            this.typeface = Typeface.create("System", Typeface.BOLD);
        } else {
            this.typeface = Typeface.createFromAsset(getContext().getAssets(), "font/" + CollageState.fontFiles[fontIndex]);
        }
        // Re-running setText resizes the view to the text's width in the new face.
        setText(this.text);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
        // Touchable and active are tied: enabling touch shows the frame and raises the view, and
        // disabling touch hides the frame.
        if (this.touchable) {
            setActive(true);
        } else {
            setActive(false);
        }
    }

    public void setText(String text) {
        // Null is stored as an empty string, which onDraw skips.
        if (text == null) {
            this.text = "";
        } else {
            this.text = text;
        }
        Paint paint = new Paint();
        paint.setTypeface(this.typeface);
        // Text is measured at a fixed 100 px size and then scaled to fit the grid. A 400 px wide
        // string in a 600x600 grid gives min(1.5, 6) = 1.5, so the content is 600x150 plus
        // padding.
        float textHeight = 100.0f;
        paint.setTextSize(100.0f);
        float textWidth = paint.measureText(this.text);
        float fitScale = Math.min(CollageState.gridWidth / textWidth, CollageState.gridHeight / textHeight);
        this.contentWidth = ((int) (textWidth * fitScale)) + (this.borderPadding * 2);
        this.contentHeight = ((int) (100.0f * fitScale)) + (this.borderPadding * 2);
        LogUtils.log("text width: " + this.contentWidth + ", height: " + this.contentHeight);
        LayoutParams layoutParams = new LayoutParams(this.contentWidth, this.contentHeight);
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);
        setLayoutParams(layoutParams);
        // The anchor is re-read from the current position so the next drag starts from it.
        this.anchorPoint.set(getLeft(), getTop());
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    public void setTextAlpha(float textAlpha) {
        this.textAlpha = textAlpha;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    public void setTextBackground(int textBackground) {
        // The previous background is released before it is replaced or cleared.
        if (this.contentBitmap != null) {
            this.contentBitmap.recycle();
        }
        String textBgAssetPath = "text_bg/tbg_" + textBackground + ".png";
        try {
            InputStream backgroundStream = getContext().getAssets().open(textBgAssetPath);
            this.contentBitmap = BitmapFactory.decodeStream(backgroundStream);
            backgroundStream.close();
            // textBackground changes only when the new image opens. If opening fails,
            // contentBitmap is left null and no redraw is requested here.
            this.textBackground = textBackground;
            invalidate(new Rect(0, 0, getWidth(), getHeight()));
        } catch (Exception e) {
            this.contentBitmap = null;
        }
    }

    public void setTextColor(int color) {
        // Only the text paint uses this color; the frame stays gray.
        this.textColor = color;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }
}
