package com.drarovan.flt.widget.theme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.ramona.core.DeviceContext;

/** A theme section made of style components (shapes, paints), which is finished once they are all added. */
public class ThemeStyleBase extends ThemeSectionBase {
   private final List<DeviceContext> components = new ArrayList<>();
   private boolean finished;

   protected ThemeStyleBase() {
   }

   protected void addStyleComponents(final DeviceContext... added) {
      if (finished) {
         throw new IllegalStateException("The style " + getName() + " is finished");
      }
      Collections.addAll(components, added);
   }

   protected void finishConstruction() {
      finished = true;
   }

   public List<DeviceContext> getComponents() {
      return Collections.unmodifiableList(components);
   }

   /** Whether the style is finished with its style components. */
   public boolean getStyles() {
      return finished && !components.isEmpty();
   }
}
