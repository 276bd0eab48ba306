/*
 * Drives MainActivity end to end under Robolectric with native graphics: each test launches the
 * activity, advances the main looper by fixed times with frames paused, and acts through clicks,
 * MotionEvents sent to the collage view, Back key presses and faked activity results. The static
 * helpers are also used by CollageLayoutTest; they read the static CollageState, which holds the
 * cell bitmaps, image Uris, current fragment and collage view that the tests inspect, so
 * resetState clears what a previous test could leave. Photos are real JPEG files in the cache
 * directory carrying an EXIF orientation tag.
 */
package com.telmelix.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adobe.creativesdk.editor.ImageEditorActivity;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * Kept so destroy can tear down the activity after each test; null when a test never launched
     * one.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void resetState() {
        // Frames wait for the clock, so the endless finger-hint animation can't run idle forever.
        ShadowChoreographer.setPaused(true);
        // CollageState outlives each activity, so its fields are reset here; the Uri array is
        // emptied in place because its length is fixed.
        CollageState.gridIndex = -1;
        CollageState.pendingSlot = -1;
        Arrays.fill(CollageState.imageUris, null);
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    MainActivity launch() {
        // setup runs the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(600);
        // The splash intent is cleared so answerPicker later reads the picker's intent and not the
        // splash.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    // Clicks the layout's thumbnail on its picker page.
    static void openLayout(MainActivity a, int n) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.grid_view_pager);
        // Each picker page holds 12 layouts, so layout n is on page n / 12; layout 22 is on page
        // 1.
        pager.setCurrentItem(n / 12);
        // The idle lets the pager build the page before the thumbnail is looked up by its tag.
        idle(100);
        pager.findViewWithTag(n).performClick();
        idle(100);
    }

    // A JPEG, left half red and right half blue, with an EXIF orientation.
    static File photo(Activity a, int w, int h, int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        // The blue rectangle starts at w / 2, so for a 40 px photo x 0 to 19 stay red and 20 to 39
        // turn blue.
        canvas.drawRect(w / 2, 0, w, h, paint);
        File file = File.createTempFile("photo", ".jpg", a.getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        // The orientation tag is added to the finished JPEG and saved back into the same file.
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    // Answers the picker the activity started with the photo's file Uri.
    static void answerPicker(MainActivity a, File file) {
        // Takes the next unread started-for-result intent, so earlier starts must already be
        // consumed; request code 2 is the activity's picker.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(2, picker.requestCode);
        // receiveResult calls onActivityResult as if the picker returned the file's Uri.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static void fill(MainActivity a, int slot) throws Exception {
        a.onCellTapped(slot);
        answerPicker(a, photo(a, 40, 30, 1));
    }

    static MaskImageView cell(int i) {
        // Child 1 of the collage view holds the cell views, indexed in layout order.
        return (MaskImageView) ((ViewGroup) CollageState.collageView.getChildAt(1)).getChildAt(i);
    }

    static Bitmap shown(int i) {
        return ((BitmapDrawable) cell(i).getDrawable()).getBitmap();
    }

    static RelativeLayout.LayoutParams margins(int i) {
        return (RelativeLayout.LayoutParams) cell(i).getLayoutParams();
    }

    static float[] centre(int i) {
        RelativeLayout.LayoutParams p = margins(i);
        // Margins are insets from the grid edges, so a cell spans leftMargin to gridWidth -
        // rightMargin; margins 0 and 160 on a 320 px grid put the x centre at 80.
        return new float[] {(p.leftMargin + CollageState.gridWidth - p.rightMargin) / 2f,
                (p.topMargin + CollageState.gridHeight - p.bottomMargin) / 2f};
    }

    static float[] matrix(int i) {
        float[] values = new float[9];
        cell(i).getImageMatrix().getValues(values);
        return values;
    }

    // One event on the collage; xy holds x and y of each pointer.
    static void touch(int action, float... xy) {
        // An odd trailing value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the order in xy, so the second pair is pointer 1, the index the
            // pinch test shifts into its POINTER_DOWN and POINTER_UP actions.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime; precision is 1 and every other
        // field 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        // Sent straight to the collage view, so coordinates are in its own space, the same space
        // centre computes from the margins.
        CollageState.collageView.dispatchTouchEvent(event);
        event.recycle();
    }

    // A single tap, confirmed once the double-tap timeout has passed.
    static void tap(int i) {
        float[] c = centre(i);
        touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(MotionEvent.ACTION_UP, c[0], c[1]);
        // Without this wait the popup or picker would not yet be shown when the test checks it.
        idle(400);
    }

    // Job 1: launch opens the splash, reveals the root after 500 ms and shows the layout picker.
    @Test
    public void launchShowsSplashThenPicker() {
        // Built directly instead of through launch so the splash intent stays unread and the root
        // is still invisible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(1, splash.getIntExtra("start_reason", 0));
        View root = activity.findViewById(R.id.layout_main_root);
        assertEquals(View.INVISIBLE, root.getVisibility());
        idle(500);
        assertEquals(View.VISIBLE, root.getVisibility());

        assertTrue(CollageState.currentFragment instanceof GridFragment);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.grid_view_pager);
        // 48 layouts in pages of 12 make 4 pages, and each thumbnail carries its layout number as
        // its tag.
        assertEquals(4, pager.getAdapter().getCount());
        for (int n = 0; n < 48; n++) {
            pager.setCurrentItem(n / 12);
            assertNotNull("thumbnail " + n, pager.findViewWithTag(n));
        }
        // The indicator drives the pager only once it is bound to it.
        ((CirclePageIndicator) activity.findViewById(R.id.grid_view_indicator)).setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }

    // Job 2: a thumbnail opens the workspace with that layout's cells and the finger hint.
    @Test
    public void thumbnailOpensWorkspaceWithHint() {
        launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.grid_view_pager);
        pager.setCurrentItem(1);
        idle(100);
        // Layout 22 is the eleventh thumbnail of page 1.
        View thumb = pager.findViewWithTag(22);
        // Layout 22 sits at index 10 on its page (22 - 12), hence button_grid_10.
        assertEquals(R.id.button_grid_10, thumb.getId());
        thumb.performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.workspace_main).getVisibility());
        int count = ((ViewGroup) CollageState.collageView.getChildAt(1)).getChildCount();
        // The workspace shows one cell view per GridCell that the layout creates.
        assertEquals(GridCell.createLayout(22).size(), count);
        View hint = activity.findViewById(R.id.img_finger_prompt);
        assertEquals(View.INVISIBLE, hint.getVisibility());
        // The hint task waits 1 ms behind the next frame.
        idle(50);
        assertEquals(View.VISIBLE, hint.getVisibility());
    }

    // Job 3: a tap on an empty cell opens the picker; the photo comes back sampled and turned.
    @Test
    public void tapOnEmptyCellPicksAndShowsPhoto() throws Exception {
        launch();
        openLayout(activity, 1);
        tap(1);
        // Trace: 2000x1500 is 3000000 px; a sample of 2 would leave 1000x750 = 750000, still above
        // 360000, so 4 is used.
        answerPicker(activity, photo(activity, 2000, 1500, 6));
        Bitmap shown = CollageState.bitmaps[1];
        // 320 px wide screen: 360000 px budget, so a sample of 4 gives 500x375, turned to 375x500.
        assertEquals(375, shown.getWidth());
        assertEquals(500, shown.getHeight());
        // The cell shows the very bitmap kept in CollageState.
        assertSame(shown, shown(1));
    }

    // Job 4: dragging moves a photo, a pinch zooms it, dragging a divider resizes both cells.
    @Test
    public void dragPinchAndDivider() throws Exception {
        launch();
        openLayout(activity, 1);
        fill(activity, 0);
        idle(100);
        float[] c = centre(0);
        float[] before = matrix(0);
        // One finger inside the cell drags the photo: matrix indexes 2 and 5 are the x and y
        // translation, which must grow by exactly the move.
        touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(MotionEvent.ACTION_MOVE, c[0] + 12, c[1] + 7);
        touch(MotionEvent.ACTION_UP, c[0] + 12, c[1] + 7);
        float[] moved = matrix(0);
        assertEquals(before[2] + 12, moved[2], 0.01f);
        assertEquals(before[5] + 7, moved[5], 0.01f);

        touch(MotionEvent.ACTION_DOWN, c[0] - 10, c[1]);
        // The second pointer goes down 20 px from the first; spreading them to 40 px doubles the
        // distance, so the scale at matrix index 0 must double.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 10, c[1], c[0] + 10, c[1]);
        touch(MotionEvent.ACTION_MOVE, c[0] - 20, c[1], c[0] + 20, c[1]);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 20, c[1], c[0] + 20, c[1]);
        touch(MotionEvent.ACTION_UP, c[0] - 20, c[1]);
        assertEquals(moved[0] * 2, matrix(0)[0], 0.01f);

        int right0 = margins(0).rightMargin;
        int left1 = margins(1).leftMargin;
        // In layout 1 the column divider lies at half the grid width, crossed here at the cell's
        // centre height.
        float line = CollageState.gridWidth / 2f;
        touch(MotionEvent.ACTION_DOWN, line, c[1]);
        touch(MotionEvent.ACTION_MOVE, line + 20, c[1]);
        touch(MotionEvent.ACTION_UP, line + 20, c[1]);
        // Moving the divider right by 20 shrinks cell 0's right inset and grows cell 1's left
        // inset by 20, within 1 px.
        assertEquals(right0 - 20, margins(0).rightMargin, 1);
        assertEquals(left1 + 20, margins(1).leftMargin, 1);
    }

    // Job 5: the filled-cell popup's Cancel, Change, Edit (through the editor) and Delete.
    @Test
    public void filledCellPopupOptions() throws Exception {
        launch();
        openLayout(activity, 1);
        fill(activity, 0);
        View popup = activity.findViewById(R.id.layout_popup_option);
        tap(0);
        assertEquals(View.VISIBLE, popup.getVisibility());
        activity.findViewById(R.id.popup_option_cancel).performClick();
        assertEquals(View.GONE, popup.getVisibility());

        tap(0);
        // Change hides the popup and starts the picker again, which is answered at once.
        activity.findViewById(R.id.popup_option_change).performClick();
        assertEquals(View.GONE, popup.getVisibility());
        answerPicker(activity, photo(activity, 40, 30, 1));

        tap(0);
        activity.findViewById(R.id.popup_option_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageEditorActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Request code 3 marks the editor, which opens the Uri kept for cell 0.
        assertEquals(3, edit.requestCode);
        assertEquals(CollageState.imageUris[0], edit.intent.getData());
        // The editor really runs, so its own result code and intent are passed back rather than
        // made up here.
        Activity editor = Robolectric.buildActivity(ImageEditorActivity.class, edit.intent).setup().get();
        Bitmap old = CollageState.bitmaps[0];
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertNotNull(CollageState.bitmaps[0]);
        // The edited result replaces cell 0's bitmap with a new object.
        assertNotSame(old, CollageState.bitmaps[0]);

        tap(0);
        activity.findViewById(R.id.popup_option_delete).performClick();
        // Delete clears both the shared bitmap and the bitmap in the cell's drawable.
        assertNull(CollageState.bitmaps[0]);
        assertNull(shown(0));
    }

    // Job 11: the delete button asks, then empties cells, stickers and style; leaving a collage
    // more than half filled asks (dialog 1), an empty one goes straight to the picker.
    @Test
    public void discardAndLeave() throws Exception {
        launch();
        openLayout(activity, 1);
        fill(activity, 0);
        fill(activity, 1);
        // A sticker and a thicker line are added so discard has more than photos to reset.
        CollageState.stickerLayer.addView(new StickerView(activity, 0, 0));
        CollageState.collageView.setLineThickness(0.06f);
        // Child 0 of the controls is the grid button; child 1 opens the style panel.
        View gridButton = ((ViewGroup) activity.findViewById(R.id.workspace_controls)).getChildAt(0);
        gridButton.performClick();
        // Both cells of layout 1 are filled, more than half, so dialog 1 asks first and the picker
        // does not open.
        assertTrue(shadowOf(activity).getDialogById(1).isShowing());
        assertFalse(CollageState.currentFragment instanceof GridFragment);
        shadowOf(activity).getDialogById(1).dismiss();

        activity.findViewById(R.id.btn_main_delete).performClick();
        // Dialog 2 is the discard question and must be the last dialog shown.
        Dialog discard = shadowOf(activity).getDialogById(2);
        assertSame(discard, ShadowDialog.getLatestDialog());
        // Here the negative button is the one that discards.
        discard.findViewById(R.id.negativeButton).performClick();
        assertNull(CollageState.bitmaps[0]);
        assertNull(CollageState.bitmaps[1]);
        assertNull(shown(1));
        assertEquals(0, CollageState.stickerLayer.getChildCount());
        // The border ratio is back at 0.02 after the thickness had been set to 0.06.
        assertEquals(0.02f, CollageState.borderRatio, 0f);

        // With no photo left, the grid button goes straight to the picker without a dialog.
        gridButton.performClick();
        assertTrue(CollageState.currentFragment instanceof GridFragment);
    }

    // Job 12: Back closes the popup, leaves a panel, deselects a sticker, leaves the workspace,
    // and on the picker exits.
    @Test
    public void backKeyOrder() throws Exception {
        launch();
        openLayout(activity, 1);
        fill(activity, 0);
        tap(0);
        // First Back only closes the popup opened by the tap; no panel is open, so currentFragment
        // stays null.
        back();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_popup_option).getVisibility());
        assertNull(CollageState.currentFragment);

        ((ViewGroup) activity.findViewById(R.id.workspace_controls)).getChildAt(1).performClick();
        assertTrue(CollageState.currentFragment instanceof StyleFragment);
        back();
        assertNull(CollageState.currentFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.workspace_controls).getVisibility());

        StickerView sticker = new StickerView(activity, 0, 0);
        CollageState.stickerLayer.addView(sticker);
        // With a sticker active, Back deselects it and opens nothing.
        back();
        assertFalse(sticker.isActive());
        assertNull(CollageState.currentFragment);

        // Nothing else is open, so Back leaves the workspace for the picker; on the picker Back
        // either finishes or shows an exit dialog, and the assert accepts both.
        back();
        assertTrue(CollageState.currentFragment instanceof GridFragment);
        back();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(activity.isFinishing() || (exit != null && exit.isShowing()));
    }

    void back() {
        // Only the key-down is sent, since the activity handles Back in onKeyDown.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    // Job 16: a loaded native ad fills its container; with none shown after 12 s the banner shows.
    @Test
    public void mainScreenAds() {
        launch();
        // After launch's 600 ms idle the native ad has loaded: its container shows with a title
        // and the banner stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_nativeAdContainer).getVisibility());
        TextView title = (TextView) activity.findViewById(R.id.nativeAdTitle);
        assertFalse(title.getText().toString().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_main_banner).getVisibility());
        // The first activity is destroyed before the field is replaced, so teardown only closes
        // the second one.
        controller.destroy();

        // An ad that never reports a load: destroyed before the looper runs its load.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        activity.nativeAd.destroy();
        controller.start().postCreate(null).resume().visible();
        // 11900 ms is just short of 12 s; the next 200 ms crosses it, so the banner appears and
        // the empty native container is hidden.
        idle(11900);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_main_banner).getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_main_banner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_nativeAdContainer).getVisibility());
    }
}
