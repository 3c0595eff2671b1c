/*
 * Runs a single entity insert inside an explicit database transaction, as the Callable that
 * insertUpdate hands to CoroutinesRoom.
 */
package co.meldelia.data.dao;

import androidx.room.RoomDatabase;

import co.meldelia.data.model.ProductPurchaseUpdateEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class ProductPurchaseUpdateDao_Impl$2 implements Callable<Unit> {
    public final ProductPurchaseUpdateDao_Impl dao;
    public final ProductPurchaseUpdateEntity entity;

    public ProductPurchaseUpdateDao_Impl$2(ProductPurchaseUpdateDao_Impl productPurchaseUpdateDao_Impl, ProductPurchaseUpdateEntity productPurchaseUpdateEntity) {
        this.dao = productPurchaseUpdateDao_Impl;
        this.entity = productPurchaseUpdateEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        RoomDatabase roomDatabase = this.dao.database;
        // endTransaction sits in finally so the transaction is always closed; if insert throws,
        // setTransactionSuccessful is skipped and ending the transaction rolls the insert back.
        roomDatabase.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.entity);
            roomDatabase.setTransactionSuccessful();
            // Unit is returned because the suspending caller has no result value.
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
