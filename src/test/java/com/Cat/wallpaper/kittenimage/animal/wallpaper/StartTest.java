/*
 * Checks the launcher screen, the awakenings activity, on a fresh install and after a rating,
 * reading texts through text(), which MoreAppsTest also uses. The second test seeds mets and
 * victory in the pact preferences before launch, showing that a stored headline replaces the
 * shipped one.
 */
package com.Cat.wallpaper.kittenimage.animal.wallpaper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen on a fresh install, with the shipped settings. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Throws ClassCastException if the view is not a TextView and NullPointerException if the id
     * is absent, so a wrong id fails the test.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void freshInstallShowsThePromptWithTheShippedTexts() throws Exception {
        Activity screen = Start.launch().get();
        // getLocalClassName gives the name relative to the package, so this checks that the
        // launcher resolves to awakenings.
        assertEquals("awakenings", screen.getLocalClassName());
        assertEquals("Enjoying Kitten Wallpaper?", text(screen, R.id.handmade));
        assertEquals("Your rating helps us make more wallpapers.", text(screen, R.id.opposite));
        assertEquals("Please rate us five stars.", text(screen, R.id.haarith));
        assertEquals("Rate", text(screen, R.id.again));
        assertEquals("Continue", text(screen, R.id.ziya));
        assertEquals("Close", text(screen, R.id.toshan));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.costello).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ziya).getVisibility());
    }

    @Test
    public void afterARatingTheOtherTextShowsAndStoredValuesStay() throws Exception {
        // Seeded before launch so the screen finds mets and victory when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("pact", 0).edit()
                .putLong("mets", 1).putString("victory", "Hello again").apply();
        Activity screen = Start.launch().get();
        assertEquals("Hello again", text(screen, R.id.handmade));
        assertEquals("Thanks for using the app.", text(screen, R.id.haarith));
        // costello shows on a fresh install and hides once mets is 1.
        assertEquals(View.GONE, screen.findViewById(R.id.costello).getVisibility());
    }
}
