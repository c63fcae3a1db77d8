/*
 * Tests share these steps: preferences go to the private "beings" file through synchronous
 * commits, AdHelper's statics are reset by reflection, a store app is registered with
 * Robolectric's package manager, and the main looper is run by hand. countdown needs the host's
 * latest start to be sudoku for a result, and shown reads what the ad SDKs log under the
 * "AdStandIn" tag.
 */
package com.dalveria.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the "beings" settings, AdHelper's static state and the countdown. */
final class Beings {
    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("beings", 0);
    }

    /** Turns ads on with the given lexington specs beside the shipped "charities" values. */
    static void ads(String specs) {
        // The whole "charities" object is replaced, so specs must be one or more "key":"value"
        // pairs written without braces.
        prefs().edit().putBoolean("janya", true)
                .putString("charities", "{\"chris\":\"apps\",\"annually\":\"rate\",\"hush\":4," + specs + "}").commit();
    }

    /** AdHelper keeps its state for the process; each test starts it afresh. */
    static void resetAdHelper() throws Exception {
        for (Field field : AdHelper.class.getDeclaredFields()) {
            field.setAccessible(true);
            Class<?> type = field.getType();
            // Ints become 0, booleans false, fields whose names start with "unity" the empty
            // string, and all others null. AdHelper may therefore hold only fields of those kinds:
            // null into another primitive, or any write to a static final field, would throw.
            field.set(null, type == int.class ? 0 : type == boolean.class ? false : field.getName().startsWith("unity") ? "" : null);
        }
    }

    /** Installs a store app (the "vodka" package) that handles the link. */
    static void storeApp(String link) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Only an ACTION_VIEW intent for exactly this link resolves to the store app; any other
        // link still finds no handler.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(link)), store);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle() {
        // Runs the tasks already due on the main looper, such as posted load callbacks, without
        // moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the countdown screen that the host started and hands its result back to the host. */
    static void countdown(Activity host, long wait) {
        // Needs the host's most recent start to be sudoku, started for a result.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(sudoku.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(wait, started.intent.getLongExtra("diaper", 0));
        sudoku screen = Robolectric.buildActivity(sudoku.class, started.intent).setup().get();
        // Advancing by exactly the wait lets sudoku's delayed close run, so its result is
        // RESULT_OK; a shorter advance would leave the default RESULT_CANCELED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        // The result goes back with no data, matched to the intent that started sudoku.
        shadowOf(host).receiveResult(started.intent, shadowOf(screen).getResultCode(), null);
    }

    /** Whether an ad stand-in reported this ad shown. */
    static boolean shown(String ad) {
        // Matches a whole message exactly, for example "admob shown exit-unit".
        return ShadowLog.getLogsForTag("AdStandIn").stream().anyMatch(log -> log.msg.equals(ad));
    }
}
