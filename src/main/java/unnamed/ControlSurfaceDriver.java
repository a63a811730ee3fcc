/*
 * Runs one control-surface driver: it opens the definition's MIDI ports and hardware devices,
 * builds a DrarovanStudioHost and a ControllerInstance, and passes work between the application
 * event thread and the controller session thread. The constructor runs on the session thread and
 * opens ports, then devices, then starts the instance; any failure closes them again, is reported
 * and is rethrown. Attaching a document (setDocument) happens on the event thread and wires a
 * model listener, a document connection and the note inputs. Teardown needs disposeFromEventThread
 * first, then disposeInstance on the session thread, which finally posts onDisposed back to the
 * event thread.
 */
package unnamed;

import com.drarovan.extension.api.graphics.Bitmap;
import com.drarovan.extension.api.graphics.BitmapFormat;
import com.drarovan.extension.api.graphics.FontFace;
import com.drarovan.extension.api.graphics.FontOptions;
import com.drarovan.extension.api.graphics.Image;
import com.drarovan.extension.callback.ShortMidiDataReceivedCallback;
import com.drarovan.extension.callback.SysexMidiDataReceivedCallback;
import com.drarovan.extension.controller.api.HardwareDevice;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.control_surface.proxy.DrarovanStudioHost;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.flt.control_surface.proxy.DirectNoteInput;
import com.drarovan.flt.control_surface.proxy.HardwareDeviceImpl;
import com.drarovan.flt.control_surface.proxy.MidiInPort;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.PreferenceStore;
import com.drarovan.base.platform.NativeMemoryAllocator;
import com.drarovan.graphics.FontSettings;
import com.drarovan.graphics.GraphicsFactory;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.ramona.core.ChangeEvent;
import com.drarovan.ramona.core.ModelListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.UUID;

public class ControlSurfaceDriver implements DriverListener
{
	/**
	 * Installs the hook that dispatchShortMidi reads for every driver, since the field is static;
	 * passing null turns hook handling off. Must be called on the event thread.
	 */
	public static void setMidiHook(final MidiHook hook)
	{
		assert Assertions.check(AppContext.get().isEventDispatchThread());
		midiHook = hook;
	}

	/**
	 * Must run on the session thread, and each name or spec array must be as long as the
	 * definition's matching count. When initialization fails, handleInitFailure always throws, so
	 * construction never completes with a half-started driver.
	 */
	public ControlSurfaceDriver(final ControllerSession session, final DriverDefinition definition, final int index,
			final String id, final PreferenceStore preferences, final Map properties, final String[] midiInNames, final String[] midiOutNames,
			final DeviceSpec[] deviceSpecs, final GraphicsFactory graphics)
	{
		assert Assertions.check(session != null);
		assert Assertions.check(session.isSessionThread());
		assert Assertions.check(definition != null);
		assert Assertions.check(index >= 0);
		assert Assertions.check(preferences != null);
		assert Assertions.check(midiInNames.length == definition.getMidiInCount());
		assert Assertions.check(midiOutNames.length == definition.getMidiOutCount());
		assert Assertions.check(deviceSpecs.length == definition.getHardwareDeviceCount());
		assert Assertions.check(graphics != null);

		this.session = session;
		this.index = index;
		this.id = id;
		this.definition = definition;
		this.preferences = preferences;

		definitionFlags = definition.getFlags();
		
		this.graphics = graphics;

		// The config flag is set when any input name is a note input; the loop stops at the first
		// match.
		if (midiInNames != null)
		{
			boolean hasNoteInputs = false;
			for (final String name : midiInNames)
			{
				if ((NoteValueConverter.isNoteInput(name)))
				{
					hasNoteInputs = true;
					break;
				}
			}
			if (hasNoteInputs)
			{
				configFlag.setBoolValue(true);
			}
		}

		// Checked before any port or device is opened, so a closed connection leaves nothing to
		// clean up.
		if (!session.getApi().isConnected())
			throw new ControllerException(this, "Connection closed");

		// The three content roots come either from the application-wide focus context or from the
		// definition itself; either way none may be null.
		if (definition.usesApplicationRoots())
		{
			uiRoot = FocusContext.getInstance().getUiRoot();
			dialogRoot = FocusContext.getInstance().getDialogRoot();
			deviceRoot = FocusContext.getInstance().getDeviceRoot();
		}
		else
		{
			uiRoot = definition.getUiRoot();
			dialogRoot = definition.getDialogRoot();
			deviceRoot = definition.getDeviceRoot();
		}
		assert Assertions.check(uiRoot != null);
		assert Assertions.check(dialogRoot != null);
		assert Assertions.check(deviceRoot != null);
		
		final int deviceCount = definition.getHardwareDeviceCount();

		// Devices are only created here; initialize opens them after the MIDI ports.
		hardwareDevices = new HardwareDeviceImpl[deviceCount];
		for (int i = 0; i < deviceCount; ++i)
		{
			hardwareDevices[i] = HardwareDeviceImpl.create(this, deviceSpecs[i]);
		}

		// Throwable is caught so that Errors also close ports and devices; the asserts below are
		// reached only when initialize succeeded.
		try
		{
			initialize(midiInNames, midiOutNames, properties);
		}
		catch (final Throwable e)
		{
			handleInitFailure(e);
		}

		assert Assertions.check(instance != null);
		assert Assertions.check(host != null);

		// Deferred with runAsync because getRef asserts it runs on the event thread, which the
		// constructor does not.
		runAsync(() -> getRef().setListener(this));
	}

