/*
 * Builds the sticker picker panel: a row of group thumbnails and, under it, a row of sticker
 * thumbnails for the chosen group, both read from the assets under sticker/. onCreateView wires
 * the back, save and opacity controls, then loadStickerGroups fills the group row and selects
 * group 0. Group taps go through StickerGroupClickListener, which updates selectedGroupView and
 * selectedIndex and reloads the sticker row. Sticker taps go through StickerItemClickListener,
 * which reads selectedIndex and opacitySeekBar to place a new StickerView.
 */
package com.telmelix.collagemaker;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.io.InputStream;

public class StickerFragment extends Fragment {
    private ImageButton backButton;
    private ImageButton saveButton;

    private LinearLayout stickerGroupContainer;
    private LinearLayout oneStickerGroupContainer;

    /**
     * Group currently shown in the sticker row; StickerItemClickListener passes it as the group
     * index when it builds a StickerView.
     */
    int selectedIndex;
    /**
     * Button that carries the selected highlight; it is unselected when another group is tapped.
     */
    View selectedGroupView = null;
    /**
     * Read by the item listener to give a new sticker its starting alpha.
     */
    SeekBar opacitySeekBar;

    /**
     * One listener is shared by all buttons in a row; each button's tag carries its index.
     */
    private View.OnClickListener groupClickListener = new StickerGroupClickListener(this);
    private View.OnClickListener itemClickListener = new StickerItemClickListener(this);

    private void loadStickerGroups() {
        // Sizes scale with CollageState.screenHeight; with 1080, groups get 108 px squares and 9 px
        // margins (18 px on the sides).
        int itemMinSize = CollageState.screenHeight / 10;
        int itemMargin = CollageState.screenHeight / 120;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemMinSize, itemMinSize);
        layoutParams.setMargins(itemMargin * 2, itemMargin, itemMargin * 2, itemMargin);

        LinearLayout linearLayout = (LinearLayout) stickerGroupContainer.findViewById(R.id.sticker_group_buttons);
        // Clearing first keeps repeated calls from stacking duplicate buttons.
        linearLayout.removeAllViews();

        // Seven groups are tried, 0 to 6. A group whose sticker_<i>_0_tn.png thumbnail cannot be
        // opened throws inside the loop and gets no button.
        for (int i = 0; i < 7; i++) {
            try {
                ImageButton imageButton = new ImageButton(getActivity());
                InputStream thumbStream = getActivity().getAssets().open("sticker/sticker_" + i + "_0_tn.png");
                imageButton.setImageDrawable(Drawable.createFromStream(thumbStream, null));
                thumbStream.close();
                imageButton.setLayoutParams(layoutParams);
                imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageButton.setTag(i);
                imageButton.setOnClickListener(groupClickListener);
                imageButton.setBackgroundResource(R.drawable.btn_select_image_background);
                // Group 0 starts highlighted, matching selectedIndex = 0 below; if its thumbnail
                // fails, no button is highlighted.
                if (i == 0) {
                    imageButton.setSelected(true);
                    selectedGroupView = imageButton;
                }
                linearLayout.addView(imageButton);
            } catch (Exception ignored) {

            }
        }

        selectedIndex = 0;
        loadStickerItems(selectedIndex);
    }

    final void loadStickerItems(int groupIndex) {
        // Item thumbnails are smaller than group thumbnails. With a screenHeight of 1080 they get
        // 67 px squares (1080/16, truncated) and 7 px margins (1080/140), doubled to 14 px on the
        // sides.
        int itemMinSize = CollageState.screenHeight / 16;
        int itemMargin = CollageState.screenHeight / 140;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemMinSize, itemMinSize);
        layoutParams.setMargins(itemMargin * 2, itemMargin, itemMargin * 2, itemMargin);

        LinearLayout linearLayout = (LinearLayout) oneStickerGroupContainer.findViewById(R.id.one_sticker_group_buttons);
        linearLayout.removeAllViews();

        // Up to twelve stickers per group, numbered 0 to 11, are tried. Any thumbnail that fails
        // to open is skipped, so the row may be shorter or even empty.
        for (int i = 0; i < 12; i++) {
            try {
                ImageButton imageButton = new ImageButton(getActivity());
                InputStream thumbStream = getActivity().getAssets().open("sticker/sticker_" + groupIndex + "_" + i + "_tn.png");
                // Unlike the group buttons, the thumbnail is set as the background, so these
                // buttons have no selection background.
                imageButton.setBackgroundDrawable(Drawable.createFromStream(thumbStream, null));
                thumbStream.close();
                imageButton.setLayoutParams(layoutParams);
                // StickerItemClickListener reads this tag back as the sticker index.
                imageButton.setTag(Integer.valueOf(i));
                imageButton.setOnClickListener(itemClickListener);
                linearLayout.addView(imageButton);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sticker, container, false);
        backButton = (ImageButton) view.findViewById(R.id.btn_sticker_fragment_back);
        backButton.setOnClickListener(new StickerBackClickListener(this));

        saveButton = (ImageButton) view.findViewById(R.id.btn_sticker_save);
        saveButton.setOnClickListener(new StickerSaveClickListener(this));

        stickerGroupContainer = (LinearLayout) view.findViewById(R.id.sticker_group_container);
        oneStickerGroupContainer = (LinearLayout) view.findViewById(R.id.one_sticker_group_container);

        opacitySeekBar = (SeekBar) view.findViewById(R.id.sticker_opacity_seekbar);
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        // This is set after the listener is attached. Because the change is not from the user,
        // existing stickers are untouched, while new stickers start at alpha 100 divided by the
        // bar's max.
        opacitySeekBar.setProgress(100);

        // Must run after the containers are found, since it fills them; it also loads the stickers
        // for group 0.
        loadStickerGroups();
        return view;
    }
}
