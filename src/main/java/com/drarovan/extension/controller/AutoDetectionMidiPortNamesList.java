package com.drarovan.extension.controller;

import java.util.ArrayList;
import java.util.List;

/** Collects the sets of MIDI port names an extension lists for auto detection. */
public final class AutoDetectionMidiPortNamesList
{
   public void add(final String[] inputNames, final String[] outputNames)
   {
      mPortNames.add(new AutoDetectionMidiPortNames(inputNames, outputNames));
   }

   public List<AutoDetectionMidiPortNames> getPortNames()
   {
      return mPortNames;
   }

   public int getCount()
   {
      return mPortNames.size();
   }

   private final List<AutoDetectionMidiPortNames> mPortNames = new ArrayList<>();
}