	public DrarovanStudioHost getHost()
	{
		return host;
	}

	/**
	 * Order matters: ports and devices are open before startInstance builds the host and instance.
	 */
	private void initialize(final String[] midiInNames, final String[] midiOutNames, final Map properties)
	{
		assert Assertions.check(instance == null);
		assert Assertions.check(host == null);
		assert Assertions.verify(isActive());

		createPorts(session.getApi(), midiInNames, midiOutNames);
		openHardwareDevices();

		startInstance(properties);

	}

	/**
	 * Closes ports and devices whether or not all of them were opened, reports the error
	 * (parameter errors through their own reporter), then rethrows. Unchecked exceptions and
	 * Errors are rethrown as they are; checked ones are wrapped in IllegalStateException, so this
	 * method never returns normally.
	 */
	private void handleInitFailure(final Throwable e)
	{
		assert Assertions.check(isActive());
		disposePorts();
		closeHardwareDevices();

		if (e instanceof ParameterException)
		{
			reportParameterError((ParameterException) e);
		}
		else
		{
			reportThrowable(e);
		}

		if (e instanceof RuntimeException)
			throw (RuntimeException) e;
		else if (e instanceof Error)
			throw (Error) e;

		throw new IllegalStateException(e);
	}

	public UUID getId()
	{
		return definition.getId();
	}

	public int getIndex()
	{
		return index;
	}

	/**
	 * On the event thread the name comes from preferences; on other threads the id given to the
	 * constructor is used instead.
	 */
	public String getDisplayName()
	{
		return (isOnEventThread() ? preferences.getName() : id);
	}

	public int getDefinitionFlags()
	{
		return definitionFlags;
	}

	/**
	 * The channel is looked up under the same key that store and storeLocal write to.
	 */
	private ControllerChannel getRef()
	{
		assert Assertions.check(FocusContext.getInstance().isEventDispatchThread());
		final String refId = getStorageKey();
		return AppContext.get().getFileStore().getChannel(refId);
	}

	/**
	 * The first driver of a definition uses the bare key; later ones get a one-based suffix.
	 * Example: key "pad" with index 0 gives "pad", index 1 gives "pad-2", index 2 gives "pad-3".
	 */
	private String getStorageKey()
	{
		String key = getDefinition().getKey();
		if (index > 0)
		{
			key += "-" + (index + 1);
		}
		return key;
	}

	public ControllerInstance getInstance()
	{
		return instance;
	}

	/**
	 * starting stays true while instance.start() and the preferences' initialization finish, so
	 * checkInitialized accepts calls made from inside start. The finally block always clears the
	 * flag and posts reportError to the event thread with the caught throwable, or with null when
	 * start succeeded; a failure is still rethrown to initialize.
	 */
	private void startInstance(final Map properties)
	{
		assert Assertions.check(isActive());
		assert Assertions.check(instance == null);
		assert Assertions.check(!starting);

		Throwable e = null;
		try
		{
			instance = createInstance(properties);
			assert Assertions.check(instance != null);
			assert Assertions.check(!starting);

			starting = true;
			instance.start();
			host.getPreferences().finishedInitializing();
		}
		catch (final Throwable ex)
		{
			e = ex;
			throw ex;
		}
		finally
		{
			starting = false;

			final Throwable finalE = e;
			runAsync(()-> reportError(finalE));
		}
	}

	private void reportError(final Throwable e)
	{
		assert Assertions.check(isOnEventThread());
		AppContext.get().updateDriverError(this, e);
	}

	/**
	 * exit is only called while the API is connected, and its exceptions are logged, not
	 * propagated; the instance field is cleared in every case.
	 */
	private void stopInstance()
	{
		assert Assertions.check(isActive());

		if (instance != null)
		{
			if (session.getApi().isConnected())
			{
				try
				{
					instance.exit();
				}
				catch (final Throwable e)
				{
					Assertions.logger.error(
							"Exception thrown when exiting controller " + definition.getDisplayName(), e);
				}
			}

			instance = null;
		}
	}

	/**
	 * Forwards straight to the instance, so it must only be called while an instance exists.
	 */
	public void onIdle()
	{
		assert Assertions.check(isActive());

		instance.onIdle();
	}

