/*
 * Tests the details screen, reached the way a user reaches it. statuses() writes real PNG images
 * and short placeholder video files, and open() launches the main screen and taps the status in
 * its grid. The recorded intent is then used to build StatusDetailsActivity. Downloads and shares
 * are checked through files under external storage, recorded intents and broadcasts, and video
 * playback through ShadowMediaPlayer.
 */
package com.solmetix.statusdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.solmetix.statusdownloader.Util.EasyVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusDetailsActivityTest {

    /**
     * Root of the emulated external storage, where the app writes StatusDownload and share_image.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void tappingAStatusOpensItThenASwipeMovesToItsNeighbour() throws Exception {
        statuses("a.png", "b.png");
        ViewPager pager = (ViewPager) open("b.png").findViewById(R.id.status_pager);
        // Grid order is not fixed, so the test looks up which page b.png is on.
        int shown = StatusStore.savedNames.indexOf("b.png");
        assertEquals(shown, pager.getCurrentItem());

        // Drags towards the other page: from 300 to 50 (leftwards) when b is first, otherwise from
        // 50 to 300. Either way, 1 - shown is the other index; for example, 1 becomes 0.
        swipe(pager, shown == 0 ? 300 : 50, shown == 0 ? 50 : 300);
        assertEquals(1 - shown, pager.getCurrentItem());
    }

    @Test
    public void aVideoStatusPlaysAndATapPausesIt() throws Exception {
        statuses("v.mp4");
        String path = new File(Phone.statusDir(), "v.mp4").getAbsolutePath();
        // ShadowMediaPlayer only plays sources it has media info for: here the video is 5000 ms
        // long with no preparation delay, so idling completes preparation.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        EasyVideoPlayer player = (EasyVideoPlayer) open("v.mp4").findViewById(R.id.videoView1);
        // Runs the prepared callback, which starts playback.
        Phone.idle();
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(player.isPlaying());

        player.performClick();
        assertFalse(player.isPlaying());
    }

    @Test
    public void aPageMadeBesideTheCurrentOneHoldsItsOwnVideo() throws Exception {
        statuses("a.mp4", "b.mp4");
        String b = new File(Phone.statusDir(), "b.mp4").getAbsolutePath();
        // Only b is registered, so only the player on b's page can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(b), new ShadowMediaPlayer.MediaInfo(5000, 0));
        StatusDetailsActivity details = open("a.mp4");
        ViewPager pager = details.findViewById(R.id.status_pager);
        // The pager makes the neighbouring page ahead of a swipe, after the current one.
        View next = pager.getChildAt(1);
        Phone.idle();
        assertTrue(((EasyVideoPlayer) next.findViewById(R.id.videoView1)).isPlaying());

        // Delete acts on the current page, a.mp4, not on the page made last.
        details.findViewById(R.id.delete).performClick();
        assertFalse(new File(Phone.statusDir(), "a.mp4").exists());
        assertTrue(new File(b).exists());
    }

    @Test
    public void downloadSavesEachStatusUnderItsName() throws Exception {
        statuses("a.jpg", "b.png", "c.mp4");
        for (String name : new String[]{"a.jpg", "b.png", "c.mp4"}) {
            open(name).findViewById(R.id.image_download).performClick();
        }
        // Images are saved as PNG under "Status" plus the name without its extension, so a.jpg
        // gives Statusa.png. Videos are copied byte for byte under "status" plus the full name.
        assertTrue(new File(storage, "StatusDownload/Statusa.png").length() > 0);
        assertTrue(new File(storage, "StatusDownload/Statusb.png").length() > 0);
        assertArrayEquals(bytes(new File(Phone.statusDir(), "c.mp4")), bytes(new File(storage, "StatusDownload/statusc.mp4")));
        assertEquals("Video Saved to SD Card", ShadowToast.getTextOfLatestToast());
        // The third recorded broadcast is a media-scan request.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(2);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());

        // A video reached from an image is saved as the video.
        File video = new File(storage, "StatusDownload/statusc.mp4");
        // Deleted first so the check below proves this second save wrote the file anew.
        video.delete();
        StatusDetailsActivity details = open("a.jpg");
        ((ViewPager) details.findViewById(R.id.status_pager)).setCurrentItem(StatusStore.downloadedNames.indexOf("c.mp4"));
        details.findViewById(R.id.image_download).performClick();
        assertArrayEquals(bytes(new File(Phone.statusDir(), "c.mp4")), bytes(video));
    }

    @Test
    public void nothingIsSavedWhenStorageIsNotMounted() throws Exception {
        statuses("a.png");
        StatusDetailsActivity details = open("a.png");
        // Storage is unmounted after opening, so only the download step sees it missing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        details.findViewById(R.id.image_download).performClick();
        assertFalse(new File(storage, "StatusDownload").exists());
    }

    @Test
    public void shareOffersTheImageWithTheStoreLink() throws Exception {
        statuses("a.png");
        StatusDetailsActivity details = open("a.png");
        details.findViewById(R.id.image_share).performClick();

        // Shared images are written to one fixed file, share_image/status.png, and sent with the
        // store link text.
        assertTrue(new File(storage, "share_image/status.png").length() > 0);
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals(StatusStore.shareUrl, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareOffersACopyOfTheVideo() throws Exception {
        statuses("c.mp4");
        StatusDetailsActivity details = open("c.mp4");
        details.findViewById(R.id.image_share).performClick();

        // A shared video is first copied to the same place a download would put it, and the
        // chooser's stream is that copy's file Uri.
        File copy = new File(storage, "StatusDownload/statusc.mp4");
        assertArrayEquals(bytes(new File(Phone.statusDir(), "c.mp4")), bytes(copy));
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertEquals("file://" + copy.getAbsolutePath(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void deleteRemovesTheStatusFromStorageThePagerAndTheGrid() throws Exception {
        statuses("a.png", "b.png", "c.png");
        Map<String, Bitmap> thumbnails = new HashMap<>();
        MainActivity main = Phone.launch();
        // Records which thumbnail belongs to which name before the delete.
        for (int i = 0; i < 3; i++) {
            thumbnails.put(StatusStore.savedNames.get(i), StatusStore.savedBitmaps.get(i));
        }
        StatusDetailsActivity details = open(main, "b.png");
        details.findViewById(R.id.delete).performClick();

        assertFalse(new File(Phone.statusDir(), "b.png").exists());
        assertEquals(2, ((ViewPager) details.findViewById(R.id.status_pager)).getAdapter().getCount());
        assertFalse(StatusStore.savedNames.contains("b.png"));
        // assertSame per name proves the delete removed the same index from both halves of each
        // list pair, so no thumbnail shifted onto another name.
        for (int i = 0; i < 2; i++) {
            assertSame(thumbnails.get(StatusStore.savedNames.get(i)), StatusStore.savedBitmaps.get(i));
            assertSame(thumbnails.get(StatusStore.downloadedNames.get(i)), StatusStore.downloadedBitmaps.get(i));
        }
        // The same main screen was used to open the details, so its grid must have dropped the
        // entry too.
        assertEquals(2, ((GridView) main.findViewById(R.id.lsv_wall)).getAdapter().getCount());
    }

    @Test
    public void receivedStatusesAreShownAndSavedFromTheirOwnFolder() throws Exception {
        Phone.setUp(true);
        // Nothing has made the received videos' folder yet.
        assertEquals(View.VISIBLE, received("a.jpg").findViewById(R.id.image).getVisibility());

        File videos = new File(storage, "WhatsApp/Media/WhatsApp Video");
        videos.mkdirs();
        Files.write(new File(videos, "v.mp4").toPath(), "video v.mp4".getBytes());
        received("v.mp4").findViewById(R.id.image_download).performClick();
        // The received video is read from the received videos' folder, not the statuses folder,
        // and saved as statusv.mp4.
        assertArrayEquals(bytes(new File(videos, "v.mp4")), bytes(new File(storage, "StatusDownload/statusv.mp4")));
    }

    // Opens a received status as the received grid does.
    private static StatusDetailsActivity received(String name) {
        // Fills the shared lists directly with a single entry and passes page_type "received",
        // skipping the grid.
        StatusStore.downloadedNames.clear();
        StatusStore.downloadedBitmaps.clear();
        StatusStore.downloadedNames.add(name);
        StatusStore.downloadedBitmaps.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusDetailsActivity.class);
        intent.putExtra("image_name", name).putExtra("page_type", "received");
        return Robolectric.buildActivity(StatusDetailsActivity.class, intent).setup().get();
    }

    // Makes these statuses: an image, or a video of a few bytes.
    private static void statuses(String... names) throws IOException {
        File dir = Phone.setUp(true);
        for (String name : names) {
            if (name.endsWith(".mp4")) {
                // Videos are a few text bytes, which is enough for copying; the playback tests
                // register them with ShadowMediaPlayer.
                Files.write(new File(dir, name).toPath(), ("video " + name).getBytes());
            } else {
                image(new File(dir, name));
            }
        }
    }

    static void image(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 8×8 PNG, so thumbnail decoding succeeds; quality 100 is ignored for lossless
            // PNG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static StatusDetailsActivity open(String name) {
        // Launches a fresh main screen, which reads the folder again.
        return open(Phone.launch(), name);
    }

    // Taps that status in the app's grid and opens the details screen that it starts.
    private static StatusDetailsActivity open(MainActivity main, String name) {
        GridView grid = main.findViewById(R.id.lsv_wall);
        int position = StatusStore.savedNames.indexOf(name);
        // Assumes the grid children follow savedNames order, as the main tests check; the position
        // doubles as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StatusDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the app's own intent, so the extras are exactly what the grid sends.
        return Robolectric.buildActivity(StatusDetailsActivity.class, intent).setup().get();
    }

    static void swipe(View view, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        // Down, move and up events 50 ms apart at y 100 make a 250 px drag in 100 ms, far and fast
        // enough for ViewPager to turn the page; idle lets the settling scroll finish.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, toX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 100, 0));
        Phone.idle();
    }

    private static byte[] bytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
