package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface PurchaseDao {

    @Query("SELECT * FROM productpurchase WHERE purchaseToken = :token")
    suspend fun getPurchase(token: String)

    /**
     * Changes only consumptionState. A token that matches no row leaves the table unchanged.
     */
    @Query("UPDATE productpurchase SET consumptionState = :status WHERE purchaseToken = :token")
    suspend fun updatePurchaseStatus(token: String, status: String)

    /**
     * Removes every purchase row carrying this token.
     */
    @Query("DELETE FROM productpurchase WHERE purchaseToken = :token")
    suspend fun deletePurchase(token: String)

    @Query("UPDATE productpurchase SET products = :items WHERE purchaseToken = :token")
    suspend fun updatePurchaseItems(token: String, items: ArrayList<Any>)
}
