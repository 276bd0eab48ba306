/*
 * Runs the collage editor screen: a grid list lets the user pick a layout, the chosen grid becomes
 * a CollageGridView in the workspace, and tapping cells picks, replaces or edits photos that are
 * decoded, downsampled and rotated per their EXIF orientation. Editor state lives in static
 * CollageState fields (current fragment, collage view, sticker layer, cell bitmaps and URIs,
 * pending slot, screen and grid sizes); initViews must set these before any grid opens, and
 * onDestroy clears them. currentMode records which panel is up and drives the back key. Banner,
 * interstitial and native ads and a rate prompt are set up alongside the editor.
 */
package com.telmelix.collagemaker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.telmelix.commonlib.dialog.ThemedDialog;
import com.telmelix.commonlib.util.StorageUtils;
import com.telmelix.commonlib.ui.AppWallDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends FragmentActivity implements AppWallDialog.DismissListener, CollageGridView.OnCellTapListener, GridFragment.GridFragmentListener {

  private FrameLayout frameContainer;
  private ImageButton deleteButton;
  private ImageButton saveButton;
  private ImageButton settingsButton;
  /**
   * Image path decoded when an edit result with request code 3 comes back in onActivityResult.
   */
  String currentImagePath;
  String savedImagePath;
  /**
   * Which panel is showing: 1 the grid list from showMainMenu, 2 style, 3 text, 4 stickers, 5 the
   * collage workspace; onKeyDown branches on 1 and 5.
   */
  private int currentMode = 0;
  RelativeLayout rootLayout = null;
  LinearLayout popupOptionLayout = null;
  private RelativeLayout workspaceLayout = null;
  private LinearLayout workspaceControls = null;
  private RelativeLayout mainControlsLayout = null;
  private RelativeLayout headerLayout = null;
  private View editOptionView = null;
  private View changeOptionView = null;
  private View deleteOptionView = null;
  private View cancelOptionView = null;
  ImageView fingerPromptImage = null;
  /**
   * Runs the delayed tasks on the main thread: showing the root view, hiding ads and the finger
   * hint animation.
   */
  private Handler handler = new Handler();
  InterstitialAd interstitialAd = null;
  AdView bannerAd = null;
  boolean isAdShown = false;
  /**
   * Read and then cleared on every onResume, so a rate check happens at most once per time it is
   * set.
   */
  boolean pendingRateCheck = false;
  AlertDialog rateDialog = null;
  NativeAd nativeAd;
  private static final String NATIVE_UNIT_ID =
    "YOUR_FACEBOOK_PLACEMENT_ID";
  LinearLayout nativeAdContainer;
  LinearLayout adUnitContainer;

  /**
   * Decodes the image at imagePath at a reduced size, or returns null if opening or decoding
   * throws. A first pass reads only the bounds, the sample size is picked from the pixel budget,
   * and a second pass decodes. For example, a 4000x3000 photo with the 640000 budget gives
   * 12000000, then 3000000 at size 2, then 750000 at size 4, and 187500 at size 8, so it decodes
   * at 500x375.
   */
  private Bitmap decodeSampledBitmap(String imagePath) {
    // Stays 1 when the image already fits the budget, so it decodes at full size.
    int sampleSize = 1;
    Bitmap result = null;
    FileInputStream fis = null;

    try {
      // A null or unreadable path throws here, and the catch below turns that into a null result.
      fis = new FileInputStream(imagePath);
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
      // allocated.
      BitmapFactory.decodeStream(fis, null, options);

      // Pixel budget follows CollageState.screenWidth, which initViews sets to the display width:
      // 360000 at widths up to 540, 921600 at 1080 and above, 640000 otherwise.
      int maxPixels = 640000;
      if (CollageState.screenWidth <= 540) {
        maxPixels = 360000;
      } else if (CollageState.screenWidth >= 1080) {
        maxPixels = 921600;
      }

      // Double the sample size until the decoded pixel count fits the budget.
      while ((options.outWidth / sampleSize) *
             (options.outHeight / sampleSize) > maxPixels) {
        sampleSize = sampleSize * 2;
      }

      options.inSampleSize = sampleSize;
      options.inJustDecodeBounds = false;
      // The bounds pass has consumed the stream, so the file is opened again for the real decode.
      fis.close();

      fis = new FileInputStream(imagePath);
      System.gc();
      result = BitmapFactory.decodeStream(fis, null, options);
    } catch (Exception e) {
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (Exception e) {
        }
      }
      System.gc();
    }

    // Null when anything above failed. Callers must handle that.
    return result;
  }

  /**
   * Fills a native ad layout with the ad's icon, title, body and call-to-action, then registers
   * the whole layout for clicks. The layout must contain all five view ids. Each call adds one
   * more AdChoicesView to the container, so a layout should be bound only once.
   */
  public static void bindNativeAdViews(NativeAd adObject, View adLayout, Context context) {
    ImageView adIconView = (ImageView) adLayout.findViewById(R.id.nativeAdIcon);
    TextView adTitleView = (TextView) adLayout.findViewById(R.id.nativeAdTitle);
    TextView adBodyView = (TextView) adLayout.findViewById(R.id.nativeAdBody);

    Button adActionButton = (Button) adLayout.findViewById(R.id.nativeAdCallToAction);
    LinearLayout adChoicesContainer = (LinearLayout) adLayout.findViewById(R.id.adChoicesView);
    AdChoicesView adChoicesView = new AdChoicesView(context, adObject, true);
    adChoicesContainer.addView(adChoicesView);
    adActionButton.setText(adObject.getAdCallToAction());
    adActionButton.setVisibility(View.VISIBLE);
    adTitleView.setText(adObject.getAdTitle());
    adBodyView.setText(adObject.getAdBody());
    NativeAd.downloadAndDisplayImage(adObject.getAdIcon(), adIconView);

    // After this call the ad library handles taps anywhere on adLayout.
    adObject.registerViewForInteraction(adLayout);
  }

  /**
   * Switches to the workspace with a fresh CollageGridView for the grid at gridIndex. The old
   * fragment and collage view are removed first. The one sticker layer is moved onto the new view,
   * so stickers stay when the grid changes. Sets currentMode to 5.
   */
  private void openGridItem(int gridIndex) {
    frameContainer.setVisibility(View.GONE);

    if (CollageState.currentFragment != null) {
      getSupportFragmentManager().beginTransaction().remove(CollageState.currentFragment).commit();
      // Runs the removal now rather than later, so the fragment is gone before the workspace is
      // built.
      getSupportFragmentManager().executePendingTransactions();
      CollageState.currentFragment = null;
    }

    if (CollageState.collageView != null) {
      // Detaching the children also frees the shared sticker layer from its old parent. Without
      // this, re-adding it below would fail because a view can have only one parent.
      CollageState.collageView.removeAllViews();
      workspaceLayout.removeView(CollageState.collageView);
    }

    workspaceLayout.setVisibility(View.VISIBLE);
    workspaceControls.setVisibility(View.VISIBLE);

    CollageState.gridIndex = gridIndex;
    // The activity is the cell tap listener, so taps come back to onCellTapped and
    // onFilledCellTapped.
    CollageState.collageView = new CollageGridView(this);
    CollageState.collageView.setListener(this);

    // Width and height come from gridWidth and gridHeight, which initViews sets to the same
    // square size.
    RelativeLayout.LayoutParams photoLayoutParams = new RelativeLayout.LayoutParams(CollageState.gridWidth, CollageState.gridHeight);
    photoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    CollageState.collageView.setLayoutParams(photoLayoutParams);
    workspaceLayout.addView(CollageState.collageView);
    CollageState.collageView.setGridIndex(CollageState.gridIndex);

    // The sticker layer is created only once. Later grids reuse it, and releaseWorkspace clears
    // it.
    if (CollageState.stickerLayer == null) {
      CollageState.stickerLayer = new RelativeLayout(this);
      RelativeLayout.LayoutParams stickerLayerParams = new RelativeLayout.LayoutParams(CollageState.gridWidth, CollageState.gridHeight);
      stickerLayerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      CollageState.stickerLayer.setLayoutParams(stickerLayerParams);
      CollageState.collageView.addView(CollageState.stickerLayer);
    } else {
      CollageState.collageView.addView(CollageState.stickerLayer);
    }

    // Keeps the stickers drawn above the cells added by setGridIndex.
    CollageState.stickerLayer.bringToFront();
    mainControlsLayout.setVisibility(View.VISIBLE);
    settingsButton.setVisibility(View.GONE);
    currentMode = 5;
    showFingerPrompt();
  }

  /**
   * Registers a saved JPEG with the media store, stamping the current time in milliseconds as the
   * date taken.
   */
  void insertImageToGallery(String imagePath) {
    ContentValues contentValues = new ContentValues();
    contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
    contentValues.put(MediaStore.Images.Media.DATA, imagePath);
    try {
      getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    } catch (IllegalArgumentException e) {
      // Media providers that refuse a file path (_data) learn of the file from the scanner.
      MediaScannerConnection.scanFile(this, new String[] {imagePath}, new String[] {"image/jpeg"}, null);
    }
  }

  /**
   * Opens StartActivity in a new task. The reason extra is 1 when the app starts and 2 from the ad
   * button.
   */
  private void openStartActivity(int reason) {
    Intent startActivity = new Intent(this, StartActivity.class);
    startActivity.putExtra("start_reason", reason);
    startActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(startActivity);
  }

  /**
   * Loads a banner and an interstitial ad. Each has its own try block, so a failure in one does
   * not stop the other. Any exception is dropped and that ad is simply absent.
   */
  private void initAds() {
    try {
      bannerAd = (AdView) findViewById(R.id.ad_main_banner);
      // The banner starts hidden. showHomeScreen shows it only when no native ad has loaded.
      bannerAd.setVisibility(View.GONE);
      AdRequest bannerAdRequest = new AdRequest.Builder().build();
      bannerAd.loadAd(bannerAdRequest);
    } catch (Exception e) {
    }
    try {
      interstitialAd = new InterstitialAd(this);
      interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
      interstitialAd.setAdListener(new ShareInterstitialListener(this));
      AdRequest interstitialRequest = new AdRequest.Builder().build();
      interstitialAd.loadAd(interstitialRequest);
    } catch (Exception e) {
    }
  }

  /**
   * Frees the shared editor state held in static CollageState fields: the collage view, the
   * fragment, the sticker layer and its bitmaps, and all cell bitmaps. Those static fields would
   * otherwise keep this activity's views and bitmaps reachable after it is gone. Every child of
   * the sticker layer must be a StickerView, or the cast throws.
   */
  private void releaseWorkspace() {
    if (CollageState.collageView != null) {
      CollageState.collageView.removeAllViews();
      CollageState.collageView.clearCells();
      CollageState.collageView = null;
    }
    CollageState.currentFragment = null;
    if (CollageState.stickerLayer != null) {
      int stickerCount = CollageState.stickerLayer.getChildCount();
      for (int i = 0; i < stickerCount; i++) {
        ((StickerView) CollageState.stickerLayer.getChildAt(i)).recycleBitmaps();
      }
      CollageState.stickerLayer.removeAllViews();
      CollageState.stickerLayer = null;
    }
    CollageState.activeSticker = null;
    // Drops the static link to this activity. onDestroy checks it before calling this method.
    CollageState.mainActivity = null;
    if (frameContainer != null) {
      frameContainer.removeAllViews();
      frameContainer = null;
    }
    // Cell bitmaps are recycled here and nowhere else on exit. Anything still using them
    // afterwards would draw a recycled bitmap.
    for (int i = 0; i < CollageState.bitmaps.length; i++) {
      if (CollageState.bitmaps[i] != null) {
        CollageState.bitmaps[i].recycle();
        CollageState.bitmaps[i] = null;
      }
    }
    System.gc();
  }

  /**
   * Renders the collage to a JPEG and writes it to a PhotoCollage folder under the storage path
   * from StorageUtils. The path goes into savedImagePath. It does not add the file to the gallery.
   */
  final void saveCollage() {
    // Export width: 800 for widths up to 540, 960 below 1080, and 1080 otherwise; the height keeps
    // the grid's aspect.
    int exportSize = 1080;
    // savedImagePath is "" whenever capture, compression or writing fails.
    savedImagePath = "";
    // Active stickers are cleared before the capture.
    CollageState.clearActiveStickers();
    ByteArrayOutputStream byteArrayOutputStream = null;
    FileOutputStream fileOutputStream = null;
    Bitmap collageBitmap = null;

    try {
      System.gc();

      if (CollageState.screenWidth <= 540) {
        exportSize = 800;
      } else if (CollageState.screenWidth < 1080) {
        exportSize = 960;
      }

      // The height is multiplied before the division to keep integer precision. On a 720-wide
      // screen the export size is 960, and the square grid gives 960 * gridHeight / gridWidth =
      // 960.
      collageBitmap = CollageState.collageView.captureBitmap(exportSize,
          exportSize * CollageState.gridHeight / CollageState.gridWidth);
      byteArrayOutputStream = new ByteArrayOutputStream();

      // JPEG quality 100. If compress returns false, nothing is written and savedImagePath stays
      // empty.
      if (collageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)) {
        String outputDir = StorageUtils.getStoragePath(this) + "PhotoCollage/";
        File outputFolder = new File(outputDir);
        if (!outputFolder.exists()) {
          // The result of mkdirs is not checked. If the folder cannot be made, opening the output
          // stream below throws and the catch clears the path.
          outputFolder.mkdirs();
        }

        int fileCounter = 0;
        String timestamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
        String suffix = "";
        String fileName;

        // Append a counter until the file name is not taken.
        while (true) {
          // The timestamp runs from year to second, so two saves in the same second become
          // IMG_<stamp>.JPG, then IMG_<stamp>_1.JPG, then _2, and so on.
          fileName = outputDir + "IMG_" + timestamp + suffix + ".JPG";
          if (!new File(fileName).exists()) {
            break;
          }
          fileCounter++;
          suffix = "_" + fileCounter;
        }

        savedImagePath = fileName;
        // savedImagePath is set before writing, so the catch below must reset it if the write
        // fails.
        fileOutputStream = new FileOutputStream(new File(savedImagePath));
        fileOutputStream.write(byteArrayOutputStream.toByteArray());
        fileOutputStream.flush();
        fileOutputStream.close();

        byteArrayOutputStream.close();
        byteArrayOutputStream = null;

        // Setting the bitmap to null after recycling stops the finally block from recycling it a
        // second time.
        collageBitmap.recycle();
        collageBitmap = null;
      }
    } catch (Exception e) {
      // The name may already be set for a file that was never fully written.
      savedImagePath = "";
    } finally {
      if (byteArrayOutputStream != null) {
        try {
          byteArrayOutputStream.close();
        } catch (Exception e) {
        }
      }
      if (fileOutputStream != null) {
        try {
          fileOutputStream.close();
        } catch (Exception e) {
        }
      }
      if (collageBitmap != null) {
        collageBitmap.recycle();
      }
      System.gc();
    }
  }

  /**
   * Builds the screen once per onCreate. It records this activity and the display size in
   * CollageState, derives the square grid size, finds every view and wires its listener, shows the
   * grid list, then starts the ads. showMainMenu must come after the lookups because it uses
   * fingerPromptImage, popupOptionLayout, frameContainer, workspaceLayout and mainControlsLayout.
   */
  private void initViews() {
    // onDestroy compares against this to decide whether this instance still owns the shared state.
    CollageState.mainActivity = this;
    isAdShown = false;
    nativeAdContainer = (LinearLayout) findViewById(R.id.main_nativeAdContainer);
    // With nativeAdContainer as the parent, inflate attaches the ad layout to it and returns that
    // container.
    adUnitContainer = (LinearLayout) this.getLayoutInflater()
                                         .inflate(R.layout.ad_unit_facebook_mini, nativeAdContainer);
    nativeAdContainer.setVisibility(View.GONE);

    Display display = getWindowManager().getDefaultDisplay();
    // Grid sizing, image decoding and popup placement all use these pixel sizes.
    CollageState.screenHeight = display.getHeight();
    CollageState.screenWidth = display.getWidth();

    // Square collage area: 5/8 of the screen height, capped at the screen width.
    int baseGridSize = (int) Math.min(
        CollageState.screenHeight * 500f / 800f,
        CollageState.screenWidth
    );
    // For example, a 1080x1920 display gives min(1200, 1080) = 1080, and a 720x1280 display gives
    // min(800, 720) = 720.
    CollageState.gridSize = baseGridSize;
    CollageState.gridWidth = baseGridSize;
    CollageState.gridHeight = baseGridSize;
    CollageState.borderRatio = 0.02f;
    headerLayout = (RelativeLayout) findViewById(R.id.layout_main_header);
    workspaceLayout = (RelativeLayout) findViewById(R.id.workspace_main);
    workspaceControls = (LinearLayout) findViewById(R.id.workspace_controls);
    workspaceLayout.setVisibility(View.GONE);
    workspaceControls.setVisibility(View.GONE);
    fingerPromptImage = (ImageView) findViewById(R.id.img_finger_prompt);
    frameContainer = (FrameLayout) findViewById(R.id.frame_continer);
    frameContainer.setVisibility(View.VISIBLE);
    // Only drops references from any earlier run. Nothing is recycled here.
    for (int i = 0; i < CollageState.bitmaps.length; i++) {
      CollageState.bitmaps[i] = null;
    }
    popupOptionLayout = (LinearLayout) findViewById(R.id.layout_popup_option);
    popupOptionLayout.setVisibility(View.GONE);
    editOptionView = findViewById(R.id.popup_option_edit);
    editOptionView.setOnClickListener(new EditOptionClickListener(this));
    changeOptionView = findViewById(R.id.popup_option_change);
    changeOptionView.setOnClickListener(new ChangeOptionClickListener(this));
    deleteOptionView = findViewById(R.id.popup_option_delete);
    deleteOptionView.setOnClickListener(new DeleteOptionClickListener(this));
    cancelOptionView = findViewById(R.id.popup_option_cancel);
    cancelOptionView.setOnClickListener(new CancelOptionClickListener(this));
    mainControlsLayout = (RelativeLayout) findViewById(R.id.layout_main_controls);
    settingsButton = (ImageButton) findViewById(R.id.btn_settings);
    settingsButton.setOnClickListener(new SettingsClickListener(this));
    deleteButton = (ImageButton) findViewById(R.id.btn_main_delete);
    deleteButton.setOnClickListener(new DeleteButtonClickListener(this));
    saveButton = (ImageButton) findViewById(R.id.btn_main_save);
    saveButton.setOnClickListener(new ShowShareListener(this));
    showMainMenu();
    initAds();
    initNativeAd();
    // The ad hide task runs 12 seconds after the views are set up.
    handler.postDelayed(new AdHideTask(this), 12000L);
  }

  /**
   * Shows the animated hint over the collage only while the preference still asks for it.
   * onCellTapped turns the preference off.
   */
  private void showFingerPrompt() {
    if (PromptPrefs.isFingerPrompt(this)) {
      fingerPromptImage.setVisibility(View.INVISIBLE);
      // Posting the hint task, even with a 1 ms delay, makes it run after the current call returns
      // instead of inside it.
      handler.postDelayed(new HintAnimationTask(this), 1L);
    }
  }

  /**
   * Returns to the grid list. It places a new GridFragment in the frame container and hides the
   * workspace. The collage view is left in place; openGridItem replaces it later.
   */
  final void showMainMenu() {
    fingerPromptImage.clearAnimation();
    fingerPromptImage.setVisibility(View.GONE);
    popupOptionLayout.setVisibility(View.GONE);
    frameContainer.setVisibility(View.VISIBLE);
    workspaceLayout.setVisibility(View.GONE);
    workspaceControls.setVisibility(View.GONE);

    GridFragment gridFragment = new GridFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.frame_continer, gridFragment).commit();
    CollageState.currentFragment = gridFragment;
    // Makes the replace take effect now, so currentFragment points at a fragment that is really
    // attached.
    getSupportFragmentManager().executePendingTransactions();
    mainControlsLayout.setVisibility(View.GONE);
    settingsButton.setVisibility(View.VISIBLE);
    // Mode 1 makes the back key open the exit dialog.
    currentMode = 1;
  }

  /**
   * Dialog id 0: the rate prompt with Later, Never and Rate buttons.
   */
  private Dialog createRateDialog() {
    return new ThemedDialog.Builder(this)
             .setMessage(R.string.common_lang_rate_5_star_msg)
             .setDefaultButton(1)
             .setPositiveButton(R.string.common_lang_later, null)
             .setNegativeButton(R.string.common_lang_never, new AdPromptClickListener(this))
             .setNeutralButton(R.string.common_lang_rate, new RateClickListener(this))
             .create();
  }

  /**
   * Dialog id 1: confirm discarding the collage, shown from onButtonGridClicked when cells are
   * still empty.
   */
  private Dialog createDiscardDialog() {
    return new ThemedDialog.Builder(this)
             .setMessage(R.string.discard_collage_msg)
             .setDefaultButton(0)
             .setPositiveButton(R.string.common_lang_cancel, null)
             .setNegativeButton(R.string.common_lang_ok, new MainDialogClickListener(this))
             .create();
  }

  /**
   * Dialog id 2: the same message, but OK goes to DiscardAllClickListener.
   */
  private Dialog createDiscardAllDialog() {
    return new ThemedDialog.Builder(this)
             .setMessage(R.string.discard_collage_msg)
             .setDefaultButton(0)
             .setPositiveButton(R.string.common_lang_cancel, null)
             .setNegativeButton(R.string.common_lang_ok, new DiscardAllClickListener(this))
             .create();
  }

  /**
   * Starts loading the native ad. Its listener decides what happens once the ad arrives.
   */
  private void initNativeAd() {
    nativeAd = new NativeAd(this, NATIVE_UNIT_ID);
    nativeAd.setMediaViewAutoplay(false);
    nativeAd.setAdListener(new FacebookAdListener(this));
    // MediaCacheFlag.ALL caches the ad's images and media along with its text.
    nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
  }

  /**
   * Shows the custom five-star rate dialog. The dialog is shown first, then its window gets the
   * centred, dimmed layout and the rate_5star content whose buttons are wired below.
   */
  private void showRateDialog() {
    // Dismisses any previous rate dialog so that only one is ever open.
    if (rateDialog != null) {
      rateDialog.dismiss();
      rateDialog = null;
    }

    rateDialog = new AlertDialog.Builder(this).create();
    rateDialog.setCanceledOnTouchOutside(true);
    rateDialog.show();

    Window window = rateDialog.getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // The dialog is centred and dims what is behind it by 0.45.
    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    layoutParams.gravity = Gravity.CENTER;
    layoutParams.dimAmount = 0.45f;
    window.setAttributes(layoutParams);
    window.setContentView(R.layout.common_rate_5star_dialog);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    // The views are looked up in the window because the content was set on the window, not through
    // the builder.
    ImageView rateStarImage = (ImageView) window.findViewById(R.id.rate_5star_img);
    rateStarImage.setOnClickListener(new Rate5StarImageListener(this));

    Button rateOkButton = (Button) window.findViewById(R.id.rate_5star_dialog_ok_sure);
    rateOkButton.setOnClickListener(new RateOkListener(this));

    Button rateNoThanksButton = (Button) window.findViewById(R.id.rate_5star_dialog_no_thanks);
    rateNoThanksButton.setOnClickListener(new DismissClickListener(this));
  }

  /**
   * Called when the app wall dialog from showExitDialog is dismissed. It releases the start
   * screen's ad resources and closes the activity.
   */
  @Override
  public void onDismiss() {
    StartActivity.clearAdResources();
    finish();
  }

  /**
   * Tap on an empty cell: hides the options popup, turns off the finger hint for good, remembers
   * the cell in pendingSlot and opens an image picker. The result comes back in onActivityResult.
   */
  @Override
  public void onCellTapped(int cellIndex) {
    popupOptionLayout.setVisibility(View.GONE);
    PromptPrefs.setFingerPrompt(this, false);

    if (fingerPromptImage != null && fingerPromptImage.getVisibility() == View.VISIBLE) {
      fingerPromptImage.clearAnimation();
      fingerPromptImage.setVisibility(View.GONE);
    }

    // An out-of-range index opens no picker and leaves pendingSlot unchanged.
    if (cellIndex < 0 || CollageState.bitmaps.length <= cellIndex) {
      return;
    }

    CollageState.pendingSlot = cellIndex;

    // KitKat and later use ACTION_GET_CONTENT with request 2; older versions use ACTION_PICK with
    // request 1. onActivityResult treats both codes the same.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Intent pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
      pickImageIntent.setType("image/*");
      startActivityForResult(pickImageIntent, 2);
    } else {
      startActivityForResult(new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }
  }

  /**
   * Tap on a filled cell: remembers the cell and shows the edit, change, delete and cancel popup
   * next to the tap point, in screen pixels offset by the collage view's left and top.
   */
  @Override
  public void onFilledCellTapped(int cellIndex, Point tapPoint) {
    if (cellIndex < 0 || CollageState.bitmaps.length <= cellIndex) {
      return;
    }

    CollageState.pendingSlot = cellIndex;
    popupOptionLayout.setVisibility(View.VISIBLE);
    RelativeLayout.LayoutParams layoutParams =
      new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    ImageView triangleLeft = (ImageView) popupOptionLayout.findViewById(R.id.popup_option_trangle_left);
    ImageView triangleRight = (ImageView) popupOptionLayout.findViewById(R.id.popup_option_trangle_right);

    // A 250 px allowance decides the side. With the collage at left 0 on a 720-wide screen, a tap
    // at x 100 gives 350 < 720, so the popup sits at 100 with the left triangle. A tap at x 600
    // gives 850, so it sits at 350 with the right triangle.
    if (CollageState.collageView.getLeft() + tapPoint.x + 250 < CollageState.screenWidth) {
      layoutParams.setMargins(CollageState.collageView.getLeft() + tapPoint.x,
                         Math.min(CollageState.collageView.getTop() + tapPoint.y, CollageState.screenHeight - 255), 0, 0);
      triangleLeft.setVisibility(View.VISIBLE);
      triangleRight.setVisibility(View.GONE);
    } else {
      // In both branches the top is capped at screenHeight - 255, so a tap near the bottom still
      // leaves 255 px for the popup.
      layoutParams.setMargins(CollageState.collageView.getLeft() + tapPoint.x - 250,
                         Math.min(CollageState.collageView.getTop() + tapPoint.y, CollageState.screenHeight - 255), 0, 0);
      triangleLeft.setVisibility(View.GONE);
      triangleRight.setVisibility(View.VISIBLE);
    }

    popupOptionLayout.setLayoutParams(layoutParams);
  }

  /**
   * Returns to the workspace, then triggers the save button as if tapped, so the normal save and
   * share path runs.
   */
  public void onSaveConfirmed() {
    showHomeScreen();
    saveButton.performClick();
  }

  /**
   * Leaves any side panel and shows the workspace. It removes the current fragment, clears the
   * active sticker, hides the popup and the frame container, and sets mode 5. The native ad is
   * shown if loaded; otherwise the banner is shown.
   */
  public void showHomeScreen() {
    if (CollageState.currentFragment != null) {
      getSupportFragmentManager().beginTransaction().remove(CollageState.currentFragment).commit();
      getSupportFragmentManager().executePendingTransactions();
      CollageState.currentFragment = null;
    }
    CollageState.activeSticker = null;
    workspaceControls.setVisibility(View.VISIBLE);
    popupOptionLayout.setVisibility(View.GONE);
    frameContainer.setVisibility(View.GONE);
    headerLayout.setVisibility(View.VISIBLE);
    currentMode = 5;
    showFingerPrompt();
    if (nativeAd != null && nativeAd.isAdLoaded()) {
      nativeAdContainer.setVisibility(View.VISIBLE);
    } else if (bannerAd != null) {
      bannerAd.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Shows the app wall exit dialog. When it returns null there is nothing to show, so the activity
   * finishes at once, as onDismiss would.
   */
  public void showExitDialog() {
    Dialog exitDialog = new AppWallDialog(this, this).showDialog("com.telmelix.waterfallphoto.frames", "com.telmelix.photoeffects.magazine", "com.telmelix.waterfallphoto.frames", getString(R.string.common_lang_exit));
    if (exitDialog == null) {
      StartActivity.clearAdResources();
      finish();
    } else {
      exitDialog.show();
    }
  }

  /**
   * Handles picker results (request codes 1 and 2) and edit results (code 3) by loading the image
   * into the cell at pendingSlot. Any exception, including a null intent, is swallowed and leaves
   * the collage unchanged.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    Uri pickedImageUri = null;
    boolean imageSelected = false;
    super.onActivityResult(requestCode, resultCode, intent);

    // Cancelled or failed picks are ignored.
    if (resultCode != RESULT_OK) {
      return;
    }

    try {
      String selectedImagePath = null;
      Bitmap loadedBitmap = null;

      // An edit result is used only when its extras report bitmap-changed and pendingSlot is still
      // in range.
      if (requestCode == 3) {
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.getBoolean("bitmap-changed")) {
          return;
        }
        if (CollageState.pendingSlot < 0 || CollageState.bitmaps.length <= CollageState.pendingSlot) {
          return;
        }
        // The edit reloads currentImagePath and keeps the URI the slot already had.
        selectedImagePath = currentImagePath;
        pickedImageUri = CollageState.imageUris[CollageState.pendingSlot];
        imageSelected = true;
      }

      // UriPathResolver turns the picked URI into a file path for decoding and for EXIF.
      if (requestCode == 2 || requestCode == 1) {
        pickedImageUri = intent.getData();
        selectedImagePath = UriPathResolver.getPath(this, pickedImageUri);
        imageSelected = true;
      }

      if (!imageSelected) {
        return;
      }

      // If this returns null, the rotation step throws, and its catch passes the null on. The null
      // check below then skips the slot.
      Bitmap decodedBitmap = decodeSampledBitmap(selectedImagePath);
      Bitmap rotatedBitmap = null;

      try {
        // Any orientation other than the three rotations, such as normal, leaves the bitmap
        // unrotated.
        int rotation = new ExifInterface(selectedImagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Matrix rotationMatrix = new Matrix();
        boolean rotateImage = true;

        switch (rotation) {
          case ExifInterface.ORIENTATION_ROTATE_180:
            rotationMatrix.setRotate(180.0f);
            break;
          case ExifInterface.ORIENTATION_ROTATE_90:
            rotationMatrix.setRotate(90.0f);
            break;
          case ExifInterface.ORIENTATION_ROTATE_270:
            rotationMatrix.setRotate(270.0f);
            break;
          default:
            rotateImage = false;
            break;
        }

        if (rotateImage) {
          System.gc();
          // Rotates into a new bitmap. The source is recycled only after the copy exists.
          rotatedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), rotationMatrix, true);
          decodedBitmap.recycle();
          decodedBitmap = rotatedBitmap;
          System.gc();
        }

        loadedBitmap = decodedBitmap;
      } catch (Exception rotationError) {
        loadedBitmap = decodedBitmap;
      }

      if (loadedBitmap != null) {
        // The slot is checked again. When it is out of range, the decoded bitmap is freed instead
        // of kept.
        if (CollageState.pendingSlot < 0 || CollageState.bitmaps.length <= CollageState.pendingSlot) {
          loadedBitmap.recycle();
          return;
        }

        // The new bitmap is stored and handed to the view before the old one is recycled, so the
        // view never draws a recycled bitmap.
        if (CollageState.bitmaps[CollageState.pendingSlot] != null) {
          Bitmap oldBitmap = CollageState.bitmaps[CollageState.pendingSlot];
          CollageState.bitmaps[CollageState.pendingSlot] = loadedBitmap;
          CollageState.collageView.setCellBitmap(loadedBitmap, CollageState.pendingSlot);
          oldBitmap.recycle();
        } else {
          CollageState.bitmaps[CollageState.pendingSlot] = loadedBitmap;
          CollageState.collageView.setCellBitmap(loadedBitmap, CollageState.pendingSlot);
        }

        // Recording the source URI lets a later edit result (code 3) keep it.
        CollageState.imageUris[CollageState.pendingSlot] = pickedImageUri;
      }
    } catch (Exception activityResultError) {
    }
  }

  /**
   * Opens StartActivity with reason 2.
   */
  public void onButtonAdClicked(View view) {
    openStartActivity(2);
  }

  /**
   * Leaves the workspace for the grid list. If the collage is not mostly filled, dialog 1 asks
   * first. With no collage view, it goes straight to the grid list.
   */
  public void onButtonGridClicked(View view) {
    boolean hasUnfilledSlots = false;

    if (CollageState.collageView != null) {
      hasUnfilledSlots = !CollageState.collageView.isMostlyFilled();
    }

    if (hasUnfilledSlots) {
      showDialog(1);
    } else {
      showMainMenu();
    }
  }

  /**
   * Opens the sticker panel. It hides the workspace, the hint, the header and the ad, replaces the
   * frame content with a StickerFragment, and sets mode 4. The style and text handlers below
   * follow the same steps.
   */
  public void onButtonStickerClicked(View view) {
    fingerPromptImage.clearAnimation();
    fingerPromptImage.setVisibility(View.GONE);
    headerLayout.setVisibility(View.GONE);
    popupOptionLayout.setVisibility(View.GONE);
    frameContainer.setVisibility(View.VISIBLE);
    workspaceControls.setVisibility(View.GONE);
    if (nativeAd != null && nativeAd.isAdLoaded()) {
      nativeAdContainer.setVisibility(View.GONE);
    } else if (bannerAd != null) {
      bannerAd.setVisibility(View.GONE);
    }

    StickerFragment stickerFragment = new StickerFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.frame_continer, stickerFragment).commit();
    CollageState.currentFragment = stickerFragment;
    // The transaction runs now, so currentFragment is attached before anything else uses it.
    getSupportFragmentManager().executePendingTransactions();
    currentMode = 4;
  }

  /**
   * Opens the style panel in the frame container and sets mode 2.
   */
  public void onButtonStyleClicked(View view) {
    fingerPromptImage.clearAnimation();
    fingerPromptImage.setVisibility(View.GONE);
    headerLayout.setVisibility(View.GONE);
    popupOptionLayout.setVisibility(View.GONE);
    frameContainer.setVisibility(View.VISIBLE);
    workspaceControls.setVisibility(View.GONE);
    if (nativeAd != null && nativeAd.isAdLoaded()) {
      nativeAdContainer.setVisibility(View.GONE);
    } else if (bannerAd != null) {
      bannerAd.setVisibility(View.GONE);
    }

    StyleFragment styleFragment = new StyleFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.frame_continer, styleFragment).commit();
    CollageState.currentFragment = styleFragment;
    getSupportFragmentManager().executePendingTransactions();
    currentMode = 2;
  }

  /**
   * Opens the text editor panel in the frame container and sets mode 3.
   */
  public void onButtonTextClicked(View view) {
    fingerPromptImage.clearAnimation();
    fingerPromptImage.setVisibility(View.GONE);
    headerLayout.setVisibility(View.GONE);
    popupOptionLayout.setVisibility(View.GONE);
    frameContainer.setVisibility(View.VISIBLE);
    workspaceControls.setVisibility(View.GONE);
    if (nativeAd != null && nativeAd.isAdLoaded()) {
      nativeAdContainer.setVisibility(View.GONE);
    } else if (bannerAd != null) {
      bannerAd.setVisibility(View.GONE);
    }

    EditorFragment editorFragment = new EditorFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.frame_continer, editorFragment).commit();
    CollageState.currentFragment = editorFragment;
    getSupportFragmentManager().executePendingTransactions();
    currentMode = 3;
  }

  /**
   * Builds the views, keeps the root hidden until ShowViewTask runs after 500 ms, and opens
   * StartActivity on top with reason 1.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    rootLayout = (RelativeLayout) findViewById(R.id.layout_main_root);
    initViews();
    rootLayout.setVisibility(View.INVISIBLE);
    handler.postDelayed(new ShowViewTask(this), 500L);
    openStartActivity(1);
  }

  /**
   * Maps legacy dialog ids to dialogs: 0 rate, 1 discard, 2 discard all. Any other id returns
   * null.
   */
  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog = null;
    switch (id) {
      case 0:
        dialog = createRateDialog();
        break;
      case 1:
        dialog = createDiscardDialog();
        break;
      case 2:
        dialog = createDiscardAllDialog();
        break;
    }
    return dialog;
  }

  /**
   * Releases the shared editor state only if CollageState still points at this instance. initViews
   * in a newer instance replaces that reference, and that instance's state must survive. The rate
   * dialog and the ads are destroyed in every case.
   */
  @Override
  protected void onDestroy() {
    if (CollageState.mainActivity == this) {
      releaseWorkspace();
    }
    if (rateDialog != null) {
      rateDialog.dismiss();
      rateDialog = null;
    }
    if (bannerAd != null) {
      bannerAd.destroy();
      bannerAd = null;
    }
    if (nativeAd != null) {
      nativeAd.destroy();
      nativeAd = null;
    }
    nativeAdContainer = null;
    super.onDestroy();
  }

  /**
   * The view's tag must be an Integer grid index, or the cast throws.
   */
  public void onGridItemClicked(View view) {
    openGridItem(((Integer) view.getTag()).intValue());
  }

  /**
   * Back key steps, in order: close the options popup; in mode 1 show the exit dialog; otherwise
   * deactivate any active stickers. If none were active, mode 5 goes to the grid list through
   * onButtonGridClicked and the other modes go back to the workspace. The back key is always
   * consumed.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode != KeyEvent.KEYCODE_BACK) {
      return super.onKeyDown(keyCode, event);
    }

    if (popupOptionLayout != null && popupOptionLayout.getVisibility() == View.VISIBLE) {
      popupOptionLayout.setVisibility(View.GONE);
      return true;
    }

    if (currentMode == 1) {
      showExitDialog();
      return true;
    }

    // Every active sticker is deactivated in one press, not only the first one found.
    boolean deactivatedSticker = false;

    if (CollageState.stickerLayer != null) {
      for (int i = 0; i < CollageState.stickerLayer.getChildCount(); i++) {
        StickerView stickerView = (StickerView) CollageState.stickerLayer.getChildAt(i);
        if (stickerView.isActive()) {
          stickerView.setActive(false);
          deactivatedSticker = true;
        }
      }
    }

    if (!deactivatedSticker) {
      if (currentMode == 5) {
        onButtonGridClicked(null);
      } else {
        showHomeScreen();
      }
    }

    return true;
  }

  /**
   * Pauses the banner only while it is showing. onResume applies the same check.
   */
  @Override
  protected void onPause() {
    if (bannerAd != null && bannerAd.getVisibility() == View.VISIBLE) {
      bannerAd.pause();
    }
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (bannerAd != null && bannerAd.getVisibility() == View.VISIBLE) {
      bannerAd.resume();
    }
    // The rate dialog appears only after a resume that follows a set pendingRateCheck, while the
    // prompt preference is on.
    if (pendingRateCheck && PromptPrefs.isPromptRate(this)) {
      int rateCount = PromptPrefs.getRateChanceCount(this);
      PromptPrefs.setRateChanceCount(this, rateCount + 1);
      // Counts 0, 2 and 4 show the dialog, and 1 and 3 do not. At count 5 the prompt is switched
      // off, so the dialog appears at most three times.
      if (rateCount > 4) {
        PromptPrefs.setPromptRate(this, false);
      } else if (rateCount % 2 == 0) {
        showRateDialog();
      }
    }
    pendingRateCheck = false;
  }
}
