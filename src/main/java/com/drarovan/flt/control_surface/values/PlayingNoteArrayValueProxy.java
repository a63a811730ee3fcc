/*
 * Exposes the notes playing on a track's note input to extension code, held as a list that starts
 * empty. readTarget pulls the list from the target. On the controller's thread, get and observers
 * receive it converted to an array, and isNotePlaying searches it by pitch.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.ObjectValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.PlayingNoteArrayValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.List;

import unnamed.Assertions;
import unnamed.TrackNoteInput;

/**
 * The notes playing on a track (those of its note input, a {@link TrackNoteInput}) as an extension observes them.
 */
public class PlayingNoteArrayValueProxy extends TargetValueProxy<List<PlayingNote>> implements PlayingNoteArrayValue {

   public PlayingNoteArrayValueProxy(ControlSurfaceObject parent) {
      super(parent, List.of());
   }

   @Override
   public Class getTargetType() {
      return TrackNoteInput.class;
   }

   @Override
   public void addValueObserver(ObjectValueChangedCallback<com.drarovan.extension.controller.api.PlayingNote[]> callback) {
      doAddValueObserver(callback);
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      // The generic callback is treated as an object-valued one, so it must accept a PlayingNote
      // array.
      addValueObserver((ObjectValueChangedCallback) callback);
   }

   @Override
   public PlayingNote[] get() {
      assert Assertions.check(isControlSurfaceThread());
      checkCanGet();
      // A new array is built from the current list on each call.
      return value().toArray(new PlayingNote[0]);
   }

   @Override
   public boolean isNotePlaying(int note) {
      assert Assertions.check(isControlSurfaceThread());
      checkCanGet();
      // Matches by pitch alone; an empty list gives false.
      return value().stream().anyMatch(playing -> playing.pitch() == note);
   }

   @Override
   protected List<PlayingNote> readTarget(Object target) {
      return ((TrackNoteInput) target).playingNotes();
   }

   @Override
   protected void callObserver(Object observer, List<PlayingNote> value) {
      ((ObjectValueChangedCallback) observer).valueChanged(value.toArray(new PlayingNote[0]));
   }
}
