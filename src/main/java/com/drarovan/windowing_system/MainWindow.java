package com.drarovan.windowing_system;

import com.drarovan.base.geom.Bounds;
import com.drarovan.base.geom.Orientation;
import com.drarovan.graphics.GraphicsContext;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import unnamed.DragEnterEvent;
import unnamed.DragEventBase;
import unnamed.DragExitEvent;
import unnamed.DragOverEvent;
import unnamed.DropEvent;
import unnamed.DropLocation;
import unnamed.DropLocationResolver;
import unnamed.FocusQuery;
import unnamed.MouseButton;
import unnamed.MouseButtonPressedEvent;
import unnamed.MouseButtonReleasedEvent;
import unnamed.ObjectValue;
import unnamed.Panel;
import unnamed.ProcessingTask;
import unnamed.WindowCloseRequestTask;
import unnamed.WindowEvent;
import unnamed.WindowResizedTask;
import unnamed.WindowShownEvent;
import unnamed.Widget;

/**
 * The program's first window: the start opens a display of the platform's windowing system, and on it a titled
 * window, which this class paints and whose events it hands to the program's handlers. Closing the window quits the
 * program; quitting closes it.
 */
public final class MainWindow implements DisplayContext
{
   public static final int DEFAULT_WIDTH = 1280;
   public static final int DEFAULT_HEIGHT = 800;
   private static final ObjectValue BACKGROUND = new ObjectValue(0.16f, 0.16f, 0.17f);
   private static final ObjectValue TEXT = new ObjectValue(0.85f, 0.85f, 0.85f);

   private static volatile MainWindow open;

   private final String title;
   private final Runnable onClose;
   private final CopyOnWriteArrayList<Consumer<ProcessingTask>> handlers = new CopyOnWriteArrayList<>();
   private final Map<WindowHandle, DisplayEventSource> windows = new ConcurrentHashMap<>();
   private Display display;
   private TitledWindowHandle window;
   private volatile boolean paintRequested = true;
   private volatile Widget content;
   private DropLocation dropLocation;
   private final WindowRoot root = new WindowRoot(this);

   private MainWindow(final String title, final Runnable onClose)
   {
      this.title = title;
      this.onClose = onClose;
   }

   /**
    * Opens the display and the main window on the windowing system; called on the program's event thread.
    *
    * @param onClose run when the user closes the window
    */
   public static MainWindow open(final WindowingSystem windowingSystem, final String title, final Runnable onClose)
   {
      final MainWindow mainWindow = new MainWindow(title, onClose);
      mainWindow.display = windowingSystem.createDisplay("main", null, "main window", new DisplaySettings(60.0),
            mainWindow);
      mainWindow.window = mainWindow.display.createTitledWindow(null, 100, 100, DEFAULT_WIDTH, DEFAULT_HEIGHT, true,
            true, true);
      mainWindow.window.setTitle(title);
      mainWindow.window.setVisible(true);
      open = mainWindow;
      return mainWindow;
   }

   /** The main window that is open, or null. */
   public static MainWindow getOpen()
   {
      return open;
   }

   public Display getDisplay()
   {
      return display;
   }

   public TitledWindowHandle getWindow()
   {
      return window;
   }

   /** The widget shown over the window's background, placed to the window's size, or null. */
   public Widget getContent()
   {
      return content;
   }

   /** Shows the widget; it is placed below the window's root, through which it asks for paints. */
   public void setContent(final Widget content)
   {
      if (this.content instanceof Panel)
         ((Panel) this.content).setParent(null);
      this.content = content;
      if (content instanceof Panel)
         ((Panel) content).setParent(root);
      paintRequested = true;
   }

   /** Has the window painted again with the next frame. */
   public void requestPaint()
   {
      paintRequested = true;
   }

   /** Adds a handler of the window's events (pointer, keys, drags), called after the window's own handling. */
   public void addEventHandler(final Consumer<ProcessingTask> handler)
   {
      handlers.add(handler);
   }

   /** Hands the events and frames of another window on the display (a dialog, a panel, a menu) to its source. */
   public void addWindow(final WindowHandle other, final DisplayEventSource source)
   {
      windows.put(other, source);
   }

   public void removeWindow(final WindowHandle other)
   {
      windows.remove(other);
   }

