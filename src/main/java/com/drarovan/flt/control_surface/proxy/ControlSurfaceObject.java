/*
 * Base of a tree of objects that controller scripts reach through the extension API: each node
 * holds its host, an optional parent, an optional key, a lazily created set of children and a list
 * of observers. Non-root constructors copy the host from the parent, and the host is told about
 * the object as soon as it exists. Helper methods pass work to the host's control surface: posting
 * events, timers, callbacks, creation-phase checks and argument checks. Most helpers assert the
 * thread they must run on, either the control surface thread or the document thread. Tree walks
 * build display strings, find ancestors, and connect or disconnect matching observers on target
 * objects.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.api.Color;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.ramona.core.CoreObjectInfo;
import com.drarovan.ramona.core.CoreObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

import unnamed.ArgumentChecks;
import unnamed.ControlSurface;
import unnamed.ControlSurfaceState;
import unnamed.ObjectWithVisualizations;
import unnamed.InputGrabber;
import unnamed.ObjectValueObserver;
import unnamed.Assertions;
import unnamed.TimedControlSurfaceEvent;
import unnamed.ControlSurfaceException;
import unnamed.ChannelObserver;
import unnamed.ControlSurfaceObserver;
import unnamed.ControlSurfaceEvent;

/**
 * Base class of the objects that controller scripts access through the extension API.
 * Each object belongs to a {@link DrarovanStudioHost} and, except for the root object, has a parent.
 */
public abstract class ControlSurfaceObject {

   public static final String CONTROLLER_HINT = "controller";

   /**
    * Null only for the root object; it is changed afterwards only through changeParent.
    */
   private ControlSurfaceObject mParent;
   /**
    * Final and shared with the parent, so every object in one tree reports to the same host and
    * control surface.
    */
   private final DrarovanStudioHost mHost;
   /**
    * Null until setKey is called, which may happen once; toString shows it in parentheses after
    * the class name.
    */
   private String mKey;
   /**
    * Created on the first addChild, so getChildren returns null for an object that has no
    * children.
    */
   protected Set mChildren;
   /**
    * Created on the first addObserver, so every reader null-checks it or substitutes an empty
    * list.
    */
   protected List mObservers;
   /**
    * Static, so one grabber is shared by all objects of every host.
    */
   private static InputGrabber CONTROL_SURFACE_SCRIPT_INPUT_GRABBER;

   /**
    * The flag must be true, so this constructor applies no creation-time check, while the other
    * non-root constructors add one. The host is told about the object before the subclass
    * constructor has run, and the object is not added to the parent's children here.
    */
   protected ControlSurfaceObject(ControlSurfaceObject parent, boolean dummy) {
      assert Assertions.check(parent != null);
      assert Assertions.check(parent.getHost() != null);
      assert Assertions.check(dummy);
      mParent = parent;
      mHost = mParent.getHost();
      mHost.controlSurfaceObjectCreated(this);
      mKey = null;
   }

   /**
    * ANYTIME matches no case and skips all checks. DRIVER_SETUP requires the setup phase, and INIT
    * requires initialization.
    */
   protected ControlSurfaceObject(ControlSurfaceObject parent, ControlSurfaceObject.AllowedCreationTime allowedCreationTime) {
      this(parent, true);
      assert Assertions.check(allowedCreationTime != null);
      switch (allowedCreationTime) {
         case DRIVER_SETUP -> checkIsSettingUpDriver();
         case INIT -> checkIsInitializingDriver();
      }
   }

   /**
    * Root only: it takes its host directly and, unlike the other constructors, does not register
    * itself through controlSurfaceObjectCreated.
    */
   ControlSurfaceObject(DrarovanStudioHost host) {
      assert Assertions.check(host != null);
      assert Assertions.check(this instanceof RootControlSurfaceObject);
      mHost = host;
      mParent = null;
      mKey = null;
   }

   /**
    * Objects built without an explicit time default to INIT, so they must be created while the
    * driver is initializing.
    */
   protected ControlSurfaceObject(ControlSurfaceObject parent) {
      this(parent, AllowedCreationTime.INIT);
   }

   public DrarovanStudioHost getHost() {
      return mHost;
   }

   public final String getKey() {
      return mKey;
   }

   /**
    * Public and not final, so a subclass can report a different version; returnArrayItem reads
    * this value to choose its index behaviour.
    */
   public int getRequiredApiVersion() {
      return getControlSurface().getApiVersion();
   }

   /**
    * The asserts allow one assignment of a non-empty key, made during driver initialization; a
    * second call fails the first assert when assertions are enabled.
    */
   public final void setKey(String key) {
      assert Assertions.check(mKey == null);
      assert Assertions.check(key != null);
      assert Assertions.check(!key.isEmpty());
      assert Assertions.check(isInitializingDriver());
      mKey = key;
   }

