package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.core.iface.Document;

import unnamed.Assertions;
import unnamed.DocumentGuiWrapper;

/**
 * A proxy whose target is an object of a document (a parameter, a scene, a clip slot, ...); the subclass tells which
 * document its target belongs to.
 */
public abstract class ControlSurfaceDocumentObjectProxy<T> extends ControlSurfaceObjectProxy<T> {

   protected ControlSurfaceDocumentObjectProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   /**
    * The document the target belongs to.
    */
   protected abstract Document getDocumentFromTarget(T target);

   /**
    * The document of the current target, or null while the proxy has none.
    */
   public Document getDocument() {
      assert Assertions.check(isDocumentThread());
      final T target = getTarget();
      return target != null ? getDocumentFromTarget(target) : null;
   }

   /**
    * The window side of the target's document (its selections, its panels), or null without a target or window.
    */
   protected DocumentGuiWrapper getDocumentGUIWrapper() {
      final Document document = getDocument();
      return document != null ? AppContext.get().getGuiWrapper(document) : null;
   }
}
