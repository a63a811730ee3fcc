/*
 * Wraps a java.awt Frame, or an owner-less Window when not titled, around one Canvas whose size is
 * the window's content size. Listeners added in listen turn AWT window, component, mouse and key
 * events into the program's events on the display, and key events go to Guards.focusListener
 * before the display. Painting runs in pairs. beginPaint sizes the back image to the canvas, at
 * least 1 by 1, and fills it with the background colour if one is set. endPaint then swaps the
 * back and shown images under bufferLock, the same lock Content.paint holds while it draws the
 * shown image.
 */
package com.drarovan.awt_windowing_system;

import com.drarovan.base.geom.Rectangle;
import com.drarovan.base.geom.Size;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.DragOperation;
import com.drarovan.windowing_system.DragRequest;
import com.drarovan.windowing_system.IndicatorType;
import com.drarovan.windowing_system.MouseCursor;
import com.drarovan.windowing_system.PopupWindowHandle;
import com.drarovan.windowing_system.ScreenArea;
import com.drarovan.windowing_system.StandardMouseCursor;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.WindowState;

import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.function.Consumer;

import unnamed.DragContent;
import unnamed.FocusQuery;
import unnamed.FocusRequest;
import unnamed.Guards;
import unnamed.KeyCodes;
import unnamed.MouseButton;
import unnamed.MouseButtonPressedEvent;
import unnamed.MouseButtonReleasedEvent;
import unnamed.MouseMovedEvent;
import unnamed.ObjectValue;
import unnamed.WindowActivatedTask;
import unnamed.WindowCloseRequestTask;
import unnamed.WindowDeactivatedTask;
import unnamed.WindowDecoration;
import unnamed.WindowHiddenEvent;
import unnamed.WindowMovedTask;
import unnamed.WindowResizedTask;
import unnamed.WindowShownEvent;
import unnamed.WindowZone;

/**
 * Stand-in for a Cocoa window (macOS host): a java.awt window whose content is a back buffer the program paints
 * through {@link Graphics2DContext}; its mouse, key and window events go to the display as the program's events.
 */
public class AwtWindow implements TitledWindowHandle, PopupWindowHandle
{
   AwtWindow(final AwtDisplay display, final int x, final int y, final int width, final int height, final boolean titled)
   {
      this.display = display;
      this.window = titled ? new Frame() : new Window(null);
      this.canvas = new Content();
      canvas.setPreferredSize(new Dimension(width, height));
      window.add(canvas);
      window.setLocation(x, y);
      window.pack();
      listen();
      // files and text dragged from other applications reach the program as Cocoa's window hands them on
      new java.awt.dnd.DropTarget(canvas, new AwtDropTarget(this));
   }

   /** The window's content: shows the back buffer. */
   private final class Content extends Canvas
   {
      @Override
      public void update(final Graphics g)
      {
         paint(g);
      }

      @Override
      public void paint(final Graphics g)
      {
         synchronized (bufferLock)
         {
            if (shown != null)
               g.drawImage(shown, 0, 0, null);
         }
      }
   }

   private void listen()
   {
      window.addWindowListener(new WindowAdapter()
      {
         @Override
         public void windowClosing(final java.awt.event.WindowEvent e)
         {
            display.dispatchEvent(new WindowCloseRequestTask(AwtWindow.this));
         }

         @Override
         public void windowActivated(final java.awt.event.WindowEvent e)
         {
            display.dispatchEvent(new WindowActivatedTask(AwtWindow.this));
         }

         @Override
         public void windowDeactivated(final java.awt.event.WindowEvent e)
         {
            display.dispatchEvent(new WindowDeactivatedTask(AwtWindow.this));
         }
      });
      canvas.addComponentListener(new ComponentAdapter()
      {
         @Override
         public void componentResized(final ComponentEvent e)
         {
            display.dispatchEvent(new WindowResizedTask(AwtWindow.this, canvas.getWidth(), canvas.getHeight()));
         }

         @Override
         public void componentShown(final ComponentEvent e)
         {
            display.dispatchEvent(new WindowShownEvent(AwtWindow.this));
         }
      });
      window.addComponentListener(new ComponentAdapter()
      {
         @Override
         public void componentMoved(final ComponentEvent e)
         {
            display.dispatchEvent(new WindowMovedTask(AwtWindow.this, window.getX(), window.getY()));
         }
      });
      final MouseAdapter mouse = new MouseAdapter()
      {
         @Override
         public void mousePressed(final MouseEvent e)
         {
            display.dispatchEvent(new MouseButtonPressedEvent(AwtWindow.this, e.getWhen(), WindowZone.CLIENT, false,
                  decoration(e), button(e), e.getX(), e.getY(), e.getXOnScreen(), e.getYOnScreen(), 0, 0,
                  Math.max(0, e.getClickCount() - 1)));
         }

         @Override
         public void mouseReleased(final MouseEvent e)
         {
            display.dispatchEvent(new MouseButtonReleasedEvent(AwtWindow.this, e.getWhen(), WindowZone.CLIENT, false,
                  decoration(e), button(e), e.getX(), e.getY(), e.getXOnScreen(), e.getYOnScreen(), 0, 0,
                  e.getClickCount()));
         }

         @Override
         public void mouseMoved(final MouseEvent e)
         {
            display.dispatchEvent(new MouseMovedEvent(AwtWindow.this, e.getWhen(), WindowZone.CLIENT, false,
                  decoration(e), e.getX(), e.getY(), e.getXOnScreen(), e.getYOnScreen(), 0, 0));
         }

         @Override
         public void mouseDragged(final MouseEvent e)
         {
            mouseMoved(e);
         }
      };
      canvas.addMouseListener(mouse);
      canvas.addMouseMotionListener(mouse);
      canvas.addKeyListener(new KeyAdapter()
      {
         @Override
         public void keyPressed(final KeyEvent e)
         {
            final FocusRequest event = new FocusRequest(AwtWindow.this, e.getWhen(), WindowZone.CLIENT, false,
                  decoration(e), e.getKeyCode(), KeyCodes.fromNative(keyCode(e)), KeyCodes.fromNative(e.getKeyCode()),
                  false);
            Guards.focusListener.onFocusEvent(event);
            display.dispatchEvent(event);
         }

         @Override
         public void keyReleased(final KeyEvent e)
         {
            final FocusQuery event = new FocusQuery(AwtWindow.this, e.getWhen(), WindowZone.CLIENT, false,
                  decoration(e), e.getKeyCode(), KeyCodes.fromNative(keyCode(e)), KeyCodes.fromNative(e.getKeyCode()));
            Guards.focusListener.onFocusEvent(event);
            display.dispatchEvent(event);
         }
      });
   }

