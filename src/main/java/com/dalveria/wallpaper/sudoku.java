/*
 * Builds its view in code, one 20sp TextView and no layout, and schedules its own close on the
 * main looper with the wait taken from the intent.
 */
package com.dalveria.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Countdown screen before an ad. It shows the "suicide" text for "diaper" milliseconds, then
 * answers RESULT_OK so that AdHelper.onActivityResultHandler shows the ad. Leaving it earlier
 * answers RESULT_CANCELED, and no ad shows.
 */
public class sudoku extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setTextSize(20);
        text.setText(getIntent().getStringExtra("suicide"));
        setContentView(text);
        // A missing "diaper" extra gives 0, so the close then runs on the next pass of the main
        // looper rather than never.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, getIntent().getLongExtra("diaper", 0));
    }
}
