/*
 * Holds the views and state for one of four setups, chosen by the constructor: a pill-shaped
 * button, a preview task with event flows, a lock-guarded pair of tab slots, or a record flow
 * combined with a query string. The five Object fields hold a different type in each setup. Each
 * method casts them to the types that one constructor stores, so calling it on an instance built
 * another way fails with ClassCastException. invokeMethod and checkCaller instead expect target to
 * hold a Class, root a Method and resources the caller object.
 */
package com.beldazo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldazo.core.db.AppDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ActionHolder {
   public Object icon;
   public Object root;
   public Object target;
   public Object label;
   public Object resources;

   /**
    * Pill-button setup: target keeps the Activity, resources the ResourceContext used for every dp
    * conversion, and root the container that the style methods repaint.
    */
   public ActionHolder(Activity activity, ResourceContext res) {
      RuntimeUtils.checkParam(activity, "activity");
      RuntimeUtils.checkParam(res, "res");
      this.target = activity;
      this.resources = res;
      // A hidden 12dp icon and a single-line, ellipsized label, both
      // centred in a container at least 48dp wide.
      ImageView iconView = new ImageView((Activity)this.target);
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((int)((ResourceContext)this.resources).dpToPx(12.0F), (int)((ResourceContext)this.resources).dpToPx(12.0F));
      iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      iconView.setLayoutParams(iconParams);
      iconView.setVisibility(View.GONE);
      this.icon = iconView;
      TextView labelView = new TextView((Activity)this.target);
      // -2 is WRAP_CONTENT, so the label sizes to its text while the container never gets narrower
      // than 48dp.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      labelView.setTextSize(12.0F);
      labelView.setTextColor(Color.parseColor("#FFFFFFFF"));
      labelView.setMaxLines(1);
      labelView.setEllipsize(TextUtils.TruncateAt.END);
      labelView.setLayoutParams(layoutParams);
      this.label = labelView;
      RelativeLayout container = new RelativeLayout((Activity)this.target);
      container.setMinimumWidth((int)((ResourceContext)this.resources).dpToPx(48.0F));
      // The icon is added first, so the label draws above it wherever the two overlap.
      container.addView((View)this.icon);
      container.addView((View)this.label);
      this.root = container;
   }

   /**
    * Preview setup: resources holds the shared channel, icon a flow built from that channel and a
    * collect task, label the handle of the PreviewTask launched in lifecycleScope, and root a flow
    * driven by an EmitTask.
    */
   public ActionHolder(DesignPreview designPreview, TaskScope lifecycleScope) {
      RuntimeUtils.checkParam(lifecycleScope, "scope");
      this.target = new EventBuffer();
      EventChannel channel = ArrayBase.newSharedFlow(1, Integer.MAX_VALUE, OverflowPolicy.SUSPEND);
      this.resources = channel;
      CollectEventsTask collectTask = new CollectEventsTask(this, null);
      this.icon = new EventFlow(channel, collectTask);
      TaskHandle handle = RuntimeUtils.launch(lifecycleScope, null, 2, new PreviewTask(designPreview, this, null), 1);
      handle.onCompletion(false, true, new CompletionCallback(1, this));
      this.label = handle;
      EmitTask emitTask = new EmitTask(this, null);
      this.root = new ObservableFlow(emitTask);
   }

   /**
    * Tab-slot setup: root is the host, target and resources are two separate TabSlot instances for
    * it, and label is the lock that updateLocked takes.
    */
   public ActionHolder(TabLayoutHost tabLayout) {
      RuntimeUtils.checkParam(tabLayout, "this$0");
      this.root = tabLayout;
      this.target = new TabSlot(tabLayout);
      this.resources = new TabSlot((TabLayoutHost)this.root);
      this.label = new ReentrantLock();
   }

   /**
    * Record setup: resources is a mutable state seeded with an empty string and exposed read-only
    * through icon. root combines the mapped records with that state, and label combines root with
    * FlowDefaults.source. combine re-emits whenever any input emits, so writing a new string into
    * the state re-evaluates both.
    */
   public ActionHolder(CoroutineScope dataServer) {
      RuntimeUtils.checkParam(dataServer, "scope");
      this.target = dataServer;
      MutableValue state = RuntimeUtils.newState("");
      this.resources = state;
      this.icon = new ReadOnlyValue(state);
      ObservableFlow records = AppDatabase.Companion.getInstance().observeRecords();
      MappedFlow mapped = new MappedFlow(records, 5);
      MutableValue query = (MutableValue)this.resources;
      ResultMappingCoroutine combineQuery = new ResultMappingCoroutine(3, null);
      Flow filtered = FlowKt.combine(mapped, query, combineQuery);
      this.root = filtered;
      StateSource source = FlowDefaults.source;
      ResultMappingCoroutine combineSource = new ResultMappingCoroutine(2, null);
      this.label = FlowKt.combine(filtered, source, combineSource);
   }

   /**
    * Needs the tab-slot constructor, whose label is the lock. Under the lock, a non-null nav1
    * replaces icon while null keeps the previous value, and then update is applied to both slots.
    * The finally block releases the lock even if apply throws.
    */
   public final void updateLocked(SelectionState nav1, SlotUpdate update) {
      Lock lock = (ReentrantLock)this.label;
      lock.lock();

      try {
         if (nav1 != null) {
            this.icon = nav1;
         }

         update.apply((TabSlot)this.target, (TabSlot)this.resources);
      } finally {
         lock.unlock();
      }

   }

   /**
    * Selected look: a solid fill with 20dp corners and white label text.
    */
   public final void styleSelected() {
      RelativeLayout container = (RelativeLayout)this.root;
      GradientDrawable drawable = new GradientDrawable();
      drawable.setShape(GradientDrawable.RECTANGLE);
      drawable.setColor(Color.parseColor("#FF62B4FF"));
      float radius = ((ResourceContext)this.resources).dpToPx(20.0F);
      // setCornerRadii takes an x and a y radius for each of the four corners, hence eight equal
      // values for uniform rounding.
      drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
      Drawable background = (Drawable)drawable;
      container.setBackground(background);
      ((TextView)this.label).setTextColor(Color.parseColor("#FFFFFFFF"));
   }

   /** The label of the (Activity, res) pill button, under the name the rows read. */
   public final TextView getText() {
      return (TextView)this.label;
   }

   /** The pill's on look (filled); deselect gives its off look (outlined). */
   public final void select() {
      this.styleSelected();
   }

   public final void deselect() {
      this.styleOutlined();
   }

   /**
    * Outlined look: a white fill with a 1dp light stroke and grey text. Each call builds a new
    * drawable that replaces the previous background.
    */
   public final void styleOutlined() {
      RelativeLayout container = (RelativeLayout)this.root;
      GradientDrawable drawable = new GradientDrawable();
      drawable.setShape(GradientDrawable.RECTANGLE);
      drawable.setColor(Color.parseColor("#FFFFFFFF"));
      float radius = ((ResourceContext)this.resources).dpToPx(20.0F);
      drawable.setStroke((int)((ResourceContext)this.resources).dpToPx(1.0F), Color.parseColor("#FFEEEEEE"));
      drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
      Drawable background = (Drawable)drawable;
      container.setBackground(background);
      ((TextView)this.label).setTextColor(Color.parseColor("#FF666666"));
   }

   public final void styleDisabled() {
      RelativeLayout container = (RelativeLayout)this.root;
      GradientDrawable drawable = new GradientDrawable();
      drawable.setShape(GradientDrawable.RECTANGLE);
      drawable.setColor(Color.parseColor("#FFEEEEEE"));
      float radius = ((ResourceContext)this.resources).dpToPx(20.0F);
      drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
      Drawable background = (Drawable)drawable;
      container.setBackground(background);
      ((TextView)this.label).setTextColor(Color.parseColor("#FF666666"));
   }

   /**
    * A null caller passes, which allows static calls. Otherwise the caller must be an instance of
    * the Class in target, or ReflectionException is thrown.
    */
   public final void checkCaller(Object caller) {
      try {
         if (caller != null && !((Class)this.target).isInstance(caller)) {
            throw new ReflectionException("Caller [" + caller + "] is not a instance of type [" + (Class)this.target + "]!");
         }
      } catch (Throwable undeclared) {
         throw _throw(undeclared);
      }
   }

   /**
    * Calls the Method in root on the caller in resources and discards any return value. Checks run
    * in order: null method, missing caller for a non-static method, then the caller's type. Each
    * one throws before invoke is reached.
    */
   public final void invokeMethod(Object... args) {
      try {
         Object caller = this.resources;
         Method method = (Method)this.root;
         if (method == null) {
            throw new ReflectionException("Method was null!");
         }

         if (caller == null && !Modifier.isStatic(method.getModifiers())) {
            throw new ReflectionException("Need a caller!");
         }

         this.checkCaller(caller);

         try {
            ((Method)this.root).invoke(caller, args);
            return;
         } catch (InvocationTargetException e) {
            // Unwraps InvocationTargetException so the ReflectionException carries the exception
            // thrown by the invoked method itself.
            throw new ReflectionException(e.getTargetException());
         } catch (Throwable e) {
            throw new ReflectionException(e);
         }
      } catch (Throwable undeclared) {
         throw _throw(undeclared);
      }
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException _throw(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
