/*
 * Checks the player's settings dialog. OK saves the seek step, converted from seconds to
 * milliseconds, together with the auto play flag. Cancel leaves both stored values unchanged, and
 * an empty or zero step falls back to the 10-second default. The forward and rewind buttons then
 * move the position by the step the dialog applied.
 */
package com.evterex.xem360;

import android.widget.CheckBox;
import android.widget.EditText;

import com.evterex.xem360.dialog.PopupVideoQualityDialogFragment;
import com.evterex.xem360.sharedpreferences.SharedPreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VideoSettingsTest extends PlayerAppTest {

    @Test
    public void okSavesAutoPlayAndSeekStepCancelSavesNothing() throws Exception {
        playFrom(in(openDetail(null, "City Shadows"), R.id.btnWatchMovie));
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        click(in(player(), R.id.btnPlay));

        PopupVideoQualityDialogFragment dialog = settings();
        // The field shows the step in seconds and starts at the default of 10.
        assertEquals("10", text(dialog, R.id.etTimeSeek));
        assertFalse(((CheckBox) in(dialog, R.id.cbAuto)).isChecked());
        ((EditText) in(dialog, R.id.etTimeSeek)).setText("20");
        click(in(dialog, R.id.cbAuto));
        click(in(dialog, R.id.btnOK));
        // Entering "20" seconds stores 20000 ms.
        assertEquals(20000, prefs.getIntegerFromSharedPreferences("time_seek", 0));
        assertTrue(prefs.getBooleanFromSharedPreferences("auto_play"));
        assertFalse(dialog.isAdded());
        long at = exo().getCurrentPosition();
        click(in(player(), R.id.btnForward));
        assertEquals(at + 20000, exo().getCurrentPosition());

        dialog = settings();
        // Reopening the dialog shows the saved step, not the default.
        assertEquals("20", text(dialog, R.id.etTimeSeek));
        ((EditText) in(dialog, R.id.etTimeSeek)).setText("30");
        click(in(dialog, R.id.cbAuto));
        click(in(dialog, R.id.btnCancel));
        assertFalse(dialog.isAdded());
        assertEquals(20000, prefs.getIntegerFromSharedPreferences("time_seek", 0));
        assertTrue(prefs.getBooleanFromSharedPreferences("auto_play"));

        // Both an empty field and "0" must give the 10000 ms default.
        for (String empty : new String[]{"", "0"}) {
            dialog = settings();
            ((EditText) in(dialog, R.id.etTimeSeek)).setText(empty);
            click(in(dialog, R.id.btnOK));
            assertEquals(10000, prefs.getIntegerFromSharedPreferences("time_seek", 0));
            // Restores 20000 so the next pass proves the fallback itself wrote 10000, rather than
            // a value left over from the previous pass.
            prefs.saveInteger("time_seek", 20000);
        }
        at = exo().getCurrentPosition();
        // The preferences hold 20000 here, because the loop ended by saving it, yet rewind moves
        // by 10000. The player therefore uses the step applied by the last OK and does not reread
        // the preferences.
        click(in(player(), R.id.btnRewind));
        assertEquals(at - 10000, exo().getCurrentPosition());
    }

    /**
     * Opens the dialog and returns the instance that is still added; get() throws if no such
     * dialog is found.
     */
    private PopupVideoQualityDialogFragment settings() {
        click(in(player(), R.id.btnSetting));
        return (PopupVideoQualityDialogFragment) player().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PopupVideoQualityDialogFragment && f.isAdded()).findFirst().get();
    }
}
