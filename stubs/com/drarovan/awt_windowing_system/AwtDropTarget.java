package com.drarovan.awt_windowing_system;

import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.DragOperation;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

import unnamed.ClipboardFormat;
import unnamed.DragEnterEvent;
import unnamed.DragExitEvent;
import unnamed.DragOverEvent;
import unnamed.FileClipboardContent;
import unnamed.ProcessingTask;
import unnamed.RenderTask;
import unnamed.TextClipboardFormat;
import unnamed.WindowDecoration;
import unnamed.WindowZone;

/**
 * Stand-in for the drag and drop of a Cocoa window (CocoaTopLevelWindowHandle's handleDrag... methods, macOS host):
 * what another application drags onto the AWT window reaches the program as the events Cocoa's window makes of it: a
 * {@link DragEnterEvent} before the first {@link DragOverEvent}, one of those for each move, whose result tells the
 * dragging application whether a drop would be taken there, a {@link DragExitEvent} when the drag leaves, and a
 * {@link RenderTask} when it is dropped. All of them carry one content from the drag's entering to its end.
 */
final class AwtDropTarget implements DropTargetListener
{
   /** The AWT drop actions by the ordinal of the program's {@link DragOperation}. */
   private static final int[] ACTIONS = {DnDConstants.ACTION_NONE, DnDConstants.ACTION_COPY,
         DnDConstants.ACTION_MOVE, DnDConstants.ACTION_LINK};

   AwtDropTarget(final AwtWindow window)
   {
      this.window = window;
   }

   @Override
   public void dragEnter(final DropTargetDragEvent e)
   {
      dragged = new Dragged(window.getDisplay(), e);
      dragActive = false;
      dragOver(e);
   }

   @Override
   public void dragOver(final DropTargetDragEvent e)
   {
      dragTime = System.currentTimeMillis();
      locate(e, e.getLocation());
      if (!dragActive)
      {
         dispatch(new DragEnterEvent(window, dragTime, WindowZone.CLIENT, false, NO_KEYS, x, y, screenX, screenY, 0,
               0, dragged));
         dragActive = true;
      }
      final DragOverEvent over = new DragOverEvent(window, dragTime, WindowZone.CLIENT, false, NO_KEYS, x, y,
            screenX, screenY, 0, 0, dragged)
      {
      };
      dispatch(over);
      if (over.getResult() == DragOperation.NOT_ALLOWED)
         e.rejectDrag();
      else
         e.acceptDrag(ACTIONS[over.getResult().ordinal()]);
   }

   @Override
   public void dropActionChanged(final DropTargetDragEvent e)
   {
      dragOver(e);
   }

   @Override
   public void dragExit(final DropTargetEvent e)
   {
      if (dragActive)
         dispatch(new DragExitEvent(window, dragTime, WindowZone.CLIENT, false, NO_KEYS, x, y, screenX, screenY, 0, 0,
               dragged));
      end();
   }

   @Override
   public void drop(final DropTargetDropEvent e)
   {
      if (!dragActive)
      {
         e.rejectDrop();
         end();
         return;
      }
      // AWT hands out what another application drags only once the drop is accepted
      e.acceptDrop(e.getDropAction());
      dragged.take(e.getTransferable());
      locate(e, e.getLocation());
      final RenderTask drop = new RenderTask(window, dragTime, WindowZone.CLIENT, false, NO_KEYS, x, y, screenX,
            screenY, 0, 0, dragged);
      dispatch(drop);
      e.dropComplete(drop.getResult() != DragOperation.NOT_ALLOWED);
      end();
   }

   private void locate(final DropTargetEvent e, final Point at)
   {
      final Point corner = e.getDropTargetContext().getComponent().getLocationOnScreen();
      x = at.x;
      y = at.y;
      screenX = corner.x + at.x;
      screenY = corner.y + at.y;
   }

   private void dispatch(final ProcessingTask event)
   {
      window.getDisplay().dispatchEvent(event);
   }

   /** The drag ended: its content is let go of later, as CocoaDisplay clears its clipboard data. */
   private void end()
   {
      final Dragged ended = dragged;
      dragActive = false;
      dragged = null;
      if (ended != null)
         window.getDisplay().invokeLater(() ->
         {
            if (!ended.isDisposed())
               ended.dispose();
         });
   }

   /**
    * What is dragged, as Cocoa's ClipboardImporter holds it: while it is dragged, the types it offers (files as
    * "text/uri-list", text as "text/plain"), whose data AWT does not hand out yet; once dropped, its files and text.
    */
   private static final class Dragged extends FileClipboardContent
   {
      Dragged(final Display display, final DropTargetDragEvent e)
      {
         super(display);
         setNotifyOnChange(true);
         setDragged(true);
         if (e.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
            addFormat(offered("text/uri-list"));
         if (e.isDataFlavorSupported(DataFlavor.stringFlavor))
            addFormat(offered("text/plain"));
      }

      /** The drop was accepted: the files and the text dropped take the place of the types offered. */
      void take(final Transferable transferable)
      {
         for (final Object format : getFormats())
            removeFormat((ClipboardFormat) format);
         for (final DataFlavor flavor : new DataFlavor[] {DataFlavor.javaFileListFlavor, DataFlavor.stringFlavor})
         {
            try
            {
               final Object data = transferable.isDataFlavorSupported(flavor) ? transferable.getTransferData(flavor)
                     : null;
               if (data instanceof List)
                  addObjects((List) data);
               else if (data != null)
                  addObject(data);
            }
            catch (UnsupportedFlavorException | IOException | InvalidDnDOperationException e)
            {
               // the dragging application did not hand it out: the drop has what it did hand out
            }
         }
         populateFormats();
      }

      @Override
      public boolean isAvailable()
      {
         return false;
      }

      private static TextClipboardFormat offered(final String name)
      {
         return new TextClipboardFormat()
         {
            @Override
            public String getFormatName()
            {
               return name;
            }

            @Override
            public String getText()
            {
               return null;
            }

            @Override
            public Reader openReader()
            {
               return new StringReader("");
            }
         };
      }
   }

   private static final WindowDecoration NO_KEYS = WindowDecoration.fromNative(0);

   private final AwtWindow window;
   private Dragged dragged;
   private boolean dragActive;
   private long dragTime;
   private int x;
   private int y;
   private int screenX;
   private int screenY;
}
