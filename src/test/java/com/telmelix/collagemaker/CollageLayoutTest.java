/*
 * Checks collage geometry, photo decoding and the fill rule, reusing MainScreenTest's static
 * helpers and its activity through an instance whose setup and teardown are forwarded from here.
 * The layout check runs on the static layout factories alone; the other tests launch MainActivity,
 * open a layout and read the static CollageState that the activity and collage view share. Photos
 * are made as JPEG files with a chosen size and EXIF orientation and come back through the picker
 * result.
 */
package com.telmelix.collagemaker;

import static com.telmelix.collagemaker.MainScreenTest.centre;
import static com.telmelix.collagemaker.MainScreenTest.margins;
import static com.telmelix.collagemaker.MainScreenTest.matrix;
import static com.telmelix.collagemaker.MainScreenTest.openLayout;
import static com.telmelix.collagemaker.MainScreenTest.photo;
import static com.telmelix.collagemaker.MainScreenTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageLayoutTest {

    /**
     * JUnit does not run this instance itself; resetState and destroy below call its hooks so its
     * controller is set up and torn down with each test here.
     */
    final MainScreenTest screen = new MainScreenTest();

    @Before
    public void resetState() {
        screen.resetState();
    }

    @After
    public void destroy() {
        screen.destroy();
    }

    // Picks the photo into cell 0 on a screen of the given width.
    Bitmap pickInto(int screenWidth, File file) {
        // screenWidth is read when the picked photo is decoded, so it is set before the picker
        // answers to choose the decode budget.
        CollageState.screenWidth = screenWidth;
        // Called directly, even on a cell already filled; answerPicker asserts a picker was
        // started each time, so cell 0 can be picked into again and again.
        screen.activity.onCellTapped(0);
        MainScreenTest.answerPicker(screen.activity, file);
        return CollageState.bitmaps[0];
    }

    /**
     * Checks only the upper bound, so the negative edge markers pass.
     */
    static void inRange(String what, int index, List<?> list) {
        // Negative values are outer edges.
        assertTrue(what + " " + index, index < list.size());
    }

    // Rule: every layout 0..47 has cells that fit a square and dividers that exist.
    @Test
    public void everyLayoutFits() {
        for (int n = 0; n < 48; n++) {
            List<GridCell> cells = GridCell.createLayout(n);
            List<CollageCell> rows = CollageCell.getHorizontalLines(n);
            List<CollageCell> cols = CollageCell.getVerticalLines(n);
            assertFalse("layout " + n, cells.isEmpty());
            for (GridCell cell : cells) {
                inRange("layout " + n + " row", cell.topNeighbor, rows);
                inRange("layout " + n + " row", cell.bottomNeighbor, rows);
                inRange("layout " + n + " column", cell.leftNeighbor, cols);
                inRange("layout " + n + " column", cell.rightNeighbor, cols);
                // Each cell must fit a 1000 by 1000 square with 0.02 as the third argument, the
                // same value the discard test expects as the default border ratio.
                assertTrue("layout " + n, cell.fitsWithin(1000, 1000, 0.02f, cols, rows));
                // left, right, top and bottom act as insets from each side, so a cell has positive
                // width and height only if each pair sums to under 1000.
                assertTrue("layout " + n, 1000 - cell.left - cell.right > 0 && 1000 - cell.top - cell.bottom > 0);
            }
            // A row divider runs between columns and a column divider between rows.
            for (CollageCell row : rows) {
                inRange("layout " + n + " row end", row.startIndex, cols);
                inRange("layout " + n + " row end", row.endIndex, cols);
            }
            for (CollageCell col : cols) {
                inRange("layout " + n + " column end", col.startIndex, rows);
                inRange("layout " + n + " column end", col.endIndex, rows);
            }
        }
    }

    // Rule: a drag on a row divider moves only that row; in layout 7 the middle cell's centre
    // holds no divider, so a drag there moves the photo.
    @Test
    public void dividerDragMovesItsOwnLine() {
        MainActivity activity = screen.launch();
        openLayout(activity, 2);
        RelativeLayout.LayoutParams top = margins(0);
        int bottom0 = top.bottomMargin;
        int right0 = top.rightMargin;
        int top1 = margins(1).topMargin;
        // In layout 2 the grid's centre lies on the row divider between cells 0 and 1; the 15 px
        // sideways part of the drag must leave the right margin alone.
        float x = CollageState.gridWidth / 2f;
        float y = CollageState.gridHeight / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 15, y + 20);
        touch(MotionEvent.ACTION_UP, x + 15, y + 20);
        // A tolerance of 1 allows for margins rounded to whole pixels.
        assertEquals(bottom0 - 20, margins(0).bottomMargin, 1);
        assertEquals(top1 + 20, margins(1).topMargin, 1);
        assertEquals(right0, margins(0).rightMargin);

        activity.onButtonGridClicked(null);
        openLayout(activity, 7);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The bitmap goes both into the shared array and onto the view, so cell 1 has a photo to
        // move without using the picker.
        CollageState.bitmaps[1] = bitmap;
        CollageState.collageView.setCellBitmap(bitmap, 1);
        float[] c = centre(1);
        float[] before = matrix(1);
        int topMargin = margins(1).topMargin;
        touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(MotionEvent.ACTION_MOVE, c[0], c[1] + 10);
        touch(MotionEvent.ACTION_UP, c[0], c[1] + 10);
        // Index 5 of the matrix is the y translation: the photo moved down 10 while its cell's top
        // margin stayed put.
        assertEquals(before[5] + 10, matrix(1)[5], 0.01f);
        assertEquals(topMargin, margins(1).topMargin);
    }

    // Rule: the decode budget is 360000 px up to 540 px wide, 921600 from 1080, else 640000.
    @Test
    public void decodeBudgetFollowsScreenWidth() throws Exception {
        MainActivity activity = screen.launch();
        openLayout(activity, 0);
        // Sizes are 360000, 420000 and 800000 px; a photo over the budget comes back halved in
        // width.
        File exact = photo(activity, 600, 600, 1);
        File small = photo(activity, 700, 600, 1);
        File large = photo(activity, 1000, 800, 1);
        // Trace: at 540 the 600x600 photo just fits 360000; 700x600 exceeds it and comes out 350
        // wide; at 541 the budget is 640000 and 700 wide fits.
        assertEquals(600, pickInto(540, exact).getWidth());
        assertEquals(350, pickInto(540, small).getWidth());
        assertEquals(700, pickInto(541, small).getWidth());
        // At 1079 the 800000 px photo exceeds 640000 and is halved to 500; at 1080 the 921600
        // budget takes it whole.
        assertEquals(500, pickInto(1079, large).getWidth());
        assertEquals(1000, pickInto(1080, large).getWidth());
    }

    // Rule: EXIF orientation 3, 6 and 8 turn the photo by 180, 90 and 270 degrees; 1 leaves it.
    @Test
    public void exifOrientationTurnsPhoto() throws Exception {
        MainActivity activity = screen.launch();
        openLayout(activity, 0);
        // Each row holds the orientation, expected width and height, and 1 if red should still be
        // at the top left.
        int[][] cases = {{1, 40, 30, 1}, {3, 40, 30, 0}, {6, 30, 40, 1}, {8, 30, 40, 0}};
        for (int[] c : cases) {
            // Trace for 6: the 40x30 photo turns 90 degrees to 30x40, and its red left half
            // becomes the top, so pixel (3,3) is red; for 8 the left half goes to the bottom and
            // the top is blue.
            Bitmap shown = pickInto(320, photo(activity, 40, 30, c[0]));
            assertEquals("orientation " + c[0], c[1], shown.getWidth());
            assertEquals("orientation " + c[0], c[2], shown.getHeight());
            // The photo's left half is red: it stays top-left unless turned by 180 or 270.
            int pixel = shown.getPixel(3, 3);
            assertEquals("orientation " + c[0], c[3] == 1, Color.red(pixel) > Color.blue(pixel));
        }
    }

    // Rule: isMostlyFilled is true up to exactly half the cells filled, false above half.
    @Test
    public void halfFilledRule() {
        MainActivity activity = screen.launch();
        openLayout(activity, 10);
        // The check sees bitmaps put only into CollageState.bitmaps, with no view call needed.
        CollageState.bitmaps[0] = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        CollageState.bitmaps[1] = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertTrue(CollageState.collageView.isMostlyFilled());
        CollageState.bitmaps[2] = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertFalse(CollageState.collageView.isMostlyFilled());
    }
}
