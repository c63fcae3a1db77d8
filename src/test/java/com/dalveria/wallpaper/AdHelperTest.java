/*
 * Each test picks a network by name, loads a unit through loadAdRemembered and idles the main
 * looper so the SDK's posted load callback runs, then checks readiness, the daily counts or the
 * toast. The @Before step clears AdHelper's static fields before ekavir is built, so no ad,
 * network or count carries over from another test.
 */
package com.dalveria.wallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dalveria.wallpaper.Beings.idle;
import static com.dalveria.wallpaper.Beings.prefs;
import static com.dalveria.wallpaper.Beings.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private ekavir activity;

    @Before
    public void openWithFreshAdState() throws Exception {
        Beings.resetAdHelper();
        // ekavir loads the shipped settings and calls AdHelper.init
        activity = Robolectric.buildActivity(ekavir.class).setup().get();
    }

    @Test
    public void countsImpressionsPerPlacementWithTheTotal() {
        AdHelper.setNetwork("admob");
        AdHelper.loadAdRemembered("exit-unit", activity, "first");
        idle();
        // Only one ad was loaded, yet all three calls are counted, so launchNext counts each call
        // whether or not an ad was ready to show.
        AdHelper.launchNext(activity, 0, "first");
        AdHelper.launchNext(activity, 0, "first");
        AdHelper.launchNext(activity, 0, "second");
        assertEquals(2, AdHelper.getDailyCountA(activity, "first"));
        assertEquals(1, AdHelper.getDailyCountA(activity, "second"));
        assertEquals(3, AdHelper.getDailyCountA(activity, "all"));
        assertEquals(0, AdHelper.getDailyCountB(activity, "first"));
        // the count is kept under today's date, so each day starts again from 0
        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        assertEquals(1, prefs().getLong("hardwood" + today + "second", 0));
    }

    @Test
    public void shouldShowAdSkipsTheFirstCallsThenEveryNthUnderTheCap() {
        boolean[] due = {false, false, true, false, false, true, false};
        for (int call = 0; call < due.length; call++) {
            // With 2, 3 and 5 only calls 3 and 6 are due: two calls are skipped, then every third
            // one passes, under a cap of 5 that two shows never reach.
            assertEquals("call " + (call + 1), due[call], AdHelper.shouldShowAd(activity, "spaced", 2L, 3L, 5L));
        }
        // With 0 as its last argument the placement is refused even on its very first call.
        assertFalse(AdHelper.shouldShowAd(activity, "capped", 0L, 1L, 0L));
    }

    @Test
    public void networkIsPickedByItsNameAndAnUnknownOneLoadsNothing() {
        // Mixed case still picks the facebook SDK, so the network name is matched without regard
        // to case.
        AdHelper.setNetwork("FaceBook");
        AdHelper.loadAdRemembered("fb-exit", activity, "exit_button");
        idle();
        assertTrue(AdHelper.isAdReady(activity));
        AdHelper.launchNext(activity, 0, "exit_button");
        assertTrue(shown("facebook shown fb-exit"));

        prefs().edit().putBoolean("bridges", true).commit();
        AdHelper.setNetwork("other");
        AdHelper.loadAdRemembered("x-exit", activity, "exit_button");
        idle();
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
        assertFalse(AdHelper.isAdReady(activity));
    }

    @Test
    public void anAdIsReadyOnlyLoadedAndForTheScreenThatLoadedIt() {
        AdHelper.setNetwork("admob");
        AdHelper.loadAdRemembered("exit-unit", activity, "exit_button");
        idle();
        assertTrue(AdHelper.isAdReady(activity));
        assertFalse(AdHelper.isAdReady(Robolectric.buildActivity(cyber.class).setup().get()));

        // An empty unit id makes the load fail, and that failed load replaces the ad remembered
        // before, so nothing is ready afterwards.
        AdHelper.loadAdRemembered("", activity, "exit_button");
        idle();
        assertFalse(AdHelper.isAdReady(activity));
    }
}
