/*
 * Runs the real launch path under Robolectric with native graphics: the launcher's recorded start
 * intent is replayed to build the game list, its visible texts are printed, and its window is
 * rendered to a PNG file.
 */
package com.tallavik.gamebooster;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tallavik.gamebooster.ui.activities.gamelist.GameListActivity;
import com.tallavik.gamebooster.ui.activities.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the app the way Android does,
 * follows the launcher to the game list and prints what is on screen, with a screenshot in
 * target/game-list.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Robolectric only records the intent the launcher started, so that intent is used to
        // build GameListActivity, much as the system would.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        GameListActivity list = Robolectric.buildActivity(GameListActivity.class, next).setup().get();
        TestSupport.await(() -> true);
        System.out.println("Started " + next.getComponent().getShortClassName() + " from the launcher; on screen:");
        System.out.println(TestSupport.visibleTexts(list));
        View root = list.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The layout is set to the bitmap's size so the decor view fills the 1080x1920 image; the
        // target directory has to exist, or FileOutputStream throws.
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/game-list.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/game-list.png");
    }
}
