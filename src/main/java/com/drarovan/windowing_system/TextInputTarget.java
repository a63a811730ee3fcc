package com.drarovan.windowing_system;

import com.drarovan.base.geom.Rectangle;

/**
 * A text field as the platform's input method sees it: text being composed (marked), the selection and where
 * characters lie.
 */
public interface TextInputTarget
{
   boolean hasMarkedText();

   TextRange getMarkedRange();

   TextRange getSelectedRange();

   void setMarkedText(String text, int selectedLocation, int replacementLocation, int replacementLength);

   void unmarkText();

   void insertText(String text);

   int getCharacterIndex(double x, double y);

   int getCursorPosition();

   Rectangle getCursorRect(int position);

   TextRangeBounds getFirstRect(int location, int length);
}
