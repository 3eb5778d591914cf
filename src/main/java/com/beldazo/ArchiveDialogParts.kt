package com.beldazo

import android.app.Activity
import android.view.View
import com.beldazo.core.playermod.PlayerMod
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** The collector of the merged UI config (CombinedConfigFlow): ArchiveDialogCallback kind 3. */
typealias ConfigFlowCollector = ArchiveDialogCallback

/** kotlinx's FlowCollector whose emit a state machine calls with its own continuation (emitWith). */
interface ContinuationFlowCollector : FlowCollector<Any?> {
    fun emitWith(value: Any?, continuation: Continuation<Any?>): Any?

    override suspend fun emit(value: Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> { emitWith(value, it) }
    }
}

/** send as a state machine calls it, with its own continuation. */
fun SendChannel<Any?>.send(value: Any?, continuation: Continuation<Any?>): Any? = (suspend { send(value) }).startCoroutineUninterceptedOrReturn(continuation)

/**
 * A continuation that a callback resumes once: initCancellability() lets the cancellation of the
 * context's job resume it with the cause; getResult() is its result when it was resumed already, else
 * COROUTINE_SUSPENDED, and the later resume goes to the delegate.
 */
class OneShotContinuation(@JvmField val resumeMode: Int, private val delegate: Continuation<Any?>) : Continuation<Any?> {
    private val decision = AtomicReference<Any?>(UNDECIDED)

    override val context: CoroutineContext
        get() = delegate.context

    fun initCancellability() {
        context[Job]?.invokeOnCompletion { cause -> if (cause != null) resumeWith(Result.failure(cause)) }
    }

    @Suppress("UNCHECKED_CAST")
    fun getResult(): Any? {
        if (decision.compareAndSet(UNDECIDED, SUSPENDED)) return COROUTINE_SUSPENDED
        return (decision.get() as Result<Any?>).getOrThrow()
    }

    override fun resumeWith(result: Result<Any?>) {
        while (true) {
            val current = decision.get()
            when {
                current === UNDECIDED -> if (decision.compareAndSet(UNDECIDED, result)) return
                current === SUSPENDED -> if (decision.compareAndSet(SUSPENDED, RESUMED)) {
                    delegate.resumeWith(result)
                    return
                }
                else -> return
            }
        }
    }

    private companion object {
        val UNDECIDED = Any()
        val SUSPENDED = Any()
        val RESUMED = Any()
    }
}

/** Kind 1's target: it takes a signal (no built file uses kind 1). */
interface SignalReceiver {
    fun onSignal(signal: Unit): Any?
}

/** A piece of work of kind 2 (no built file uses kind 2). */
interface WorkItem {
    fun run()
}

/** Kind 2's target: the context that its work items run in. */
class BackgroundRunner(@JvmField val context: CoroutineContext)

/** Runs a work item in its runner's context (kind 2). */
class WorkItemTask(@JvmField val item: WorkItem, @JvmField val runner: BackgroundRunner, completion: Continuation<Any?>?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = item.run()
}

/** Kind 5's target: a text input whose controller updates it (no built file uses kind 5). */
interface TextInputHost {
    val controller: TextInputController
}

/** Updates a text input. */
interface TextInputController {
    fun update()
}

/** Where an archive of the player-mod list is: on this device (LocalArchiveState) or chosen from the list (SelectedArchiveState). */
sealed class ArchiveState

class LocalArchiveState : ArchiveState()

class SelectedArchiveState : ArchiveState()

/** An archive chosen from the list: its status (3: in use) and whether its confirm was handled. */
class ArchiveInfo(@JvmField var status: Int, @JvmField var handled: Boolean)

/** A request to use an archive (ArchiveDialogCallback kind 4): the mod, where its archive is and the chosen archive. */
class ArchiveRequest(@JvmField val state: ArchiveState?, @JvmField val mod: PlayerMod, @JvmField val archive: ArchiveInfo?)

/** What the player-mod "use archive" confirm is shown over: the player-mod dialog's Activity and resources. */
interface DialogHost {
    val activity: Activity
    val resources: ResourceContext
}

/** An archive file to install into the game-save slot of the tag, with the records' database and its mod. */
class InstallRequest(
    @JvmField val tag: String,
    @JvmField val path: String,
    @JvmField val database: Any?,
    @JvmField val mod: PlayerMod
)

/** Installs an archive: its files go into the game-save slot of its tag (PluginDirs.baseDir/tag), true when it unzipped. */
object ArchiveInstaller {
    fun install(request: InstallRequest, continuation: Continuation<Any?>): Any? = (suspend {
        withContext(Dispatchers.IO) { AppContext.unzip(request.path, File(PluginDirs.baseDir, request.tag).path) }
    }).startCoroutineUninterceptedOrReturn(continuation)
}

/** The status step of an archive in use (status 3): no confirm is shown for it, so it is handled. */
class ArchiveStatusTask(@JvmField val archive: ArchiveInfo, completion: Continuation<Any?>?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        archive.handled = true
        return Unit
    }
}

/** Prepares an archive's confirm: the confirm is shown once for an archive, so it is handled from now on. */
class ArchivePrepareTask(@JvmField val archive: ArchiveInfo, completion: Continuation<Any?>?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        archive.handled = true
        return Unit
    }
}

/**
 * The player-mod "use archive" confirm over the game's Activity, on the confirm card TwoButtonDialog:
 * bindingCallback binds the card to the dialog on the first show; resultCallback gets the choice
 * (true: use, false: cancel or closed) when the dialog closes.
 */
class ArchiveConfirmDialog(activity: Activity, res: ResourceContext) : OverlayDialogBase(activity, res) {
    @JvmField
    val bindingDelegate = SynchronizedLazy { TwoButtonDialog(activity, res) }
    @JvmField
    var bindingCallback: ((ArchiveConfirmDialog) -> Unit)? = null
    @JvmField
    var resultCallback: ((Any?) -> Unit)? = null
    private var choice = false

    override fun getContentLayout(): OverlayLayoutBase = bindingDelegate.getValue() as TwoButtonDialog

    override fun isFullscreen(): Boolean = true

    override fun onCreateContent() {
        bindingCallback?.invoke(this)
        setOnDismissListener { resultCallback?.invoke(choice) }
        setContentLayout(getContentLayout().contentView)
    }

    override fun show() {
        choice = false
        super.show()
    }

    /** Closes the dialog with the choice. */
    fun finish(use: Boolean) {
        choice = use
        dismiss()
    }
}

/** Binds a confirm card to its dialog (kind 6): the left button cancels, the right one uses. */
class BindingCallback(@JvmField val kind: Int, @JvmField val binding: TwoButtonDialog) : (ArchiveConfirmDialog) -> Unit {
    override fun invoke(dialog: ArchiveConfirmDialog) {
        (binding.leftButton.root as View).setOnClickListener { dialog.finish(false) }
        (binding.rightButton.root as View).setOnClickListener { dialog.finish(true) }
    }
}

/** Resumes a continuation with a dialog's result (kind 1). */
class ContinuationCallback(@JvmField val continuation: Continuation<Any?>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) = continuation.resumeWith(Result.success(result))
}
