/*
 * A note event timed in beats that carries a velocity and a release velocity. Its key, channel and
 * most of its interface views come from the NoteState returned by getClip. Setting gain, pan,
 * timbre, pressure or transpose fires a NOTE_DATA change. isPlayedInSegment decides whether the
 * note sounds in a given pass through a clip, which includes notes held over from a previous clip
 * or from the loop start.
 */
package unnamed;

public class NoteEvent extends TimedEvent implements NoteData {
   public static NoteEvent create(double time, double duration, double velocity, double releaseVelocity) {
      NoteEvent event = new NoteEvent();
      event.initValues(time, duration, velocity, releaseVelocity);
      event.finishCreation();
      assert AssertUtil.isTrue(event.isCreated());
      return event;
   }

   public static NoteEvent create(double time, double duration, double velocity) {
      // The release velocity is the same as the velocity.
      return create(time, duration, velocity, velocity);
   }

   public static NoteEvent createDefault(double time, double duration) {
      // The value of defaultWidth becomes both the velocity and the release velocity.
      return create(time, duration, defaultWidth());
   }

   public static double defaultWidth() {
      return 0.7874015748031497D;
   }

   protected NoteEvent() {
   }

   protected final void initValues(double time, double duration, double velocity, double releaseVelocity) {
      super.init(time, duration, TimeBase.of(TimeDomain.BEATS));
      this.setVelocities(velocity, releaseVelocity);
   }

   @Override
   public boolean hasKey() {
      return true;
   }

   @Override
   public void applyStartOffset() {
      super.applyStartOffset();
      // With a zero offset nothing changes. Otherwise the start time becomes
      // NoteMessage.add(start, offset), and the offset is recomputed with NoteMessage.subtract as
      // the new start minus the old one.
      if(this.getStartOffset() != 0.0D) {
         double noteBegTime = this.getStartTime();
         double noteEndTime = NoteMessage.add(this.getStartTime(), this.getStartOffset());
         this.setStartTime(noteEndTime);
         this.setStartOffset(NoteMessage.subtract(noteEndTime, noteBegTime));
      }

   }

   @Override
   public int getKey() {
      return this.getClip().getKey();
   }

   @Override
   public int getChannel() {
      return this.getClip().getChannel();
   }

   @Override
   public TrackType getTrackType() {
      return TrackType.INSTRUMENT;
   }

   public NotePosition toPosition() {
      return NotePosition.of(this.getKey(), this.getChannel(), this.getVoice());
   }

   @Override
   public float getExpressionValue(int paramId) {
      Clip2 clip = this.getOwningClip();
      int paramSetId = clip.getParameterSetId();
      // A parameter set id of 0 means the clip sets none, so the clip's default set is used; the
      // assertion requires that default to be non-zero.
      if(paramSetId == 0) {
         paramSetId = clip.getDefaultParameterSetId();
      }

      assert AssertUtil.isValid(paramSetId != 0);
      return ParameterValues.lookup(paramSetId, paramId, this.getPosition(), this.getKey(), ExpressionType.VELOCITY);
   }

   public NoteState getClip() {
      return (NoteState)super.getNote();
   }

   @Override
   public String getDisplayName() {
      Project2 project = (Project2)this.findAncestor(Project2.class);
      // A note with no Project2 ancestor has no note namer to use, so its name is the empty
      // string.
      if(project != null) {
         NoteNameFormatter namingTemplateExpander = project.getSettings().getNoteNamer();
         assert AssertUtil.isTrue(namingTemplateExpander != null);
         return namingTemplateExpander.format(this.getKey(), false);
      } else {
         return "";
      }
   }

   @Override
   protected void setGain(double value) {
      super.setGain(value);
      this.notifyChange(ChangeKind.NOTE_DATA);
   }

   @Override
   protected void setPan(double value) {
      super.setPan(value);
      this.notifyChange(ChangeKind.NOTE_DATA);
   }

   @Override
   protected void setTimbre(double value) {
      super.setTimbre(value);
      this.notifyChange(ChangeKind.NOTE_DATA);
   }

   @Override
   protected void setPressure(double value) {
      super.setPressure(value);
      this.notifyChange(ChangeKind.NOTE_DATA);
   }

