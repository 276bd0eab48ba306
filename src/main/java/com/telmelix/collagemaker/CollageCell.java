/*
 * Holds fixed tables of split lines for layouts numbered by gridIndex. CollageCell is a small
 * mutable record of two integer bounds and a ratio. Two static lookups turn a layout number into a
 * new list of such records, one for horizontal lines and one for vertical lines. The lookups share
 * no state and can be called in any order, but their tables are tied: checked case by case, every
 * non-negative startIndex or endIndex in one method's list is a valid position in the other
 * method's list for the same gridIndex, and where that other list is empty every bound is -1.
 * Reordering, adding or removing cells in one table therefore changes which positions the numbers
 * in the other table match.
 */
package com.telmelix.collagemaker;

import java.util.ArrayList;
import java.util.List;

/**
 * One table entry. In every entry built by the two lookups, each bound is either -1 or a
 * non-negative position, and ratio lies strictly between 0 and 1, from 0.2 up to 0.8. There is no
 * validation, so a caller may build an instance with any values.
 */
public class CollageCell {

    /**
     * The constructor is the only way to build an instance, and it replaces these -1 and 0.5f
     * initial values, so every cell's values come from its call site.
     */
    public int startIndex = -1, endIndex = -1;
    public float ratio = 0.5f;
    /**
     * Stores the arguments as given, with no range check. For example, new CollageCell(1,-1,2/3f)
     * gives startIndex 1, endIndex -1 and ratio 0.6666667f.
     */
    public CollageCell(int si, int ei, float r)
    {
        startIndex = si;
        endIndex = ei;
        ratio = r;
    }


