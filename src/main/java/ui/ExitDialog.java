/*
 * Builds a two-button confirmation bound to the given activity. The positive button finishes the
 * activity. The negative button has no listener and relies on AlertDialog's own dismissal after a
 * click, so the activity keeps running.
 */
package ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.mivora.mobail.supercharging.fastcharger.R;

/**
 * Asks before leaving: Exit finishes the activity, Stay only closes the dialog.
 */
public class ExitDialog extends AlertDialog {
    public ExitDialog(final Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.exit_question));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.stay), (DialogInterface.OnClickListener) null);
    }
}
