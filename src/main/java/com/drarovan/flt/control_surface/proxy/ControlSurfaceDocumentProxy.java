/*
 * Adapts the untyped target calls of ControlSurfaceObjectProxy to a Document target. It reports
 * Document as the target type, casts the Object handed to connect and disconnect, and passes it to
 * the Document overloads that subclasses implement.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.Document;

/**
 * A proxy whose target is the document the controller is connected to.
 */
public abstract class ControlSurfaceDocumentProxy extends ControlSurfaceObjectProxy {

   protected ControlSurfaceDocumentProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   @Override
   public Class getTargetType() {
      return Document.class;
   }

   public Document getDocument() {
      return (Document) getTarget();
   }

   protected abstract void connectToTarget(Document document);

   protected abstract void disconnectFromTarget(Document document);

   @Override
   protected void connectToTarget(Object target) {
      connectToTarget((Document) target);
   }

   @Override
   protected void disconnectFromTarget(Object target) {
      disconnectFromTarget((Document) target);
   }
}
