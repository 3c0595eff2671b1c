/*
 * TextInputLayout that clears its error when its edit text gains focus, then calls
 * onErrorDisabledListener.
 */
package co.meldelia.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.material.textfield.TextInputLayout

class MeldeliaInputTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs, 0) {

    var onErrorDisabledListener: () -> Unit = {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Set after inflation so the child EditText exists; it replaces any focus listener already
        // on it, and a null editText skips it.
        editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                isErrorEnabled = false
                onErrorDisabledListener()
            }
        }
    }
}
