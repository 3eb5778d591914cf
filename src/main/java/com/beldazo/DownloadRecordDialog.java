/*
 * A non-floating dialog that lists download records. The header view is built lazily. setupViews
 * wires its title, close and back buttons, search field and RecyclerView, then launches a task in
 * the dialog's scope that loads the records. The same scope is handed to downloadRecordHolder.
 */
package com.beldazo;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DownloadRecordDialog extends OverlayDialogBase {
   public final ActionHolder downloadRecordHolder;
   public DownloadRecordAdapter downloadRecordAdapter;
   public final SynchronizedLazy lazyPresenter;
   public static final int DEFAULT_STYLE;

   static {
      DEFAULT_STYLE = 0;
   }

   public DownloadRecordDialog(Activity activity, ResourceContext res) {
      super(activity, res);
      RuntimeUtils.checkParam(activity, "activity");
      RuntimeUtils.checkParam(res, "res");
      Window window = this.getWindow();
      if (window != null) {
         // Clearing FLAG_NOT_FOCUSABLE lets the dialog take focus so the search field can get
         // keyboard input.
         window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      }

      this.downloadRecordHolder = new ActionHolder(this.scope);
      DialogViewFactory initializer = new DialogViewFactory(activity, 3, this);
      // SynchronizedLazy builds the header once, on the first getValue, and returns that same
      // instance to getContentLayout and setupViews.
      this.lazyPresenter = new SynchronizedLazy(initializer);
   }

   @Override
   public final OverlayLayoutBase getContentLayout() {
      return (ArchiveHeaderView)this.lazyPresenter.getValue();
   }

   @Override
   public final boolean isFloating() {
      return false;
   }

   @Override
   public final void setupViews() {
      this.initContent();
      ArchiveHeaderView header = (ArchiveHeaderView)this.lazyPresenter.getValue();
      header.titleView.setText("管理模组");
      header.closeButton.setOnClickListener(new HeaderClickListener(header, 0));
      ResourceContext res = header.res;
      KotlinChecks.applyTouchPadding(header.backIcon, (int)res.dpToPx(8.0F));
      header.backIcon.setOnClickListener(new HeaderClickListener(header, 1));
      // The hidden save button also gets a listener that consumes its touches.
      header.saveButton.setVisibility(View.GONE);
      header.saveButton.setOnTouchListener(new ConsumeTouchListener());
      header.searchInput.setOnEditorActionListener(new SearchActionListener(header, this, 1));
      this.downloadRecordAdapter = new DownloadRecordAdapter(header.activity, res, new RecordListCallback(header));
      // The list starts hidden; LoadRecordsTask is handed the header, so it can reach this
      // container.
      header.listContainer.setVisibility(View.GONE);
      LinearLayoutManager manager = new LinearLayoutManager(header.activity, LinearLayoutManager.VERTICAL, false);
      header.list.setLayoutManager(manager);
      // With no item animator, list updates apply without change animations.
      header.list.setItemAnimator(null);
      header.list.setVerticalScrollBarEnabled(false);
      header.list.setHorizontalScrollBarEnabled(false);
      RecyclerView list = header.list;
      DownloadRecordAdapter adapter = this.downloadRecordAdapter;
      if (adapter == null) {
         RuntimeUtils.throwUninitialized("downloadRecordListAdapter");
         throw null;
      }

      list.setAdapter(adapter);
      LoadRecordsTask block = new LoadRecordsTask(this, header, null);
      // Launched last, after the adapter is attached to the list, so loaded records always have an
      // adapter to go into.
      RuntimeUtils.launch(this.scope, null, 0, block, 3);
   }

   @Override
   public final void dismiss() {
      super.dismiss();
   }

   @Override
   public final void show() {
      super.show();
   }
}
