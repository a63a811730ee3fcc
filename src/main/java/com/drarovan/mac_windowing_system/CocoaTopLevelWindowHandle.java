/*
 * Connects a Cocoa native window to the toolkit's top-level window contract. It creates and tears
 * down the native context, view and handle, sends painting through the display's render strategy,
 * and turns native callbacks into toolkit events. Painting runs beginPaint, drawing, then
 * endPaint. Before a native handle exists, drawing goes into a temporary ARGB bitmap; after that
 * it goes into a strategy-owned buffer that present puts on screen, and requestPaint first copies
 * any pending bitmap to screen. Native callbacks run on the display thread, return early once the
 * window is closed, and convert zones, decorations and key codes before dispatching or posting an
 * event. The drag handlers share dragActive, dragOperation and dragTime, while scale factor and
 * display id each have their own lock.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.base.geom.Bounds;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Size;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.BitmapGraphicsContext;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.windowing_system.DragOperation;
import com.drarovan.windowing_system.DragRequest;
import com.drarovan.windowing_system.IndicatorType;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import unnamed.BeginGestureEvent;
import unnamed.ClipboardContent;
import unnamed.DragContent;
import unnamed.DragEnterEvent;
import unnamed.DragExitEvent;
import unnamed.EndGestureEvent;
import unnamed.FocusQuery;
import unnamed.FocusRequest;
import unnamed.Guards;
import unnamed.KeyCode;
import unnamed.KeyCodes;
import unnamed.MagnifyEvent;
import unnamed.MouseButton;
import unnamed.MouseButtonPressedEvent;
import unnamed.MouseButtonReleasedEvent;
import unnamed.MouseEnterEvent;
import unnamed.MouseExitEvent;
import unnamed.MouseMovedEvent;
import unnamed.MouseWheelEvent;
import unnamed.ObjectValue;
import unnamed.PaintExecutor;
import unnamed.ScaleChangedEvent;
import unnamed.ScrollUnit;
import unnamed.WindowDecoration;
import unnamed.WindowEvent;
import unnamed.WindowZone;

/**
 * Subclasses supply the native window through createNativeHandle and handle moves through
 * handleWindowMovedEvent; the rest of the Cocoa callback surface is implemented here.
 */
abstract class CocoaTopLevelWindowHandle extends CocoaWindowHandle implements TopLevelWindowHandle {


   /**
    * True once a DragEnterEvent has been dispatched for the current drag over this window. It is
    * reset on drag enter, exit, drop and a missing clipboard, so the next drag-over sends an enter
    * again.
    */
   private boolean dragActive;
   /**
    * Wall-clock milliseconds of the latest drag-over, reused as the timestamp of the exit and drop
    * events that follow.
    */
   private long dragTime;

   /**
    * Static, so one executor is shared by every instance and created when the class loads.
    */
   private static PaintExecutor paintExecutor = new PaintExecutor("Native paint");

   /**
    * Result of the latest drag-over. handlePrepareForDropEvent accepts a drop only when this is
    * non-null and not NOT_ALLOWED.
    */
   private DragOperation dragOperation;
   /**
    * Off-screen ARGB32 bitmap used while nativeHandle is 0. While it is non-null, beginPaint draws
    * into it and endPaint presents nothing, until paintBackBuffer copies it to the native surface
    * and disposes it.
    */
   private Bitmap backBuffer;
   private ObjectValue objectValue;
   /**
    * Last size seen by handleWindowResizedEvent, kept only to skip resize notifications whose
    * dimensions do not change.
    */
   private Size size;

   /**
    * Stays -1 until handleInitScreenParameters or a scaling change sets it. It is read and written
    * only under displayIdLock.
    */
   private int displayId = -1;
   private final Object displayIdLock = new Object();
   /**
    * Stays 0 until screen parameters arrive, so scaleX and scaleY turn every coordinate into 0
    * before then.
    */
   private float scaleFactor = 0f;
   private final Object scaleLock = new Object();
   /**
    * Buffer object from the render strategy's prepareBuffer. It is handed back on each paint so
    * the strategy can reuse or replace it, and it is released in dispose.
    */
   private Object paintState;
   private GraphicsContext graphicsContext;
   /**
    * Set by beginPaint when prepareBuffer returned a different object than before, then passed to
    * present so the strategy knows the buffer is new.
    */
   private boolean paintStateChanged;
   /**
    * Render context from the strategy's createContext. It is created in createNative before the
    * view that uses it, and destroyed in destroyNative.
    */
   private Object buffer;
   private long nativeSurface;