   @Override
   protected void setTranspose(double value) {
      super.setTranspose(value);
      this.notifyChange(ChangeKind.NOTE_DATA);
   }

   @Override
   public boolean isPlayedInSegment(int segmentIndex, Clip2 clip) {
      // Without a clip the note always counts as played.
      if(clip != null) {
         TimeRange loopRegion = clip.getLoopRegion();
         if(segmentIndex == 0) {
            double clipStart = clip.getPlayStart();
            // If playback starts exactly at the loop end, it wraps to the loop start. With a loop
            // of 4–8 and a play start of 8, the effective start is 4.
            if(clipStart == loopRegion.getEnd()) {
               clipStart = loopRegion.getStart();
            }

            if(this.position >= clipStart) {
               return true;
            } else {
               Clip2 previousClip = (Clip2)clip.getPrevious();
               // Only a previous clip that touches or overlaps this one can hold a note over. Its
               // note for the same channel and key plays on only if the event found at the
               // previous clip's end, in that clip's local time, ends after that point.
               if(previousClip != null && !(previousClip.getEnd() < clip.getStart())) {
                  NoteRecord record = previousClip.getRecording().getNoteRecord();
                  Note note = record.findNote(this.getChannel(), this.getKey(), false);
                  if(note == null) {
                     return false;
                  } else {
                     double cutoffTime = NoteExpressionSetter.toLocalTime(previousClip.getOffset(), previousClip.getEnd(), record);
                     NoteMessage release = (NoteMessage)NoteExpressionSetter.findEventAt(note.getEvents(), cutoffTime);
                     if(release != null) {
                        return release.getEnd() > cutoffTime;
                     } else {
                        return false;
                     }
                  }
               } else {
                  return false;
               }
            }
         } else {
            // A segment after the first is a repeat of the loop. A note before the loop start
            // plays only if a loop-start note with the same channel and key has an event at the
            // loop end that ends after it.
            assert AssertUtil.holds(segmentIndex > 0);
            assert AssertUtil.holds(clip.isLooping());
            double loopStart = loopRegion.getStart();
            double loopEnd = loopRegion.getEnd();
            if(this.position >= loopStart) {
               return true;
            } else {
               Note openNote = clip.getLoopStartNotes().findNote(this.getChannel(), this.getKey(), false);
               if(openNote == null) {
                  return false;
               } else {
                  NoteMessage release = (NoteMessage)NoteExpressionSetter.findEventAt(openNote.getEvents(), loopEnd);
                  if(release != null) {
                     return release.getEnd() > loopEnd;
                  } else {
                     return false;
                  }
               }
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public void move(double time, boolean enforceHierarchy, EditSource source, double length, int voiceId, NoteReference ref) {
      double delta = time - this.getPosition();
      // The move is made relative: with position 3, time 5 and anchor 1, the delta is 2, so the
      // anchor becomes 3 and the position 5, both normalized.
      if(enforceHierarchy && delta != 0.0D) {
         this.setAnchor(BeatTimeUtil.normalize(this.getAnchor() + delta));
         super.move(BeatTimeUtil.normalize(this.position + delta), enforceHierarchy, source, length, voiceId, ref);
      } else {
         super.move(time, enforceHierarchy, source, length, voiceId, ref);
      }

   }

   @Override
   public void reset() {
      super.reset();
      // Start and release offsets are cleared in addition to the base reset.
      this.setStartOffset(0.0D);
      this.setReleaseOffset(0.0D);
   }

   @Override
   public void copyFrom(NoteTiming nr) {
      // Only the start time is copied from the other timing.
      this.setStartTime(nr.getStartTime());
   }

   @Override
   public NoteRegion getRegion() {
      // This and the view getters below all return the same NoteState from getClip.
      return this.getClip();
   }

   @Override
   public NoteSource getSource() {
      return this.getClip();
   }

   @Override
   public NoteTarget getTarget() {
      return this.getClip();
   }

   @Override
   public Location getLocation() {
      return this.toPosition();
   }

   @Override
   public Note getNote() {
      return this.getClip();
   }

   @Override
   public NoteOwner getOwner() {
      return this.getClip();
   }

   @Override
   public NoteReference getReference() {
      return this.getClip();
   }
}
