/*
 * Builds MainActivity, waits until page 0's list has rows, then draws the window's decor view into
 * an ARGB_8888 bitmap and writes it as a PNG. GraphicsMode NATIVE makes Robolectric draw real
 * pixels rather than recording draw calls. It reuses the page and waitUntil helpers from
 * MainActivityTest.
 */
package com.zenvodor.androidapps.christianbabynames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: starts MainActivity as the launcher would and saves a picture of
 * its screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMainScreen {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) MainActivityTest.page(activity, 0).findViewById(R.id.my_recycler_view);
        MainActivityTest.waitUntil(() -> list.getChildCount() > 0);
        View screen = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view's laid-out width and height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory has to exist, or FileOutputStream throws. PNG is lossless, so the
        // quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
