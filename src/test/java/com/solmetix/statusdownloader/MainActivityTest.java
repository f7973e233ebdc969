/*
 * Drives MainActivity under Robolectric as a user would. Each test calls Phone.setUp and launches,
 * then taps tabs and drawer items, sends back key events, or relaunches to move the prompt
 * counter. It checks StatusStore, recorded intents, toasts, dialogs and the app's shared
 * preferences.
 */
package com.solmetix.statusdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;

import com.solmetix.statusdownloader.adapters.StatusAdapter;
import com.solmetix.statusdownloader.fragments.ErrorFragment;
import com.solmetix.statusdownloader.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startListsTheStatusesWithThumbnailsSkippingNomedia() throws Exception {
        // Three entries: a real 8×8 PNG, an empty video file, and a .nomedia marker that must not
        // be listed.
        File dir = Phone.setUp(true);
        StatusDetailsActivityTest.image(new File(dir, "a.png"));
        new FileOutputStream(new File(dir, "b.mp4")).close();
        new FileOutputStream(new File(dir, ".nomedia")).close();

        MainActivity activity = Phone.launch();

        // Compared as sets because the folder listing order is not fixed; every other check looks
        // up indices through savedNames.
        assertEquals(new HashSet<>(Arrays.asList("a.png", "b.mp4")), new HashSet<>(StatusStore.savedNames));
        assertEquals(2, StatusStore.savedBitmaps.size());
        assertTrue(StatusStore.savedBitmaps.get(StatusStore.savedNames.indexOf("a.png")) != null);
        GridView grid = activity.findViewById(R.id.lsv_wall);
        assertEquals(2, grid.getChildCount());
        View videoIcon = grid.getChildAt(StatusStore.savedNames.indexOf("b.mp4")).findViewById(R.id.video_icon);
        assertEquals(View.VISIBLE, videoIcon.getVisibility());
    }

    @Test
    public void aGridCellReusedFromAnEntryWithoutPreviewShowsTheNextImage() {
        Phone.setUp(true);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        StatusAdapter adapter = new StatusAdapter(Phone.launch(), new ArrayList<>(Arrays.asList(bitmap, bitmap)), new ArrayList<>(Arrays.asList("Sent", "a.png")));
        // The first entry's name makes the adapter hide its image; reusing that cell for a normal
        // entry must set the image visible again rather than leave it as it was.
        View cell = adapter.getView(0, null, null);
        assertEquals(View.GONE, cell.findViewById(R.id.image_walllist).getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(1, cell, null).findViewById(R.id.image_walllist).getVisibility());
    }

    @Test
    public void startWithoutWhatsAppOrStatusesSaysSo() {
        Phone.setUp(false);
        Phone.launch();
        assertTrue(ShadowToast.showedToast("WhatsApp is not Installed"));
        assertTrue(ShadowToast.showedToast("View Your Status in WhatsApp Application"));
    }

    @Test
    public void tabsAndSwipesChangeTheHomePage() {
        Phone.setUp(true);
        MainActivity activity = Phone.launch();
        ViewPager pager = activity.findViewById(R.id.pager);

        // Tapping the tab's title selects page 1; its step text must hold the very Typeface object
        // that StatusStore shares.
        Phone.tap(activity.findViewById(R.id.tabs), "How It Works");
        assertEquals(1, pager.getCurrentItem());
        CustomTextView step = activity.findViewById(R.id.text1);
        assertSame(StatusStore.regularTypeface, step.getTypeface());

        // A drag from x 50 to x 300 moves rightwards, back to page 0, which holds the status grid.
        StatusDetailsActivityTest.swipe(pager, 50, 300);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.lsv_wall) != null);
    }

    @Test
    public void drawerItemsOpenTheirPages() {
        Phone.setUp(true);
        MainActivity activity = Phone.launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);

        // Each drawerItem call reopens the drawer, so the closed-drawer check after the first item
        // shows that choosing an item closes it.
        assertEquals(AboutusActivity.class.getName(), drawerItem(activity, "About us").getComponent().getClassName());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(PrivatePolicyActivity.class.getName(), drawerItem(activity, "Privacy policy").getComponent().getClassName());
        // Feedback and share are wrapped in a chooser, so the real intent is read from its
        // EXTRA_INTENT.
        Intent feedback = drawerItem(activity, "Feedback").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(1, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        Intent share = drawerItem(activity, "Share app").getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.solmetix.statusdownloader"));
        assertEquals("market://details?id=com.solmetix.statusdownloader", drawerItem(activity, "Rate this app").getDataString());
        assertEquals("market://search?q=pub:Sample+Studio", drawerItem(activity, "More apps").getDataString());
        assertNull(drawerItem(activity, "Home"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof HomeFragment);
    }

    @Test
    public void storeLinksShowTheErrorPageWhenNoAppTakesThem() {
        Phone.setUp(true);
        // With activity checking on, starting an intent that nothing resolves throws instead of
        // being recorded, and the app then shows its error page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = Phone.launch();
        for (String item : new String[]{"Rate this app", "More apps"}) {
            assertNull(drawerItem(activity, item));
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof ErrorFragment);
            // Returns to the home page so the next store link starts from there.
            drawerItem(activity, "Home");
        }
    }

    @Test
    public void toolbarShareButtonSharesTheApp() {
        Phone.setUp(true);
        MainActivity activity = Phone.launch();
        activity.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.solmetix.statusdownloader"));
    }

    @Test
    public void aboutAndPrivacyCloseByTheirBackArrow() {
        for (Class<? extends Activity> screen : Arrays.asList(AboutusActivity.class, PrivatePolicyActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.back_arrow).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void promptsFollowTheLaunchCountUntilAccepted() {
        Phone.setUp(true);
        List<String> shown = new ArrayList<>();
        // Fifteen launches in one test: the launch counter kept in shared preferences moves each
        // time, and "" in the list below means that launch showed no dialog.
        for (int launch = 1; launch <= 15; launch++) {
            shown.add(launchAndReadPrompt());
        }
        assertEquals(Arrays.asList("", "", "Rate Us", "", "More Apps", "Rate Us", "Refer", "", "Rate Us",
                "More Apps", "", "", "", "Refer", "More Apps"), shown);

        // Accepting the rate prompt opens the store page and stops the later ones.
        preferences().edit().putInt("counter", 2).putString("feedback", "true").commit();
        assertEquals("Rate Us", launchAndReadPrompt());
        // Taps the Rate Us button in the dialog's window; the app then stores "false" under
        // feedback and starts a view of the store page.
        Phone.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rate Us");
        assertEquals("false", preferences().getString("feedback", null));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.solmetix.statusdownloader", store.getDataString());
        // Counter 5 makes the next launch like the sixth, which showed Rate Us above; with
        // feedback now "false", nothing appears.
        preferences().edit().putInt("counter", 5).commit();
        assertEquals("", launchAndReadPrompt());

        // Accepting the refer prompt offers the app in a share chooser.
        preferences().edit().putInt("counter", 6).commit();
        launchAndReadPrompt();
        Phone.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Refer");
        assertEquals("false", preferences().getString("refer", null));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        preferences().edit().putInt("counter", 13).commit();
        assertEquals("", launchAndReadPrompt());
    }

    @Test
    public void backOnHomeExitsOnlyOnASecondPressWithinTwoSeconds() {
        Phone.setUp(true);
        MainActivity activity = Phone.launch();

        // Times are fake event times in milliseconds: the first press at 10000 is not consumed and
        // only shows the toast.
        assertFalse(back(activity, 10_000));
        assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 12500 is 2.5 s after the first press, outside the two-second window, so it only arms the
        // exit again.
        back(activity, 12_500);
        assertFalse(activity.isFinishing());
        // 14000 is 1.5 s after the press at 12500, inside the window, so the app exits and reports
        // the key as handled.
        assertTrue(back(activity, 14_000));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerAndLeavesOtherPagesByDefault() {
        Phone.setUp(true);
        MainActivity activity = Phone.launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        menuButton(activity).performClick();
        Phone.frames(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        back(activity, 10_000);
        Phone.frames(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // Here More apps fails and leaves the error page shown; back from there returns true on
        // the first press.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        drawerItem(activity, "More apps");
        assertTrue(back(activity, 20_000));
    }

    @Test
    public void adsAreSetUpOnlyWhileConnected() {
        Phone.setUp(true);
        ViewGroup adView = (ViewGroup) Phone.launch().findViewById(R.id.adView);
        // Robolectric starts with an active, connected network, so the ad container gets its one
        // child.
        assertEquals(1, adView.getChildCount());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isNetworkConnected answers false and the next launch leaves the
        // container empty.
        shadowOf(manager).setActiveNetworkInfo(null);
        adView = (ViewGroup) Phone.launch().findViewById(R.id.adView);
        assertEquals(0, adView.getChildCount());
    }

    static View menuButton(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Returns the toolbar's first ImageButton child, which is the button the tests tap to open
        // the drawer.
        for (int i = 0; ; i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
    }

    // Opens the drawer by its menu button, taps that item, lets the drawer close and gives the activity
    // it started.
    private static Intent drawerItem(Activity activity, String title) {
        menuButton(activity).performClick();
        Phone.frames(activity);
        Phone.tap(activity.findViewById(R.id.nav_drawer), title);
        Phone.frames(activity);
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // tap started, and null when nothing started.
        return shadowOf(activity).getNextStartedActivity();
    }

    // Launches the app and tells which prompt it showed, by its positive button.
    private static String launchAndReadPrompt() {
        // Dialogs are compared by identity: if the launch made no new dialog, the latest one is
        // still the old one and the result is "".
        Dialog before = ShadowDialog.getLatestDialog();
        Phone.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == before) return "";
        for (String button : new String[]{"Rate Us", "More Apps", "Refer"}) {
            ArrayList<View> views = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(views, button, View.FIND_VIEWS_WITH_TEXT);
            if (!views.isEmpty()) return button;
        }
        // "?" means a dialog that shows none of the three button texts.
        return "?";
    }

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    private static boolean back(MainActivity activity, long time) {
        // The given time is both the down time and the event time, so a test controls the gap
        // between presses; the result is onKeyDown's own return value.
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
    }
}
