package com.drarovan.flt.widget.theme;

import unnamed.WidgetTheme;

public class AutomationWidgetBase extends WidgetThemeBase implements WidgetTheme {
   protected AutomationWidgetBase() {
   }
}
