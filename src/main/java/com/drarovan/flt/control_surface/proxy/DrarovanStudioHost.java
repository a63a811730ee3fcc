/*
 * Gives a controller extension its host: the root proxy that every proxy hangs from, MIDI ports,
 * hardware surfaces, scheduled tasks and the API version checks of its definition. Proxies that
 * must follow the controller's document are put into mDocumentFollowers or mHardwareSurfaces when
 * created, and each gets the current document through mRoot.exec straight away. connectToDocument
 * and disconnectFromDocument, called on the driver's event thread, store the document and push it,
 * or null, to the document state, the hardware surfaces, the project and every follower, in
 * opposite orders. Teardown calls the dispose hooks of every object registered through
 * controlSurfaceObjectCreated.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.Clip;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.extension.controller.api.HardwareDevice;
import com.drarovan.extension.controller.api.HardwareSurface;
import com.drarovan.extension.controller.api.MidiExpressions;
import com.drarovan.extension.controller.api.MidiOut;
import com.drarovan.extension.controller.api.RemoteConnection;
import com.drarovan.extension.controller.api.SceneBank;
import com.drarovan.flt.control_surface.values.ComputedBooleanValue;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.PreferenceStore;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Assertions;
import unnamed.ControlSurface;
import unnamed.ControlSurfaceDriver;
import unnamed.ControlSurfaceMidiExpressions;
import unnamed.DocumentConnection;
import unnamed.DriverDefinition;
import unnamed.HardwareSurfaceImpl;
import unnamed.ParameterException;

/**
 * The host a controller extension gets: the root of its control surface objects, its MIDI ports, and the checks
 * of the API version it declared.
 */
public class DrarovanStudioHost implements ControllerHost {
   private final ControlSurfaceDriver mDriver;
   private final DriverDefinition mDefinition;
   private final Map mProperties;
   private final ControlSurface mControlSurface;
   private final RootControlSurfaceObject mRoot;
   private final PreferencesProxy mPreferences;
   private final DocumentStateProxy mDocumentState;
   /**
    * Filled by controlSurfaceObjectCreated; snapshotObjects copies it under its own lock before
    * anything iterates it.
    */
   private final List mObjects = Collections.synchronizedList(new ArrayList());
   private final List mMidiInPorts = new ArrayList();
   private final List mMidiOutPorts = new ArrayList();
   /**
    * Entries are Object[] {Long due time in epoch milliseconds, Runnable}; every access locks this
    * list itself.
    */
   private final List mScheduledTasks = new ArrayList();
   /**
    * Texts of deprecation messages already printed, so that deprecated prints each distinct
    * message only once.
    */
   private final Set mReportedDeprecations = new HashSet();
   private ControlSurfaceMidiExpressions mMidiExpressions;
   /**
    * The connected document, null from disconnectFromDocument until the next connectToDocument;
    * the exec callbacks that give new followers their first document read it.
    */
   private Document mDocument;
   private ProjectProxy mProject;
   /**
    * Holds both CurrentDocumentListener objects and RootTrackGroupProxy objects; documentChanged
    * tells them apart by type.
    */
   private final List mDocumentFollowers = Collections.synchronizedList(new ArrayList());
   private final List mHardwareSurfaces = Collections.synchronizedList(new ArrayList());
   /**
    * Triples Object[] {proxy, other proxy, ComputedBooleanValue} made by
    * createAreProxiesEqualValue and recomputed by targetChanged.
    */
   private final List mEqualValues = new ArrayList();

   public DrarovanStudioHost(ControlSurfaceDriver driver, DriverDefinition definition, Map properties) {
      mDriver = driver;
      mDefinition = definition;
      mProperties = properties;
      mControlSurface = new ControlSurface(driver, this);
      mRoot = new RootControlSurfaceObject(this);
      mPreferences = new PreferencesProxy(mRoot, properties);
      mDocumentState = new DocumentStateProxy(mRoot);
   }

