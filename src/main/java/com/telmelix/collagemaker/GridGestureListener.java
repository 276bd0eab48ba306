/*
 * Turns a confirmed single tap on the grid into a cell event: it finds the cell under the finger
 * and calls onFilledCellTapped with the touch point when CollageState.bitmaps holds an image
 * there, and onCellTapped otherwise.
 */
package com.telmelix.collagemaker;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;

class GridGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CollageGridView grid;

    GridGestureListener(CollageGridView grid) {
        this.grid = grid;
    }
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return super.onDoubleTap(e);
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		Point touchLocation = new Point((int) e.getX(), (int) e.getY());
		int cellIndex = this.grid.findCellAt(touchLocation);
		
		// A tap in a gap, or at an index beyond the bitmaps array, is dropped.
		if (cellIndex >= 0 && 
			CollageState.bitmaps.length > cellIndex) {
				if (null != CollageState.bitmaps[cellIndex])
					this.grid.listener.onFilledCellTapped(cellIndex, touchLocation);
				else
					this.grid.listener.onCellTapped(cellIndex);
		}
		
		return super.onSingleTapConfirmed(e);
	}
}
