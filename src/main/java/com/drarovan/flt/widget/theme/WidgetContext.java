package com.drarovan.flt.widget.theme;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.KnobStyleSet;
import unnamed.Style;
import unnamed.StyleRegistry;
import unnamed.ThemeValue;

/**
 * What the theme's style builders are made in: the style registry that they read their styles from and add to,
 * and the context of the whole theme it belongs to, which holds the styles of the activation dialog.
 */
public class WidgetContext {
   /** The styles of the activation dialog that other parts of the theme take colors from. */
   public static class ActivationStyles {
      private final Style invokeActionStyle;

      public ActivationStyles(final Style invokeActionStyle) {
         this.invokeActionStyle = invokeActionStyle;
      }

      /** The style of the dialog's main action (the button that invokes it). */
      public Style invokeActionStyle() {
         return invokeActionStyle;
      }
   }

   /** The components of the theme (as "View") by name; a name the theme does not define is reported. */
   public static class Components {
      private final Map<String, ThemeValue> components = new LinkedHashMap<>();

      public synchronized void add(final ThemeValue component) {
         components.put(component.getName(), component);
      }

      public synchronized ThemeValue getComponent(final String name) {
         final ThemeValue component = components.get(name);
         if (component == null) {
            throw new IllegalArgumentException("Unknown component \"" + name + "\"");
         }
         return component;
      }
   }

   private final StyleRegistry styleRegistry;
   private final WidgetContext parent;
   private final KnobStyleSet knobStyles = new KnobStyleSet();
   private final Components components = new Components();
   private ActivationStyles activationStyle;

   public WidgetContext(final StyleRegistry styleRegistry) {
      this(styleRegistry, null);
   }

   /** A context for a part of the theme, within the context of the theme. */
   public WidgetContext(final StyleRegistry styleRegistry, final WidgetContext parent) {
      this.styleRegistry = styleRegistry;
      this.parent = parent;
   }

   public StyleRegistry getStyleRegistry() {
      return styleRegistry;
   }

   public KnobStyleSet getKnobStyles() {
      return knobStyles;
   }

   public Components getComponents() {
      return components;
   }

   /** The context of the whole theme. */
   public WidgetContext getThemeRoot() {
      return parent == null ? this : parent.getThemeRoot();
   }

   public ActivationStyles getActivationStyle() {
      if (activationStyle == null) {
         throw new IllegalStateException("The theme has no activation styles yet");
      }
      return activationStyle;
   }

   public void setActivationStyle(final ActivationStyles activationStyle) {
      this.activationStyle = activationStyle;
   }
}
