/*
 * Checks the more-apps screen cyber, reached the way a user reaches it: ekavir is opened with its
 * rating prompt retired, its first button is clicked, and cyber is built from the intent ekavir
 * started. The tests then read its fixed texts, follow its image links to the store app or the
 * web, share from its menu, and, with an ad spec set, see its opening ad shown through the
 * countdown.
 */
package com.dalveria.wallpaper;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.dalveria.wallpaper.Beings.ads;
import static com.dalveria.wallpaper.Beings.countdown;
import static com.dalveria.wallpaper.Beings.idle;
import static com.dalveria.wallpaper.Beings.prefs;
import static com.dalveria.wallpaper.Beings.shown;
import static com.dalveria.wallpaper.Beings.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CyberTest {
    /**
     * Web store page prefix; a package name is appended to form each app's link.
     */
    private static final String WEB = "https://play.google.com/store/apps/details?id=";

    @Before
    public void freshAdState() throws Exception {
        Beings.resetAdHelper();
    }

    /** Opens cyber as a user does: ekavir's first button, with the rating prompt used up. */
    private static ActivityController<cyber> openCyber() {
        // A "conclude" of 5 retires the prompt in ekavir, and only then does the first button open
        // cyber rather than the rating page.
        prefs().edit().putLong("conclude", 5).commit();
        ekavir exit = Robolectric.buildActivity(ekavir.class).setup().get();
        // Lets the work ekavir posted at start, such as ad loads, run before the click.
        idle();
        exit.findViewById(R.id.bouquet).performClick();
        // Building cyber from the started intent gives it exactly the component and extras that
        // ekavir sent.
        ActivityController<cyber> controller = Robolectric.buildActivity(cyber.class, shadowOf(exit).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    @Test
    public void showsItsEntriesAndClosesWithAlps() {
        cyber activity = openCyber().get();
        assertEquals("More apps", text(activity, R.id.hear));
        // The three arrays run in parallel: entry i pairs a title view, a caption view and the
        // name used in that title.
        int[] titles = {R.id.ferries, R.id.blower, R.id.railroad, R.id.evidently, R.id.cites, R.id.alright, R.id.pandemic, R.id.layout};
        int[] captions = {R.id.piedmont, R.id.decisions, R.id.shirt, R.id.payments, R.id.crossword, R.id.mackenzie, R.id.belonged, R.id.understood};
        String[] names = {"Nature", "City", "Space", "Ocean", "Flower", "Car", "Animal", "Abstract"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(names[i] + " Wallpapers", text(activity, titles[i]));
            assertEquals("Free on the store", text(activity, captions[i]));
        }
        // The main layout's background is opaque black, 0xFF000000 in ARGB.
        assertEquals(0xFF000000, ((ColorDrawable) activity.findViewById(R.id.mainLL).getBackground()).getColor());
        // Opening cyber leaves "more" in "ethical", the marker that makes ekavir close when the
        // user returns to it.
        assertEquals("more", prefs().getString("ethical", ""));

        activity.findViewById(R.id.alps).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageTapOpensItsLinkInTheStoreAppOrTheWeb() {
        cyber activity = openCyber().get();
        int[] images = {R.id.stefan, R.id.toshiba, R.id.christina, R.id.proliant, R.id.values, R.id.cooks, R.id.jawahar, R.id.devadatta};
        // The last package is "abstracts", not "abstract", matching the link that cyber opens.
        String[] apps = {"nature", "city", "space", "ocean", "flower", "car", "animal", "abstracts"};
        for (int i = 0; i < images.length; i++) {
            activity.findViewById(images[i]).performClick();
            // With no store app installed, each tap falls back to the web page built from WEB and
            // the app's package.
            assertEquals(WEB + "com.dalveria." + apps[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }

        // Once a store app resolves the market link, the same tap goes to that app, with the
        // market link as its data.
        Beings.storeApp("market://details?id=com.dalveria.nature");
        activity.findViewById(R.id.stefan).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", details.getComponent().getPackageName());
        assertEquals("market://details?id=com.dalveria.nature", details.getDataString());
    }

    @Test
    public void sharesTheAppsLinkFromTheMenu() {
        cyber activity = openCyber().get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the web link of this app's own package.
        assertEquals(WEB + "com.dalveria.wallpaper", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", share.getType());
    }

    @Test
    public void openingShowsItsAdAfterTheCountdown() {
        // lexington41 is the spec for cyber's opening ad. Its second field, 1000, is the countdown
        // wait that countdown checks against the "diaper" extra; the last two fields name the
        // network and the unit.
        ads("\"lexington41\":\"5,1000,5,0,1,5,admob,more-unit\"");
        cyber activity = openCyber().get();
        countdown(activity, 1000);
        assertTrue(shown("admob shown more-unit"));
        // The shown ad is counted once under "more_open", the placement that lexington41 feeds.
        assertEquals(1, AdHelper.getDailyCountA(activity, "more_open"));
    }
}
