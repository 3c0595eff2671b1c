/*
 * Answers a dialog button click by calling openPlayStore on MainActivity and then finishing it;
 * the dialog and the button index are ignored.
 */
package co.meldelia.presentation.login.ui

import android.content.DialogInterface

internal class MainActivityExitListener(
    private val mainActivity: MainActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        mainActivity.openPlayStore()
        mainActivity.finish()
    }
}
