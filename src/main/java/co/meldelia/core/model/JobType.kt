/*
 * Maps a job's two boolean flags onto one of three parcelable job kinds.
 */
package co.meldelia.core.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

sealed class JobType : Parcelable {
    @Parcelize object JustBoard : JobType(), Parcelable

    @Parcelize object ScanToBoard : JobType(), Parcelable

    @Parcelize object Booked : JobType(), Parcelable

    companion object {
        /**
         * JustBoard is checked first, so a job flagged both just-board and scan-to-board maps to
         * JustBoard; neither flag gives Booked.
         */
        fun from(job: Job): JobType =
            if (job.isJustBoard) JustBoard else if (job.isScanToBoard) ScanToBoard else Booked
    }
}
