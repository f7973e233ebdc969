/*
 * Runs the app's main screen. On each start it counts launches in activity preferences, sets up
 * ads when StatusStore reports a network, and, if com.whatsapp is installed, reads the hidden
 * .Statuses folder into StatusStore as a thumbnail list and a name list that stay index-aligned.
 * It then shows at most one rating prompt and at most one more-apps or refer prompt, chosen by the
 * launch count, and puts HomeFragment in the container. Drawer items and the share button lead to
 * sharing, feedback mail, store pages and the info screens. Drawer callbacks keep drawerOpen
 * current for onKeyDown, which closes the drawer, returns to HomeFragment, or exits on a second
 * back press within two seconds.
 */
package com.solmetix.statusdownloader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.solmetix.statusdownloader.Util.PromptDialog;
import com.solmetix.statusdownloader.fragments.AllStatusFragment;
import com.solmetix.statusdownloader.fragments.ErrorFragment;
import com.solmetix.statusdownloader.fragments.HomeFragment;
import com.solmetix.statusdownloader.fragments.HowItWorksFragment;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import io.fabric.sdk.android.Fabric;

/**
 * <h1>MainActivity</h1>
 * <p>
 * This is the main page of this application. It loads the WhatsApp statuses from storage, shows ads when
 * the network is connected, shows the rate, more apps and refer prompts depending on the launch count,
 * and handles the navigation drawer.
 */
public class MainActivity extends AppCompatActivity {

    //Draw layout object for navigation drawer
    DrawerLayout drawerLayout;
    //Navigation view object to show the navigation drawer layout
    NavigationView navigationView;
    //Ad Request of admob
    AdRequest adRequest;
    //Banner ad
    private PublisherAdView bannerAd;
    //Interstitial ad
    private InterstitialAd interstitialAd;
    //Fragment manager object
    FragmentManager fragmentManager;
    //Fragment Transaction Object
    FragmentTransaction fragmentTransaction;
    //Preferences object which persist the storage based on app status
    public static SharedPreferences preferences;
    //Preferences Editor object
    public static SharedPreferences.Editor preferencesEditor;
    //Integer launch counter
    int launchCount;
    //Drawer opened or not
    private boolean drawerOpen = false;
    //Share button
    ImageView shareButton;
    //Last back press time for handling double back press
    private long lastBackPressTime;
    //Status store directory object
    File statusDir;
    //Storage states
    String storageState;


    //returns back the thumbnail image of video or any other image.
    public static Bitmap loadThumbnail(File target) {
        // Returns a thumbnail for one status file, or null when it cannot be made; onCreate calls
        // it once per listed file. If toURL throws, url stays null, and String.valueOf then gives
        // "null", which does not end in .mp4, so that file is decoded as an image.
        URL url = null;
        //converting to url path
        try {
            url = target.toURL();
        } catch (MalformedURLException ex) {
        }

        Bitmap bitmap = null;
        //Checking for null
        if (bitmap != null) {
            bitmap.recycle();
        }

        try {
            //creation of video thumbnail for video
            if (String.valueOf(url).endsWith(".mp4")) {
                // Only files whose URL ends in .mp4 get a video frame at MINI_KIND size; every
                // other file goes through the image decoder.
                bitmap = ThumbnailUtils.createVideoThumbnail(
                        target.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);

            } else {
                //Creating thumb nail for photo
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inJustDecodeBounds = false;
                // A sample size of 2 halves each side: a 1080x1920 photo decodes to 540x960, which
                // at 2 bytes per pixel is 1,036,800 bytes.
                options.inSampleSize = 2;
                bitmap = BitmapFactory.decodeFile(
                        target.getAbsolutePath(), options);

            }
        } catch (Exception ex) {

        }
        // Any exception leaves bitmap null, and decodeFile also returns null for a file it cannot
        // decode, so callers can receive null entries.
        return bitmap;
    }

