/*
 * Checks the launcher screen ekavir against the "beings" preferences: which texts and buttons it
 * shows, when it hides its second button, where its first button leads, and how its ads run. Each
 * test writes preferences first, then builds ekavir and idles the main looper so posted ad loads
 * land. Ad tests set a spec with Beings.ads, pause ekavir while Beings.countdown plays sudoku,
 * then resume it to see whether it closed. Preferences persist between opens within one test,
 * which several tests use to count across opens.
 */
package com.dalveria.wallpaper;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static com.dalveria.wallpaper.Beings.ads;
import static com.dalveria.wallpaper.Beings.countdown;
import static com.dalveria.wallpaper.Beings.idle;
import static com.dalveria.wallpaper.Beings.prefs;
import static com.dalveria.wallpaper.Beings.shown;
import static com.dalveria.wallpaper.Beings.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EkavirTest {
    /**
     * The two texts that R.id.marvelous shows: the rating prompt, and the question that replaces
     * it once the prompt has given way.
     */
    private static final String PROMPT = "Enjoying the wallpapers? Please rate us.";
    private static final String LEAVE = "Do you want to leave?";

    @Before
    public void freshAdState() throws Exception {
        Beings.resetAdHelper();
    }

    /**
     * Idles after setup so posted ad callbacks have run before the test looks at the screen.
     */
    private static ekavir open() {
        ekavir activity = Robolectric.buildActivity(ekavir.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void opensOnTheShippedSettingsWithTheRatingPrompt() {
        ekavir activity = open();
        assertEquals(PROMPT, text(activity, R.id.marvelous));
        // mandir shows only alongside the prompt and is gone once the prompt gives way.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mandir).getVisibility());
        assertEquals("Rate us", text(activity, R.id.bouquet));
        assertEquals("Exit", text(activity, R.id.heritage));
        assertEquals("Thank you for using our app.", text(activity, R.id.clit));
        assertEquals("See you soon!", text(activity, R.id.yagna));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.heritage).getVisibility());
    }

    @Test
    public void promptGivesWayOnceRatedOrCollapsedFiveTimes() {
        // A "lily" of 1 is what a started rating writes, as the rating test shows.
        prefs().edit().putLong("lily", 1).commit();
        ekavir rated = open();
        assertEquals(LEAVE, text(rated, R.id.marvelous));
        assertEquals(View.GONE, rated.findViewById(R.id.mandir).getVisibility());

        // With "lily" back at 0, a "conclude" of 5 alone also retires the prompt; each collapse of
        // the second button adds 1 to "conclude".
        prefs().edit().putLong("lily", 0).putLong("conclude", 5).commit();
        assertEquals(LEAVE, text(open(), R.id.marvelous));
    }

    @Test
    public void collapsesTheSecondButtonByItsRuleAndCountsIt() {
        // "shocking" above "hush" while "annually" equals "moon"
        prefs().edit().putLong("shocking", 5).commit();
        // Opening applies the collapse rule during setup and counts the collapse in "conclude".
        ekavir activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.heritage).getVisibility());
        // getRules is indexed by rule verb: 0 means the rule is unset and RelativeLayout.TRUE
        // means it is set. The collapse therefore drops ALIGN_PARENT_RIGHT from the first button
        // and centres it.
        int[] rules = ((RelativeLayout.LayoutParams) activity.findViewById(R.id.bouquet).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs().getLong("conclude", 0));

        // the second group alone: more than 15 opens and more than 1 of the other counts
        prefs().edit().putLong("shocking", 1).putLong("ridge", 1).putLong("commencing", 10).putLong("nutrients", 6).commit();
        // "conclude" carries over from the first open, so this second collapse brings it to 2.
        assertEquals(View.GONE, open().findViewById(R.id.heritage).getVisibility());
        assertEquals(2, prefs().getLong("conclude", 0));

        // With "shocking" at 4 and "ridge" and "commencing" back at 0, neither rule holds, so the
        // button stays visible and "conclude" stays at 2.
        prefs().edit().putLong("shocking", 4).putLong("ridge", 0).putLong("commencing", 0).commit();
        assertEquals(View.VISIBLE, open().findViewById(R.id.heritage).getVisibility());
        assertEquals(2, prefs().getLong("conclude", 0));
    }

    @Test
    public void firstButtonRatesThroughTheStoreAppOrTheWeb() {
        ekavir web = open();
        web.findViewById(R.id.bouquet).performClick();
        // Without a store app, the rating opens the web details page through ACTION_VIEW.
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dalveria.wallpaper", page.getDataString());
        // A started rating sets "lily" to 1, which retires the prompt on the next open.
        assertEquals(1, prefs().getLong("lily", 0));

        prefs().edit().putLong("lily", 0).commit();
        // A store app registered for the market link takes the rating instead of the web page.
        Beings.storeApp("market://details?id=com.dalveria.wallpaper");
        ekavir app = open();
        app.findViewById(R.id.bouquet).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", details.getComponent().getPackageName());
        assertEquals("market://details?id=com.dalveria.wallpaper", details.getDataString());

        // nothing handles the link: the screen closes and the rating is not counted
        prefs().edit().putLong("lily", 0).commit();
        // checkActivities(true) makes an unresolved startActivity throw ActivityNotFoundException,
        // so the test passes only if ekavir handles that exception itself.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ekavir none = open();
        none.findViewById(R.id.bouquet).performClick();
        assertTrue(none.isFinishing());
        assertEquals(0, prefs().getLong("lily", 0));
    }

    @Test
    public void firstButtonOpensMoreAppsOrTheDeveloperLink() {
        prefs().edit().putLong("lily", 1).commit();
        ekavir more = open();
        more.findViewById(R.id.bouquet).performClick();
        // With the prompt retired, the first button starts cyber.
        assertEquals(cyber.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        // "chris" equal to "scotia" with an even count opens the link
        prefs().edit().putString("charities", "{\"chris\":\"Web\",\"annually\":\"rate\",\"hush\":4}").commit();
        // Only "charities" changes here; "lily" is still 1, so the prompt stays retired and
        // "shocking" is still 0.
        ekavir link = open();
        link.findViewById(R.id.bouquet).performClick();
        Intent developer = shadowOf(link).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/developer?id=Dalveria", developer.getDataString());
        // The flag is checked by masking, so other flags set on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, developer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Leaving for the developer page writes "away", a marker that makes ekavir close when it
        // is resumed.
        assertEquals("away", prefs().getString("ethical", ""));

        // A "shocking" of 1 makes the count odd, and the first button falls back to cyber.
        prefs().edit().putLong("shocking", 1).commit();
        ekavir odd = open();
        odd.findViewById(R.id.bouquet).performClick();
        assertEquals(cyber.class.getName(), shadowOf(odd).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondButtonShowsThePreloadedAdAfterTheCountdownThenCloses() {
        // lexington32 is the exit ad, preloaded when ekavir opens; its second field, 2000, is the
        // countdown wait.
        ads("\"lexington32\":\"5,2000,5,0,1,5,admob,exit-unit\"");
        ActivityController<ekavir> controller = Robolectric.buildActivity(ekavir.class).setup();
        ekavir activity = controller.get();
        idle();
        assertTrue(AdHelper.isAdReady(activity));

        // The click starts sudoku for a result. Pausing ekavir stands for it going behind the
        // countdown before the result comes back.
        activity.findViewById(R.id.heritage).performClick();
        controller.pause();
        countdown(activity, 2000);
        assertTrue(shown("admob shown exit-unit"));
        // ekavir closes only when it is resumed after the ad; the ad itself was shown from the
        // result.
        controller.resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondButtonClosesWithoutAnAd() {
        // With no ad spec, the second button finishes ekavir straight from the click.
        ekavir activity = open();
        activity.findViewById(R.id.heritage).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonCloses() {
        ekavir activity = open();
        activity.findViewById(R.id.pointing).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openingShowsItsAdAfterTheCountdownUpToTheDailyCap() {
        // lexington31 is the opening ad. Its first field, 1, acts as the daily cap, since the
        // second open below starts no countdown.
        ads("\"lexington31\":\"1,3000,5,0,1,5,admob,open-unit\"");
        ActivityController<ekavir> controller = Robolectric.buildActivity(ekavir.class).setup();
        ekavir activity = controller.get();
        idle();
        // The "charities" written by Beings.ads retires the prompt here, although this test sets
        // neither "lily" nor "conclude".
        assertEquals(LEAVE, text(activity, R.id.marvelous));
        controller.pause();
        countdown(activity, 3000);
        assertTrue(shown("admob shown open-unit"));
        controller.resume();
        // Unlike the exit ad, the opening ad leaves ekavir open.
        assertFalse(activity.isFinishing());
        assertEquals(1, AdHelper.getDailyCountA(activity, "exit_open"));
        assertEquals(1, AdHelper.getDailyCountA(activity, "all"));

        ekavir again = open();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }

    @Test
    public void facebookAndUnityShowTheirAdOnLoadAndPreloadTheExitAd() {
        // Each row gives the network, the opening unit, the exit unit and the log line expected
        // when the opening ad shows. Unity ids take the form game#placement, and only the part
        // after # appears in the log.
        String[][] networks = {
                {"facebook", "fb-open", "fb-exit", "facebook shown fb-open"},
                {"unity", "game#u-open", "game#u-exit", "unity shown u-open"}};
        // Ends up holding the screen from the last pass, the Unity one, for the counts read after
        // the loop.
        ekavir activity = null;
        for (String[] network : networks) {
            // A wait of 0 puts no countdown before these ads: facebook and unity show the opening
            // ad as soon as it loads.
            ads("\"lexington31\":\"5,0,5,0,1,5," + network[0] + "," + network[1] + "\","
                    + "\"lexington32\":\"5,0,5,0,1,5," + network[0] + "," + network[2] + "\"");
            activity = open();
            assertTrue(network[0], shown(network[3]));
            // The exit ad from lexington32 is ready after the same idle.
            assertTrue(network[0], AdHelper.isAdReady(activity));
        }
        // a completed Unity ad counts for its placement and the total
        assertEquals(1, AdHelper.getDailyCountB(activity, "exit_open"));
        assertEquals(1, AdHelper.getDailyCountB(activity, "all"));
    }

    @Test
    public void unityShowsTheOpeningAdAtOnceWhenItsPlacementIsAlreadyReady() {
        // Both specs name the same Unity placement, "video".
        ads("\"lexington31\":\"5,0,5,0,1,5,unity,game#video\",\"lexington32\":\"5,0,5,0,1,5,unity,game#video\"");
        open();
        // Clears the first open's log, so only a show from the second open can match.
        ShadowLog.clear();
        // the preloaded exit ad left "video" ready
        open();
        // No idle follows the second open, so the ad was shown during setup without waiting for a
        // new load.
        assertTrue(shown("unity shown video"));
    }

    @Test
    public void preloadsTheExitAdAgainOnResumeOnlyWhenNoneIsReady() {
        ads("\"lexington32\":\"5,0,5,0,1,5,admob,exit-unit\"");
        // A false "janya" turns ads off, so the first open preloads nothing even though a spec is
        // set.
        prefs().edit().putBoolean("janya", false).commit();
        ActivityController<ekavir> controller = Robolectric.buildActivity(ekavir.class).setup();
        ekavir activity = controller.get();
        idle();
        assertFalse(AdHelper.isAdReady(activity));

        prefs().edit().putBoolean("janya", true).commit();
        // Each resume reruns the preload check: with ads back on and nothing ready, it loads the
        // exit ad.
        controller.pause().resume();
        idle();
        assertTrue(AdHelper.isAdReady(activity));
        // rememberedInterstitialAd is one of AdHelper's static fields, read directly so that the
        // next resume can be compared by identity.
        Object preloaded = AdHelper.rememberedInterstitialAd;
        controller.pause().resume();
        idle();
        // The same object after another resume shows that no new load was made while an ad was
        // ready.
        assertSame(preloaded, AdHelper.rememberedInterstitialAd);
    }

    @Test
    public void returnStaysOrClosesByTheLastScreensMarker() {
        // ekavir stays after a resume for "home" or "countdown", and closes for any other marker,
        // including the empty string.
        String[] stays = {"home", "countdown"};
        String[] closes = {"more", "away", ""};
        for (String marker : stays) {
            assertFalse(marker, returnWith(marker).isFinishing());
        }
        for (String marker : closes) {
            assertTrue(marker, returnWith(marker).isFinishing());
        }
    }

    private static ekavir returnWith(String marker) {
        ActivityController<ekavir> controller = Robolectric.buildActivity(ekavir.class).setup();
        // The marker is written after setup, so only the resume below reads it.
        prefs().edit().putString("ethical", marker).commit();
        controller.pause().resume();
        // Whatever marker it found, the resume resets it to "home".
        assertEquals("home", prefs().getString("ethical", ""));
        return controller.get();
    }
}
