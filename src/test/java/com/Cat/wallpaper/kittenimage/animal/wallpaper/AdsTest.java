/*
 * Robolectric tests that drive the ad flows by configuring the app with pharmacist, launching the
 * Start screen and then checking three things: the messages logged under each network's tag, the
 * dated open and click counters in the "pact" preferences, and the delay screen's result being
 * handed back to the caller. AdManager keeps its state in static fields and the dated counters
 * persist between launches, so later steps inside a test build on the counts and loaded ads left
 * by earlier ones.
 */
package com.Cat.wallpaper.kittenimage.animal.wallpaper;

import static com.Cat.wallpaper.kittenimage.animal.wallpaper.PromptTest.pact;
import static com.Cat.wallpaper.kittenimage.animal.wallpaper.PromptTest.pharmacist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** The ad flows of the three networks through their stand-ins: showing, the delay screen, counts. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Used for the slot that a test does not expect to show anything.
     */
    static final String NOT_DUE = "5,100,100,3,1,0,admob,unit";

    /** What the stand-ins logged as shown under their tag. */
    static String shown(String tag) {
        StringBuilder all = new StringBuilder();
        // Each message ends with ';', so two shows of the same placement read "show x;show x;".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) all.append(item.msg).append(';');
        return all.toString();
    }

    static String today(String prefix, String placement) {
        // Builds the same key as AdManager: java.sql.Date prints yyyy-mm-dd, and removing the
        // dashes gives prefix + yyyymmdd + placement.
        return prefix + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + placement;
    }

    static long count(String prefix, String placement) {
        // A missing key reads as 0, the same default AdManager uses.
        return pact().getLong(today(prefix, placement), 0);
    }

    static Object field(Class<?> type, Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, and a null owner reads
        // a static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Runs the delay screen that the caller started and hands its result back to the caller. */
    static bahrain runDelayScreen(Activity caller) {
        // This call consumes the entry, so each call returns the next started activity, or null
        // when none was started.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(bahrain.class.getName(), started.intent.getComponent().getClassName());
        // The result is acted on only if it comes back with the request code that the configured
        // setup gives init.
        assertEquals(7, started.requestCode);
        bahrain delay = Robolectric.buildActivity(bahrain.class, started.intent).setup().get();
        // Two seconds covers the 2000 ms delay in the configs, so the screen has finished and set
        // its result before it is handed back.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The result goes to the caller's onActivityResult, and that is the only path by which a
        // delayed ad gets shown.
        shadowOf(caller).receiveResult(started.intent, shadowOf(delay).getResultCode(), shadowOf(delay).getResultIntent());
        return delay;
    }

    @Test
    public void openingThePromptShowsTheDescribedAdOfEachNetworkAndPreloadsTheBallisticOne() throws Exception {
        pharmacist("5,0,100,3,1,2000,admob,described-unit", "5,1,100,3,2,2000,admob,ballistic-unit", "store");
        Activity screen = Start.launch().get();
        assertEquals("", shown("AdMob"));
        // The value written before the delay screen opens stays in "leds" until showAd replaces
        // it.
        assertEquals("delay", pact().getString("leds", ""));
        runDelayScreen(screen);
        assertEquals("show interstitial described-unit;", shown("AdMob"));
        assertEquals("ad", pact().getString("leds", ""));
        // Each open adds one under the placement and one under the shared key, here "all".
        assertEquals(1, count("crucial", "described"));
        assertEquals(1, count("crucial", "all"));
        assertTrue("the ballistic ad is preloaded", AdManager.isPreloaded(screen));

        pharmacist("5,0,100,3,1,2000,facebook,fb-described", NOT_DUE, "store");
        screen = Start.launch().get();
        // Facebook's loaded callback shows the ad itself without going through showLoaded, so no
        // delay screen starts even with a delay configured.
        assertEquals("show interstitial fb-described;", shown("AudienceNetwork"));
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        pharmacist("5,0,100,3,1,2000,unity,game#described-placement", NOT_DUE, "store");
        Start.launch();
        assertEquals("show described-placement;", shown("UnityAds"));
        // On the second launch the placement is already ready, so it shows at once without
        // initializing.
        Start.launch();
        assertEquals("shows again once ready", "show described-placement;show described-placement;", shown("UnityAds"));
    }

    @Test
    public void anUnknownNetworkShowsTheWashMessageOnlyWhenDeviceIsTrue() throws Exception {
        pharmacist(NOT_DUE, "5,0,100,3,1,0,nonet,unit", "store");
        Start.launch();
        // With "device" false, errors are only printed and no toast appears.
        assertEquals(0, ShadowToast.shownToastCount());
        pact().edit().putBoolean("device", true).apply();
        Start.launch();
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void continueShowsThePreloadedAdOfEachNetworkAfterTheDelayScreen() throws Exception {
        String[][] networks = {{"admob", "ballistic-unit", "AdMob", "show interstitial ballistic-unit;"},
                {"facebook", "ballistic-unit", "AudienceNetwork", "show interstitial ballistic-unit;"},
                {"unity", "game#ballistic-placement", "UnityAds", "show ballistic-placement;"}};
        for (int i = 0; i < networks.length; i++) {
            String[] network = networks[i];
            pharmacist(NOT_DUE, "5,0,100,3,1,2000," + network[0] + "," + network[1], "store");
            Activity screen = Start.launch().get();
            screen.findViewById(R.id.ziya).performClick();
            assertFalse(screen.isFinishing());
            // The dated counters carry over between passes, so each network adds one to the
            // previous total.
            assertEquals(i + 1, count("crucial", "ballistic"));
            assertEquals(i + 1, count("crucial", "all"));

            ((awakenings) screen).onActivityResult(8, Activity.RESULT_OK, null);
            ((awakenings) screen).onActivityResult(7, Activity.RESULT_CANCELED, null);
            assertEquals(network[0], "", shown(network[2]));
            runDelayScreen(screen);
            assertEquals(network[0], network[3], shown(network[2]));
            // Clears the log so the next pass starts reading from an empty log.
            ShadowLog.reset();
        }
    }

    @Test
    public void theDelayScreenShowsItsMessageFullScreenThenReturnsOk() throws Exception {
        Start.launch();
        Intent intent = new Intent().putExtra("arulchelvan", 3000L).putExtra("brittany", "Loading ad");
        bahrain delay = Robolectric.buildActivity(bahrain.class, intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) delay.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Loading ad", ((TextView) layout.getChildAt(0)).getText().toString());
        assertTrue((delay.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("delay", pact().getString("leds", ""));
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        // The screen must not finish before its 3000 ms delay has fully passed.
        assertFalse(delay.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(delay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(delay).getResultCode());
        assertTrue(shadowOf(delay).getResultIntent().hasExtra("done"));

        // Without extras the screen never finishes, even after a minute.
        delay = Robolectric.buildActivity(bahrain.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertFalse(delay.isFinishing());
    }

    @Test
    public void theCountsReadTodayAndTheRuleCountsEveryCallUntilTheStop() throws Exception {
        Activity screen = Start.launch().get();
        // A key with a past date must not affect today's count.
        pact().edit().putLong(today("crucial", "p"), 4).putLong(today("sewing", "p"), 2)
                .putLong("crucial20000101p", 9).apply();
        assertEquals(4, AdManager.opensToday(screen, "p"));
        assertEquals(2, AdManager.clicksToday(screen, "p"));

        StringBuilder due = new StringBuilder();
        // With start=2, every=3 and stop=8, calls 3 and 6 are due; call 9 gives (9-2-1)%3==0, but
        // its stored count of 9 is not below 8, so it returns false.
        for (int call = 1; call <= 9; call++) due.append(AdManager.isDue(screen, "p", 2L, 3L, 8L) ? 'T' : '.');
        assertEquals("..T..T...", due.toString());
        // The counter grows on every call, whether or not an ad is due.
        assertEquals(9, pact().getLong("natashap", 0));
    }

    @Test
    public void clicksAndUnityFinishesAddToTheClickCountsUntilTheGateCloses() throws Exception {
        pharmacist(NOT_DUE, "5,0,100,3,1,0,admob,ballistic-unit", "store");
        Start.launch();
        ((com.google.android.gms.ads.AdListener) field(com.google.android.gms.ads.InterstitialAd.class, AdManager.dirk, "listener")).onAdLeftApplication();
        assertEquals(1, count("sewing", "ballistic"));

        pharmacist(NOT_DUE, "5,0,100,3,1,0,facebook,ballistic-unit", "store");
        Start.launch();
        Object facebookAd = field(AdManager.class, null, "fbInterstitial");
        ((com.facebook.ads.InterstitialAdListener) field(facebookAd.getClass(), facebookAd, "listener")).onAdClicked(null);
        assertEquals(2, count("sewing", "ballistic"));
        assertEquals(2, count("sewing", "all"));

        pharmacist("5,0,100,3,1,0,unity,game#described-placement", NOT_DUE, "store");
        Start.launch();
        // The ad that showed during launch finished COMPLETED, which added one click.
        assertEquals("the shown ad finished", 3, count("sewing", "all"));
        IUnityAdsListener unity = (IUnityAdsListener) field(UnityAds.class, null, "listener");
        // SKIPPED leaves the count unchanged, while ERROR adds one.
        unity.onUnityAdsFinish("described-placement", UnityAds.FinishState.SKIPPED);
        assertEquals(3, count("sewing", "all"));
        unity.onUnityAdsFinish("described-placement", UnityAds.FinishState.ERROR);
        assertEquals(4, count("sewing", "all"));

        pharmacist(NOT_DUE, "5,0,100,2,1,0,admob,ballistic-unit", "store");
        Activity screen = Start.launch().get();
        // Because of the clicks counted earlier in this test, the continue click finishes the
        // screen instead of starting the delay screen.
        screen.findViewById(R.id.ziya).performClick();
        assertTrue("two clicks reach the cap of two", screen.isFinishing());
    }
}
