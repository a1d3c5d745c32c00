/*
 * Exercises the prompt screen that the launcher opens, seeding and reading its state through the
 * pact preferences. pharmacist stores a rule JSON before a launch. storeResolves makes a link
 * resolve to the store package in the shadow package manager. returnWith pauses a launched screen,
 * then resumes it with a chosen leds marker and AdManager.lavana. The tests cover the button
 * layout by showing count, the Rate, Continue and Close buttons, the link chosen after a rating,
 * and whether a return keeps the screen or closes it.
 */
package com.Cat.wallpaper.kittenimage.animal.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/** The prompt screen's buttons, layout and return, and Continue when no ad is shown. */
@RunWith(RobolectricTestRunner.class)
public class PromptTest {
    /**
     * This app's package id, appended to store links as the details id.
     */
    static final String APP = "com.Cat.wallpaper.kittenimage.animal.wallpaper";
    /**
     * Fields in the order RulesTest checks: opens cap, start, end, clicks cap, every, delay,
     * network, unit; here start is 1 and delay 2000.
     */
    static final String SHIPPED_RULE = "5,1,100,3,2,2000,admob,unit";

    static SharedPreferences pact() {
        // Mode 0 is MODE_PRIVATE; this is the file whose values the app writes and the tests
        // assert, such as riches and mets.
        return RuntimeEnvironment.getApplication().getSharedPreferences("pact", 0);
    }

    /** Stores the rule JSON: judaism31 and judaism32 are given, judaism41 is the shipped one. */
    static void pharmacist(String described, String ballistic, String koch) {
        // Overwrites the whole pharmacist entry, so judaism41, shahid single and gallons 3 are
        // written on every call, whatever is passed.
        pact().edit().putString("pharmacist", "{\"judaism31\":\"" + described + "\",\"judaism32\":\"" + ballistic
                + "\",\"judaism41\":\"5,0,100,3,1,0,admob,middleton-unit\",\"koch\":\"" + koch
                + "\",\"shahid\":\"single\",\"gallons\":3}").apply();
    }

    /** Makes the store app "peer" resolve a VIEW of the given link. */
    static Intent storeResolves(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registers the store for exactly this view intent. A test that skips this call sees the
        // https page started instead, as rateFallsBack checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, store);
        return view;
    }