    /**
     * Returns the horizontal lines for grid layout gridIndex as a new, modifiable list. Indexes with
     * no case return an empty list, not null: 0, 1, 6, 8, 24, 41, 48 and above, and negatives. Callers
     * must handle an empty result. Cells are added in table order, and that order is the list
     * order.
     */
    public static List<CollageCell> getHorizontalLines(int gridIndex)
    {
        // A new list and new cells are built on every call, so a caller may add, remove or mutate
        // them without changing what later calls return.
        List<CollageCell> res = new ArrayList<CollageCell>();
            // There is no default branch, which is how an unlisted index leaves the switch with
            // res still empty.
            switch(gridIndex)
            {
                case 2:
                    res.add(new CollageCell(-1,-1,0.5f));
                    break;
                case 3:
                    res.add(new CollageCell(-1,0,0.5f));
                    break;
                case 4:
                    res.add(new CollageCell(0,-1,0.5f));
                    break;
                case 5:
                    res.add(new CollageCell(-1,-1,0.5f));
                    break;
                case 7:
                    // 0.3333333f is a decimal literal that rounds to the float just below 1/3f,
                    // while 2/3f on the next line is float division giving 0.6666667f. An ==
                    // comparison of this ratio with 1/3f is therefore false.
                    res.add(new CollageCell(-1,-1,0.3333333f));
                    res.add(new CollageCell(-1,-1,2/3f));
                    break;
                case 9:
                    // 1/4f divides int 1 by float 4f, so Java uses float division and gets 0.25f.
                    // Written as 1/4 it would be integer division and give 0.
                    res.add(new CollageCell(-1,-1,1/4f));
                    res.add(new CollageCell(-1,-1,1/2f));
                    res.add(new CollageCell(-1,-1,3/4f));
                    break;
                case 10:
                    res.add(new CollageCell(-1,-1,0.5f));
                    break;
                case 11:
                    // Both bounds are non-negative here. 0 and 1 are the two positions of the
                    // two-cell list that getVerticalLines returns for 11.
                    res.add(new CollageCell(0,1,0.5f));
                    break;
                case 12:
                    res.add(new CollageCell(-1,-1,0.3333333f));
                    res.add(new CollageCell(-1,-1,2/3f));
                    break;
                case 13:
                    res.add(new CollageCell(-1,0,0.5f));
                    res.add(new CollageCell(1,-1,0.5f));
                    break;
                case 14:
                    res.add(new CollageCell(-1,-1,0.3333333f));
                    res.add(new CollageCell(-1,-1,2/3f));
                    break;
                case 15:
                    res.add(new CollageCell(0,-1,0.3333333f));
                    res.add(new CollageCell(0,-1,2/3f));
                    break;
                case 16:
                    res.add(new CollageCell(-1,0,0.3333333f));
                    res.add(new CollageCell(-1,0,2/3f));
                    break;
                case 19:
                    res.add(new CollageCell(-1,0,0.5f));
                    res.add(new CollageCell(0,-1,0.3333333f));
                    res.add(new CollageCell(0,-1,2/3f));
                    break;
                case 22:
                    res.add(new CollageCell(0,1,0.5f));
                    res.add(new CollageCell(1,-1,0.5f));
                    break;
                case 25:
                    res.add(new CollageCell(-1,-1,0.3333333f));
                    res.add(new CollageCell(-1,-1,2/3f));
                    break;
                case 26:
                    res.add(new CollageCell(1,-1,0.3333333f));
                    res.add(new CollageCell(1,-1,2/3f));
                    break;
                case 27:
                    res.add(new CollageCell(-1,-1,0.3333333f));
                    res.add(new CollageCell(-1,-1,2/3f));
                    break;
                case 28:
                    res.add(new CollageCell(0,-1,1/4f));
                    res.add(new CollageCell(0,-1,2/4f));
                    res.add(new CollageCell(0,-1,3/4f));
                    break;
                case 29:
                    res.add(new CollageCell(-1,0,1/4f));
                    res.add(new CollageCell(-1,0,2/4f));
                    res.add(new CollageCell(-1,0,3/4f));
                    break;
                case 30:
                    res.add(new CollageCell(-1,-1,0.5f));
                    break;
                case 31:
                    res.add(new CollageCell(0,1,0.3333333f));
                    res.add(new CollageCell(0,1,2/3f));
                    break;
                case 32:
                    res.add(new CollageCell(-1,-1,0.3333333f));
                    res.add(new CollageCell(-1,-1,2/3f));
                    break;
                case 33:
                    res.add(new CollageCell(-1,0,0.5f));
                    res.add(new CollageCell(0,1,0.5f));
                    res.add(new CollageCell(1,-1,0.5f));
                    break;
                case 35:
                    res.add(new CollageCell(0,1,0.5f));
                    res.add(new CollageCell(1,-1,0.3333333f));
                    res.add(new CollageCell(1,-1,2/3f));
                    break;
                case 38:
                    // Bounds -1 and 1 step over position 0, unlike the -1/0 then 0/-1 chaining
                    // used in other cases. The vertical list for 38 has two cells, so 1 is its
                    // last position.
                    res.add(new CollageCell(-1,1,0.3333333f));
                    res.add(new CollageCell(1,-1,0.3333333f));
                    res.add(new CollageCell(1,-1,2/3f));
                    break;
                case 39:
                    res.add(new CollageCell(-1,0,0.3333333f));
                    res.add(new CollageCell(-1,0,2/3f));
                    res.add(new CollageCell(0,-1,0.3333333f));
                    break;
                case 44:
                    res.add(new CollageCell(-1,-1,0.5f));
                    // Each of these four cells has an endIndex equal to the next cell's
                    // startIndex, and all use 0.75. Position 0 of the four-cell vertical list for
                    // 44 is the one position this chain does not use.
                    res.add(new CollageCell(-1,1,3/4f));
                    res.add(new CollageCell(1,2,3/4f));
                    res.add(new CollageCell(2,3,3/4f));
                    res.add(new CollageCell(3,-1,3/4f));
                    break;
                case 42:
                    // The chain -1, 0, 1, 2, -1 at 0.5 covers all three positions of the vertical
                    // list for 42.
                    res.add(new CollageCell(-1,0,0.5f));
                    res.add(new CollageCell(0,1,0.5f));
                    res.add(new CollageCell(1,2,0.5f));
                    res.add(new CollageCell(2,-1,0.5f));
                    break;
                case 43:
                    res.add(new CollageCell(-1,-1,1/4f));
                    res.add(new CollageCell(-1,-1,1/2f));
                    res.add(new CollageCell(-1,-1,3/4f));
                    break;
                case 46:
                    res.add(new CollageCell(-1, 0, 0.5f));
                    res.add(new CollageCell(0,-1,1/4f));
                    res.add(new CollageCell(0,-1,2/4f));
                    res.add(new CollageCell(0,-1,3/4f));
                    break;
                case 47:
                    res.add(new CollageCell(-1,-1,0.3333333f));
                    res.add(new CollageCell(-1,-1,2/3f));
                    break;
                case 37:
                    res.add(new CollageCell(0,-1,0.3333333f));
                    res.add(new CollageCell(-1,-1,2/3f));
                    break;
                case 40:
                    // Four evenly spaced cells at .2f through .8f. getVerticalLines returns an
                    // empty list for 40, which is why every bound here is -1.
                    res.add(new CollageCell(-1,-1,.2f));
                    res.add(new CollageCell(-1,-1,.4f));
                    res.add(new CollageCell(-1,-1,.6f));
                    res.add(new CollageCell(-1,-1,.8f));
                    break;
                // Labels 23, 34 and 36 fall through to one shared body, so all three return equal
                // but separate lists of thirds.
                case 23:
                case 34:
                case 36:
                    res.add(new CollageCell(-1,-1,0.3333333f));
                    res.add(new CollageCell(-1,-1,2/3f));
                    break;
                // 17, 18, 20 and 21 share a single half at 0.5, and each call still gets its own
                // new cell.
                case 17:
                case 18:
                case 20:
                case 21:
                    res.add(new CollageCell(-1,-1,0.5f));
                    break;
                case 45:
                    // Four chained quarter cells come before a -1/-1 half. That half is position
                    // 4, the value the vertical list for 45 uses as a bound.
                    res.add(new CollageCell(-1,0,0.25f));
                    res.add(new CollageCell(0,1,0.25f));
                    res.add(new CollageCell(1,2,0.25f));
                    res.add(new CollageCell(2,-1,0.25f));
                    res.add(new CollageCell(-1,-1,0.5f));

                    break;
            }

        return res;
    }

