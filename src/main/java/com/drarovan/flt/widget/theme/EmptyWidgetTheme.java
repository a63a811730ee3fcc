/*
 * Builds a widget theme from a factory context alone: create applies the context, completes the
 * theme and asserts it is valid. Its default value is a StyleSpec built from an empty string and
 * the inherited styleValue.
 */
package com.drarovan.flt.widget.theme;

import unnamed.Assertions;
import unnamed.StyleSpec;
import unnamed.ThemeWidget;

/**
 * Empty Widget Style
 */
public class EmptyWidgetTheme extends AbstractWidgetTheme
   implements ThemeWidget
{
   public static EmptyWidgetTheme create( WidgetFactory context )
   {
      final EmptyWidgetTheme style = new EmptyWidgetTheme();
      style.initialize( context );
      style.complete();

      assert Assertions.check( style.isValid() );

      return style;
   }


   protected EmptyWidgetTheme()
   {
      super();
   }


   protected final void initialize( final WidgetFactory context )
   {
      applyContext( context );
   }


   @Override
   protected StyleSpec createDefaultValue()
   {
      // Reads styleValue from the base theme; the field must be set before this default is built.
      return StyleSpec.of( "", styleValue );
   }
}
