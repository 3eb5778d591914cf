/*
 * Suspend lambda that waits until the activity held by AppGlobals.activityMonitor has an attached
 * window, then shows an ActivityReadyDialog for it and completes with Unit. When there is no
 * activity or no window token yet, it sets stateLabel to 1 and suspends on delay. Resuming
 * re-enters invokeSuspend, which restarts the loop from the top because no locals are kept across
 * the suspension.
 */
package com.beldazo

import android.app.Activity

import java.util.Objects
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ActivityWindowWatcher(completion: Continuation<Any?>?) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
  @JvmField var stateLabel = 0

  override fun create(o: Any?, completion: Continuation<Any?>): Continuation<Any?> = ActivityWindowWatcher(completion)

  override fun invoke(o: Any?, o1: Any?): Any? {
    return ActivityWindowWatcher(o1 as Continuation<Any?>).invokeSuspend(Unit)
  }

  override fun invokeSuspend(p1: Any?): Any? {
    val suspended = COROUTINE_SUSPENDED
    // Only labels 0 (first run) and 1 (resumed after delay) are valid; both take the same path
    // into the loop.
    if (stateLabel != 0 && stateLabel != 1) {
      throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    KotlinChecks.throwOnFailure(p1)

    // Poll every 200 ms until the current activity's window is attached, then show the dialog.
    while (true) {
      val appContext = AppGlobals.context
      val monitor = AppGlobals.activityMonitor
      val activity = monitor.activityRef.get() as Activity?
      var shown = false

      if (activity != null) {
        if (activity.window.decorView.windowToken != null) {
          val res = DialogResources(activity)
          val iterator = Dialogs.attachedTo(activity)
          var found: Any? = null
          while (iterator.hasNext()) {
            val next = iterator.next()
            val candidate = next as BaseDialog
            // An open dialog is reused only if it belongs to this same activity and is an
            // ActivityReadyDialog; otherwise a new one is built reflectively below.
            if (candidate.hostActivity() == activity && candidate is ActivityReadyDialog) {
              found = next
              break
            }
          }
          val dialog = (found as? ActivityReadyDialog)
            ?: ActivityReadyDialog::class.java
              .getConstructor(Activity::class.java, DialogResources::class.java)
              .newInstance(activity, res)
          dialog.show()
          shown = true
        } else {
          val windowToken = activity.window.decorView.windowToken
          val token = activity.window.attributes.token
          Objects.toString(windowToken)
          Objects.toString(token)
        }
      }

      if (shown) {
        return Unit
      }

      stateLabel = 1
      // When delay completes without suspending, the loop polls again at once instead of
      // returning.
      if (delay(200L, this) === suspended) {
        return suspended
      }
    }
  }
}
