/*
 * Robolectric tests of the two-stage rate prompt that Home shows on launch. Each test seeds or
 * reads the "TwoStageRate" preferences directly, launches Home against a local SongServer, and
 * drives the prompt and RatingBarListener's follow-up AlertDialogs. A fourth launch, an install
 * 2.5 days old, or three stored events each show the prompt.
 */
package com.telvaza.christmascarolsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import songserver.SongServer;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    /**
     * Uses the same file and private mode (0) as RatePreferences, so the test reads what the app
     * wrote; Robolectric gives each test fresh preferences.
     */
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("TwoStageRate", 0);
    SongServer server;

    @Before
    public void startServer() throws Exception {
        server = SongServer.start(new File("stubs/songserver/songs.json"));
    }

    @After
    public void stopServer() {
        server.server.stop(0);
    }

    static Home launch() {
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    /** With three events stored, the next launch shows the prompt: rates it. */
    static Home rate(float stars) {
        // Three stored events are enough by themselves to show the prompt on the next launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("TwoStageRate", 0).edit()
                .putInt("TWOSTAGEEVENTCOUNT", 3).commit();
        Home home = launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((RatingBar) prompt.findViewById(R.id.rbRatePromptBar)).setRating(stars);
        assertFalse(prompt.isShowing());
        return home;
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The button's listener is delivered through the main looper, so idle lets its effects
        // happen before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFourthLaunchShowsThePromptAndStopsTracking() {
        for (int i = 0; i < 3; i++) {
            launch();
            assertNull(ShadowDialog.getLatestDialog());
        }
        // The fourth launch shows the prompt and sets TWOSTAGESTOPTRACK, so the fifth launch
        // creates no new dialog.
        launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("How would you rate our app?",
                ((TextView) prompt.findViewById(R.id.tvRatePromptTitle)).getText().toString());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.ivAppIcon).getVisibility());
        assertTrue(prefs.getBoolean("TWOSTAGESTOPTRACK", false));
        launch();
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anOldInstallOrEnoughEventsShowThePromptAtOnce() {
        // 60 hours, which is 2.5 days, in milliseconds; the install date is set that far back.
        long twoAndAHalfDays = 60L * 60 * 60 * 1000;
        prefs.edit().putLong("TWOSTAGEINSTALLDATE", System.currentTimeMillis() - twoAndAHalfDays).commit();
        launch();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // clear removes the old install date, so this second prompt comes from the event count
        // alone.
        prefs.edit().clear().putInt("TWOSTAGEEVENTCOUNT", 3).commit();
        launch();
        // A different dialog proves that the second launch built its own prompt.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLowRatingAsksForFeedbackAndSendingIsAcknowledged() {
        rate(1);
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(feedback).getView()).setText("More carols, please");
        click(feedback, DialogInterface.BUTTON_POSITIVE);
        // Home's feedback listener answers the sent text with this toast.
        assertEquals("Feedback received", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHighRatingAndYesOpenTheStorePage() {
        Home home = rate(5);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.telvaza.christmascarolsongs"), store.getData());
    }

    @Test
    public void decliningOrCancellingStartsTrackingOver() {
        rate(5);
        // Saying No to the store question resets tracking, so Home must store
        // TwoStageRateShouldResetOnDecliningToRate as true.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs.getBoolean("TWOSTAGESTOPTRACK", true));
        assertEquals(0, prefs.getInt("TWOSTAGEEVENTCOUNT", -1));
        rate(1);
        // No thanks on the feedback dialog resets in the same way through its own option.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs.getBoolean("TWOSTAGESTOPTRACK", true));
        prefs.edit().putInt("TWOSTAGEEVENTCOUNT", 3).commit();
        launch();
        // A cancel, unlike a button, goes through PromptCancelListener, which also zeroes the
        // launch count and the install date.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("TWOSTAGESTOPTRACK", true));
        assertEquals(0, prefs.getInt("TWOSTAGELAUNCHCOUNT", -1));
        assertEquals(0, prefs.getLong("TWOSTAGEINSTALLDATE", -1));
    }
}
