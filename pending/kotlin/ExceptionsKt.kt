/*
 * Throwable helpers that attach a suppressed exception and capture printStackTrace output as a
 * String.
 */
package kotlin

import java.io.PrintWriter
import java.io.StringWriter

import kotlin.internal.IMPLEMENTATIONS

 fun Throwable.a(exception: Throwable) {
    // The identity check skips self-suppression.
    if (this !== exception) IMPLEMENTATIONS.addSuppressed(this, exception)
}


 fun Throwable.b(): String {
    val result = StringWriter()
    val printWriter = PrintWriter(result)
    this.printStackTrace(printWriter)
    printWriter.flush()
    return result.toString()
}
