/*
 * Dialog click listener whose behavior is picked by an integer variant fixed at construction:
 * variant 2 leaves the dialog showing, while 0, 1 and every other value dismiss it.
 */
package co.meldelia.presentation.journey.ui;

import android.content.DialogInterface;

import co.meldelia.presentation.login.ui.MainActivity;

import kotlin.reflect.KProperty;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Set once in the constructor; the which argument passed to onClick never affects the outcome.
     */
    public final int variant;

    public DismissDialogListener(int i) {
        this.variant = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                {
                    // Leaves the dialog open
                    return;
                }
            // Reached by any variant outside 0 to 2, such as 3 or -1, which dismisses the dialog
            // the same way as 0 and 1.
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