   public ControlSurfaceDriver getDriver() {
      return mDriver;
   }

   public DriverDefinition getDefinition() {
      return mDefinition;
   }

   public Map getProperties() {
      return mProperties;
   }

   public ControlSurface getControlSurface() {
      return mControlSurface;
   }

   public RootControlSurfaceObject getRoot() {
      return mRoot;
   }

   @Override
   public DocumentStateProxy getDocumentState() {
      return mDocumentState;
   }

   @Override
   public ProjectProxy getProject() {
      // Made only on the first request; its first target is the current document, and
      // documentChanged updates it only after it exists.
      if (mProject == null) {
         mProject = new ProjectProxy(mRoot);
         mRoot.exec(() -> mProject.setTarget(mDocument));
      }
      return mProject;
   }

   /**
    * Lets the proxy (a group of the project's tracks) follow the document the controller is connected to.
    */
   @Override
   public SceneBank createSceneBank(int numScenes) {
      final SceneBankProxy bank = new SceneBankProxy(mRoot, numScenes);
      // Registered before the first document is set, so a connect or disconnect that comes after
      // this line reaches the bank too.
      mDocumentFollowers.add(bank);
      mRoot.exec(() -> bank.setCurrentDocument(mDocument));
      return bank;
   }

   /**
    * A track whose cursor follows the selection of the document the controller is connected to.
    */
   @Override
   public CursorTrackProxy createCursorTrack(String id, String name, int numSends, int numScenes) {
      final CursorTrackProxy track = new CursorTrackProxy(mRoot, id, name, numSends, numScenes);
      mDocumentFollowers.add(track.getCursor());
      mRoot.exec(() -> track.getCursor().setCurrentDocument(mDocument));
      return track;
   }

   /**
    * A step sequencer's view of the clip of the selected launcher slot; it follows the selection in the window of the
    * document the controller is connected to.
    */
   @Override
   public Clip createLauncherCursorClip(int gridWidth, int gridHeight) {
      final ClipProxy clip = new ClipProxy(mRoot, "LauncherCursorClip", gridWidth, gridHeight);
      final CursorClipFollower follower = new CursorClipFollower(clip);
      mDocumentFollowers.add(follower);
      mRoot.exec(() -> follower.setCurrentDocument(mDocument));
      return clip;
   }

   /**
    * Root track groups take the document through documentChanged rather than setCurrentDocument,
    * but share the follower list.
    */
   void addDocumentFollower(RootTrackGroupProxy proxy) {
      mDocumentFollowers.add(proxy);
      mRoot.exec(() -> proxy.documentChanged(mDocument));
   }

   private void documentChanged(Document document) {
      if (mProject != null) {
         mProject.setTarget(document);
      }
      // Iterates a toArray copy, so a follower added while the document changes does not disturb
      // the loop.
      for (Object follower : mDocumentFollowers.toArray()) {
         // Any follower that is not a CurrentDocumentListener must be a RootTrackGroupProxy, or
         // the cast fails.
         if (follower instanceof CurrentDocumentListener) {
            ((CurrentDocumentListener) follower).setCurrentDocument(document);
         } else {
            ((RootTrackGroupProxy) follower).documentChanged(document);
         }
      }
   }

   @Override
   public PreferencesProxy getPreferences() {
      return mPreferences;
   }

   void controlSurfaceObjectCreated(ControlSurfaceObject object) {
      mObjects.add(object);
   }

   /**
    * Creates the extension's MIDI ports; called once while the extension is created.
    */
   public void initMidiPorts(int inCount, int outCount) {
      // Ports are made only once; the driver learns the counts before the port objects are made,
      // and each port gets its position as its index.
      assert Assertions.check(mMidiInPorts.isEmpty() && mMidiOutPorts.isEmpty());
      mDriver.setPortCounts(inCount, outCount);
      for (int i = 0; i < inCount; ++i) {
         mMidiInPorts.add(new MidiInPort(mRoot, i));
      }
      for (int i = 0; i < outCount; ++i) {
         mMidiOutPorts.add(new MidiOutPortProxy(mRoot, i));
      }
   }

