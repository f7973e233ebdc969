/*
 * Shows status images and videos in a ViewPager, one page per entry of the fileNames and bitmaps
 * lists, and lets the user save, share or delete the item shown. The constructor stores its
 * arguments in static fields, so the static download methods and every instance read the most
 * recently built adapter's pager, lists, mediaType and filter. instantiateItem builds each page,
 * works out that page's source path from filter and mediaType, and wires its buttons. Download and
 * share act on the pager's current item, while delete removes the page's own file and then the
 * matching list entries before notifyDataSetChanged rebuilds the pages.
 */
package com.solmetix.statusdownloader.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.solmetix.statusdownloader.R;
import com.solmetix.statusdownloader.StatusStore;
import com.solmetix.statusdownloader.Util.EasyVideoCallback;
import com.solmetix.statusdownloader.Util.EasyVideoPlayer;
import com.solmetix.statusdownloader.fragments.AllStatusFragment;
import com.solmetix.statusdownloader.fragments.ReceivedStatusFragment;
import com.solmetix.statusdownloader.fragments.SentStatusFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class StatusPagerAdapter extends PagerAdapter implements EasyVideoCallback {


    /**
     * Folders and their listings are re-read on every instantiateItem call; they only decide
     * whether currentUri gets assigned.
     */
    File statusDir, sentDir, videoDir;
    File[] statusFiles, sentFiles, videoFiles;
    /**
     * Static, so a second adapter overwrites these for the first one as well; the static
     * saveToDownloads depends on them being set by a constructor call first.
     */
    static ViewPager viewPager;
    static EasyVideoPlayer videoPlayer;
    static String fileBaseName;
    static File downloadDir, downloadedFile;
    static Activity activity;
    static ArrayList<Bitmap> bitmaps;
    /**
     * Each of these is overwritten by every instantiateItem call, so after the pager builds
     * neighbour pages they hold the last page built, not the one on screen.
     */
    ImageView downloadButton, shareButton, deleteButton, imageView;
    private LayoutInflater inflater;
    static ArrayList<String> fileNames;
    private boolean dataChanged = false;
    static String mediaType;
    static String filter;
    /**
     * position and currentUri are scratch values for the page being built; the delete listener
     * copies currentUri into its own final local.
     */
    int position;
    View currentView;
    Uri currentUri;

    public StatusPagerAdapter(Activity activity, ArrayList<Bitmap> bitmaps, ArrayList<String> fileNames, ViewPager viewPager, String mediaType, String filter) {

        this.activity = activity;
        this.bitmaps = bitmaps;
        this.fileNames = fileNames;
        this.mediaType = mediaType;
        this.filter = filter;
        this.viewPager = viewPager;

    }

    /**
     * Writes the bitmap as a PNG into a share_image folder, creating it if needed, and returns the
     * File even when writing failed, since the exception is only printed.
     */
    private static File saveBitmap(Bitmap bmp, String filename) {

        File file = null;
        OutputStream outStream = null;

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + "share_image";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        file = new File(dir, filename);

        try {
            outStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return file;
    }


    /**
     * Copies the current item's original file into file using a 1024-byte buffer; each loop writes
     * only the count just read and stops when read returns -1 at end of stream.
     */
    private void copyFile(File file) {
        int read = 0;
        byte[] bytes = new byte[1024];

        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            FileInputStream ins = null;

            // filter must be all, received or sent; for any other value ins stays null and the
            // read below throws a NullPointerException, which this IOException catch does not
            // take.
            if (filter.equalsIgnoreCase("all")) {

                ins = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/" + fileNames.get(viewPager.getCurrentItem()));

            } else if (filter.equalsIgnoreCase("received")) {
                ins = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video/" + fileNames.get(viewPager.getCurrentItem()));

            } else if (filter.equalsIgnoreCase("sent")) {

                ins = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video/Sent/" + fileNames.get(viewPager.getCurrentItem()));

            }

            while ((read = ins.read(bytes)) > 0) {
                out.write(bytes, 0, read);
            }
            out.flush();
            out.close();
            ins.close();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void downloadCurrent() {
        if (isStorageMounted())
            saveToDownloads();
    }

    /**
     * A read-only card gives a state other than MEDIA_MOUNTED, so it counts as not mounted and
     * nothing is saved.
     */
    public static boolean isStorageMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

    /**
     * Saves the pager's current item into a StatusDownload folder; images are re-encoded from the
     * in-memory bitmap, videos are byte-copied from their source folder.
     */
    public static void saveToDownloads() {
        int currentPage = viewPager.getCurrentItem();
        Bitmap bitmap = bitmaps.get(currentPage);

        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/StatusDownload/");
        downloadDir.mkdirs();

        // Strips the extension to build the image name, for example IMG-1.jpg gives base IMG-1 and
        // the file StatusIMG-1.png; replace removes every occurrence of the extension, not only
        // the trailing one.
        if (fileNames.get(currentPage).endsWith(".jpg")) {
            fileBaseName = fileNames.get(currentPage).replace(".jpg", "");
        } else if (fileNames.get(currentPage).endsWith(".png")) {
            fileBaseName = fileNames.get(currentPage).replace(".png", "");
        } else {
            fileBaseName = fileNames.get(currentPage).replace(".mp4", "");
        }

        // This image target is always a PNG, whatever the source format was.
        File file = new File(downloadDir, "Status" + fileBaseName + ".png");

        if (mediaType.equalsIgnoreCase("image")) {

            try {

                OutputStream fOut = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                fOut.flush();
                fOut.close();

                Toast.makeText(activity, "Image Saved to SD Card", Toast.LENGTH_SHORT).show();

                Uri uri = Uri.fromFile(file);
                // The media scanner broadcast lets gallery apps list the new file without waiting
                // for a rescan.
                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                activity.sendBroadcast(scanFileIntent);

            } catch (Exception e1) {
                Log.e("exception", e1.getMessage());
            }

        } else {

            try {

                // Video copies keep the full name with a lowercase status prefix, so clip.mp4
                // becomes statusclip.mp4; saving the same item again overwrites it.
                downloadedFile = new File(downloadDir, "status" + fileNames.get(currentPage));

                FileOutputStream out = new FileOutputStream(downloadedFile);

                // The source folder follows filter, as in copyFile.
                String sourceDir = filter.equalsIgnoreCase("received") ? "/WhatsApp/Media/WhatsApp Video/"
                        : filter.equalsIgnoreCase("sent") ? "/WhatsApp/Media/WhatsApp Video/Sent/" : "/WhatsApp/Media/.Statuses/";
                FileInputStream ins = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + sourceDir + fileNames.get(currentPage));

                byte[] bytes = new byte[1024];
                int read = 0;
                while ((read = ins.read(bytes)) > 0) {
                    out.write(bytes, 0, read);
                }
                out.flush();
                out.close();
                ins.close();

                Toast.makeText(activity, "Video Saved to SD Card", Toast.LENGTH_SHORT).show();

                Uri uri = Uri.fromFile(downloadedFile);
                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                activity.sendBroadcast(scanFileIntent);
            } catch (Exception e1) {
                Log.e("exception", e1.getMessage());
            }

        }
    }

    /**
     * Sends the current item through a chooser; any exception, including a failed copy, is
     * swallowed and nothing is shown to the user.
     */
    private void shareCurrent() {

        try {
            int currentItem = viewPager.getCurrentItem();

            Bitmap bitmap = bitmaps.get(currentItem);

            if (mediaType.equalsIgnoreCase("image")) {

                // Always the same name, so each image share overwrites the previous status.png.
                File file = saveBitmap(bitmap, "status.png");
                Log.i("chase", "filepath: " + file.getAbsolutePath());

                Uri uri = Uri.fromFile(file);

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, StatusStore.shareUrl);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("image/*");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(share, "share via"));

            } else {

                // The video is shared from the same StatusDownload name that saveToDownloads uses,
                // so sharing also leaves or replaces a saved copy there.
                downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/StatusDownload/");
                downloadDir.mkdirs();
                downloadedFile = new File(downloadDir, "status" + fileNames.get(viewPager.getCurrentItem()));

                copyFile(downloadedFile);

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM,
                        Uri.parse("file://" + downloadedFile.getAbsolutePath()));
                share.putExtra(Intent.EXTRA_TEXT, "Enjoy the Video");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                activity.startActivity(Intent.createChooser(share, "share via"));

            }
        } catch (Exception e) {
        }
    }


    @Override
    public int getCount() {
        // Page count follows fileNames, so bitmaps must have at least as many entries or
        // bitmaps.get fails for the later pages.
        return fileNames.size();
    }


    // Forces every page to be recreated whenever the data set changes.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as its key, so identity comparison is
        // enough.
        return view == object;
    }


    @Override
    public void onError(EasyVideoPlayer player, Exception e) {

    }


    @Override
    public Parcelable saveState() {
        // Returning null gives the pager nothing to restore, so pages are always rebuilt from the
        // lists.
        return null;
    }

    @Override
    public void onPrepared(EasyVideoPlayer player, Uri source) {

    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void startUpdate(View container) {

    }

    /**
     * currentUri is built from index, so each page plays and deletes its own file.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int index) {

        if (getCount() != fileNames.size()) {
            dataChanged = true;
        }

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        currentView = inflater.inflate(R.layout.item_image_status, container, false);

        container.addView(currentView);

        imageView = currentView.findViewById(R.id.image);
        // videoPlayer is static, so it ends up pointing at the player of whichever page was
        // inflated last.
        videoPlayer = currentView.findViewById(R.id.videoView1);

        downloadButton = currentView.findViewById(R.id.image_download);
        deleteButton = currentView.findViewById(R.id.delete);
        shareButton = currentView.findViewById(R.id.image_share);

        statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
        sentDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video/Sent/");
        videoDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video/");

        statusFiles = statusDir.listFiles();
        sentFiles = sentDir.listFiles();
        videoFiles = videoDir.listFiles();

        position = index;

        // The loop bodies ignore file, so any non-empty listing yields the same path; an empty or
        // missing folder leaves currentUri holding the previous page's value.
        if (filter.equalsIgnoreCase("all") && statusFiles != null) {
            for (File file : statusFiles) {
                currentUri = Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/" + fileNames.get(position));
            }
        } else if (filter.equalsIgnoreCase("received") && videoFiles != null) {
            for (File file : videoFiles) {
                if (mediaType.equalsIgnoreCase("image")) {
                    // For received and sent images the path comes from the Images folders, while
                    // the loop still walks the video listing, which only gates whether this runs.
                    currentUri = Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Images/" + fileNames.get(position));
                } else {
                    currentUri = Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video/" + fileNames.get(position));
                }
            }
        } else if (filter.equalsIgnoreCase("sent") && sentFiles != null) {
            for (File file : sentFiles) {
                if (mediaType.equalsIgnoreCase("image")) {
                    currentUri = Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Images/Sent/" + fileNames.get(position));
                } else {
                    currentUri = Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video/Sent/" + fileNames.get(position));
                }
            }
        }

        // An entry named Sent or an empty name gets no preview; names ending in .jpg or .png show
        // their bitmap, and anything else is treated as a video.
        if (fileNames.get(index).equalsIgnoreCase("Sent") || fileNames.get(index).isEmpty()) {
            imageView.setVisibility(View.GONE);
        } else {
            if (fileNames.get(index).endsWith(".jpg") || fileNames.get(index).endsWith(".png")) {
                imageView.setImageBitmap(bitmaps.get(index));
            } else {
                videoPlayer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);

                videoPlayer.setSource(currentUri);
                assert videoPlayer != null;
                videoPlayer.setCallback(this);
            }
        }

        // Captured as final so this page's delete button keeps its own path after later pages
        // overwrite currentUri.
        final Uri pageUri = currentUri;

        // Each call replaces the pager's single listener; this is harmless because onPageSelected
        // only delegates to the adapter, but onPageScrolled sees whichever player is in the static
        // field.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if ((position - positionOffsetPixels) <= 0) {
                    if (videoPlayer.isPlaying()) {

                    }
                } else {
                    if (videoPlayer.isPlaying()) {

                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                StatusPagerAdapter.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Download and share take their target from viewPager.getCurrentItem(), not from this
        // page's index.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadCurrent();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareCurrent();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("size of array", String.valueOf(bitmaps.size()));
                // This page's uri was parsed from a plain path, so its string form gives that path
                // back.
                File delete = new File(String.valueOf(pageUri));
                // If the file could not be deleted, the lists and pages stay untouched.
                if (!delete.delete()) {
                    return;
                }
                Toast.makeText(activity, "File deleted", Toast.LENGTH_LONG).show();
                // Both lists are trimmed at the same current index, so they stay aligned; the
                // StatusStore lists for the active filter are trimmed at that index too, which
                // relies on them having the same order.
                bitmaps.remove(viewPager.getCurrentItem());
                fileNames.remove(viewPager.getCurrentItem());
                if (filter.equalsIgnoreCase("all")) {
                    StatusStore.savedNames.remove(viewPager.getCurrentItem());
                    StatusStore.savedBitmaps.remove(viewPager.getCurrentItem());
                    new AllStatusFragment().refresh();
                } else if (filter.equalsIgnoreCase("received")) {
                    StatusStore.sharedNames.remove(viewPager.getCurrentItem());
                    StatusStore.sharedBitmaps.remove(viewPager.getCurrentItem());
                    new ReceivedStatusFragment().refresh();
                } else if (filter.equalsIgnoreCase("sent")) {
                    StatusStore.cachedNames.remove(viewPager.getCurrentItem());
                    StatusStore.cachedBitmaps.remove(viewPager.getCurrentItem());
                    new SentStatusFragment().refresh();
                }
                // Together with getItemPosition returning POSITION_NONE, this makes the pager drop
                // and rebuild every page from the shortened lists.
                viewPager.getAdapter().notifyDataSetChanged();
            }
        });
        return currentView;
    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }

    @Override
    public void onStarted(EasyVideoPlayer player) {

    }

    @Override
    public void onBuffering(EasyVideoPlayer player, Uri source) {

    }

    /**
     * Until the user changes page, mediaType keeps the constructor value, so the first page shown
     * relies on the caller passing the right type; after that, a .mp4 name selects video and
     * anything else image.
     */
    public void onPageSelected(int position) {
        // The buttons act on the selected page, so its name sets the media type.
        mediaType = fileNames.get(position).endsWith(".mp4") ? "video" : "image";
    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer player) {

    }

    @Override
    public void onRetry(EasyVideoPlayer player) {

    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view that instantiateItem added, so the container does not keep pages the
        // pager has let go.
        container.removeView((View) object);
    }

}
