package com.drarovan.flt.widget.theme;

import unnamed.FocusInfo;
import unnamed.Style;
import unnamed.ViewModel;

/** A value holder of two styles, a focus look, an int and a view model, as it is made and copied. */
public class ValueInterface extends AbstractValueHolder {
   public static ValueInterface create(final Style primary, final Style secondary, final FocusInfo extra,
      final ViewModel model) {
      final ValueInterface holder = new ValueInterface();
      holder.init(primary, secondary, extra, model);
      return holder;
   }

   protected ValueInterface() {
   }
}
