/*
 * Prepares the emulated device, copies in the given status files, launches MainActivity once and
 * saves its rendered window as a PNG; native graphics mode makes the drawing produce real pixels.
 */
package com.solmetix.statusdownloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The start (see README): runs the app in Robolectric as a phone would, with the files of the folder
 * named by -Dstatuses as its WhatsApp statuses, and writes a picture of the screen to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        File statusDir = Phone.setUp(true);
        File[] given = new File(System.getProperty("statuses")).listFiles();
        for (File file : given) {
            // Copies each entry flat under its own name; Files.copy throws if a file with the same
            // name is already in the folder.
            Files.copy(file.toPath(), new File(statusDir, file.getName()).toPath());
        }

        MainActivity activity = Phone.launch();

        View screen = activity.getWindow().getDecorView();
        // Sized to the decor view as laid out by setup(); drawing into it renders the whole
        // window.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File out = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out);
    }
}
