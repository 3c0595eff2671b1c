/*
 * Holds a private composable lambda that renders sample data through ScannerNotificationByType as
 * a BoardedSafeGuarded notification. The notification is centered in a Box with 16 dp of padding
 * on every side.
 */
package co.meldelia.presentation.qrcode.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import co.meldelia.core.model.tags.Tag
import co.meldelia.presentation.qrcode.ScannerNotification

/**
 * It is stored as a property of composable function type with no annotation, so it draws nothing
 * unless invoked. Its private visibility limits any use to this file.
 */
private val ScannerNotificationPreview2: @Composable () -> Unit
        = {
            Box(
                modifier = Modifier.padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // The minAge 18 and placeholder names are sample data. The list holds two tags so
                // more than one additional tag is shown together.
                ScannerNotificationByType(
                    scannerNotification = ScannerNotification.BoardedSafeGuarded(
                        name = "name",
                        passengerTypeName = "passengerTypeName",
                        minAge = 18,
                        tags = listOf(
                            Tag.SEND,
                            Tag.WHEELCHAIR_ACCESS,
                        )
                    )
                )
            }
        }
