/*
 * Runnable that, when run, calls runDialog on the file dialog it was built with.
 */
package com.drarovan.mac_windowing_system;

class FileDialogTask implements Runnable {
   final CocoaFileDialog dialog;

   FileDialogTask( CocoaFileDialog dialog )
   {
      this.dialog = dialog;
   }

   @Override
   public void run()
   {
      this.dialog.runDialog();
   }
}
