package com.beldazo

/** Kotlin's Lambda (a function object with its arity), the base of LambdaAdapter. */
abstract class BaseLambda(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity)

/** A function of one argument, as LambdaAdapter implements it. */
interface UnaryFunction : (Any?) -> Any?

/** Kotlin's Unit under the name LambdaAdapter returns. */
class VoidResult {
    companion object {
        @JvmField
        val INSTANCE: Unit = Unit
    }
}

/** A type of LambdaAdapter's library kind 0 (a paging entry), which no built file uses. */
class ItemEntry

/** A type of LambdaAdapter's library kind 0 (a paging record), which no built file uses. */
class RecordRef

/** A type of LambdaAdapter's library kind 3 (a paging load state), which no built file uses. */
class LoadStatus(@JvmField val shown: Boolean)

/** A type of LambdaAdapter's library kind 3 (paging load states), which no built file uses. */
class LoadStateSnapshot(@JvmField val endState: LoadStatus)

/** A type of LambdaAdapter's library kind 3 (an adapter's change events), which no built file uses. */
interface ChangeNotifier {
    fun notifyRemoved(position: Int, count: Int)
    fun notifyInserted(position: Int, count: Int)
    fun notifyChanged(position: Int, count: Int, payload: Any?)
}

/** A type of LambdaAdapter's library kind 3 (a paging footer adapter), which no built file uses. */
class FooterStateAdapter(@JvmField val notifier: ChangeNotifier, @JvmField var loadState: LoadStatus) {
    companion object {
        @JvmStatic
        fun displaysState(state: LoadStatus): Boolean = state.shown
    }
}

/** A type of LambdaAdapter's library kind 9 (a collection's toString), which no built file uses. */
abstract class BaseCollection

/** A type of LambdaAdapter's library kind 10 (an inclusive index range), which no built file uses. */
class IndexRange(@JvmField val first: Int, @JvmField val last: Int)

/** A type of LambdaAdapter's library kind 10 (text slicing), which no built file uses. */
object TextFunctions {
    @JvmStatic
    fun slice(text: CharSequence, range: IndexRange): String = text.subSequence(range.first, range.last + 1).toString()
}

/** A type of LambdaAdapter's library default kind (an HTTP disk cache's journal), which no built file uses. */
class JournalCache {
    @JvmField
    var journalErrors = false
}

/** A type of LambdaAdapter's library default kind, which no built file uses. */
object ByteUtils {
    @JvmField
    val EMPTY_BYTES = ByteArray(0)
}

/** A type of LambdaAdapter's library kind 1 (a call's callback), which no built file uses. */
interface CallbackSink {
    fun complete(value: Any?)
}

/** A type of LambdaAdapter's library kind 1 (a pending call), which no built file uses. */
class PendingCall(@JvmField val callback: Any?)

/** A type of LambdaAdapter's library kind 2 (a completion callback), which no built file uses. */
interface CompletionListener {
    fun complete(value: Any?)
}