	/**
	 * Runs the host's scheduled tasks with the given time budget, then flushes the instance; does
	 * nothing once either is gone, for example after a failure cleared the instance.
	 */
	public void flush(final int millis)
	{
		assert Assertions.check(isActive());
		if ((host != null) && (instance != null))
		{
			host.processScheduledTasks(millis);
			instance.flush();
		}
	}

	public boolean isInSetup()
	{
		assert Assertions.check(isActive());
		return inSetup;
	}

	public boolean isStarting()
	{
		assert Assertions.check(isActive());
		return starting;
	}

	/**
	 * Passes only while createInstance is running, because inSetup is true only there.
	 */
	public void checkInSetup()
	{
		assert Assertions.check(isActive());
		if (!isInSetup())
			throw new ParameterException("This can only be called during driver setup");
	}

	/**
	 * Passes while at least one beginSetup is open or while the instance is starting. Example:
	 * setupDepth 0 after start() returned gives the exception; setupDepth 1 at the same moment
	 * passes.
	 */
	public final void checkInitialized()
	{
		assert Assertions.check(isActive());
		if ((setupDepth == 0) && (!isStarting()))
			throw new ParameterException("This can only be called during driver initialization");
	}

	/**
	 * Calls may nest; each beginSetup must be matched by one endSetup so the depth returns to
	 * zero.
	 */
	public void beginSetup()
	{
		assert Assertions.check(setupDepth >= 0);
		setupDepth += 1;
	}

	public void endSetup()
	{
		assert Assertions.check(setupDepth > 0);
		setupDepth -= 1;
	}

	public Document getDocument()
	{
		assert Assertions.check(isOnEventThread());
		return document;
	}

	/**
	 * A non-null document is ignored while there is no instance, but null is always accepted so a
	 * driver can be detached. Passing the current document does nothing. On a change the old
	 * document is disconnected before the new one is connected, so the listener and connection
	 * fields are empty in between, and the instance is refreshed afterwards.
	 */
	public void setDocument(final Document newDocument)
	{
		assert Assertions.check(isOnEventThread());

		if ((newDocument != null) && (instance == null))
		{
			return;
		}

		if (newDocument != document)
		{
			if (document != null)
			{
				disconnectDocument(document);
			}

			assert Assertions.check(documentChangeEvent == null);
			assert Assertions.check(documentConnection == null);

			document = newDocument;

			if (document != null)
			{
				connectDocument(newDocument);
				assert Assertions.check(documentChangeEvent != null);
			}

			refreshInstance();
		}

		assert Assertions.check(instance != null ? getDocument() == newDocument : true);
	}

	/**
	 * Connection order: model listener, document connection with its stored settings and state,
	 * identifier, note inputs, and last the host.
	 */
	private void connectDocument(final Document newDocument)
	{
		assert Assertions.check(isOnEventThread());

		assert Assertions.check(document == newDocument);
		assert Assertions.verify(newDocument != null);
		assert Assertions.verify(!newDocument.isDisposed());
		assert Assertions.verify(!newDocument.isFrozen());
		assert Assertions.verify(newDocument.getChangeEvent() != null);
		assert Assertions.check(newDocument.isValid());
		assert Assertions.check(host != null);
		assert Assertions.check(documentChangeEvent == null);

		documentChangeEvent = document.getChangeEvent();
		assert Assertions.check(documentChangeEvent != null);
		documentChangeEvent.addListener(modelListener);

		documentConnection = document.connectController(definition.getKey(),
				definition.getId(), getIndex(), preferences.getConnectionSettings(), true);
		assert Assertions.check(documentConnection != null);
		assert Assertions.check(!documentConnection.isActive());
		documentConnection.setState(preferences.getConnectionState());

		// A stored identifier is copied only when it is non-empty and the connection has none yet,
		// so an identifier already on the connection is kept.
		final String controllerIdentifier = preferences.getControllerIdentifier();
		if ((controllerIdentifier != null) && (!controllerIdentifier.isEmpty()))
		{
			if (documentConnection.getIdentifier().isEmpty())
			{
				documentConnection.setIdentifier(controllerIdentifier);
			}
		}
		documentConnection.setState(preferences.getConnectionState());

		for (final DirectNoteInput input : (List<DirectNoteInput>) directNoteInputs)
		{
			input.connectToDocument(newDocument);
		}

		host.connectToDocument(newDocument, documentConnection, preferences);
	}

