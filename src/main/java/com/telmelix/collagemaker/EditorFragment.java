/*
 * Builds the text sticker editor. onCreateView inflates the layout and wires the close, confirm,
 * edit and three panel buttons to listener classes that hold this fragment. It then either copies
 * CollageState.activeSticker into a preview StickerView or starts a blank one. Typed text reaches
 * the preview through TextInputWatcher, and the font entries, background buttons and seek bars
 * pass their changes to their own listeners. The panel views, the preview, panelPosted and
 * selectedFontView are package fields so those listeners can read and change them; the font panel
 * starts visible and the other two hidden.
 */
package com.telmelix.collagemaker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Text panel: a preview of the text sticker being edited, the text input and three panels (fonts,
 * text colour and opacity, text backgrounds and sticker opacity).
 */
public class EditorFragment extends Fragment {

    /**
     * Set in onCreateView and null before it; TextInputWatcher writes into stickerView through
     * this fragment.
     */
    EditText textInput;
    RelativeLayout stickerContainer;
    StickerView stickerView;
    LinearLayout firstPanel, secondPanel, thirdPanel;
    View panelRoot;

    /**
     * Set once refreshPanel has been posted, so showing the second panel again does not post it
     * again.
     */
    boolean panelPosted = false;
    /**
     * loadFonts points this at the entry that matches the preview's font index. It stays null when
     * no entry matches or when that font failed to load.
     */
    View selectedFontView = null;

    private SeekBar textColorSeekBar, textAlphaSeekBar, itemAlphaSeekBar;

    /**
     * One listener instance serves every font entry and another every background button; each
     * entry carries its own index as an Integer tag.
     */
    private View.OnClickListener fontClickListener = new FontClickListener(this);
    private View.OnClickListener textBackgroundClickListener = new TextBackgroundClickListener(this);

