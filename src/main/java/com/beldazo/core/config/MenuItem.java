package com.beldazo.core.config;

/**
 * Base type for the entries of a menu's item list. replaceItem stores instances of it by position.
 */
public abstract class MenuItem {
   public abstract int getId();

   /** The item's place in its menu, or -1 to keep its order among the others. */
   public abstract int getItemIndex();
}
