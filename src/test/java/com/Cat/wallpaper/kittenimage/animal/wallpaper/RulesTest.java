/*
 * Checks how CatRecord splits a comma rule string into eight fields, and how the pharmacist JSON
 * written by a launch maps onto CatSettings through Gson. assertRule compares every field in the
 * string's own order, so each case reads like the rule it parses.
 */
package com.Cat.wallpaper.kittenimage.animal.wallpaper;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings JSON and one placement's rule. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    static void assertRule(CatRecord rule, long opens, long start, long stop, long clicks, long every, long delay, String network, String unit) {
        assertEquals(opens, rule.dailyOpensCap);
        assertEquals(start, rule.start);
        assertEquals(stop, rule.end);
        assertEquals(clicks, rule.dailyClicksCap);
        assertEquals(every, rule.every);
        assertEquals(delay, rule.delay);
        assertEquals(network, rule.network);
        assertEquals(unit, rule.adUnitId);
    }

    @Test
    public void shippedSettingsParseIntoTheCallersFields() throws Exception {
        // Launching writes the shipped pharmacist JSON, which is then read straight back from the
        // pact preferences.
        Start.launch();
        String json = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("pact", 0).getString("pharmacist", "");
        CatSettings settings = new Gson().fromJson(json, CatSettings.class);
        assertEquals(3, settings.gallons);
        assertEquals("single", settings.shahid);
        assertRule(new CatRecord(settings.judaism31), 5, 1, 100, 3, 2, 2000, "admob", "described-unit");
    }

    @Test
    public void aRuleKeepsTheUnitsCaseAndEveryIsAtLeastOne() {
        // Spaces inside a number are dropped, so " 1 2" gives 12. every 0 is raised to 1, Face
        // Book becomes facebook, Unit-A keeps its case and the ninth field is ignored.
        assertRule(new CatRecord(" 1 2,0,9,4,0,300,Face Book,Unit-A,extra"), 12, 0, 9, 4, 1, 300, "facebook", "Unit-A");
    }

    @Test
    public void aMalformedRuleGivesAllZeros() {
        // One bad field zeroes the whole rule: a letter in start or clicks, an empty unit or a
        // blank delay.
        assertRule(new CatRecord("5,x,100,3,2,2000,admob,unit"), 0, 0, 0, 0, 0, 0, "", "");
        assertRule(new CatRecord("5,1,100,3,2,2000,admob,"), 0, 0, 0, 0, 0, 0, "", "");
        assertRule(new CatRecord("5,1,100,x,2,2000,admob,unit"), 0, 0, 0, 0, 0, 0, "", "");
        assertRule(new CatRecord("5,1,100,3,2, ,admob,unit"), 0, 0, 0, 0, 0, 0, "", "");
    }
}
