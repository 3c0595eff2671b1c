/*
 * Models the signed-in user as a sealed hierarchy of four data-class variants plus a LoggedOut
 * singleton, and derives display strings, request values and phone verification results from
 * whichever variant is held. Every derived property and method is an exhaustive when over the
 * subtypes, so each variant answers the same questions with its own fields or with fixed empty or
 * null results. Nothing is mutable; every value is recomputed on each access.
 */
package co.meldelia.core.model

/**
 * email and driverId are fixed by the constructor argument, so only subtypes that override them
 * can expose values.
 */
sealed class User(open val email: String?, open val driverId: String?) {
    /**
     * Passes null for email and driverId, so both always read null for this variant.
     */
    data class LoggedIn(
        val id: String,
        val phoneNumber: PhoneNumber?,
        val authToken: String,
        val recoveryPassword: String,
        val firstname: String?,
        val lastname: String?,
        val verifiedNumber: String?
    ) : User(null, null)

    data class Shared(
        val id: String,
        val authToken: String,
        val recoveryPassword: String,
        val firstname: String?,
        val lastname: String?,
        val verifiedNumber: String?,
        override val email: String?,
        override val driverId: String?,
    ) : User(email, driverId)

    data class Personal(
        val id: String,
        val phoneNumber: PhoneNumber?,
        val authToken: String,
        val recoveryPassword: String,
        val firstname: String?,
        val lastname: String?,
        val verifiedNumber: String?,
        override val email: String?,
        override val driverId: String?,
    ) : User(email, driverId)

    /**
     * Unlike the other variants, phoneNumber is non-null and there is no verifiedNumber field.
     */
    data class PersonalNotVerified(
        val id: String,
        val phoneNumber: PhoneNumber,
        val authToken: String,
        val recoveryPassword: String,
        val firstname: String?,
        val lastname: String?,
        override val email: String?,
        override val driverId: String?,
    ) : User(email, driverId)

    object LoggedOut : User(null, null)

    /**
     * Null for LoggedIn and LoggedOut; every other variant yields its id.
     */
    val userIdHeader: String?
        get() = when (val u = this) {
            is Shared -> u.id
            is LoggedIn -> null
            LoggedOut -> null
            is Personal -> u.id
            is PersonalNotVerified -> u.id
        }

    /**
     * For LoggedIn the phone number's number wins, and the names are used only when phoneNumber is
     * null.
     */
    val displayID: String
        get() = when (val u = this) {
            is Shared -> "${u.firstname} ${u.lastname}"
            is LoggedIn -> u.phoneNumber?.number ?: "${u.firstname} ${u.lastname}"
            LoggedOut -> ""
            is Personal -> "${u.firstname} ${u.lastname}"
            is PersonalNotVerified -> "${u.firstname} ${u.lastname}"
        }

    /**
     * Shared always gives an empty string because it has no phone number field.
     */
    val displayNumber: String
        get() = when (val u = this) {
            is Shared -> ""
            is LoggedIn -> u.phoneNumber?.toString() ?: ""
            LoggedOut -> ""
            is Personal -> u.phoneNumber?.toString() ?: ""
            is PersonalNotVerified -> u.phoneNumber.toString()
        }


    val phoneNumberIfPresent: PhoneNumber?
        get() = when (val u = this) {
            is Shared -> null
            LoggedOut -> null
            is Personal -> u.phoneNumber
            is PersonalNotVerified -> u.phoneNumber
            is LoggedIn -> u.phoneNumber
        }

    /**
     * LoggedOut yields an empty string rather than null, so callers cannot tell it apart from an
     * empty id by value alone.
     */
    val userId: String
        get() = when (val u = this) {
            is Shared -> u.id
            is LoggedIn -> u.id
            LoggedOut -> ""
            is Personal -> u.id
            is PersonalNotVerified -> u.id
        }

    val authTokenIfPresent: String?
        get() = when (val u = this) {
            is Shared -> u.authToken
            is LoggedIn -> u.authToken
            LoggedOut -> null
            is Personal -> u.authToken
            is PersonalNotVerified -> u.authToken
        }

    /**
     * Takes the first character of each name; a null or empty name adds nothing, so firstname
     * "Ana" with lastname null gives "A".
     */
    val userInitials: String
        get() = when (val u = this) {
            is Shared -> u.firstname?.getOrNull(0)?.toString().orEmpty() +
                u.lastname?.getOrNull(0)?.toString().orEmpty()

            is LoggedIn -> u.firstname?.getOrNull(0)?.toString().orEmpty() +
                u.lastname?.getOrNull(0)?.toString().orEmpty()

            LoggedOut -> ""
            is Personal -> u.firstname?.getOrNull(0)?.toString().orEmpty() +
                u.lastname?.getOrNull(0)?.toString().orEmpty()

            is PersonalNotVerified -> u.firstname?.getOrNull(0)?.toString().orEmpty() +
                u.lastname?.getOrNull(0)?.toString().orEmpty()
        }

    /**
     * Null names become empty strings, so a user with neither name yields a single space.
     */
    val userName: String
        get() = when (val u = this) {
            is Shared -> "${u.firstname.orEmpty()} ${u.lastname.orEmpty()}"
            is LoggedIn -> "${u.firstname.orEmpty()} ${u.lastname.orEmpty()}"
            LoggedOut -> ""
            is Personal -> "${u.firstname.orEmpty()} ${u.lastname.orEmpty()}"
            is PersonalNotVerified -> "${u.firstname.orEmpty()} ${u.lastname.orEmpty()}"
        }

    /**
     * Compares the stored verifiedNumber with number.toDataString(), so the stored value must be
     * in that same string form to match.
     */
    fun getVerificationStatusForNumber(number: PhoneNumber): VerificationStatus {
        return when (val u = this) {
            is Shared -> when (val verifiedNumber = u.verifiedNumber) {
                // No stored verified number means nothing has been verified yet, whatever number
                // is passed.
                null -> VerificationStatus.NOT_VERIFIED
                else -> if (number.toDataString() == verifiedNumber) VerificationStatus.VERIFIED
                else VerificationStatus.VERIFIED_FOR_DIFFERENT_NUMBER
            }

            is LoggedIn -> when (val verifiedNumber = u.verifiedNumber) {
                null -> VerificationStatus.NOT_VERIFIED
                else -> if (number.toDataString() == verifiedNumber) VerificationStatus.VERIFIED
                else VerificationStatus.VERIFIED_FOR_DIFFERENT_NUMBER
            }

            // PersonalNotVerified, like LoggedOut, has no verified number to check and so is never
            // VERIFIED.
            LoggedOut -> VerificationStatus.NOT_VERIFIED

            is Personal -> when (val verifiedNumber = u.verifiedNumber) {
                null -> VerificationStatus.NOT_VERIFIED
                else -> if (number.toDataString() == verifiedNumber) VerificationStatus.VERIFIED
                else VerificationStatus.VERIFIED_FOR_DIFFERENT_NUMBER
            }

            is PersonalNotVerified -> VerificationStatus.NOT_VERIFIED
        }
    }

    /**
     * Only the LoggedIn variant counts as the older login.
     */
    fun isUserUsingOlderLogin(): Boolean {
        return when (this) {
            is Shared -> false
            is LoggedIn -> true
            LoggedOut -> false
            is Personal -> false
            is PersonalNotVerified -> false
        }
    }

    /**
     * VERIFIED_FOR_DIFFERENT_NUMBER means a verified number exists but differs from the one
     * checked.
     */
    enum class VerificationStatus {
        VERIFIED, NOT_VERIFIED, VERIFIED_FOR_DIFFERENT_NUMBER
    }
}
