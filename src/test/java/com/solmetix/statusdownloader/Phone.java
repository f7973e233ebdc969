/*
 * Device setup shared by the tests and AppStart. setUp readies storage, the messaging app's
 * package and the statuses folder; launch then builds MainActivity through its full start-up. tap,
 * idle and frames stand in for a user's touches and the passing of time on the main looper.
 */
package com.solmetix.statusdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The device's part for the tests and the start: storage mounted, WhatsApp installed, the statuses
 * folder; and a person's taps.
 */
final class Phone {

    static File statusDir() {
        // The folder where the app looks for statuses; files put here appear in its grid.
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    // Mounts storage, installs WhatsApp when asked, and makes the (empty) statuses folder. The app's
    // process starts anew too, with nothing read yet.
    static File setUp(boolean whatsApp) {
        StatusStore.savedNames.clear();
        StatusStore.savedBitmaps.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (whatsApp) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.whatsapp";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = "com.whatsapp";
            // Registering a package by name is enough for the package manager to report it as
            // installed.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // mkdirs does nothing when the folder already exists, and any files already in it stay.
        statusDir().mkdirs();
        return statusDir();
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Taps the shown view with just that text.
    static void tap(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches any view whose text contains these words, ignoring case, so
        // the loop keeps only an exact match.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (((TextView) view).getText().toString().equals(text)) {
                // A row takes the tap that lands on its text.
                while (!view.isClickable()) view = (View) view.getParent();
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("Nothing shows " + text);
    }

    static void idle() {
        // Runs every task already due on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A second of the screen's frames: each frame drawn moves a sliding drawer on.
    static void frames(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            // Sixty frames of 16 ms make about one second; the tiny canvas is enough because only
            // the drawing calls matter.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }
}
