/*
 * Checks the main screen and the rules dialog that each screen can show, the buttons that start
 * the three levels, the share and rate intents, and the ad logging. Dialogs and started intents
 * are read from Robolectric shadows, and ad events are counted in the log under the tag Ads.
 */
package com.zendavex.unlockpuzzleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Compares the number of shown dialogs before and after the build, so exactly one new dialog
     * must appear; its message is the screen's rules string followed by a blank line and Are you
     * ready?
     */
    private AlertDialog openWithDialog(Class<? extends Activity> screen, int rules) {
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(screen).setup();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(rules) + "\n\nAre you ready?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work the click posted, such as closing the dialog or
        // saving its choice, before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screen must open without showing any new dialog.
     */
    private void openWithoutDialog(Class<? extends Activity> screen) {
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(screen).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rulesDialogPlayClosesAndHideRuleHidesOnlyThatScreen() {
        AlertDialog main = openWithDialog(MainActivity.class, R.string.main_dialog);
        assertEquals("\tInstructions for the Game.", shadowOf(main).getTitle().toString());
        assertFalse(shadowOf(main).isCancelable());
        click(main, AlertDialog.BUTTON_POSITIVE);
        assertFalse(main.isShowing());
        // Play only closes the dialog and stores nothing, so the main dialog shows again the next
        // time.
        openWithDialog(MainActivity.class, R.string.main_dialog);

        AlertDialog simple = openWithDialog(BeginnerLevelActivity.class, R.string.simple_game_dialog);
        assertEquals("Hide Rule", simple.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(simple, AlertDialog.BUTTON_NEGATIVE);
        SharedPreferences flags = context.getSharedPreferences("alert_dialog", Context.MODE_PRIVATE);
        assertTrue(flags.getBoolean("simple", false));
        // Hide Rule stores a flag for the beginner screen only, so the main screen still shows its
        // own dialog in the next step.
        openWithoutDialog(BeginnerLevelActivity.class);
        click(openWithDialog(MainActivity.class, R.string.main_dialog), AlertDialog.BUTTON_NEGATIVE);
        // Each screen keeps its own key in the alert_dialog preferences: main, simple,
        // intermediate and complex.
        assertTrue(flags.getBoolean("main", false));
        openWithoutDialog(MainActivity.class);

        click(openWithDialog(IntermediateLevelActivity.class, R.string.intermediate_game_dialog),
                AlertDialog.BUTTON_NEGATIVE);
        assertTrue(flags.getBoolean("intermediate", false));
        click(openWithDialog(DifficultLevelActivity.class, R.string.difficult_game_dialog),
                AlertDialog.BUTTON_NEGATIVE);
        assertTrue(flags.getBoolean("complex", false));
        openWithoutDialog(DifficultLevelActivity.class);
    }

    @Test
    public void levelButtonsStartTheirLevels() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.simple_game_button, R.id.intermediate_game_button, R.id.difficult_game_button};
        Class<?>[] levels = {BeginnerLevelActivity.class, IntermediateLevelActivity.class,
                DifficultLevelActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each call to getNextStartedActivity takes the next started intent off the queue, so
            // each button is matched with its own level.
            main.findViewById(buttons[i]).performClick();
            assertEquals(levels[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareSendsSubjectAndStoreLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the SEND intent that holds the subject and the store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Unlock Puzzle-A Logical Game", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.zendavex.unlockpuzzleapp"));
    }

    @Test
    public void rateOpensTheStoreOrSaysItCannot() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.like_button).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.zendavex.unlockpuzzleapp", view.getDataString());
        // The view intent is tied to the Play Store app package.
        assertEquals("com.android.vending", view.getPackage());

        // With activity checks on, startActivity fails when no installed activity can handle the
        // intent, which makes the screen show its error toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.like_button).performClick();
        assertEquals("Unable to Process your request now!", ShadowToast.getTextOfLatestToast());
    }

    private static long adLogs(String message) {
        // Counts the Ads log entries whose message matches exactly; the tests compare counts taken
        // before and after a step, since the log also holds earlier entries.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void bannersLoadAndTheInterstitialShowsOnEveryFourthNewGame() {
        // Each of these screens must log one loaded banner while it is set up.
        for (Class<? extends Activity> screen : java.util.List.of(MainActivity.class,
                BeginnerLevelActivity.class, IntermediateLevelActivity.class)) {
            long banners = adLogs("Banner ad loaded");
            Robolectric.buildActivity(screen).setup();
            assertEquals(banners + 1, adLogs("Banner ad loaded"));
        }
        DifficultLevelActivity level = Robolectric.buildActivity(DifficultLevelActivity.class).setup().get();
        long shown = adLogs("Interstitial ad shown"), loaded = adLogs("Interstitial ad loaded");
        // The opened level is game 1, so the first press starts game 2; game / 4 is 0 for games 2
        // and 3, 1 for games 4 to 7 and 2 for game 8, so an interstitial shows on games 4 and 8
        // only, and the loaded count must rise in step with the shown count.
        for (int game = 2; game <= 8; game++) {
            level.findViewById(R.id.new_game_button).performClick();
            long expected = game / 4;
            assertEquals(shown + expected, adLogs("Interstitial ad shown"));
            assertEquals(loaded + expected, adLogs("Interstitial ad loaded"));
        }
    }
}
