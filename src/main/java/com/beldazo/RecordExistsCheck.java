/*
 * A suspend lambda that writes a modified copy of the captured DownloadRecord through the app
 * database's DAO and reports whether any row was updated. invoke() makes a fresh instance through
 * create(), which carries over only params, and then runs invokeSuspend().
 */
package com.beldazo;

import com.beldazo.core.db.AppDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RecordExistsCheck extends SuspendLambda implements Function2 {
    public final DownloadRecord params;

    public RecordExistsCheck(DownloadRecord record, Continuation continuation) {
        super(2, continuation);
        this.params = record;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new RecordExistsCheck(this.params, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RecordExistsCheck) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinChecks.throwOnFailure(obj);
        boolean result;
        try {
            // A count above 0 gives true; 0 or less gives false.
            if (AppDatabase.instance.downloadRecordDao().update(DownloadRecord.copy(this.params, false, 1, 0L, 3839)) > 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