   /**
    * Cleared while the native side reports the window as occluded. It is atomic because the
    * occlusion handler writes it on the display thread while requestPaint reads it on the UI
    * thread. It starts true, so painting is allowed before any report arrives.
    */
   private AtomicBoolean visibleOnScreen = new AtomicBoolean(true);
   private long nativeLayerAddress;

   /**
    * The size is seeded from the initial width and height, so a first resize report with the same
    * dimensions does not trigger onSizeChanged.
    */
   CocoaTopLevelWindowHandle(CocoaDisplay display, CocoaTitledWindowHandle parent, int x, int y, int width, int height)
   {
      super(display, x, y, width, height);
      this.size = new Size(width, height);
   }

   @Override
   protected final void createNative()
   {
      assert Guards.verify(isOnDisplayThread());

      // The context must exist first because createView takes it. A zero view skips the layer and
      // handle steps, and a zero handle after that aborts creation with a RuntimeException.
      buffer = renderStrategy().createContext();
      nativeSurface = renderStrategy().createView(width, height, buffer);
      if (nativeSurface != 0) {
         nativeLayerAddress =getNativeLayerAddress(nativeSurface);
         nativeHandle = createNativeHandle(nativeSurface);
      }
      if (nativeHandle == 0)
         throw new RuntimeException("Could not create new window");
   }



   @Override
   public void dispose()
   {
      // The paint buffer is released before super.dispose and then nulled, so a second dispose
      // does not hand it to disposeBuffer again.
      assert Guards.check(isOnUiThread());
      final RenderStrategyBase rs = renderStrategy();
      if (paintState != null) {
         rs.disposeBuffer(paintState);
         paintState=null;
      }
      super.dispose();
   }

   @Override
   protected void destroyNative()
   {
      // The native window is torn down by super first, and only then is the context it drew
      // through destroyed.
      super.destroyNative();
      if (buffer != null) {
         renderStrategy().destroyContext(buffer);
         buffer = null;
      }
   }


   /**
    * Wraps the given view in a native window and returns its handle. Returning 0 makes
    * createNative throw.
    */
   protected abstract long createNativeHandle(long nativeSurface);

   @Override
   public void setObjectValue(ObjectValue objectValue)
   {
      this.objectValue = objectValue;
   }


   @Override
   public boolean requestPaint()
   {
      assert Guards.check(!isOnDisplayThread());
      assert Guards.check(isOnUiThread());
      assert Guards.check(!isClosed());

      // A zero width or height, or an occluded window, paints nothing and reports false to the
      // caller.
      if (getWidth() == 0 || getHeight() == 0 || !visibleOnScreen.get())
         return false;
      // With no native window yet, this only makes sure an off-screen bitmap large enough exists
      // and returns true, so the following beginPaint/endPaint draw into that bitmap.
      if (nativeHandle == 0) {
         ensureBackBuffer();
         return true;
      }

      assert Guards.check(nativeHandle != 0);

      // Any bitmap painted before the native window existed is copied to screen before the
      // strategy begins a new render.
      paintBackBuffer();
      renderStrategy().beginRender(this);
      return true;
   }

   @Override
   public GraphicsContext beginPaint(Consumer nativePeer)
   {
      assert Guards.verify(!isOnDisplayThread());
      assert Guards.verify(isOnUiThread());
      // Off-screen path: while the bitmap exists, the context draws straight into it and the
      // strategy is not involved.
      if (backBuffer != null) {
         graphicsContext = new BitmapGraphicsContext(backBuffer, nativePeer);
      } else {
         final RenderStrategyBase rs = renderStrategy();
         Object newBuffer = rs.prepareBuffer(this, paintState, width,height);
         paintStateChanged = false;
         // Identity comparison: returning the same object means the strategy reused the buffer, so
         // present is told nothing changed.
         if (newBuffer!=paintState) {
            paintStateChanged = true;
            paintState = newBuffer;
         }

         graphicsContext = rs.createContext(this, nativePeer, paintState);
      }

      return graphicsContext;
   }