	/**
	 * Undoes connectDocument in roughly reverse order, host first; clearing both fields lets the
	 * asserts in setDocument and connectDocument hold for the next document.
	 */
	private void disconnectDocument(final Document oldDocument)
	{
		assert Assertions.check(isOnEventThread());

		assert Assertions.check(oldDocument != null);

		assert Assertions.check(document == oldDocument);
		assert Assertions.check(oldDocument.isValid());
		assert Assertions.check(documentChangeEvent != null);
		assert Assertions.check(documentChangeEvent == oldDocument.getChangeEvent());
		assert Assertions.check(documentConnection != null);

		host.disconnectFromDocument(oldDocument);

		for (final DirectNoteInput input : (List<DirectNoteInput>) directNoteInputs)
		{
			input.disconnectFromDocument();
		}

		documentChangeEvent.removeListener(modelListener);
		documentChangeEvent = null;

		documentConnection.setState(false);
		documentConnection = null;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List getDirectNoteInputs()
	{
		return directNoteInputs;
	}
	
	/**
	 * Returns false for every event, so onEvent forwards everything except restart.
	 */
	private boolean shouldIgnore(final String event)
	{
		assert Assertions.check(isActive());
		return false;
	}

	/**
	 * "restart" is handled at once on the event thread; any other event is forwarded to the
	 * session thread, where the instance is checked again because it may have been cleared by
	 * then.
	 */
	@Override
	public void onEvent(final ControllerChannel ref, final String event)
	{
		assert Assertions.check(isOnEventThread());

		if ("restart".equals(event))
		{
			getPreferences().restart();
		}
		else
		{
			session.invoke(() -> {
                if (shouldIgnore(event))
                {
                    return;
                }
                if (instance != null)
                {
                    instance.onEvent(event);
                }
            });
		}
	}

	public boolean isActive()
	{
		return session.isSessionThread();
	}

	/**
	 * The field is read once into a local so the null check and the post use the same instance;
	 * without an instance the task is dropped.
	 */
	public void runOnInstance(final Object loggable, final Runnable task)
	{
		assert Assertions.check(loggable != null);
		assert Assertions.check(task != null);
		assert Assertions.check(isOnEventThread());

		final ControllerInstance instance = this.instance;
		if (instance != null)
		{
			instance.post(loggable, task);
		}
	}

	public void runOnInstance(final Runnable task)
	{
		assert Assertions.check(isOnEventThread());

		final ControllerInstance instance = this.instance;
		if (instance != null)
		{
			instance.post(task);
		}
	}

	final void refreshInstance()
	{
		assert Assertions.check(isOnEventThread());

		final ControllerInstance instance = this.instance;
		if (instance != null)
		{
			instance.refresh();
		}
	}

	/**
	 * Counterpart of runOnInstance for callers off the event thread; it uses the instance's
	 * cross-thread post and likewise drops the task when no instance exists.
	 */
	public void runOffEventThread(final Object what, final Runnable task)
	{
		assert Assertions.check(what != null);
		assert Assertions.check(task != null);
		assert Assertions.check(!isOnEventThread());

		final ControllerInstance instance = this.instance;
		if (instance != null)
		{
			instance.postFromOtherThread(what, task);
		}
	}

	public void runOffEventThread(final Runnable task)
	{
		assert Assertions.check(!isOnEventThread());

		final ControllerInstance instance = this.instance;
		if (instance != null)
		{
			instance.postFromOtherThread(task);
		}
	}

	/**
	 * The port must be below inPortCount from setPortCounts and also among the ports actually
	 * opened. Example: inPortCount 2 with one opened port makes port 1 fail with the acquire
	 * error, and port 2 with the range error.
	 */
	public void setShortMidiCallback(final int port,
			final ShortMidiDataReceivedCallback callback)
	{
		if ((port < 0) || (port >= inPortCount))
		{
			throw new ParameterException("Port out of range");
		}

		if (port >= midiInPorts.size())
			throw new ParameterException("Could not aquire MIDI inport");

		assert Assertions.check(instance != null);
		((MidiInPortBase) midiInPorts.get(port)).setCallback(callback);
	}

	public void setSysexMidiCallback(final int port, final SysexMidiDataReceivedCallback callback)
	{
		if ((port < 0) || (port >= inPortCount))
		{
			throw new ParameterException("Port out of range");
		}

		if (port >= midiInPorts.size())
			throw new ParameterException("Could not aquire MIDI inport");

		assert Assertions.check(instance != null);
		((MidiInPortBase) midiInPorts.get(port)).setCallback(callback);
	}

	/**
	 * Sets the limits that the callback setters check port numbers against.
	 */
	public void setPortCounts(final int inCount, final int outCount)
	{
		assert Assertions.check(inCount >= 0);
		assert Assertions.check(outCount >= 0);

		inPortCount = inCount;
		outPortCount = outCount;
	}

	/**
	 * Each in port is given its position in midiInPorts, so port i belongs to inNames[i]; out
	 * ports are added in the same order as outNames.
	 */
	private void createPorts(final DriverApi api, final String[] inNames, final String[] outNames)
	{
		assert Assertions.verify(isActive());

		assert Assertions.check(midiInPorts.isEmpty());
		for (final String name : inNames)
		{
			final MidiInPortImpl port = new MidiInPortImpl(this, this,
					midiInPorts.size());
			midiInPorts.add(port);
			api.openInPort(name, port);
		}

		for (final String name : outNames)
		{
			final MidiOutPort port = api.openOutPort(name);
			midiOutPorts.add(port);
		}
	}

	/**
	 * An IOException is wrapped as a ControllerException; devices opened before the failing one
	 * stay open until handleInitFailure closes them all.
	 */
	private void openHardwareDevices()
	{
		assert Assertions.ensure(isActive());

		for (final HardwareDeviceImpl device : hardwareDevices)
		{
			try
			{
				device.open();
			}
			catch (final IOException e)
			{
				throw new ControllerException(this, e);
			}
		}
	}

	private void closeHardwareDevices()
	{
		assert Assertions.ensure(isActive());

		for (final HardwareDeviceImpl device : hardwareDevices)
		{
			device.close();
		}
	}

	/**
	 * The index is not range-checked here, so a bad port throws ArrayIndexOutOfBoundsException.
	 */
	public HardwareDevice getHardwareDevice(final int port)
	{
		assert Assertions.ensure(isActive());

		return hardwareDevices[port];
	}

	/**
	 * May run only once: it sets tasksFlushed, which both dispatch methods assert, and clears
	 * pendingTasks. When there is no instance the queued tasks are dropped without running.
	 */
	void flushPendingTasks()
	{
		assert Assertions.check(isActive());
		assert Assertions.check(!tasksFlushed);

		assert Assertions.check(pendingTasks != null);
		tasksFlushed = true;

		final List tasks = pendingTasks;
		pendingTasks = null;

		if (instance != null)
		{
			for (final Runnable task : (List<Runnable>) tasks)
			{
				task.run();
			}
		}
	}

	/**
	 * Without a hook every event reaches the instance. With a hook the event starts as discarded;
	 * each note input that processes it may give a transformed event (the last non-null one wins),
	 * and any processing input that does not consume events keeps it for the instance. If no
	 * transformed event results, it is kept anyway. Example: one consuming input returning a
	 * transformed event discards it; the same input returning null keeps it. afterDispatch always
	 * follows beforeDispatch.
	 */
	final void dispatchShortMidi(final int port,
			final ShortMidiDataReceivedCallback callback, final int status, final int data1, final int data2)
	{
		assert Assertions.check(isActive());
		assert Assertions.check(tasksFlushed);

		final MidiHook hook = ControlSurfaceDriver.midiHook;
		boolean discardEvent = false;
		if (hook != null)
		{
			discardEvent = true;

			final MidiInPort inPort = host.getMidiInPort(port);

			final ShortMidiEvent event = new ShortMidiEvent(status, data1, data2);
			ShortMidiEvent filtered = null;

			for (final DirectNoteInput input : (List<DirectNoteInput>) inPort.getNoteInputsToSendTo())
			{
				if (input.shouldProcessEvent(event))
				{
					final ShortMidiEvent f2 = input.getTransformedEvent(event);
					if (f2 != null)
					{
						filtered = f2;
					}

					if (!input.shouldConsumeEvents())
					{
						discardEvent = false;
					}
				}
			}

			if (filtered == null)
			{
				discardEvent = false;
			}

			hook.beforeDispatch(inPort, event, filtered != null);
		}
		if ((instance != null) && (!discardEvent))
		{
			instance.dispatchShortMidi(callback, status, data1, data2);
		}
		if (hook != null)
		{
			hook.afterDispatch();
		}
	}

	/**
	 * The raw bytes are turned into a hex string before the instance sees them.
	 */
	void dispatchSysex(final SysexMidiDataReceivedCallback callback, final byte[] data)
	{
		assert Assertions.check(isActive());
		assert Assertions.check(data != null);
		assert Assertions.check(tasksFlushed);

		if (instance != null)
		{
			instance.dispatchSysex(callback, NoteValueConverter.toHexString(data));
		}
	}

	/**
	 * Closes out ports, then in ports, then destroys every note input and empties that list.
	 */
	private void disposePorts()
	{
		assert Assertions.verify(isActive());
		for (final MidiOutPort port : (List<MidiOutPort>) midiOutPorts)
		{
			port.close();
		}
		for (final ClosablePort port : (List<ClosablePort>) midiInPorts)
		{
			port.close();
		}
		
		for (final DirectNoteInput port : (List<DirectNoteInput>) directNoteInputs)
		{
			port.destroy();
		}
		directNoteInputs.clear();
	}

	/**
	 * First half of disposal: sets disposing so a later failure does not notify the session,
	 * detaches any document, lets the host clean up on this thread, and stops receiving channel
	 * events.
	 */
	void disposeFromEventThread()
	{
		assert Assertions.check(isOnEventThread());

		assert Assertions.check(!disposing);
		disposing = true;

		setDocument(null);
		host.disposeOnEventThread();

		getRef().setListener((DriverListener) null);
	}

	/**
	 * Second half, on the session thread; the asserts require disposeFromEventThread to have run
	 * already. It stops the instance before closing ports and devices, then posts onDisposed back
	 * to the event thread.
	 */
	void disposeInstance()
	{
		assert Assertions.check(isActive());
		assert Assertions.check(disposing);
		assert Assertions.check(document == null);

		stopInstance();
		disposePorts();
		closeHardwareDevices();

		if (host != null)
		{
			host.disposeOnControlSurfaceThread();
			host = null;
		}

		runAsync(this::onDisposed);
	}

	/**
	 * Detaches the driver from its preferences; graphics resources are released 800 ms later by a
	 * scheduled event-thread task rather than at once.
	 */
	private void onDisposed()
	{
		assert Assertions.check(isOnEventThread());

		getPreferences().setDriver((ControlSurfaceDriver) null);

		if (!resources.isEmpty())
		{
			FocusContext.getInstance().schedule(
					this::releaseResources, 800L);
		}

		assert Assertions.ensure(memoryAllocator.getAllocationCount() == 0);

		disposed = true;
	}

	private void releaseResources()
	{
		assert Assertions.check(isOnEventThread());
		for (final GraphicsResource resource : (List<GraphicsResource>) resources)
		{
			resource.release();
		}
	}

	/**
	 * With a null or empty filter a default set is used: note on/off, mod wheel, expression,
	 * sustain, channel pressure and pitch bend. Each pattern is six hex digits for the status and
	 * two data bytes, with ? where the channel or a value may vary. The new input is kept so it
	 * follows document connection and disposal.
	 */
	public DirectNoteInput createNoteInput(final DrarovanStudioHost host, final String name, final boolean useDefaultInClause, String[] filter)
	{
		assert Assertions.check(host != null);
		assert Assertions.check(name != null);

		if (filter==null || filter.length==0) {
			filter = new String[] {
				"8?????", // Note-off
				"9?????", // Note-on
				"B?01??", // Mod wheel 
				"B?0B??", // Expression
				"B?40??", // Sustain pedal
				"D?????", // Channel pressure
				"E?????", // Pitch bend
			};
		}
		
		final DirectNoteInput input = new DirectNoteInput(host.getRoot(), name, filter, useDefaultInClause);
		directNoteInputs.add(input);
		return input;
	}

	private final List directNoteInputs = new ArrayList();
	private ControllerInstance instance;
	private static MidiHook midiHook;

	/**
	 * Queues the task on the application event thread; reportError and onDisposed rely on this, as
	 * both assert they run there.
	 */
	public void runAsync(final Runnable task)
	{
		AppContext.get().asyncExec(task);
	}

	public TimerTask schedule(final Runnable task, final long delay)
	{
		return AppContext.get().schedule(task, delay);
	}

	/**
	 * The task is told it was posted only after the post call returns.
	 */
	public void postTask(final EventTask task)
	{
		assert Assertions.check(task != null);

		AppContext.get().getEventQueue().post(task);
		task.postedToQueue();
	}

	public void runAtEndOfEvent(final Runnable callback)
	{
		assert Assertions.check(callback != null);
		assert Assertions.check(isOnEventThread());

		AppContext.get().runAtTheVeryEndOfCurrentEvent(callback);
	}

	public boolean isOnEventThread()
	{
		return AppContext.get().isEventDispatchThread();
	}

	public void postToSession(final Runnable task)
	{
		session.post(task);
	}

	/**
	 * Status byte must be 0 to 255 and data bytes 0 to 127. With no instance the message is
	 * silently dropped; the port is only asserted, so a bad port throws from the list, and I/O
	 * errors become a ControllerException.
	 */
	public void sendShortMidi(final int port, final int msg0, final int msg1, final int msg2)
	{
		assert Assertions.verify(isActive());
		assert Assertions.check(instance != null);
		assert Assertions.check((msg0 >= 0) && (msg0 <= 255));
		assert Assertions.check((msg1 >= 0) && (msg1 <= 127));
		assert Assertions.check((msg2 >= 0) && (msg2 <= 127));

		if (instance == null)
			return;

		assert Assertions.check((port >= 0) && (port < midiOutPorts.size()));
		try
		{
			final MidiOutPort outPort = (MidiOutPort) midiOutPorts.get(port);
			outPort.sendShortMessage(msg0, msg1, msg2);
		}
		catch (final IOException e)
		{
			throw new ControllerException(this,
					"Could not send short MIDI message", e);
		}
	}

	/**
	 * A string that is not valid hex becomes a ParameterException before anything is sent.
	 */
	public void sendSysexString(final int port, final String sysexString)
	{
		assert Assertions.verify(isActive());
		assert Assertions.check(instance != null);

		if (instance == null)
			return;

		final byte[] data;
		try
		{
			data = NoteValueConverter.fromHexString(sysexString);
		}
		catch (final ConversionException e)
		{
			throw new ParameterException(e);
		}

		sendSysex(port, data);
	}
	
	/**
	 * Unlike sendShortMidi, a port outside the opened out ports gives a ParameterException.
	 */
	public void sendSysex(final int port, final byte[] data) {
		assert Assertions.check(isActive());
		assert Assertions.check(instance != null);

		if (instance == null)
			return;

		if ((port >= 0) && (port < midiOutPorts.size()))
		{
			try
			{
				final MidiOutPort outPort = (MidiOutPort) midiOutPorts.get(port);
				outPort.sendSysex(data);
			}
			catch (final IOException e)
			{
				throw new ControllerException(this,
						"Could not send sysex message", e);
			}
		}
		else
		{
			throw new ParameterException(
					"Could not send MIDI SysEx message - output port not available.");
		}
	}

	/**
	 * Uses the same storage key as getRef; local chooses the file store's local variant over the
	 * shared one.
	 */
	private void storeValue(final String value, final boolean local)
	{
		final FileStore reference = AppContext.get().getFileStore();
		if (local)
		{
			reference.storeLocal(getStorageKey(), value);
		}
		else
		{
			reference.store(getStorageKey(), value);
		}
	}

	public void store(final String value)
	{
		storeValue(value, false);
	}

	public void storeLocal(final String value)
	{
		storeValue(value, true);
	}

	public void print(final String text)
	{
		AppContext.get().print(text);
	}

	/**
	 * Prints only when logging is enabled; a non-empty category is prefixed. Example: category
	 * "midi", text "on" prints "midi: on"; a null or empty category prints just "on".
	 */
	public void log(final String category, final String text)
	{
		assert Assertions.check(isOnEventThread());

		if (preferences.isLoggingEnabled())
		{
			print(category == null || category.isEmpty() ? text
					: category + ": " + text);
		}
	}

	public void logObject(final ControlSurfaceObject object)
	{
		assert Assertions.check(isOnEventThread());

		if (preferences.isLoggingEnabled())
		{
			AppContext.get().printObject(object);
		}
	}

	/**
	 * inSetup is true for the whole call, so checkInSetup passes inside definition.createInstance;
	 * starting is true only while the host is built. On a ParameterException the host is disposed
	 * before the exception is rethrown.
	 */
	private ControllerInstance createInstance(final Map properties)
	{
		assert Assertions.check(isActive());
		assert Assertions.check(host == null);
		assert Assertions.check(instance == null);
		assert Assertions.check(!inSetup);
		assert Assertions.check(!starting);

		inSetup = true;

		starting = true;
		host = new DrarovanStudioHost(this, definition, properties);
		starting = false;

		try
		{
			return definition.createInstance(host);
		}
		catch (final ParameterException e)
		{
			host.disposeOnControlSurfaceThread();
			throw e;
		}
		finally
		{
			inSetup = false;
		}
	}

	public int getInPortCount()
	{
		return inPortCount;
	}

	public DriverDefinition getDefinition()
	{
		return definition;
	}

	/** Switches the controller off: it lets go of the document and is not connected again until switched on. */
	public void disable()
	{
		assert Assertions.check(isOnEventThread());
		preferences.setConnectionState(false);
		setDocument(null);
	}

	/** Stops the driver and starts a new one, as its preferences' restart does. */
	public void restart()
	{
		preferences.restart();
	}

	/** The controller's MIDI mappings, to which its input ports hand each short message. */
	public ControllerMappings getMappings()
	{
		return mappings;
	}

	private final ControllerMappings mappings = new ControllerMappings();

	public PreferenceStore getPreferences()
	{
		return preferences;
	}

	public DocumentConnection getDocumentConnection()
	{
		return documentConnection;
	}

	/**
	 * Only allowed while setup or start is under way. Each resource is remembered so
	 * releaseResources can free it after disposal.
	 */
	public GraphicsResource allocateResource(final int size)
	{
		assert Assertions.check(size > 0);
		
		checkInitialized();

		final GraphicsResource resource = new GraphicsResource(memoryAllocator
				.allocate(size));
		resources.add(resource);
		return resource;
	}

	public FontFace loadFont(final FileEntry file) throws IOException
	{
		return FontLoader.load(host.getRoot(), file);
	}

	public Image loadImage(final FileEntry file) throws IOException
	{
		return ImageLoader.load(host.getRoot(), file);
	}

	public Image loadImage(final FileEntry file, final double ratio) throws IOException
	{
		return ImageLoader.load(host.getRoot(), file, ratio);
	}

	/**
	 * The byte size comes from the graphics factory for this size and pixel format; that much
	 * native memory is allocated as a tracked resource and the bitmap is drawn directly into it.
	 */
	public Bitmap createBitmap(final int width, final int height, final BitmapFormat format)
	{
		assert Assertions.check(width > 0);
		assert Assertions.check(height > 0);
		assert Assertions.check(format != null);
		
		checkInitialized();
		
		final PixelFormat pixelFormat = toPixelFormat(format);
		final com.drarovan.graphics.Bitmap delegate;
		final int dcSize;
		final GraphicsResource resource;
		{
			dcSize = graphics.getBitmapSize(width, height, pixelFormat);
			
			resource = allocateResource(dcSize);
			
			delegate = graphics.createBitmap(resource
					.getMemory(), width, height, pixelFormat, false);
		}
		return new BitmapImpl(host.getRoot(), delegate, format, resource);
	}

	/**
	 * Only allowed during setup or start, like the other graphics factories.
	 */
	public FontOptions getFontOptions()
	{
		checkInitialized();
		
		final FontSettings settings = graphics.createFontSettings();
		return new FontOptionsImpl(host.getRoot(), settings);
	}
	
	/**
	 * Maps the two supported formats; any other value throws IllegalStateException.
	 */
	private static PixelFormat toPixelFormat(final BitmapFormat format)
	{
		switch (format)
		{
			case ARGB32:
				return PixelFormat.ARGB32;
			case RGB24_32:
				return PixelFormat.RGB24_32;
		}
		
		throw new IllegalStateException("Unknow bitmap format " + format);
	}

	/**
	 * ControllerExceptions skip the parameter-error dialog but are still recorded as failures.
	 */
	public void reportParameterError(final ParameterException error)
	{
		assert Assertions.check(isActive());
		assert Assertions.check(error != null);

		if (!(error instanceof ControllerException))
		{
			new ParameterErrorReporter(preferences,
					definition, error).show();
		}

		recordFailure(error);
	}

	public void reportThrowable(final Throwable throwable)
	{
		assert Assertions.check(isActive());

		new ThrowableReporter(preferences, definition, throwable).show();
		recordFailure(throwable);
	}

	/**
	 * Drops a failed instance and tells the session unless the driver is being disposed. The
	 * message and stack trace are printed with tabs replaced by four spaces, then logged.
	 */
	private void recordFailure(final Throwable throwable)
	{
		assert Assertions.check(isActive());
		assert Assertions.check(throwable != null);

		if (instance != null)
		{
			assert Assertions.check(instance.hasFailed());

			instance = null;

			if (!disposing)
			{
				session.onDriverFailed(this);
			}
		}

		print(ErrorFormatter.formatMessage(throwable));
		String formattedStackTrace = ErrorFormatter.formatStackTrace(throwable); 
		
		formattedStackTrace = formattedStackTrace.replace("\t", "    "); 
		print(formattedStackTrace);

		Assertions.logger.error(getDefinition().getDisplayName(),
				throwable);
	}

	public DriverApi getApi()
	{
		return session.getApi();
	}

	private final List midiOutPorts = new ArrayList();

	public List getMidiInPorts()
	{
		return midiInPorts;
	}
	
	public BooleanValue2 getConfigFlag()
	{
		return configFlag;
	}
	
	public boolean isConfigFlagSet()
	{	
		return configFlag.getBoolValue();
	}

	public boolean isDisposed()
	{
		return disposed;
	}
	
	public int getInstanceId()
	{
		return instanceId;
	}

	/**
	 * Opened in order by createPorts; setShortMidiCallback and setSysexMidiCallback index into it.
	 */
	private final List midiInPorts = new ArrayList();
	private final int index;
	private final String id;
	private final ControllerSession session;
	private Document document;
	private DocumentConnection documentConnection;
	private final DriverDefinition definition;
	/**
	 * True only while createInstance runs.
	 */
	private boolean inSetup;
	private boolean starting;
	private DrarovanStudioHost host;
	private int inPortCount;
	private int outPortCount;
	private final PreferenceStore preferences;
	private ChangeEvent documentChangeEvent;
	/**
	 * Set once by disposeFromEventThread and never cleared.
	 */
	private boolean disposing;
	private boolean disposed;
	private final ModelListener modelListener = new DriverModelListener(this);
	/**
	 * Tasks queued until flushPendingTasks runs them once and sets this to null.
	 */
	List pendingTasks = new ArrayList();
	boolean tasksFlushed;
	private final HardwareDeviceImpl[] hardwareDevices;
	/**
	 * Graphics resources from allocateResource, released after disposal.
	 */
	private final List resources = new ArrayList(1);
	private final GraphicsFactory graphics;
	private final int definitionFlags;
	private final ContentRoot uiRoot;
	private final ContentRoot dialogRoot;
	private final ContentRoot deviceRoot;

	public ContentRoot getDialogRoot()
	{
		return dialogRoot;
	}

	public ContentRoot getUiRoot()
	{
		return uiRoot;
	}

	public ContentRoot getDeviceRoot()
	{
		return deviceRoot;
	}

	private final NativeMemoryAllocator memoryAllocator = new NativeMemoryAllocator(
			"ControlSurface");
	/**
	 * Nesting depth of beginSetup and endSetup calls; checkInitialized treats any value above zero
	 * as initialization.
	 */
	private int setupDepth;
	private final SettableBooleanValue configFlag = new SettableBooleanValue(false);
	/**
	 * Taken from a shared counter when the driver is created.
	 */
	private final int instanceId = IdCounter.next();
}
