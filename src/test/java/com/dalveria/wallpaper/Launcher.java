/*
 * Builds ekavir with Robolectric, idles its main looper, draws the decor view into an ARGB_8888
 * bitmap of the view's laid-out size, and writes that bitmap as a PNG under target. NATIVE
 * graphics mode makes the drawing real, so the file shows the rendered screen.
 */
package com.dalveria.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, not a test: launches the launcher screen ekavir under Robolectric with the
 * shipped settings and saves a picture of its window. Run it with `mvn test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        ekavir activity = Robolectric.buildActivity(ekavir.class).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // createBitmap throws if the width or height is 0, so the window must already be laid out
        // by setup.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/ekavir.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("ekavir's screen: " + file);
    }
}
