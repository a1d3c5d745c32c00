/*
 * Drives the more-apps screen, the down activity, through the prompt. open() starts the launcher
 * activity, clicks its primary button and builds down from whatever intent that click started. The
 * first test checks the interstitial, the leds marker, the texts, the eight tiles and the two
 * closing buttons. The second test checks the share menu item. Both rely on PromptTest's pact()
 * preferences and StartTest's text helper.
 */
package com.Cat.wallpaper.kittenimage.animal.wallpaper;

import static com.Cat.wallpaper.kittenimage.animal.wallpaper.PromptTest.APP;
import static com.Cat.wallpaper.kittenimage.animal.wallpaper.PromptTest.pact;
import static com.Cat.wallpaper.kittenimage.animal.wallpaper.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Menu;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.HashSet;

/** The more-apps screen and its share item, opened from the prompt's primary button. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * Tile ids are in the same order as APPS and as the label ids in the first test, so index i
     * pairs a tile with its app name and label; index 7 is the sunsets tile.
     */
    static final int[] TILES = {R.id.practice, R.id.stimulated, R.id.bahumanya, R.id.stained, R.id.automated, R.id.ettan, R.id.manpower, R.id.defence};
    static final String[] APPS = {"kittens", "cats", "puppies", "horses", "birds", "fish", "flowers", "sunsets"};
    /**
     * Web store prefix; a tile's page link is this plus its package, for example STORE plus
     * com.example.wallpaper.cats for index 1.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    /** Starts the app and opens the more-apps screen from the primary button. */
    static down open() throws Exception {
        Activity prompt = Start.launch().get();
        prompt.findViewById(R.id.again).performClick();
        // The click starts the activity, not the test, so the intent is read back from the shadow;
        // setup() then creates, starts and resumes down with it.
        Intent started = shadowOf(prompt).getNextStartedActivity();
        return (down) Robolectric.buildActivity(down.class, started).setup().get();
    }

    @Test
    public void theTilesShowAndOpenTheirAppsAndTheMiddletonAdShows() throws Exception {
        // With riches at 5 and a resolvable market link for the sunsets package, only that tile
        // can reach the store app, and the other tiles get the web page.
        pact().edit().putLong("riches", 5).apply();
        PromptTest.storeResolves("market://details?id=com.example.wallpaper.sunsets");

        down screen = open();
        // middleton-unit is also the unit in the judaism41 rule string that PromptTest.pharmacist
        // stores.
        assertEquals("show interstitial middleton-unit;", AdsTest.shown("AdMob"));
        assertEquals("ad", pact().getString("leds", ""));
        assertEquals("More apps", text(screen, R.id.photo));
        assertEquals("Kitten wallpapers", text(screen, R.id.efficiency));
        assertEquals("Cute cats", text(screen, R.id.specialize));
        assertEquals("Sunsets", text(screen, R.id.marc));
        int[] labels = {R.id.optionally, R.id.dinanath, R.id.shenzhen, R.id.talents, R.id.inaccurate, R.id.rajesh, R.id.write, R.id.duct};
        HashSet<Integer> colours = new HashSet<>();
        for (int i = 0; i < TILES.length; i++) {
            assertEquals("Free", text(screen, labels[i]));
            // Each tile's image must be a ColorDrawable or the cast fails. Its colour goes into a
            // set, so duplicates collapse, and the size check after the loop relies on that.
            colours.add(((ColorDrawable) ((ImageView) screen.findViewById(TILES[i])).getDrawable()).getColor());
            screen.findViewById(TILES[i]).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            // Tiles 0 to 6 carry the web page as data, e.g. index 1 gives STORE plus
            // com.example.wallpaper.cats. Tile 7 is resolved by the store app registered above, so
            // only its package is checked.
            if (i < 7) assertEquals(Uri.parse(STORE + "com.example.wallpaper." + APPS[i]), opened.getData());
            else assertEquals("com.android.vending", opened.getComponent().getPackageName());
        }
        // Eight entries in the set means no two tiles share a colour.
        assertEquals("each tile has its own colour", 8, colours.size());

        screen.findViewById(R.id.addison).performClick();
        assertTrue(screen.isFinishing());
        // Marks the app as rated before reopening, so the second open takes the rated path and
        // leds becomes more instead of ad.
        pact().edit().putLong("mets", 1).apply();
        screen = open();
        // Expects the same text as after the first open; the message ties this to no new
        // interstitial once the app is rated.
        assertEquals("no ad after a rating", "show interstitial middleton-unit;", AdsTest.shown("AdMob"));
        assertEquals("more", pact().getString("leds", ""));
        screen.findViewById(R.id.exits).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareSendsThisAppsStorePage() throws Exception {
        pact().edit().putLong("mets", 1).apply();
        // Opened with mets at 1, as for a rated user.
        down screen = open();
        Menu menu = shadowOf(screen).getOptionsMenu();
        // Triggers the share item through the options menu and requires a true result; the started
        // intent is then read from the shadow.
        assertTrue(menu.performIdentifierAction(R.id.action_share, 0));
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(STORE + APP, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", sent.getType());
        // Expects false for the home item, so the screen does not claim it.
        assertFalse(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    }
}
