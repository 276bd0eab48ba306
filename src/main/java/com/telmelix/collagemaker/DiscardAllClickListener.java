package com.telmelix.collagemaker;

import android.content.DialogInterface;
import android.graphics.Bitmap;

/**
 * Dialog button that discards the whole collage: stickers are recycled and removed, the grid is
 * reset to a square, and every slot's bitmap is freed.
 */
class DiscardAllClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DiscardAllClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Recycle stickers before removing them
		if (null != CollageState.stickerLayer) {
			int count = CollageState.stickerLayer.getChildCount();
			for (int i = 0; i < count; ++i) {
				// The cast holds only while the sticker layer contains nothing but StickerViews.
				StickerView child = (StickerView) CollageState.stickerLayer.getChildAt(i);
				child.recycleBitmaps();
			}
			// Views are removed only after the loop, so getChildAt indices stay valid while
			// recycling.
			CollageState.stickerLayer.removeAllViews();
		}

		// Clear grid
		if (null != CollageState.collageView) {
			CollageState.collageView.resetGrid();
			// The grid is sized to gridSize on both sides, giving a square.
			CollageState.collageView.setGridSize(CollageState.gridSize,
					CollageState.gridSize);
		}

		// Clear active cell
		CollageState.activeSticker = null;

		// Remove all bitmaps
		for (int i = 0; i < CollageState.bitmaps.length; ++i) {
			Bitmap bitmap = CollageState.bitmaps[i];
			// Empty slots are skipped, so running this twice recycles nothing twice.
			if (null != bitmap) {
				// Recycled slots are set to null, because other code treats null as an empty cell.
				bitmap.recycle();
				CollageState.bitmaps[i] = null;
			}
		}
	}
}
