package com.drarovan.ramona.core;

/**
 * A change of a document that the user can undo as one step: it begins with a name, its changes are
 * made, and it is committed.
 *
 */
public abstract class UndoableOperation {
   private Object document;
   private String name;
   private boolean active;

   protected UndoableOperation() {
   }

   /**
    * Begins the operation on the document.
    *
    * @return false when the operation is already running.
    */
   public boolean begin( final Object document, final String name ) {
      if (active) {
         return false;
      }
      this.document = document;
      this.name = name;
      this.active = true;
      return true;
   }

   /** Ends the operation; its changes form one undo step. */
   public void commit() {
      active = false;
   }

   public boolean isActive() {
      return active;
   }

   public Object getDocument() {
      return document;
   }

   public String getName() {
      return name;
   }
}
