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

/**
 * Screen with a rating prompt and two buttons. Its text, addresses and counters come from the
 * "beings" preferences, and the "charities" JSON picks the limit specs.
 */
public class ekavir extends Activity {
    long arrivals;
    Button generally;
    String rewarding;
    String lays;
    long peoria;
    private InterstitialAd drum;
    long efforts;
    long dialog;
    long founded;
    long aslesh;
    Button rose;
    String chan;
    String rajan;
    String surgeons;
    String inganam;
    String kinetics;
    long chemmal = 0;
    microbial k = new microbial();
    SharedPreferences configured;
    SharedPreferences.Editor period;
    String talks;
    String societies;
    String keeping;
    String pari;
    String sitemap;
    String hayes;
    String practise;
    String extension;
    String stuff;
    String cloning;
    String hafiz;
    long truth;

    String distribute;
    String computed;

    String courses;
    String mosaic;
    String conference;
    String secretary;

    int force;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shipped defaults of "beings"; values saved before win.
        PreferenceManager.setDefaultValues(this, "beings", 0, R.xml.beings, false);
        this.configured = getSharedPreferences("beings", 0);
        this.talks = this.configured.getString("flair", "");
        this.computed = this.configured.getString("bears", "");
        this.distribute = this.configured.getString("solutions", "");
        this.extension = this.configured.getString("kundanlal", "");
        this.societies = this.configured.getString("wien", "");
        this.chan = this.configured.getString("freeway", "");
        this.pari = this.configured.getString("patents", "");
        this.conference = this.configured.getString("scotia", "");
        this.secretary = this.configured.getString("aggression", "");
        this.rajan = this.configured.getString("vodka", "");
        this.lays = "";
        this.stuff = this.configured.getString("ashlee", this.lays);
        this.kinetics = this.configured.getString("misuse", this.lays);
        this.hayes = this.configured.getString("counsel", this.lays);
        this.cloning = this.configured.getString("material", this.lays);
        this.mosaic = this.configured.getString("drew", this.lays);
        this.hafiz = this.configured.getString("fraser", this.lays);
        this.courses = this.configured.getString("steps", this.lays);
        this.inganam = this.configured.getString("brooklyn", this.lays);
        this.rewarding = this.configured.getString("pradesh", this.lays);
        this.sitemap = this.configured.getString("sabhya", this.lays);
        this.surgeons = this.configured.getString("algebra", this.lays);
        this.keeping = this.configured.getString("organised", this.lays);
        this.practise = this.configured.getString("moon", this.lays);
        // Intent flags for bhooshan's third path come from "jackets", falling back to the
        // "organised" string. Both must be decimal integers, or parseInt throws
        // NumberFormatException and creation fails.
        this.force = Integer.parseInt(this.configured.getString("jackets", this.keeping));
        // Writes this screen's "flair" value into "ethical" so onResume accepts a return from a
        // screen that left it unchanged.
        getSharedPreferences("beings", 0).edit().putString("ethical", this.talks).apply();
        microbial config = new Gson().fromJson(this.configured.getString("charities", ""), microbial.class);

        // These counters are read once here. Only aslesh and peoria are bumped in memory,
        // alongside their preference writes; the rest stay as read.
        this.efforts = this.configured.getLong("shocking", 0);
        this.dialog = this.configured.getLong("ridge", 0);
        this.founded = this.configured.getLong("commencing", 0);
        this.arrivals = this.configured.getLong("nutrients", 0);
        this.truth = this.configured.getLong("backyard", 0);
        this.aslesh = this.configured.getLong("lily", 0);
        this.peoria = this.configured.getLong("conclude", 0);

        setContentView(R.layout.onion);



