package com.drarovan.windowing_system;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import unnamed.FileLoader;

/**
 * A platform dialog to choose files or directories to open, or a file to save. The program sets it up, calls
 * {@link #show()}, and its callback is called on the display's thread when the user chose (or cancelled).
 */
public abstract class FileDialog
{
   protected FileDialog(final Display display)
   {
      this.display = display;
   }

   public Display getDisplay()
   {
      return display;
   }

   /** Opens the platform's dialog; it ends with {@link #setSelectedFiles} or {@link #runDialog()}. */
   protected abstract void showDialog();

   public void show()
   {
      selectedFiles = Collections.emptyList();
      cancelled = false;
      showDialog();
   }

   /** Ends the dialog without a choice: the user cancelled. */
   public void runDialog()
   {
      setSelectedFiles(Collections.emptyList());
   }

   /** Ends the dialog with the chosen files (none if cancelled) and tells the callback. */
   public void setSelectedFiles(final List files)
   {
      selectedFiles = new ArrayList(files);
      cancelled = files.isEmpty();
      if (callback != null)
         callback.accept(this);
   }

   public List getSelectedFiles()
   {
      return Collections.unmodifiableList(selectedFiles);
   }

   public File getSelectedFile()
   {
      return selectedFiles.isEmpty() ? suggestedFile : (File) selectedFiles.get(0);
   }

   public boolean wasCancelled()
   {
      return cancelled;
   }

   /** {@link #wasCancelled()} under the name the callbacks use. */
   public boolean isCancelled()
   {
      return wasCancelled();
   }

   /** {@link #getSelectedFile()} under the name the callbacks use. */
   public File selectedFile()
   {
      return getSelectedFile();
   }

   public void setCallback(final Consumer<FileDialog> callback)
   {
      this.callback = callback;
   }

   public String getTitle()
   {
      return title;
   }

   public void setTitle(final String title)
   {
      this.title = title;
   }

   public FileDialogMode getMode()
   {
      return mode;
   }

   public void setMode(final FileDialogMode mode)
   {
      this.mode = mode;
   }

   public boolean isSaveDialog()
   {
      return mode == FileDialogMode.SAVE;
   }

   /** What may be chosen: directories in DIRECTORY_ONLY mode, files otherwise, unless set otherwise. */
   public SelectionMode getSelectionMode()
   {
      if (selectionMode != null)
         return selectionMode;
      return mode == FileDialogMode.DIRECTORY_ONLY ? SelectionMode.DIRECTORY_ONLY : SelectionMode.FILE_ONLY;
   }

   public void setSelectionMode(final SelectionMode selectionMode)
   {
      this.selectionMode = selectionMode;
   }

   public boolean isConfirmOverwrite()
   {
      return confirmOverwrite;
   }

   public void setConfirmOverwrite(final boolean confirmOverwrite)
   {
      this.confirmOverwrite = confirmOverwrite;
   }

   public boolean isMultiSelection()
   {
      return multiSelection;
   }

   public void setMultiSelection(final boolean multiSelection)
   {
      this.multiSelection = multiSelection;
   }

   public File getInitialDirectory()
   {
      return directory;
   }

   public void setDirectory(final File directory)
   {
      this.directory = directory;
   }

   /** The file the dialog suggests (its name, and its folder if no directory is set). */
   public File getSuggestedFile()
   {
      return suggestedFile;
   }

   public void setSelectedFile(final File file)
   {
      this.suggestedFile = file;
   }

   public void addFileType(final FileLoader fileType)
   {
      fileTypes.add(fileType);
   }

   public List getFileTypes()
   {
      return fileTypes;
   }

   public TitledWindowHandle getParentWindow()
   {
      return parentWindow;
   }

   public void setParentWindow(final TitledWindowHandle parentWindow)
   {
      this.parentWindow = parentWindow;
   }

   protected final List fileTypes = new ArrayList();

   private final Display display;
   private String title;
   private FileDialogMode mode = FileDialogMode.FILE_ONLY;
   private SelectionMode selectionMode;
   private boolean confirmOverwrite;
   private boolean multiSelection;
   private File directory;
   private File suggestedFile;
   private TitledWindowHandle parentWindow;
   private Consumer<FileDialog> callback;
   private List selectedFiles = Collections.emptyList();
   private boolean cancelled;
}
