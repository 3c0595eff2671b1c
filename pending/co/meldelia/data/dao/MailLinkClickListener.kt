/*
 * Runs one of several one-argument callbacks, chosen by kind, and casts the three constructor
 * fields to the types that branch needs, so a field that does not match its kind throws
 * ClassCastException. Kinds 0 and 1 pass the input as a coroutine Continuation to
 * updateInTransaction on the job or passenger DAO. Kind 2 writes edited text into a TextFieldState
 * and then notifies an optional callback. Every other kind reads the input as an offset into
 * clickable text and may open a chooser for a mail intent.
 */
package co.meldelia.data.dao

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.AnnotatedString
import co.meldelia.presentation.maintenance.MaintenanceActivity
import co.meldelia.ui.components.textfield.TextFieldState
import kotlin.collections.CollectionsKt
import kotlin.coroutines.Continuation
import kotlin.text.StringsKt

/** Shared body of several one-argument callbacks; [kind] selects which one runs. */
@Suppress("UNCHECKED_CAST")
class MailLinkClickListener(
    private val target: Any?,
    private val value: Any?,
    private val extra: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val continuation = input as Continuation<Any?>
                val impl = target as JobDao_Impl
                return JobDao.DefaultImpls.updateInTransaction(impl, value as String, extra as String, continuation)
            }
            1 -> {
                val continuation = input as Continuation<Any?>
                val impl = target as PassengerDao_Impl
                val list = extra as ArrayList<*>
                return PassengerDao.DefaultImpls.updateInTransaction(impl, value as String, list, continuation)
            }
            2 -> {
                val newValue = input as String
                val state = target as TextFieldState
                // When maxLength is null, the StringsKt.R step is skipped and only StringsKt.J
                // runs on the raw input.
                val maxLength = value as Int?
                state.updateText(
                    if (maxLength != null) StringsKt.J(StringsKt.R(maxLength, newValue), "\n", "")
                    else StringsKt.J(newValue, "\n", "")
                )
                // The callback receives currentText() read after updateText, not newValue, so it
                // sees whatever the state holds after its own update.
                val onValueChange = extra as Function1<Any?, Any?>?
                onValueChange?.invoke(state.currentText())
                return Unit
            }
            else -> {
                val offset = input as Int
                val clickableText = target as AnnotatedString
                val buttonText = value as String
                val context: Context = extra as MaintenanceActivity
                // Start and end are both offset, so only annotations tagged buttonText that cover
                // that one position are returned; when CollectionsKt.y gives null for them,
                // nothing is launched.
                if (CollectionsKt.y(clickableText.getStringAnnotations(buttonText, offset, offset)) as AnnotatedString.Range<*>? != null) {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:contact@mail.example")
                    }
                    // startActivity is called on an Activity context, so the chooser needs no
                    // NEW_TASK flag.
                    context.startActivity(Intent.createChooser(intent, "Send"))
                }
                return Unit
            }
        }
    }
}
