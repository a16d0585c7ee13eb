/*
 * Main screen activity. On creation it loads two banner ads and schedules an interstitial ad
 * loader for later. It then decides from stored counters and thresholds whether to show a
 * star-rating dialog, and starts an asynchronous HTTP request whose response goes to a
 * SongsCallback built with this activity. The song list, adapter and progress bar are public
 * fields, so callbacks handed Home.this can reach them. Menu items either open a share chooser or
 * lay a request or about fragment over the content on the back stack. The lifecycle methods pause,
 * resume and destroy both banners.
 */
package com.telvaza.christmascarolsongs;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AboutFragment;
import app.ui.FeedbackListener;
import app.ui.HomeCallback;
import app.ui.InterstitialAdLoader;
import app.ui.RequestFragment;
import app.ui.Song;
import app.ui.SongAdapter;
import app.ui.SongsCallback;

import app.rating.RateManager;
import app.rating.RatePreferences;
import app.rating.RatingBarListener;

import b.g.a.a.PromptCancelListener;
import b.g.a.a.Thresholds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.iitr.kaishu.nsidedprogressbar.NSidedProgressBar;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Home extends AppCompatActivity {

    public Toolbar toolbar;
    public AdView topAdView;
    public AdView bottomAdView;
    public RecyclerView recyclerView;
    public NSidedProgressBar progressBar;
    /**
     * Nothing in this class adds songs or assigns songAdapter; both are public so that
     * collaborators holding Home.this can fill and bind them.
     */
    public ArrayList<Song> songs = new ArrayList<>();
    public SongAdapter songAdapter;
    public OkHttpClient httpClient;
    public Request request;
    public InterstitialAd interstitialAd;
    /**
     * Created with no looper argument inside onCreate, so it posts to the main thread's looper.
     */
    public Handler adHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        progressBar = findViewById(R.id.ProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        topAdView = findViewById(R.id.adView1);
        bottomAdView = findViewById(R.id.adView2);
        MobileAds.initialize(this, getString(R.string.banner_ad_unit_id));
        // One AdRequest instance is built once and passed to both banners.
        AdRequest adRequest = new AdRequest.Builder().build();
        topAdView.loadAd(adRequest);
        bottomAdView.loadAd(adRequest);
        setSupportActionBar(toolbar);
        getSupportActionBar().setLogo(R.drawable.toolbar);
        getSupportActionBar().setTitle("Christmas Carol Songs");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        //Load Interstitial Ad
        adHandler = new Handler();
        // 2 * 60 * 1000 = 120000 ms, so the loader runs on the main thread two minutes after
        // creation unless onDestroy removes it first.
        adHandler.postDelayed(new InterstitialAdLoader(Home.this), 2 * 60 * 1000); // 2 Minutes

        //Rate prompt start
        Thresholds thresholds = RateManager.thresholds;
        // Seeds the shared thresholds from the "TwoStageRate" preferences, defaulting to 10
        // events, 5 days and 5 launches when a key is absent; the lines after the RateManager is
        // built overwrite all three.
        thresholds.eventCount = getSharedPreferences("TwoStageRate", MODE_PRIVATE).getInt("TwoStageRateTotalEventCount", 10);
        thresholds.installDays = getSharedPreferences("TwoStageRate", MODE_PRIVATE).getInt("TwoStageRateTotalInstallDays", 5);
        thresholds.launchTimes = getSharedPreferences("TwoStageRate", MODE_PRIVATE).getInt("TwoStageRateTotalLaunchTimes", 5);
        RateManager rateManager = new RateManager(this);
        // On every launch these writes store 2 days, 3 events and 3 launches and set the in-memory
        // thresholds to match, so the defaults read above never reach the checks below.
        RatePreferences.putInt("TwoStageRateTotalInstallDays", 2, this);
        RateManager.thresholds.installDays = 2;
        RatePreferences.putInt("TwoStageRateTotalEventCount", 3, rateManager.context);
        RateManager.thresholds.eventCount = 3;
        RatePreferences.putInt("TwoStageRateTotalLaunchTimes", 3, rateManager.context);
        RateManager.thresholds.launchTimes = 3;
        // Four behaviour flags are stored as true each time; of them, only TwoStageRateShowAppIcon
        // is read back in this class.
        RatePreferences.putBoolean("TwoStageRateShouldRefreshOnPrimaryDISMISS", true, rateManager.context);
        RatePreferences.putBoolean("TwoStageRateShouldResetOnDecliningForFeedBack", true, rateManager.context);
        RatePreferences.putBoolean("TwoStageRateShouldResetOnDecliningToRate", true, rateManager.context);
        RatePreferences.putBoolean("TwoStageRateShowAppIcon", true, rateManager.context);
        // Once TWOSTAGESTOPTRACK is true the whole block is skipped, so there is no launch
        // counting and no prompt.
        if (!rateManager.context.getSharedPreferences("TwoStageRate", MODE_PRIVATE).getBoolean("TWOSTAGESTOPTRACK", false)) {
            Thresholds limits = RateManager.thresholds;
            // Count this launch unless the launch limit is already reached
            boolean launchesReached;
            // With launchTimes = 3, a stored count of 0, 1 or 2 becomes 1, 2 or 3 and the
            // day/event check runs. A stored count of 3 or more is left as is and forces the
            // prompt, so the prompt shows at the latest on the launch after the count reaches the
            // limit.
            if (RatePreferences.getInt("TWOSTAGELAUNCHCOUNT", rateManager.context) >= limits.launchTimes) {
                launchesReached = true;
            } else {
                RatePreferences.putInt("TWOSTAGELAUNCHCOUNT", RatePreferences.getInt("TWOSTAGELAUNCHCOUNT", rateManager.context) + 1, rateManager.context);
                launchesReached = false;
            }
            boolean shouldShow;
            if (!launchesReached) {
                long installDate = RatePreferences.getLong("TWOSTAGEINSTALLDATE", rateManager.context);
                long days = 0L;
                boolean daysReached;
                // A stored date of 0 means no install date has been recorded yet; days stays 0 and
                // the day check fails for this launch.
                if (installDate == 0L) {
                    // First run: remember the install date
                    if (RatePreferences.getLong("TWOSTAGEINSTALLDATE", rateManager.context) == 0L) {
                        long now = new Date(System.currentTimeMillis()).getTime();
                        SharedPreferences.Editor editor = rateManager.context.getSharedPreferences("TwoStageRate", MODE_PRIVATE).edit();
                        editor.putLong("TWOSTAGEINSTALLDATE", now);
                        // commit() writes synchronously and returns whether it succeeded; that
                        // result is not checked.
                        editor.commit();
                    }
                    daysReached = false;
                } else {
                    Date installed = new Date(RatePreferences.getLong("TWOSTAGEINSTALLDATE", rateManager.context));
                    Date today = new Date(System.currentTimeMillis());
                    Calendar from = RatePreferences.toCalendar(installed);
                    Calendar to = RatePreferences.toCalendar(today);
                    // Counts one step per added day until from is no longer before to. For
                    // example, calendars 36 hours apart need two additions, giving days = 2, which
                    // meets installDays = 2.
                    while (from.before(to)) {
                        from.add(Calendar.DATE, 1);
                        days += 1L;
                    }
                    daysReached = days >= limits.installDays;
                }
                // Even when the day limit is not met, a stored event count at or above
                // limits.eventCount still shows the prompt.
                shouldShow = daysReached || RatePreferences.getInt("TWOSTAGEEVENTCOUNT", rateManager.context) >= limits.eventCount;
            } else {
                shouldShow = true;
            }
            if (shouldShow) {
                Context dialogContext = rateManager.context;
                Dialog dialog = new Dialog(dialogContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_rate_initial);
                // Cancelling the dialog goes to PromptCancelListener set below.
                dialog.setCancelable(true);
                TextView titleView = dialog.findViewById(R.id.tvRatePromptTitle);
                titleView.setText("How would you rate our app?");
                RatingBar ratingBar = dialog.findViewById(R.id.rbRatePromptBar);
                ImageView appIcon = dialog.findViewById(R.id.ivAppIcon);
                if (dialogContext.getSharedPreferences("TwoStageRate", MODE_PRIVATE).getBoolean("TwoStageRateShowAppIcon", true)) {
                    String packageName = dialogContext.getPackageName();
                    PackageManager packageManager = dialogContext.getPackageManager();
                    // If the lookup throws NameNotFoundException, iconRes keeps -1; the icon view
                    // is made visible either way.
                    int iconRes = -1;
                    try {
                        iconRes = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).icon;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    appIcon.setImageResource(iconRes);
                    appIcon.setVisibility(View.VISIBLE);
                } else {
                    appIcon.setVisibility(View.GONE);
                }
                // Both listeners are built around the same rateManager, so rating and cancel
                // handling share its state.
                ratingBar.setOnRatingBarChangeListener(new RatingBarListener(rateManager, 3.0F, dialogContext, dialog));
                dialog.setOnCancelListener(new PromptCancelListener(rateManager));
                dialog.show();
                // Setting the stop flag right after show() means later launches skip the whole
                // block at the top, so this path shows the prompt at most once.
                RatePreferences.putBoolean("TWOSTAGESTOPTRACK", true, rateManager.context);
            }
        }
        // show() does not block, and dialog events arrive on the main thread only after onCreate
        // returns, so these assignments are in place before the user can interact with the dialog.
        rateManager.feedbackReceivedListener = new FeedbackListener(Home.this);
        rateManager.callback = new HomeCallback(Home.this);
        //Rate prompt end

        httpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        String url = "http://carol-api.example/ccs/api/getall.php?type=ccs";
        // The fixed URL takes neither branch. The branches map ws:/wss: prefixes to http:/https:,
        // the schemes HttpUrl.parse accepts.
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        // A URL that does not parse leaves httpUrl null and ends onCreate with
        // IllegalArgumentException.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        builder.url(httpUrl);
        request = builder.build();
        // A call may be started only once; the dispatcher runs it at once or queues it.
        httpClient.newCall(request).enqueue(new SongsCallback(Home.this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.share) {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Download Christmas Carol Songs");
            String extra_text = "Download Android App for live stream most popular Christmas Carol Songs with lyrics in your smartphone from https://play.google.com/store/apps/details?id=com.example.christmascarolsongs";
            intent.putExtra(Intent.EXTRA_TEXT, extra_text);
            startActivity(Intent.createChooser(intent, "Share Christmas Carol Songs ..!"));
        }
        // Unlike about_us, this branch ends by returning super.onOptionsItemSelected's result
        // rather than true.
        if (item.getItemId() == R.id.request) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The pop is queued ahead of the commit below, so earlier request or about entries are
            // removed first and at most one of them stays on the back stack.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
            // add rather than replace: the fragment is laid over what content_home already shows,
            // and Back pops it off again.
            ft.add(R.id.content_home, new RequestFragment());
            // Throws if this transaction was marked as not allowed onto the back stack.
            if (!ft.isAddToBackStackAllowed()) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            ft.addToBackStack(null);
            ft.commit();
        }
        if (item.getItemId() == R.id.about_us) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
            ft.add(R.id.content_home, new AboutFragment());
            if (!ft.isAddToBackStackAllowed()) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            ft.addToBackStack(null);
            ft.commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The share, request and about_us ids handled in onOptionsItemSelected come from this menu
        // resource.
        inflater.inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (topAdView != null || bottomAdView != null) {
            topAdView.destroy();
            bottomAdView.destroy();
        }
        // Removing all callbacks drops the two-minute ad task if it has not run yet, so it cannot
        // fire after the activity is gone.
        adHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (topAdView != null || bottomAdView != null) {
            topAdView.pause();
            bottomAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topAdView != null || bottomAdView != null) {
            topAdView.resume();
            bottomAdView.resume();
        }
    }
}
