/*
 * Builds the style of a plain view widget from a factory context. create stores the context, sets
 * an empty widget name, looks up the "View" view group, completes the style and asserts it is
 * valid. The default, hover and pressed styles each come from a StyleBuilder fed the stored
 * context.
 */
package com.drarovan.flt.widget.theme;

import unnamed.Assertions;
import unnamed.WidgetStyle;

/**
 * View Widget Style
 */
public class ViewWidgetStyle extends AbstractWidgetStyle
   implements WidgetStyle
{
   public static ViewWidgetStyle create( WidgetFactory context )
   {
      final ViewWidgetStyle style = new ViewWidgetStyle();
      style.initialize( context );
      style.complete();

      assert Assertions.check( style.isValid() );

      return style;
   }


   protected ViewWidgetStyle()
   {
      super();
   }


   protected final void initialize( final WidgetFactory context )
   {
      // The create*Style overrides read this field, so it must be set before any of them runs;
      // create calls initialize before complete.
      this.context = context;
      super.setWidgetName( "" );
      // The view group comes from the context's registry, looked up by the name "View".
      setViewGroup( context.getViewGroups().findViewGroup( "View" ) );
   }
   
   
   /** @see AbstractWidgetStyle#createDefaultStyle() */
   @Override
   protected StyleBuilder createDefaultStyle()
   {
      return StyleBuilder.of( context );
   }
   
   
   /** @see AbstractWidgetStyle#createHoverStyle() */
   @Override
   protected StyleBuilder createHoverStyle()
   {
      return StyleBuilder.hover( context );
   }
   
   
   /** @see AbstractWidgetStyle#createPressedStyle() */
   @Override
   protected StyleBuilder createPressedStyle()
   {
      return StyleBuilder.pressed( context );
   }

   /**
    * Set only in initialize, and read by every StyleBuilder call.
    */
   private WidgetFactory context; 
}
