package com.drarovan.flt.widget.theme;

import unnamed.Environment;
import unnamed.FocusInfo;
import unnamed.Host;
import unnamed.ReferenceStrength;
import unnamed.Style;
import unnamed.ValueStore;
import unnamed.ViewModel;

/**
 * The type of the value holders and the environment their values stand in: where they keep their two styles, their
 * focus look, their int and their view model. The styles and the view model are held strongly (owned), the focus
 * look only refers to one of the theme.
 */
public class ValueEnvironment extends Host implements Environment {
   public static final ValueEnvironment INSTANCE = new ValueEnvironment();

   private final ValueStore primary = new ValueStore("primary_value", 1, this, Style.class, ReferenceStrength.STRONG);
   private final ValueStore secondary = new ValueStore("secondary_value", 2, this, Style.class,
      ReferenceStrength.STRONG);
   private final ValueStore extra = new ValueStore("extra_value", 3, this, FocusInfo.class, ReferenceStrength.WEAK);
   private final ValueStore intValue = new ValueStore("int_value", 4, this, Integer.class, ReferenceStrength.STRONG);
   private final ValueStore model = new ValueStore("model_value", 5, this, ViewModel.class, ReferenceStrength.STRONG);

   private ValueEnvironment() {
      super("value_holder", 0);
   }

   public ValueStore getPrimaryStore() {
      return primary;
   }

   public ValueStore getSecondaryStore() {
      return secondary;
   }

   public ValueStore getExtraStore() {
      return extra;
   }

   public ValueStore getIntStore() {
      return intValue;
   }

   public ValueStore getModelStore() {
      return model;
   }
}