   private static int keyCode(final KeyEvent e)
   {
      return e.getKeyChar() != KeyEvent.CHAR_UNDEFINED ? e.getKeyChar() : 0xF700 + e.getKeyCode();
   }

   private static MouseButton button(final MouseEvent e)
   {
      switch (e.getButton())
      {
         case MouseEvent.BUTTON2:
            return MouseButton.MIDDLE;
         case MouseEvent.BUTTON3:
            return MouseButton.RIGHT;
         default:
            return MouseButton.LEFT;
      }
   }

   private static WindowDecoration decoration(final InputEvent e)
   {
      final int m = e.getModifiersEx();
      int bits = 0;
      if ((m & InputEvent.SHIFT_DOWN_MASK) != 0)
         bits |= WindowDecoration.SHIFT;
      if ((m & InputEvent.CTRL_DOWN_MASK) != 0)
         bits |= WindowDecoration.CONTROL;
      if ((m & InputEvent.ALT_DOWN_MASK) != 0)
         bits |= WindowDecoration.ALT;
      if ((m & InputEvent.META_DOWN_MASK) != 0)
         bits |= WindowDecoration.META;
      int buttons = 0;
      if ((m & InputEvent.BUTTON1_DOWN_MASK) != 0)
         buttons |= MouseButton.LEFT.getNativeMask();
      if ((m & InputEvent.BUTTON3_DOWN_MASK) != 0)
         buttons |= MouseButton.RIGHT.getNativeMask();
      if ((m & InputEvent.BUTTON2_DOWN_MASK) != 0)
         buttons |= MouseButton.MIDDLE.getNativeMask();
      return WindowDecoration.fromNative(bits | WindowDecoration.toNative(buttons));
   }

   // Painting

   @Override
   public boolean requestPaint()
   {
      return getWidth() > 0 && getHeight() > 0 && !destroyed;
   }

   @Override
   public GraphicsContext beginPaint(final Consumer dirtyCallback)
   {
      final int w = Math.max(1, getWidth());
      final int h = Math.max(1, getHeight());
      if (back == null || back.getWidth() != w || back.getHeight() != h)
         back = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
      final Graphics2D g = back.createGraphics();
      if (background != null)
      {
         g.setColor(new java.awt.Color(background.getRed(), background.getGreen(), background.getBlue()));
         g.fillRect(0, 0, w, h);
      }
      return new Graphics2DContext(g, w, h);
   }

   /** Shows the painted frame: the back buffer becomes the shown one. */
   @Override
   public void endPaint(final List renderedBounds, final boolean clip)
   {
      synchronized (bufferLock)
      {
         final BufferedImage painted = back;
         back = shown;
         shown = painted;
      }
      canvas.repaint();
   }

   @Override
   public void setObjectValue(final ObjectValue color)
   {
      this.background = color;
   }

   // Window

   @Override
   public Display getDisplay()
   {
      return display;
   }

   @Override
   public Display getParentDisplay()
   {
      return display;
   }

   @Override
   public int getX()
   {
      return window.getX();
   }

   @Override
   public int getY()
   {
      return window.getY();
   }

   @Override
   public int getWidth()
   {
      return canvas.getWidth();
   }

   @Override
   public int getHeight()
   {
      return canvas.getHeight();
   }

   @Override
   public boolean isVisible()
   {
      return window.isVisible();
   }