   @Override
   public void endPaint(List renderedBounds, boolean clip)
   {
      assert Guards.check(isOnUiThread());
      // On the off-screen path the bitmap keeps its pixels until paintBackBuffer copies them, so
      // there is nothing to present.
      if (backBuffer != null) {
         return;
      }
      renderStrategy().present(this, renderedBounds, paintState, graphicsContext,clip, paintStateChanged);
   }


   /**
    * The bitmap only grows. For example, an 800x600 bitmap with the window now at 1024x600 fails
    * the width test (800 < 1024) and is replaced, while shrinking the window to 640x480 keeps the
    * larger bitmap.
    */
   private void ensureBackBuffer()
   {
      if (backBuffer == null) {
         backBuffer = getDisplay().createGraphicsSystem().createBitmap(getWidth(), getHeight(), PixelFormat.ARGB32);
      } else if (backBuffer.getWidth() < getWidth() || backBuffer.getHeight() < getHeight()) {
         backBuffer.dispose();
         backBuffer = getDisplay().createGraphicsSystem().createBitmap(getWidth(), getHeight(), PixelFormat.ARGB32);
      }
   }

   /**
    * Copies the whole off-screen bitmap once onto the strategy buffer, clipped to the window
    * bounds, and presents it with clip and buffer-changed both true. The bitmap is then disposed
    * and nulled, so later paints take the strategy path in beginPaint.
    */
   protected void paintBackBuffer()
   {
      if (backBuffer != null) {
         final RenderStrategyBase rs = renderStrategy();

         rs.beginRender(this);
         Bounds bounds = new Bounds(0, 0, width, height);
         paintState = rs.prepareBuffer(this, paintState, width,height);
         GraphicsContext graphics = rs.createContext(this, null, paintState);
         graphics.clip(bounds).drawImage(backBuffer, 0, 0, null);
         rs.present(this, Collections.singletonList(bounds), paintState,graphics, true, true);
         graphics.flush();
         backBuffer.dispose();
         backBuffer = null;
      }
   }


   /**
    * Events sent here go to the display's dispatchEvent; some handlers below use postTask instead.
    */
   private void dispatch(WindowEvent windowEvent)
   {
      display.dispatchEvent(windowEvent);

   }

   /**
    * Does nothing here; subclasses may override it.
    */
   protected void handleWindowActivatedEvent()
   {

   }

   /**
    * Does nothing here; subclasses may override it.
    */
   protected void handleWindowDeactivatedEvent()
   {

   }


   /**
    * Does nothing here; subclasses may override it.
    */
   protected void handleUpdateEvent()
   {
   }

   /**
    * Sets both values without dispatching a ScaleChangedEvent. Each lock is taken on its own, so
    * the two locks never nest.
    */
   protected void handleInitScreenParameters(int displayId, float scaleFactor)
   {
      synchronized (scaleLock) {
         this.scaleFactor = scaleFactor;
      }
      synchronized (displayIdLock) {
         this.displayId = displayId;
      }
   }

   /**
    * The display id is always updated, but a ScaleChangedEvent goes out only when the factor
    * actually differs. The dispatch happens while scaleLock is held, so getScaleFactor callers
    * wait until it returns.
    */
   protected void handleScalingFactorChangedEvent(int displayId, int screenLeft, int screenTop, int screenWidth, int screenHeight,
      float scalingFactor)
   {
      assert Guards.verify(isOnDisplayThread());
      if (isClosed())
         return;
      synchronized(displayIdLock) {
         this.displayId = displayId;
      }
      synchronized (scaleLock) {
         if (this.scaleFactor != scalingFactor) {
            this.scaleFactor = scalingFactor;
            dispatch(new ScaleChangedEvent(this, displayId, screenLeft, screenTop , screenWidth, screenHeight));
         }
      }
   }

   protected void handleWindowResizedEvent(int newWidth, int newHeight)
   {
      assert Guards.verify(isOnDisplayThread());
      if (isClosed())
         return;
      // For example, with a stored size of 800x600, a report of 800x600 does nothing, while
      // 800x700 replaces the size and calls onSizeChanged(800, 700).
      if (newWidth != size.getWidth() || newHeight != size.getHeight()) {
         this.size = new Size(newWidth, newHeight);

         onSizeChanged(newWidth, newHeight);
      }


   }

   /**
    * Hook called after the stored size changes; it does nothing here.
    */
   protected void onSizeChanged(int newWidth, int newHeight)
   {
      // noop
   }