   @Override
   public MidiInPort getMidiInPort(int index) {
      // The index must lie in 0..count-1: with 2 input ports, both index 2 and index -1 throw
      // ParameterException.
      if (index < 0 || index >= mMidiInPorts.size()) {
         throw new ParameterException("Invalid MIDI input port " + index);
      }
      return (MidiInPort) mMidiInPorts.get(index);
   }

   @Override
   public MidiOut getMidiOutPort(int index) {
      if (index < 0 || index >= mMidiOutPorts.size()) {
         throw new ParameterException("Invalid MIDI output port " + index);
      }
      return (MidiOut) mMidiOutPorts.get(index);
   }

   /**
    * The controller's hardware surface; its controls have their targets in the document the controller is connected to.
    */
   @Override
   public HardwareSurface createHardwareSurface() {
      final HardwareSurfaceImpl surface = new HardwareSurfaceImpl(mRoot);
      mHardwareSurfaces.add(surface);
      mRoot.exec(() -> surface.setCurrentDocument(mDocument));
      return surface;
   }

   /**
    * The hardware controls connect to their targets before the proxies they are bound to follow a document, and
    * disconnect after those let go of it (see BaseTargetControl's bindTarget and unbindTarget).
    */
   private void hardwareSurfacesChanged(Document document) {
      for (Object surface : mHardwareSurfaces.toArray()) {
         ((HardwareSurfaceImpl) surface).setCurrentDocument(document);
      }
   }

   @Override
   public HardwareDevice getHardwareDevice(int index) {
      // Checked against the count in the extension's definition, while the device itself comes
      // from the driver.
      if (index < 0 || index >= mDefinition.getHardwareDeviceCount()) {
         throw new ParameterException("Invalid hardware device " + index);
      }
      return mDriver.getHardwareDevice(index);
   }

   @Override
   public MidiExpressions midiExpressions() {
      // Made on first use; later calls return the same object.
      if (mMidiExpressions == null) {
         mMidiExpressions = new ControlSurfaceMidiExpressions(mRoot);
      }
      return mMidiExpressions;
   }

   @Override
   public RemoteConnection connectToRemoteHost(String host, int port) throws IOException {
      // Needs API version 2 or later, and the port must be in 1..65535, so 0 and 70000 are
      // rejected before any connection is tried; the Socket constructor connects at once, so an
      // unreachable host throws IOException here.
      newSince(2);
      if (port <= 0 || port > 65535) {
         throw new ParameterException("Invalid port " + port);
      }
      return new RemoteConnectionSection(mRoot, new Socket(host, port));
   }

   @Override
   public void println(String text) {
      mDriver.print(text);
   }

   @Override
   public void errorln(String text) {
      // Errors go to the application log, prefixed with the extension's display name, and also to
      // the driver's print output.
      Assertions.LOG.error(mDefinition.getDisplayName() + ": " + text);
      mDriver.print(text);
   }

   @Override
   public void requestFlush() {
      // Without a running driver instance the request is dropped.
      if (mDriver.getInstance() != null) {
         mDriver.getInstance().requestFlush();
      }
   }

   @Override
   public void scheduleTask(Runnable task, long delayInMilliseconds) {
      if (task == null) {
         throw new ParameterException("task cannot be null");
      }
      if (delayInMilliseconds < 0) {
         throw new ParameterException("delay must be >= 0");
      }
      // Example: a delay of 250 ms requested at time 1000 gives a due time of 1250.
      final long due = System.currentTimeMillis() + delayInMilliseconds;
      synchronized (mScheduledTasks) {
         mScheduledTasks.add(new Object[] {due, task});
      }
      // After the delay, the driver posts a flush to the session and passes the current time
      // masked to its low 31 bits, so the int is never negative.
      mDriver.schedule(() -> mDriver.postToSession(() -> mDriver.flush((int) (System.currentTimeMillis() & Integer.MAX_VALUE))),
         delayInMilliseconds);
   }

