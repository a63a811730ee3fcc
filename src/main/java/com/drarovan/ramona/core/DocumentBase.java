package com.drarovan.ramona.core;

/**
 * A model part that stands for a document.
 *
 */
public class DocumentBase {
   private final Object document;

   public DocumentBase( final Object document ) {
      this.document = document;
   }

   public Object getDocument() {
      return document;
   }
}