   protected abstract void handleWindowMovedEvent(int newX, int newY);

   protected void handleWindowOcclusionChangedEvent(boolean occluded)
   {
      // While occluded, requestPaint returns false without painting.
      visibleOnScreen.set(!occluded);

   }


   /**
    * Mouse down event
    *
    * @param nativeZone  window zone under the mouse
    * @param decorations decorations flags
    * @param buttonMask  native mouse button mask
    * @param rootX       abs mouse pos X
    * @param rootY       abs mouse pos Y
    * @param localX      window mouse pos X
    * @param localY      window mouse pos Y
    */
   protected void handleMouseButtonPressedEvent(final long nativeTimestamp, final int nativeZone, final int decorations, final int buttonMask,
                                                final boolean directDelivery, final float rootX, final float rootY, final float localX,
                                                final float localY, final float nativeX, final float nativeY,
                                                final float pressure, final int nativeClickcount)
   {
      assert Guards.verify(isOnDisplayThread());
      if (isClosed())
         return;
      // The native count is 1 for a single click and is stored zero-based here: a double click (2)
      // becomes 1, and max keeps a count of 0 at 0 instead of -1. The release handler passes the
      // native count unchanged.
      final int clickCount = Math.max(0, nativeClickcount-1);
      // Masks with no matching button give null, and the press is dropped.
      final MouseButton btn = MouseButton.fromNative(buttonMask);
      if (btn != null) {
         // The pressed button's decoration bit is ORed in, so the event reports that button as
         // held. The event is queued with postTask rather than dispatched directly.
         postTask( new MouseButtonPressedEvent(this, display.computeTimestamp(nativeTimestamp), WindowZone.fromNative(nativeZone), directDelivery,
            WindowDecoration.fromNative(decorations | WindowDecoration.toNative(buttonMask)), btn,
            rootX, rootY, localX, localY, scaleX(nativeX), scaleY(nativeY), clickCount));
      }
   }


   /**
    * Mouse up event
    */
   protected void handleMouseButtonReleasedEvent(final long nativeTimestamp, final int nativeZone, final int decorations, final int buttonMask,
                                                 final boolean directDelivery, final float rootX, final float rootY, final float localX,
                                                 final float localY, final float nativeX, final float nativeY,
                                                 final float pressure, final int nativeClickcount)
   {
      assert Guards.verify(isOnDisplayThread());
      if (isClosed())
         return;

      final MouseButton btn = MouseButton.fromNative(buttonMask);
      if (btn != null) {
         final WindowZone zone = WindowZone.fromNative(nativeZone);
         // The released button's bit is masked out of the decorations, so the event no longer
         // reports it as held.
         dispatch(new MouseButtonReleasedEvent(this, display.computeTimestamp(nativeTimestamp), zone, directDelivery,
            WindowDecoration.fromNative(decorations & ~WindowDecoration.toNative(buttonMask)), btn,
            rootX, rootY, localX, localY, scaleX(nativeX), scaleY(nativeY), nativeClickcount));
      }
   }

   protected void handleMouseEnterEvent(final long nativeTimestamp, final int nativeZone, final int decorations, final boolean directDelivery,
                                        final float rootX, final float rootY, final float localX, final float localY,
                                         float nativeX,  float nativeY, float pressure )
   {
      assert Guards.verify(isOnDisplayThread());
      if (isClosed())
         return;
      // Enter events are not sent when the display reports it is on its event thread.
      if (display.isEventThread())
         return;
      dispatch(new MouseEnterEvent(this, display.computeTimestamp(nativeTimestamp),
         WindowZone.fromNative(nativeZone), directDelivery, WindowDecoration.fromNative(decorations), rootX,
         rootY, localX, localY, scaleX(nativeX), scaleY(nativeY)));
   }

   protected void handleMouseExitEvent(final long nativeTimestamp, final int nativeZone, final int decorations, final boolean directDelivery,
                                        final float rootX, final float rootY, final float localX, final float localY,
                                        float nativeX,  float nativeY, float pressure )
   {
      assert Guards.verify(isOnDisplayThread());
      if (isClosed())
         return;
      // Exit events are not sent when the display reports it is on its event thread.
      if (display.isEventThread())
         return;
      dispatch(new MouseExitEvent(this, display.computeTimestamp(nativeTimestamp),
         WindowZone.fromNative(nativeZone), directDelivery, WindowDecoration.fromNative(decorations), rootX,
         rootY, localX, localY, scaleX(nativeX), scaleY(nativeY)));
   }



