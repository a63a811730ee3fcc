package com.drarovan.extension.callback;

/** Called when the state of a step of a clip's grid changes (0 empty, 1 note continues, 2 note starts). */
@FunctionalInterface
public interface StepDataChangedCallback extends Callback
{
   void stepStateChanged(int x, int y, int state);
}
