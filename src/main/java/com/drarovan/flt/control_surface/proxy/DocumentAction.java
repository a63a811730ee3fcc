/*
 * Wraps a runnable that must run on the document thread and offers two ways to trigger it. invoke,
 * called on the control surface thread, hands the runnable to exec, while a bound hardware action
 * calls invokedByHardwareAction already on the document thread, which runs it directly and ignores
 * the raw value.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.HardwareAction;
import com.drarovan.extension.controller.api.HardwareActionBinding;

import unnamed.HardwareActionBindingImpl;
import unnamed.HardwareActionImpl;
import unnamed.HardwareActionTarget;
import unnamed.Invokable;
import unnamed.Assertions;

public class DocumentAction extends ControlSurfaceObject implements Invokable, HardwareActionTarget {
  private final Runnable mDocumentThreadRunnable;

  public DocumentAction(ControlSurfaceObject parent, Runnable documentThreadRunnable) {
    super(parent);
    mDocumentThreadRunnable = documentThreadRunnable;
  }

  public void invoke() {
    assert Assertions.check(isControlSurfaceThread());
    exec(mDocumentThreadRunnable);
  }

  public HardwareActionBinding addBinding(HardwareAction hardwareAction) {
    return new HardwareActionBindingImpl((HardwareActionImpl) hardwareAction, this);
  }

  public void invokedByHardwareAction(double rawValue) {
    assert Assertions.check(isDocumentThread());
    mDocumentThreadRunnable.run();
  }
}