   protected void handleMouseMovedEvent(final long nativeTimestamp, final int nativeZone, final int decorations, final boolean directDelivery,
                                        final float rootX, final float rootY, final float localX, final float localY,
                                        float nativeX,  float nativeY, float pressure )
   {
      assert Guards.verify(isOnDisplayThread());
      if (isClosed())
         return;
      final WindowZone zone = WindowZone.fromNative(nativeZone);
      // The move event is sent only when the display is not on its event thread.
      if (!display.isEventThread()) {
         dispatch(new MouseMovedEvent(this, display.computeTimestamp(nativeTimestamp),
            zone, directDelivery, WindowDecoration.fromNative(decorations), rootX,
            rootY, localX, localY, scaleX(nativeX), scaleY(nativeY)));
      }
      // The flag is cleared after the event is built. scaleX and scaleY return 0 while it is set,
      // so the coordinates in this event still depend on its earlier value.
      pointerMoved = false;
   }



   protected void handleMouseWheelEvent(final long nativeTimestamp, final int nativeZone, final int decorations, final boolean directDelivery,
                                        final float rootX, final float rootY, final float localX, final float localY,
                                        float nativeX,  float nativeY, float pressure, float deltaX, float deltaY, boolean hasPreciseScrollingDeltas)
   {
      assert Guards.verify(isOnDisplayThread());
      if (isClosed())
         return;

      final ScrollUnit unit = ScrollUnit.PIXELS;
      // A wheel event with both deltas 0 is dropped. The orientation is vertical only when the
      // absolute Y delta is strictly larger, so a tie counts as horizontal.
      if (deltaX != 0 || deltaY != 0) {
         Orientation orientation = Math.abs(deltaY) > Math.abs(deltaX) ? Orientation.VERTICAL : Orientation.HORIZONTAL;
         // Both signs are flipped before scaling.
         deltaX = -deltaX;
         deltaY = -deltaY;
         if (!hasPreciseScrollingDeltas) {
            // Non-precise wheel deltas are scaled to pixel values
            int SCALE = 15;
            // Worked example: dx 0.5 and dy -2 without precise deltas give vertical orientation,
            // dy 2 * 15 = 30, dx -0.5 * 15 = -7.5, and delta 30.
            deltaX *= SCALE;
            deltaY *= SCALE;
         }

         // The cast truncates toward zero, so -7.5 on the horizontal axis gives a delta of -7.
         final int delta = (int)(orientation.isVertical() ? deltaY : deltaX);
         final WindowZone zone = WindowZone.fromNative(nativeZone);
         final WindowDecoration wdec = WindowDecoration.fromNative(decorations);
         // Unlike the other pointer events, the wheel event carries no native coordinates and is
         // queued with postTask.
         postTask( new MouseWheelEvent(this, display.computeTimestamp(nativeTimestamp),
            zone, directDelivery, wdec, rootX, rootY, localX, localY,
            deltaX, deltaY, delta, unit, orientation));
      }
   }

   protected void handleKeyPressedEvent(final long nativeTimestamp, final int nativeZone, final int decorations, final boolean directDelivery, final int nativeScanCode, final int keyCode1, final int keyCode2, boolean repeat)
   {
      assert Guards.verify(isOnDisplayThread());
      if (isClosed())
         return;
      // Both native key codes are mapped separately and carried in the event together with the raw
      // scan code.
      final KeyCode kc1 = KeyCodes.fromNative(keyCode1);
      final KeyCode kc2 = KeyCodes.fromNative(keyCode2);

      final WindowZone zone = WindowZone.fromNative(nativeZone);

      final FocusRequest keyEvent = new FocusRequest(this, display.computeTimestamp(nativeTimestamp),
         zone, directDelivery, WindowDecoration.fromNative(decorations), nativeScanCode, kc1, kc2, repeat);
      // The focus listener sees the same event object before it is dispatched, for presses and
      // releases alike.
      Guards.focusListener.onFocusEvent(keyEvent);
      dispatch(keyEvent);
   }

