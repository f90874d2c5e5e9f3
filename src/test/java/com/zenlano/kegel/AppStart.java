/*
 * Finds the launcher activity through the package manager instead of naming it. It builds that
 * activity with Robolectric's setup (create, start, resume), then drains the main looper. It then
 * collects the texts of the window and of any showing dialog, and draws both into one bitmap with
 * the dialog centred over a dimmed screen.
 */
package com.zenlano.kegel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zenlano.kegel.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the app as Android does, from the manifest's LAUNCHER intent,
 * with the backend replacement up; prints the resumed screen and its texts and saves a picture of
 * it to target/start-screen.png. Not part of the test run: `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    /**
     * Runs once before the test and must be static; the backend is up before the first screen
     * starts.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // Makes the intent explicit, so the activity receives the launcher intent with its class
        // set.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // Runs the work posted to the main thread, so dialogs and late view updates exist before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is dismissed, or no dialog at all, leaves dialogView null and adds
        // nothing.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        List<String> texts = TestSupport.texts(screen);
        if (dialogView != null) {
            texts.addAll(TestSupport.texts(dialogView));
        }
        System.out.println("Resumed activity: " + activity.getClass().getName());
        if (dialogView != null) {
            System.out.println("Dialog shown over it: yes");
        }
        System.out.println("Texts shown: " + texts);

        // The bitmap takes the decor view's size. The qualifiers give 360 by 640 dp at xxhdpi,
        // three pixels per dp, so 1080 by 1920 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialogView != null) {
            // Alpha 0x99 (153 of 255) paints about 60 percent black over the screen behind the
            // dialog.
            canvas.drawARGB(0x99, 0, 0, 0);
            // Centres the dialog: for a 1080-wide screen and a 960-wide dialog, the x offset is
            // 60.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f,
                    (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // Relative to the working directory; if target is missing, FileOutputStream throws.
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen picture: " + out.getAbsolutePath());
    }
}