   /**
    * Runs the scheduled tasks that are due.
    */
   public void processScheduledTasks(int millis) {
      // Due tasks are moved out under the lock and run after it is released, so a task that
      // schedules another one adds to the list instead of changing it during the iteration.
      final long now = System.currentTimeMillis();
      final List due = new ArrayList();
      synchronized (mScheduledTasks) {
         for (final Iterator it = mScheduledTasks.iterator(); it.hasNext(); ) {
            final Object[] entry = (Object[]) it.next();
            // A task is due when its time is at or before now: the entry due at 1250 runs at 1250
            // but not at 1249.
            if ((Long) entry[0] <= now) {
               due.add(entry[1]);
               it.remove();
            }
         }
      }
      for (final Object task : due) {
         ((Runnable) task).run();
      }
   }

   /**
    * Fails when the extension uses API added after the version it requires.
    */
   public void newSince(int apiVersion) {
      // Example: an extension that requires version 1 and calls API from version 2 fails, since 1
      // < 2; one that requires version 2 or higher passes.
      if (mDefinition.getRequiredApiVersion() < apiVersion) {
         throw new ParameterException("This was added in API version " + apiVersion
            + " but the extension requires API version " + mDefinition.getRequiredApiVersion());
      }
   }

   public void deprecated(int versionMajor, int versionMinor, String extraInfo) {
      // With versions 3 and 1 and no extra text the message is "Deprecated since 3.1"; any extra
      // text is added after a colon.
      final String message = "Deprecated since " + versionMajor + "." + versionMinor
         + (extraInfo == null || extraInfo.isEmpty() ? "" : ": " + extraInfo);
      // When the descriptor asks for failure, every deprecated use throws, before the once-only
      // printing is reached.
      if (mDefinition.getDescriptor().shouldFailOnDeprecatedUse()) {
         throw new ParameterException(message);
      }
      // Set.add returns false for a message already seen, so each distinct text is printed only
      // once.
      if (mReportedDeprecations.add(message)) {
         println(message);
      }
   }

   public void deprecatedFail(int versionMajor, int versionMinor, String extraInfo) {
      // Always throws, using the same message format as deprecated.
      throw new ParameterException("No longer supported since " + versionMajor + "." + versionMinor
         + (extraInfo == null || extraInfo.isEmpty() ? "" : ": " + extraInfo));
   }

   public void betaApi() {
      // Beta calls throw unless the extension's descriptor declares that it uses beta API.
      if (!mDefinition.getDescriptor().isUsingBetaApi()) {
         throw new ParameterException("This is beta API; the extension has to declare that it uses beta API");
      }
   }

   /**
    * Called on the document thread when a proxy got another target; updates the values that compare proxies.
    */
   public void targetChanged(ControlSurfaceProxy proxy, Object target) {
      // Only triples that contain the proxy are recomputed; each value is true only when the first
      // target is non-null and equals the second, so two proxies without targets compare as false.
      for (final Object entry : mEqualValues) {
         final Object[] e = (Object[]) entry;
         if (e[0] == proxy || e[1] == proxy) {
            final Object t0 = ((ControlSurfaceProxy) e[0]).getTarget();
            final Object t1 = ((ControlSurfaceProxy) e[1]).getTarget();
            ((ComputedBooleanValue) e[2]).setBoolValue(t0 != null && t0.equals(t1));
         }
      }
   }

