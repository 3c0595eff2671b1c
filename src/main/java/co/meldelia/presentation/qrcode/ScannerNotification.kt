package co.meldelia.presentation.qrcode

import co.meldelia.driversapp.R

/**
 * Sealed class for the notifications shown by the scanner.
 */
sealed class ScannerNotification(
    /** Color resource of the notification. */
    open val colorRes: Int,
    /** Icon resource of the notification. */
    open val iconRes: Int,
    /** Secondary color resource of the notification. */
    open val secondaryColorRes: Int?,
    /** Length of the notification. */
    open val length: NotificationLength,
    /** Presentation priority of the notification. */
    open val priority: Int = 0,
    /** Tags list to be displayed in the notification. */
    open val tags: List<Any> = emptyList(),
) {
    /**
     * Defaults to the creation time in milliseconds. Subclasses that take id as a constructor
     * parameter include it in equals and hashCode, so two of them made in different milliseconds
     * are unequal. Boarded, BoardedSafeGuarded, BoardedMulti and Disembark do not take id, so two
     * with the same fields compare equal whatever their id. Failure results use priority 2,
     * boarding results 1, and safeguarding notifications the default 0.
     */
    open val id: Long = System.currentTimeMillis()

    /** SoundPool id: the scanner loads the complete sound first (1), the error sound second (2). */
    val soundId: Int get() = if (priority == 2) 2 else 1

    /**
     * Notification to be displayed when token has expired.
     */
    data class Expired(
        override val id: Long = System.currentTimeMillis(),
    ) : ScannerNotification(
        colorRes = Color.Expired.value,
        iconRes = Icon.Expired.value,
        secondaryColorRes = null,
        length = NotificationLength.LONG,
        priority = 2,
    )

    /**
     * Notification to be displayed when token has already been scanned.
     */
    data class AlreadyScanned(
        override val id: Long = System.currentTimeMillis(),
        val name: String,
    ) : ScannerNotification(
        colorRes = Color.AlreadyScanned.value,
        iconRes = Icon.AlreadyScanned.value,
        secondaryColorRes = null,
        length = NotificationLength.LONG,
        priority = 2,
    )

    /**
     * Notification to be displayed when token is invalid.
     */
    data class Invalid(
        override val id: Long = System.currentTimeMillis(),
    ) : ScannerNotification(
        colorRes = Color.Invalid.value,
        iconRes = Icon.Invalid.value,
        secondaryColorRes = null,
        length = NotificationLength.LONG,
        priority = 2,
    )

    /**
     * Notification to be displayed when there are not enough credits.
     */
    data class NotEnoughCredits(
        override val id: Long = System.currentTimeMillis(),
    ) : ScannerNotification(
        colorRes = Color.NotEnoughCredits.value,
        iconRes = Icon.NotEnoughCredits.value,
        secondaryColorRes = null,
        length = NotificationLength.LONG,
        priority = 2,
    )

    /**
     * Notification to be displayed when the passenger with this token has boarded a travel.
     */
    data class Boarded(
        val name: String,
        val passengerTypeName: String,
        override val tags: List<Any>,
    ) : ScannerNotification(
        colorRes = Color.Boarded.value,
        iconRes = Icon.Boarded.value,
        secondaryColorRes = R.color.neutral_0,
        length = NotificationLength.LONG,
        priority = 1,
        tags = tags,
    )

    /**
     * Notification to be displayed when the passenger with this token has boarded a travel
     * and is subject to safeguarding.
     */
    data class BoardedSafeGuarded(
        val name: String,
        val passengerTypeName: String,
        val minAge: Int,
        override val tags: List<Any>,
    ) : ScannerNotification(
        colorRes = Color.Boarded.value,
        iconRes = Icon.MultiTicket.value,
        secondaryColorRes = null,
        length = NotificationLength.INFINITE,
        priority = 1,
        tags = tags,
    )

    /**
     * Notification to be displayed when the passenger with this token has boarded a travel.
     */
    data class BoardedMulti(
        val name: String,
        val passengerTypeName: String,
        val boarded: Int,
        val total: Int,
        override val tags: List<Any>,
    ) : ScannerNotification(
        colorRes = Color.Boarded.value,
        iconRes = Icon.MultiTicket.value,
        secondaryColorRes = null,
        length = NotificationLength.LONG,
        priority = 1,
        tags = tags,
    )

    /**
     * Notification to be displayed when the passenger with this token has disembarked.
     */
    data class Disembark(
        val name: String,
        val passengerTypeName: String,
        override val tags: List<Any>,
    ) : ScannerNotification(
        colorRes = Color.Disembark.value,
        iconRes = Icon.Disembark.value,
        secondaryColorRes = R.color.neutral_0,
        length = NotificationLength.LONG,
        priority = 1,
        tags = tags,
    )

    //region Safeguarding Notifications
    /**
     * Safeguarding notification when no passengers are getting off.
     */
    data class SafeGuardingNoneGettingOff(
        override val id: Long = System.currentTimeMillis(),
    ) : ScannerNotification(
        colorRes = Color.SafeGuarded.value,
        iconRes = Icon.SafeGuarded.value,
        secondaryColorRes = null,
        length = NotificationLength.INFINITE,
    )

    /**
     * Safeguarding notification with the number of passengers boarding and getting off.
     */
    data class SafeGuardingAll(
        override val id: Long = System.currentTimeMillis(),
        val numPassengersBoarding: Int,
        val numPassengersGettingOff: Int,
    ) : ScannerNotification(
        colorRes = Color.SafeGuarded.value,
        iconRes = Icon.SafeGuarded.value,
        secondaryColorRes = null,
        length = NotificationLength.SHORT,
    )

    /**
     * Warning shown with the alert icon at priority 0. title and subtitle are string resource ids.
     * They default to the all-passengers safeguarding texts and take part in equality.
     */
    data class DisembarkWarning(
        override val id: Long = System.currentTimeMillis(),
        val title: Int = R.string.notification_safeguarding_all_title,
        val subtitle: Int = R.string.scan_to_board_notification_safeguarding_all_subtitle,
    ) : ScannerNotification(
        colorRes = Color.SafeGuarded.value,
        iconRes = Icon.Alert.value,
        secondaryColorRes = null,
        length = NotificationLength.LONG,
    )

    /**
     * Notification to be displayed when junior passengers boarded.
     */
    data class SafeGuardingJuniors(
        override val id: Long = System.currentTimeMillis(),
        val numPassengersBoarding: Int,
        val numPassengersGettingOff: Int,
        val minAge: Int,
    ) : ScannerNotification(
        colorRes = Color.SafeGuarded.value,
        iconRes = Icon.SafeGuarded.value,
        secondaryColorRes = null,
        length = NotificationLength.SHORT,
    )

    /**
     * minAge comes before id here, unlike the other classes, so positional calls pass minAge
     * first.
     */
    data class SafeGuardingJuniorsNonGettingOff(
        val minAge: Int,
        override val id: Long = System.currentTimeMillis(),
    ) : ScannerNotification(
        colorRes = Color.SafeGuarded.value,
        iconRes = Icon.SafeGuarded.value,
        secondaryColorRes = null,
        length = NotificationLength.INFINITE,
    )

    //endregion Safeguarding

    private enum class Color(val value: Int) {
        // Colors are shared between states. Expired, Invalid and NotEnoughCredits all use
        // critical, and AlreadyScanned and SafeGuarded both use warning.
        Expired(R.color.critical),
        AlreadyScanned(R.color.warning),
        Invalid(R.color.critical),
        NotEnoughCredits(R.color.critical),
        Boarded(R.color.success),
        SafeGuarded(R.color.warning),
        Disembark(R.color.black_60),
    }

    /**
     * Expired, Invalid and NotEnoughCredits hold the same value, so they render the same icon.
     * BoardedSafeGuarded and BoardedMulti both use MultiTicket.
     */
    private enum class Icon(val value: Int) {
        Alert(R.drawable.ic_alert),
        Expired(R.drawable.ic_cancel),
        AlreadyScanned(R.drawable.ic_warning),
        Invalid(R.drawable.ic_cancel),
        NotEnoughCredits(R.drawable.ic_cancel),
        Boarded(R.drawable.ic_board),
        MultiTicket(R.drawable.ic_multi_ticket),
        SafeGuarded(R.drawable.ic_verifieduser),
        Disembark(R.drawable.ic_disembark),
    }
}
