/*
 * Collector whose kind, fixed at construction, decides what emitWith does with each value: send it
 * to a SendChannel, signal a SignalReceiver, run a WorkItemTask in the runner's context, replace
 * the ModUiConfigRepository state, show the archive-use dialog, or refresh a text input
 * controller. showArchiveDialog is a hand-built state machine over ArchiveDialogContinuation.
 * Label 0 chooses between install, status and prepare work. Labels 1, 2 and 4 only rethrow
 * failures and return. Label 3 resumes after preparation to build the confirm dialog, then
 * suspends on a OneShotContinuation until the dialog's result callback resumes it.
 */
package com.beldazo

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

import com.beldazo.core.config.ModUiConfig
import com.beldazo.core.config.ModUiConfigRepository

class ArchiveDialogCallback(
  @JvmField val kind: Int,
  @JvmField val target: Any?,
) : ContinuationFlowCollector {
  /**
   * Uses kind 0, so every emitted value is sent to the producer's channel.
   */
  constructor(channel: ProducerScope<Any?>) : this(0, channel)

  override fun emitWith(value: Any?, context: Continuation<Any?>): Any? {
    val suspended = COROUTINE_SUSPENDED
    val unit = Unit
    return when (kind) {
      0 -> {
        val result = (target as SendChannel<Any?>).send(value, context)
        if (result === suspended) result else unit
      }
      1 -> {
        val result = (target as SignalReceiver).onSignal(value as Unit)
        if (result === suspended) result else unit
      }
      2 -> {
        val item = value as WorkItem
        val runner = target as BackgroundRunner
        val result = KotlinChecks.withContext(runner.context, WorkItemTask(item, runner, null), context)
        if (result === suspended) result else unit
      }
      3 -> {
        val config = value as ModUiConfig
        val state = (target as ModUiConfigRepository).configState
        // The compare is against the value just read, so if another write lands in between, the
        // set fails and this config is not stored.
        state.compareAndSet(state.value, config)
        unit
      }
      4 -> showArchiveDialog(value as ArchiveRequest, context)
      else -> {
        (target as TextInputHost).controller.update()
        unit
      }
    }
  }

  fun showArchiveDialog(request: ArchiveRequest?, context: Continuation<Any?>): Any? {
    val continuation: ArchiveDialogContinuation
    // A set Int.MIN_VALUE bit marks an existing continuation being resumed; the bit is cleared and
    // that continuation reused, otherwise a fresh one wraps context.
    if (context is ArchiveDialogContinuation && (context.label and Int.MIN_VALUE) != 0) {
      continuation = context
      continuation.label -= Int.MIN_VALUE
    } else {
      continuation = ArchiveDialogContinuation(this, context)
    }
    val result = continuation.result
    val suspended = COROUTINE_SUSPENDED
    val unit = Unit
    val host: DialogHost
    when (continuation.label) {
      0 -> {
        KotlinChecks.throwOnFailure(result)
        val state = request!!.state
        // With a null or local state, the cached archive file for mod.id is installed; label 1
        // makes the resume path just return.
        if (state == null || state is LocalArchiveState) {
          continuation.label = 1
          val mod = request.mod
          val absolutePath = ArchiveManager.cacheFile(mod.id).absolutePath
          val installResult = ArchiveInstaller.install(
            InstallRequest(mod.tag, absolutePath, ArchiveManager.database, mod),
            continuation
          )
          return if (installResult === suspended) suspended else unit
        }
        val archive = request.archive
        // Any state other than SelectedArchiveState, or a missing archive, ends without work.
        if (state !is SelectedArchiveState || archive == null) {
          return unit
        }
        host = target as DialogHost
        // Status 3 runs ArchiveStatusTask on the IO dispatcher and ends without showing the
        // dialog.
        if (archive.status == 3) {
          continuation.label = 2
          if (KotlinChecks.withContext(Dispatchers.IO, ArchiveStatusTask(archive, null), continuation) === suspended) {
            return suspended
          }
          return unit
        }
        if (archive.handled) {
          return unit
        }
        // The host is saved in the continuation because the label 3 resume path reads it back
        // instead of recomputing it.
        continuation.host = host
        continuation.label = 3
        if (KotlinChecks.withContext(Dispatchers.IO, ArchivePrepareTask(archive, null), continuation) === suspended) {
          return suspended
        }
      }
      1, 2, 4 -> {
        KotlinChecks.throwOnFailure(result)
        return unit
      }
      3 -> {
        host = continuation.host
        KotlinChecks.throwOnFailure(result)
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    continuation.host = host
    continuation.label = 4
    // Label 4 is set before suspending on the dialog so that its resume lands in the return-only
    // branch.
    val cancellable = OneShotContinuation(1, continuation.intercepted())
    cancellable.initCancellability()

    val activity = host.activity as Activity
    val res = host.resources as ResourceContext
    val ctx = AppGlobals.context

    // Reuse a confirm dialog already attached to this activity, else create one.
    val iterator = DialogRegistry.openDialogs(activity)
    var found: Any? = null
    while (iterator.hasNext()) {
      val next = iterator.next()
      val candidate = next as OverlayDialogBase
      if (candidate.hostActivity() == activity && candidate is ArchiveConfirmDialog) {
        found = next
        break
      }
    }
    val dialog = (found as? ArchiveConfirmDialog)
      ?: ArchiveConfirmDialog::class.java
        .getConstructor(Activity::class.java, ResourceContext::class.java)
        .newInstance(activity, res)

    val binding = dialog.bindingDelegate.getValue() as TwoButtonDialog
    binding.titleView.text = "提示"

    val message = binding.messageView
    val sp = SpannableString("使用存档后，将会覆盖相关游戏进度，若您想保留自己的游戏数据，请先上传存档保存至本地后在使用\n说明：使用存档需重启游戏")
    var color = "#FF1383EB"
    // Offsets 46 to 58 mark the tinted part of the message, so they must be kept in step with the
    // text above.
    sp.setSpan(ForegroundColorSpan(Color.parseColor(color)), 46, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    message.text = sp

    (binding.leftButton.button.label as TextView).text = "取消"
    (binding.rightButton.button.label as TextView).text = "使用"

    dialog.bindingCallback = BindingCallback(6, binding)
    // The result callback resumes the cancellable continuation when the user answers the dialog.
    dialog.resultCallback = ContinuationCallback(cancellable, 1)
    dialog.show()

    // getResult stays COROUTINE_SUSPENDED until the dialog's callback resumes it.
    return if (cancellable.getResult() === suspended) suspended else unit
  }
}
