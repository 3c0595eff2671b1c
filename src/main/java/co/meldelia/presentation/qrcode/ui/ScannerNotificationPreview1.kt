/*
 * Defines a private composable lambda that draws one BoardedSafeGuarded scanner notification
 * through ScannerNotificationByType. The notification sits inside a Box padded by 16 dp with
 * centered content.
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
 * It is a value of composable function type with no annotation, so it renders only where something
 * invokes it. Because it is private, nothing outside this file can reach it.
 */
private val ScannerNotificationPreview1: @Composable () -> Unit
        = {
            Box(
                modifier = Modifier.padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // The strings and minAge 18 are fixed sample values. Two tags are given so the
                // notification carries more than one additional tag.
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
