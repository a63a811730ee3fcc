package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.ObjectValueChangedCallback;

/** The notes that play on a channel now (e.g. played into a track by {@link Track#playNote}). */
public interface PlayingNoteArrayValue extends Value
{
   void addValueObserver(ObjectValueChangedCallback<PlayingNote[]> callback);

   PlayingNote[] get();

   boolean isNotePlaying(int note);
}
