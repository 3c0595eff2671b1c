/*
 * Stores the signed-in user's identity, contact details and credentials in the user table, keyed
 * by id. The phone number is embedded, so its fields become columns of this table, and Room reads
 * it back as null when all of those columns are null. The class overrides hashCode and toString
 * but keeps the generated equals.
 */
package co.meldelia.data.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import co.meldelia.core.model.PhoneNumber

@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey
    val id: String,
    @Embedded
    val phoneNumber: PhoneNumber?,
    val driverId: String?,
    val email: String?,
    val authToken: String,
    val recoveryPassword: String,
    val firstname: String?,
    val lastname: String?,
    val verifiedNumber: String?
) {

    // Hashed and printed with driverId ahead of phoneNumber
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, and a null
        // field adds 0. The nine fields are the same ones the generated equals compares, so equal
        // users still get equal hashes.
        var result = id.hashCode()
        result = 31 * result + (driverId?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + authToken.hashCode()
        result = 31 * result + recoveryPassword.hashCode()
        result = 31 * result + (firstname?.hashCode() ?: 0)
        result = 31 * result + (lastname?.hashCode() ?: 0)
        result = 31 * result + (verifiedNumber?.hashCode() ?: 0)
        return result
    }

    /**
     * Output lists all nine fields, with phoneNumber printed through its own toString or as null.
     */
    override fun toString(): String =
        "UserEntity(id=$id, driverId=$driverId, phoneNumber=$phoneNumber, email=$email, authToken=$authToken, " +
            "recoveryPassword=$recoveryPassword, firstname=$firstname, lastname=$lastname, verifiedNumber=$verifiedNumber)"
}
