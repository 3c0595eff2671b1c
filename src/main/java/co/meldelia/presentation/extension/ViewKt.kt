/*
 * Shows or hides a view; a hidden view takes no layout space.
 */
package co.meldelia.presentation.extension

import android.view.View

fun View.setViewVisible(visible: Boolean) {
    if (visible) visibility = View.VISIBLE else visibility = View.GONE
}
