/*
 * Thread that shows a native file dialog using settings captured at construction. When run, it
 * turns the list of file strings into an array and passes it, with the parent's native handle and
 * the dialog's title, save and multi-selection flags, to showNative.
 */
package com.drarovan.mac_windowing_system;

import java.util.List;

class FileDialogThread extends Thread {
   final String                     fileName;
   final String                     directory;
   final List                       files;
   final boolean                    canChooseDirectories;
   final CocoaTitledWindowHandle    parent;
   final boolean                    allowsMultiple;
   final CocoaFileDialog            dialog;

   FileDialogThread( CocoaFileDialog dialog, String taskStartedCallback, List files, CocoaTitledWindowHandle parent, boolean allowsMultiple, boolean canChooseDirectories, String directory, String fileName )
   {
      // The string argument becomes the thread's name through the Thread(String) constructor.
      super(taskStartedCallback);
      this.dialog = dialog;
      this.files = files;
      this.parent = parent;
      this.allowsMultiple = allowsMultiple;
      this.canChooseDirectories = canChooseDirectories;
      this.directory = directory;
      this.fileName = fileName;
   }

   public void run()
   {
      String[] fileStrings = new String[files.size()];
      // toArray fills the presized array, so every element of files must be a String or an
      // ArrayStoreException is thrown.
      fileStrings = (String[])files.toArray(fileStrings);
      // A null parent is sent as native handle 0.
      dialog.showNative(parent != null ? parent.nativeHandle : 0L
            , dialog.getTitle(), dialog.isSaveDialog(), dialog.isMultiSelection()
            , allowsMultiple, canChooseDirectories, fileStrings, directory, fileName);
   }
}
