package com.drarovan.mac_windowing_system;

import java.io.File;
import java.text.Normalizer;

import unnamed.ClipboardContent;
import unnamed.DebugChecks;

/**
 * Helper class for importing native clipboard content into Java land
 *
 */
class ClipboardImporter extends ClipboardContent {

   public ClipboardImporter( final CocoaDisplay display, final String pasteboard, final String[] formats
         , boolean internal )
   {
      super(display);

      this.setNotifyOnChange(internal);

      for (String format : formats) {

         if (format.equals("com.apple.traditional-mac-plain-text")) {
            continue;
         }

         String mimeType = CocoaDisplay.convertNativeDataTypeToMimeType(format);

         if (mimeType != null) {
            if (mimeType.startsWith("text/") && !mimeType.equalsIgnoreCase("text/html")) {
               String[] values = CocoaDisplay.getTextualClipboardData(pasteboard, format, internal);
               if (values != null) {
                  for (String value : values) {
                     if (value != null) {
                        // Cut the string off at a null terminator
                        int is0 = value.indexOf('\u0000');
                        if (is0 >= 0) {
                           assert DebugChecks.warn("Strings do not need to be null terminated in Java");
                           assert DebugChecks.check(is0 == value.length() - 1);

                           value = value.substring(0, is0);
                        }

                        String normalizedValue = Normalizer.normalize(value, Normalizer.Form.NFC);
                        File asFile = new File(normalizedValue);

                        // Existing files are added as files unless the format is plain text
                        if (mimeType.startsWith("text/plain") || !asFile.exists()) {
                           if (! normalizedValue.isEmpty()) {
                              this.setFormatData("text/plain", normalizedValue);
                              break;
                           }
                        } else {
                           this.addObject(asFile);
                        }
                     }
                  }
               }
            } else if (! this.hasFormat(mimeType)) {
               this.addFormat(new ClipboardData(display, pasteboard, mimeType, format, internal));
            }
         }
      }
   }

   @Override public boolean isAvailable() {
      return false;
   }
}
