/*
 * Shows a screen of labelled rows, each with a button that opens a link path read from the
 * "beings" preferences. The path goes through placed, which prefers the app named by "vodka" and
 * otherwise uses the fallback address base. onCreate loads the link bases and placement name and
 * writes this screen's marker under "ethical". It then parses the "charities" JSON config and
 * builds limits from its lexington41 spec. Those limits decide whether an ad is loaded for the
 * "release" placement. The share menu item sends the fallback base plus this app's package name,
 * and activity results are passed to AdHelper.
 */
package com.dalveria.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

public class cyber extends Activity {
    /**
     * Read from "beings" in onCreate and null until then; placed uses the package and link base,
     * and onOptionsItemSelected uses the link base and share type.
     */
    String preferredPackage, fallbackLinkBase, shareType;
    /**
     * Each is loaded once in onCreate with "" as the default, so a missing key gives an empty
     * string rather than null.
     */
    String screenMarker, openPlacement, empty, appLinkBase, developerLinkBase, surgeons, knowingly;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Closes the screen, the same as the click listener set on the alps view in onCreate.
     */
    public void exits(View view){
        finish();
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shaukat);


        findViewById(R.id.alps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Every later getString on this object falls back to empty, so absent keys give blank
        // labels and blank link paths instead of null.
        this.prefs = getSharedPreferences("beings", Context.MODE_PRIVATE);
        this.empty = "";
        this.screenMarker = this.prefs.getString("prithviraj", this.empty);
        this.openPlacement = this.prefs.getString("release", this.empty);
        this.appLinkBase = this.prefs.getString("brooklyn", this.empty);
        this.fallbackLinkBase = this.prefs.getString("pradesh", this.empty);
        this.developerLinkBase = this.prefs.getString("sabhya", this.empty);
        this.surgeons = this.prefs.getString("algebra", this.empty);
        this.preferredPackage = this.prefs.getString("vodka", this.empty);
        this.shareType = this.prefs.getString("pancreatic", this.empty);
        this.knowingly = this.prefs.getString("tenders", this.empty);
        // Stores this screen's marker as the last shown screen. When ekavir resumes, it compares
        // "ethical" against its own markers and finishes unless one matches.
        getSharedPreferences("beings", Context.MODE_PRIVATE).edit().putString("ethical", this.screenMarker).apply();

        ((TextView) findViewById(R.id.hear)).setText(this.prefs.getString("trips", this.empty));
        ((TextView) findViewById(R.id.ferries)).setText(this.prefs.getString("sur", this.empty));
        ((TextView) findViewById(R.id.piedmont)).setText(this.prefs.getString("certainty", this.empty));
        // Each of the eight buttons reads its path key when clicked, not in onCreate, so a value
        // saved later takes effect on the next click. Each row pairs a title key with the shared
        // "certainty" text.
        findViewById(R.id.stefan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cyber.this.placed(cyber.this, cyber.this.prefs.getString("swimsuit", cyber.this.empty));
            }
        });
        ((TextView) findViewById(R.id.blower)).setText(this.prefs.getString("seemed", this.empty));
        ((TextView) findViewById(R.id.decisions)).setText(this.prefs.getString("certainty", this.empty));
        findViewById(R.id.toshiba).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cyber.this.placed(cyber.this, cyber.this.prefs.getString("channel", cyber.this.empty));
            }
        });
        ((TextView) findViewById(R.id.railroad)).setText(this.prefs.getString("wyndham", this.empty));
        ((TextView) findViewById(R.id.shirt)).setText(this.prefs.getString("certainty", this.empty));
        findViewById(R.id.christina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cyber.this.placed(cyber.this, cyber.this.prefs.getString("quilting", cyber.this.empty));
            }
        });
        ((TextView) findViewById(R.id.evidently)).setText(this.prefs.getString("cont", this.empty));
        ((TextView) findViewById(R.id.payments)).setText(this.prefs.getString("certainty", this.empty));
        findViewById(R.id.proliant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cyber.this.placed(cyber.this, cyber.this.prefs.getString("diamonds", cyber.this.empty));
            }
        });
        ((TextView) findViewById(R.id.cites)).setText(this.prefs.getString("camp", this.empty));
        ((TextView) findViewById(R.id.crossword)).setText(this.prefs.getString("certainty", this.empty));
        findViewById(R.id.values).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cyber.this.placed(cyber.this, cyber.this.prefs.getString("manibhushan", cyber.this.empty));
            }
        });
        ((TextView) findViewById(R.id.alright)).setText(this.prefs.getString("foreach", this.empty));
        ((TextView) findViewById(R.id.mackenzie)).setText(this.prefs.getString("certainty", this.empty));
        findViewById(R.id.cooks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cyber.this.placed(cyber.this, cyber.this.prefs.getString("bakery", cyber.this.empty));
            }
        });
        ((TextView) findViewById(R.id.pandemic)).setText(this.prefs.getString("ehimay", this.empty));
        ((TextView) findViewById(R.id.belonged)).setText(this.prefs.getString("certainty", this.empty));
        findViewById(R.id.jawahar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cyber.this.placed(cyber.this, cyber.this.prefs.getString("packaging", cyber.this.empty));
            }
        });
        ((TextView) findViewById(R.id.layout)).setText(this.prefs.getString("lakshmigopal", this.empty));
        ((TextView) findViewById(R.id.understood)).setText(this.prefs.getString("certainty", this.empty));
        findViewById(R.id.devadatta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cyber.this.placed(cyber.this, cyber.this.prefs.getString("climb", cyber.this.empty));
            }
        });
        // Forces a black background on the root layout whatever the layout file sets.
        findViewById(R.id.mainLL).setBackgroundColor(Color.BLACK);
        // Only the lexington41 spec of the parsed config is used on this screen.
        microbial config = new Gson().fromJson(this.prefs.getString("charities", ""), microbial.class);

        // An empty spec splits into a single part, so muralimanohar falls into its all-zero branch
        // and every limit below is 0.
        if (config.lexington41 == null) {
            config.lexington41 = "";
        }
        // AdHelper is initialised before any daily count or ad call below.
        AdHelper.init(this);
        // For example, the spec "3,5,2,0,1,0,Net,id" gives scent 3, timeline 5, hammond 2, minolta
        // 0, counters 1, mosque 0, marrow "net" and parin "id".
        muralimanohar limits = new muralimanohar(config.lexington41);
        boolean notRated;
        boolean underFirstLimit;
        boolean underSecondLimit;
        long enabled;
        // enabled only becomes 1 when all four checks hold: getDailyCountA below scent, getDailyCountB below
        // hammond, "lily" below 1, and "janya" true. With all-zero limits, any non-negative getDailyCountA
        // value fails the first check, so nothing runs.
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
            // "lily" is raised by ekavir's first button after the rating link opens. From then on
            // this gate fails and no ad loads here.
            if (this.prefs.getLong("lily", 0) < 1) {
                notRated = true;
            } else {
                notRated = false;
            }
        } else {
            notRated = false;
        }
        if (notRated) {
            // "janya" defaults to false, so an absent key blocks the ad entirely.
            if (this.prefs.getBoolean("janya", false)) {
                enabled = 1;
            } else {
                enabled = 0;
            }
        } else {
            enabled = 0;
        }
        // Even when every gate passes, shouldShowAd decides last using the three extra limits from
        // the spec. Only then are setNetwork and loadAd called, in that order.
        if (enabled != 0) {
            if (AdHelper.shouldShowAd(this, this.openPlacement, limits.minolta, limits.counters, limits.mosque)) {
                // The network is set before loadAd, so the load uses the lowercased network name
                // from the spec.
                AdHelper.setNetwork(limits.marrow);
                // Passes the spec's id, this activity, the timeline value and the placement read
                // from "release".
                AdHelper.loadAd(limits.parin, this, limits.timeline, this.openPlacement);
            }
        }
    }

    public boolean onCreateOptionsMenu(Menu menu){
        // Inflating before calling super adds the share item to the menu that the framework shows.
        getMenuInflater().inflate(R.menu.cider, menu);
        return super.onCreateOptionsMenu(menu);
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // An implicit ACTION_SEND intent carrying the fallback base followed by this
                // package name, for example base plus "com.dalveria.wallpaper", with the MIME type
                // read from "pancreatic".
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, this.fallbackLinkBase + getPackageName());
                shareIntent.setType(this.shareType);
                // Starts the intent directly with no chooser, so the system's own resolution
                // decides which app receives it.
                startActivity(shareIntent);
                // Returning true marks the item as handled, so super is not called for the share
                // item.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();

    }

    // Opens the link in the preferred app when it is installed, otherwise through the fallback address.
    public void placed(Context context, String path) {
        // The path is appended to appLinkBase without a separator, so the base must already end
        // where the path begins.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.appLinkBase + path));
        boolean isInstalled = false;
        // Looks through the activities that can view this URI and stops at the first one whose
        // package equals preferredPackage.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.applicationInfo.packageName.equals(this.preferredPackage)) {
                // Setting an explicit component makes the intent open only in that activity.
                ComponentName component = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                // NEW_TASK opens it in its own task, RESET_TASK_IF_NEEDED resets that task when it
                // is brought forward, and CLEAR_TOP removes activities above an existing instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(component);
                context.startActivity(intent);
                isInstalled = true;
                break;
            }
        }
        // Reached when no matching package handles the link, including when preferredPackage is
        // empty. The same path is then opened through fallbackLinkBase and whichever app the
        // system picks.
        if (!isInstalled) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.fallbackLinkBase + path)));
        }
    }

    /**
     * Results go to AdHelper.onActivityResultHandler without calling super.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdHelper.onActivityResultHandler(requestCode, resultCode, data);
    }
}