    //This will check whether a specific app is installed or not
    private boolean isAppInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException when the package is not on the device, and
        // that throw is the only path that returns false.
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            //Looking up the package
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    //open the publisher's page in the google play store
    private void openMoreApps() {
        // A market: URI needs an installed app that handles it; if startActivity throws, the catch
        // puts ErrorFragment into the container instead.
        try {
            final String searchUrl = "pub:Sample+Studio";
            final Uri webPage = Uri.parse("market://search?q=" + searchUrl);
            final Intent myIntent =
                    new Intent(Intent.ACTION_VIEW, webPage);
            startActivity(myIntent);
        } catch (Exception e) {
            showHomeFragment();
        }
    }

    //Rate, more apps and refer prompts depending on the launch count
    private void showRatingPrompt() {
        // Two independent chains run on each launch: this if/else picks at most one rating prompt,
        // and the following one picks at most one more-apps or refer prompt. The launch 3 prompt
        // checks only StatusStore.isSaved; the repeats at 6 and 9 also need the feedback
        // preference to still be "true", which launch 1 writes.
        if (launchCount == 3 && !StatusStore.isSaved) {
            PromptDialog.DialogBuilder prompt = new PromptDialog.DialogBuilder(this);
            //setting the dialog icon
            prompt.setIcon(R.drawable.star_icon);
            prompt.setCancelable(true);
            //dialog color
            prompt.setColor(R.color.holo_green_dark).setTitle("Awesome!").setMessage(R.string.rate_us).setPositiveText("Rate Us").setNegativeText("NO");
            prompt.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Rate Us clears StatusStore.isSaved and stores feedback as "false", so the
                    // repeats at launch 6 and 9 are skipped; commit writes this synchronously
                    // before the store page opens.
                    StatusStore.isSaved = false;
                    preferencesEditor.putString("feedback", "false");
                    preferencesEditor.commit();
                    Log.e("feedback", String.valueOf(StatusStore.isSaved));
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

                }
            }).build().show();

        } else if (launchCount == 6 && preferences.getString("feedback", null).equalsIgnoreCase("true") && !preferences.getString("feedback", null).equalsIgnoreCase("null") && !StatusStore.isSaved) {

            PromptDialog.DialogBuilder prompt = new PromptDialog.DialogBuilder(this);
            prompt.setIcon(R.drawable.star_icon).setCancelable(true).setTitle("Awesome!").setColor(R.color.holo_green_dark).setMessage(R.string.rate_us).setPositiveText("Rate Us").setNegativeText("NO");
            prompt.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    StatusStore.isSaved = false;
                    preferencesEditor.putString("feedback", "false");
                    preferencesEditor.commit();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }).build().show();

        } else if (launchCount == 9 && preferences.getString("feedback", null).equalsIgnoreCase("true") && !preferences.getString("feedback", null).equalsIgnoreCase("null") && !StatusStore.isSaved) {

            PromptDialog.DialogBuilder prompt = new PromptDialog.DialogBuilder(this);
            prompt.setIcon(R.drawable.star_icon).setCancelable(true).setColor(R.color.holo_green_dark).setTitle("Awesome!").setMessage(R.string.rate_us).setPositiveText("Rate Us").setNegativeText("NO");
            prompt.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                    StatusStore.isSaved = false;
                    preferencesEditor.putString("feedback", "false");
                    preferencesEditor.commit();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }).build().show();
        }
        // Launch 5 offers more apps and launch 7 offers a referral. The repeats at 10 and 15 (more
        // apps) and at 14 and 21 (refer) also need the matching myapps or refer preference to
        // still be "true". Because every count here is distinct, at most one branch can match.
        // Example: at launch 10, with myapps "true" and StatusStore.isLoading false, the More Apps
        // prompt appears; clicking it stores "false", so launch 15 shows nothing.
        if (launchCount == 5 && !StatusStore.isLoading) {
            PromptDialog.DialogBuilder prompt = new PromptDialog.DialogBuilder(this);
            prompt.setIcon(R.drawable.more_app).setCancelable(true).setColor(R.color.holo_green_dark).setTitle("Awesome!").setMessage(R.string.more_apps).setPositiveText("More Apps").setNegativeText("NO");
            prompt.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                    // Clicking More Apps stores myapps as "false", which stops the repeats at
                    // launch 10 and 15.
                    StatusStore.isLoading = false;
                    preferencesEditor.putString("myapps", "false");
                    preferencesEditor.commit();
                    Log.e("myapps", String.valueOf(StatusStore.isLoading));
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
                }
            }).build().show();
        } else if (launchCount == 7 && !StatusStore.isLoaded) {
            PromptDialog.DialogBuilder prompt = new PromptDialog.DialogBuilder(this);
            prompt.setIcon(R.drawable.referral_icon).setCancelable(true).setColor(R.color.holo_green_dark).setTitle("Refer-a-friend").setMessage(R.string.refer).setPositiveText("Refer").setNeutralText("NO");
            prompt.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Refer stores refer as "false", so the repeats at launch 14 and 21 are
                    // skipped, and then opens the share chooser.
                    StatusStore.isLoaded = false;
                    preferencesEditor.putString("refer", "false");
                    preferencesEditor.commit();
                    shareApp();
                }
            }).build().show();
        } else if (launchCount == 14 && preferences.getString("refer", null).equalsIgnoreCase("true") && !preferences.getString("refer", null).equalsIgnoreCase("null") && !StatusStore.isLoaded) {
            PromptDialog.DialogBuilder prompt = new PromptDialog.DialogBuilder(this);
            prompt.setIcon(R.drawable.referral_icon).setCancelable(true).setTitle("Awesome!").setColor(R.color.holo_green_dark).setMessage(R.string.refer).setPositiveText("Refer").setNeutralText("No");
            prompt.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    StatusStore.isLoaded = false;
                    preferencesEditor.putString("refer", "false");
                    preferencesEditor.commit();
                    shareApp();
                }
            }).build().show();

        } else if (launchCount == 10 && preferences.getString("myapps", null).equalsIgnoreCase("true") && !preferences.getString("myapps", null).equalsIgnoreCase("null") && !StatusStore.isLoading) {

            PromptDialog.DialogBuilder prompt = new PromptDialog.DialogBuilder(this);
            prompt.setIcon(R.drawable.more_app).setCancelable(true).setTitle("Awesome!").setColor(R.color.holo_green_dark).setMessage(R.string.more_apps).setPositiveText("More Apps").setNegativeText("NO");
            prompt.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    StatusStore.isLoading = false;
                    preferencesEditor.putString("myapps", "false");
                    preferencesEditor.commit();

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
                }
            }).build().show();
        } else if (launchCount == 15 && preferences.getString("myapps", null).equalsIgnoreCase("true") && !preferences.getString("myapps", null).equalsIgnoreCase("null") && !StatusStore.isLoading) {
            PromptDialog.DialogBuilder prompt = new PromptDialog.DialogBuilder(this);
            prompt.setIcon(R.drawable.more_app).setCancelable(true).setColor(R.color.holo_green_dark).setTitle("Awesome!").setMessage(R.string.more_apps).setPositiveText("More Apps").setNegativeText("NO");
            prompt.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                    StatusStore.isLoading = false;
                    preferencesEditor.putString("myapps", "false");
                    preferencesEditor.commit();

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
                }
            }).build().show();
        } else if (launchCount == 21 && preferences.getString("refer", null).equalsIgnoreCase("true") && !preferences.getString("refer", null).equalsIgnoreCase("null") && !StatusStore.isLoaded) {
            PromptDialog.DialogBuilder prompt = new PromptDialog.DialogBuilder(this);
            prompt.setIcon(R.drawable.referral_icon).setCancelable(true).setTitle("Awesome!").setColor(R.color.holo_green_dark).setMessage(R.string.refer).setPositiveText("Refer").setNeutralText("NO");
            prompt.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    StatusStore.isLoaded = false;
                    preferencesEditor.putString("refer", "false");
                    preferencesEditor.commit();
                    shareApp();
                }
            }).build().show();
        }
    }

    //open this app's page in google play store
    private void openMarketPage() {
        try {
            // The rating prompts open the https store page, but this uses the market: scheme and
            // falls back to ErrorFragment when no app accepts it.
            final Uri marketUri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
            final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            startActivity(rateAppIntent);
        } catch (Exception e) {
            showHomeFragment();
        }
    }

    //sending feedback email
    private void sendFeedbackEmail() {
        // ACTION_SEND with EXTRA_EMAIL fills in the recipient, subject and body; the chooser lets
        // the user pick which app sends it.
        final Intent sendEmailIntent = new Intent(Intent.ACTION_SEND);
        sendEmailIntent.setType("text/html");
        sendEmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        sendEmailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_feedback_subject)+" - Status Downloader");
        sendEmailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.mail_feedback_message));

        startActivity(Intent.createChooser(sendEmailIntent, getString(R.string.title_send_feedback)));
    }


    //share this app via
    private void shareApp() {
        // The shared text carries this app's own store link, built from getPackageName.
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND); //Implicit intent
            sharingIntent.setType("text/plain");
            String shareStory = "Status Downloader";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareStory);

            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "Let me recommend you this application" +
                    "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n");
            // Any exception from starting the chooser is swallowed, so a failed share leaves the
            // screen as it is.
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    //loading the fallback fragment when the play store can't be opened
    private void showHomeFragment() {
        // Puts ErrorFragment, not HomeFragment, into the container, with POS set to "2" in its
        // arguments; both store openers call it when no app can handle their link.
        try {
            Bundle args = new Bundle();
            args.putString("POS", "2");

            ErrorFragment fragment = new ErrorFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.containerView, fragment).commit();
        } catch (Exception e) {
        }
    }

    //For ads support in this related activity
    private void setupAds() {
        // Called from onCreate only when StatusStore reports a network. Any Exception here shows a
        // toast and leaves the screen without ads.
        try{
            LinearLayout adLayout = findViewById(R.id.adView);
            //Interstital Ads
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");


            // This AdRequest is used only for the interstitial; the banner loads with its own
            // PublisherAdRequest.
            adRequest = new AdRequest.Builder().build();

            // NoClassDefFoundError is an Error, not an Exception, so the outer catch would not
            // stop it; these inner catches keep a missing ad class from ending onCreate.
            try {
                bannerAd = new PublisherAdView(this);
                bannerAd.setAdSizes(AdSize.SMART_BANNER);

                bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                adLayout.addView(bannerAd);
                bannerAd.loadAd(new PublisherAdRequest.Builder().build());

            }catch (NoClassDefFoundError e){

            }
            // Load the interstitial ad.
            try{
                interstitialAd.loadAd(adRequest);
            }catch (NoClassDefFoundError e){

            }


            // loadAd works asynchronously, so this call shows the interstitial only if isLoaded is
            // already true; the back key calls showInterstitialAd again later.
            showInterstitialAd();
            // The listener also covers interstitials shown from onKeyDown: closing any of them
            // ends the whole process through System.exit(0).
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    System.exit(0);
                }
            });
        }catch (Exception e){
            Toast.makeText(this,"Ooops!!!,Something went wrong!!!!!",Toast.LENGTH_LONG).show();
        }


    }

    //returns the name of the file
    public String getFileName(File file) {
        return file.getName();
    }

    /**
     * The null check covers starts without a network, where setupAds never ran and interstitialAd
     * was never created.
     */
    public void showInterstitialAd() {
        // Show Interstitial Ad if it is loaded
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    /**
     * The counter must be stored and the first-launch flags written before showRatingPrompt reads
     * them, and the statuses are loaded into StatusStore before HomeFragment is placed in the
     * container.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);

        // getPreferences returns a file private to this activity; the public static fields let
        // other classes reach it and its single editor.
        preferences = getPreferences(Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // The counter defaults to 0 when absent, so the first launch stores 1, the second stores
        // 2, and so on; commit writes the value before the prompts read launchCount.
        launchCount = preferences.getInt("counter", 0);
        launchCount++;
        preferencesEditor.putInt("counter", launchCount);
        preferencesEditor.commit();

        navigationView = findViewById(R.id.nav_drawer);

        // Only launch 1 sets refer, myapps and feedback to "true"; the repeat prompts at 6, 9, 10,
        // 14, 15 and 21 read these strings and expect them to be present.
        if(launchCount==1){
            preferencesEditor.putString("refer", "true");
            preferencesEditor.putString("myapps", "true");
            preferencesEditor.putString("feedback","true");
            preferencesEditor.commit();
        }if (StatusStore.isNetworkConnected(this)){
            // Without a connection, setupAds is skipped and interstitialAd stays null.
            setupAds();
        }

        if (isAppInstalled("com.whatsapp")) {
            statusDir = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/WhatsApp/Media/.Statuses/");

            //checking storage state
            storageState = Environment.getExternalStorageState();


            // && short-circuits, so listFiles is called only after the path is confirmed to be a
            // directory, and its length is read only when it lists (it gives null without the
            // storage permission).
            if (Environment.MEDIA_MOUNTED.equals(storageState) &&

                    statusDir.isDirectory() && statusDir.listFiles() != null && statusDir.listFiles().length > 0) {
                //getting all files array
                StatusStore.mediaFiles = statusDir.listFiles();

                //storing thumbnails and names of all files

                if (StatusStore.mediaFiles != null) {

                    // Both lists are cleared first so that starting the activity again does not
                    // append a second copy. They are filled in the same loop, so index i of
                    // savedBitmaps and savedNames refers to the same file.
                    StatusStore.savedBitmaps.clear();
                    StatusStore.savedNames.clear();

                    for (File mediaFile : StatusStore.mediaFiles) {
                        // Files whose path contains nomedia are skipped. A thumbnail can still be
                        // null when decoding fails, but its name is added anyway, which keeps the
                        // two lists aligned.
                        if (!String.valueOf(mediaFile).contains("nomedia")) {
                            StatusStore.savedBitmaps.add(loadThumbnail(mediaFile));

                            StatusStore.savedNames.add(getFileName(mediaFile));

                        }
                    }

                }

            }

        } else {
            // Without WhatsApp, the StatusStore lists keep whatever they already held, and the
            // prompts and home screen still load.
            Toast.makeText(this, "WhatsApp is not Installed", Toast.LENGTH_SHORT).show();
        }

        // Runs on every launch, but shows something only at the launch counts it checks.
        showRatingPrompt();

        drawerLayout = findViewById(R.id.drawerLayout);

        shareButton = findViewById(R.id.share_btn);

        //Setting default fragment HomeFragment at launch
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // HomeFragment is the starting screen and the screen onKeyDown treats as the exit point.
        fragmentTransaction.replace(R.id.containerView, new HomeFragment()).commit();
        //Navigation drawer Item Selection Handling..
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            // The home item is handled in the switch and the other items by separate ifs; each id
            // matches at most one branch.
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                //Closing drawer on item click
                drawerLayout.closeDrawers();

                //Check to see which item was being clicked and perform appropriate action
                switch (menuItem.getItemId()) {
                    //Replacing the main content with HomeFragment
                    case R.id.nav_item_home:
                        fragmentManager.beginTransaction().replace(R.id.containerView, new HomeFragment()).commit();
                        break;

                }
                if (menuItem.getItemId() == R.id.about_us) {
                    Intent aboutIntent = new Intent(MainActivity.this, AboutusActivity.class);
                    startActivity(aboutIntent);

                }

                if (menuItem.getItemId() == R.id.feed_back) {
                    sendFeedbackEmail();

                }
                if (menuItem.getItemId() == R.id.rate_this_app) {

                    openMarketPage();

                }
                if (menuItem.getItemId() == R.id.more_apps) {
                    openMoreApps();
                }
                if (menuItem.getItemId() == R.id.private_policy) {
                    Intent policyIntent = new Intent(MainActivity.this, PrivatePolicyActivity.class);
                    startActivity(policyIntent);

                }
                if (menuItem.getItemId() == R.id.share_app) {

                    shareApp();

                }
                // Returning false leaves the tapped item unhighlighted in the drawer.
                return false;
            }
        });

        // Initializing Drawer Layout and ActionBarToggle
        Toolbar toolbar = findViewById(R.id.toolbar);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name) {

            @Override
            public void onDrawerOpened(View drawerView) {
                // code here will execute once the drawer is opened

                super.onDrawerOpened(drawerView);

                // drawerOpen is the only drawer state that onKeyDown reads, so both callbacks must
                // keep it current.
                drawerOpen = true;
                Log.d("Test", "onDrawerOpened: " + getTitle());

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Code here will execute once drawer is closed
                super.onDrawerClosed(drawerView);
                drawerOpen = false;
                Log.d("Test", "onDrawerClosed: " + getTitle());


            }


        }; // Drawer Toggle Object Made
        drawerLayout.setDrawerListener(drawerToggle); // Drawer Listener set to the Drawer toggle
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        drawerToggle.syncState();// Finally we set the drawer toggle sync State

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();

            }
        });


    }


    /**
     * Only the ACTION_DOWN of the back key is handled; every other key or action returns false.
     * eventHandled becomes true only on exit or when the last branch passes the key to the default
     * handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventHandled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        Fragment currentFrag = fragmentManager.findFragmentById(R.id.containerView);
                        if (drawerOpen) {
                            // With the drawer open, back only closes the drawer and reports the
                            // key as unhandled.
                            drawerLayout.closeDrawer(navigationView);

                        } else if (currentFrag instanceof HomeFragment) {
                            // Exiting needs two presses within 2000 ms. A first press at event
                            // time 10000 stores 10000. A second press with down time 11500 gives
                            // 1500 < 2000 and exits; one at 12500 gives 2500 and only shows the
                            // toast again.
                            if (event.getDownTime() - lastBackPressTime < 2000) {
                                // On Lollipop and later the task is also removed from recents
                                // before finishing; on Jelly Bean and later, finishAffinity then
                                // also closes the activities below this one that share its
                                // affinity.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    finishAndRemoveTask();
                                    releaseInstance();
                                    finish();
                                } else {
                                    finish();
                                }


                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    finishAffinity();
                                }

                                eventHandled = true;

                            } else {

                                Toast.makeText(getBaseContext(), "Press again to exit.", Toast.LENGTH_SHORT).show();
                                // The next press is compared against this stored time. The
                                // interstitial shown here ends the process when closed, through
                                // the listener set in setupAds.
                                lastBackPressTime = event.getEventTime();
                                super.onKeyDown(keyCode, event);
                                showInterstitialAd();

                            }

                        } else if (currentFrag instanceof AllStatusFragment) {
                            // The status list and how-it-works screens return to HomeFragment
                            // instead of leaving the activity, and the key is still reported as
                            // unhandled.
                            fragmentManager.beginTransaction().replace(R.id.containerView, new HomeFragment()).commit();
                        } else if (currentFrag instanceof HowItWorksFragment) {
                            fragmentManager.beginTransaction().replace(R.id.containerView, new HomeFragment()).commit();
                        } else {
                            // Any other fragment gets the default back handling.
                            super.onKeyDown(keyCode, event);
                            eventHandled = true;
                        }
                        return eventHandled;
                }
        }
        return eventHandled;
    }
}
