package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.meldelia.data.model.ProductPurchaseUpdateEntity

/**
 * The @Query texts are the first commit's. Annotations are not processed in this build
 * (-proc:none): the SQL that runs is ProductPurchaseUpdateDao_Impl's.
 */
@Dao
interface ProductPurchaseUpdateDao {

    /**
     * REPLACE lets a later update with the same primary key overwrite the earlier one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUpdate(update: ProductPurchaseUpdateEntity)

    /**
     * The token is matched against productId; null when no update is stored for it.
     */
    @Query("DELETE FROM productpurchaseupdate WHERE purchaseToken = :token")
    suspend fun deleteByToken(token: String): ProductPurchaseUpdateEntity?
}