        this.generally = findViewById(R.id.bouquet);
        this.generally.setText(this.configured.getString("folks", ""));
        this.rose = findViewById(R.id.heritage);
        this.rose.setText(this.configured.getString("production", ""));
        // bhooshan parses "charities" when it is built, so it sees the configuration as of
        // onCreate. buddy re-reads it on every click.
        this.generally.setOnClickListener(new bhooshan(this));
        this.rose.setOnClickListener(new buddy(this));
        Button closeButton = findViewById(R.id.pointing);
        RatingBar ratingBar = findViewById(R.id.mandir);
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new testers(this));

        if (config.lexington31 == null) {
            config.lexington31 = "";
        }
        AdHelper.init(this);
        // lexington31 gates the ad block further down in onCreate; lexington32 gates the later
        // "solutions" block, onResume and buddy.
        muralimanohar limits = new muralimanohar(config.lexington31);

        boolean eligible;
        boolean underFirstLimit;
        boolean underSecondLimit;
        long enabled;

        if (AdHelper.getDailyCountA(this, this.computed) < limits.scent) {
            underFirstLimit = true;
        } else {
            underFirstLimit = false;
        }
        if (underFirstLimit) {
            if (AdHelper.getDailyCountB(this, this.computed) < limits.hammond) {
                underSecondLimit = true;
            } else {
                underSecondLimit = false;
            }
        } else {
            underSecondLimit = false;
        }
        if (underSecondLimit) {
            if (this.configured.getLong("lily", 0) < 1) {
                eligible = true;
            } else {
                eligible = false;
            }
        } else {
            eligible = false;
        }
        if (eligible) {
            if (this.configured.getBoolean("janya", false)) {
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
            if (AdHelper.shouldShowAd(this, this.computed, limits.minolta, limits.counters, limits.mosque)) {
                eligible = true;
            } else {
                eligible = false;
            }
        } else {
            eligible = false;
        }
        // The rating prompt appears only when getDailyCountA for "patents" is 0, no ad was chosen above,
        // "lily" is 0 and the layout has collapsed fewer than 5 times ("conclude").
        if (AdHelper.getDailyCountA(this, this.pari) == 0 && !eligible && this.aslesh < 1 && this.peoria < 5) {
            ((TextView) findViewById(R.id.marvelous)).setText(this.configured.getString("flea", this.lays));
            ratingBar.setVisibility(View.VISIBLE);
            // Parsed again so the condition below reads hush, annually and chris from current
            // data.
            config = new Gson().fromJson(this.configured.getString("charities", ""), microbial.class);
            if (config.lexington32 == null) {
                config.lexington32 = this.lays;
            }
            // This instance is discarded; only its construction runs.
            new muralimanohar(config.lexington32);
            // Hides the second button and centres the rating button
            if ((!this.configured.getBoolean("janya", false) || AdHelper.getDailyCountA(this, this.pari) == 0)
                    && this.efforts + this.dialog > config.hush && config.annually.equals(this.practise)
                    || this.founded + this.arrivals > 15 && this.efforts + this.dialog > 1) {
                // && binds tighter than ||. The layout collapses if the first group holds (janya
                // off or getDailyCountA 0, efforts+dialog above hush, annually equal to "moon"), or if
                // founded+arrivals > 15 and efforts+dialog > 1. For example, founded 10, arrivals
                // 6, efforts 1, dialog 1 collapses it whatever the first group says.
                findViewById(R.id.heritage).setVisibility(View.GONE);
                generally = findViewById(R.id.bouquet);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.generally.getLayoutParams();
                // ALIGN_PARENT_RIGHT is cleared before CENTER_IN_PARENT is added so the two rules
                // do not conflict.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                this.generally.setLayoutParams(layoutParams);
                this.period = this.configured.edit();
                // Counts collapses. Once "conclude" reaches 5, the peoria < 5 check stops the
                // prompt.
                this.period.putLong("conclude", this.configured.getLong("conclude", 0) + 1);
                this.period.apply();
                this.configured = getSharedPreferences("beings", 0);
                this.peoria = this.peoria + 1;
            }
        } else {
            ((TextView) findViewById(R.id.marvelous)).setText(this.configured.getString("jensen", this.lays));
        }
        ((TextView) findViewById(R.id.clit)).setText(this.configured.getString("rukma", this.lays));
        ((TextView) findViewById(R.id.yagna)).setText(this.configured.getString("europa", this.lays));
        // Uses the lexington31 limits, even if config was parsed again in the rating branch.
        if (eligible) {
            AdHelper.setNetwork(limits.marrow);
            AdHelper.loadAd(limits.parin, this, limits.timeline, this.computed);
        }

        // From here lexington32 governs the "solutions" block. It has the same four gates as above
        // but no shouldShowAd check, and calls loadAdRemembered instead of loadAd.
        if (config.lexington32 == null) {
            config.lexington32 = "";
        }
        limits = new muralimanohar(config.lexington32);
        long underLimit;
        if (AdHelper.getDailyCountA(this, this.distribute) < limits.scent) {
            underLimit = 1;
        } else {
            underLimit = 0;
        }
        if (underLimit != 0) {
            if (AdHelper.getDailyCountB(this, this.distribute) < limits.hammond) {
                eligible = true;
            } else {
                eligible = false;
            }
        } else {
            eligible = false;
        }
        if (eligible) {
            if (this.configured.getLong("lily", 0) < 1) {
                eligible = true;
            } else {
                eligible = false;
            }
        }
        if (eligible) {
            if (this.configured.getBoolean("janya", false)) {
                eligible = true;
            } else {
                eligible = false;
            }
        }
        if (eligible) {
            AdHelper.setNetwork(limits.marrow);
            AdHelper.loadAdRemembered(limits.parin, this, this.distribute);
        }
    }

    protected void onDestroy() {
        // Resets "ethical" to the "flair" value on teardown.
        getSharedPreferences("beings", 0).edit().putString("ethical", this.talks).apply();
        super.onDestroy();
    }

    protected void onResume() {
        boolean allowed = false;
        super.onResume();
        // chemmal counts resumes of this instance. The first resume follows onCreate and is
        // skipped, so the checks run only on returns.
        this.chemmal = this.chemmal + 1;
        if (this.chemmal > 1) {
            boolean recognised = this.chemmal > 1;
            if (recognised) {
                // "ethical" holds the value the last screen wrote. "kundanlal" or "flair" is
                // accepted as is; "wien" only when placementName equals "bears". Anything else finishes
                // this screen.
                if (getSharedPreferences("beings", 0).getString("ethical", "").equals(this.extension)) {
                    recognised = true;
                } else if (getSharedPreferences("beings", 0).getString("ethical", "").equals(this.societies)) {
                    if (AdHelper.placementName.equals(this.computed)) {
                        recognised = true;
                    } else {
                        // The result is discarded; recognised ends up false either way.
                        AdHelper.placementName.equals(this.distribute);
                        recognised = false;
                    }
                } else if (getSharedPreferences("beings", 0).getString("ethical", "").equals(this.talks)) {
                    recognised = true;
                } else {
                    recognised = false;
                }
            }
            if (recognised) {
                microbial config = new Gson().fromJson(this.configured.getString("charities", ""), microbial.class);
                if (config.lexington32 == null) {
                    config.lexington32 = "";
                }
                muralimanohar limits = new muralimanohar(config.lexington32);
                if (AdHelper.getDailyCountA(this, this.distribute) < limits.scent) {
                    if (AdHelper.getDailyCountB(this, this.distribute) < limits.hammond) {
                        allowed = true;
                    }
                    if (allowed) {
                        if (this.configured.getLong("lily", 0) < 1) {
                            allowed = true;
                        } else {
                            allowed = false;
                        }
                        if (allowed) {
                            if (this.configured.getBoolean("janya", false)) {
                                // When isAdReady is true, destroyAds runs first and the block is
                                // skipped if placementId already equals "solutions". Otherwise setNetwork
                                // and loadAdRemembered run directly.
                                if (AdHelper.isAdReady(this)) {
                                    if (!AdHelper.placementId.equals(this.distribute)) {
                                        AdHelper.destroyAds(this);
                                        AdHelper.setNetwork(limits.marrow);
                                        AdHelper.loadAdRemembered(limits.parin, this, this.distribute);
                                    }
                                } else {
                                    AdHelper.setNetwork(limits.marrow);
                                    AdHelper.loadAdRemembered(limits.parin, this, this.distribute);
                                }
                            }
                        }
                    }
                }
            }
            // "ethical" is reset on both paths, so the next resume compares against "flair" unless
            // another screen overwrites it.
            if (!recognised) {
                getSharedPreferences("beings", 0).edit().putString("ethical", this.talks).apply();
                finish();
                return;
            }
            getSharedPreferences("beings", 0).edit().putString("ethical", this.talks).apply();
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
        // Same lookup as cyber.placed: the "brooklyn" base first, inside the "vodka" package only,
        // then the "pradesh" base.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.inganam + path));
        boolean isInstalled = false;
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.applicationInfo.packageName.equals(this.rajan)) {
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
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.rewarding + path)));
        }
    }

    /**
     * Closes the screen.
     */
    class testers implements View.OnClickListener {
        final ekavir fateh;

        testers(ekavir activity) {
            this.fateh = activity;
        }

        public void onClick(View view) {
            this.fateh.finish();
        }
    }

    /**
     * Second button. It passes the "solutions" gates and shouldShowAd, then calls launchNext when isAdReady
     * is true. Every other outcome closes the screen.
     */
    class buddy implements View.OnClickListener {
        final ekavir fateh;

        buddy(ekavir activity) {
            this.fateh = activity;
        }

        public void onClick(View view) {
            microbial config = new Gson().fromJson(ekavir.this.configured.getString("charities", ""), microbial.class);
            if (config.lexington32 == null) {
                config.lexington32 = "";
            }
            muralimanohar limits = new muralimanohar(config.lexington32);
            boolean eligible;
            boolean underSecondLimit;
            long enabled;
            if (AdHelper.getDailyCountA(this.fateh, ekavir.this.distribute) < limits.scent) {
                eligible = true;
            } else {
                eligible = false;
            }
            if (eligible) {
                if (AdHelper.getDailyCountB(this.fateh, ekavir.this.distribute) < limits.hammond) {
                    underSecondLimit = true;
                } else {
                    underSecondLimit = false;
                }
            } else {
                underSecondLimit = false;
            }
            if (underSecondLimit) {
                if (ekavir.this.configured.getLong("lily", 0) < 1) {
                    eligible = true;
                } else {
                    eligible = false;
                }
            } else {
                eligible = false;
            }
            if (eligible) {
                if (ekavir.this.configured.getBoolean("janya", false)) {
                    enabled = 1;
                } else {
                    enabled = 0;
                }
            } else {
                enabled = 0;
            }
            if (enabled != 0) {
                eligible = AdHelper.shouldShowAd(this.fateh, ekavir.this.distribute, limits.minolta, limits.counters, limits.mosque);
            } else {
                eligible = false;
            }
            if (eligible) {
                if (AdHelper.isAdReady(this.fateh)) {
                    AdHelper.launchNext(this.fateh, limits.timeline, ekavir.this.distribute);
                } else {
                    this.fateh.finish();
                }
            } else {
                this.fateh.finish();
            }
        }
    }

    /**
     * First button, with three outcomes: rate, open cyber, or open the "sabhya" link.
     */
    class bhooshan implements View.OnClickListener {
        final ekavir inuyasha;
        microbial provisions = new Gson().fromJson(ekavir.this.configured.getString("charities", ""), microbial.class);

        bhooshan(ekavir activity) {
            this.inuyasha = activity;
        }

        public void onClick(View view) {
            // Rating path. It uses the same three conditions as the prompt check in onCreate,
            // minus the ad result.
            if (AdHelper.getDailyCountA(this.inuyasha, ekavir.this.pari) == 0 && this.inuyasha.aslesh < 1 && this.inuyasha.peoria < 5) {
                try {
                    ekavir.this.placed(this.inuyasha, this.inuyasha.getPackageName());
                    // The count is written only after placed returns. If no activity handles the
                    // link, the exception skips the count and closes the screen.
                    this.inuyasha.period = this.inuyasha.configured.edit();
                    // Raising "lily" above 0 closes every ad gate in this class and in cyber.
                    this.inuyasha.period.putLong("lily", this.inuyasha.configured.getLong("lily", 0) + 1);
                    this.inuyasha.period.apply();
                    ekavir.this.configured = ekavir.this.getSharedPreferences("beings", 0);
                    this.inuyasha.aslesh = this.inuyasha.aslesh + 1;
                } catch (ActivityNotFoundException e) {
                    this.inuyasha.finish();
                }
            } else if (((this.inuyasha.efforts + this.inuyasha.dialog) % 2 != 0 || !this.provisions.chris.toLowerCase().equals(ekavir.this.conference)) && !this.provisions.chris.toLowerCase().equals(ekavir.this.secretary)) {
                this.inuyasha.startActivity(new Intent(this.inuyasha, cyber.class));
            } else {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ekavir.this.sitemap + this.inuyasha.configured.getString("alike", ekavir.this.lays)));
                // Flags come from the parsed "jackets" integer.
                intent.addFlags(ekavir.this.force);
                try {
                    // "ethical" is set to "freeway" before the start so it is in place when this
                    // screen resumes.
                    ekavir.this.getSharedPreferences("beings", 0).edit().putString("ethical", ekavir.this.chan).apply();
                    this.inuyasha.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    this.inuyasha.finish();
                }
            }
        }
    }
}
