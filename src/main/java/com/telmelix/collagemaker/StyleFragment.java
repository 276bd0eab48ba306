/*
 * Builds the collage style screen: four tabs of controls for line and corner shape, background
 * colour or image, frame, and aspect ratio, plus back, save and reset buttons. onCreateView
 * inflates the layout and wires each control to a small listener that holds this fragment. It also
 * restores the line and corner sliders from CollageState and fills the background and frame
 * thumbnail strips. The listeners change CollageState and the shared collage view directly, and
 * read this fragment's package-visible controls and mode. The colour slider is prepared later, on
 * the first visit to the backgrounds tab.
 */
package com.telmelix.collagemaker;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.io.InputStream;

public class StyleFragment extends Fragment {

    private ImageButton backButton, saveButton;
    private ImageButton shapesTabButton, backgroundsTabButton,
            framesTabButton, ratiosTabButton;
    /**
     * One control group per tab. The tab listeners make exactly one of them visible at a time.
     */
    LinearLayout shapeControls, backgroundControls, frameControls,
            ratioControls;

    /**
     * These are package-visible so ResetClickListener can move them back. colorSeekBar gets its
     * listener only in setupColorSlider.
     */
    SeekBar lineSeekBar, cornerSeekBar, colorSeekBar;
    private ImageButton resetButton;
    private ImageButton ratio11Button, ratio43Button, ratio34Button,
            ratio32Button, ratio23Button, ratio169Button, ratio916Button;

    /**
     * The open tab: 1 shapes, 2 backgrounds, 3 frames, 4 ratios. The tab listeners and
     * onCreateView set it, and ResetClickListener reads it to choose what to restore.
     */
    int mode;

    /**
     * One listener instance serves every thumbnail of its strip, and each button's Integer tag
     * tells which one was tapped.
     */
    private View.OnClickListener backgroundClickListener = new BackgroundClickListener(this);
    private View.OnClickListener frameClickListener = new FrameClickListener(this);

    /**
     * BackgroundsTabListener sets this once it has posted setupColorSlider, so the slider is
     * prepared only once per fragment instance.
     */
    boolean colorSliderPosted = false;
    Handler handler = new Handler();

