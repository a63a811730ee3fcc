package com.drarovan.extension.callback;

/** Called when a step of a clip's note grid changes. */
@FunctionalInterface
public interface NoteStepChangedCallback extends Callback
{
   void noteStepChanged(com.drarovan.extension.controller.api.NoteStep noteStep);
}
