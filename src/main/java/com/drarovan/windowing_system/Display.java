package com.drarovan.windowing_system;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.flt.app.AppContext;
import com.drarovan.graphics.GraphicsSystem;
import com.drarovan.graphics.PixelFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.Supplier;

import unnamed.Clipboard;
import unnamed.ClipboardContent;
import unnamed.FileEntry;
import unnamed.Log;
import unnamed.ProcessingTask;
import unnamed.UiEvent;

/**
 * A connection to the platform's windowing system: it opens windows, dialogs and text input sessions, holds the
 * clipboard and the screens, and passes the platform's events to the program's {@link DisplayEventSource}.
 * <p>
 * Two threads meet here: the platform's event thread ({@link #isEventThread()}), on which the platform calls in, and
 * the program's UI thread ({@link #isUiThread()}), the program's event thread, on which the program works with
 * windows. {@link #invokeLater} and {@link #postEvent} hand work over to the UI thread.
 */
public abstract class Display
{
   protected Display(final WindowingSystem windowingSystem)
   {
      this.windowingSystem = windowingSystem;
   }

   public WindowingSystem getWindowingSystem()
   {
      return windowingSystem;
   }

   // Threads

   /** Whether the caller runs on the platform's event thread. */
   public abstract boolean isEventThread();

   /** Whether the caller runs on the program's UI thread (the application's event thread, where there is one). */
   public boolean isUiThread()
   {
      final AppContext context = AppContext.getInstance();
      return context == null ? !isEventThread() : context.isEventDispatchThread();
   }

   public final boolean isOnUiThread()
   {
      return isUiThread();
   }

   /** Whether the caller runs on the platform's thread (the display, event or main thread: one thread). */
   public final boolean isOnDisplayThread()
   {
      return isEventThread();
   }

   public final boolean isOnEventThread()
   {
      return isEventThread();
   }

   public final boolean isOnMainThread()
   {
      return isEventThread();
   }

   /** Whether the display is open: not yet disposed. */
   public boolean isDisplayActive()
   {
      return !disposed;
   }

   /** Whether an event is being processed. */
   public boolean isBusy()
   {
      return busy > 0;
   }

   /** Runs the task on the UI thread after the events waiting there. */
   public void invokeLater(final Runnable task)
   {
      final AppContext context = AppContext.getInstance();
      if (context != null)
         context.asyncExec(() -> runReporting(task));
      else
         runReporting(task);
   }

   public void invokeOnUiThread(final Runnable task)
   {
      invokeLater(task);
   }

   public void runOnEventThread(final Runnable task)
   {
      invokeLater(task);
   }

   /** Runs the function on the UI thread and waits for its result. */
   public <T> T callOnEventThread(final Supplier<T> function)
   {
      if (isUiThread() || AppContext.getInstance() == null)
         return function.get();
      final FutureTask<T> task = new FutureTask<>(function::get);
      invokeLater(task);
      try
      {
         return task.get();
      }
      catch (InterruptedException e)
      {
         Thread.currentThread().interrupt();
         return null;
      }
      catch (ExecutionException e)
      {
         errorReporter.reportError(e.getCause());
         return null;
      }
   }

   private void runReporting(final Runnable task)
   {
      try
      {
         task.run();
      }
      catch (RuntimeException | Error e)
      {
         errorReporter.reportError(e);
      }
   }

   // Events

   public abstract DisplayEventSource getEventSource();

   /** Marks the start of a batch of work on the platform's side while the program handles an event. */
   public abstract void beginEventProcessing();

   public abstract void endEventProcessing();

   /** Processes the event now, on the calling thread, and hands it to the program's event handling. */
   public void dispatchEvent(final ProcessingTask event)
   {
      busy++;
      event.beginProcessing();
      try
      {
         final DisplayEventSource source = getEventSource();
         if (source != null)
            source.processEvent(event);
         event.process();
      }
      finally
      {
         event.endProcessing();
         busy--;
      }
   }

   /** Processes the event on the UI thread. */
   public void postEvent(final UiEvent event)
   {
      invokeLater(() -> dispatchEvent(event));
   }

