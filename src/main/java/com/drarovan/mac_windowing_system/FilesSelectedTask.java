/*
 * Runnable that turns the path strings of a file selection into File objects and hands the list to
 * the dialog's setSelectedFiles.
 */
package com.drarovan.mac_windowing_system;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PathUtil;

class FilesSelectedTask implements Runnable {
   final String[]        paths;
   final CocoaFileDialog dialog;

   FilesSelectedTask( CocoaFileDialog dialog, String[] paths )
   {
      this.dialog = dialog;
      this.paths = paths;
   }

   @Override
   public void run()
   {
      List files = new ArrayList(paths.length);

      for (String path : paths) {
         // Each path goes through PathUtil.toLocalPath first; an empty array yields an empty list.
         files.add(new File(PathUtil.toLocalPath(path)));
      }

      this.dialog.setSelectedFiles(files);
   }
}