    private void loadThumbnails() {
        // Thumbnail side is screenHeight / 12 and the margin a tenth of that; for 1200 this gives
        // 100 and 10.
        int d = CollageState.screenHeight / 12;
        int m = CollageState.screenHeight / 120;
        LinearLayout container;
        // One LayoutParams object is shared by every thumbnail in both strips. The horizontal
        // margins are twice the vertical ones, so a 1200 height gives 20 and 10.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(d, d);
        llp.setMargins(2 * m, m, 2 * m, m);
        container = (LinearLayout) backgroundControls
                .findViewById(R.id.style_background_images);
        // Clearing first keeps a repeated onCreateView from stacking a second set of thumbnails.
        container.removeAllViews();
        // Indices 0 to 50 read gridBackgrounds. A failure on one index, such as one past the
        // array's end, skips only that button.
        for (int i = 0; i < 51; i++) {
            try {
                ImageButton ib = new ImageButton(getActivity());
                ib.setBackgroundResource(CollageState.gridBackgrounds[i]);
                ib.setLayoutParams(llp);
                ib.setTag(Integer.valueOf(i));
                ib.setOnClickListener(backgroundClickListener);
                container.addView(ib);
            } catch (Exception e) {
            }
        }
        container = (LinearLayout) frameControls
                .findViewById(R.id.style_frame_images);
        container.removeAllViews();
        // Frame thumbnails load from assets named frame/frame_<i>_tn.png for i from 0 to 23. A
        // missing or unreadable file skips only that button, and the tag i is the border index
        // FrameClickListener applies.
        for (int i = 0; i < 24; i++) {
            try {
                ImageButton ib = new ImageButton(getActivity());
                InputStream thumbStream = getActivity().getAssets()
                        .open("frame/frame_" + i + "_tn.png");
                ib.setBackgroundDrawable(Drawable.createFromStream(thumbStream, null));
                thumbStream.close();
                ib.setLayoutParams(llp);
                ib.setTag(Integer.valueOf(i));
                ib.setOnClickListener(frameClickListener);
                container.addView(ib);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs from BackgroundsTabRunnable, not from onCreateView. The gradient spans the bar's left
     * and right edges, which hold values only after the bar is laid out, and the background
     * controls start hidden.
     */
    final void setupColorSlider() {
        setColorBands(colorSeekBar);
        colorSeekBar.setOnSeekBarChangeListener(new ColorSeekListener(this));

    }

    /**
     * Gives a colour slider its gradient and range; the text panel's colour slider shares it.
     */
    static void setColorBands(SeekBar bar) {
        // The edges are in the parent's coordinates. The gradient runs horizontally between them,
        // and CLAMP extends the end colours beyond.
        float left = bar.getLeft();
        float right = bar.getRight();
        // With null positions, the eight stops are evenly spaced, so each of the seven bands
        // covers a seventh of the width.
        LinearGradient shader = new LinearGradient(
                left, 0,
                right, 0,
                new int[]{Color.BLACK, Color.BLUE, Color.GREEN,
                        Color.CYAN, Color.RED, Color.MAGENTA,
                        Color.YELLOW, Color.WHITE},
                null,
                Shader.TileMode.CLAMP);
        ShapeDrawable d = new ShapeDrawable(new RectShape());
        d.getPaint().setShader(shader);
        bar.setProgressDrawable(d);
        // 1791 gives 1792 positions: seven bands of 256, matching the colour listeners' mapping.
        bar.setMax(1791);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_style, container,
                false);

        // Back button
        backButton = (ImageButton) rootView
                .findViewById(R.id.btn_style_fragment_back);
        backButton.setOnClickListener(new StyleBackClickListener(this));

        saveButton = (ImageButton) rootView.findViewById(R.id.btn_style_save);
        saveButton.setOnClickListener(new SaveClickListener(this));

        // tabs
        shapeControls = (LinearLayout) rootView
                .findViewById(R.id.style_shape_controls);
        backgroundControls = (LinearLayout) rootView
                .findViewById(R.id.style_background_controls);
        frameControls = (LinearLayout) rootView
                .findViewById(R.id.style_frame_controls);
        ratioControls = (LinearLayout) rootView
                .findViewById(R.id.style_ratio_controls);

        // Tab buttons
        shapesTabButton = (ImageButton) rootView
                .findViewById(R.id.btn_style_shapes);
        shapesTabButton.setOnClickListener(new ShapesTabListener(this));
        backgroundsTabButton = (ImageButton) rootView
                .findViewById(R.id.btn_style_backgrounds);
        backgroundsTabButton.setOnClickListener(new BackgroundsTabListener(this));
        framesTabButton = (ImageButton) rootView
                .findViewById(R.id.btn_style_frames);
        framesTabButton.setOnClickListener(new FramesTabListener(this));
        ratiosTabButton = (ImageButton) rootView
                .findViewById(R.id.btn_style_ratios);
        ratiosTabButton.setOnClickListener(new RatiosTabListener(this));

        lineSeekBar = (SeekBar) rootView.findViewById(R.id.seekbar_line);
        lineSeekBar.setOnSeekBarChangeListener(new LineSeekListener(this));
        // Progress is restored from shared state after the listener is attached. setProgress is
        // not a user change, so the listener does not write back.
        lineSeekBar.setProgress((int) (CollageState.borderRatio / 0.25F * 100));

        cornerSeekBar = (SeekBar) rootView.findViewById(R.id.seekbar_corner);
        cornerSeekBar.setOnSeekBarChangeListener(new CornerSeekListener(this));
        // This inverts CornerSeekListener's mapping, so a radius of 180 shows as 50.
        cornerSeekBar.setProgress((int) (CollageState.cornerRadius / 360 * 100));

        // No listener is attached yet. setupColorSlider attaches one on the first visit to the
        // backgrounds tab.
        colorSeekBar = (SeekBar) rootView.findViewById(R.id.seekBar_background_color);

        resetButton = (ImageButton) rootView.findViewById(R.id.btn_reset_style);
        resetButton.setOnClickListener(new ResetClickListener(this));

        ratio11Button = (ImageButton) rootView.findViewById(R.id.btn_ratio_1_1);
        ratio11Button.setOnClickListener(new Ratio11ClickListener(this));
        ratio43Button = (ImageButton) rootView.findViewById(R.id.btn_ratio_4_3);
        ratio43Button.setOnClickListener(new Ratio43ClickListener(this));
        ratio34Button = (ImageButton) rootView.findViewById(R.id.btn_ratio_3_4);
        ratio34Button.setOnClickListener(new Ratio34ClickListener(this));
        ratio32Button = (ImageButton) rootView.findViewById(R.id.btn_ratio_3_2);
        ratio32Button.setOnClickListener(new Ratio32ClickListener(this));
        ratio23Button = (ImageButton) rootView.findViewById(R.id.btn_ratio_2_3);
        ratio23Button.setOnClickListener(new Ratio23ClickListener(this));
        ratio169Button = (ImageButton) rootView.findViewById(R.id.btn_ratio_16_9);
        ratio169Button.setOnClickListener(new Ratio169ClickListener(this));
        ratio916Button = (ImageButton) rootView.findViewById(R.id.btn_ratio_9_16);
        ratio916Button.setOnClickListener(new Ratio916ClickListener(this));

        // The screen starts on the shapes tab, so mode 1 matches the visible group.
        shapeControls.setVisibility(View.VISIBLE);
        backgroundControls.setVisibility(View.GONE);
        frameControls.setVisibility(View.GONE);
        ratioControls.setVisibility(View.GONE);
        mode = 1;

        // This must run after the control groups are found, because it fills strips inside
        // backgroundControls and frameControls.
        loadThumbnails();

        return rootView;
    }

}
