package com.drarovan.flt.widget.theme;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.StyleRegistry;
import unnamed.ViewModel;

/** What the theme's widget styles are made in: the theme's styles and its view groups by name. */
public class WidgetFactory {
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

   private final StyleRegistry styles;
   private final ViewGroups viewGroups = new ViewGroups();

   public WidgetFactory(final StyleRegistry styles) {
      this.styles = styles;
   }

   public StyleRegistry getStyleRegistry() {
      return styles;
   }

   public ViewGroups getViewGroups() {
      return viewGroups;
   }
}
