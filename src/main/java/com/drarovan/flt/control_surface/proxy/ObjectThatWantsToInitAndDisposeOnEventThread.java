package com.drarovan.flt.control_surface.proxy;

/**
 * A control surface object that connects to the program on the event thread after the extension was initialized
 * and disconnects there when its host is disposed.
 */
public interface ObjectThatWantsToInitAndDisposeOnEventThread {
   void initOnEventThread();

   void disposeOnEventThread();
}
