/*
 * Implements a one-argument callback whose behaviour is picked by the kind code fixed at
 * construction, with payload cast to a different type in each branch. invoke switches on kind:
 * kinds 1 and 2 go to onError, kinds 6 and 7 go to handlePrompt, and both of those switch on kind
 * again. Most branches return VoidResult.INSTANCE. Kinds 0, 9 and 10 return their own value
 * instead.
 */
package com.beldazo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.beldazo.ItemListScreen.ItemData;
import com.beldazo.core.config.MenuItem;
import com.beldazo.core.config.ModUiConfig;

import java.io.IOException;

/**
 * Single-argument callback whose behaviour is selected by {@code kind}.
 */
public final class LambdaAdapter extends BaseLambda implements UnaryFunction {
    /**
     * Context object for the chosen branch, such as a record, adapter, screen, collection, text or
     * cache; its expected type depends on kind.
     */
    public final Object payload;
    public final int kind;

    /**
     * Both fields are final, so a given instance always runs the same branch. A payload that
     * doesn't match the kind's expected type fails with ClassCastException on the first invoke.
     */
    public LambdaAdapter(int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object it) {
        switch (this.kind) {
            case 0:
                ItemEntry entry = (ItemEntry) it;
                RuntimeChecks.checkParam(entry, "it");
                RecordRef record = (RecordRef) this.payload;
                // The argument is only null-checked; the result is true only when the captured
                // record is null.
                return record == null;
            case 1:
                onError((Throwable) it);
                break;
            case 2:
                onError((Throwable) it);
                break;
            case 3:
                LoadStateSnapshot loadStates = (LoadStateSnapshot) it;
                RuntimeChecks.checkParam(loadStates, "loadStates");
                FooterStateAdapter adapter = (FooterStateAdapter) this.payload;
                // Nothing is notified or stored when the end state is unchanged.
                if (!RuntimeChecks.areEqual(adapter.loadState, loadStates.endState)) {
                    boolean wasShown = FooterStateAdapter.displaysState(adapter.loadState);
                    LoadStatus loadState = loadStates.endState;
                    boolean isShown = FooterStateAdapter.displaysState(loadState);
                    ChangeNotifier notifier = adapter.notifier;
                    // The footer occupies a single row at position 0. Shown to hidden removes it,
                    // hidden to shown inserts it, and shown to shown refreshes it. Hidden to
                    // hidden sends no notification.
                    if (wasShown && !isShown) {
                        notifier.notifyRemoved(0, 1);
                    } else if (isShown && !wasShown) {
                        notifier.notifyInserted(0, 1);
                    } else if (wasShown && isShown) {
                        notifier.notifyChanged(0, 1, null);
                    }
                    // Saved even when no notification was sent, so the next comparison starts from
                    // this state.
                    adapter.loadState = loadState;
                    break;
                }
                break;
            case 5:
                MenuItem item = (MenuItem) it;
                RuntimeChecks.checkParam(item, "item");
                // Submenu items produce no click event here; every other menu item is posted to
                // the view model's clicks.
                if (!(item instanceof ModUiConfig.SubMenuItem)) {
                    ConfigMenuViewModel menuViewModel = ((ConfigMenuScreen) this.payload).viewModel;
                    menuViewModel.getClass();
                    menuViewModel.clicks.post(item);
                    break;
                }
                break;
            case 6:
                handlePrompt((PromptDialog) it);
                break;
            case 7:
                handlePrompt((PromptDialog) it);
                break;
            case 8:
                ItemData itemData = (ItemData) it;
                RuntimeChecks.checkParam(itemData, "itemData");
                ItemListViewModel listViewModel = ((ItemListScreen) this.payload).viewModel;
                // Action 0 refreshes the sensor controller and re-registers its listener at game
                // rate. Action 1 disables the controller, then refreshes it. Other action codes
                // skip the sensor work, but every ActionItemData still gets an ItemDataTask
                // launched in the view model's scope.
                if (itemData instanceof ActionItemData) {
                    int action = ((ActionItemData) itemData).action;
                    if (action != 0) {
                        if (action == 1) {
                            Context context = AppGlobals.appContext;
                            AppGlobals.sensorController().enabled = false;
                            SensorController.refresh(AppGlobals.sensorController());
                        }
                    } else {
                        Context context = AppGlobals.appContext;
                        SensorController.refresh(AppGlobals.sensorController());
                        SensorController controller = AppGlobals.sensorController();
                        LazyValue managerValue = controller.sensorManager;
                        SensorManager manager = (SensorManager) managerValue.get();
                        LazyValue listenerValue = controller.listener;
                        // re-register the listener so it starts receiving events again
                        manager.unregisterListener((SensorEventListener) listenerValue.get());
                        ((SensorManager) managerValue.get()).registerListener((SensorEventListener) listenerValue.get(), (Sensor) controller.sensor.get(), SensorManager.SENSOR_DELAY_GAME);
                    }
                    ItemDataTask task = new ItemDataTask(itemData, null);
                    RuntimeChecks.launch(listViewModel.scope, null, 0, task, 3);
                } else {
                    RuntimeChecks.areEqual(itemData, EmptyItemData.INSTANCE);
                }
                break;
            case 9:
                // A collection that contains itself is printed as a placeholder instead of being
                // stringified, which would recurse.
                return it == ((BaseCollection) this.payload) ? "(this Collection)" : String.valueOf(it);
            case 10:
                IndexRange range = (IndexRange) it;
                RuntimeChecks.checkParam(range, "it");
                // Returns the part of the captured text that the given range covers.
                return TextFunctions.slice((CharSequence) this.payload, range);
            default:
                // Reached by any kind not matched above, for example 4; the argument must be an
                // IOException, and the cache is flagged as having journal errors.
                RuntimeChecks.checkParam((IOException) it, "it");
                JournalCache cache = (JournalCache) this.payload;
                byte[] emptyBytes = ByteUtils.EMPTY_BYTES;
                cache.journalErrors = true;
                break;
        }
        return VoidResult.INSTANCE;
    }

    /**
     * Kind 6 opens the mod activity in the host's own package and then finishes the host. Any
     * other kind dismisses the prompt only when the options ask for it.
     */
    public final void handlePrompt(PromptDialog prompting) {
        switch (this.kind) {
            case 6:
                RuntimeChecks.checkParam(prompting, "prompting");
                ActivityHostRef hostRef = (ActivityHostRef) this.payload;
                hostRef.host.startActivity(new Intent().setComponent(new ComponentName(hostRef.host.getPackageName(), "com.beldazo.loader.ui.ModActivity")));
                hostRef.host.finish();
                break;
            default:
                RuntimeChecks.checkParam(prompting, "prompting");
                if (((PromptOptions) this.payload).dismissOnPrompt) {
                    prompting.dismiss();
                    break;
                }
                break;
        }
    }

    /**
     * The throwable itself is not forwarded. Kind 1 completes the pending call's callback with
     * null, and any other kind completes the listener payload with null.
     */
    public final void onError(Throwable error) {
        switch (this.kind) {
            case 1:
                ((CallbackSink) ((PendingCall) this.payload).callback).complete(null);
                break;
            default:
                ((CompletionListener) this.payload).complete(null);
                break;
        }
    }
}
