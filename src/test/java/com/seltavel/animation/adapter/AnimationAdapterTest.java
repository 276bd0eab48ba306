package com.seltavel.animation.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.seltavel.animation.adapter.basic.DefaultAnimationAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnimationAdapterTest {

    private ListView list;
    private DefaultAnimationAdapter adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Enough rows that position shown + 10 is still valid.
        String[] items = new String[40];
        for (int i = 0; i < items.length; i++) {
            items[i] = "Item " + i;
        }
        list = new ListView(activity);
        adapter = new DefaultAnimationAdapter(
                new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
        // The list is in the content view, so idling lays it out and creates its rows.
        activity.setContentView(list);
    }

    // Lets every fade end: an animation left running would stall the animation loop of later tests.
    @After
    public void tearDown() {
        idle(5000);
    }

    private void attach() {
        // The adapter must know its list before any getView; without it getView throws.
        adapter.setAbsListView(list);
        list.setAdapter(adapter);
        // Runs the layout pass that creates the rows and starts their fades.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long ms) {
        // Moves the main looper's clock by ms, running whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Job 18: the list's rows start faded and fade in one after another.
    @Test
    public void listRowsFadeInStaggered() {
        attach();
        View first = list.getChildAt(0);
        View fourth = list.getChildAt(3);
        assertEquals(0f, first.getAlpha(), 0f);
        assertEquals(0f, fourth.getAlpha(), 0f);
        // After 250 ms the first row is fading while the fourth still waits its turn.
        idle(250);
        assertTrue(first.getAlpha() > 0f);
        assertEquals(0f, fourth.getAlpha(), 0f);
        // 2 s is enough for every shown row to finish.
        idle(2000);
        assertEquals(1f, first.getAlpha(), 0f);
        assertEquals(1f, fourth.getAlpha(), 0f);
    }

    // Job 18: a view can't be handed out before the adapter knows its list.
    @Test
    public void getViewBeforeListThrows() {
        try {
            adapter.getView(0, null, list);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    // Job 18 rule: a row just past the shown ones is timed from the first row (at once when that
    // time has passed), a row far past them waits a flat 100 ms, a row already animated is not faded.
    @Test
    public void delaysInsideAndOutsideVisibleWindow() {
        attach();
        int shown = list.getChildCount();
        // Lets the shown rows finish, so the time due for the row after them has passed.
        idle(2000);
        View next = adapter.getView(shown, null, list);
        View far = adapter.getView(shown + 10, null, list);
        // Row 1 was animated before, so it comes back fully shown.
        View back = adapter.getView(1, null, list);
        assertEquals(0f, next.getAlpha(), 0f);
        assertEquals(0f, far.getAlpha(), 0f);
        assertEquals(1f, back.getAlpha(), 0f);
        // 60 ms: next started at once, far still waits out its 100 ms.
        idle(60);
        assertTrue(next.getAlpha() > 0f);
        assertEquals(0f, far.getAlpha(), 0f);
        idle(1000);
        assertEquals(1f, far.getAlpha(), 0f);
    }

    // Job 18 rule: a recycled view's running fade is cancelled; it starts faded for its new row.
    @Test
    public void recycledViewRestartsFaded() {
        attach();
        View row = list.getChildAt(0);
        idle(300);
        assertTrue(row.getAlpha() > 0f);
        // The same view object comes back for a new far row.
        assertEquals(row, adapter.getView(list.getChildCount() + 10, row, list));
        idle(60);
        // Above 0 before, 0 now: the old fade was cancelled and the new 100 ms wait hasn't passed.
        assertEquals(0f, row.getAlpha(), 0f);
        idle(1000);
        assertEquals(1f, row.getAlpha(), 0f);
    }
}
