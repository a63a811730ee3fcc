package com.drarovan.extension.controller;

/** The names of the MIDI input and output ports by which a controller is recognised. */
public final class AutoDetectionMidiPortNames
{
   public AutoDetectionMidiPortNames(final String[] inputNames, final String[] outputNames)
   {
      mInputNames = inputNames;
      mOutputNames = outputNames;
   }

   public String[] getInputNames()
   {
      return mInputNames;
   }

   public String[] getOutputNames()
   {
      return mOutputNames;
   }

   private final String[] mInputNames;
   private final String[] mOutputNames;
}
