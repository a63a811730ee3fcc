package com.drarovan.awt_windowing_system;

import com.drarovan.windowing_system.FileDialog;
import com.drarovan.windowing_system.SelectionMode;

import java.awt.EventQueue;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;

/**
 * Stand-in for the Cocoa file dialog (macOS host): java.awt's file dialog, a save dialog where the file chosen is
 * written (a save, or a file whose overwriting is confirmed); where a folder is asked for, Swing's file chooser, which
 * can choose one.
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
         if (getSelectionMode() != SelectionMode.FILE_ONLY)
         {
            final JFileChooser chooser = new JFileChooser(getInitialDirectory());
            chooser.setDialogTitle(getTitle());
            chooser.setFileSelectionMode(getSelectionMode() == SelectionMode.DIRECTORY_ONLY
                  ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_AND_DIRECTORIES);
            final boolean chosen = chooser.showDialog(null, "Choose") == JFileChooser.APPROVE_OPTION;
            getDisplay().invokeLater(() -> setSelectedFiles(chosen ? List.of(chooser.getSelectedFile()) : List.of()));
            return;
         }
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
