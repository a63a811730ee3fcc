package com.drarovan.extension.controller.api;

/** A hardware control with an absolute position, e.g. a knob with end stops or a fader. */
public interface AbsoluteHardwareControl extends ContinuousHardwareControl
{
   /** The MIDI messages whose value sets the control's position (see {@link MidiIn#createAbsoluteCCValueMatcher}). */
   void setAdjustValueMatcher(AbsoluteHardwareValueMatcher matcher);

   /** Binds the control to the target (e.g. a parameter) instead of what it was bound to. */
   HardwareBinding setBinding(HardwareBindable target);
}
