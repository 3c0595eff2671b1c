/*
 * Defines the fixed set of report options. Each option bundles the string, icon and color
 * resources the report screens show, plus a label and a code string. Every option except PHONE is
 * a singleton; PHONE carries the contact info used when dialing. All options are Parcelable, so
 * they can be written to a Parcel or a Bundle.
 */
package co.meldelia.presentation.report

import android.os.Parcelable
import co.meldelia.core.model.ContactInfo
import co.meldelia.driversapp.R
import kotlinx.parcelize.Parcelize

/**
 * The secondary title defaults to report_from_title and the secondary hint defaults to the
 * option's own titleRes. Only NOT_BOOKED and RIDER_BOARDING_WITHOUT_PASS override these two
 * defaults.
 */
sealed class ReportType(
    val titleRes: Int,
    val iconRes: Int,
    val hintRes: Int,
    val label: String,
    val secondaryTitleRes: Int = R.string.report_from_title,
    val secondaryHintRes: Int = titleRes,
    val code: String,
    val colorRes: Int,
    val textColorRes: Int = R.color.onPrimary
) : Parcelable {

    @Parcelize
    data object RIDER : ReportType(
        R.string.issue_type_rider,
        R.drawable.ic_account,
        R.string.issue_rider_hint,
        label = "Problem with rider",
        code = "RIDER",
        colorRes = R.color.primary,
    )

    @Parcelize
    data object APP : ReportType(
        R.string.issue_type_app,
        R.drawable.ic_mobile,
        R.string.issue_app_hint,
        label = "Problem with app",
        code = "APP",
        colorRes = R.color.neutral_100
    )

    /**
     * This is the only option that holds state, so two PHONE values are equal only when their
     * contact info is equal.
     */
    @Parcelize
    data class PHONE(val contactInfo: ContactInfo) : ReportType(
        R.string.issue_type_phone,
        R.drawable.ic_phone,
        R.string.issue_rider_hint,
        label = "Phone Meldelia",
        code = "PHONE",
        colorRes = R.color.success
    )

    /**
     * Selecting this option opens NFC verification instead of the report form.
     */
    @Parcelize
    data object NFC_TEST : ReportType(
        R.string.issue_type_nfc_test,
        R.drawable.ic_nfc,
        R.string.issue_app_hint,
        label = "NFC Test",
        code = "NFC_TEST",
        colorRes = R.color.primary
    )

    @Parcelize
    data object DELAY : ReportType(
        R.string.issue_type_delay,
        R.drawable.ic_clock,
        R.string.issue_delay_hint,
        label = "Journey delay",
        code = "DELAY",
        colorRes = R.color.warning
    )

    @Parcelize
    data object NOT_BOOKED : ReportType(
        R.string.issue_type_not_booked,
        R.drawable.ic_close,
        R.string.issue_not_booked_hint,
        label = "Rider not booked on",
        secondaryTitleRes = R.string.issue_type_not_booked,
        secondaryHintRes = R.string.issue_not_booked_title,
        code = "NOT_BOOKED",
        colorRes = R.color.critical
    )

    /**
     * Both the secondary title and the secondary hint reuse this option's title string.
     */
    @Parcelize
    data object RIDER_BOARDING_WITHOUT_PASS : ReportType(
        R.string.issue_type_rider_boarding_without_pass,
        R.drawable.rider_board_without_pass_v1,
        R.string.issue_not_booked_hint,
        label = "Rider boarding without pass",
        secondaryTitleRes = R.string.issue_type_rider_boarding_without_pass,
        secondaryHintRes = R.string.issue_type_rider_boarding_without_pass,
        code = "RIDER_BOARDING_WITHOUT_PASS",
        colorRes = R.color.critical
    )

    /**
     * This is the only option that overrides textColorRes; every other option uses onPrimary.
     */
    @Parcelize
    data object OTHER : ReportType(
        R.string.issue_type_other,
        R.drawable.ic_more_options,
        R.string.issue_other_hint,
        label = "Other",
        code = "OTHER",
        colorRes = R.color.neutral_15,
        textColorRes = R.color.primaryTextColor
    )
}
