package com.drarovan.flt.widget.theme;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.LookSet;
import unnamed.StyleRegistry;
import unnamed.ThemeContext;
import unnamed.ViewModel;

/** What the theme's widget styles are made in: a theme of the styles, with its view groups by name. */
public class WidgetFactory extends ThemeContext {
   /** The view groups of a theme by name; a name the theme does not define is reported. */
   public static class ViewGroups {
      private final Map<String, ViewModel> groups = new LinkedHashMap<>();

      public synchronized void add(final String name, final ViewModel group) {
         groups.put(name, group);
      }

      public synchronized ViewModel findViewGroup(final String name) {
         final ViewModel group = groups.get(name);
         if (group == null) {
            throw new IllegalArgumentException("Unknown view group \"" + name + "\"");
         }
         return group;
      }
   }

   public WidgetFactory(final StyleRegistry styles) {
      super(styles, new LookSet());
   }
}
