/*
 * Places a sticker on the collage when a thumbnail is tapped. It deactivates the existing
 * stickers, builds a StickerView from the fragment's selected group and this button's index, and
 * adds it to the shared sticker layer.
 */
package com.telmelix.collagemaker;

import android.view.View;

class StickerItemClickListener implements View.OnClickListener {
    final StickerFragment fragment;

    StickerItemClickListener(StickerFragment stickerFragment) {
        fragment = stickerFragment;
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        CollageState.clearActiveStickers();
        StickerView stickerView = new StickerView(fragment.getActivity(), fragment.selectedIndex, index);
        // A sticker whose image could not be read is not added.
        if (!stickerView.hasContent()) {
            return;
        }
        // Starting opacity is progress divided by max, so 80 of 100 gives 0.8.
        stickerView.setAlpha(((float) fragment.opacitySeekBar.getProgress()) / fragment.opacitySeekBar.getMax());
        CollageState.stickerLayer.addView(stickerView);
    }
}
