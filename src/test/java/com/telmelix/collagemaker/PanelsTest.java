/*
 * Robolectric tests that drive MainActivity through the workspace's style, sticker and text panels
 * and through saving and sharing, all on the two-cell layout chosen from the picker. Each test
 * clicks a workspace control to open a panel, which sets the static CollageState.currentFragment.
 * It then moves sliders with arrow keys or sends touches to stickers, and checks the views and
 * static fields held in CollageState. Because the main looper is paused, queued work only runs
 * when a test calls idle. Saved JPEGs are checked by reading their header size, and failed saves
 * by the toast they raise.
 */
package com.telmelix.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.telmelix.commonlib.util.StorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The workspace panels (style, stickers, text) and saving, each on a two-cell layout opened from
 * the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelsTest {
    /**
     * Kept so the teardown can walk the activity through pause, stop and destroy after each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openLayout() {
        // These are static fields, so values left by an earlier test could otherwise carry into
        // this one; they are reset before the activity is built.
        StartActivity.clearAdResources();
        CollageState.cornerRadius = 0;
        // The hint's endless animation would keep the paused looper busy.
        PromptPrefs.setFingerPrompt(RuntimeEnvironment.getApplication(), false);
        // setup() runs create, start, resume and makes the activity visible, so the picker's views
        // exist before the next lookup.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        View picker = activity.findViewById(R.id.frame_continer);
        // The tag must be an Integer object, because findViewWithTag compares with equals; tag 1
        // is the picker entry that opens the two-cell layout.
        picker.findViewWithTag(Integer.valueOf(1)).performClick();
        // Zero milliseconds runs every task already due without moving the clock, so the workspace
        // built by the click is in place before any test starts.
        idle(0);
    }

    @After
    public void closeActivity() {
        controller.pause().stop().destroy();
    }

    private static void idle(long ms) {
        // Under the paused looper, posted work waits until this advances the fake clock by ms and
        // runs everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Workspace button i: 0 layouts, 1 style, 2 stickers, 3 text. */
    private View control(int i) {
        return ((ViewGroup) activity.findViewById(R.id.workspace_controls)).getChildAt(i);
    }

    private View panel(int id) {
        // Only valid while a panel is open: CollageState.currentFragment is null before a control
        // is clicked and again after a panel's back button.
        return CollageState.currentFragment.getView().findViewById(id);
    }

    private View child(int id, int i) {
        return ((ViewGroup) panel(id)).getChildAt(i);
    }

    /** One press of the arrow key on a slider, as a keyboard user moves it. */
    private SeekBar slide(int id, int keyCode) {
        SeekBar bar = (SeekBar) panel(id);
        // Only a key-down is sent, which moves the bar by its own key increment; tests read
        // getProgress() back rather than assume a step size.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return bar;
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // Down time and event time are both set to time, so a test controls the gap between
        // events, for example the double tap in textStickers.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static View layer(int i) {
        // Layer 0 carries the background and layer 1 holds the cells; the frame test reads layer
        // 2.
        return CollageState.collageView.getChildAt(i);
    }

    /** The saved JPEG's width and height. */
    private static String savedSize(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds only the header is read, so outWidth and outHeight are filled
        // without building a bitmap.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return bounds.outWidth + "x" + bounds.outHeight;
    }

    private static int backgroundColour() {
        // The cast only holds while a plain colour is set; after a tile image is chosen the
        // background is a BitmapDrawable.
        return ((ColorDrawable) layer(0).getBackground()).getColor();
    }

    // Job 6: the style panel's sliders, tiles, frames, ratios, reset, back and save.
    @Test
    public void stylePanel() {
        control(1).performClick();
        View cell = ((ViewGroup) layer(1)).getChildAt(0);
        // The margin is read before the line slider moves, so the later check can show the border
        // widened the cell's inset.
        int margin = ((RelativeLayout.LayoutParams) cell.getLayoutParams()).leftMargin;
        int line = slide(R.id.seekbar_line, KeyEvent.KEYCODE_DPAD_RIGHT).getProgress();
        // The border ratio is progress / 100 * 0.25; for example a progress of 5 gives 0.0125.
        assertEquals(line / 100f * 0.25f, CollageState.borderRatio, 1e-6);
        assertTrue(((RelativeLayout.LayoutParams) cell.getLayoutParams()).leftMargin > margin);
        int corner = slide(R.id.seekbar_corner, KeyEvent.KEYCODE_DPAD_RIGHT).getProgress();
        assertTrue(corner > 0);
        // The radius is progress / 100 * 360; a progress of 5 gives 18.
        assertEquals(corner / 100f * 360, CollageState.cornerRadius, 1e-4);

        panel(R.id.btn_style_backgrounds).performClick();
        // One millisecond lets work posted by the tab switch run before the colour bar is looked
        // up.
        idle(1);
        SeekBar colours = slide(R.id.seekBar_background_color, KeyEvent.KEYCODE_DPAD_RIGHT);
        // 1791 is the last of 1792 steps, seven bands of 256; in the first band a progress p gives
        // rgb(0, 0, p), so a progress of 90 gives rgb(0, 0, 90).
        assertEquals(1791, colours.getMax());
        assertEquals(Color.rgb(0, 0, colours.getProgress()), backgroundColour());
        child(R.id.style_background_images, 3).performClick();
        BitmapDrawable tile = (BitmapDrawable) layer(0).getBackground();
        // Choosing image tile 3 swaps the colour background for a repeating bitmap.
        assertEquals(Shader.TileMode.REPEAT, tile.getTileModeX());

        panel(R.id.btn_style_frames).performClick();
        child(R.id.style_frame_images, 2).performClick();
        assertEquals(2, CollageState.borderIndex);
        assertNotNull(layer(2).getBackground());

        panel(R.id.btn_style_ratios).performClick();
        panel(R.id.btn_ratio_16_9).performClick();
        // Integer maths: a gridSize of 720 gives a height of 720 * 9 / 16 = 405.
        assertEquals(CollageState.gridSize * 9 / 16, CollageState.gridHeight);
        panel(R.id.btn_reset_style).performClick();
        assertEquals(CollageState.gridSize, CollageState.gridHeight);

        panel(R.id.btn_style_save).performClick();
        assertTrue(new File(activity.savedImagePath).isFile());
        // A 16:9 collage keeps its shape at the export width.
        panel(R.id.btn_ratio_16_9).performClick();
        idle(0);
        panel(R.id.btn_style_save).performClick();
        // The expected height multiplies before dividing to keep precision; with a grid of 720 by
        // 405 it is 800 * 405 / 720 = 450.
        assertEquals("800x" + 800 * CollageState.gridHeight / CollageState.gridWidth,
                savedSize(activity.savedImagePath));
        panel(R.id.btn_style_fragment_back).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.workspace_controls).getVisibility());
        // Back restores the workspace controls and clears the current panel, so panel() must not
        // be called after it.
        assertNull(CollageState.currentFragment);
    }

    // Job 7: groups, items, add at set opacity, move, scale/rotate, opacity, delete, back, save.
    @Test
    public void stickersPanel() {
        control(2).performClick();
        assertEquals(7, ((ViewGroup) panel(R.id.sticker_group_buttons)).getChildCount());
        // The first item is kept so the test can show that picking another group rebuilt the item
        // list with new views.
        View firstItem = child(R.id.one_sticker_group_buttons, 0);
        View group = child(R.id.sticker_group_buttons, 3);
        group.performClick();
        assertTrue(group.isSelected());
        assertFalse(child(R.id.sticker_group_buttons, 0).isSelected());
        assertEquals(12, ((ViewGroup) panel(R.id.one_sticker_group_buttons)).getChildCount());
        assertNotSame(firstItem, child(R.id.one_sticker_group_buttons, 0));

        // Opacity is lowered before the item is clicked, so the new sticker must take the slider's
        // current value.
        SeekBar opacity = slide(R.id.sticker_opacity_seekbar, KeyEvent.KEYCODE_DPAD_LEFT);
        child(R.id.one_sticker_group_buttons, 5).performClick();
        StickerView sticker = (StickerView) CollageState.stickerLayer.getChildAt(0);
        assertEquals(opacity.getProgress() / 100f, sticker.getAlpha(), 1e-6);
        // The sticker needs a layout pass before getWidth and getHeight return its real size.
        idle(0);

        long t = SystemClock.uptimeMillis();
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        float x = sticker.getX();
        touch(sticker, MotionEvent.ACTION_DOWN, w / 2, h / 2, t);
        // A 40 px drag across the sticker moves it 20 px, as the comment below explains.
        touch(sticker, MotionEvent.ACTION_MOVE, w / 2 + 40, h / 2, t + 20);
        touch(sticker, MotionEvent.ACTION_UP, w / 2, h / 2, t + 40);
        // Local moves count at the sticker's half scale.
        assertEquals(x + 20, sticker.getX(), 1e-3);
        // Pressing near the bottom-right corner and dragging outward grabs the corner handle,
        // which both scales and turns the sticker.
        touch(sticker, MotionEvent.ACTION_DOWN, w - 5, h - 5, t + 60);
        touch(sticker, MotionEvent.ACTION_MOVE, w + 40, h - 5, t + 80);
        assertTrue(sticker.getScaleX() > 0.5f);
        assertTrue(sticker.getRotation() != 0);

        slide(R.id.sticker_opacity_seekbar, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(opacity.getProgress() / 100f, sticker.getAlpha(), 1e-6);
        // A progress below 99 shows that both left presses took effect, not only the first.
        assertTrue(opacity.getProgress() < 99);
        // A press near the top-left corner removes the sticker, leaving the layer empty.
        touch(sticker, MotionEvent.ACTION_DOWN, 5, 5, t + 100);
        assertEquals(0, CollageState.stickerLayer.getChildCount());
        // A sticker whose image is missing is not added.
        View missing = new View(activity);
        // Tag 12 is one past the twelve items, 0 to 11, of the open group, and the listener is
        // built directly on the current sticker fragment.
        missing.setTag(Integer.valueOf(12));
        new StickerItemClickListener((StickerFragment) CollageState.currentFragment).onClick(missing);
        assertEquals(0, CollageState.stickerLayer.getChildCount());

        panel(R.id.btn_sticker_fragment_back).performClick();
        assertNull(CollageState.currentFragment);
        // The panel is opened again so the save is made from the sticker panel's own button.
        control(2).performClick();
        panel(R.id.btn_sticker_save).performClick();
        assertTrue(new File(activity.savedImagePath).isFile());
    }

    // Job 8: confirm adds a text sticker, close drops it, double tap edits it, empty text deletes.
    @Test
    public void textStickers() {
        control(3).performClick();
        ((EditorFragment) CollageState.currentFragment).textInput.setText("Hello");
        // Confirm turns the typed text into a sticker on the sticker layer.
        panel(R.id.btn_editor_confirm).performClick();
        assertEquals(1, CollageState.stickerLayer.getChildCount());
        StickerView sticker = (StickerView) CollageState.stickerLayer.getChildAt(0);
        assertEquals("Hello", sticker.getText());

        control(3).performClick();
        ((EditorFragment) CollageState.currentFragment).textInput.setText("Other");
        // Close drops the new text, so the layer still holds only the first sticker.
        panel(R.id.btn_editor_close).performClick();
        assertEquals(1, CollageState.stickerLayer.getChildCount());

        idle(0);
        float x = sticker.getWidth() / 2;
        float y = sticker.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        touch(sticker, MotionEvent.ACTION_DOWN, x, y, t);
        touch(sticker, MotionEvent.ACTION_UP, x, y, t + 10);
        // The second tap comes 100 ms after the first, inside the platform's double-tap timeout,
        // so the pair reopens the editor holding the sticker's text.
        touch(sticker, MotionEvent.ACTION_DOWN, x, y, t + 100);
        touch(sticker, MotionEvent.ACTION_UP, x, y, t + 110);
        EditorFragment editor = (EditorFragment) CollageState.currentFragment;
        assertEquals("Hello", editor.textInput.getText().toString());
        editor.textInput.setText("");
        // Confirming empty text removes the edited sticker instead of keeping a blank one.
        panel(R.id.btn_editor_confirm).performClick();
        assertEquals(0, CollageState.stickerLayer.getChildCount());
    }

    // Job 8: font (stays marked on a 2nd tap), text colour, opacity, background, sticker opacity.
    @Test
    public void textControls() {
        control(3).performClick();
        StickerView preview = ((EditorFragment) CollageState.currentFragment).stickerView;
        View font = child(R.id.editor_font_list, 2);
        font.performClick();
        assertFalse(child(R.id.editor_font_list, 0).isSelected());
        // Tapping the selected font again must leave it marked, not toggle it off.
        font.performClick();
        assertTrue(font.isSelected());
        assertEquals(2, preview.getFontIndex());

        panel(R.id.btn_editor_color).performClick();
        idle(1);
        SeekBar colours = slide(R.id.editor_text_color_seekbar, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Text colour uses the same band mapping as the background bar, so the first band gives
        // rgb(0, 0, progress).
        assertEquals(Color.rgb(0, 0, colours.getProgress()), preview.getTextColor());
        int alpha = slide(R.id.editor_text_alpha_seekbar, KeyEvent.KEYCODE_DPAD_LEFT).getProgress();
        assertEquals(alpha / 100f, preview.getTextAlpha(), 1e-6);

        panel(R.id.btn_editor_background).performClick();
        child(R.id.editor_text_bg_list, 4).performClick();
        // The background index stored on the preview equals the tapped child's position.
        assertEquals(4, preview.getTextBackground());
        alpha = slide(R.id.editor_item_alpha_seekbar, KeyEvent.KEYCODE_DPAD_LEFT).getProgress();
        assertEquals(alpha / 100f, preview.getAlpha(), 1e-6);
        assertTrue(alpha < 100);
    }

    // Rule: colour bands meet at their edges (256 blue, 768 cyan, 1280 magenta); text colour too.
    @Test
    public void colourBandEdges() {
        control(1).performClick();
        StyleFragment style = (StyleFragment) CollageState.currentFragment;
        // The listener is called directly, so exact edge values can be fed in without stepping the
        // bar by keys.
        ColorSeekListener listener = new ColorSeekListener(style);
        // Each progress pairs with the colour at the same index; the pairs 255/256 and 1535/1536
        // check that neighbouring bands give the same colour where they meet.
        int[] progress = {0, 255, 256, 511, 768, 1024, 1280, 1535, 1536, 1791};
        int[] colours = {Color.BLACK, Color.BLUE, Color.BLUE, Color.GREEN, Color.CYAN, Color.RED,
                Color.MAGENTA, Color.YELLOW, Color.YELLOW, Color.WHITE};
        for (int i = 0; i < progress.length; i++) {
            listener.onProgressChanged(style.colorSeekBar, progress[i], true);
            assertEquals("progress " + progress[i], colours[i], backgroundColour());
        }
        control(3).performClick();
        EditorFragment editor = (EditorFragment) CollageState.currentFragment;
        // The seek bar argument is null, so the text colour must come from the progress value
        // alone.
        new TextColorSeekListener(editor).onProgressChanged(null, 1280, true);
        assertEquals(Color.MAGENTA, editor.stickerView.getTextColor());
    }

    // Job 9: save writes and registers IMG_<time>.JPG; the share screen shows, shares and closes.
    @Test
    public void saveAndShare() {
        activity.findViewById(R.id.btn_main_save).performClick();
        String path = activity.savedImagePath;
        // Files go under the storage path in a PhotoCollage folder with an IMG_ prefix.
        assertTrue(path.startsWith(StorageUtils.getStoragePath(activity) + "PhotoCollage/IMG_"));
        assertTrue(path.endsWith(".JPG"));
        assertTrue(new File(path).isFile());
        // The JPEG has the size saveCollage picks for this screen width, not the view's.
        assertEquals("800x800", savedSize(path));
        // The host's media provider refuses file paths, so the file reaches MediaStore through
        // the scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));

        // A successful save opens the share screen with the file path in the image_path extra.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(path, open.getStringExtra("image_path"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        assertNotNull(((ImageView) share.findViewById(R.id.share_image)).getDrawable());
        share.findViewById(R.id.btn_share_send).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose stream is a file Uri for the saved path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        share.findViewById(R.id.btn_share_close).performClick();
        assertTrue(share.isFinishing());
    }

    // Rule: a save that cannot write its file keeps no path, opens no share screen and tells the
    // user, from the workspace and from the style panel.
    @Test
    public void failedSaveIsReported() throws Exception {
        // A plain file where the output folder belongs makes the write fail.
        new File(StorageUtils.getStoragePath(activity) + "PhotoCollage").createNewFile();
        // Earlier starts are cleared so the later null check sees only what this save started.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.btn_main_save).performClick();
        // An empty path marks a failed save.
        assertEquals("", activity.savedImagePath);
        assertNull(shadowOf(activity).getNextStartedActivity());
        String message = activity.getString(R.string.save_failed_msg);
        assertEquals(message, ShadowToast.getTextOfLatestToast());

        // Resetting makes the next check see only the toast from the style panel's save.
        ShadowToast.reset();
        control(1).performClick();
        panel(R.id.btn_style_save).performClick();
        assertEquals("", activity.savedImagePath);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
