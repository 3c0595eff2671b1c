package unnamed

import android.content.Context
import android.view.autofill.AutofillManager
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * [AutoFillHandler] that requests and cancels autofill for a single [AutofillNode].
 */
@OptIn(ExperimentalComposeUiApi::class)
class AutofillRequestHandler(
    context: Context,
    internal val autofillNode: AutofillNode,
    val autofill: Autofill?,
) : AutoFillHandler {

    private val autoFillManager: AutofillManager? = context.getSystemService(AutofillManager::class.java)

    // Keeps the node's bounding box in sync with the composable's position in the window.
    fun Modifier.withAutofillPosition(): Modifier =
        this.then(
            Modifier.onGloballyPositioned { coordinates ->
                autofillNode.boundingBox = coordinates.boundsInWindow()
            },
        )

    /**
     * Cancels an [Autofill] session. Call this when you no longer need to autofill the component.
     */
    override fun cancel() {
        // Does nothing when no Autofill is available, meaning autofill is null.
        autofill?.cancelAutofillForNode(autofillNode)
    }

    /**
     * Requests an autofill session from the autofill framework.
     */
    override fun request() {
        // Does nothing when autofill is null. The request uses the node's boundingBox, which
        // withAutofillPosition keeps in step with the field's window position.
        autofill?.requestAutofillForNode(autofillNode)
    }
}
