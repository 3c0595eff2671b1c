/*
 * Renders the card shown after a ticket scan, picking its texts by the kind of scan result.
 * ScannerNotificationByType matches the notification's subtype and builds a title and subtitle
 * from its fields or from string resources, then hands both to ScannerNotificationCard. The card
 * takes its colour strip, icon, icon tint and tag list straight from the notification, so only the
 * texts and the verified flag vary by subtype. Both functions are stateless composables and
 * recompose whenever the notification passed in changes.
 */
package co.meldelia.presentation.qrcode.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.components.modifier.dropShadow
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.tag.TagAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.qrcode.ScannerNotification
import co.meldelia.core.model.tags.Tag
import co.meldelia.presentation.tags.toUiTag
import co.meldelia.presentation.titleMedium

/**
 * Lays out a coloured icon strip on the left and the text column on the right. FlowRow needs the
 * experimental layout opt-in. The verified flag defaults to false, so only callers that pass true
 * get the extra badge after the subtitle.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ScannerNotificationCard(
    title: String,
    subtitle: String,
    scannerNotification: ScannerNotification,
    verified: Boolean = false,
) {
    val shape = RoundedCornerShape(8.dp)
    // Intrinsic min height makes the card as tall as its tallest child needs, so the strip below
    // can fill that height instead of collapsing to the icon's size.
    Card(
        shape = shape,
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .dropShadow(shape)
    ) {
        // The 104 dp minimum keeps short notifications at a steady size; longer text grows the row
        // past it through the intrinsic height.
        Row(
            modifier = Modifier
                .heightIn(min = 104.dp)
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, shape = RectangleShape),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // fillMaxHeight only works because the parent row has an intrinsic height, and it lets
            // the coloured strip span the whole card. The 56 dp minimum width keeps the strip
            // visible even with a narrow icon.
            Box(
                modifier =
                Modifier
                    .widthIn(min = 56.dp)
                    .fillMaxHeight()
                    .background(colorResource(scannerNotification.colorRes), shape = RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // The tint falls back to the theme's onPrimary colour when the notification has no
                // secondary colour resource, so a null secondaryColorRes still gives a tinted
                // icon.
                Icon(
                    painter = painterResource(scannerNotification.iconRes),
                    contentDescription = null,
                    tint = scannerNotification.secondaryColorRes?.let { colorResource(it) }
                        ?: MaterialTheme.colorScheme.onPrimary
                )
            }

            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is always drawn, even when it is blank.
                TextAtom(
                    text = title,
                    style = MaterialTheme.typography.titleMedium()
                )
                Row(
                    modifier = Modifier.padding(end = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The subtitle always uses the error colour, whatever the subtype, including
                    // successful boardings.
                    TextAtom(
                        text = subtitle,
                        color = MaterialTheme.colorScheme.errorColor,
                        style = MaterialTheme.typography.bodyRegular(),
                    )

                    // When verified is true, a 4 dp spacer and the small verified-user icon are
                    // placed after the subtitle in the same row.
                    if (verified) {
                        VerticalSpacer(4.dp)
                        IconAtom(
                            painter = painterResource(R.drawable.ic_verifieduser_small),
                            contentDescription = null
                        )
                    }
                }

                // The tag section, along with its 8 dp top padding, is skipped entirely when the
                // notification has no tags, so untagged cards take no extra height.
                if (scannerNotification.tags.isNotEmpty()) {
                    // Tags wrap onto new lines when the width runs out. They are 8 dp apart
                    // horizontally, and each tag's 4 dp vertical padding puts 8 dp between wrapped
                    // lines (4 + 4).
                    FlowRow(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp)
                    ) {
                        // Each tag is cast to Tag and mapped to its UI form, then sorted by name,
                        // so display order does not depend on input order. For example, tags named
                        // B and A show as A, B. A tag that is not a Tag throws ClassCastException
                        // here.
                        scannerNotification.tags.map { toUiTag(it as Tag) }.sortedBy { it.name }.forEach { tag ->
                            TagAtom(
                                modifier = Modifier.padding(vertical = 4.dp),
                                text = stringResource(tag.textRes),
                                background = tag.backgroundColor()
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Picks the title, subtitle and verified flag for each notification subtype listed below. All
 * other visuals come from the notification inside ScannerNotificationCard.
 */
