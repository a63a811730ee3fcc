package com.drarovan.flt.widget.theme;

import unnamed.ButtonStyle;
import unnamed.Fill;
import unnamed.FocusInfo;
import unnamed.Font;
import unnamed.TextStyle;

/**
 * A theme as the style sets are made from it: its fonts, text styles, button styles, paints and focus looks, each
 * found by name. A name the theme does not define is reported.
 */
public interface ThemeModel {
   Fonts getFonts();

   TextStyles getTextStyles();

   ButtonStyles getButtonStyles();

   Paints getPaints();

   FocusStyles getFocusStyles();

   interface Fonts {
      Font getFont(String name);
   }

   interface TextStyles {
      TextStyle getTextStyle(String name);
   }

   interface ButtonStyles {
      ButtonStyle getButtonStyle(String name);
   }

   interface Paints {
      Fill getAlertPaint();

      Fill getEditorPaint();

      Fill getGridPaint();

      Fill getBrowserPaint();

      Fill getSectionPaint();
   }

   interface FocusStyles {
      FocusInfo getAlertFocus();

      FocusInfo getSectionFocus();
   }
}
