/*
 * Robolectric tests of Home against a local SongServer. Each test builds the activity, waits
 * through Launch.awaitList until the progress bar leaves VISIBLE, and then checks the list, the
 * timed interstitial, the toolbar's share and mail intents, and the fragment back stack. server is
 * set only inside home(...) and stopped in the @After, so every test has to call home.
 */
package com.telvaza.christmascarolsongs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.AboutFragment;
import app.ui.RequestFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import songserver.SongServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Gives each test a fresh directory for its own song data files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    SongServer server;

    @After
    public void stopServer() {
        server.server.stop(0);
    }

    Home home(File data) throws Exception {
        server = SongServer.start(data);
        // setup() drives the activity to resumed and visible while the server is already up;
        // awaitList then polls for up to about ten seconds.
        return Launch.awaitList(Robolectric.buildActivity(Home.class).setup().get());
    }

    Home home() throws Exception {
        // A relative path, resolved against the working directory, so the tests run from the
        // directory that holds stubs.
        return home(new File("stubs/songserver/songs.json"));
    }

    static String text(View item) {
        return ((TextView) item).getText().toString();
    }

    static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Both conditions are required: a dismissed dialog whose views still hold the text does
        // not count as shown.
        return dialog.isShowing() && !found.isEmpty();
    }

    static void idle() {
        // Runs every task already due on the main looper without moving its clock, so posted
        // fragment transactions and clicks complete.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheServersSongsInOrderAndHidesTheProgress() throws Exception {
        Home home = home();
        assertEquals(View.GONE, home.progressBar.getVisibility());
        assertEquals("Christmas Carol Songs", home.getSupportActionBar().getTitle());
        String[] titles = new String[home.recyclerView.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = text(home.recyclerView.getChildAt(i));
        }
        assertArrayEquals(new String[]{"Silent Night", "Joy to the World", "O Come, All Ye Faithful",
                "Hark! The Herald Angels Sing"}, titles);
    }

    @Test
    public void aSongMissingAKeyEndsTheListAfterTheSongsBeforeIt() throws Exception {
        File data = folder.newFile();
        Files.write(data.toPath(), ("{\"ccs\": [{\"title\": \"First\", \"lyrics\": \"la\", \"url\": \"u\"},"
                + " {\"title\": \"Second\"}, {\"title\": \"Third\", \"lyrics\": \"la\", \"url\": \"u\"}]}").getBytes());
        Home home = home(data);
        assertEquals(View.GONE, home.progressBar.getVisibility());
        // Only First is listed. Loading stops at Second, which lacks lyrics and url, so Third is
        // never reached even though it is complete, and the progress bar is still hidden.
        assertEquals(1, home.recyclerView.getChildCount());
        assertEquals("First", text(home.recyclerView.getChildAt(0)));
    }

    @Test
    public void theInterstitialShowsTwoMinutesAfterTheStart() throws Exception {
        Home home = home();
        // Right after the start no interstitial has loaded yet.
        assertNull(home.interstitialAd);
        // Moves the main looper's clock forward two minutes and runs what falls due, which shows a
        // dialog containing the text Ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(shows(ShadowDialog.getLatestDialog(), "Ad"));
    }

    @Test
    public void theMenuSharesTheApp() throws Exception {
        Home home = home();
        Menu menu = home.toolbar.getMenu();
        assertEquals(3, menu.size());
        assertEquals("Request Song", menu.findItem(R.id.request).getTitle());
        assertEquals("About Us", menu.findItem(R.id.about_us).getTitle());
        shadowOf(home).clickMenuItem(R.id.share);
        // Sharing goes through a chooser, so the actual share intent is the EXTRA_INTENT inside
        // it.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Download Christmas Carol Songs", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Android App"));
    }

    View requestFragmentView(Home home) {
        shadowOf(home).clickMenuItem(R.id.request);
        idle();
        // Fragments are placed in content_home, and the idle above lets the transaction commit
        // first.
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.content_home);
        assertTrue(shown instanceof RequestFragment);
        return shown.getView();
    }

    @Test
    public void aRequestIsMailed() throws Exception {
        Home home = home();
        View request = requestFragmentView(home);
        ((EditText) request.findViewById(R.id.et_request)).setText("Deck the Halls");
        request.findViewById(R.id.btn_request).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"requests@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject is a fixed prefix joined to RequestSong with no space; the body is the typed
        // text.
        assertEquals("Song/Feature RequestSong", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Deck the Halls", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anEmptyRequestShowsThePromptAndSendsNothing() throws Exception {
        Home home = home();
        requestFragmentView(home).findViewById(R.id.btn_request).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(shows(prompt, "Please enter a valid request"));
        assertTrue(shows(prompt, "I GOT IT"));
        // Not cancelable, so back or an outside tap cannot close the prompt.
        assertFalse(shadowOf(prompt).isCancelable());
        // No activity was started, so the empty request stopped before any mail intent.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aboutAfterRequestReplacesItAndBackShowsTheList() throws Exception {
        Home home = home();
        requestFragmentView(home);
        shadowOf(home).clickMenuItem(R.id.about_us);
        idle();
        FragmentManager fragments = home.getSupportFragmentManager();
        // Only one back-stack entry remains after two menu picks, so a single back pops straight
        // to no fragment.
        assertEquals(1, fragments.getBackStackEntryCount());
        assertTrue(fragments.findFragmentById(R.id.content_home) instanceof AboutFragment);
        home.onBackPressed();
        idle();
        assertEquals(0, fragments.getBackStackEntryCount());
        // content_home is empty again and the recycler is shown, so back returned to the list
        // rather than to the request form.
        assertNull(fragments.findFragmentById(R.id.content_home));
        assertTrue(home.recyclerView.isShown());
    }
}
