package com.beldazo;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import java.io.Closeable;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The Kotlin runtime checks and coroutine builders that the plug-in's Java classes call. The other
 * names under which the classes call them (RuntimeChecks, BridgeUtilsKt, SharedUtils ...) extend
 * this class.
 */
public class KotlinChecks {

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkResult(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static CoroutineScopeHandle createScope(CoroutineContext context) {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        return scope::getCoroutineContext;
    }

    public static Job launch(CoroutineScope scope, Function2 block) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /** The form with defaults that Kotlin's launch compiles to; a null context is the empty one. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    /** withContext as a state machine calls it: the block's result, or COROUTINE_SUSPENDED. */
    public static Object withContext(CoroutineContext context, Function2 block, Object continuation) {
        return BuildersKt.withContext(context, block, (Continuation) continuation);
    }

    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** The null check of an enum parameter passed as its ordinal + 1, where 0 stands for null. */
    public static void requireValid(int value, String name) {
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, name);
        }
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** A state holding the initial value (kotlinx MutableStateFlow). */
    public static MutableValue newState(Object initial) {
        return new MutableValue(initial);
    }

    /** A shared flow of events (kotlinx MutableSharedFlow). */
    public static EventChannel newSharedFlow(int replay, int extraBufferCapacity, OverflowPolicy overflow) {
        return new EventChannel(replay, extraBufferCapacity, overflow);
    }

    /** Runs a Room query on the database (Room's DBUtil.query). */
    public static android.database.Cursor query(androidx.room.RoomDatabase db, androidx.sqlite.db.SupportSQLiteQuery query) {
        return androidx.room.util.DBUtil.query(db, query, false, null);
    }

    public static int getColumnIndexOrThrow(android.database.Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static android.content.res.ColorStateList getColorStateList(android.content.Context context, int id) {
        return context.getColorStateList(id);
    }

    /**
     * Widens the area that takes the view's touches by padding on each side, once it is laid out.
     * Views of one parent share its touch delegate.
     */
    public static void applyTouchPadding(View view, int padding) {
        view.post(() -> {
            View parent = (View) view.getParent();
            Rect area = new Rect();
            view.getHitRect(area);
            area.inset(-padding, -padding);
            TouchDelegate delegate = new TouchDelegate(area, view);
            if (parent.getTouchDelegate() instanceof TouchDelegates) {
                ((TouchDelegates) parent.getTouchDelegate()).delegates.add(delegate);
            } else {
                TouchDelegates all = new TouchDelegates(view);
                all.delegates.add(delegate);
                parent.setTouchDelegate(all);
            }
        });
    }

    private static final class TouchDelegates extends TouchDelegate {
        final java.util.List<TouchDelegate> delegates = new java.util.ArrayList<>();

        TouchDelegates(View view) {
            super(new Rect(), view);
        }

        @Override
        public boolean onTouchEvent(android.view.MotionEvent event) {
            for (TouchDelegate delegate : delegates) {
                if (delegate.onTouchEvent(event)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A failed result as compiled coroutine code passes it to invokeSuspend (throwOnFailure throws it). */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void checkNotNullParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