   protected void handleKeyReleasedEvent(final long nativeTimestamp, final int nativeZone, final int decorations, final boolean directDelivery, final int nativeScanCode, final int keyCode1, final int keyCode2)
   {
      assert Guards.verify(isOnDisplayThread());
      if (isClosed())
         return;
      final KeyCode kc1 = KeyCodes.fromNative(keyCode1);
      final KeyCode kc2 = KeyCodes.fromNative(keyCode2);
      // Releases build a FocusQuery where presses build a FocusRequest.
      final FocusQuery keyEvent = new FocusQuery(this, display.computeTimestamp(nativeTimestamp),  WindowZone.fromNative(nativeZone), directDelivery,
         WindowDecoration.fromNative(decorations), nativeScanCode, kc1, kc2);
      Guards.focusListener.onFocusEvent(keyEvent);
      dispatch(keyEvent);
   }

   protected int handleDragEnterEvent(final int wOperations, final String throwDndType, final int decorations, final int nativeZone,
                                      final boolean directDelivery, final float rootX, final float rootY, final float localX,
                                      final float localY, final int aOperations, final String[] mimeTypes)
   {
      assert Guards.verify(isOnDisplayThread());
      assert Guards.verify(mimeTypes != null);
      if(isClosed()) {
         return DragOperation.NOT_ALLOWED.ordinal();
      }
      // An importer for the offered MIME types is installed only when the display has no clipboard
      // data. A drag whose content is already set on the display keeps it.
      if (display.getClipboardData() == null) {
         display.setClipboard(new ClipboardImporter(display, throwDndType, mimeTypes, true));
      }
      // Cleared so that the first drag-over dispatches the DragEnterEvent. The offered operations
      // are returned unchanged.
      dragActive = false;
      return aOperations;
   }

   protected int handleDragOverEvent(final int wOperations, final String throwDndType, final int decorations, final int nativeZone,
      final boolean directDelivery, final float rootX, final float rootY, final float localX, final float localY, final int aOperations)
   {
      assert Guards.verify(isOnDisplayThread());
      if(isClosed()) {
         return DragOperation.NOT_ALLOWED.ordinal();
      }
      // The drag timestamp uses wall-clock time rather than display.computeTimestamp.
      dragTime = currentTime();
      final WindowZone zone = WindowZone.fromNative(nativeZone);
      final ClipboardContent clip = display.getClipboardData();
      assert Guards.verify(clip != null);
      // With assertions off, a missing clipboard rejects the drag with NOT_ALLOWED instead of
      // failing.
      if (clip == null) {
         dragActive = false;
         dragOperation = DragOperation.NOT_ALLOWED;
         return dragOperation.ordinal();
      }
      // The enter event is sent lazily on the first drag-over, with the same timestamp as that
      // drag-over.
      if (!dragActive) {
         final DragEnterEvent dragEnter = new DragEnterEvent(this, dragTime, 
            zone, directDelivery,  WindowDecoration.fromNative(decorations),
            rootX, rootY, localX, localY, 0, 0,  clip);
         dispatch(dragEnter);
         dragActive = true;
      }
      final CocoaBlockingRenderTask dragOver = new CocoaBlockingRenderTask(this, dragTime, 
            zone, directDelivery,  WindowDecoration.fromNative(decorations),
            rootX, rootY, localX, localY, 0, 0,  clip);
      dispatch(dragOver);
      // The display thread blocks here until the task produces a result. The result is kept for
      // handlePrepareForDropEvent, and its ordinal is returned to the native side.
      dragOver.awaitCompletion();
      dragOperation = dragOver.getResult();
      return dragOperation.ordinal();
   }

   protected void handleDragExitEvent(final int wOperations, final String throwDndType, final int decorations, final int nativeZone,
                                      final boolean directDelivery, final float rootX, final float rootY, final float localX,
                                      final float localY, final int aOperations)
   {
      assert Guards.verify(isOnDisplayThread());
      if(isClosed())
         return;
      final ClipboardContent clip = display.getClipboardData();
      assert Guards.verify(clip != null);
      if (clip == null) {
         dragActive = false;
         return;
      }
      // An exit is posted only if an enter was sent. The clipboard is cleared only when the
      // display is not on its event thread.
      if (dragActive) {
         final WindowZone zone = WindowZone.fromNative(nativeZone);
         postTask(new DragExitEvent(this, dragTime,
            zone, directDelivery,  WindowDecoration.fromNative(decorations),
            rootX, rootY, localX, localY, 0, 0,  clip));
         dragActive = false;
         if (!display.isEventThread())
            display.clearClipboard();
      }
   }

