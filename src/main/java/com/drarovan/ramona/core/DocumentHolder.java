package com.drarovan.ramona.core;

/**
 * Holds a document: the {@link DocumentBase} under the name its sub classes use.
 *
 */
public class DocumentHolder extends DocumentBase {
   public DocumentHolder( final Object document ) {
      super(document);
   }
}