   /**
    * A value that tells whether two proxies have the same target.
    */
   public BooleanValue createAreProxiesEqualValue(ControlSurfaceProxy proxy, ControlSurfaceProxy other) {
      // Starts false and changes only when targetChanged is called for one of the two proxies.
      final ComputedBooleanValue value = new ComputedBooleanValue(mRoot, false);
      mEqualValues.add(new Object[] {proxy, other, value});
      return value;
   }

   public Document getDocument() {
      return mDocument;
   }

   private final unnamed.NotificationSettings mNotificationSettings = new unnamed.NotificationSettings();

   public unnamed.NotificationSettings getNotificationSettings() {
      return mNotificationSettings;
   }

   /**
    * Deletes the targets of the proxies (launcher slots' clips, scenes) from the document, as one change named
    * undoName.
    */
   public void deleteObjects(String undoName, ControlSurfaceProxy... objects) {
      // The deletion runs through mRoot.exec; undoName is not passed on.
      mRoot.exec(() -> doDeleteObjects(objects));
   }

   /**
    * The action that deletes the targets of the proxies when a hardware control invokes it.
    */
   public DocumentAction deleteObjectsAction(ControlSurfaceObject parent, String undoName, ControlSurfaceProxy... objects) {
      // Unlike deleteObjects, nothing runs now; the DocumentAction holds the deletion until a
      // control invokes it.
      return new DocumentAction(parent, () -> doDeleteObjects(objects));
   }

   private void doDeleteObjects(ControlSurfaceProxy[] objects) {
      // Targets are read when the deletion runs, not when it was requested; only ClipSlot3 targets
      // are deleted, and other targets are skipped.
      for (ControlSurfaceProxy object : objects) {
         final Object target = object.getTarget();
         if (target instanceof unnamed.ClipSlot3) {
            ((unnamed.ClipSlot3) target).delete();
         }
      }
   }

   public void connectToDocument(Document document, DocumentConnection connection, PreferenceStore preferences) {
      assert Assertions.check(mDriver.isOnEventThread());
      // mDocument is set first, so getDocument and the exec callbacks of followers created
      // meanwhile see the new document; the control surface state comes from the connection before
      // any target is set.
      mDocument = document;
      mControlSurface.setState(connection.getState());
      mDocumentState.setTarget(document);
      hardwareSurfacesChanged(document);
      documentChanged(document);
   }

   public void disconnectFromDocument(Document document) {
      assert Assertions.check(mDriver.isOnEventThread());
      // Must be given the document that was connected; the steps run in the reverse order of
      // connectToDocument, and mDocument is cleared last.
      assert Assertions.check(mDocument == document);
      mDocumentState.clearTarget();
      documentChanged(null);
      hardwareSurfacesChanged(null);
      mControlSurface.setState(null);
      mDocument = null;
   }

   public void disposeOnEventThread() {
      assert Assertions.check(mDriver.isOnEventThread());
      // Works on a copy of the registered objects and calls only those that implement
      // ObjectThatWantsToInitAndDisposeOnEventThread.
      for (final Object object : snapshotObjects()) {
         if (object instanceof ObjectThatWantsToInitAndDisposeOnEventThread) {
            ((ObjectThatWantsToInitAndDisposeOnEventThread) object).disposeOnEventThread();
         }
      }
   }

   public void disposeOnControlSurfaceThread() {
      for (final Object object : snapshotObjects()) {
         if (object instanceof ObjectThatWantsToDisposeOnControlSurfaceThread) {
            ((ObjectThatWantsToDisposeOnControlSurfaceThread) object).disposeOnControlSurfaceThread();
         }
      }
      // Pending tasks are dropped after the objects are disposed, so processScheduledTasks finds
      // none left to run.
      synchronized (mScheduledTasks) {
         mScheduledTasks.clear();
      }
   }

   private List snapshotObjects() {
      // The copy is taken under the list's own monitor because iterating a synchronized list is
      // not itself synchronized.
      synchronized (mObjects) {
         return new ArrayList(mObjects);
      }
   }
}
