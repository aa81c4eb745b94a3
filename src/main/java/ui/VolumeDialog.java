/*
 * Shows a seek bar preset from the stored volume, which is 50 when nothing is stored, inside an
 * alert dialog. The positive button writes the bar's progress through PreferenceStore and copies
 * it into the Setting screen's volumeText. Closing the dialog any other way leaves the stored
 * value unchanged.
 */
package ui;

import android.content.DialogInterface;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.mivora.mobail.supercharging.fastcharger.Activities.Setting;
import com.mivora.mobail.supercharging.fastcharger.R;

import prefs.PreferenceStore;

/**
 * Picks the full-charge alert's volume, 0 to 100. OK stores it and shows it on the settings screen.
 */
public class VolumeDialog extends AlertDialog {
    public final SeekBar seekBar;

    public VolumeDialog(final Setting setting) {
        super(setting);
        seekBar = new SeekBar(setting);
        seekBar.setMax(100);
        seekBar.setProgress(PreferenceStore.getInstance(setting).getVolume());
        setTitle(R.string.volume);
        setView(seekBar);
        setButton(BUTTON_POSITIVE, setting.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceStore.getInstance(setting).setVolume(seekBar.getProgress());
                setting.volumeText.setText(String.valueOf(seekBar.getProgress()));
            }
        });
    }
}
