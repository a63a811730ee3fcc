package com.drarovan.extension.controller.api;

/** Matches the MIDI messages that carry an absolute hardware control's value. */
public interface AbsoluteHardwareValueMatcher
{
}
