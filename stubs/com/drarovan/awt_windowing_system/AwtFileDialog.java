package com.drarovan.awt_windowing_system;

import com.drarovan.windowing_system.FileDialog;

import java.awt.EventQueue;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cocoa file dialog (macOS host): java.awt's file dialog, a save dialog where the file chosen is
 * written (a save, or a file whose overwriting is confirmed).
 */
class AwtFileDialog extends FileDialog
{
   AwtFileDialog(final AwtDisplay display)
   {
      super(display);
   }

   @Override
   protected void showDialog()
   {
      EventQueue.invokeLater(() -> {
         final java.awt.FileDialog dialog = new java.awt.FileDialog((Frame) null, getTitle(),
               isSaveDialog() || isConfirmOverwrite() ? java.awt.FileDialog.SAVE : java.awt.FileDialog.LOAD);
         dialog.setMultipleMode(isMultiSelection());
         if (getInitialDirectory() != null)
            dialog.setDirectory(getInitialDirectory().getPath());
         if (getSuggestedFile() != null)
            dialog.setFile(getSuggestedFile().getName());
         dialog.setVisible(true);
         final List<File> files = new ArrayList<>();
         for (final File file : dialog.getFiles())
            files.add(file);
         getDisplay().invokeLater(() -> setSelectedFiles(files));
      });
   }
}