    static Intent nextStarted(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theSecondButtonHidesAndTheFirstCentresUntilFiveShowings() throws Exception {
        // With aruni at 4 before launch, Continue is gone, Rate is centred and not right-aligned,
        // and this launch counts riches from unset to 1.
        pact().edit().putLong("aruni", 4).apply();
        Activity screen = Start.launch().get();
        assertEquals(View.GONE, screen.findViewById(R.id.ziya).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.again).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, pact().getLong("riches", 0));

        // With riches already 5, the launch leaves it at 5, shows Continue and hides costello.
        pact().edit().putLong("riches", 5).apply();
        screen = Start.launch().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ziya).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.costello).getVisibility());
        assertEquals(5, pact().getLong("riches", 0));
    }

    @Test
    public void rateOpensTheStoreAppWhenItResolvesAndCountsOnce() throws Exception {
        Intent market = storeResolves("market://details?id=" + APP);
        Activity screen = Start.launch().get();
        screen.findViewById(R.id.again).performClick();
        Intent started = nextStarted(screen);
        assertEquals("com.android.vending", started.getComponent().getPackageName());
        assertEquals(market.getData(), started.getData());
        // The mask check requires all three flags to be set while letting the app add other flags.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, started.getFlags() & flags);
        // mets goes from 0 to 1 after a store launch that succeeds.
        assertEquals(1, pact().getLong("mets", 0));
    }

    @Test
    public void rateFallsBackToTheWebPageAndAFailedLaunchCloses() throws Exception {
        pharmacist("5,100,100,3,2,2000,admob,unit", SHIPPED_RULE, "store"); // no described ad on the second start
        Activity screen = Start.launch().get();
        screen.findViewById(R.id.again).performClick();
        // Nothing resolves the market link here, so the click starts the https page for this app.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + APP), nextStarted(screen).getData());
        assertEquals(1, pact().getLong("mets", 0));

        pact().edit().putLong("mets", 0).apply();
        screen = Start.launch().get();
        // With activity checking on, Robolectric throws when a started intent matches no activity.
        // The click then leaves the screen finishing, and mets stays 0, so a failed launch is not
        // counted.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.again).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, pact().getLong("mets", 0));
    }

    @Test
    public void afterARatingThePrimaryButtonOpensTheLinkWhenKochMatches() throws Exception {
        pact().edit().putLong("mets", 1).apply();
        // With mets at 1 and koch ALWAYS, the primary button leaves the rate path for the link
        // path.
        pharmacist(SHIPPED_RULE, SHIPPED_RULE, "ALWAYS");
        Activity screen = Start.launch().get();
        screen.findViewById(R.id.again).performClick();
        Intent started = nextStarted(screen);
        assertEquals(Uri.parse("market://search?q=kitten wallpaper"), started.getData());
        // Exact equality, unlike the rate test's mask, so no flag other than NEW_TASK may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertEquals("link", pact().getString("leds", ""));

        // koch matches "breakfast" only while aruni + sings is even.
        pharmacist(SHIPPED_RULE, SHIPPED_RULE, "link");
        // With koch link and aruni 1, the click opens the down screen instead of the search link.
        pact().edit().putLong("aruni", 1).apply();
        screen = Start.launch().get();
        screen.findViewById(R.id.again).performClick();
        assertEquals(down.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void continueClosesWhenTheGateTheRuleOrThePreloadedAdFails() throws Exception {
        Activity screen = Start.launch().get();
        screen.findViewById(R.id.ziya).performClick();
        assertTrue("the rule starts after one call", screen.isFinishing());

        // Each case changes one thing from the last: first the judaism32 network, then rollers set
        // false with an admob rule.
        pharmacist(SHIPPED_RULE, "5,0,100,3,1,0,nonet,unit", "store");
        screen = Start.launch().get();
        screen.findViewById(R.id.ziya).performClick();
        assertTrue("no network preloaded an ad", screen.isFinishing());

        pharmacist(SHIPPED_RULE, "5,0,100,3,1,0,admob,unit", "store");
        pact().edit().putBoolean("rollers", false).apply();
        screen = Start.launch().get();
        screen.findViewById(R.id.ziya).performClick();
        assertTrue("ads are off", screen.isFinishing());
    }

    @Test
    public void closeClosesAndChangesNoSetting() throws Exception {
        Activity screen = Start.launch().get();
        // Snapshot taken after launch, so only the Close click's writes could make the maps
        // differ.
        HashMap<String, ?> before = new HashMap<>(pact().getAll());
        screen.findViewById(R.id.toshan).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(before, pact().getAll());
    }

    /** Leaves the screen with the marker set as another screen would, then returns to it. */
    static Activity returnWith(String marker, String shownPlacement) throws Exception {
        ActivityController<? extends Activity> controller = Start.launch();
        // Pausing first lets the marker and lavana be set as another screen would. On resume the
        // screen reads them and resets leds to completed, which every caller thus checks.
        controller.pause();
        pact().edit().putString("leds", marker).apply();
        AdManager.lavana = shownPlacement;
        controller.resume();
        assertEquals("completed", pact().getString("leds", ""));
        return controller.get();
    }

    @Test
    public void returningStaysAndPreloadsAgainAfterTheDelayScreenOrADescribedAd() throws Exception {
        Activity screen = Start.launch().get();
        // After a launch the preloaded placement is ballistic; dirk holds the loaded object, kept
        // to compare after the return.
        assertEquals("ballistic", AdManager.equip);
        Object loaded = AdManager.dirk;
        AdManager.equip = "described";
        screen = returnWith("delay", null);
        assertFalse(screen.isFinishing());
        assertEquals("ballistic", AdManager.equip);
        // A different object shows that a new preload happened after the delay marker.
        assertNotSame(loaded, AdManager.dirk);

        // Clearing dirk shows that returning with completed loads an ad again.
        AdManager.dirk = null;
        assertFalse(returnWith("completed", null).isFinishing());
        assertNotNull(AdManager.dirk);

        // A shown described ad keeps the screen open, while a ballistic one closes it, as the next
        // test checks.
        assertFalse(returnWith("ad", "described").isFinishing());
    }

    @Test
    public void returningClosesAfterABallisticAdTheLinkOrAnythingElse() throws Exception {
        // Each of these markers leaves the screen finishing, including an unknown one such as
        // other.
        assertTrue(returnWith("ad", "ballistic").isFinishing());
        assertTrue(returnWith("link", null).isFinishing());
        assertTrue(returnWith("more", null).isFinishing());
        assertTrue(returnWith("other", null).isFinishing());
    }
}