    /**
     * Shows or hides the keyboard for the text input.
     */
    void setEditing(boolean editing) {
        // The input method manager is looked up from the input's context on each call; hiding goes
        // by the input's window token.
        InputMethodManager imm = (InputMethodManager) textInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editing) {
            imm.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        }
    }

    /**
     * Must run after layout, as StyleFragment.setupColorSlider, since the gradient spans the bar's
     * left and right.
     */
    final void refreshPanel() {
        // Each call repaints the gradient bands and replaces the bar's listener with a new
        // TextColorSeekListener.
        StyleFragment.setColorBands(textColorSeekBar);
        textColorSeekBar.setOnSeekBarChangeListener(new TextColorSeekListener(this));
    }

    /**
     * One entry per font, shown in that font and tagged with its index; a font that fails to load
     * is skipped.
     */
    private void loadFonts(LinearLayout container) {
        // The entry height is a twelfth of the screen height, and the margin is a tenth of that;
        // on a 1920 px screen, d = 160 and m = 16.
        int d = CollageState.screenHeight / 12;
        int m = CollageState.screenHeight / 120;
        // One params object is shared by all entries: each is as wide as its sample text and d
        // pixels tall.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, d);
        llp.setMargins(m, m, m, m);
        for (int i = 0; i < CollageState.fontFiles.length; i++) {
            try {
                Typeface typeface;
                // Index 0 is the default bold typeface, as StickerView.setFont uses.
                if (i == 0) {
                    typeface = Typeface.create("System", Typeface.BOLD);
                } else {
                    // Other indices load the named file from the font folder of the app's assets.
                    typeface = Typeface.createFromAsset(getActivity().getAssets(),
                            "font/" + CollageState.fontFiles[i]);
                }
                TextView tv = new TextView(getActivity());
                tv.setTypeface(typeface);
                tv.setText(R.string.editor_font_sample);
                tv.setTextSize(20);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(2 * m, 0, 2 * m, 0);
                tv.setLayoutParams(llp);
                tv.setTag(Integer.valueOf(i));
                tv.setOnClickListener(fontClickListener);
                tv.setBackgroundResource(R.drawable.btn_select_image_background);
                // For a copied sticker this selects its own font; for a new one, whichever index
                // StickerView starts with.
                if (i == stickerView.getFontIndex()) {
                    tv.setSelected(true);
                    selectedFontView = tv;
                }
                container.addView(tv);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Text backgrounds come from assets text_bg/tbg_<n>.png; missing ones are skipped.
     */
    private void loadTextBackgrounds(LinearLayout container) {
        // The buttons are square, d by d, and their side margins of 2m are twice the font entries'
        // margins.
        int d = CollageState.screenHeight / 12;
        int m = CollageState.screenHeight / 120;
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(d, d);
        llp.setMargins(2 * m, m, 2 * m, m);
        // Indices 0 to 5 are tried; if tbg_3.png were missing, the list would show five buttons.
        for (int i = 0; i < 6; i++) {
            try {
                ImageButton ib = new ImageButton(getActivity());
                ib.setBackgroundDrawable(Drawable.createFromStream(getActivity()
                        .getAssets().open("text_bg/tbg_" + i + ".png"), null));
                ib.setLayoutParams(llp);
                ib.setTag(Integer.valueOf(i));
                ib.setOnClickListener(textBackgroundClickListener);
                container.addView(ib);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_editor, container, false);

        rootView.findViewById(R.id.btn_editor_close).setOnClickListener(new CloseClickListener(this));
        rootView.findViewById(R.id.btn_editor_confirm).setOnClickListener(new ConfirmTextClickListener(this));
        rootView.findViewById(R.id.btn_editor_edit).setOnClickListener(new EditTextClickListener(this));
        rootView.findViewById(R.id.btn_editor_font).setOnClickListener(new ShowFirstPanelListener(this));
        rootView.findViewById(R.id.btn_editor_color).setOnClickListener(new ShowSecondPanelListener(this));
        rootView.findViewById(R.id.btn_editor_background).setOnClickListener(new ShowThirdPanelListener(this));

        textInput = (EditText) rootView.findViewById(R.id.editor_text_input);
        stickerContainer = (RelativeLayout) rootView.findViewById(R.id.editor_sticker_container);
        panelRoot = rootView.findViewById(R.id.editor_panel_root);
        firstPanel = (LinearLayout) rootView.findViewById(R.id.editor_first_panel);
        secondPanel = (LinearLayout) rootView.findViewById(R.id.editor_second_panel);
        thirdPanel = (LinearLayout) rootView.findViewById(R.id.editor_third_panel);

        // A double-tapped sticker is copied into the preview; confirming replaces it.
        StickerView editedSticker = CollageState.activeSticker;
        if (editedSticker != null) {
            // This copies the background, text, font, text colour, text alpha and view alpha, so
            // the alpha seek bars below start from the sticker's values.
            stickerView = new StickerView(getActivity(), editedSticker.getTextBackground(), editedSticker.getText());
            stickerView.setFont(editedSticker.getFontIndex());
            stickerView.setTextColor(editedSticker.getTextColor());
            stickerView.setTextAlpha(editedSticker.getTextAlpha());
            stickerView.setAlpha(editedSticker.getAlpha());
            textInput.setText(editedSticker.getText());
        } else {
            // A background of -1 and empty text make the new sticker's starting state.
            stickerView = new StickerView(getActivity(), -1, "");
        }
        stickerView.setTouchable(false);
        stickerContainer.addView(stickerView);
        // The watcher is added after setText, so copying an edited sticker's text does not fire
        // it.
        textInput.addTextChangedListener(new TextInputWatcher(this));

        // loadFonts reads stickerView's font index, so it must run after the preview exists.
        loadFonts((LinearLayout) rootView.findViewById(R.id.editor_font_list));
        loadTextBackgrounds((LinearLayout) rootView.findViewById(R.id.editor_text_bg_list));

        // No bands or listener are set on the colour bar here; refreshPanel adds them once the bar
        // has been laid out.
        textColorSeekBar = (SeekBar) rootView.findViewById(R.id.editor_text_color_seekbar);

        textAlphaSeekBar = (SeekBar) rootView.findViewById(R.id.editor_text_alpha_seekbar);
        // Alphas from 0 to 1 map to progress 0 to 100, with the cast truncating: 0.75 gives 75 and
        // 0.999 gives 99. The progress is set before the listener is attached, so the listener
        // does not fire for it.
        textAlphaSeekBar.setProgress((int) (stickerView.getTextAlpha() * 100));
        textAlphaSeekBar.setOnSeekBarChangeListener(new TextAlphaSeekListener(this));

        itemAlphaSeekBar = (SeekBar) rootView.findViewById(R.id.editor_item_alpha_seekbar);
        itemAlphaSeekBar.setProgress((int) (stickerView.getAlpha() * 100));
        itemAlphaSeekBar.setOnSeekBarChangeListener(new ItemAlphaSeekListener(this));

        // The font panel is the first shown, matching the font button among the three panel
        // buttons.
        firstPanel.setVisibility(View.VISIBLE);
        secondPanel.setVisibility(View.GONE);
        thirdPanel.setVisibility(View.GONE);

        return rootView;
    }
}