    /**
     * The vertical lines for the same grid layouts. Unlisted indexes return an empty list: 0,
     * 2, 7, 9, 25, 40, 48 and above, and negatives. Some numbers map to different cells than in
     * getHorizontalLines, for example 10 gives two chained halves here but a single half there.
     */
    public static List<CollageCell> getVerticalLines(int gridIndex)
    {
        List<CollageCell> res = new ArrayList<CollageCell>();
        // Unlike getHorizontalLines, there is no fall-through between non-empty cases here. Grouped
        // labels such as 15/16 and 29/28 simply share one body.
        switch(gridIndex)
        {
            case 1:
                res.add(new CollageCell(-1,-1,0.5f));
                break;
            case 3:
                res.add(new CollageCell(-1,-1,0.5f));
                break;
            case 4:
                res.add(new CollageCell(-1,-1,0.5f));
                break;
            case 5:
                // Bound 0 matches the single position of the one-cell horizontal list for 5. A
                // larger value would fall outside that list.
                res.add(new CollageCell(-1,0,0.5f));
                break;
            case 6:
                res.add(new CollageCell(-1,-1,0.3333333f));
                res.add(new CollageCell(-1,-1,2/3f));
                break;
            case 8:
                res.add(new CollageCell(-1,-1,1/4f));
                res.add(new CollageCell(-1,-1,1/2f));
                res.add(new CollageCell(-1,-1,3/4f));
                break;
            case 10:
                res.add(new CollageCell(-1,0,0.5f));
                res.add(new CollageCell(0,-1,0.5f));
                break;
            case 11:
                res.add(new CollageCell(-1,-1,0.3333333f));
                res.add(new CollageCell(-1,-1,2/3f));
                break;
            case 12:
                res.add(new CollageCell(0,1,0.5f));
                break;
            case 13:
                res.add(new CollageCell(-1,-1,0.3333333f));
                res.add(new CollageCell(-1,-1,2/3f));
                break;
            case 14:
                res.add(new CollageCell(-1,0,0.5f));
                res.add(new CollageCell(1,-1,0.5f));
                break;
            case 15:
            case 16:
                res.add(new CollageCell(-1,-1,0.5f));
                break;
            case 17:
                res.add(new CollageCell(0,-1,0.3333333f));
                res.add(new CollageCell(0,-1,2/3f));
                break;
            case 18:
                res.add(new CollageCell(-1,0,0.3333333f));
                res.add(new CollageCell(-1,0,2/3f));
                break;
            case 19:
                res.add(new CollageCell(-1,-1,.5f));
                break;
            case 20:
                res.add(new CollageCell(-1, 0, 0.5f));
                res.add(new CollageCell(0,-1,0.3333333f));
                res.add(new CollageCell(0,-1,2/3f));
                break;
            case 21:
                res.add(new CollageCell(-1,0,0.3333333f));
                res.add(new CollageCell(-1,0,2/3f));
                res.add(new CollageCell(0,-1,0.5f));
                break;
            case 22:
                res.add(new CollageCell(-1,-1,0.3333333f));
                res.add(new CollageCell(-1,-1,2/3f));
                break;
            case 23:
                res.add(new CollageCell(0,1,0.5f));
                res.add(new CollageCell(1,-1,0.5f));
                break;
            case 24:
                res.add(new CollageCell(-1,-1,0.3333333f));
                res.add(new CollageCell(-1,-1,2/3f));
                break;
            case 26:
                res.add(new CollageCell(-1,-1,0.3333333f));
                res.add(new CollageCell(-1,-1,2/3f));
                break;
            case 27:
                res.add(new CollageCell(1,-1,0.3333333f));
                res.add(new CollageCell(1,-1,2/3f));
                break;
            case 29:
            case 28:
                res.add(new CollageCell(-1,-1,0.5f));
                break;
            case 30:
                // Three quarter lines, all bounded 0/-1. The horizontal list for 30 has one cell,
                // so 0 is its only position.
                res.add(new CollageCell(0,-1,1/4f));
                res.add(new CollageCell(0,-1,2/4f));
                res.add(new CollageCell(0,-1,3/4f));
                break;
            // Case 41 mirrors case 40 of getHorizontalLines: fifths at 0.2, 0.4, 0.6 and 0.8.
            case 41:
                res.add(new CollageCell(-1, -1, 0.2f));
                res.add(new CollageCell(-1, -1, 0.4f));
                res.add(new CollageCell(-1, -1, 0.6f));
                res.add(new CollageCell(-1, -1, 0.8f));
                break;
            case 33:
                res.add(new CollageCell(-1,-1,0.3333333f));
                res.add(new CollageCell(-1,-1,2/3f));
                break;
            case 31:
                res.add(new CollageCell(-1,-1,0.3333333f));
                res.add(new CollageCell(-1,-1,2/3f));
                break;
            case 32:
                res.add(new CollageCell(0, 1, 0.3333333f));
                res.add(new CollageCell(0, 1, 2/3f));
                break;
            case 34:
                res.add(new CollageCell(-1,0,0.5f));
                res.add(new CollageCell(0,1,0.5f));
                res.add(new CollageCell(1,-1,0.5f));
                break;
            case 36:
                res.add(new CollageCell(0,1,0.5f));
                res.add(new CollageCell(1,-1,0.3333333f));
                res.add(new CollageCell(1,-1,2/3f));
                break;
            case 37:
                // The first cell uses 2/3f and not a third, which differs from case 38 of
                // getHorizontalLines.
                res.add(new CollageCell(-1,1,2/3f));
                res.add(new CollageCell(1,-1,0.3333333f));
                res.add(new CollageCell(1,-1,2/3f));
                break;
            case 38:
                // Only the first of these two cells carries a non-negative bound. The horizontal
                // list for 38 has three cells, so 0 is within range.
                res.add(new CollageCell(-1,0,0.3333333f));
                res.add(new CollageCell(-1,-1,2/3f));
                break;
            case 39:
                res.add(new CollageCell(-1,-1,0.3333333f));
                // endIndex 2 is the last position of the three-cell horizontal list for 39.
                res.add(new CollageCell(-1,2,2/3f));
                break;
            case 47:
                // The pair of thirds repeats for each bound pair -1/0, 0/1 and 1/-1. The values 0
                // and 1 stay within the two-cell horizontal list for 47.
                res.add(new CollageCell(-1,0,0.3333333f));
                res.add(new CollageCell(-1,0,2/3f));
                res.add(new CollageCell(0,1,0.3333333f));
                res.add(new CollageCell(0,1,2/3f));
                res.add(new CollageCell(1,-1,0.3333333f));
                res.add(new CollageCell(1,-1,2/3f));
                break;
            case 44:
                res.add(new CollageCell(-1, 0, 0.5f));
                res.add(new CollageCell(0,-1,1/4f));
                res.add(new CollageCell(0,-1,2/4f));
                res.add(new CollageCell(0,-1,3/4f));
                break;
            case 42:
                res.add(new CollageCell(-1,-1,0.25f));
                res.add(new CollageCell(-1,-1,0.5f));
                res.add(new CollageCell(-1,-1,0.75f));
                break;
            case 45:
                // Bound 4 matches the fifth horizontal cell for 45, the -1/-1 half. The three
                // quarter cells end at that position, and the closing half cell starts there.
                res.add(new CollageCell(-1, 4, 1/4f));
                res.add(new CollageCell(-1, 4, 2/4f));
                res.add(new CollageCell(-1, 4, 3/4f));
                res.add(new CollageCell(4, -1, 2/4f));
                break;
            case 46:
                res.add(new CollageCell(-1,-1,0.5f));
                // Same chained pattern as case 44 of getHorizontalLines: -1→1→2→3→-1, all at 0.75,
                // after a plain 0.5 split.
                res.add(new CollageCell(-1,1,3/4f));
                res.add(new CollageCell(1,2,3/4f));
                res.add(new CollageCell(2,3,3/4f));
                res.add(new CollageCell(3,-1,3/4f));
                break;
            case 43:
                // The chain -1, 0, 1, 2, -1 at 1/2f, which float division makes 0.5f. 0 to 2 are
                // the positions of the three-cell horizontal list for 43.
                res.add(new CollageCell(-1,0,1/2f));
                res.add(new CollageCell(0,1,1/2f));
                res.add(new CollageCell(1,2,1/2f));
                res.add(new CollageCell(2,-1,1/2f));
                break;
            case 35:
                res.add(new CollageCell(-1,-1,0.3333333f));
                res.add(new CollageCell(-1,-1,2/3f));
                break;
        }

        // Never null: an unmatched gridIndex returns the empty list built at the start.
        return res;
    }

}
