/*
 * Main screen with a close button and two buttons whose labels come from the "beings" preferences,
 * which are first seeded from R.xml.beings. onCreate reads placement names, screen markers, link
 * bases and usage counters. It builds limits from the lexington31 spec to decide whether to load
 * an ad for the open placement. When the user has not rated, it may show a rating prompt and
 * collapse the layout to a single centred button. It then uses the lexington32 limits to pre-load
 * an ad for the exit placement. Each time the screen comes back, onResume reads "ethical", the
 * marker left by the last screen, and either reloads the exit ad or finishes. The first button
 * rates the app, opens cyber or opens the developer link, and the second shows the exit ad or
 * closes.
 */
package com.dalveria.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class ekavir extends Activity {
    /**
     * Read once from "nutrients" in onCreate; added to founded in the layout-collapse test.
     */
    long arrivals;
    Button firstButton;
    String fallbackLinkBase;
    String empty;
    /**
     * In-memory copy of "conclude", kept in step with the preference whenever the layout
     * collapses.
     */
    long collapseCount;
    private InterstitialAd drum;
    /**
     * efforts and dialog come from "shocking" and "ridge". Their sum drives the collapse test and,
     * through its parity, the first button's choice.
     */
    long efforts;
    long dialog;
    long founded;
    /**
     * In-memory copy of "lily". bhooshan raises it after opening the rating link.
     */
    long rateCount;
    Button secondButton;
    String linkMarker;
    String preferredPackage;
    String surgeons;
    String appLinkBase;
    String kinetics;
    /**
     * Starts at 0 for each new instance, so a recreated activity skips its first resume again.
     */
    long resumeCount = 0;
    microbial k = new microbial();
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Marker of this screen, written to "ethical" on create, resume and destroy.
     */
    String screenMarker;
    String adShownMarker;
    String keeping;
    String totalPlacement;
    String developerLinkBase;
    String hayes;
    String practise;
    String countdownMarker;
    String stuff;
    String cloning;
    String hafiz;
    long truth;

    /**
     * Placement names read from "solutions" (exit) and "bears" (open); AdHelper counts and loads
     * ads by these names.
     */
    String exitPlacement;
    String openPlacement;

    String courses;
    String mosaic;
    String conference;
    String secretary;

    /**
     * Intent flags for the developer link, parsed from "jackets" or, when that key is absent, from
     * the "organised" value.
     */
    int linkFlags;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shipped defaults of "beings"; values saved before win.
        PreferenceManager.setDefaultValues(this, "beings", Context.MODE_PRIVATE, R.xml.beings, false);
        // Opened after the defaults are written, so every getString below sees either a saved
        // value or the shipped default.
        this.prefs = getSharedPreferences("beings", Context.MODE_PRIVATE);
        this.screenMarker = this.prefs.getString("flair", "");
        this.openPlacement = this.prefs.getString("bears", "");
        this.exitPlacement = this.prefs.getString("solutions", "");
        this.countdownMarker = this.prefs.getString("kundanlal", "");
        this.adShownMarker = this.prefs.getString("wien", "");
        this.linkMarker = this.prefs.getString("freeway", "");
        this.totalPlacement = this.prefs.getString("patents", "");
        this.conference = this.prefs.getString("scotia", "");
        this.secretary = this.prefs.getString("aggression", "");
        this.preferredPackage = this.prefs.getString("vodka", "");
        this.empty = "";
        this.stuff = this.prefs.getString("ashlee", this.empty);
        this.kinetics = this.prefs.getString("misuse", this.empty);
        this.hayes = this.prefs.getString("counsel", this.empty);
        this.cloning = this.prefs.getString("material", this.empty);
        this.mosaic = this.prefs.getString("drew", this.empty);
        this.hafiz = this.prefs.getString("fraser", this.empty);
        this.courses = this.prefs.getString("steps", this.empty);
        this.appLinkBase = this.prefs.getString("brooklyn", this.empty);
        this.fallbackLinkBase = this.prefs.getString("pradesh", this.empty);
        this.developerLinkBase = this.prefs.getString("sabhya", this.empty);
        this.surgeons = this.prefs.getString("algebra", this.empty);
        this.keeping = this.prefs.getString("organised", this.empty);
        this.practise = this.prefs.getString("moon", this.empty);
        // The chosen string must be a decimal int, otherwise parseInt throws NumberFormatException
        // and onCreate stops here.
        this.linkFlags = Integer.parseInt(this.prefs.getString("jackets", this.keeping));
        // Records this screen as the last shown one before any other screen can start.
        getSharedPreferences("beings", Context.MODE_PRIVATE).edit().putString("ethical", this.screenMarker).apply();
        // The parsed config supplies lexington31 here and, after the prompt branch, lexington32,
        // hush and annually.
        microbial config = new Gson().fromJson(this.prefs.getString("charities", ""), microbial.class);

        // These counters are read once here. Only rateCount and collapseCount are bumped in
        // memory, alongside their preference writes; the rest stay as read.
        this.efforts = this.prefs.getLong("shocking", 0);
        this.dialog = this.prefs.getLong("ridge", 0);
        this.founded = this.prefs.getLong("commencing", 0);
        this.arrivals = this.prefs.getLong("nutrients", 0);
        this.truth = this.prefs.getLong("backyard", 0);
        this.rateCount = this.prefs.getLong("lily", 0);
        this.collapseCount = this.prefs.getLong("conclude", 0);

        // The layout is set only after all preferences are read, and before any findViewById call.
        setContentView(R.layout.onion);



        this.firstButton = findViewById(R.id.bouquet);
        this.firstButton.setText(this.prefs.getString("folks", ""));
        this.secondButton = findViewById(R.id.heritage);
        this.secondButton.setText(this.prefs.getString("production", ""));
        // The listeners are inner classes that read ekavir.this.prefs, which is already assigned.
        // bhooshan parses the config in its field initialiser, so it needs prefs at this point.
        this.firstButton.setOnClickListener(new bhooshan(this));
        this.secondButton.setOnClickListener(new buddy(this));
        Button closeButton = findViewById(R.id.pointing);
        RatingBar ratingBar = findViewById(R.id.mandir);
        // Hidden by default; only the rating-prompt branch below makes it visible.
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new testers(this));

        if (config.lexington31 == null) {
            config.lexington31 = "";
        }
        AdHelper.init(this);
        // Limits for the open placement; they are used only for this decision and the loadAd call
        // further down.
        muralimanohar limits = new muralimanohar(config.lexington31);

        boolean eligible;
        boolean underFirstLimit;
        boolean underSecondLimit;
        long enabled;

        // Same four gates as cyber: daily count A below scent, daily count B below hammond, "lily"
        // below 1, and "janya" true.
        if (AdHelper.getDailyCountA(this, this.openPlacement) < limits.scent) {
            underFirstLimit = true;
        } else {
            underFirstLimit = false;
        }
        if (underFirstLimit) {
            if (AdHelper.getDailyCountB(this, this.openPlacement) < limits.hammond) {
                underSecondLimit = true;
            } else {
                underSecondLimit = false;
            }
        } else {
            underSecondLimit = false;
        }
        if (underSecondLimit) {
            if (this.prefs.getLong("lily", 0) < 1) {
                eligible = true;
            } else {
                eligible = false;
            }
        } else {
            eligible = false;
        }
        if (eligible) {
            if (this.prefs.getBoolean("janya", false)) {
                enabled = 1;
            } else {
                enabled = 0;
            }
        } else {
            enabled = 0;
        }
        // eligible is reused for the final result: true only when all four gates and shouldShowAd
        // pass.
        if (enabled != 0) {
            if (AdHelper.shouldShowAd(this, this.openPlacement, limits.minolta, limits.counters, limits.mosque)) {
                eligible = true;
            } else {
                eligible = false;
            }
        } else {
            eligible = false;
        }
        // The rating prompt appears only when getDailyCountA for "patents" is 0, no ad was chosen above,
        // "lily" is 0 and the layout has collapsed fewer than 5 times ("conclude").
        if (AdHelper.getDailyCountA(this, this.totalPlacement) == 0 && !eligible && this.rateCount < 1 && this.collapseCount < 5) {
            ((TextView) findViewById(R.id.marvelous)).setText(this.prefs.getString("flea", this.empty));
            // The rating bar is shown alongside the text from "flea"; otherwise the "jensen" text
            // is used.
            ratingBar.setVisibility(View.VISIBLE);
            // Re-parsed so that hush, annually and a non-null lexington32 are available both to
            // the collapse test and to the exit-ad block below.
            config = new Gson().fromJson(this.prefs.getString("charities", ""), microbial.class);
            if (config.lexington32 == null) {
                config.lexington32 = this.empty;
            }
            new muralimanohar(config.lexington32);
            // Hides the second button and centres the rating button
            if ((!this.prefs.getBoolean("janya", false) || AdHelper.getDailyCountA(this, this.totalPlacement) == 0)
                    && this.efforts + this.dialog > config.hush && config.annually.equals(this.practise)
                    || this.founded + this.arrivals > 15 && this.efforts + this.dialog > 1) {
                // && binds tighter than ||. The layout collapses if the first group holds (janya
                // off or getDailyCountA 0, efforts+dialog above hush, annually equal to "moon"), or if
                // founded+arrivals > 15 and efforts+dialog > 1. For example, founded 10, arrivals
                // 6, efforts 1, dialog 1 collapses it whatever the first group says.
                findViewById(R.id.heritage).setVisibility(View.GONE);
                firstButton = findViewById(R.id.bouquet);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.firstButton.getLayoutParams();
                // Setting ALIGN_PARENT_RIGHT to 0 removes that rule, which would otherwise keep
                // the button pinned right despite CENTER_IN_PARENT.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                this.firstButton.setLayoutParams(layoutParams);
                this.editor = this.prefs.edit();
                // Counts collapses. Once "conclude" reaches 5, the collapseCount < 5 check stops the
                // prompt.
                this.editor.putLong("conclude", this.prefs.getLong("conclude", 0) + 1);
                this.editor.apply();
                this.prefs = getSharedPreferences("beings", Context.MODE_PRIVATE);
                // Keeps the field equal to "conclude", so bhooshan's collapseCount < 5 check sees
                // the new value without re-reading preferences.
                this.collapseCount = this.collapseCount + 1;
            }
        } else {
            ((TextView) findViewById(R.id.marvelous)).setText(this.prefs.getString("jensen", this.empty));
        }
        ((TextView) findViewById(R.id.clit)).setText(this.prefs.getString("rukma", this.empty));
        ((TextView) findViewById(R.id.yagna)).setText(this.prefs.getString("europa", this.empty));
        // Uses the open-placement limits computed before the prompt branch, because limits has not
        // been replaced yet.
        if (eligible) {
            AdHelper.setNetwork(limits.marrow);
            AdHelper.loadAd(limits.parin, this, limits.timeline, this.openPlacement);
        }

        // From here lexington32 governs the "solutions" block. It has the same four gates as above
        // but no shouldShowAd check, and calls loadAdRemembered instead of loadAd.
        if (config.lexington32 == null) {
            config.lexington32 = "";
        }
        // The open-placement limits are replaced only after loadAd above has used them.
        limits = new muralimanohar(config.lexington32);
        long underLimit;
        // With all-zero limits, for example from an empty spec, any non-negative count fails here
        // and nothing is loaded.
        if (AdHelper.getDailyCountA(this, this.exitPlacement) < limits.scent) {
            underLimit = 1;
        } else {
            underLimit = 0;
        }
        if (underLimit != 0) {
            if (AdHelper.getDailyCountB(this, this.exitPlacement) < limits.hammond) {
                eligible = true;
            } else {
                eligible = false;
            }
        } else {
            eligible = false;
        }
        // Once eligible is false, each later check leaves it false, so all four gates must pass.
        if (eligible) {
            if (this.prefs.getLong("lily", 0) < 1) {
                eligible = true;
            } else {
                eligible = false;
            }
        }
        if (eligible) {
            if (this.prefs.getBoolean("janya", false)) {
                eligible = true;
            } else {
                eligible = false;
            }
        }
        if (eligible) {
            AdHelper.setNetwork(limits.marrow);
            // Unlike loadAd in the open block, this call takes no timeline value.
            AdHelper.loadAdRemembered(limits.parin, this, this.exitPlacement);
        }
    }

    protected void onDestroy() {
        // Rewrites this screen's marker, so any screen that reads "ethical" next sees this screen
        // as the last one shown.
        getSharedPreferences("beings", Context.MODE_PRIVATE).edit().putString("ethical", this.screenMarker).apply();
        super.onDestroy();
    }

    protected void onResume() {
        boolean allowed = false;
        super.onResume();
        // resumeCount counts resumes of this instance. The first resume follows onCreate and is
        // skipped, so the checks run only on returns.
        this.resumeCount = this.resumeCount + 1;
        if (this.resumeCount > 1) {
            // At this point the resume is known to be a return to the screen, so the marker checks
            // below always run.
            boolean recognised = this.resumeCount > 1;
            if (recognised) {
                // "ethical" holds the value the last screen wrote. "kundanlal" or "flair" is
                // accepted as is; "wien" only when placementName equals "bears". Anything else finishes
                // this screen.
                if (getSharedPreferences("beings", Context.MODE_PRIVATE).getString("ethical", "").equals(this.countdownMarker)) {
                    recognised = true;
                } else if (getSharedPreferences("beings", Context.MODE_PRIVATE).getString("ethical", "").equals(this.adShownMarker)) {
                    if (AdHelper.placementName.equals(this.openPlacement)) {
                        recognised = true;
                    } else {
                        AdHelper.placementName.equals(this.exitPlacement);
                        recognised = false;
                    }
                } else if (getSharedPreferences("beings", Context.MODE_PRIVATE).getString("ethical", "").equals(this.screenMarker)) {
                    recognised = true;
                } else {
                    recognised = false;
                }
            }
            // For a recognised return, the exit ad is loaded again under fresh lexington32 limits,
            // using the same four gates as onCreate.
            if (recognised) {
                microbial config = new Gson().fromJson(this.prefs.getString("charities", ""), microbial.class);
                if (config.lexington32 == null) {
                    config.lexington32 = "";
                }
                muralimanohar limits = new muralimanohar(config.lexington32);
                // allowed starts false, so when count B is at or above hammond the nested checks
                // are skipped and nothing loads.
                if (AdHelper.getDailyCountA(this, this.exitPlacement) < limits.scent) {
                    if (AdHelper.getDailyCountB(this, this.exitPlacement) < limits.hammond) {
                        allowed = true;
                    }
                    if (allowed) {
                        if (this.prefs.getLong("lily", 0) < 1) {
                            allowed = true;
                        } else {
                            allowed = false;
                        }
                        if (allowed) {
                            if (this.prefs.getBoolean("janya", false)) {
                                // When isAdReady is true, destroyAds runs first and the block is
                                // skipped if placementId already equals "solutions". Otherwise setNetwork
                                // and loadAdRemembered run directly.
                                if (AdHelper.isAdReady(this)) {
                                    if (!AdHelper.placementId.equals(this.exitPlacement)) {
                                        AdHelper.destroyAds(this);
                                        AdHelper.setNetwork(limits.marrow);
                                        AdHelper.loadAdRemembered(limits.parin, this, this.exitPlacement);
                                    }
                                } else {
                                    AdHelper.setNetwork(limits.marrow);
                                    AdHelper.loadAdRemembered(limits.parin, this, this.exitPlacement);
                                }
                            }
                        }
                    }
                }
            }
            // In both branches "ethical" is reset to this screen's marker before it finishes or
            // stays, so the next resume starts from a known value.
            if (!recognised) {
                getSharedPreferences("beings", Context.MODE_PRIVATE).edit().putString("ethical", this.screenMarker).apply();
                finish();
                return;
            }
            getSharedPreferences("beings", Context.MODE_PRIVATE).edit().putString("ethical", this.screenMarker).apply();
        }
    }

    /**
     * Results go to AdHelper.onActivityResultHandler without calling super.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdHelper.onActivityResultHandler(requestCode, resultCode, data);
    }

    // Opens the link in the preferred app when it is installed, otherwise through the fallback address.
    public void placed(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.appLinkBase + path));
        boolean isInstalled = false;
        // The preferred package's activity gets an explicit component and task flags; otherwise
        // the fallback address opens the path.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.applicationInfo.packageName.equals(this.preferredPackage)) {
                ComponentName component = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(component);
                context.startActivity(intent);
                isInstalled = true;
                break;
            }
        }
        if (!isInstalled) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.fallbackLinkBase + path)));
        }
    }

    /**
     * Close button handler: finishes the activity it was given.
     */
    class testers implements View.OnClickListener {
        final ekavir activity;

        testers(ekavir activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            this.activity.finish();
        }
    }

    /**
     * Second button. It passes the "solutions" gates and shouldShowAd, then calls launchNext when isAdReady
     * is true. Every other outcome closes the screen.
     */
    class buddy implements View.OnClickListener {
        final ekavir activity;

        buddy(ekavir activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            // The config is parsed on every click, so lexington32 saved after onCreate is picked
            // up here.
            microbial config = new Gson().fromJson(ekavir.this.prefs.getString("charities", ""), microbial.class);
            if (config.lexington32 == null) {
                config.lexington32 = "";
            }
            muralimanohar limits = new muralimanohar(config.lexington32);
            boolean eligible;
            boolean underSecondLimit;
            long enabled;
            if (AdHelper.getDailyCountA(this.activity, ekavir.this.exitPlacement) < limits.scent) {
                eligible = true;
            } else {
                eligible = false;
            }
            if (eligible) {
                if (AdHelper.getDailyCountB(this.activity, ekavir.this.exitPlacement) < limits.hammond) {
                    underSecondLimit = true;
                } else {
                    underSecondLimit = false;
                }
            } else {
                underSecondLimit = false;
            }
            if (underSecondLimit) {
                if (ekavir.this.prefs.getLong("lily", 0) < 1) {
                    eligible = true;
                } else {
                    eligible = false;
                }
            } else {
                eligible = false;
            }
            if (eligible) {
                if (ekavir.this.prefs.getBoolean("janya", false)) {
                    enabled = 1;
                } else {
                    enabled = 0;
                }
            } else {
                enabled = 0;
            }
            if (enabled != 0) {
                // shouldShowAd decides last, using the exit placement and the spec's minolta,
                // counters and mosque values.
                eligible = AdHelper.shouldShowAd(this.activity, ekavir.this.exitPlacement, limits.minolta, limits.counters, limits.mosque);
            } else {
                eligible = false;
            }
            if (eligible) {
                if (AdHelper.isAdReady(this.activity)) {
                    // The ad flow is handed to AdHelper with the timeline value, and this branch
                    // does not finish the screen.
                    AdHelper.launchNext(this.activity, limits.timeline, ekavir.this.exitPlacement);
                } else {
                    this.activity.finish();
                }
            } else {
                this.activity.finish();
            }
        }
    }

    /**
     * First button handler: offers the rating link while the prompt conditions hold, and otherwise
     * opens cyber or the developer link.
     */
    class bhooshan implements View.OnClickListener {
        final ekavir activity;
        /**
         * Parsed once when the listener is built in onCreate, so later changes to "charities" do
         * not reach chris.
         */
        microbial config = new Gson().fromJson(ekavir.this.prefs.getString("charities", ""), microbial.class);

        bhooshan(ekavir activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            // These are the prompt conditions without the ad-eligibility test. The rating link is
            // this app's own package opened through placed.
            if (AdHelper.getDailyCountA(this.activity, ekavir.this.totalPlacement) == 0 && this.activity.rateCount < 1 && this.activity.collapseCount < 5) {
                try {
                    ekavir.this.placed(this.activity, this.activity.getPackageName());
                    this.activity.editor = this.activity.prefs.edit();
                    // Runs only when placed did not throw, so a failed launch leaves "lily"
                    // unchanged. Once it is 1, the prompt and every "lily" < 1 ad gate are off.
                    this.activity.editor.putLong("lily", this.activity.prefs.getLong("lily", 0) + 1);
                    this.activity.editor.apply();
                    ekavir.this.prefs = ekavir.this.getSharedPreferences("beings", Context.MODE_PRIVATE);
                    this.activity.rateCount = this.activity.rateCount + 1;
                } catch (ActivityNotFoundException e) {
                    this.activity.finish();
                }
            } else if (((this.activity.efforts + this.activity.dialog) % 2 != 0 || !this.config.chris.toLowerCase().equals(ekavir.this.conference)) && !this.config.chris.toLowerCase().equals(ekavir.this.secretary)) {
                this.activity.startActivity(new Intent(this.activity, cyber.class));
            } else {
                // The developer link is developerLinkBase followed by the "alike" value, launched
                // with the linkFlags parsed in onCreate.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ekavir.this.developerLinkBase + this.activity.prefs.getString("alike", ekavir.this.empty)));
                intent.addFlags(ekavir.this.linkFlags);
                try {
                    // Written before starting the link, so on return onResume finds linkMarker in
                    // "ethical" and finishes unless it equals one of the accepted markers.
                    ekavir.this.getSharedPreferences("beings", Context.MODE_PRIVATE).edit().putString("ethical", ekavir.this.linkMarker).apply();
                    this.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    this.activity.finish();
                }
            }
        }
    }
}
