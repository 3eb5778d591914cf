/*
 * Fetches one page of archive search results and publishes the outcome to the repository's shared
 * flow, written as a resumable state machine. Label 0 starts the search and may suspend, label 1
 * resumes with the search result, and label 2 resumes after the emit. The previous and current
 * fields carry the target flow across the suspension and are cleared before emitting.
 */
package com.beldazo

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class ApiFetchCoroutine(@JvmField val repository: ModRepository, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation),
    (Any?, Any?) -> Any? {
    @JvmField
    var previous: MutableSharedFlow<Any?>? = null
    @JvmField
    var current: MutableSharedFlow<Any?>? = null
    @JvmField
    var label = 0

    /**
     * The value argument is ignored; the new instance is bound to the same repository.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> = ApiFetchCoroutine(repository, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope?, p2 as Continuation<*>) as ApiFetchCoroutine).invokeSuspend(Unit)

    /**
     * Searches archives with the repository's query and emits one ConfigState into repository.results.
     * That is a SuccessResult with the response, or an ErrorResult with the exception.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED

        val target: MutableSharedFlow<Any?>?
        val state: ConfigState<*>
        when (label) {
            0 -> {
                Utils.throwOnFailure(result)
                val results: MutableSharedFlow<Any?>? = repository.results
                // A failure in getValue or searchArchives becomes an ErrorResult instead of
                // propagating. A failure of the final emit is not caught.
                state = try {
                    val ioSpec = LifecycleSpecs.ioSpec.getValue() as ModArchiveApi
                    val key = repository.keyword
                    // Both fields get the same flow here, so whichever one label 1 picks, it emits
                    // to repository.results.
                    previous = results
                    current = results
                    // The label is set before the call so that a suspended search resumes in the
                    // label 1 branch with its result.
                    label = 1
                    val response = ioSpec.searchArchives(repository.gameId, repository.categoryId, key, repository.page, repository.pageSize, this)
                    if (response === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    SuccessResult(response)
                } catch (e: Exception) {
                    ErrorResult(e)
                }
                target = results
            }
            1 -> {
                var results = current
                val fallback = previous
                state = try {
                    // At label 1 a failed search arrives as the result value and is turned into an
                    // ErrorResult here.
                    Utils.throwOnFailure(result)
                    SuccessResult(result)
                } catch (e: Exception) {
                    results = fallback
                    ErrorResult(e)
                }
                target = results
            }
            2 -> {
                Utils.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The fields are cleared and the label is moved to 2 before the emit, so a resume after a
        // suspended emit only checks the result and returns Unit.
        previous = null
        current = null
        label = 2
        return if (target!!.emit(state, this) === coroutineSuspended) {
            coroutineSuspended
        } else {
            Unit
        }
    }
}
