/*
 * Checks the app's helper classes through real RecyclerViews and views in Robolectric activities.
 * list() sets a fresh activity's content to a RecyclerView of given size in a 300x500 window, with
 * the layout manager, optional decoration and the Items adapter, then idles the looper so layout
 * runs. offsets() reads each child's decoration insets back through the layout manager. Further
 * tests drive the item animator, carousel autoplay, the picker and staggered layout managers,
 * SearchEditText as the window height changes, and Logs, FileUtils and DisplayUtils.
 */
package com.dorrifen.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.*;

import com.dorrifen.app.helper.*;
import com.dorrifen.app.helper.DefaultItemAnimator;
import com.dorrifen.app.widget.SearchEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.carousel.CarouselAutoPlayHelper;
import app.carousel.CarouselAutoPlayTask;
import app.util.DisplayUtils;
import app.util.FileUtils;
import app.util.Logs;

/** The helpers offered to callers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs every task now due on the main looper without advancing the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** size x size items in a 300x500 window; full[i] makes item i full span. */
    static RecyclerView list(RecyclerView.LayoutManager lm, RecyclerView.ItemDecoration decoration, int size, boolean... full) {
        // A new activity per call, so each list starts from an empty window.
        Activity activity = activity();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(lm);
        if (decoration != null) {
            rv.addItemDecoration(decoration);
        }
        rv.setAdapter(new Items(size, full));
        activity.setContentView(rv, new ViewGroup.LayoutParams(300, 500));
        idle();
        return rv;
    }

    /**
     * full.length sets the item count; size is only the side of each square view. new boolean[n]
     * gives n plain items.
     */
    static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final int size;
        /**
         * Not final so a test can swap in a shorter array before notifying a removal.
         */
        boolean[] full;

        Items(int size, boolean[] full) {
            this.size = size;
            this.full = full;
        }

        @Override
        public int getItemViewType(int position) {
            return full[position] ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(size, size);
            // Only a StaggeredGridLayoutManager acts on full span. Item view type 1 marks a
            // full-span item.
            lp.setFullSpan(viewType == 1);
            View view = new View(parent.getContext());
            view.setLayoutParams(lp);
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}

        @Override
        public int getItemCount() {
            return full.length;
        }
    }

    /** Left, top, right and bottom decoration. */
    static int[] offsets(RecyclerView rv, int position) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        // The child index stands in for the adapter position; this holds while the list shows
        // every item from 0, as these small lists do.
        View v = rv.getChildAt(position);
        return new int[]{lm.getLeftDecorationWidth(v), lm.getTopDecorationHeight(v),
                lm.getRightDecorationWidth(v), lm.getBottomDecorationHeight(v)};
    }

    @Test
    public void gridSpacingSplitsGapsAcrossColumns() {
        // Spacing 30 over 3 columns with edges: a column's left is 30 - col*30/3 and its right is
        // (col+1)*30/3. Column 0 gets 30 and 10, column 1 20 and 20. Item 3 starts row 2, so its
        // top is 0.
        RecyclerView rv = list(new GridLayoutManager(null, 3), new GridSpaceItemDecoration(30, true), 50, new boolean[6]);
        assertArrayEquals(new int[]{30, 30, 10, 30}, offsets(rv, 0));
        assertArrayEquals(new int[]{20, 30, 20, 30}, offsets(rv, 1));
        assertArrayEquals(new int[]{30, 0, 10, 30}, offsets(rv, 3));
        // Without edges, left is col*30/3 and right is 30 - (col+1)*30/3. Column 0 gets 0 and 20,
        // column 1 10 and 10, and only rows after the first get a top of 30, as item 4 does.
        rv = list(new GridLayoutManager(null, 3), new GridSpaceItemDecoration(30, false), 50, new boolean[6]);
        assertArrayEquals(new int[]{0, 0, 20, 0}, offsets(rv, 0));
        assertArrayEquals(new int[]{10, 0, 10, 0}, offsets(rv, 1));
        assertArrayEquals(new int[]{10, 30, 10, 0}, offsets(rv, 4));
    }

    @Test
    public void staggeredSpacingTreatsFullSpanItems() {
        RecyclerView rv = list(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL),
                new GridSpaceItemDecoration(20, true), 50, false, false, true, false);
        assertArrayEquals(new int[]{20, 20, 10, 20}, offsets(rv, 0));
        assertArrayEquals(new int[]{10, 20, 20, 20}, offsets(rv, 1));
        assertArrayEquals(new int[]{0, 0, 0, 20}, offsets(rv, 2));
        assertArrayEquals(new int[]{20, 0, 10, 20}, offsets(rv, 3));
        // A full-span header at 0 gets no spacing; the row under it gets its top spacing.
        rv = list(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL),
                new GridSpaceItemDecoration(20, false), 50, true, false, false, false);
        assertArrayEquals(new int[]{0, 0, 0, 0}, offsets(rv, 0));
        assertArrayEquals(new int[]{0, 20, 10, 0}, offsets(rv, 1));
        assertArrayEquals(new int[]{10, 20, 0, 0}, offsets(rv, 2));
    }

    @Test
    public void zeroSpacingDecorationsClearOffsets() {
        // Both decorations are built with defaults and applied straight to a rect of 5s; they must
        // leave every side 0.
        RecyclerView rv = list(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL), null, 50, false, false);
        for (RecyclerView.ItemDecoration decoration : new RecyclerView.ItemDecoration[]{
                new StaggeredGridItemDecoration(), new SpacesItemDecoration()}) {
            Rect rect = new Rect(5, 5, 5, 5);
            decoration.getItemOffsets(rect, rv.getChildAt(1), rv, new RecyclerView.State());
            assertEquals(new Rect(), rect);
        }
    }

    @Test
    public void itemAnimatorAppliesRemovalAtOnce() {
        RecyclerView rv = list(new LinearLayoutManager(null), null, 50, false, false, false);
        rv.setItemAnimator(new DefaultItemAnimator());
        Items items = (Items) rv.getAdapter();
        // Three items become two and removal 0 is notified; after one idle the list must already
        // show 2 children and not be animating.
        items.full = new boolean[2];
        items.notifyItemRemoved(0);
        idle();
        assertEquals(2, rv.getChildCount());
        assertFalse(rv.isAnimating());
    }

    @Test
    public void carouselAutoPlayStepsAndReposts() {
        CarouselLayoutManager.ViewPagerLayoutManager lm =
                new CarouselLayoutManager.ViewPagerLayoutManager(null, RecyclerView.HORIZONTAL, false);
        // Each item is 300 wide, filling the 300 window, so one step moves a whole item.
        RecyclerView rv = list(lm, null, 300, new boolean[5]);
        CarouselAutoPlayHelper helper = new CarouselAutoPlayHelper(1000, 2);
        helper.attachToRecyclerView(rv);
        helper.autoPlayTask = new CarouselAutoPlayTask(helper, lm);
        // Running the task once starts the first step; the 900 ms idle lets it settle at offset 1.
        // The task then re-posts, and each 1000 ms idle sees one more step.
        helper.autoPlayTask.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1, lm.getCurrentPositionOffset());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, lm.getCurrentPositionOffset());
        // Setting direction to 1 makes the next step go back, from offset 2 to 1.
        helper.direction = 1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, lm.getCurrentPositionOffset());
    }

    @Test
    public void pickerSnapsAndScalesByDistanceFromCentre() throws Exception {
        // The constructor is not public, so it is made accessible through reflection.
        java.lang.reflect.Constructor<PickerLayoutManager> make = PickerLayoutManager.class.getDeclaredConstructor();
        make.setAccessible(true);
        PickerLayoutManager lm = make.newInstance();
        RecyclerView rv = list(lm, null, 100, new boolean[8]);
        assertSame(lm.snapHelper, rv.getOnFlingListener());
        assertFalse(rv.getClipToPadding());
        // The results fit a scale of 1 - distance/250, where 250 is half the 500 window. After a 1
        // px scroll, item 2's centre is 1 px from the window centre, giving 0.996. Item 0's centre
        // is 201 px away, giving 0.196.
        rv.scrollBy(0, 1);
        // scaled where the scroll left them: 1 px off the centre of 250
        assertEquals(0.996f, lm.findViewByPosition(2).getScaleX(), 0.0001f);
        assertEquals(0.196f, lm.findViewByPosition(0).getScaleY(), 0.0001f);
    }

    @Test
    public void staggeredMeasureFillsShortestColumnFirst() {
        // An anonymous subclass is used to instantiate it.
        CustomStaggeredGridLayoutManager lm = new CustomStaggeredGridLayoutManager() {};
        lm.setSpanCount(2);
        lm.setOrientation(RecyclerView.VERTICAL);
        // Five items of 50 fill the shortest column first, with ties going to the first: 0 left, 1
        // right, 2 left, 3 right, 4 left. That gives heights 150 and 100.
        RecyclerView rv = list(lm, null, 50, new boolean[5]);
        // A second layout pass is forced before columnHeights is read.
        rv.requestLayout();
        idle();
        assertArrayEquals(new int[]{150, 100}, lm.columnHeights);
    }

    static void windowHeight(Activity activity, int dp) {
        // Changing the height qualifier and re-laying out the decor view lets SearchEditText see
        // the new window height.
        RuntimeEnvironment.setQualifiers("h" + dp + "dp");
        activity.getWindow().getDecorView().requestLayout();
        idle();
    }

    @Test
    public void keyboardHidesHintAndCentresSearchText() {
        Activity activity = activity();
        SearchEditText edit = new SearchEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.hint, "search").addAttribute(android.R.attr.gravity, "center").build());
        activity.setContentView(edit);
        idle();
        // At 200 dp the field clears its hint, shows the cursor and keeps its centre gravity. At
        // 470 dp the hint returns, the cursor hides and gravity becomes start, centred vertically.
        windowHeight(activity, 200);
        assertEquals("", edit.getHint().toString());
        assertFalse(edit.hintVisible);
        assertTrue(edit.isCursorVisible());
        assertEquals(Gravity.CENTER, edit.getGravity());
        windowHeight(activity, 470);
        assertEquals("search", edit.getHint().toString());
        assertTrue(edit.hintVisible);
        assertFalse(edit.isCursorVisible());
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.START, edit.getGravity());
    }

    @Test
    public void utilsLogConvertAndFindFiles() throws Exception {
        List<String> logged = new ArrayList<>();
        // Logs.root passes each call to every tree in treesSnapshot; once emptyTrees is set, "b"
        // reaches none of them.
        Logs.treesSnapshot = new Logs.Tree[]{new Logs.Tree() {
            @Override
            public void log(String message, Object... args) {
                logged.add(String.format(message, args));
            }
        }};
        Logs.root.log("a %d", 1);
        Logs.treesSnapshot = Logs.emptyTrees;
        Logs.root.log("b");
        assertEquals(List.of("a 1"), logged);

        File file = File.createTempFile("helpers", ".png");
        assertTrue(FileUtils.fileExists(file.getPath()));
        assertTrue(file.delete());
        assertFalse(FileUtils.fileExists(file.getPath()));
        assertFalse(FileUtils.fileExists(null));

        // At xxhdpi the density is 3: 14 dp gives 42, and 0.5 dp gives 1.5, which comes back as 2,
        // so halves are rounded up rather than truncated.
        RuntimeEnvironment.setQualifiers("xxhdpi");
        assertEquals(42, DisplayUtils.dpToPx(RuntimeEnvironment.getApplication(), 14));
        assertEquals(2, DisplayUtils.dpToPx(RuntimeEnvironment.getApplication(), 0.5f));
    }
}
