/*
 * Handles a tap on a group thumbnail. It moves the selected highlight from the previous group
 * button to this one, stores the button's tag as selectedIndex and reloads the sticker row for
 * that group.
 */
package com.telmelix.collagemaker;

import android.view.View;

class StickerGroupClickListener implements View.OnClickListener {
    final StickerFragment fragment;

    StickerGroupClickListener(StickerFragment stickerFragment) {
        fragment = stickerFragment;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer that loadStickerGroups set on each button.
        int index = (Integer) view.getTag();
        if (fragment.selectedGroupView != null) {
            fragment.selectedGroupView.setSelected(false);
        }
        fragment.selectedGroupView = view;
        view.setSelected(true);
        fragment.selectedIndex = index;
        fragment.loadStickerItems(fragment.selectedIndex);
    }
}
