/*
 * Static fields shared by every screen: one screen fills a list and the next reads the very same
 * object. The Bitmap and String lists in each pair must therefore stay the same length and be
 * changed at the same index together.
 */
package com.solmetix.statusdownloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared state of the screens: the statuses read at start, the copy that the details screen pages
 * through, the launch prompt flags and the loaded font.
 */
public class StatusStore {

    //Files found in the statuses folder
    public static File[] mediaFiles;
    //Thumbnails and names of the statuses read at start, index by index
    public static ArrayList<Bitmap> savedBitmaps = new ArrayList<>();
    public static ArrayList<String> savedNames = new ArrayList<>();
    //Received and sent statuses
    public static ArrayList<Bitmap> sharedBitmaps = new ArrayList<>();
    public static ArrayList<String> sharedNames = new ArrayList<>();
    public static ArrayList<Bitmap> cachedBitmaps = new ArrayList<>();
    public static ArrayList<String> cachedNames = new ArrayList<>();
    //The copy that the details screen pages through
    public static ArrayList<Bitmap> downloadedBitmaps = new ArrayList<>();
    public static ArrayList<String> downloadedNames = new ArrayList<>();
    //Launch prompt flags
    public static boolean isSaved, isLoading, isLoaded;
    /**
     * One Typeface object serves the whole app; the tests check that text views hold this very
     * instance.
     */
    public static Typeface regularTypeface;
    //The app's store link, sent along with a shared image
    public static String shareUrl = "https://play.google.com/store/apps/details?id=com.solmetix.statusdownloader";

    //true when the device has a connected network
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which yields false rather
        // than an exception; the ad test relies on that case.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