@Composable
fun ScannerNotificationByType(
    scannerNotification: ScannerNotification
) {
    // Passenger outcomes (AlreadyScanned, Boarded, BoardedMulti, BoardedSafeGuarded, Disembark)
    // use the passenger's name as the title. Error and safeguarding outcomes use fixed or
    // formatted resource strings instead. BoardedSafeGuarded is the only branch that sets
    // verified. Its subtitle formats passengerTypeName and minAge together. DisembarkWarning is
    // the only branch that resolves string resource ids carried by the notification itself. The
    // safeguarding subtitles pass the boarding count, minAge and getting-off count as positional
    // format arguments, so their order must match the placeholders in each string resource.
    // SafeGuardingJuniors, for instance, passes boarding count, then minAge, then getting-off
    // count.
    when (scannerNotification) {
        is ScannerNotification.AlreadyScanned -> ScannerNotificationCard(
            title = scannerNotification.name,
            subtitle = stringResource(R.string.notification_already_scanned),
            scannerNotification = scannerNotification,
        )

        is ScannerNotification.Boarded -> ScannerNotificationCard(
            title = scannerNotification.name,
            subtitle = scannerNotification.passengerTypeName,
            scannerNotification = scannerNotification,
        )

        is ScannerNotification.BoardedMulti -> ScannerNotificationCard(
            title = scannerNotification.name,
            subtitle = scannerNotification.passengerTypeName,
            scannerNotification = scannerNotification,
        )

        is ScannerNotification.BoardedSafeGuarded -> ScannerNotificationCard(
            title = scannerNotification.name,
            subtitle = stringResource(
                R.string.safeguarding_list_item_minor,
                scannerNotification.passengerTypeName,
                scannerNotification.minAge
            ),
            scannerNotification = scannerNotification,
            verified = true
        )

        is ScannerNotification.DisembarkWarning -> ScannerNotificationCard(
            title = stringResource(scannerNotification.title),
            subtitle = stringResource(scannerNotification.subtitle),
            scannerNotification = scannerNotification,
        )

        is ScannerNotification.Disembark -> ScannerNotificationCard(
            title = scannerNotification.name,
            subtitle = scannerNotification.passengerTypeName,
            scannerNotification = scannerNotification,
        )

        is ScannerNotification.Expired -> ScannerNotificationCard(
            title = stringResource(R.string.notification_title_invalid_pass),
            subtitle = stringResource(R.string.notification_subtitle_expired_pass),
            scannerNotification = scannerNotification,
        )

        is ScannerNotification.Invalid -> ScannerNotificationCard(
            title = stringResource(R.string.notification_not_booked),
            subtitle = stringResource(R.string.notification_pass_not_valid),
            scannerNotification = scannerNotification,
        )

        is ScannerNotification.NotEnoughCredits -> ScannerNotificationCard(
            title = stringResource(R.string.notification_not_enough_credits),
            subtitle = stringResource(R.string.notification_0_credits_left),
            scannerNotification = scannerNotification,
        )

        is ScannerNotification.SafeGuardingAll -> ScannerNotificationCard(
            title = stringResource(R.string.notification_safeguarding_all_title),
            subtitle = stringResource(
                R.string.notification_safeguarding_all_sub,
                scannerNotification.numPassengersBoarding,
                scannerNotification.numPassengersGettingOff
            ),
            scannerNotification = scannerNotification
        )

        is ScannerNotification.SafeGuardingJuniors -> ScannerNotificationCard(
            title = stringResource(
                R.string.notification_safeguarding_juniors_title,
                scannerNotification.minAge
            ),
            subtitle = stringResource(
                R.string.notification_safeguarding_juniors_sub,
                scannerNotification.numPassengersBoarding,
                scannerNotification.minAge,
                scannerNotification.numPassengersGettingOff
            ),
            scannerNotification = scannerNotification
        )

        is ScannerNotification.SafeGuardingJuniorsNonGettingOff -> ScannerNotificationCard(
            title = stringResource(
                R.string.notification_safeguarding_juniors_title,
                scannerNotification.minAge
            ),
            subtitle = stringResource(
                R.string.notification_safeguaring_juniors_none_getting_off_sub,
                scannerNotification.minAge
            ),
            scannerNotification = scannerNotification
        )

        is ScannerNotification.SafeGuardingNoneGettingOff -> ScannerNotificationCard(
            title = stringResource(R.string.notification_safeguarding_all_title),
            subtitle = stringResource(R.string.notification_safeguaring_all_none_getting_off_sub),
            scannerNotification = scannerNotification
        )
    }
}