   @Override
   public void processEvent(final ProcessingTask event)
   {
      final DisplayEventSource other =
            event instanceof WindowEvent ? windows.get(((WindowEvent) event).getWindow()) : null;
      if (other != null)
      {
         other.processEvent(event);
         return;
      }
      if (event instanceof WindowCloseRequestTask)
         onClose.run();
      else if (content != null && event instanceof DragEventBase)
         drag((DragEventBase) event);
      else
         paintRequested |= handOn(event, content);
      for (final Consumer<ProcessingTask> handler : handlers)
         handler.accept(event);
   }

   /**
    * Hands a drag over the window, as the windowing system reports it, to the drop location that the content has for
    * what is dragged (found when the drag enters); what the location answers is the event's result.
    */
   private void drag(final DragEventBase event)
   {
      if (event instanceof DragEnterEvent)
         dropLocation = DropLocationResolver.findDropLocation(content, event.getContent());
      final DropLocation location = dropLocation;
      if (location == null)
         return;
      if (event instanceof DragEnterEvent)
         location.dragEnter((DragEnterEvent) event);
      else if (event instanceof DragExitEvent)
      {
         dropLocation = null;
         location.dragExit((DragExitEvent) event);
      }
      else if (event instanceof DropEvent)
      {
         dropLocation = null;
         ((DropEvent) event).setResult(DragOperation.valueOf(location.drop((DropEvent) event).name()));
         paintRequested = true;
      }
      else if (event instanceof DragOverEvent)
         ((DragOverEvent) event).setResult(DragOperation.valueOf(location.dragOver((DragOverEvent) event).name()));
   }

   /**
    * Hands a press or release of the left button, the one the widgets take, to the content; returns whether the
    * window is to be painted again (also after it was shown or resized).
    */
   public static boolean handOn(final ProcessingTask event, final Widget content)
   {
      if (event instanceof WindowResizedTask || event instanceof WindowShownEvent)
         return true;
      else if (content != null && event instanceof MouseButtonPressedEvent
            && ((MouseButtonPressedEvent) event).getButton() == MouseButton.LEFT)
         return content.mousePressed(((MouseButtonPressedEvent) event).getX(),
               ((MouseButtonPressedEvent) event).getY());
      else if (content != null && event instanceof MouseButtonReleasedEvent
            && ((MouseButtonReleasedEvent) event).getButton() == MouseButton.LEFT)
         return content.mouseReleased(((MouseButtonReleasedEvent) event).getX(),
               ((MouseButtonReleasedEvent) event).getY());
      else if (content != null && event instanceof FocusQuery)
         return content.handleKey((FocusQuery) event);
      return false;
   }

   @Override
   public void processFrame(final long timeMillis)
   {
      if (paintRequested)
      {
         paintRequested = false;
         display.invokeLater(this::paint);
      }
      for (final DisplayEventSource other : windows.values())
         other.processFrame(timeMillis);
   }

   /** Paints the window's content through the program's graphics context. */
   void paint()
   {
      paint(window, title, content);
   }

   /** Paints the widget, placed to the window's size, over the background and the title (where there is one). */
   public static void paint(final TopLevelWindowHandle window, final String title, final Widget shown)
   {
      if (window == null || !window.requestPaint())
         return;
      final GraphicsContext g = window.beginPaint(null);
      final int width = window.getWidth();
      final int height = window.getHeight();
      paintContent(g, width, height, shown == null ? title : "");
      if (shown != null)
      {
         shown.place(Orientation.HORIZONTAL, 0, width);
         shown.place(Orientation.VERTICAL, 0, height);
         g.save();
         shown.render(g);
         g.restore();
      }
      g.flush();
      window.endPaint(Collections.singletonList(new Bounds(0, 0, width, height)), true);
   }

   /** The content of the window until its panels are in: the background and the title. */
   static void paintContent(final GraphicsContext g, final int width, final int height, final String title)
   {
      g.setColor(BACKGROUND);
      g.newPath();
      g.rectangle(0, 0, (double) width, (double) height);
      g.fill();
      if (title == null)
         return;
      g.setColor(TEXT);
      g.setFontSize(14);
      g.drawText(16, 16, title, TEXT, GraphicsContext.ALIGN_TOP);
   }

   /** Closes the window and the display; called when the program quits. */
   public void close()
   {
      if (open == this)
         open = null;
      if (window != null)
      {
         window.destroy();
         window = null;
      }
      if (display != null)
      {
         display.dispose();
         display = null;
      }
   }
}
