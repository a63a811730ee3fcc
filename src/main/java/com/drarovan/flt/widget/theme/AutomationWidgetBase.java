/*
 * Empty protected base over unnamed.WidgetThemeBase, adding no members.
 */
package com.drarovan.flt.widget.theme;

import unnamed.WidgetTheme;

public class AutomationWidgetBase extends unnamed.WidgetThemeBase {
   protected AutomationWidgetBase() {
   }
}
