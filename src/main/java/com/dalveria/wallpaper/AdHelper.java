/*
 * Loads and shows interstitial ads from AdMob, Facebook or Unity Ads. The network is picked by
 * comparing the lowercased name from setNetwork with network keys that init reads from the
 * "beings" preferences. loadAd shows an ad as soon as it loads, mostly through onAdReadyNext,
 * while loadAdRemembered only preloads one that callers check with isAdReady and show with
 * launchNext. Both show paths count an impression under a per-day key, then either call
 * showLoadedAd at once or start the sudoku screen for result, whose RESULT_OK passed to
 * onActivityResultHandler calls showLoadedAd. All state is static and shared, so init and
 * setNetwork must run first, and the flag set by the latest show path decides which ad
 * showLoadedAd picks.
 */
package com.dalveria.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdHelper {

    /**
     * Lowercased network name from setNetwork; most methods branch on whether it equals adMobKey,
     * facebookKey or unityKey, and a null value makes those comparisons throw inside their try
     * blocks, while destroyAds tests for null first.
     */
    private static String adNetwork;
    /**
     * Ad built by loadAd and shown as soon as it loads; rememberedInterstitialAd holds the
     * preloaded one from loadAdRemembered, and showOnLoad picks between the two.
     */
    private static InterstitialAd interstitialAd;
    private static com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public static InterstitialAd rememberedInterstitialAd;
    private static com.facebook.ads.InterstitialAd rememberedFacebookAd;
    /**
     * Activity passed to the latest loadAd or loadAdRemembered; isAdReady and launchNext accept a
     * caller only if its local class name matches this one, and Unity ads and the sudoku screen of
     * onAdReadyNext are started from it.
     */
    private static Activity adActivity;
    /**
     * appContext is the loading activity and serves toasts in the load callbacks;
     * applicationContext is set only by launchNext and serves toasts in isAdReady, launchNext and
     * showLoadedAd.
     */
    private static Context appContext, applicationContext;
    /**
     * adPlacement is set only by loadAd and read when click and finish callbacks fire, so those
     * events are counted under the placement of the latest loadAd, which is not always the one the
     * ad was loaded for.
     */
    public static String adPlacement, adPlacementLast;
    /**
     * Filled once by init; facebookKey doubles as the marker that init has run, and dashSeparator
     * must be set before any per-day key is built, since String.replace throws on a null target.
     */
    private static String empty, facebookKey, adMobKey, defaultRequestCode, unityKey, dashSeparator;
    /**
     * loadCount rises on every load call and only its zero test in isAdReady is used; requestCode
     * tags the sudoku screen so onActivityResultHandler can tell its result apart.
     */
    private static int loadCount, requestCode;
    private static Activity scrapActivity;
    /**
     * True after onAdReadyNext and false after launchNext; showLoadedAd shows the freshly loaded
     * ad when true and the preloaded one when false.
     */
    private static boolean showOnLoad;
    /**
     * placementId is set by loadAdRemembered and read by its click and finish callbacks;
     * placementName records the placement of the latest show path.
     */
    public static String placementId, placementName;
    private static String logSuffix;
    /**
     * Game and placement ids parsed from the Unity ad id by loadAd; the Remembered pair below is
     * filled by loadAdRemembered and read by isAdReady and showLoadedAd.
     */
    public static String unityGameId = "", unityGameIdRemembered = "";
    public static String unityPlacementId = "", unityPlacementIdRemembered = "";
    /**
     * Shared handle to the "beings" preferences, reassigned at the start of most methods;
     * callbacks use whatever value it holds when they fire.
     */
    private static SharedPreferences prefs;
    private static AdRequest adRequest;

    /**
     * Must run before the load and show methods. The name is lowercased but the stored keys are
     * not, so a stored key must already be lowercase to match. A null argument throws
     * NullPointerException.
     */
    public static void setNetwork(String nw) {
        adNetwork = nw.toLowerCase();
    }

    /**
     * Reads the network keys and settings once per process: after the first run facebookKey is no
     * longer null, so later calls, even from another activity, change nothing.
     */
    public static void init(Activity activity) {
        if (facebookKey == null) {
            prefs = activity.getSharedPreferences("beings", Context.MODE_PRIVATE);
            loadCount = 0;
            empty = "";
            logSuffix = prefs.getString("ashlee", empty);
            defaultRequestCode = prefs.getString("charles", empty);
            facebookKey = prefs.getString("surname", empty);
            adMobKey = prefs.getString("rented", empty);
            unityKey = prefs.getString("swaraj", empty);
            // The stored value, or the "charles" value when it is absent, must parse as an int;
            // otherwise NumberFormatException propagates to the caller.
            requestCode = Integer.parseInt(prefs.getString("japan", defaultRequestCode));
            dashSeparator = "-";
        }
    }

    // Number of ads shown today for the given placement.
    public static long getDailyCountA(Activity activity, String placement) {
        // The key is prefix, day and placement. java.sql.Date prints yyyy-mm-dd in the default
        // time zone, and removing the dashes gives yyyymmdd, so a fresh counter starts at local
        // midnight and a key never written reads 0.
        String hardwoodKey = "hardwood" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dashSeparator, empty) + placement;
        prefs = activity.getSharedPreferences("beings", Context.MODE_PRIVATE);
        return prefs.getLong(hardwoodKey, 0);
    }

    // Number of ad clicks/completions today for the given placement.
    public static long getDailyCountB(Activity activity, String placement) {
        // Same day-key scheme as getDailyCountA with another prefix; the load callbacks increment
        // it on clicks and on Unity finish events.
        String abhinathaKey = "abhinatha" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dashSeparator, empty) + placement;
        prefs = activity.getSharedPreferences("beings", Context.MODE_PRIVATE);
        return prefs.getLong(abhinathaKey, 0);
    }

    // Increments the call counter for the key and tells whether an ad is due:
    // after the first calls are skipped, every n-th call while under the cap.
    public static Boolean shouldShowAd(Activity activity, String startKey, Long skippedCalls, Long interval, Long cap) {
        // The call counter is written before the decision, so every call counts, including those
        // that return false. The Long parameters are unboxed, so a null one throws
        // NullPointerException.
        prefs = activity.getSharedPreferences("beings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String callCountKey = "consisting" + startKey;
        long count = prefs.getLong(callCountKey, 0) + 1;
        editor.putLong(callCountKey, count);
        editor.apply();
        prefs = activity.getSharedPreferences("beings", Context.MODE_PRIVATE);
        // The cap is compared with a separate count stored under the riviera prefix for the same
        // key, not with the call count.
        long dailyCountCurrent = prefs.getLong("riviera" + startKey, 0);
        // Long modulo makes every later call due once the skip is passed. Example: skippedCalls 2
        // and interval 3 give true on calls 3, 6, 9 and false on 1, 2, 4, 5, 7, 8. An
        // interval of 0 throws ArithmeticException.
        long mod = count - skippedCalls - 1;
        if (count > skippedCalls && (mod % interval) == 0 && dailyCountCurrent < cap) {
            return true;
        }
        return false;
    }

    /**
     * timeline is the countdown handed on to onAdReadyNext, where 0 means show at once;
     * placementKey names the daily counters for this ad.
     */
    public static void loadAd(final String adId, Activity activity, final Long timeline, final String placementKey) {
        prefs = activity.getSharedPreferences("beings", Context.MODE_PRIVATE);
        try {

            // These shared fields are replaced on each call, so callbacks of an ad still loading
            // from an earlier call read the newer activity and placement.
            adActivity = activity;
            appContext = activity;
            adPlacement = placementKey;
            adPlacementLast = placementKey;
            loadCount++;
            // Each call builds a new ad object and drops the previous reference; a network name
            // matching none of the three keys does nothing here.
            if (adNetwork.equals(adMobKey)) {

                interstitialAd = new InterstitialAd(activity);
                interstitialAd.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (interstitialAd != null) {
                            // Counts the impression and shows the ad, directly or after the sudoku
                            // screen; the placement passed is the one captured when loadAd was
                            // called.
                            AdHelper.onAdReadyNext(adActivity, timeline, placementKey);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The error code is followed by the suffix read in init; when the
                        // "bridges" preference is true the same text also appears as a toast.
                        System.out.println(errorCode + logSuffix);
                        if (prefs.getBoolean("bridges", false))
                            Toast.makeText(appContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdOpened() {
                        // Called when the ad is displayed.
                    }

                    @Override
                    public void onAdClosed() {
                        // Called when the interstitial ad is closed.
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace(dashSeparator, empty);
                        // Each click is counted twice: under adPlacement as it is when the
                        // callback fires, and under the name stored in "patents". If both names
                        // are equal and the stored count is 4, both puts write 5, because each
                        // read sees the value before apply, so the count rises by one.
                        String abhinathaKey = "abhinatha" + today + adPlacement;
                        editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                        abhinathaKey = "abhinatha" + today + prefs.getString("patents", empty);
                        editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("beings", Context.MODE_PRIVATE);
                    }

                });
                interstitialAd.loadAd(adRequest);
            } else if (adNetwork.equals(facebookKey)) {

                // Unlike the AdMob branch, this one counts and shows in its own onAdLoaded and
                // never calls onAdReadyNext, so showOnLoad keeps whatever value an earlier call
                // left.
                facebookInterstitialAd = new com.facebook.ads.InterstitialAd(activity, adId);
                facebookInterstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        // Ad error callback
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("bridges", false))
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (facebookInterstitialAd != null) {
                            // Counted like the AdMob impression, then shown straight away, without
                            // the sudoku screen.
                            SharedPreferences.Editor editor = prefs.edit();
                            String today = new java.sql.Date(System.currentTimeMillis()).toString().replace(dashSeparator, empty);
                            // Impressions use the captured placementKey, while onAdClicked below
                            // counts under the shared adPlacement.
                            String hardwoodKey = "hardwood" + today + placementKey;
                            editor.putLong(hardwoodKey, 1 + prefs.getLong(hardwoodKey, 0));
                            hardwoodKey = "hardwood" + today + prefs.getString("patents", empty);
                            editor.putLong(hardwoodKey, 1 + prefs.getLong(hardwoodKey, 0));
                            editor.apply();
                            facebookInterstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        // Ad clicked callback
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace(dashSeparator, empty);
                        String abhinathaKey = "abhinatha" + today + adPlacement;
                        editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                        abhinathaKey = "abhinatha" + today + prefs.getString("patents", empty);
                        editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("beings", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                        // Ad impression logged callback

                    }
                });
                facebookInterstitialAd.loadAd();
            } else if (adNetwork.equals(unityKey)) {
                // The ad id holds "gameId#placementId".
                String[] idParts = adId.split("#");

                // Cleared first so a malformed id leaves no ids from an earlier call behind.
                unityGameId = "";
                unityPlacementId = "";

                // split drops trailing empty parts: "g#p" gives two parts, while "g#" gives one
                // and "a#b#c" gives three, and both of those fall to the message toast below.
                if (idParts.length == 2) {
                    unityGameId = idParts[0];
                    unityPlacementId = idParts[1];

                    // A placement that is already ready is shown at once; otherwise the ready
                    // callback below shows it.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The last argument enables Unity test mode when "bridges" is true; the
                        // listener shows the ad only when the ready placement equals the current
                        // unityPlacementId.
                        UnityAds.initialize(adActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                if (s.equals(unityPlacementId)) {
                                    UnityAds.show(adActivity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add to the daily counters under
                                // adPlacement and the "patents" name; SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new java.sql.Date(System.currentTimeMillis()).toString().replace(dashSeparator, empty);
                                    String abhinathaKey = "abhinatha" + today + adPlacement;
                                    editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                                    abhinathaKey = "abhinatha" + today + prefs.getString("patents", empty);
                                    editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("beings", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new java.sql.Date(System.currentTimeMillis()).toString().replace(dashSeparator, empty);
                                    String abhinathaKey = "abhinatha" + today + adPlacement;
                                    editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                                    abhinathaKey = "abhinatha" + today + prefs.getString("patents", empty);
                                    editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("beings", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("bridges", false))
                                    Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("bridges", false));
                    } else {
                        // A placement that is already ready is shown without counting an
                        // impression or setting showOnLoad.
                        UnityAds.show(adActivity, unityPlacementId);
                    }
                } else {
                    // The message text comes from the "regulator" preference.
                    if (prefs.getBoolean("bridges", false))
                        Toast.makeText(appContext, prefs.getString("regulator", empty), Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception e) {
            // Any exception, for example from a null adNetwork, is printed and optionally toasted
            // instead of reaching the caller.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("bridges", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Preloads an ad without showing it, into the remembered fields that isAdReady checks and
     * launchNext shows; it leaves adPlacement alone and sets placementId instead.
     */
    public static void loadAdRemembered(String adId, Activity activity, String placementKey) {
        prefs = activity.getSharedPreferences("beings", Context.MODE_PRIVATE);
        try {
            adActivity = activity;
            appContext = activity;
            placementId = placementKey;
            adPlacementLast = placementKey;
            loadCount++;
            if (adNetwork.equals(adMobKey)) {
                rememberedInterstitialAd = new InterstitialAd(activity);
                rememberedInterstitialAd.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                // Only clicks are counted in this listener; loading shows nothing, and the
                // impression is counted later by launchNext.
                rememberedInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Called when an ad finishes loading.
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Called when an ad request fails.
                        Log.e("soups", errorCode + logSuffix);
                        if (prefs.getBoolean("bridges", false))
                            Toast.makeText(appContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdOpened() {
                        // Called when the ad is displayed.
                    }

                    @Override
                    public void onAdClosed() {
                        // Called when the interstitial ad is closed.
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace(dashSeparator, empty);
                        // Counted under placementId as it is when the click fires, plus the
                        // "patents" name, as in loadAd.
                        String abhinathaKey = "abhinatha" + today + placementId;
                        editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                        abhinathaKey = "abhinatha" + today + prefs.getString("patents", empty);
                        editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("beings", Context.MODE_PRIVATE);
                    }

                });
                rememberedInterstitialAd.loadAd(adRequest);
            } else if (adNetwork.equals(facebookKey)) {

                rememberedFacebookAd = new com.facebook.ads.InterstitialAd(activity, adId);
                rememberedFacebookAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        // Ad error callback
                        Log.e("soups", adError.getErrorMessage() + logSuffix);
                        if (prefs.getBoolean("bridges", false))
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        // Ad clicked callback
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace(dashSeparator, empty);
                        String abhinathaKey = "abhinatha" + today + placementId;
                        editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                        abhinathaKey = "abhinatha" + today + prefs.getString("patents", empty);
                        editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("beings", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                        // Ad impression logged callback
                    }
                });
                rememberedFacebookAd.loadAd();
            } else if (adNetwork.equals(unityKey)) {
                // The ad id holds "gameId#placementId".
                String[] idParts = adId.split("#");

                unityGameIdRemembered = "";
                unityPlacementIdRemembered = "";

                if (idParts.length == 2) {
                    unityGameIdRemembered = idParts[0];
                    unityPlacementIdRemembered = idParts[1];

                    // If the placement is already ready nothing more happens, and the ready
                    // callback below is empty, so showing waits for launchNext.
                    if (!UnityAds.isReady(unityPlacementIdRemembered)) {
                        UnityAds.initialize(adActivity, unityGameIdRemembered, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new java.sql.Date(System.currentTimeMillis()).toString().replace(dashSeparator, empty);
                                    // Counted under placementId, set by the last loadAdRemembered.
                                    String abhinathaKey = "abhinatha" + today + placementId;
                                    editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                                    abhinathaKey = "abhinatha" + today + prefs.getString("patents", empty);
                                    editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("beings", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new java.sql.Date(System.currentTimeMillis()).toString().replace(dashSeparator, empty);
                                    String abhinathaKey = "abhinatha" + today + placementId;
                                    editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                                    abhinathaKey = "abhinatha" + today + prefs.getString("patents", empty);
                                    editor.putLong(abhinathaKey, 1 + prefs.getLong(abhinathaKey, 0));
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("beings", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("bridges", false))
                                    Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();

                            }
                        }, prefs.getBoolean("bridges", false));
                    }
                }

            } else {
                if (prefs.getBoolean("bridges", false))
                    Toast.makeText(appContext, prefs.getString("regulator", empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("soups", e.getMessage() + logSuffix);
            if (prefs.getBoolean("bridges", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Tells whether the preloaded ad can be shown in this activity. It returns false without a
     * prior load, for a null activity, for an activity whose local class name differs from the
     * loading one, and on any exception; only the remembered ads are checked, never those from
     * loadAd.
     */
    public static boolean isAdReady(Activity activity) {
        if (adActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("beings", Context.MODE_PRIVATE);
        // Class names are compared, not instances, so a new instance of the loading activity's
        // class still passes.
        if (!adActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            if (loadCount == 0) {
                return false;
            }
            if (adNetwork.equals(adMobKey)) {
                if (rememberedInterstitialAd == null) {
                    return false;
                }
                return rememberedInterstitialAd.isLoaded();
            } else if (adNetwork.equals(facebookKey)) {
                if (rememberedFacebookAd == null) {
                    return false;
                }
                return rememberedFacebookAd.isAdLoaded();
            } else if (adNetwork.equals(unityKey)) {
                unityGameId = "";
                unityPlacementId = "";
                // For Unity the SDK is asked whether the placement parsed by loadAdRemembered is
                // ready.
                return UnityAds.isReady(unityPlacementIdRemembered);
            } else {
                if (prefs.getBoolean("bridges", false))
                    Toast.makeText(applicationContext, prefs.getString("regulator", empty), Toast.LENGTH_LONG).show();
                return false;
            }
        } catch (Exception e) {
            Log.e("soups", e.getMessage() + logSuffix);
            if (prefs.getBoolean("bridges", false))
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Shows the preloaded ad in the calling activity. The impression is counted before anything is
     * shown, whether or not an ad is shown afterwards.
     */
    public static void launchNext(Activity activity, long countdownMillis, String placementKey) {
        prefs = activity.getSharedPreferences("beings", Context.MODE_PRIVATE);
        // false makes showLoadedAd pick the remembered ads.
        showOnLoad = false;
        try {
            scrapActivity = activity;
            applicationContext = scrapActivity.getApplicationContext();
            // With no earlier load adActivity is null and this line throws into the catch below; a
            // caller of another activity class gets the "billboard" message and no count.
            if (!adActivity.getLocalClassName().equals(scrapActivity.getLocalClassName())) {
                if (prefs.getBoolean("bridges", false))
                    Toast.makeText(applicationContext, prefs.getString("billboard", empty), Toast.LENGTH_LONG).show();
                return;
            }
            placementName = placementKey;
            SharedPreferences.Editor editor = prefs.edit();
            String today = new java.sql.Date(System.currentTimeMillis()).toString().replace(dashSeparator, empty);
            String hardwoodKey = "hardwood" + today + placementKey;
            editor.putLong(hardwoodKey, 1 + prefs.getLong(hardwoodKey, 0));
            hardwoodKey = "hardwood" + today + prefs.getString("patents", empty);
            editor.putLong(hardwoodKey, 1 + prefs.getLong(hardwoodKey, 0));
            editor.apply();
            prefs = activity.getSharedPreferences("beings", Context.MODE_PRIVATE);
            // With a countdown the sudoku screen is started for result with requestCode, and its
            // RESULT_OK passed to onActivityResultHandler calls showLoadedAd; with 0 the ad is
            // shown at once.
            if (countdownMillis != 0) {
                Intent intent = new Intent(applicationContext, sudoku.class);
                intent.putExtra("diaper", countdownMillis);
                intent.putExtra("suicide", prefs.getString("suicide", empty));
                scrapActivity.startActivityForResult(intent, requestCode);
            } else {
                AdHelper.showLoadedAd();
            }
        } catch (Exception e) {
            Log.e("soups", e.getMessage() + logSuffix);
            if (prefs.getBoolean("bridges", false))
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called from the AdMob onAdLoaded of loadAd: counts the impression under the captured
     * placement and shows the fresh ad, starting the sudoku screen from adActivity rather than
     * from the activity passed in.
     */
    public static void onAdReadyNext(Activity activity, long countdownMillis, String placementKey) {
        prefs = activity.getSharedPreferences("beings", Context.MODE_PRIVATE);
        showOnLoad = true;
        try {
            placementName = placementKey;
            SharedPreferences.Editor editor = prefs.edit();
            String today = new java.sql.Date(System.currentTimeMillis()).toString().replace(dashSeparator, empty);
            String hardwoodKey = "hardwood" + today + placementKey;
            editor.putLong(hardwoodKey, 1 + prefs.getLong(hardwoodKey, 0));
            hardwoodKey = "hardwood" + today + prefs.getString("patents", empty);
            editor.putLong(hardwoodKey, 1 + prefs.getLong(hardwoodKey, 0));
            editor.apply();
            prefs = activity.getSharedPreferences("beings", Context.MODE_PRIVATE);
            if (countdownMillis != 0) {
                // Before the sudoku screen starts, the "kundanlal" value is copied to "ethical";
                // showLoadedAd later overwrites that entry with the "wien" value.
                prefs.edit().putString("ethical", prefs.getString("kundanlal", empty)).apply();
                Intent intent = new Intent(appContext, sudoku.class);
                intent.putExtra("diaper", countdownMillis);
                intent.putExtra("suicide", prefs.getString("suicide", empty));
                adActivity.startActivityForResult(intent, requestCode);
            } else {
                AdHelper.showLoadedAd();
            }
        } catch (Exception e) {
            // Unlike launchNext, errors here are not logged, only toasted when "bridges" is true.
            if (prefs.getBoolean("bridges", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Releases the ads of the current network: AdMob ads are only dereferenced, Facebook ads get
     * destroy() but their fields keep the references, and Unity needs nothing.
     */
    public static void destroyAds(Activity activity) {

        try {
            // adNetwork is null until setNetwork runs, and then nothing happens here.
            if (adNetwork != null) {
                if (adNetwork.equals(adMobKey)) {
                    if (rememberedInterstitialAd != null) {
                        rememberedInterstitialAd = null;
                    }
                    if (interstitialAd != null) {
                        interstitialAd = null;
                    }
                } else if (adNetwork.equals(facebookKey)) {
                    if (rememberedFacebookAd != null) {
                        rememberedFacebookAd.destroy();
                    }
                    if (facebookInterstitialAd != null) {
                        facebookInterstitialAd.destroy();
                    }
                } else if (adNetwork.equals(unityKey)) {
                    // do nothing
                } else {
                    if (prefs.getBoolean("bridges", false))
                        Toast.makeText(activity, prefs.getString("regulator", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("soups", e.getMessage());
            if (prefs.getBoolean("bridges", false))
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Expects the result of the sudoku screen; any other request code, or a result other than
     * RESULT_OK, is ignored and nothing is shown.
     */
    static void onActivityResultHandler(int activityRequestCode, int resultCode, Intent data) {
        if (activityRequestCode == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    /**
     * Shows the fresh or the preloaded ad of the current network as showOnLoad chooses, first
     * storing the "wien" value under "ethical"; a null ad object shows nothing, and prefs and
     * adNetwork must have been set by earlier calls.
     */
    static void showLoadedAd() {
        try {
            String placementNameCurrent = prefs.getString("wien", empty);
            if (adNetwork.equals(adMobKey)) {

                if (showOnLoad) {
                    if (interstitialAd != null) {
                        prefs.edit().putString("ethical", placementNameCurrent).apply();
                        interstitialAd.show();
                    }
                } else {
                    if (rememberedInterstitialAd != null) {
                        prefs.edit().putString("ethical", placementNameCurrent).apply();
                        rememberedInterstitialAd.show();
                    }
                }
            } else if (adNetwork.equals(facebookKey)) {
                if (showOnLoad) {
                    if (facebookInterstitialAd != null) {
                        prefs.edit().putString("ethical", placementNameCurrent).apply();
                        facebookInterstitialAd.show();
                    }
                } else {
                    if (rememberedFacebookAd != null) {
                        prefs.edit().putString("ethical", placementNameCurrent).apply();
                        rememberedFacebookAd.show();
                    }
                }
            } else if (adNetwork.equals(unityKey)) {

                if (showOnLoad) {
                    prefs.edit().putString("ethical", placementNameCurrent).apply();
                    // Unity ads are shown by placement id from adActivity; no readiness check is
                    // made here.
                    UnityAds.show(adActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("ethical", placementNameCurrent).apply();
                    UnityAds.show(adActivity, unityPlacementIdRemembered);
                }

            } else {
                if (prefs.getBoolean("bridges", false))
                    Toast.makeText(applicationContext, prefs.getString("regulator", empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("soups", e.getMessage());
            if (prefs.getBoolean("bridges", false))
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
