/*
 * A JUnit test that also runs as a program: main hands the class to JUnitCore, whose runner brings
 * up Robolectric, and the exit code is 0 only when the test passed. Views are read and drawn only
 * after the main looper has been idled, so work posted during startup has settled first.
 */
package com.veltanex.lovegif.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under its host, Robolectric: resolves the launcher activity from the package
 * manager, starts it, prints what the main screen shows and writes target/main-screen.png.
 * Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity matches the manifest's MAIN/LAUNCHER entry for this package; with no
        // match it returns null and reading activityInfo throws.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo;
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        // setup drives create, start, resume and visible, so the decor view is attached and laid
        // out before it is measured below.
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // 40 rounds of idling with a 25 ms sleep give background results about one second to
        // arrive; anything posted later is missed.
        for (int i = 0; i < 40; i++) { // Glide decodes on its own threads and posts back
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        // If the layout has no view with this id, findViewById returns null and the next print
        // throws.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        System.out.println("Started " + info.name);
        System.out.println("Toolbar: " + toolbar.getTitle());
        System.out.println("Tabs: " + tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("  " + (i + 1) + ": " + tabs.getTabAt(i).getText());
        }

        View root = activity.getWindow().getDecorView();
        // createBitmap throws if either size is 0, which happens when the decor view was never
        // laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // FileOutputStream does not create the target folder, and PNG ignores the quality argument
        // because it is lossless.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
