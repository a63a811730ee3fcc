/*
 * Builds a grid style for snap settings through a static factory that constructs it, initializes
 * it from a WidgetFactory, calls complete and then asserts validity. Initialization gathers the
 * base style, two named view groups and the grid's column and row colors. It then creates four
 * grid fields, an adaptive and a fixed one for both the main level and the subdivision level, and
 * passes them all to initStyles.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.graphics.Color;

import unnamed.Assertions;
import unnamed.BorderStyle;
import unnamed.FocusContext;
import unnamed.GridDefinition;
import unnamed.GridField;
import unnamed.GridFont;
import unnamed.Style;
import unnamed.ThemeContext;
import unnamed.ThemeElement;
import unnamed.ThemeGridWidget;
import unnamed.FocusPayload;
import unnamed.ViewModel;

/**
 * Snap Settings GUI style.
 */
public class SnapSettingsStyle extends GridStyleBase
   implements ThemeGridWidget
{
   public static SnapSettingsStyle create( WidgetFactory context )
   {
      final SnapSettingsStyle style = new SnapSettingsStyle();
      // initialize fills the style before complete runs; the assertion below is evaluated only
      // when Java assertions are enabled.
      style.initialize( context );
      style.complete();

      assert Assertions.isValidState( style.isValid() );

      return style;
   }


   protected SnapSettingsStyle()
   {
      super();
   }


   protected final void initialize( final WidgetFactory context )
   {
      super.setStyleName( "Snap Settings Style" );


      final Style vg = context.getStyleSet().getBaseStyle();

      final ViewModel bigView = bigViewGroup( context, vg );
      final ViewModel view = viewGroup( context, vg );

      //
      // Adaptive/Fixed 
      //
      final int gridFontSize;
      final int gridSubdivFontSize;
      FocusContext.ensureLoaded();
      // Sizes are fixed here, so subdivision labels are always one point smaller than main labels:
      // 14 versus 13.
      gridFontSize = 14;
      gridSubdivFontSize = 13;


      final GridDefinition gs = context.getGrid();
      // Column colors mark the main, strong grid lines and row colors the weaker subdivision
      // lines.
      final Color strongGridColor = gs.getColumns().getValue();
      final Color weakGridColor = gs.getRows().getValue();

      // Adaptive fields take the style set's adaptive style, while fixed fields use the base style
      // vg.
      final GridField gridAdaptive =
         createGridField( "Adaptive Grid Field", context, context.getStyleSet().getAdaptiveStyle(), gridFontSize, strongGridColor );
      final GridField gridFixed =
         createGridField( "Fixed Grid Field", context, vg, gridFontSize, strongGridColor );

      final GridField gridSubdivAdaptive =
         createGridField( "Adaptive Grid Subdivision Field", context, context.getStyleSet().getAdaptiveStyle(), gridSubdivFontSize, weakGridColor );
      final GridField gridSubdivFixed =
         createGridField( "Fixed Grid Subdivision Field", context, vg, gridSubdivFontSize, weakGridColor );


      initStyles( vg,
         bigView,
         view,
         gridAdaptive,
         gridFixed,
         gridSubdivAdaptive,
         gridSubdivFixed );


   }


   private ViewModel bigViewGroup( final ThemeContext context, final Style vg )
   {
      // The view group is found by its exact name, "Big View".
      return context.getViewGroups().findViewGroup( "Big View" );
   }


   private ViewModel viewGroup( final ThemeContext context, final Style vg )
   {
      return context.getViewGroups().findViewGroup( "View" );
   }


   private GridField createGridField( final String name, final ThemeContext context, final Style vg, final int fontSize, final Color col )
   {
      // Each field is registered with the context registry and given the style set's default
      // focus.
      final GridField f = GridField.create( name, context ).build();

      f.setTextStyle( vg );
      f.setBorderStyle( (BorderStyle)f.getBorderStyle().getValue() );
      context.getRegistry().register( (ThemeElement)f );
      f.setFocus( (FocusPayload)context.getStyleSet().getDefaultFocus() );

      // The font name is the field name with "Font" appended and no space, such as "Fixed Grid
      // FieldFont". The font is registered with the grid before it is attached to the field.
      final GridFont fd = GridFont.of( name + "Font", col, fontSize );
      context.getGrid().register( (ThemeElement)fd );
      f.setFont( fd );

      return f;
   }
}
