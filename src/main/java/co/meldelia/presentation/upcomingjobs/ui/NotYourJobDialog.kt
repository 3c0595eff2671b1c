/*
 * Shows a themed alert dialog saying the phone number is not assigned to this job. Dismissing it
 * and pressing the button both navigate up, so the dialog only informs and offers no other choice.
 */
package co.meldelia.presentation.upcomingjobs.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import co.meldelia.presentation.common.applyTheme
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun NotYourJobDialogScreen(destinationsNavigator: DestinationsNavigator)  {
    applyTheme(false) {
        Surface {
            AlertDialog(
                onDismissRequest = { destinationsNavigator.navigateUp() },
                confirmButton = {
                    Button(onClick = { destinationsNavigator.navigateUp() }) {
                        // The label is uppercased at runtime rather than written in capitals.
                        Text(text = "OK".uppercase())
                    }
                },
                title = {
                    Text(text = "Wrong phone number")
                },
                text = {
                    Text("The number you are trying to use is not assigned to this job. " +
                            "Please check your phone number and try again.")
                },
                // corner size in percent
                shape = RoundedCornerShape(8)
            )
        }
    }
}
