package com.drarovan.flt.widget.theme;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ButtonGroupChooserStyle;
import unnamed.ButtonStyle;
import unnamed.FocusInfo;
import unnamed.LayerStyle;
import unnamed.LookSet;
import unnamed.PanelHost;
import unnamed.ParameterUiStyle;
import unnamed.PopupChooserStyle;
import unnamed.Style;
import unnamed.StyleRegistry;

/**
 * The theme the theme's parts are made in: besides its styles and looks, its styles of each kind by name (button,
 * chooser, layer and parameter styles are styles of the theme), its focus look, its variants (as "Dark") and the
 * sections its settings panels are added to. A name the theme does not define, or a style of another kind, is
 * reported.
 */
public class ThemeContext extends unnamed.ThemeContext {
   /** The styles of one kind of the theme, by name. */
   public class Family<T extends Style> {
      private final Class<T> kind;

      Family(final Class<T> kind) {
         this.kind = kind;
      }

      public T get(final String name) {
         final Style style = getStyleRegistry().getStyle(name);
         if (!kind.isInstance(style)) {
            throw new IllegalArgumentException("The style \"" + name + "\" is no " + kind.getSimpleName());
         }
         return kind.cast(style);
      }
   }

   /** The parameter styles of the theme; the default one is the style "Default Parameter". */
   public class ParameterStyles extends Family<ParameterUiStyle> {
      ParameterStyles() {
         super(ParameterUiStyle.class);
      }

      public ParameterUiStyle getDefault() {
         return get("Default Parameter");
      }
   }

   /** The focus look of the theme: a ring in the color of its style "Focus". */
   public class FocusStyles {
      public FocusInfo getFocusInfo() {
         return new Theme.FocusRing(getStyleRegistry().getStyle("Focus"));
      }
   }

   /** The variants of the theme (as "Dark") by name. */
   public static class Variants {
      private final Map<String, ThemeContext> variants = new LinkedHashMap<>();

      public synchronized void add(final String name, final ThemeContext variant) {
         variants.put(name, variant);
      }

      public synchronized ThemeContext variant(final String name) {
         final ThemeContext variant = variants.get(name);
         if (variant == null) {
            throw new IllegalArgumentException("Unknown theme variant \"" + name + "\"");
         }
         return variant;
      }
   }

   /** The sections of the theme's settings by name; a section is made when it is first asked for. */
   public static class Sections {
      private final Map<String, PanelHost> sections = new LinkedHashMap<>();

      public synchronized PanelHost section(final String name) {
         return sections.computeIfAbsent(name, PanelHost::new);
      }
   }

   private final Variants variants = new Variants();
   private final Sections sections = new Sections();

   public ThemeContext(final StyleRegistry styles, final LookSet looks) {
      super(styles, looks);
   }

   public Family<ButtonStyle> getButtonStyles() {
      return new Family<>(ButtonStyle.class);
   }

   public Family<ButtonGroupChooserStyle> getButtonGroupChooserStyles() {
      return new Family<>(ButtonGroupChooserStyle.class);
   }

   public Family<PopupChooserStyle> getPopupChooserStyles() {
      return new Family<>(PopupChooserStyle.class);
   }

   public Family<LayerStyle> getLayerStyles() {
      return new Family<>(LayerStyle.class);
   }

   public ParameterStyles getParameterStyles() {
      return new ParameterStyles();
   }

   public FocusStyles getFocusStyles() {
      return new FocusStyles();
   }

   public Variants getThemeVariants() {
      return variants;
   }

   public Sections getSections() {
      return sections;
   }
}
