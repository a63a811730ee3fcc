package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.IndexedStringValueChangedCallback;

import unnamed.Assertions;
import unnamed.ControlSurface;
import unnamed.ControlSurfaceObserver;

/**
 * Tells an extension the names a track gives the keys it plays (e.g. the pads of a drum machine): the track tells
 * the observer on the document thread, the extension hears it on its own thread.
 */
public class PitchNamesObserver implements ControlSurfaceObserver {
   private final ControlSurface mControlSurface;
   private final IndexedStringValueChangedCallback mCallback;

   public PitchNamesObserver(ControlSurface controlSurface, IndexedStringValueChangedCallback callback) {
      assert Assertions.check(controlSurface != null);
      assert Assertions.check(callback != null);
      mControlSurface = controlSurface;
      mCallback = callback;
   }

   @Override
   public void added(ControlSurfaceObject object) {
   }

   /**
    * The key now has the name (empty: no name of its own); on the document thread.
    */
   public void pitchNameChanged(int key, String name) {
      assert Assertions.check(mControlSurface.isDocumentThread());
      mControlSurface.queueCallback(() -> mCallback.valueChanged(key, name));
   }
}
