/*
 * Adapts the pasteboard writer interface to static clipboard calls on CocoaDisplay, forwarding
 * each string or binary property with its format and the internal flag fixed at construction.
 */
package com.drarovan.mac_windowing_system;

class ClipboardWriter implements PasteboardWriter {
   final boolean      internal;
   final CocoaDisplay display;

   ClipboardWriter( final CocoaDisplay display, final boolean internal )
   {
      this.display = display;
      this.internal = internal;
   }

   @Override
   public void setStringProperty( String format, String value )
   {
      CocoaDisplay.copyTextToNativeClipboard(value, format, internal);
   }

   @Override
   public void setBinaryProperty( String format, byte[] value )
   {
      CocoaDisplay.copyDataToNativeClipboard(value, format, internal);
   }

   @Override
   public void clearProperties()
   {
      // Clearing passes only the stored internal flag to the call that sets the clipboard format;
      // no format or value is involved.
      CocoaDisplay.setClipboardToInternalFormat(internal);
   }
}
