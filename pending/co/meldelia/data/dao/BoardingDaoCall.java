/*
 * Packs a DAO, a key and an index so that invoke can later pass them, with the continuation it
 * receives, to updateBoardingReason. The argument is cast to Continuation before the call.
 */
package co.meldelia.data.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

// Delegates to the default implementation declared on BoardingDao.
public final class BoardingDaoCall implements Function1 {

    public final BoardingDao_Impl dao;
    public final String key;
    public final int index;

    public BoardingDaoCall(BoardingDao_Impl dao, String key, int index) {
        this.dao = dao;
        this.key = key;
        this.index = index;
    }

    @Override
    public final Object invoke(Object continuation) {
        return BoardingDao.DefaultImpls.updateBoardingReason(dao, key, index, (Continuation) continuation);
    }
}
