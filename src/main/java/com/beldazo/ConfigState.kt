package com.beldazo

/** The result of a load: a SuccessResult with its data, or an ErrorResult with the error. */
abstract class ConfigState<out T>

class ErrorResult(@JvmField val error: Throwable) : ConfigState<Nothing>() {
    override fun toString() = "Error(error=$error)"
}

typealias LoadResult = ConfigState<Any?>
typealias LoadFailure = ErrorResult
