/*
 * Wraps one updatePurchaseItems call as a function object: the constructor captures the DAO,
 * product id and new list, and invoke hands them, with the continuation it receives, to
 * PurchaseDao's default implementation and returns that suspending call's result.
 */
package co.meldelia.data.dao;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

// Runs the default implementation declared on PurchaseDao inside the transaction.
public final class UpdatePurchaseItemsBlock implements Function1 {
    public final PurchaseDao_Impl dao;
    public final String productId;
    public final ArrayList newList;

    public UpdatePurchaseItemsBlock(PurchaseDao_Impl dao, String productId, ArrayList newList) {
        this.dao = dao;
        this.productId = productId;
        this.newList = newList;
    }

    @Override
    public final Object invoke(Object continuation) {
        // The raw argument is cast to Continuation, so passing any other type throws
        // ClassCastException.
        return PurchaseDao.DefaultImpls.updatePurchaseItems(dao, productId, newList, (Continuation) continuation);
    }
}
