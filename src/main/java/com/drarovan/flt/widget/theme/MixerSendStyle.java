/*
 * Builds mixer send knob styles in two steps. addSendKnobVariants derives four named knobs from
 * the set's "default" knob, giving the pre and post variants the "Send (pre)" and "Send (post)"
 * value colours. initMixerSendStyle later looks those four names up, together with the "View"
 * component, so it relies on addSendKnobVariants having added them to the same knob set. create
 * runs that initialization, then finishConstruction, then an assertion over getStyles.
 */
package com.drarovan.flt.widget.theme;

import unnamed.Assertions;
import unnamed.KnobStyle;
import unnamed.KnobStyleSet;
import unnamed.SendKnobMarker;
import unnamed.Style;

public class MixerSendStyle extends AbstractThemeSetting implements SendKnobMarker {
   protected MixerSendStyle() {
   }

   protected final void initMixerSendStyle(final WidgetContext context) {
      final KnobStyleSet knobStyles = context.getKnobStyles();
      // Knobs are passed to initialize after the View component in this order: send pre, send
      // post, nested send pre, nested send post.
      initialize(context.getComponents().getComponent("View"), knobStyles.getKnob("Mixer send (pre) knob"), knobStyles.getKnob("Mixer send (post) knob"), knobStyles.getKnob("Mixer nested send (pre) knob"), knobStyles.getKnob("Mixer nested send (post) knob"));
   }

   public static MixerSendStyle create(final WidgetContext context) {
      final MixerSendStyle style = new MixerSendStyle();
      style.initMixerSendStyle(context);
      style.finishConstruction();
      assert (Assertions.verify(style.getStyles()));
      return style;
   }

   static void addSendKnobVariants(final WidgetContext context, final KnobStyleSet knobStyles) {
      final Style preColor = context.getStyleRegistry().getStyle("Send (pre) value color");
      final Style postColor = context.getStyleRegistry().getStyle("Send (post) value color");
      final KnobStyle defaultKnob = knobStyles.getKnob("default");
      // Each variant starts from defaultKnob.copy() and gets its own name and value colour. Nested
      // variants share the colours of the plain ones and differ only in name.
      final KnobStyle sendPreKnob = defaultKnob.copy();
      sendPreKnob.setName("Mixer send (pre) knob");
      sendPreKnob.setValueColor(preColor);
      knobStyles.add(sendPreKnob);
      final KnobStyle sendPostKnob = defaultKnob.copy();
      sendPostKnob.setName("Mixer send (post) knob");
      sendPostKnob.setValueColor(postColor);
      knobStyles.add(sendPostKnob);
      final KnobStyle nestedSendPreKnob = defaultKnob.copy();
      nestedSendPreKnob.setName("Mixer nested send (pre) knob");
      nestedSendPreKnob.setValueColor(preColor);
      knobStyles.add(nestedSendPreKnob);
      final KnobStyle nestedSendPostKnob = defaultKnob.copy();
      nestedSendPostKnob.setName("Mixer nested send (post) knob");
      nestedSendPostKnob.setValueColor(postColor);
      knobStyles.add(nestedSendPostKnob);
   }
}
