package com.drarovan.windowing_system;

/** The drag outcomes a widget gives where it has nothing particular to show. */
public final class DragOutcomes
{
   /** The widget's own drag. */
   public static final DragOutcome DEFAULT = DragOutcome.DEFAULT;

   /** No drag. */
   public static final DragOutcome NONE = DragOutcome.NONE;

   private DragOutcomes()
   {
   }
}