   protected void handleDragEndEvent(int wOperations, final String throwDndType, int decorations, int nativeZone,
                                     boolean directDelivery, float rootX, float rootY, float localX, float localY, int aOperations)
   {
      assert Guards.verify(isOnDisplayThread());
   }

   /**
    * The answer rests entirely on the last drag-over result. With no drag-over yet, dragOperation
    * is null and the drop is refused.
    */
   protected boolean handlePrepareForDropEvent(int wOperations, int decorations, boolean directDelivery, float rootX, float rootY,
                                               float localX, float localY, int aOperations)
   {
      assert Guards.verify(isOnDisplayThread());
      if(isClosed())
         return false;
      return dragOperation != null && !dragOperation.equals(DragOperation.NOT_ALLOWED);
   }

   protected boolean handlePerformDropEvent(int decorations, int nativeZone, boolean directDelivery, float rootX, float rootY, float localX,
                                         float localY, int aOperations)
   {
      assert Guards.verify(isOnDisplayThread());
      if(isClosed())
         return false;
      boolean res = false;
      final ClipboardContent clip = display.getClipboardData();
      assert Guards.verify(clip != null);
      // The drop runs as a queued blocking task, and the display thread waits for it. It returns
      // true unless the task answered NOT_ALLOWED, and the result is also passed to the display.
      if (dragActive && clip!=null) {
         final WindowZone zone = WindowZone.fromNative(nativeZone);
         final BlockingRenderTask dragOver = new BlockingRenderTask(this, dragTime, 
            zone, directDelivery,  WindowDecoration.fromNative(decorations),
            rootX, rootY, localX, localY, 0, 0, clip);
         postTask(dragOver);
         dragOver.awaitCompletion();
         display.dragCancelled = true;
         res = !dragOver.getResult().equals(DragOperation.NOT_ALLOWED);
         display.postDragEvent(dragOver.getResult());
      }
      // Cleared on every path that gets past the closed check, so a later drag starts with a fresh
      // enter.
      dragActive=false;
      return res;
   }

   protected void handleConcludeDropEvent(int wOperations, int decorations, boolean directDelivery, float rootX, float rootY, float localX,
                                          float localY, int aOperations)
   {
      assert Guards.verify(isOnDisplayThread());
   }

   protected void handleDraggingWillBeginEvent(float rootX, float rootY)
   {
      assert Guards.verify(isOnDisplayThread());
   }

   protected void handleDraggingMovedEvent(float rootX, float rootY)
   {
      assert Guards.verify(isOnDisplayThread());
   }

   protected void handleDraggingEndedEvent(float rootX, float rootY, int nativeOperation)
   {
      assert Guards.verify(isOnDisplayThread());
      // Any drag this window started is cancelled on the display, whatever native operation
      // finished it.
      display.cancelDrag();
   }

   protected void handleBeginGestureEvent(final long nativeTimestamp, final int nativeZone, final int deviceId, boolean directDelivery, 
      float rootX, float rootY, float localX, float localY,
      float nativeX, float nativeY, float pressure, double duration, int phase) {
      // Unlike most handlers, the gesture handlers assert nothing about the thread. The deviceId
      // value is converted through WindowDecoration.fromNative.
      if (isClosed())
         return;

      final WindowZone zone = WindowZone.fromNative(nativeZone);
      final WindowDecoration wdec = WindowDecoration.fromNative(deviceId);

      dispatch(new BeginGestureEvent(this, display.computeTimestamp(nativeTimestamp), 
         zone, directDelivery, wdec, rootX, rootY, localX, localY, scaleX(nativeX), scaleY(nativeY),
         phase, 0));
   }

   protected void handleEndGestureEvent(final long nativeTimestamp, final int nativeZone, final int deviceId, boolean directDelivery, 
      float rootX, float rootY, float localX, float localY,
      float nativeX, float nativeY, float pressure, double duration, int phase) {
      if (isClosed())
         return;

      final WindowZone zone = WindowZone.fromNative(nativeZone);
      final WindowDecoration wdec = WindowDecoration.fromNative(deviceId);

      dispatch(new EndGestureEvent(this, display.computeTimestamp(nativeTimestamp), 
         zone, directDelivery, wdec, rootX, rootY, localX, localY, scaleX(nativeX), scaleY(nativeY),
         phase, 0));
   }

