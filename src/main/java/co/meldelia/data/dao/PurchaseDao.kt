package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.meldelia.data.model.PurchaseEntity

/**
 * The @Query texts are the first commit's. Annotations are not processed in this build
 * (-proc:none): the SQL that runs is PurchaseDao_Impl's.
 */
@Dao
interface PurchaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: ArrayList<PurchaseEntity>)

    @Query("SELECT * FROM purchase where riderId = :riderId")
    suspend fun getPassenger(riderId: String): PurchaseEntity?

    @Query("SELECT * FROM purchase where productId = :productId")
    suspend fun getPassengerPurchases(productId: String): List<PurchaseEntity>

    /**
     * Removes every purchase row of this product.
     */
    @Query("DELETE FROM productpurchase WHERE purchaseToken = :token")
    suspend fun deletePurchase(productId: String)

    @Query("UPDATE purchase SET remainingRides = (remainingRides-1) WHERE riderId = :riderId AND productId = :productId")
    suspend fun decrementRidesStatement(productId: String, riderId: String)

    /**
     * Stores the product's new or changed purchases (a download since the last update) in one
     * transaction; the others stay.
     */
    @Transaction
    @Query("UPDATE productpurchase SET products = :items WHERE purchaseToken = :token")
    suspend fun updatePurchaseItems(productId: String, newList: ArrayList<PurchaseEntity>) {
        insertAll(newList)
    }
}
