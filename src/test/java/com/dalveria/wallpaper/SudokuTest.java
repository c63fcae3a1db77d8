/*
 * Starts sudoku with a 1500 ms wait and a message, then checks both ways it can end: once the wait
 * has passed it finishes with RESULT_OK, and a back press before that finishes it with
 * RESULT_CANCELED.
 */
package com.dalveria.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SudokuTest {
    private static sudoku countdown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), sudoku.class)
                .putExtra("diaper", 1500L).putExtra("suicide", "An ad will show in a moment");
        return Robolectric.buildActivity(sudoku.class, intent).setup().get();
    }

    @Test
    public void showsItsTextAndAnswersOkAfterTheWait() {
        sudoku activity = countdown();
        // sudoku's content is a bare TextView, so it is the only child of android.R.id.content.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("An ad will show in a moment", ((TextView) content.getChildAt(0)).getText().toString());
        assertFalse(activity.isFinishing());
        // Moving the looper clock exactly to the posted delay is enough for the delayed close to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void leavingEarlierAnswersCanceled() {
        sudoku activity = countdown();
        // No setResult has run yet, so the host receives the default RESULT_CANCELED.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
