/*
 * Connects the windowing Display API to java.awt. isEventThread and window creation go to AWT's
 * dispatch thread, through invokeAndWait when called from elsewhere, and dispose stops the
 * FrameTimer that the constructor started. The clipboard is kept in step both ways: a write puts
 * the content's plain text on the system clipboard and records it in systemText, while
 * getClipboard copies into InProcessPasteboard any system text that differs from systemText;
 * without a screen only the pasteboard is used. Bitmap surfaces, custom cursors, relative mouse
 * mode and text input composition are refused or do nothing.
 */
package com.drarovan.awt_windowing_system;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.graphics.GraphicsSystem;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.windowing_system.BitmapSurface;
import com.drarovan.windowing_system.CustomMouseCursor;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.DisplayEventSource;
import com.drarovan.windowing_system.FileDialog;
import com.drarovan.windowing_system.FrameTimer;
import com.drarovan.windowing_system.MouseCursor;
import com.drarovan.windowing_system.PlatformKind;
import com.drarovan.windowing_system.PopupWindowHandle;
import com.drarovan.windowing_system.TextInputClient;
import com.drarovan.windowing_system.TextInputSession;
import com.drarovan.windowing_system.TextInputTarget;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.WindowingSystem;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import unnamed.Clipboard;
import unnamed.ClipboardContent;
import unnamed.InProcessPasteboard;
import unnamed.FileEntry;

/**
 * Stand-in for the Cocoa display (macOS host): a display over java.awt, whose event thread is AWT's; frames come from
 * a {@link FrameTimer} at the rate of the display settings.
 */
public class AwtDisplay extends Display
{
   AwtDisplay(final WindowingSystem windowingSystem, final DisplayEventSource eventSource, final double frameRate)
   {
      super(windowingSystem);
      this.eventSource = eventSource;
      this.frameTimer = new FrameTimer(this, frameRate);
      frameTimer.start();
   }

   @Override
   public boolean isEventThread()
   {
      return EventQueue.isDispatchThread();
   }

   @Override
   public DisplayEventSource getEventSource()
   {
      return eventSource;
   }

   @Override
   public void beginEventProcessing()
   {
   }

   @Override
   public void endEventProcessing()
   {
   }

   @Override
   public void flush()
   {
      Toolkit.getDefaultToolkit().sync();
   }

   @Override
   public void dispose()
   {
      frameTimer.stop();
      super.dispose();
   }

   @Override
   public TitledWindowHandle createTitledWindow(final TitledWindowHandle parent, final int x, final int y, final int width,
         final int height, final boolean decorated, final boolean resizable, final boolean opaque)
   {
      final AwtWindow window = onAwtThread(() -> new AwtWindow(this, x, y, width, height, true));
      window.setResizable(resizable);
      return window;
   }

   @Override
   public PopupWindowHandle createPopupWindow(final int x, final int y, final int width, final int height)
   {
      return onAwtThread(() -> new AwtWindow(this, x, y, width, height, false));
   }

   private static <T> T onAwtThread(final java.util.function.Supplier<T> create)
   {
      if (EventQueue.isDispatchThread())
         return create.get();
      final Object[] result = new Object[1];
      try
      {
         EventQueue.invokeAndWait(() -> result[0] = create.get());
      }
      catch (InterruptedException e)
      {
         Thread.currentThread().interrupt();
         throw new IllegalStateException(e);
      }
      catch (InvocationTargetException e)
      {
         throw new IllegalStateException(e.getCause());
      }
      return (T) result[0];
   }

   @Override
   public FileDialog createFileDialog()
   {
      return new AwtFileDialog(this);
   }

   @Override
   public BitmapSurface createBitmapSurface(final int width, final int height, final PixelFormat formatHint)
   {
      throw new UnsupportedOperationException("Bitmap surfaces need the Cairo renderer");
   }

   @Override
   public GraphicsSystem getGraphicsSystem()
   {
      return null;
   }

   @Override
   public PlatformKind getPlatformKind()
   {
      return PlatformKind.LINUX;
   }

   @Override
   public double getDoubleClickTime()
   {
      final Object interval = Toolkit.getDefaultToolkit().getDesktopProperty("awt.multiClickInterval");
      return interval instanceof Integer ? (Integer) interval : 500.0;
   }

   @Override
   public boolean supportsRelativeMouseMode()
   {
      return false;
   }

   @Override
   public boolean supportsCustomMouseCursors()
   {
      return false;
   }

   @Override
   public void setRelativeMouseMode(final boolean relative)
   {
   }

   @Override
   public void registerMouseCursor(final CustomMouseCursor cursor, final FileEntry image)
   {
   }

   @Override
   public void setDragAndDropMouseCursors(final MouseCursor copy, final MouseCursor move, final MouseCursor link,
         final MouseCursor none)
   {
   }

   @Override
   public boolean isDragging()
   {
      return false;
   }

   @Override
   public DoublePoint fromNativeScreenPosition(final double x, final double y)
   {
      return new DoublePoint(x, y);
   }

   /** Puts the plain text of the content on the system clipboard. */
   @Override
   protected void setNativeClipboardContent(final ClipboardContent content)
   {
      // Without a screen AWT has no system clipboard: the in-process pasteboard stands in for it.
      if (GraphicsEnvironment.isHeadless())
      {
         if (content != null)
            InProcessPasteboard.getInstance().write(content);
         return;
      }
      final String text = content != null ? content.getPlainText() : null;
      if (text != null)
      {
         Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
         systemText = text;
      }
   }

   /**
    * The display's clipboard. Text that another application put on the system clipboard since the program last read
    * or wrote it is taken onto it first, as CocoaDisplay.handleUpdateClipboardEvent takes the pasteboard's new
    * content: the program's paste reads the system clipboard.
    */
   @Override
   public Clipboard getClipboard()
   {
      final String text = GraphicsEnvironment.isHeadless() ? null : readSystemText();
      if (text != null && !text.equals(systemText))
      {
         systemText = text;
         InProcessPasteboard.getInstance().copyFromOtherApplication(this, "text/plain", text);
      }
      return super.getClipboard();
   }

   /** The plain text on the system clipboard, or null where it holds none. */
   private static String readSystemText()
   {
      try
      {
         return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
      }
      catch (UnsupportedFlavorException | IOException | IllegalStateException e)
      {
         return null;
      }
   }

   @Override
   protected TextInputSession createTextInputSession(final TextInputClient client)
   {
      return new TextInputSession()
      {
         @Override
         public TextInputTarget getTextInputTarget()
         {
            return client;
         }

         @Override
         public void cursorPositionChanged()
         {
         }

         @Override
         public void areaOnScreenChanged()
         {
         }

         @Override
         public void cancelComposition()
         {
         }
      };
   }

   @Override
   protected void activateTextInputSession(final TextInputSession session)
   {
   }

   @Override
   protected void deactivateTextInputSession(final TextInputSession session)
   {
   }

   private final DisplayEventSource eventSource;
   private final FrameTimer frameTimer;
   /** The text of the system clipboard that the display's clipboard last took or gave. */
   private volatile String systemText;
}
