/*
 * Shows a collage as three stacked full-size layers: a background colour or tiled image, one
 * MaskImageView per grid cell, and a frame image drawn on top. setGridIndex builds the cells, the
 * dividing lines and their views. Layout and hit testing read the grid size, border ratio and cell
 * bitmaps from the static CollageState, so setGridSize and setGridIndex must both run before
 * touches or layout give useful results. Touches first go to a GestureDetector, whose
 * GridGestureListener reports taps to OnCellTapListener. Other touches either drag a divider,
 * which changes its ratio and lays the cells out again, or are forwarded to the touched cell's
 * view.
 */
package com.telmelix.collagemaker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CollageGridView extends RelativeLayout implements View.OnTouchListener {

	/**
	 * GridGestureListener picks onFilledCellTapped when CollageState.bitmaps holds an image at the
	 * index and onCellTapped otherwise; the point is in this view's pixels.
	 */
	public interface OnCellTapListener {
		public void onCellTapped(int index);
		public void onFilledCellTapped(int index, Point touch);
	}
	
	/**
	 * Added first in initViews, so it draws beneath the cells; it holds either the colour or the
	 * tiled image.
	 */
	private RelativeLayout backgroundLayer;
	
	/**
	 * cellLayer holds the cell views in cell order; borderLayer is added last, so the frame
	 * drawable covers the photos.
	 */
	private RelativeLayout cellLayer;
	private RelativeLayout borderLayer; 
	private GestureDetector gestureDetector;
	
	/**
	 * Previous pointer position; a drag moves a divider by the distance from here, so it is
	 * updated after every move.
	 */
	private PointF lastTouch = new PointF();
	/**
	 * 0 is no gesture, 1 drags a vertical line, 2 drags a horizontal line, and 3 forwards the
	 * gesture to a cell view; touchedIndex points into the matching list, or is -1.
	 */
	private int touchMode = 0;
	private int touchedIndex = 0;
	private Context context = null;
	
	/**
	 * Package-visible because GridGestureListener calls it directly, without a null check.
	 */
	OnCellTapListener listener = null;

	/**
	 * Each line has a ratio along the grid and startIndex and endIndex into the crossing list,
	 * where -1 stands for the grid edge.
	 */
	private List<CollageCell> horizontalLines = null;
	private List<CollageCell> verticalLines = null;
	
	/**
	 * cells and cellViews match by index; after clearCells only cells keeps its entries.
	 */
	private List<GridCell> cells = null;
	private List<MaskImageView> cellViews = null;
	private int gridBackgroundColor;

	public CollageGridView(Context context) {
		super(context);
		
		this.context = context;
		initViews();
	}
	
	/**
	 * Returns the first line whose band holds the point, or -1. With gridSize 1000 and borderRatio
	 * 0.01, the margin is 1000 × 0.02 = 20, so a line at ratio 0.5 on an 800 px high grid takes y
	 * from 380 to 420. The bounds are strict, so a point exactly on an edge misses.
	 */
	private int hitTestHorizontal(Point point) {
		int touchIndex = -1;
		if (null != horizontalLines) {
			// The band half-width is gridSize times at least 0.02, so a zero border thickness
			// still leaves a band that can be touched.
			final float borderRatio = Math.max(CollageState.borderRatio, 0.02f);
			final float margin = CollageState.gridSize * borderRatio;
			for (int i = 0; i < horizontalLines.size(); ++i) {
				CollageCell cell = horizontalLines.get(i);
				// Ratios scale by gridHeight for y and gridWidth for x, the height and width
				// stored by setGridSize.
				int top = (int) (cell.ratio * CollageState.gridHeight - margin);
				int bottom = (int) (cell.ratio * CollageState.gridHeight + margin);
				// The band's x extent runs between the vertical lines it spans; a startIndex of -1
				// starts it at 0.
				int left = cell.startIndex >= 0 ? (int) (verticalLines.get(cell.startIndex).ratio * CollageState.gridWidth)
						: 0;
				int right = cell.endIndex >= 0 ? (int) (verticalLines.get(cell.endIndex).ratio * CollageState.gridWidth)
						: CollageState.gridWidth;

				if (point.x > left && point.x < right && point.y > top && point.y < bottom) {
					touchIndex = i;
					break;
				}
			}
		}
		return touchIndex;
	}
	
	/**
	 * Turns pixels into a ratio: 40 px on an 800 px grid adds 0.05. It relies on lastTouch still
	 * holding the previous position.
	 */
	private void dragHorizontalLine(float y) {
		float amount = (y - this.lastTouch.y) / CollageState.gridHeight;
		this.horizontalLines.get(this.touchedIndex).ratio += amount;
		this.layoutCells();
	}
	
	/**
	 * Mirrors hitTestHorizontal with x and y swapped; onTouchEvent tries this one first, so a
	 * vertical line wins where two bands cross.
	 */
	private int hitTestVertical(Point point) {
		int touchIndex = -1;
		if (null != this.verticalLines) {
			final float borderRatio = Math.max(CollageState.borderRatio, 0.02f);
			final float margin = CollageState.gridSize * borderRatio;
			for (int i = 0; i < this.verticalLines.size(); ++i) {
				CollageCell cell = verticalLines.get(i);
				int left = (int) (cell.ratio * CollageState.gridWidth - margin);
				int right = (int) (cell.ratio * CollageState.gridWidth + margin);
				int top = cell.startIndex >= 0 ? (int) (this.horizontalLines.get(cell.startIndex).ratio * CollageState.gridHeight)
						: 0;
				int bottom = cell.endIndex >= 0 ? (int) (this.horizontalLines.get(cell.endIndex).ratio * CollageState.gridHeight)
						: CollageState.gridHeight;

				if (point.x > left && point.x < right && point.y > top && point.y < bottom) {
					touchIndex = i;
					break;
				}
			}
		}
		return touchIndex;
	}
	
	private void dragVerticalLine(float x) {
		float amount = (x - this.lastTouch.x) / CollageState.gridWidth;
		this.verticalLines.get(this.touchedIndex).ratio += amount;
		this.layoutCells();
	}
	
	/**
	 * A cell's right and bottom are measured in from the far edges, as layoutCells passes them to
	 * setMargins. With gridWidth 1000, left 10 and right 510, x must lie strictly between 10 and
	 * 490. Points in the gaps between cells give -1.
	 */
	final int findCellAt(Point point) {
		int cellIndex = -1;
		if (null != this.cells) {
			for (int i = 0; i < this.cells.size(); ++i) {
				GridCell cell = this.cells.get(i);
				if (point.x > cell.left && 
						point.x < CollageState.gridWidth - cell.right && 
						point.y > cell.top && 
						point.y < CollageState.gridHeight - cell.bottom) {
					cellIndex = i;
					break;
				}
			}
		}
		return cellIndex;
	}
	
	/**
	 * The order of the addView calls fixes the drawing order: background, then cells, then frame.
	 */
	private void initViews() {
		this.setOnTouchListener(this);
		gridBackgroundColor = this.context.getResources().getColor(R.color.grid_background_color);
		
		cellViews = new ArrayList<MaskImageView>();
		backgroundLayer = new RelativeLayout(this.getContext());
		cellLayer = new RelativeLayout(this.getContext());
		borderLayer = new RelativeLayout(this.getContext());
		
		RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		backgroundLayer.setLayoutParams(backgroundParams);
		addView(backgroundLayer);
		cellLayer.setLayoutParams(backgroundParams);
		addView(cellLayer);
		borderLayer.setLayoutParams(backgroundParams);
		addView(borderLayer);
		
		gestureDetector = new GestureDetector(context, new GridGestureListener(this));
	}
	
	/**
	 * Each GridCell is refitted to the current size, border ratio and lines, and its edges become
	 * the margins of a full-size view. The index check matters after clearCells, when cells still
	 * has entries but cellViews is empty.
	 */
	private void layoutCells() {
		if (null != cells) {
			for (int i = 0; i < cells.size(); ++i) {
				GridCell cell = cells.get(i);
				cell.fitsWithin(CollageState.gridWidth, CollageState.gridHeight, 
						CollageState.borderRatio, this.verticalLines, this.horizontalLines);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				params.setMargins((int) cell.left, (int) cell.top, (int) cell.right, (int) cell.bottom);
				if (i < cellViews.size()) {
					MaskImageView cellView = cellViews.get(i);
					cellView.setLayoutParams(params);
				}
			}
		}
	}
	
	/**
	 * Draws the grid scaled to the requested size. For example, 1500 on a 1000 px view scales by
	 * 1.5.
	 */
	public Bitmap captureBitmap(int width, int height) {
		// The view must have been laid out first; with a width or height of zero the float
		// division gives an infinite scale.
		invalidate();
		float xScale = (float) width / this.getWidth();
		float yScale = (float) height / this.getHeight();
		
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(bmp);
    	canvas.scale(xScale, yScale);
    	draw(canvas);
    	return bmp;
	}
	
	/**
	 * Only the views go, so setCellBitmap ignores every index until setGridIndex builds them
	 * again.
	 */
	public void clearCells() {
		if (null != cellLayer)
			cellLayer.removeAllViews();
		if (null != cellViews)
			cellViews.clear();
	}
	
	/**
	 * An index out of range is ignored. A null bitmap brings back the grid colour, so the empty
	 * cell stays visible. CollageState.bitmaps is left untouched, though taps and setGridIndex
	 * read it.
	 */
	public void setCellBitmap(Bitmap bitmap, int index) {
		if (index >= 0 && index < cellViews.size()) {
			MaskImageView cellView = cellViews.get(index);
			cellView.setImageBitmap(bitmap);
			if (null != bitmap)
				cellView.setBackgroundColor(Color.TRANSPARENT);
			else
				cellView.setBackgroundColor(gridBackgroundColor);
		}
	}
	
	/**
	 * The size is stored in CollageState, because hit testing and layout read gridWidth and
	 * gridHeight from there, not from the view.
	 */
	public void setGridSize(int width, int height) {
		// The view gets this exact pixel size and is centred in its parent.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, height);
		params.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
		this.setLayoutParams(params);
		
		CollageState.gridWidth = width;
		CollageState.gridHeight = height;
		
		layoutCells();
	}
	
	/**
	 * Counts the CollageState.bitmaps entries set for the first cellViews.size() indices, so that
	 * array must be at least that long. It returns false when more than half are set and true
	 * otherwise, including when there are no views. For example, 3 of 4 gives 0.75 and false,
	 * while 2 of 4 gives 0.5 and true.
	 */
	public boolean isMostlyFilled() {
		boolean mostlyFilled = true;
		if (null != cellViews && cellViews.size() > 0) {
			int numCells = 0;
			for (int i = 0; i < cellViews.size(); ++i) {
				if (null != CollageState.bitmaps[i])
					numCells++;
			}
			
			float ratioFilled = (float)numCells / cellViews.size();
			if (ratioFilled > 0.5)
				mostlyFilled = false;
		}
		
		return mostlyFilled;
	}

	/**
	 * Clears the images from the views but not from CollageState.bitmaps. The border ratio is
	 * reset before layoutCells, so the cells are refitted to the default thickness.
	 */
	public void resetGrid() {
		if (null != cellViews) {
			for (int i = 0; i < cellViews.size(); ++i) {
				MaskImageView cellView = cellViews.get(i);
				cellView.setImageBitmap(null);
				cellView.setBackgroundColor(gridBackgroundColor);
			}
		}
		
		if (null != borderLayer)
			borderLayer.setBackgroundDrawable(null);
		
		if (null != backgroundLayer) {
			backgroundLayer.setBackgroundColor(Color.TRANSPARENT);
			backgroundLayer.setBackgroundDrawable(null);
		}
		
		CollageState.borderRatio = 0.02f;
		layoutCells();
	}
	
	/**
	 * Returns (0, 0) when there are no cells. Cell views sit in cellLayer, which fills this view,
	 * so the point is in this view's coordinates.
	 */
	public Point getFirstImageViewCenter() {
		Point centerPoint = new Point();
		if (null != cellViews && cellViews.size() > 0) {
			MaskImageView view = cellViews.get(0);
			int centerX = (view.getLeft() + view.getRight()) / 2;
			int centerY = (view.getTop() + view.getBottom()) / 2;
			
			centerPoint.set(centerX, centerY);
		}
		return centerPoint;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean stickerTouched = false;
		// While the grid picker or editor is the current fragment, the grid takes no touches at
		// all.
		if (null != CollageState.currentFragment && 
				(CollageState.currentFragment instanceof GridFragment || CollageState.currentFragment instanceof EditorFragment)) {
			return false;
		} else if (null != CollageState.stickerLayer) {
			for (int i = 0; i < CollageState.stickerLayer.getChildCount(); ++i) {
				// Every child of stickerLayer is cast to StickerView, so only stickers may be added
				// there.
				StickerView stickerView = (StickerView) CollageState.stickerLayer.getChildAt(i);
				if (stickerView.isActive()) {
					stickerView.setActive(false);
					stickerTouched = true;
				}
			}
		}

		// A touch that only deactivates stickers is not consumed
		if (!stickerTouched) {
			// When the detector reports the event as handled, no drag or cell gesture starts.
			if (this.gestureDetector.onTouchEvent(event))
				return true;
			
			int touchCount = event.getPointerCount();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				CollageState.clearActiveStickers();
				
				// Both a first and a later finger going down reset the drag origin to the first
				// pointer's position.
				this.lastTouch.set(event.getX(), event.getY());
				
				// With two or more fingers, only dividers are skipped: the cell under pointer 0 is
				// tried, then the cell under pointer 1.
				if (touchCount >= 2) {
					Point touch1 = new Point((int) event.getX(0), (int) event.getY(0));
					Point touch2 = new Point((int) event.getX(1), (int) event.getY(1));

					int cellIndex = this.findCellAt(touch1);
					if (cellIndex < 0)
						cellIndex = this.findCellAt(touch2);
					if (cellIndex >= 0) {
						this.touchMode = 3;
						this.touchedIndex = cellIndex;
						MaskImageView cellView = this.cellViews.get(cellIndex);
						cellView.handleTouch(event);
					} else {
						this.touchMode = 0;
						this.touchedIndex = -1;
					}
				} else {
					Point touchLocation = new Point((int) event.getX(), (int) event.getY());
					// With one finger the order of priority is vertical line, then horizontal
					// line, then cell.
					int verticalIndex = this.hitTestVertical(touchLocation);
					if (verticalIndex >= 0) {
						this.touchMode = 1;
						this.touchedIndex = verticalIndex;
					} else {
						int horizontalIndex = this.hitTestHorizontal(touchLocation);
						if (horizontalIndex >= 0) {
							this.touchMode = 2;
							this.touchedIndex = horizontalIndex;
						} else {
							boolean cellTouched = false;
							int cellIndex = this.findCellAt(touchLocation);
							// The size check covers cells that have no view after clearCells.
							if (cellIndex >= 0 && cellIndex < this.cellViews.size()) {
								cellTouched = true;
								this.touchMode = 3;
								this.touchedIndex = cellIndex;
								MaskImageView cellView = this.cellViews.get(cellIndex);
								cellView.handleTouch(event);
							} 
							
							if (!cellTouched) {
								this.touchMode = 0;
								this.touchedIndex = -1;
							}
						}
					}
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				if (this.touchMode == 1) {
					float touchX = event.getX();
					dragVerticalLine(touchX);
				} else if (this.touchMode == 2) {
					float touchY = event.getY();
					dragHorizontalLine(touchY);
				} else if (this.touchMode == 3) {
					MaskImageView cellView = this.cellViews.get(touchedIndex);
					cellView.handleTouch(event);
				}
				
				// Updated after the drag so that the next move measures from here.
				this.lastTouch.set(event.getX(), event.getY());
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Any pointer going up ends the gesture, so lifting one finger of a pinch stops
				// the forwarding to the cell.
				this.touchMode = 0;
				this.touchedIndex = -1;
				return true;
			}
			return true;
		}
		
		return false;
	}
	
	@Override
	public void setBackgroundColor(int color) {
		backgroundLayer.setBackgroundColor(color);
		CollageState.backgroundColor = color;
		CollageState.backgroundResId = -1;
	}
	
	/**
	 * The image is tiled in both directions across the layer; a resId of -1 removes it. Either
	 * way, backgroundColor is recorded as -1.
	 */
	public void setBackgroundImage(int resId) {
		if (resId != -1) {
			Resources res = this.getResources();
			Bitmap b = BitmapFactory.decodeResource(res, resId);
		    BitmapDrawable bitmapDrawable = new BitmapDrawable(b);
		    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		    bitmapDrawable.setDither(true);
		    backgroundLayer.setBackgroundDrawable(bitmapDrawable);
		} else {
			backgroundLayer.setBackgroundDrawable(null);
		}
		
		CollageState.backgroundColor = -1;
		CollageState.backgroundResId = resId;
	}
	
	/**
	 * A negative index removes the frame. If the asset fails to load, the previous frame and
	 * borderIndex stay unchanged.
	 */
	public void setBorderIndex(int borderIndex) {
		if (borderIndex >= 0) {
			// For example, index 3 opens "frame/frame_3.png" from the assets.
			String file = "frame/frame_" + borderIndex + ".png";
			try {
				InputStream frameStream = this.context.getAssets().open(file);
				Drawable frame = Drawable.createFromStream(frameStream, null);
				frameStream.close();
				borderLayer.setBackgroundDrawable(frame);
				CollageState.borderIndex = borderIndex;
			} catch (Exception ex) {
				
			}
		} else {
			// This removes the drawable but leaves CollageState.borderIndex as it was.
			borderLayer.setBackgroundDrawable(null);
		}
	}
	
	public void setCornerRadius(float radius) {
		// The value is stored first, so views that setGridIndex builds later get the same radius.
		CollageState.cornerRadius = radius;
		if (null != this.cellViews) {
			for (int i = 0; i < cellViews.size(); ++i) {
				cellViews.get(i).setCornerRadius(CollageState.cornerRadius);
			}
		}
	}
	
	/**
	 * The cells, lines and views are rebuilt for the new layout. Images are restored from
	 * CollageState.bitmaps by position.
	 */
	public void setGridIndex(int gridIndex) {
		// CollageState.bitmaps must have at least as many entries as the new layout has cells.
		// CollageState.gridIndex is not written here.
		this.cells = GridCell.createLayout(gridIndex);
		this.horizontalLines = CollageCell.getHorizontalLines(gridIndex);
		this.verticalLines = CollageCell.getVerticalLines(gridIndex);
		
		cellLayer.removeAllViews();
		cellViews.clear();
		
		for (int i = 0; i < cells.size(); ++i) {
			MaskImageView cellView = new MaskImageView(this.getContext());
			if (null == CollageState.bitmaps[i])
				cellView.setBackgroundColor(gridBackgroundColor);
			else {
				cellView.setImageBitmap(CollageState.bitmaps[i]);
				cellView.setBackgroundColor(Color.TRANSPARENT);
			}
			cellView.setCornerRadius(CollageState.cornerRadius);
			cellViews.add(cellView);
			
			cellLayer.addView(cellView);
		}
		
		layoutCells();
	}
	
	public void setLineThickness(float ratio) {
		// Besides cell spacing, this ratio widens the touch bands of the dividers, with 0.02 as
		// the lowest value used there.
		CollageState.borderRatio = ratio;
		layoutCells();
	}
	
	/**
	 * This must be set before the first tap on a cell, since the gesture listener calls it without
	 * checking for null.
	 */
	public void setListener(OnCellTapListener listener) {
		this.listener = listener;
	}
}
