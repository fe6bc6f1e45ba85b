/*
 * Starts the main screen and each of the three level screens under Robolectric and checks that
 * they come up: the main screen shows an alert dialog, and each level has six children in its
 * guess-code grid and a third-digit picker whose maximum is 9.
 */
package com.zendavex.unlockpuzzleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.GridLayout;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void mainScreenShowsRulesAndEachLevelOpensWithItsViews() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Setup of the main screen must already have shown this dialog; the cast fails if the
        // latest dialog is not an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        for (Class<? extends Activity> level : java.util.List.of(BeginnerLevelActivity.class,
                IntermediateLevelActivity.class, DifficultLevelActivity.class)) {
            Activity activity = Robolectric.buildActivity(level).setup().get();
            assertEquals(6, ((GridLayout) activity.findViewById(R.id.guesscode_area)).getChildCount());
            assertEquals(9, ((NumberPicker) activity.findViewById(R.id.third_digit)).getMaxValue());
        }
    }
}
