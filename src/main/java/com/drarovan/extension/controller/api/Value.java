package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.ValueChangedCallback;

/**
 * A value of the project an extension observes. Each kind of value also takes its own kind of callback, e.g.
 * {@link BooleanValue#addValueObserver(com.drarovan.extension.callback.BooleanValueChangedCallback)}.
 */
public interface Value extends Subscribable
{
   /** Keeps the value up to date so that it can be read with get(), without an observer. */
   void markInterested();

   void addValueObserver(ValueChangedCallback callback);
}
