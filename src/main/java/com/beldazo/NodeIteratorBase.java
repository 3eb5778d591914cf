/*
 * Iterator over linked nodes from a start node up to an end node, following next or previous links
 * by the subclass's direction and adjusting itself when a node is removed. current holds the end
 * bound and upcoming holds the node that next returns.
 */
package com.beldazo;

import java.util.Iterator;

public abstract class NodeIteratorBase
      extends NodeIteratorBase2
      implements Iterator {
   public Node current;
   public Node upcoming;

   public NodeIteratorBase(Node from, Node end) {
      this.current = end;
      this.upcoming = from;
   }

   @Override
   public final void onNodeRemoved(Node node) {

      // If the removed node is both the bound and the next node, the iteration ends.
      if (this.current == node && node == this.upcoming) {
         this.upcoming = this.current = null;
      }

      Node current = this.current;
      if (current == node) {
         Node p;
         // direction 0 walks forward through next links
         switch (((DirectionalNodeIterator)this).direction) {
            case 0:
               // The bound moves one step back against the walk direction, off the removed node.
               p = current.previous;
               break;
            default:
               p = current.next;
               break;
         }

         this.current = p;
      }

      if (this.upcoming == node) {
         this.upcoming = this.computeNext();
      }
   }

   public final Node computeNext() {
      Node upcoming = this.upcoming;
      Node current = this.current;
      // Returns null once upcoming reaches the bound or the bound is null, which makes the end
      // node the last one returned.
      if (upcoming != current && current != null) {
         Node next;
         switch (((DirectionalNodeIterator)this).direction) {
            case 0:
               next = upcoming.next;
               break;
            default:
               next = upcoming.previous;
               break;
         }
         return next;
      }
      return null;
   }

   @Override
   public final boolean hasNext() {
      return this.upcoming != null;
   }

   @Override
   public final Object next() {
      Node node = this.upcoming;
      this.upcoming = computeNext();
      return node;
   }
}
