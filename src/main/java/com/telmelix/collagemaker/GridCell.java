/*
 * Describes each cell of a collage layout by what bounds each of its four sides, then turns those
 * bounds into pixel insets. createLayout maps a layout index to a list of cells whose sides name a
 * divider or an outer-edge code. fitsWithin resolves those codes against the current divider
 * ratios, using cols for left and right and rows for top and bottom, and adds a border gap. The
 * results are written into the four public float fields. Those fields are overwritten on every
 * fitsWithin call, so they are only meaningful after it has run with the current size and
 * dividers.
 */
package com.telmelix.collagemaker;

import java.util.ArrayList;
import java.util.List;

public class GridCell {
    /**
     * Each value is a distance inward from the matching canvas side, not a coordinate: bottom is
     * measured up from the bottom edge and right is measured in from the right edge.
     */
    public float top;
    public float bottom;
    public float left;
    public float right;

    // Neighbour values: >= 0 is a divider index, -1 is the outer edge,
    // below -1 is the outer edge with an extra inset.
    public int topNeighbor;
    public int bottomNeighbor;
    public int leftNeighbor;
    public int rightNeighbor;

    /**
     * The arguments go in left, top, right, bottom order, unlike the field declarations, and every
     * createLayout call relies on that order.
     */
    public GridCell(int left, int top, int right, int bottom) {
        leftNeighbor = left;
        topNeighbor = top;
        rightNeighbor = right;
        bottomNeighbor = bottom;
    }

    /**
     * Builds a fresh list on each call, and any index other than 0 to 47 gives an empty list. In
     * one layout a number on a left or right side names a column divider, while the same number on
     * top or bottom names a row divider. For example, in case 3 the first cell has right column 0
     * and bottom row 0, the second has top row 0 and right column 0, and the third has left column
     * 0 with all other sides at the edge. That gives a left column split in two beside one
     * full-height cell.
     */
    public static List<GridCell> createLayout(int gridIndex) {
        List<GridCell> cells = new ArrayList<GridCell>();

        // In fitsWithin a code below -1 adds 5% of the dimension per step beyond zero, so inset2
        // adds 10% and inset3 adds 15% on top of the border.
        int edge = -1;
        int inset2 = -2;
        int inset3 = -3;

        switch (gridIndex) {
            // Single cell that touches all four edges.
            case 0:
                cells.add(new GridCell(edge, edge, edge, edge));
                break;

            // Case 1 places two cells side by side at column divider 0, and case 2 stacks two
            // cells at row divider 0.
            case 1:
                cells.add(new GridCell(edge, edge, 0, edge));
                cells.add(new GridCell(0, edge, edge, edge));
                break;
            case 2:
                cells.add(new GridCell(edge, edge, edge, 0));
                cells.add(new GridCell(edge, 0, edge, edge));
                break;

            // Three-cell layouts, each built from one column divider and one row divider; which
            // side is split decides the shape.
            case 3:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(edge, 0, 0, edge));
                cells.add(new GridCell(0, edge, edge, edge));
                break;
            case 4:
                cells.add(new GridCell(edge, edge, 0, edge));
                cells.add(new GridCell(0, edge, edge, 0));
                cells.add(new GridCell(0, 0, edge, edge));
                break;
            case 5:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(0, edge, edge, 0));
                cells.add(new GridCell(edge, 0, edge, edge));
                break;

            // Three strips: case 6 uses column dividers 0 and 1, and case 7 uses row dividers 0
            // and 1.
            case 6:
                cells.add(new GridCell(edge, edge, 0, edge));
                cells.add(new GridCell(0, edge, 1, edge));
                cells.add(new GridCell(1, edge, edge, edge));
                break;
            case 7:
                cells.add(new GridCell(edge, edge, edge, 0));
                cells.add(new GridCell(edge, 0, edge, 1));
                cells.add(new GridCell(edge, 1, edge, edge));
                break;

