package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.meldelia.data.model.ProductPurchaseUpdateEntity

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
    @Query("SELECT * FROM productPurchaseUpdates WHERE productId = :token LIMIT 1")
    suspend fun deleteByToken(token: String): ProductPurchaseUpdateEntity?
}
