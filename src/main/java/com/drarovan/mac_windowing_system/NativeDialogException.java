/*
 * Checked exception that carries only a message string.
 */
package com.drarovan.mac_windowing_system;

public class NativeDialogException extends Exception {
   public NativeDialogException( String message )
   {
      super(message);
   }
}
