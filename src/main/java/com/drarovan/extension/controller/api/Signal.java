package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.NoArgsCallback;

/** A button of an extension's settings: its observers are called when the user presses it. */
public interface Signal
{
   void addSignalObserver(NoArgsCallback callback);
}
