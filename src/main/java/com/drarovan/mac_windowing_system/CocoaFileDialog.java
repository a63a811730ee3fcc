/*
 * Shows a native file dialog: the parent window, starting directory, suggested name, selection
 * flags and the extensions of every file type are gathered, then passed to a FileDialogThread that
 * runs the dialog apart from the caller. The results come back through handleFileSelection or
 * handleCancel, which post tasks to the display with invokeLater.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.windowing_system.FileDialog;
import com.drarovan.windowing_system.SelectionMode;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.Assertions;
import unnamed.FileLoader;

class CocoaFileDialog extends FileDialog
{
    Thread dialogThread;

    public CocoaFileDialog(final CocoaDisplay display) {
        super(display);
        this.dialogThread = null;
    }

    @Override
    protected void showDialog() {
        final CocoaTitledWindowHandle window = (CocoaTitledWindowHandle) this.getParentWindow();
        final File file = this.getSuggestedFile();
        final boolean suggestFile = file != null;
        final String fileName = suggestFile ? file.getName() : null;
        final File path = this.getInitialDirectory();
        String directory = null;
        try {
            // The directory is passed as a file URL string, and a malformed URL leaves it null.
            directory = ((path != null) ? path.toURI().toURL().toString() : null);
        }
        catch (MalformedURLException ex) {}
        // With no initial directory, the suggested file's folder is used instead, so a suggested
        // /tmp/a.txt starts the dialog in the URL for /tmp.
        if (suggestFile && path == null) {
            try {
                final File parent = file.getParentFile();
                if (parent != null) {
                    directory = parent.toURI().toURL().toString();
                }
            }
            catch (MalformedURLException ex2) {}
        }
        final SelectionMode mode = this.getSelectionMode();
        // FILE_OR_DIRECTORY sets both flags, FILE_ONLY and DIRECTORY_ONLY set one each, and any
        // other mode sets neither.
        final boolean acceptFiles = mode == SelectionMode.FILE_OR_DIRECTORY || mode == SelectionMode.FILE_ONLY;
        final boolean acceptDirectories = mode == SelectionMode.FILE_OR_DIRECTORY || mode == SelectionMode.DIRECTORY_ONLY;
        // All extensions of all file types are merged into one flat list, with duplicates kept.
        final List extensions = new ArrayList();
        for (final FileLoader fileType : (List<FileLoader>) this.fileTypes) {
            for (final String extension : fileType.getExtensions()) {
                extensions.add(extension);
            }
        }
        final Thread dialogThread = new FileDialogThread(this, "Mac File Dialog", extensions, window, acceptFiles, acceptDirectories, directory, fileName);
        // Starting the thread lets showDialog return without waiting for the user.
        dialogThread.start();
    }

    final native void showNative(final long p0, final String p1, final boolean p2, final boolean p3, final boolean p4, final boolean p5, final String[] p6, final String p7, final String p8);

    protected void handleFileSelection(final String[] paths) {
        assert Assertions.check(paths.length > 0);
        // With assertions disabled, an empty selection is handled as a cancel.
        if (paths.length == 0) {
            this.handleCancel();
        }
        else {
            this.getDisplay().invokeLater(new FilesSelectedTask(this, paths));
        }
    }

    protected void handleCancel() {
        this.getDisplay().invokeLater(new FileDialogTask(this));
    }
}
