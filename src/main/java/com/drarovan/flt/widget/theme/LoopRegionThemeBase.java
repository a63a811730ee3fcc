/*
 * Registers four grey loop region colour styles in the context's registry and groups them into
 * normal and selected stroke-fill pairs for a theme section. initSection runs first to set up the
 * section.
 */
package com.drarovan.flt.widget.theme;

import unnamed.ObjectValue;
import unnamed.SectionMarker;
import unnamed.Style;
import unnamed.StyleEntry;
import unnamed.StyleRegistry;

public class LoopRegionThemeBase extends ThemeSectionBase implements SectionMarker {
   protected LoopRegionThemeBase() {
   }

   protected final void addLoopRegionColors(final WidgetContext context, final String name) {
      super.initSection(context, name);
      final String prefix = "Loop Region";
      final StyleRegistry registry = context.getStyleRegistry();
      // All three components are equal in each style. Selected styles take higher values than
      // normal ones: fill 0.6 against 0.4, stroke 0.9 against 0.7.
      final Style fill = Style.create("Loop Region Fill", new ObjectValue(0.4f, 0.4f, 0.4f));
      registry.add((StyleEntry) fill);
      final Style stroke = Style.create("Loop Region Stroke", new ObjectValue(0.7f, 0.7f, 0.7f));
      registry.add((StyleEntry) stroke);
      final Style selectedFill = Style.create("Loop Region Selected Fill", new ObjectValue(0.6f, 0.6f, 0.6f));
      registry.add((StyleEntry) selectedFill);
      final Style selectedStroke = Style.create("Loop Region Selected Stroke", new ObjectValue(0.9f, 0.9f, 0.9f));
      registry.add((StyleEntry) selectedStroke);
      // Each pair is stroke then fill, and the normal pair comes before the selected one.
      this.addStatePairs(StylePair.create(stroke, fill), StylePair.create(selectedStroke, selectedFill));
   }
}