   @Override
   public void setVisible(final boolean visible)
   {
      final boolean was = window.isVisible();
      window.setVisible(visible);
      // window events are processed on the platform's event thread (the AWT event thread), as all others here
      if (visible && !was)
      {
         canvas.requestFocus();
         java.awt.EventQueue.invokeLater(() -> display.dispatchEvent(new WindowShownEvent(this)));
      }
      else if (!visible && was)
         java.awt.EventQueue.invokeLater(() -> display.dispatchEvent(new WindowHiddenEvent(this)));
   }

   @Override
   public boolean hasNativeWindow()
   {
      return window.isDisplayable();
   }

   @Override
   public long getNativeHandle()
   {
      return System.identityHashCode(window);
   }

   @Override
   public float getScaleFactor()
   {
      return (float) window.getGraphicsConfiguration().getDefaultTransform().getScaleX();
   }

   @Override
   public ScreenArea getScreenArea()
   {
      final java.awt.Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
      return new ScreenArea(r.x, r.y, r.width, r.height);
   }

   @Override
   public Size alignSize(final Size size)
   {
      return size;
   }

   @Override
   public Rectangle alignBounds(final long x, final long y, final long width, final long height)
   {
      return new Rectangle(x, y, width, height);
   }

   @Override
   public void moveMouseCursor(final double x, final double y)
   {
   }

   @Override
   public void setMouseCursor(final MouseCursor cursor, final int hotspotX, final int hotspotY)
   {
      canvas.setCursor(Cursor.getPredefinedCursor(cursor == StandardMouseCursor.TEXT ? Cursor.TEXT_CURSOR
            : cursor == StandardMouseCursor.POINTING_HAND ? Cursor.HAND_CURSOR
            : cursor == StandardMouseCursor.WAIT ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
   }

   @Override
   public void destroy()
   {
      destroyed = true;
      window.dispose();
   }

   @Override
   public void setIndicator(final int index, final IndicatorType type, final int x, final int y)
   {
   }

   @Override
   public void setIndicatorVisible(final int index, final boolean visible, final int x, final int y)
   {
   }

   @Override
   public void startDrag(final DragRequest request, final DragContent content, final boolean dnd, final int icon)
   {
      // AWT here has no platform drag and drop to hand the drag to: it ends at once, not dropped
      display.invokeLater(() -> request.invoke(DragOperation.NOT_ALLOWED, false, content));
   }

   @Override
   public void setTitle(final String title)
   {
      if (window instanceof Frame)
         ((Frame) window).setTitle(title);
   }

   @Override
   public void setRepresentedFile(final File file)
   {
   }

   @Override
   public void setCaptionArea(final int id, final int x, final int y, final int width, final int height)
   {
   }

   @Override
   public void removeCaptionArea2(final int id)
   {
   }

   @Override
   public void updateBounds(final int x, final int y, final int width, final int height, final boolean sendMove,
         final boolean sendResize)
   {
      setBounds(x, y, width, height);
   }

   @Override
   public void setPosition(final int x, final int y, final boolean pushToWindow)
   {
      setPosition(x, y);
   }

   @Override
   public void setSize(final int width, final int height, final boolean pushToWindow)
   {
      setSize(width, height);
   }

   @Override
   public void setBounds(final int x, final int y, final int width, final int height)
   {
      window.setLocation(x, y);
      setSize(width, height);
   }

   @Override
   public void setPosition(final int x, final int y)
   {
      window.setLocation(x, y);
   }

   @Override
   public void setSize(final int width, final int height)
   {
      canvas.setPreferredSize(new Dimension(width, height));
      window.pack();
   }

   @Override
   public void setSizeLimits(final int minWidth, final int minHeight, final int maxWidth, final int maxHeight)
   {
      window.setMinimumSize(new Dimension(minWidth, minHeight));
   }

   @Override
   public WindowState getWindowState()
   {
      if (window instanceof Frame)
      {
         final int state = ((Frame) window).getExtendedState();
         if ((state & Frame.ICONIFIED) != 0)
            return WindowState.MINIMIZED;
         if ((state & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH)
            return WindowState.MAXIMIZED;
      }
      return WindowState.NORMAL;
   }

   @Override
   public void setWindowState(final WindowState state)
   {
      if (window instanceof Frame)
         ((Frame) window).setExtendedState(state == WindowState.MINIMIZED ? Frame.ICONIFIED
               : state == WindowState.MAXIMIZED || state == WindowState.FULLSCREEN ? Frame.MAXIMIZED_BOTH
               : Frame.NORMAL);
   }

   @Override
   public void activateWindow()
   {
      window.toFront();
      canvas.requestFocus();
   }

   @Override
   public void bringToFront()
   {
      window.toFront();
   }

   @Override
   public void setResizable(final boolean resizable)
   {
      if (window instanceof Frame)
         ((Frame) window).setResizable(resizable);
   }

   private final AwtDisplay display;
   private final Window window;
   private final Canvas canvas;
   private final Object bufferLock = new Object();
   private BufferedImage back;
   private BufferedImage shown;
   private ObjectValue background;
   private volatile boolean destroyed;
}
