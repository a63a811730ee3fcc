package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's matrix cell style, which the theme holds in its setting "matrix_cell_style". */
public class MatrixCellStyleSchema extends WidgetStyleType {
   public static final MatrixCellStyleSchema INSTANCE = new MatrixCellStyleSchema();

   private MatrixCellStyleSchema() {
      super("matrix_cell_style");
   }
}
