/*
 * Composable helper that adds one autofill node to the current autofill tree and returns a handler
 * for it. The handler pairs that node with the local autofill service, so calling request or
 * cancel on it acts on this node.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalContext

/**
 * Registers an [AutofillNode] in the autofill tree and returns a handler that can request or
 * cancel autofill for it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun AutoFillRequestHandler(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit,
): AutofillRequestHandler {
    val context = LocalContext.current
    val autofill = LocalAutofill.current
    val autofillTree = LocalAutofillTree.current
    // Remembered with no keys, so the node is built and added to the tree only on first
    // composition; the onFill and autofillTypes from that first call stay in the node.
    val autofillNode = remember {
        AutofillNode(onFill = onFill, autofillTypes = autofillTypes)
            .also { autofillTree += it }
    }
    // Rebuilt only when the context or node changes; the autofill instance is not a key.
    return remember(context, autofillNode) { AutofillRequestHandler(context, autofillNode, autofill) }
}
