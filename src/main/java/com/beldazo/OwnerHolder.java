package com.beldazo;

/**
 * Keeps the whole row view; the superclass gets only its container.
 */
public final class OwnerHolder extends ItemViewHolder {
   public final ItemRowView owner;

   public OwnerHolder(ItemRowView view) {
      super(view.getContainer());
      this.owner = view;
   }

}