   protected void handleMagnifyEvent(final long nativeTimestamp, final int nativeZone, final int deviceId, boolean directDelivery, 
      float rootX, float rootY, float localX, float localY,
      float nativeX, float nativeY, float pressure, double depth, int phase) {
      assert Guards.verify(isOnDisplayThread());

      if (isClosed())
         return;
      // A magnification with zero depth is dropped.
      if (depth != 0) {
         final WindowZone zone = WindowZone.fromNative(nativeZone);
         final WindowDecoration wdec = WindowDecoration.fromNative(deviceId);

         dispatch(new MagnifyEvent(this, display.computeTimestamp(nativeTimestamp), 
            zone, directDelivery, wdec, rootX, rootY, localX, localY, scaleX(nativeX), scaleY(nativeY),
            depth, phase, 0));
      }
   }

   /**
    * Only checks the thread; the event is ignored.
    */
   protected void handleSmartMagnifyEvent(final long nativeTimestamp, final int nativeZone, final int deviceId, boolean directDelivery, 
      float rootX, float rootY, float localX, float localY,
      float nativeX, float nativeY, float pressure, int phase)
   {
      assert Guards.verify(isOnDisplayThread());
   }


   /**
    * Only checks the thread; the event is ignored.
    */
   protected void handleRotateEvent(final long nativeTimestamp, final int nativeZone, final int deviceId, boolean directDelivery, 
      float rootX, float rootY, float localX, float localY,
      float nativeX, float nativeY, float pressure, double depth, int phase)
   {
      assert Guards.verify(isOnDisplayThread());
   }

   /**
    * Only checks the thread; the event is ignored.
    */
   protected void handleSwipeEvent(final long nativeTimestamp, final int nativeZone, final int deviceId, boolean directDelivery, 
      float rootX, float rootY, float localX, float localY,
      float nativeX, float nativeY, float pressure, int phase)
   {
      assert Guards.verify(isOnDisplayThread());
   }

   @Override
   public void setIndicator(int index, IndicatorType type, int x, int y)
   {
   }

   @Override
   public void setIndicatorVisible(int index, boolean visible, int x, int y)
   {
   }

   @Override
   public void startDrag(final DragRequest request, final DragContent content, final boolean dnd, final int icon)
   {
      assert Guards.check(isOnUiThread());
      // The display runs the drag with this window as its source.
      display.startDragFromWindow(request, content, this);
   }

   protected byte[] getClipboardDataForNativeDataType(String nativeDataType, boolean dnd)
   {
      // Returns the display's clipboard bytes for a native data type, from the drag clipboard when
      // dnd is true.
      return display.readClipboardBytes(nativeDataType, dnd);
   }

   private long currentTime()
   {
      // Wall-clock milliseconds, so drag timestamps are on a different clock from other events,
      // which use display.computeTimestamp.
      return System.currentTimeMillis();
   }

   @Override
   public float getScaleFactor()
   {
      synchronized (scaleLock) {
         return scaleFactor;
      }
   }

   private float scaleX(float nativeX)
   {
      // For example, native X 100 with factor 2 gives 200, and any value gives 0 while
      // pointerMoved is set.
      return pointerMoved ? 0 : nativeX*scaleFactor;
   }
   private float scaleY(float nativeY)
   {
      return pointerMoved ? 0 : nativeY*scaleFactor;
   }

   @Override
   protected int getDisplayId()
   {
      synchronized(displayIdLock) {
         return displayId;
      }
   }

   @Override
   protected void hideWindow()
   {
     // Hiding must happen on the display thread.
     assert Guards.check(isOnDisplayThread());
      super.hideWindow();
   }


   public RenderStrategyBase renderStrategy()
   {
      // Looked up from the display on every call rather than cached.
      return getDisplay().getRenderStrategy();
   }

   public Object getBuffer() {
      // Null before createNative and after destroyNative.
      return buffer;
   }

   /** The native view the window's frames are drawn to. */
   public long getNativeView() {
      return nativeSurface;
   }

   public long getLayerAddress() {
      // Stays 0 if the native view could not be created.
      return nativeLayerAddress;
   }
   /**
    * Implemented natively; it resolves the layer backing the given view.
    */
   private native long getNativeLayerAddress(long nativeSurface);


}
