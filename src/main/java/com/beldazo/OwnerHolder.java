/*
 * A RecyclerView holder that uses an ItemHolder's root view as the item view and keeps that
 * ItemHolder in owner.
 */
package com.beldazo;

import androidx.recyclerview.widget.RecyclerView;

public final class OwnerHolder<T extends ItemHolder> extends RecyclerView.ViewHolder {
   public final T owner;

   public OwnerHolder(T view) {
      super(view.getRoot());
      this.owner = view;
   }

}
