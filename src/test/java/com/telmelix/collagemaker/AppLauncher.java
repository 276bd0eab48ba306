/*
 * Renders the main screen without a device: MainActivity is built through setup, the main looper
 * is advanced past the reveal delay, the decor view is drawn into an ARGB bitmap and saved as a
 * PNG at full quality. The qualifiers fix a 360 by 640 dp screen at xhdpi, so the image size stays
 * the same each run.
 */
package com.telmelix.collagemaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (mvn -B test -Dtest=AppLauncher): starts the app in Robolectric, lets the
 * 500 ms reveal pass and writes the main screen to target/app-launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 600 ms leaves 100 ms of slack over the 500 ms reveal, so the root is visible when drawn.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File out = new File("target/app-launch.png");
        out.getParentFile().mkdirs();
        FileOutputStream stream = new FileOutputStream(out);
        screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("Main screen written to " + out.getAbsolutePath());
    }
}