   public ControlSurface getControlSurface() {
      return mHost.getControlSurface();
   }

   public ControlSurfaceState getControlSurfaceState() {
      assert Assertions.check(isDocumentThread());
      return getControlSurface().getState();
   }

   public Preferences getPreferences() {
      assert Assertions.check(isDocumentThread());
      return getControlSurface().getPreferences();
   }

   /**
    * Wraps the runnable in an event and posts it, so the runnable runs when the control surface
    * processes that event, not during this call.
    */
   protected final void exec(final Runnable runnable) {
      assert Assertions.check(isControlSurfaceThread());
      assert Assertions.check(runnable != null);
      postEvent(new ControlSurfaceEvent(this) {
         @Override
         protected void run() {
            runnable.run();
         }
      });
   }

   /**
    * The returned TimerTask comes from the control surface.
    */
   protected TimerTask scheduleTimerTaskOnDocumentThread(Runnable runnable, long executionTimeMillis) {
      assert Assertions.verify(this.isDocumentThread());
      assert Assertions.verify(runnable != null);
      return this.getControlSurface().scheduleTimerTask(runnable, executionTimeMillis);
   }

   /**
    * Same as exec, but the event is a TimedControlSurfaceEvent.
    */
   protected final void execWithTime(final Runnable runnable) {
      assert Assertions.check(isControlSurfaceThread());
      assert Assertions.check(runnable != null);
      postEvent(new TimedControlSurfaceEvent(this) {
         @Override
         protected void run() {
            runnable.run();
         }

      });
   }

   protected final void runAtEndOfEvent(final Runnable runnable) {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(runnable != null);
      getControlSurface().runAtEndOfEvent(runnable);
   }

   protected final void runLater(final Runnable runnable) {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(runnable != null);
      getControlSurface().runLater(runnable);
   }

   protected void queueCallback(Object key, Runnable runnable) {
      assert Assertions.check(this.isDocumentThread());
      this.getControlSurface().queueCallback(key, runnable);
   }

   protected void queueCallback(Runnable runnable) {
      assert Assertions.check(this.isDocumentThread());
      this.getControlSurface().queueCallback(runnable);
   }

   protected void queueCallbackFromNonDocumentThread(Runnable runnable) {
      assert Assertions.check(!isDocumentThread());
      getControlSurface().queueCallbackFromNonDocumentThread(runnable);
   }

   /**
    * Backed by a HashSet, so adding the same object twice keeps one entry; the child's own parent
    * field is not touched.
    */
   public void addChild(ControlSurfaceObject object) {
      assert Assertions.check(isControlSurfaceThread());
      assert Assertions.check(getControlSurface() != null);
      if (mChildren == null) {
         mChildren = new HashSet(1);
      }
      mChildren.add(object);
   }

   public Set<ControlSurfaceObject> getChildren() {
      return mChildren;
   }

   /**
    * The observer is appended before added(this) is called, so the observer is already in the list
    * during that callback. The list is an ArrayList, so adding the same observer twice stores it
    * twice and later connects it twice.
    */
   protected void addObserver(ControlSurfaceObserver observer) {
      assert Assertions.check(isControlSurfaceThread());
      assert Assertions.check(!isDocumentThread());
      assert Assertions.check(observer != null);
      // observers can be added at startup only
      checkIsInitializingDriver();
      if (mObservers == null) {
         mObservers = new ArrayList(1);
      }
      mObservers.add(observer);
      observer.added(this);
   }

   protected final void checkIsSettingUpDriver() {
      this.getControlSurface().checkIsSettingUpDriver();
   }

   protected final void checkIsInitializingDriver() {
      this.getControlSurface().setup();
   }

   protected final void deprecated(int drarovanVersionMajor, int drarovanVersionMinor, String extraInfo) {
      getHost().deprecated(drarovanVersionMajor, drarovanVersionMinor, extraInfo);
   }

   protected final void deprecatedFail(int drarovanVersionMajor, int drarovanVersionMinor, String extraInfo) {
      assert Assertions.check(isControlSurfaceThread());
      getHost().deprecatedFail(drarovanVersionMajor, drarovanVersionMinor, extraInfo);
   }

   /**
    * Forwards to the three-argument overload without extra information.
    */
   protected final void deprecated(int drarovanVersionMajor, int drarovanVersionMinor) {
      assert Assertions.check(isControlSurfaceThread());
      deprecated(drarovanVersionMajor, drarovanVersionMinor, "");
   }

   /**
    * Calls from the document thread return early, so only calls on the control surface thread
    * reach the host.
    */
   protected final void newSince(int drarovanVersion) {
      if (isDocumentThread())
         return;
      assert Assertions.check(isControlSurfaceThread());
      getHost().newSince(drarovanVersion);
   }