            // Four strips on three dividers; case 8 is columns and case 9 is rows.
            case 8:
                cells.add(new GridCell(edge, edge, 0, edge));
                cells.add(new GridCell(0, edge, 1, edge));
                cells.add(new GridCell(1, edge, 2, edge));
                cells.add(new GridCell(2, edge, edge, edge));
                break;
            case 9:
                cells.add(new GridCell(edge, edge, edge, 0));
                cells.add(new GridCell(edge, 0, edge, 1));
                cells.add(new GridCell(edge, 1, edge, 2));
                cells.add(new GridCell(edge, 2, edge, edge));
                break;
            // The top pair splits at column 0 and the bottom pair at column 1, so the two halves'
            // vertical dividers can move independently.
            case 10:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(0, edge, edge, 0));
                cells.add(new GridCell(edge, 0, 1, edge));
                cells.add(new GridCell(1, 0, edge, edge));
                break;
            // Full-height outer columns on either side of a middle column that row 0 splits in
            // two.
            case 11:
                cells.add(new GridCell(edge, edge, 0, edge));
                cells.add(new GridCell(0, edge, 1, 0));
                cells.add(new GridCell(0, 0, 1, edge));
                cells.add(new GridCell(1, edge, edge, edge));
                break;
            case 12:
                cells.add(new GridCell(edge, edge, edge, 0));
                cells.add(new GridCell(edge, 0, 0, 1));
                cells.add(new GridCell(0, 0, edge, 1));
                cells.add(new GridCell(edge, 1, edge, edge));
                break;
            case 13:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(edge, 0, 0, edge));
                cells.add(new GridCell(0, edge, 1, edge));
                cells.add(new GridCell(1, edge, edge, 1));
                cells.add(new GridCell(1, 1, edge, edge));
                break;
            case 14:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(0, edge, edge, 0));
                cells.add(new GridCell(edge, 0, edge, 1));
                cells.add(new GridCell(edge, 1, 1, edge));
                cells.add(new GridCell(1, 1, edge, edge));
                break;

            case 15:
                cells.add(new GridCell(edge, edge, 0, edge));
                cells.add(new GridCell(0, edge, edge, 0));
                cells.add(new GridCell(0, 0, edge, 1));
                cells.add(new GridCell(0, 1, edge, edge));
                break;
            case 16:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(edge, 0, 0, 1));
                cells.add(new GridCell(edge, 1, 0, edge));
                cells.add(new GridCell(0, edge, edge, edge));
                break;
            case 17:
                cells.add(new GridCell(edge, edge, edge, 0));
                cells.add(new GridCell(edge, 0, 0, edge));
                cells.add(new GridCell(0, 0, 1, edge));
                cells.add(new GridCell(1, 0, edge, edge));
                break;
            case 18:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(0, edge, 1, 0));
                cells.add(new GridCell(1, edge, edge, 0));
                cells.add(new GridCell(edge, 0, edge, edge));
                break;
            case 19:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(edge, 0, 0, edge));
                cells.add(new GridCell(0, edge, edge, 1));
                cells.add(new GridCell(0, 1, edge, 2));
                cells.add(new GridCell(0, 2, edge, edge));
                break;

            case 20:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(0, edge, edge, 0));
                cells.add(new GridCell(edge, 0, 1, edge));
                cells.add(new GridCell(1, 0, 2, edge));
                cells.add(new GridCell(2, 0, edge, edge));
                break;
            case 21:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(0, edge, 1, 0));
                cells.add(new GridCell(1, edge, edge, 0));
                cells.add(new GridCell(edge, 0, 2, edge));
                cells.add(new GridCell(2, 0, edge, edge));
                break;
            case 22:
                cells.add(new GridCell(edge, edge, 0, edge));
                cells.add(new GridCell(0, edge, 1, 0));
                cells.add(new GridCell(0, 0, 1, edge));
                cells.add(new GridCell(1, edge, edge, 1));
                cells.add(new GridCell(1, 1, edge, edge));
                break;
            case 23:
                cells.add(new GridCell(edge, edge, edge, 0));
                cells.add(new GridCell(edge, 0, 0, 1));
                cells.add(new GridCell(0, 0, edge, 1));
                cells.add(new GridCell(edge, 1, 1, edge));
                cells.add(new GridCell(1, 1, edge, edge));
                break;

            // Three columns with staggered heights. The first cell's bottom is inset by 15%, the
            // middle cell is inset by 10% at top and bottom, and the last cell's top is inset by
            // 15%.
            case 24:
                cells.add(new GridCell(edge, edge, 0, inset3));
                cells.add(new GridCell(0, inset2, 1, inset2));
                cells.add(new GridCell(1, inset3, edge, edge));
                break;
            // Same stagger as case 24 turned sideways: three rows whose left and right sides are
            // inset by 15% or 10% of the width.
            case 25:
                cells.add(new GridCell(edge, edge, inset3, 0));
                cells.add(new GridCell(inset2, 0, inset2, 1));
                cells.add(new GridCell(inset3, 1, edge, edge));
                break;
            case 26:
                cells.add(new GridCell(edge, edge, 0, edge));
                cells.add(new GridCell(0, edge, 1, edge));
                cells.add(new GridCell(1, edge, edge, 0));
                cells.add(new GridCell(1, 0, edge, 1));
                cells.add(new GridCell(1, 1, edge, edge));
                break;
            case 27:
                cells.add(new GridCell(edge, edge, edge, 0));
                cells.add(new GridCell(edge, 0, edge, 1));
                cells.add(new GridCell(edge, 1, 0, edge));
                cells.add(new GridCell(0, 1, 1, edge));
                cells.add(new GridCell(1, 1, edge, edge));
                break;
            case 28:
                cells.add(new GridCell(edge, edge, 0, edge));
                cells.add(new GridCell(0, edge, edge, 0));
                cells.add(new GridCell(0, 0, edge, 1));
                cells.add(new GridCell(0, 1, edge, 2));
                cells.add(new GridCell(0, 2, edge, edge));
                break;
            case 29:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(edge, 0, 0, 1));
                cells.add(new GridCell(edge, 1, 0, 2));
                cells.add(new GridCell(edge, 2, 0, edge));
                cells.add(new GridCell(0, edge, edge, edge));
                break;
            case 30:
                cells.add(new GridCell(edge, edge, edge, 0));
                cells.add(new GridCell(edge, 0, 0, edge));
                cells.add(new GridCell(0, 0, 1, edge));
                cells.add(new GridCell(1, 0, 2, edge));
                cells.add(new GridCell(2, 0, edge, edge));
                break;
            case 31:
                cells.add(new GridCell(edge, edge, 0, edge));
                cells.add(new GridCell(0, edge, 1, 0));
                cells.add(new GridCell(0, 0, 1, 1));
                cells.add(new GridCell(0, 1, 1, edge));
                cells.add(new GridCell(1, edge, edge, edge));
                break;
            case 32:
                cells.add(new GridCell(edge, edge, edge, 0));
                cells.add(new GridCell(edge, 0, 0, 1));
                cells.add(new GridCell(0, 0, 1, 1));
                cells.add(new GridCell(1, 0, edge, 1));
                cells.add(new GridCell(edge, 1, edge, edge));
                break;
            case 33:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(edge, 0, 0, edge));
                cells.add(new GridCell(0, edge, 1, 1));
                cells.add(new GridCell(0, 1, 1, edge));
                cells.add(new GridCell(1, edge, edge, 2));
                cells.add(new GridCell(1, 2, edge, edge));
                break;
            case 34:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(0, edge, edge, 0));
                cells.add(new GridCell(edge, 0, 1, 1));
                cells.add(new GridCell(1, 0, edge, 1));
                cells.add(new GridCell(edge, 1, 2, edge));
                cells.add(new GridCell(2, 1, edge, edge));
                break;
            case 35:
                cells.add(new GridCell(edge, edge, 0, edge));
                cells.add(new GridCell(0, edge, 1, 0));
                cells.add(new GridCell(0, 0, 1, edge));
                cells.add(new GridCell(1, edge, edge, 1));
                cells.add(new GridCell(1, 1, edge, 2));
                cells.add(new GridCell(1, 2, edge, edge));
                break;
            case 36:
                cells.add(new GridCell(edge, edge, edge, 0));
                cells.add(new GridCell(edge, 0, 0, 1));
                cells.add(new GridCell(0, 0, edge, 1));
                cells.add(new GridCell(edge, 1, 1, edge));
                cells.add(new GridCell(1, 1, 2, edge));
                cells.add(new GridCell(2, 1, edge, edge));
                break;
            case 37:
                cells.add(new GridCell(edge, edge, 0, 1));
                cells.add(new GridCell(0, edge, edge, 0));
                cells.add(new GridCell(0, 0, edge, 1));
                cells.add(new GridCell(edge, 1, 1, edge));
                cells.add(new GridCell(1, 1, 2, edge));
                cells.add(new GridCell(2, 1, edge, edge));
                break;
            case 38:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(0, edge, 1, 0));
                cells.add(new GridCell(edge, 0, 1, edge));
                cells.add(new GridCell(1, edge, edge, 1));
                cells.add(new GridCell(1, 1, edge, 2));
                cells.add(new GridCell(1, 2, edge, edge));
                break;
            case 39:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(edge, 0, 0, 1));
                cells.add(new GridCell(edge, 1, 0, edge));
                cells.add(new GridCell(0, edge, 1, 2));
                cells.add(new GridCell(1, edge, edge, 2));
                cells.add(new GridCell(0, 2, edge, edge));
                break;

            // Five strips on four dividers; case 40 is rows and case 41 is columns.
            case 40:
                cells.add(new GridCell(edge, edge, edge, 0));
                cells.add(new GridCell(edge, 0, edge, 1));
                cells.add(new GridCell(edge, 1, edge, 2));
                cells.add(new GridCell(edge, 2, edge, 3));
                cells.add(new GridCell(edge, 3, edge, edge));
                break;
            case 41:
                cells.add(new GridCell(edge, edge, 0, edge));
                cells.add(new GridCell(0, edge, 1, edge));
                cells.add(new GridCell(1, edge, 2, edge));
                cells.add(new GridCell(2, edge, 3, edge));
                cells.add(new GridCell(3, edge, edge, edge));
                break;
            // Four columns on column dividers 0 to 2, each split by its own row divider 0 to 3, so
            // each column's split height is independent.
            case 42:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(edge, 0, 0, edge));
                cells.add(new GridCell(0, edge, 1, 1));
                cells.add(new GridCell(0, 1, 1, edge));
                cells.add(new GridCell(1, edge, 2, 2));
                cells.add(new GridCell(1, 2, 2, edge));
                cells.add(new GridCell(2, edge, edge, 3));
                cells.add(new GridCell(2, 3, edge, edge));
                break;
            // Four rows on row dividers 0 to 2, each split by its own column divider 0 to 3.
            case 43:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(0, edge, edge, 0));
                cells.add(new GridCell(edge, 0, 1, 1));
                cells.add(new GridCell(1, 0, edge, 1));
                cells.add(new GridCell(edge, 1, 2, 2));
                cells.add(new GridCell(2, 1, edge, 2));
                cells.add(new GridCell(edge, 2, 3, edge));
                cells.add(new GridCell(3, 2, edge, edge));
                break;
            // A top band above row 0 split at column 0, over four columns on column dividers 1 to
            // 3, each with its own row divider 1 to 4.
            case 44:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(0, edge, edge, 0));
                cells.add(new GridCell(edge, 0, 1, 1));
                cells.add(new GridCell(edge, 1, 1, edge));
                cells.add(new GridCell(1, 0, 2, 2));
                cells.add(new GridCell(1, 2, 2, edge));
                cells.add(new GridCell(2, 0, 3, 3));
                cells.add(new GridCell(2, 3, 3, edge));
                cells.add(new GridCell(3, 0, edge, 4));
                cells.add(new GridCell(3, 4, edge, edge));
                break;
            // Four upper columns, each split by its own row divider 0 to 3, sit above row 4; below
            // it a bottom band is split at column 3.
            case 45:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(edge, 0, 0, 4));
                cells.add(new GridCell(0, edge, 1, 1));
                cells.add(new GridCell(0, 1, 1, 4));
                cells.add(new GridCell(1, edge, 2, 2));
                cells.add(new GridCell(1, 2, 2, 4));
                cells.add(new GridCell(2, edge, edge, 3));
                cells.add(new GridCell(2, 3, edge, 4));
                cells.add(new GridCell(edge, 4, 3, edge));
                cells.add(new GridCell(3, 4, edge, edge));
                break;
            // A left column split at row 0, beside four stacked rows on row dividers 1 to 3, each
            // split by its own column divider 1 to 4.
            case 46:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(edge, 0, 0, edge));
                cells.add(new GridCell(0, edge, 1, 1));
                cells.add(new GridCell(1, edge, edge, 1));
                cells.add(new GridCell(0, 1, 2, 2));
                cells.add(new GridCell(2, 1, edge, 2));
                cells.add(new GridCell(0, 2, 3, 3));
                cells.add(new GridCell(3, 2, edge, 3));
                cells.add(new GridCell(0, 3, 4, edge));
                cells.add(new GridCell(4, 3, edge, edge));
                break;
            // A three-by-three grid on row dividers 0 and 1, where each row has its own pair of
            // column dividers: 0 and 1, then 2 and 3, then 4 and 5.
            case 47:
                cells.add(new GridCell(edge, edge, 0, 0));
                cells.add(new GridCell(0, edge, 1, 0));
                cells.add(new GridCell(1, edge, edge, 0));
                cells.add(new GridCell(edge, 0, 2, 1));
                cells.add(new GridCell(2, 0, 3, 1));
                cells.add(new GridCell(3, 0, edge, 1));
                cells.add(new GridCell(edge, 1, 4, edge));
                cells.add(new GridCell(4, 1, 5, edge));
                cells.add(new GridCell(5, 1, edge, edge));
                break;
        }
        return cells;
    }

    /**
     * The gap is the larger canvas side times borderSpacing. An outer edge gets the full gap and
     * each side of a divider gets half, so two neighbouring cells leave one full gap between them.
     * For example, with width 1000, height 800 and spacing 0.02 the gap is 20. A left divider at
     * ratio 0.5 gives left 510, and an edge on the right gives right 20, leaving 470 pixels of
     * width. The cols and rows lists must hold every index the cell names, or get throws
     * IndexOutOfBoundsException.
     */
    public boolean fitsWithin(float width, float height, float borderSpacing,
                              List<CollageCell> cols, List<CollageCell> rows) {
        final float borderCoefficient = Math.max(width, height) * borderSpacing;

        // Row ratios are fractions of the height measured from the top, so with ratio 0.4, height
        // 800 and gap 20 the top inset is 320 + 10 = 330.
        if (topNeighbor >= 0) top = rows.get(topNeighbor).ratio * height + borderCoefficient / 2f;
        else if (topNeighbor == -1) top = borderCoefficient;
        else top = borderCoefficient - height * 0.05f * topNeighbor;

        // 1 - ratio converts the same divider position into a distance from the bottom, so ratio
        // 0.4 on height 800 with gap 20 gives 480 + 10 = 490.
        if (bottomNeighbor >= 0) bottom = (1f - rows.get(bottomNeighbor).ratio) * height + borderCoefficient / 2f;
        else if (bottomNeighbor == -1) bottom = borderCoefficient;
        else bottom = borderCoefficient - height * 0.05f * bottomNeighbor;

        // Same rule as top, using the column list and the width.
        if (leftNeighbor >= 0) left = cols.get(leftNeighbor).ratio * width + borderCoefficient / 2f;
        else if (leftNeighbor == -1) left = borderCoefficient;
        else left = borderCoefficient - width * 0.05f * leftNeighbor;

        // Same conversion as bottom, giving the distance in from the right edge.
        if (rightNeighbor >= 0) right = (1f - cols.get(rightNeighbor).ratio) * width + borderCoefficient / 2f;
        else if (rightNeighbor == -1) right = borderCoefficient;
        else right = borderCoefficient - width * 0.05f * rightNeighbor;

        // A remaining width or height of exactly zero still counts as fitting. On a false result
        // all four fields have still been overwritten. For example, inset3 on height 800 with gap
        // 20 adds 120, giving an inset of 140.
        if (width - left - right < 0f || height - top - bottom < 0f) return false;

        return true;
    }
}
