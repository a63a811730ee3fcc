package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.control_surface.values.EnumValueProxy;

import unnamed.MonitorMode2;

/**
 * The monitoring mode of a track (on, automatic while armed, off) as an extension sees and sets it; its target is
 * the track's mode value, which holds the name of a {@link MonitorMode2} value.
 */
public class MonitorModeProxy extends EnumValueProxy {

   public MonitorModeProxy(ControlSurfaceObject parent, MonitorMode2 defaultMode) {
      super(parent, names(), defaultMode.name());
   }

   private static String[] names() {
      final MonitorMode2[] modes = MonitorMode2.values();
      final String[] names = new String[modes.length];
      for (int i = 0; i < modes.length; i++) {
         names[i] = modes[i].name();
      }
      return names;
   }
}