   /**
    * Same thread rule as newSince: calls from the document thread report nothing.
    */
   protected final void betaApi() {
      if (isDocumentThread())
         return;
      assert Assertions.verify(isControlSurfaceThread());
      getHost().betaApi();
   }

   protected final void notNull(Object value, String name) {
      assert Assertions.check(isControlSurfaceThread());
      ArgumentChecks.notNull(value, name);
   }

   protected final void notEmpty(String value, String name) {
      assert Assertions.check(isControlSurfaceThread());
      ArgumentChecks.notEmpty(value, name);
   }

   protected final void isFinite(double value, String name) {
      assert Assertions.check(isControlSurfaceThread());
      ArgumentChecks.isFinite(value, name);
   }

   protected final void inRange(double value, double min, double max, String name) {
      assert Assertions.check(isControlSurfaceThread());
      ArgumentChecks.inRange(value, min, max, name);
   }

   protected final void inRange(int value, int min, int max, String name) {
      assert Assertions.check(isControlSurfaceThread());
      ArgumentChecks.inRange(value, min, max, name);
   }

   protected final void atLeast(double value, double min, String name) {
      assert Assertions.check(isControlSurfaceThread());
      ArgumentChecks.atLeast(value, min, name);
   }

   protected final void atLeast(int value, int min, String name) {
      assert Assertions.check(isControlSurfaceThread());
      ArgumentChecks.atLeast(value, min, name);
   }

   protected final void greaterThan(double value, double min, String name) {
      assert Assertions.check(isControlSurfaceThread());
      ArgumentChecks.greaterThan(value, min, name);
   }

   protected final void greaterThan(int value, int min, String name) {
      assert Assertions.check(isControlSurfaceThread());
      ArgumentChecks.greaterThan(value, min, name);
   }

   /**
    * The message gives the largest valid index: for length 4 and index 4 it says the index must be
    * >= 0 and <= 3. For an empty array, every index is rejected.
    */
   protected final void validIndex(Object[] array, int index) {
      assert Assertions.check(isControlSurfaceThread());
      if (index < 0 || index >= array.length) {
         throw new ControlSurfaceException("Invalid index " + index + ": index must be >= 0 and <= " + (array.length - 1));
      }
   }

   /**
    * The null check comes first, before any component is read. Each of the four components must
    * lie in 0..1, and the reported name has the accessor appended, for example "color.getRed()".
    */
   protected final void validColor(Color color, String name) {
      notNull(color, name);
      inRange(color.getRed(), 0.0, 1.0, name + ".getRed()");
      inRange(color.getGreen(), 0.0, 1.0, name + ".getGreen()");
      inRange(color.getBlue(), 0.0, 1.0, name + ".getBlue()");
      inRange(color.getAlpha(), 0.0, 1.0, name + ".getAlpha()");
   }

   protected final Enum convertEnumValue(Enum value, Enum[] validValues, String name) {
      assert Assertions.verify(isControlSurfaceThread());
      return ArgumentChecks.convertEnumValue(value, validValues, name);
   }

   /**
    * The API version is read only when it matters. For other versions an out-of-range index is not
    * checked here, so the array access itself throws ArrayIndexOutOfBoundsException: with length 3
    * and index 5, version 1 returns null while other versions throw.
    */
   protected final Object returnArrayItem(Object[] array, int index) {
      assert Assertions.check(isControlSurfaceThread());
      assert Assertions.check(array != null);
      // Controllers that require API version 1 get null for an invalid index instead of an exception,
      // since they might rely on that behaviour.
      if (getRequiredApiVersion() == 1 && (index < 0 || index >= array.length)) {
         return null;
      }
      return array[index];
   }

   /**
    * Returns the object's own list, not a copy, when observers exist; the raw list is handed back
    * under the ChannelObserver element type without a check.
    */
   public List<ChannelObserver> getObservers() {
      assert Assertions.check(isDocumentThread());
      if (mObservers == null) {
         return Collections.emptyList();
      }
      else {
         return mObservers;
      }
   }

   public static InputGrabber getControlSurfaceScriptInputGrabber() {
      return CONTROL_SURFACE_SCRIPT_INPUT_GRABBER;
   }

   /**
    * Asserted to run on the application's event dispatch thread.
    */
   public static void setControlSurfaceScriptInputGrabber(InputGrabber inputGrabber) {
      assert Assertions.check(Application.getInstance().isEventDispatchThread());
      CONTROL_SURFACE_SCRIPT_INPUT_GRABBER = inputGrabber;
   }

