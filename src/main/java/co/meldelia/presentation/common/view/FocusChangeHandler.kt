package co.meldelia.presentation.common.view

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

internal class FocusChangeHandler(
    private val fields: Array<out EditText>,
) : View.OnFocusChangeListener {

    /**
     * Fires on both gain and loss of focus. A gain returns early because that field is focused.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The keyboard stays open while any of the fields still has focus
        if (fields.any { it.hasFocus() }) {
            return
        }
        // Hides the keyboard once no field has focus. If the manager is null, nothing happens.
        val imm = v.context.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(v.windowToken, 0)
    }
}