   /** Asks for a frame soon, so that changed content is painted. */
   public void repaint()
   {
      invokeLater(this::handleFrame);
   }

   /** Called at each frame (screen refresh or timer): the program may paint its windows. */
   public void handleFrame()
   {
      final DisplayEventSource source = getEventSource();
      if (source != null && isDisplayActive())
         source.processFrame(System.currentTimeMillis());
   }

   public void dispose()
   {
      disposed = true;
   }

   public abstract void flush();

   // Windows and dialogs

   public abstract TitledWindowHandle createTitledWindow(TitledWindowHandle parent, int x, int y, int width, int height,
         boolean decorated, boolean resizable, boolean opaque);

   public abstract PopupWindowHandle createPopupWindow(int x, int y, int width, int height);

   public abstract FileDialog createFileDialog();

   public abstract BitmapSurface createBitmapSurface(int width, int height, PixelFormat formatHint);

   public abstract GraphicsSystem getGraphicsSystem();

   public abstract PlatformKind getPlatformKind();

   /** Time in milliseconds within which two clicks are a double click. */
   public abstract double getDoubleClickTime();

   // Mouse

   public abstract boolean supportsRelativeMouseMode();

   public abstract boolean supportsCustomMouseCursors();

   public abstract void setRelativeMouseMode(boolean relative);

   public abstract void registerMouseCursor(CustomMouseCursor cursor, FileEntry image);

   public abstract void setDragAndDropMouseCursors(MouseCursor copy, MouseCursor move, MouseCursor link,
         MouseCursor none);

   public abstract boolean isDragging();

   // Screens

   /** Converts a position in the platform's screen coordinates to the display's. */
   public abstract DoublePoint fromNativeScreenPosition(double x, double y);

   public List getMonitors()
   {
      return monitors;
   }

   /** Sets the screens, as the platform reports them. */
   public void setMonitors(final List<Monitor> monitors)
   {
      this.monitors = Collections.unmodifiableList(new ArrayList<>(monitors));
   }

   public Monitor getMonitorAtPosition(final float x, final float y)
   {
      for (final Monitor monitor : monitors)
         if (monitor.contains(x, y))
            return monitor;
      return null;
   }

   public Monitor getMonitorAtNativePosition(final float x, final float y)
   {
      for (final Monitor monitor : monitors)
         if (monitor.containsNative(x, y))
            return monitor;
      return null;
   }

   /** The area of the screen of the given id, or null if there is no such screen. */
   public ScreenArea getScreenArea(final int monitorId)
   {
      for (final Monitor monitor : monitors)
         if (monitor.getId() == monitorId)
            return new ScreenArea(monitor.getX(), monitor.getY(), monitor.getWidth(), monitor.getHeight());
      return null;
   }

   // Clipboard

   public Clipboard getClipboard()
   {
      return clipboard;
   }

   /** Puts the program's content on the clipboard and on the platform's clipboard. */
   public void setClipboardContent(final ClipboardContent content)
   {
      clipboard.setContent(content);
      setNativeClipboardContent(content);
   }

   protected abstract void setNativeClipboardContent(ClipboardContent content);

   // Text input

   /** Links the text field to the platform's input method until {@link #endTextInput}. */
   public TextInputSession beginTextInput(final TextInputClient client)
   {
      final TextInputSession session = createTextInputSession(client);
      activateTextInputSession(session);
      return session;
   }

   public void endTextInput(final TextInputSession session)
   {
      deactivateTextInputSession(session);
   }

   protected abstract TextInputSession createTextInputSession(TextInputClient client);

   protected abstract void activateTextInputSession(TextInputSession session);

   protected abstract void deactivateTextInputSession(TextInputSession session);

   /** Hears of errors of the tasks the display runs; by default they are logged. */
   public ErrorReporter errorReporter = error -> LOG.error("Error in a display task", error);

   private static final Log LOG = Log.forName("display");

   private final WindowingSystem windowingSystem;
   private final Clipboard clipboard = new Clipboard(this);
   private List<Monitor> monitors = Collections.emptyList();
   private volatile boolean disposed;
   private int busy;
}
