package com.drarovan.extension.controller;

import java.util.ArrayList;
import java.util.List;

/**
 * The hardware devices an extension needs. Each entry is a group of matchers of which one device has to match.
 */
public final class HardwareDeviceMatcherList
{
   public void add(final HardwareDeviceMatcher... deviceMatchers)
   {
      mList.add(deviceMatchers);
   }

   public List<HardwareDeviceMatcher[]> getList()
   {
      return mList;
   }

   public int getCount()
   {
      return mList.size();
   }

   private final List<HardwareDeviceMatcher[]> mList = new ArrayList<>();
}