   /**
    * Walks from this object up to the root and prepends each segment. For a chain Root, Track with
    * key t1, Clip, the string grows as Clip, /Clip, (t1)/Clip, Track(t1)/Clip, then
    * Root/Track(t1)/Clip.
    */
   public String toString() {
      StringBuilder sb = new StringBuilder();
      for (ControlSurfaceObject object = this; object != null; ) {
         final String name = object.getName();
         if (sb.length() > 0) {
            sb.insert(0, '/');
         }
         if (object.mKey != null && !object.mKey.isEmpty()) {
            sb.insert(0, ')');
            sb.insert(0, object.mKey);
            sb.insert(0, '(');
         }
         sb.insert(0, name);
         object = object.getParent();
      }
      return sb.toString();
   }

   /**
    * Same upward walk as toString, but keys are left out, so the example chain gives
    * Root/Track/Clip.
    */
   public String getPath() {
      StringBuilder sb = new StringBuilder();
      for (ControlSurfaceObject object = this; object != null; ) {
         final String name = object.getName();
         if (sb.length() == 0) {
            sb.append(name);
         }
         else {
            sb.insert(0, '/');
            sb.insert(0, name);
         }
         object = object.getParent();
      }
      return sb.toString();
   }

   /**
    * The simple class name, so objects of the same class at one level look alike unless toString
    * adds their key.
    */
   private String getName() {
      return getClass().getSimpleName();
   }

   protected void postEvent(ControlSurfaceEvent event) {
      assert Assertions.check(isControlSurfaceThread());
      assert Assertions.check(event != null);
      mHost.getControlSurface().postEvent(event);
   }

   public boolean isDocumentThread() {
      return mHost.getControlSurface().isDocumentThread();
   }

   public boolean isControlSurfaceThread() {
      return mHost.getControlSurface().isControlSurfaceThread();
   }

   public boolean isInitializingDriver() {
      assert Assertions.check(isControlSurfaceThread());
      return getControlSurface().isInitializingDriver();
   }

   /**
    * Connects the matching observers to the target object.
    */
   protected void connectObservers(Object target) {
      assert Assertions.check(target != null);
      // A CoreObject target must either have no CoreObjectInfo or have a valid one.
      assert Assertions.check(!(target instanceof CoreObject) || CoreObjectInfo.of((CoreObject) target) == null || CoreObjectInfo.of((CoreObject) target).isValid());
      if (mObservers != null) {
         for (final ControlSurfaceObserver observer : (List<ControlSurfaceObserver>) mObservers) {
            if (observer instanceof ObjectValueObserver) {
               final ObjectValueObserver objectValueObserver = (ObjectValueObserver) observer;
               // Matches when the observer's object class is the target's class or a supertype of
               // it; other observer kinds are skipped.
               if (objectValueObserver.getObjectClass().isAssignableFrom(target.getClass())) {
                  objectValueObserver.connectTo(target);
               }
            }
         }
      }
   }

   /**
    * Disconnects the matching observers from the target object.
    */
   protected void disconnectObservers(Object target) {
      // Same matching rule as connectObservers, so an observer connected to a target is also the
      // one disconnected from it.
      assert Assertions.check(!(target instanceof CoreObject) || CoreObjectInfo.of((CoreObject) target) == null || CoreObjectInfo.of((CoreObject) target).isValid());
      if (mObservers != null) {
         for (final ControlSurfaceObserver observer : (List<ControlSurfaceObserver>) mObservers) {
            if (observer instanceof ObjectValueObserver) {
               final ObjectValueObserver objectValueObserver = (ObjectValueObserver) observer;
               if (objectValueObserver.getObjectClass().isAssignableFrom(target.getClass())) {
                  objectValueObserver.disconnectFrom(target);
               }
            }
         }
      }
   }

   /**
    * Unlike getAncestorOfType, the walk starts at this object itself, so an object that implements
    * ObjectWithVisualizations returns itself. If no object up to the root matches, the result is
    * null.
    */
   public ObjectWithVisualizations getObjectWithVisualizations() {
      ObjectWithVisualizations result = null;
      for (ControlSurfaceObject object = this; object != null; ) {
         if (object instanceof ObjectWithVisualizations) {
            return (ObjectWithVisualizations) object;
         }
         object = object.getParent();
      }
      return result;
   }

   public ControlSurfaceObject getParent() {
      return mParent;
   }

   /**
    * Only the parent link changes; neither parent's children set is updated, and the host stays
    * the same.
    */
   void changeParent(ControlSurfaceObject newParent) {
      mParent = newParent;
   }

   /**
    * The search starts at the parent, so this object is never returned even if it matches; the
    * result is the nearest matching ancestor, or null.
    */
   public Object getAncestorOfType(Class returnType) {
      for (ControlSurfaceObject object = mParent; object != null; object = object.getParent()) {
         if (returnType.isAssignableFrom(object.getClass())) {
            return object;
         }
      }
      return null;
   }

   /**
    * Picks the creation-phase check run by the constructor that takes this value: ANYTIME runs
    * none.
    */
   public enum AllowedCreationTime {
      ANYTIME,
      INIT,
      DRIVER_SETUP,
   }
}
