/*
 * Represents one track to control-surface scripts by mirroring a channel document through a set of
 * value proxies. connectToTarget points these proxies at the channel's values and
 * disconnectFromTarget clears them again. Script-facing calls such as stop, playNote, selectSlot
 * or clip creation check their arguments on the calling thread and then queue the real work
 * through exec. The queued do* helpers read the current target and return without effect when it
 * is null. Script-added note inputs are kept in a locked list and reapplied to the channel's
 * note-source collection on each connect. Child track banks, parent-track proxies and cursor
 * devices are retargeted along with the track, and a track outside a bank computes its own
 * position from a bank target over its parent group.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.IndexedStringValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.ClipLauncherSlotBank;
import com.drarovan.extension.controller.api.CursorDevice;
import com.drarovan.extension.controller.api.Device;
import com.drarovan.extension.controller.api.HardwareActionBindable;
import com.drarovan.extension.controller.api.InsertionPoint;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.extension.controller.api.NoteInput;
import com.drarovan.extension.controller.api.SettableBooleanValue;
import com.drarovan.extension.controller.api.SettableEnumValue;
import com.drarovan.extension.controller.api.SourceSelector;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.extension.controller.api.Track;
import com.drarovan.extension.controller.api.TrackBank;
import com.drarovan.flt.control_surface.values.BooleanValueProxy;
import com.drarovan.flt.control_surface.values.ComputedBooleanValue;
import com.drarovan.flt.control_surface.values.ComputedIntegerValue;
import com.drarovan.flt.control_surface.values.ComputedStringValue;
import com.drarovan.flt.control_surface.values.IndexedValueAtomProxy;
import com.drarovan.flt.control_surface.values.SettableBooleanValueProxy;
import com.drarovan.flt.document.core.iface.GroupTrackDocument;
import com.drarovan.flt.document.core.iface.ChannelDocument;
import com.drarovan.flt.document.core.iface.Document;

import java.util.ArrayList;
import java.util.List;

import unnamed.DocumentGuiWrapper;
import unnamed.Listener;
import unnamed.AfterTrackInsertionPoint;
import unnamed.NoteValueConverter;
import unnamed.SlotSelection;
import unnamed.NoteSourceCollection;
import unnamed.FlagListHandler;
import unnamed.Assertions;
import unnamed.MonitorMode2;
import unnamed.Widget;
import unnamed.TrackNotificationWidget;
import unnamed.LinearLayout;
import unnamed.ClipContent2;
import unnamed.ClipSlot3;
import unnamed.ChannelObserver;
import unnamed.ChannelSelection;
import unnamed.ClipContainer;
import unnamed.CrossFadeMode;
import unnamed.BeforeTrackInsertionPoint;
import unnamed.NoteSource;
import unnamed.Event;

/**
 * Track implementation built on ChannelProxy; as a BankItemWithPosition it hands its position
 * value to whoever lists it.
 */
public class TrackProxy extends ChannelProxy implements Track, BankItemWithPosition {


    /**
     * MIDI channel index used for every note sent by playNote, startNote and stopNote.
     */
    private static final int DEFAULT_MIDI_CHANNEL = 0;
    /**
     * Name used when a cursor device is created without a usable name; it also becomes the last
     * part of the cursor key, so a track key "T1" gives "T1/DeviceSelection".
     */
    private static final String DEFAULT_CURSOR_DEVICE_ID = "DeviceSelection";

    /**
     * Track-kind string, refreshed by updateTrackTypeString on connect, on disconnect and on each
     * track-type event.
     */
    private final ComputedStringValue mTrackType;
    protected final SettableBooleanValueProxy mCanHoldNoteData;
    protected final SettableBooleanValueProxy mCanHoldAudioData;
    /**
     * Created only when the constructor gets a positive scene count; otherwise it stays null and
     * both slot-bank getters return null.
     */
    private ClipLauncherSlotBankProxy mSlotBank;
    /**
     * Starts at -1, meaning no known position; updatePositionWhenNotInBank sets it, and
     * disconnectFromTarget resets it to -1.
     */
    private final ComputedIntegerValue mPosition;

    private final SettableBooleanValueProxy mArm;
    private final SettableBooleanValueProxy mIsPreFader;
    private final BooleanValueProxy mIsMonitoring;
    /**
     * Reports MonitorMode2.AUTO until connectToTarget binds it to the track object's monitor-mode
     * value.
     */
    private final MonitorModeProxy mMonitorModeProxy;
    private final IndexedValueAtomProxy mCrossFadeMode;

    private final BooleanValueProxy mIsMatrixQueuedForStop;
    private final BooleanValueProxy mIsMatrixStopped;
    private final SourceSelectorProxy mSourceSelector;

    /**
     * Computed rather than settable: connectToTarget sets it from whether the channel is a
     * GroupTrackDocument, and disconnect resets it to false.
     */
    private final ComputedBooleanValue mIsGroupValue;
    /**
     * Bound to the group's expansion value only while the target is a group; for any other channel
     * it has no target.
     */
    private final SettableBooleanValueProxy mIsGroupExpandedValue;

    /**
     * Both insertion points are built once with this proxy, so they stay the same objects across
     * retargeting.
     */
    private final AfterTrackInsertionPoint mAfterTrackInsertionPoint = new AfterTrackInsertionPoint(
        this);
    private final BeforeTrackInsertionPoint mBeforeTrackInsertionPoint = new BeforeTrackInsertionPoint(
        this);

    /**
     * Every cursor device made by createCursorDevice or getPrimaryDevice; connect and disconnect
     * retarget all of them together.
     */
    private final List<CursorDeviceProxy> mCursorDevices = new ArrayList<>(3);
    /**
     * Created lazily by the first getPrimaryDevice call and also stored in mCursorDevices.
     */
    private CursorDeviceProxy mPrimaryDevice;

    /**
     * True while an update is queued, so many item-change callbacks in one event cause a single
     * recomputation; cleared when the update runs.
     */
    private boolean mHasScheduledUpdateToPositionWhenNotInBank;
    /**
     * Non-null only while connected, outside a bank and under a parent group; it lists that
     * group's tracks so this track's index can be found.
     */
    private TracksBankTarget mBankTargetToUseForPosition;

    /**
     * Proxies made by createParentTrack; they follow the parent group of this track's channel and
     * are skipped when group children are pointed at the group channel.
     */
    private final List<TrackProxy> mParentTrackProxies = new ArrayList<>(1);
    /**
     * Note inputs added by scripts, locked on the list itself because addNoteSource and
     * removeNoteSource change it before queuing work, while addAllNoteSources and
     * removeAllNoteSources iterate it on the document thread.
     */
    private final List<DirectNoteInput> mDirectNoteInputs = new ArrayList<>();

    //for compatibility:
    private SettableBooleanValueProxy mLegacyMonitorProxy;
    private SettableBooleanValueProxy mLegacyAutomonitorProxy;

    public TrackProxy(
        final ControlSurfaceObject parentObject,
        final String key,
        final int position,
        final int numSends,
        final int numScenes) {
        super(parentObject, key, position, numSends);

        // Backing values for the deprecated monitor and auto-monitor getters; both start as false
        // and connectToTarget does not bind them to the channel.
        mLegacyMonitorProxy = new SettableBooleanValueProxy(this, false);
        mLegacyAutomonitorProxy = new SettableBooleanValueProxy(this, false);

        mTrackType = new ComputedStringValue(this);
        mPosition = new ComputedIntegerValue(this, -1);
        mArm = new SettableBooleanValueProxy(this);
        mMonitorModeProxy = new MonitorModeProxy(this, MonitorMode2.AUTO);
        mIsMonitoring = new BooleanValueProxy(this);
        mIsPreFader = new SettableBooleanValueProxy(this);
        mCrossFadeMode = new TrackProxyClosure(this, this, CrossFadeMode.CROSSFADE_AB);
        mIsMatrixStopped = new BooleanValueProxy(this);
        mIsMatrixQueuedForStop = new BooleanValueProxy(this);

        mCanHoldNoteData = new SettableBooleanValueProxy(this);
        mCanHoldAudioData = new SettableBooleanValueProxy(this);

        // The selector key is derived from this track's key, so each track's selector gets a
        // distinct key.
        mSourceSelector = new SourceSelectorProxy(this, getKey() + "/SourceSelector");

        mIsGroupValue = new ComputedBooleanValue(this, false);
        mIsGroupExpandedValue = new SettableBooleanValueProxy(this);

        // Only these six proxies become children here; the loops over getChildren in connect and
        // disconnect therefore visit them along with banks and parent tracks added later.
        addChild(mArm);
        addChild(mIsMatrixStopped);
        addChild(mIsMatrixQueuedForStop);
        addChild(mCanHoldNoteData);
        addChild(mCanHoldAudioData);
        addChild(mSourceSelector);

        // A zero or negative scene count leaves the track without a clip launcher slot bank.
        if (numScenes > 0) {
            mSlotBank = new ClipLauncherSlotBankProxy(this, numScenes);
            addChild(mSlotBank);
        }

    }

    /**
     * Gives banks the same value as position() without the newSince check.
     */
    @Override
    public ComputedIntegerValue getBankItemPosition() {
        return mPosition;
    }

    @Override
    public Class getTargetType() {
        return ChannelDocument.class;
    }

    @Override
    protected String getAutomaticNotificationPrefix() {
        return "Track";
    }

    /**
     * Each accessor pair below returns one shared value; the old form reports deprecated with the
     * level it was replaced at, and the new form calls newSince with the level it appeared.
     */
    @Override
    public IntegerValue position() {
        newSince(2);
        return mPosition;
    }

    @Override
    public void addPositionObserver(final IntegerValueChangedCallback positionObserver) {
        deprecated(1, 2, "Use position() instead");
        mPosition.addValueObserver(positionObserver);
    }

    @Override
    public ClipLauncherSlotBankProxy getClipLauncher() {
        deprecated(1, 2);
        return getClipLauncherSlots();
    }

    @Override
    public ClipLauncherSlotBankProxy getClipLauncherSlots() {
        return mSlotBank;
    }

    @Override
    public ClipLauncherSlotBank clipLauncherSlotBank() {
        return mSlotBank;
    }

    @Override
    public SettableBooleanValue getArm() {
        deprecated(1, 5, "Use arm() instead");
        return mArm;
    }

    @Override
    public SettableBooleanValue arm() {
        newSince(5);
        return mArm;
    }

    /**
     * getMonitor and monitor hand out the same legacy value, so a write through one is seen
     * through the other.
     */
    @Override
    public SettableBooleanValue getMonitor() {
        deprecated(1, 5, "Use monitor() instead");
        return mLegacyMonitorProxy;
    }

    @Override
    public SettableBooleanValue monitor() {
        deprecated(5, 14, "Use isMonitoring or monitorMode instead");
        return mLegacyMonitorProxy;
    }

    /**
     * Both auto-monitor getters share one legacy value, separate from the one behind getMonitor
     * and monitor.
     */
    @Override
    public SettableBooleanValue getAutoMonitor() {
        deprecated(1, 14, "Use monitorMode instead");
        return mLegacyAutomonitorProxy;
    }

    @Override
    public SettableBooleanValue autoMonitor() {
        deprecated(5, 14, "Use monitorMode instead");
        return mLegacyAutomonitorProxy;
    }

    /**
     * Bound to the track object's monitor-mode value while connected, replacing both legacy
     * monitor flags.
     */
    @Override
    public SettableEnumValue monitorMode() {
        newSince(14);
        return mMonitorModeProxy;
    }

    @Override
    public BooleanValue isMonitoring() {
        newSince(14);
        return mIsMonitoring;
    }

    @Override
    public SettableEnumValue getCrossFadeMode() {
        deprecated(1, 5, "Use crossFadeMode() instead");
        return mCrossFadeMode;
    }

    @Override
    public SettableEnumValue crossFadeMode() {
        newSince(5);
        return mCrossFadeMode;
    }

    /**
     * Bound to the channel's stopped value, not the track object's, in connectToTarget.
     */
    @Override
    public BooleanValue isStopped() {
        newSince(2);
        return mIsMatrixStopped;
    }

    @Override
    public BooleanValue getIsMatrixStopped() {
        deprecated(1, 2, "Use isStopped() instead");
        return mIsMatrixStopped;
    }

    @Override
    public BooleanValue isQueuedForStop() {
        newSince(2);
        return mIsMatrixQueuedForStop;
    }

    @Override
    public BooleanValue getIsMatrixQueuedForStop() {
        deprecated(1, 2, "Use isQueuedForStop() instead");
        return mIsMatrixQueuedForStop;
    }

    @Override
    public SourceSelector getSourceSelector() {
        deprecated(1, 5, "Use sourceSelector() instead");
        return mSourceSelector;
    }

    @Override
    public SourceSelector sourceSelector() {
        newSince(5);
        return mSourceSelector;
    }

    /**
     * The stop is queued, so it takes effect on the document thread against whatever channel is
     * the target at that time.
     */
    @Override
    public void stop() {
        exec(this::doStop);
    }

    /**
     * Does nothing when no channel is connected, so stopping a disconnected track is silent.
     */
    private void doStop() {
        final ChannelDocument channel = getChannel();
        if (channel != null) {
            channel.stopPlayback();
        }
    }

    /**
     * Each call builds a new action object that runs the same doStop logic as stop().
     */
    @Override
    public HardwareActionBindable stopAction() {
        newSince(10);
        return new DocumentAction(this, this::doStop);
    }

    /**
     * Queued like stop; a missing channel makes it a no-op.
     */
    @Override
    public void returnToArrangement() {
        exec(() -> {
            final ChannelDocument channel = getChannel();
            if (channel != null) {
                channel.returnToArrangement();
            }
        });
    }

    @Override
    public void playNote(final int key, final int velocity) {
        // Out-of-range input, such as key 128 or velocity -1, is dropped here before anything is
        // queued, and no error is raised.
        if (key >= 0 && key < 128 && velocity >= 0 && velocity < 128) {
            exec(() -> {
                // Only a FlagListHandler target has a note input; for any other target the note is
                // not played.
                if (getChannel() instanceof FlagListHandler) {
                    ((FlagListHandler) getTarget())
                        .noteInput()
                        .playNote(DEFAULT_MIDI_CHANNEL, key, NoteValueConverter.toNormalizedVelocity(velocity), 0.5f, 100L);
                }
            });
        }
    }

    @Override
    public void startNote(final int key, final int velocity) {
        // Same 0–127 checks as playNote; the velocity is converted to the normalized form before
        // reaching the note input.
        if (key >= 0 && key < 128 && velocity >= 0 && velocity < 128) {
            exec(() -> {
                if (getTarget() instanceof FlagListHandler) {
                    ((FlagListHandler) getTarget())
                        .noteInput()
                        .startNote(DEFAULT_MIDI_CHANNEL, key, NoteValueConverter.toNormalizedVelocity(velocity));
                }
            });
        }
    }

    @Override
    public void stopNote(final int key, final int velocity) {
        // A stop with a velocity outside 0–127 is dropped just like a start, so both calls need
        // valid values.
        if (key >= 0 && key < 128 && velocity >= 0 && velocity < 128) {
            exec(() -> {
                if (getTarget() instanceof FlagListHandler) {
                    ((FlagListHandler) getTarget())
                        .noteInput()
                        .stopNote(DEFAULT_MIDI_CHANNEL, key, NoteValueConverter.toNormalizedVelocity(velocity));
                }
            });
        }
    }

    @Override
    public void sendMidi(final int status, final int data1, final int data2) {
        // Status must lie in 0–255 and both data bytes in 0–127; for example (144, 60, 100) is
        // sent, while (144, 128, 100) is dropped without queuing.
        if (!((status < 0 || status > 255) || (data1 < 0 || data1 > 127) || (data2 < 0 || data2 > 127))) {
            exec(() -> {
                // Returning early leaves the message unsent when the target cannot take note
                // input.
                if (!(getTarget() instanceof FlagListHandler)) {
                    return;
                }

                final FlagListHandler t = (FlagListHandler) getTarget();
                t.noteInput().send(status, data1, data2);
            });
        }
    }

    @Override
    public CursorDevice createCursorDevice() {
        // The initialization check runs before creating the cursor, and the cursor gets the
        // default name and this track's send count.
        checkIsInitializingDriver();
        return createCursorDevice(DEFAULT_CURSOR_DEVICE_ID, getNumSends());
    }

    @Deprecated
    public CursorDevice createEditorDeviceSelection(final boolean followSelection) {
        return createCursorDevice();
    }

    @Override
    protected void connectToTarget(final ChannelDocument channel) {
        // The base class connects first, and the rest of this method then binds this track's own
        // proxies.
        super.connectToTarget(channel);

        final FlagListHandler channelObject = channel.getTrackObject();
        // The channel's track object feeds most bindings below, so it must exist; the second
        // assertion requires any earlier position bank target to have been released by
        // disconnectFromTarget.
        assert Assertions.ensure(channelObject != null);
        assert Assertions.verify(mBankTargetToUseForPosition == null);

        updateParentTrackProxiesTarget(channel);

        // Cursor devices are pointed at the channel's track object, not at the channel itself.
        for (final CursorDeviceProxy cursor : mCursorDevices) {
            cursor.setTarget(channelObject);
        }

        updateTrackTypeString(channel);

        final boolean isGroup = channel instanceof GroupTrackDocument;

        mIsGroupValue.setBoolValue(isGroup);
        if (isGroup) {
            final GroupTrackDocument groupChannel = (GroupTrackDocument) channel;

            // For a group, the expanded flag is bound to the group's expansion value, so scripts
            // can read and set it.
            mIsGroupExpandedValue.setTarget(groupChannel.expansion().value());
        } else {
            mIsGroupExpandedValue.clearTarget();
        }
        // Most flags come from the track object, while the stopped and queued-for-stop values come
        // from the channel itself.
        mArm.setTarget(channelObject.armValue());
        mMonitorModeProxy.setTarget(channelObject.monitorModeValue());
        mIsMonitoring.setTarget(channelObject.monitoringValue());
        mIsPreFader.setTarget(channelObject.preFaderValue());
        mCrossFadeMode.setTarget(channelObject.crossFadeSetting().atom());
        mIsMatrixStopped.setTarget(channel.stoppedValue());
        mIsMatrixQueuedForStop.setTarget(channel.queuedForStopValue());
        mCanHoldNoteData.setTarget(channelObject.canHoldNoteDataValue());
        mCanHoldAudioData.setTarget(channelObject.canHoldAudioDataValue());
        mSourceSelector.setTarget(channelObject.sourceSelectorValue());
        // A track made with no scenes has no slot bank to connect.
        if (mSlotBank != null) {
            mSlotBank.setTarget(channel);
        }

        // Reapplies every stored script note input to the new channel's note-source collection;
        // any already present is skipped by doAddNoteSource.
        addAllNoteSources();

        // The same field instance is removed again in disconnectFromTarget.
        channelObject.addTrackTypeListener(mTrackTypeListener);

        // Sibling banks always follow the channel; other child tracks and banks are pointed at the
        // group's contents only when this channel is a group.
        for (final ControlSurfaceObject child : getChildren()) {
            if (child instanceof SiblingTrackBankProxy) {
                final SiblingTrackBankProxy bank = (SiblingTrackBankProxy) child;
                bank.setTrackOrGroup(channel);
            } else if (isGroup) {
                final GroupTrackDocument groupChannel = (GroupTrackDocument) channel;
                // Parent-track proxies are excluded because updateParentTrackProxiesTarget has
                // already pointed them at the parent group, and this loop would otherwise point
                // them at the group channel.
                if (child instanceof TrackProxy && !mParentTrackProxies.contains(child)) {
                    final TrackProxy trackProxy = (TrackProxy) child;
                    trackProxy.setTarget(groupChannel.groupChannel());
                } else if (child instanceof AbstractTrackBankProxy) {
                    final AbstractTrackBankProxy trackBank = (AbstractTrackBankProxy) child;
                    trackBank.setTarget(groupChannel);
                }
            }
        }

        //update position:
        if (!isInBank()) {
            // Outside a bank, the position is this channel's index among its parent group's
            // tracks; a track with no parent group gets -1.
            final GroupTrackDocument parentGroup = channel.parentGroup();
            if (parentGroup != null) {
                mBankTargetToUseForPosition = new TracksBankTarget(parentGroup, true, true, true, false);
                // Later changes to the group's items queue a recomputation, which runs once at the
                // end of the event.
                mBankTargetToUseForPosition.setItemsChangedListener(
                    this::scheduleUpdatePositionWhenNotInBank);
                updatePositionWhenNotInBank();
            } else {
                mPosition.setIntegerValue(-1);
            }
        }
    }

    private void updateParentTrackProxiesTarget(final ChannelDocument channel) {
        // A null channel, as passed during disconnect, sets every parent-track proxy's target to
        // null.
        GroupTrackDocument groupTarget = channel != null ? channel.parentGroup() : null;

        for (TrackProxy parentTrackProxy : mParentTrackProxies) {
            parentTrackProxy.setTarget(groupTarget);
        }
    }

    public void disconnectFromTarget(final ChannelDocument channel) {
        // Stored note inputs are removed from the old channel but stay in the list, so the next
        // connect can reapply them.
        super.disconnectFromTarget(channel);

        removeAllNoteSources();
        updateParentTrackProxiesTarget(null);

        // Every child that is a ControlSurfaceProxy loses its target, which covers the child banks
        // and parent tracks that connectToTarget retargeted.
        for (final ControlSurfaceObject child : getChildren()) {
            if (child instanceof ControlSurfaceProxy) {
                final ControlSurfaceProxy proxy = (ControlSurfaceProxy) child;
                proxy.clearTarget();
            }
        }

        mIsGroupValue.setBoolValue(false);
        mIsGroupExpandedValue.clearTarget();

        // The channel passed in must not be null, because its track object is read directly to
        // remove the listener.
        final FlagListHandler channelObject = channel.getTrackObject();
        assert Assertions.ensure(channelObject != null);
        channelObject.removeTrackTypeListener(mTrackTypeListener);

        mArm.clearTarget();
        mMonitorModeProxy.clearTarget();
        mIsMonitoring.clearTarget();
        mIsPreFader.clearTarget();
        mCrossFadeMode.clearTarget();
        mIsMatrixStopped.clearTarget();
        mIsMatrixQueuedForStop.clearTarget();
        mCanHoldNoteData.clearTarget();
        mCanHoldAudioData.clearTarget();
        mSourceSelector.clearTarget();

        for (final CursorDeviceProxy cursor : mCursorDevices) {
            cursor.clearTarget();
        }
        if (mSlotBank != null) {
            mSlotBank.clearTarget();
        }

        // A null channel sets the type string to empty.
        updateTrackTypeString(null);

        // Detaching the listener stops the old parent group from queuing position updates, and
        // clearing the field satisfies the assertion at the start of connectToTarget.
        if (mBankTargetToUseForPosition != null) {
            mBankTargetToUseForPosition.setItemsChangedListener(null);
            mBankTargetToUseForPosition = null;
        }
        mPosition.setIntegerValue(-1);
    }

    @Override
    protected void targetChanged() {
        super.targetChanged();
        final ChannelDocument channel = (ChannelDocument) getTarget();
        for (final ControlSurfaceObject child : getChildren()) {
            if (child instanceof SiblingTrackBankProxy) {
                final SiblingTrackBankProxy bank = (SiblingTrackBankProxy) child;
                bank.setTrackOrGroup(channel);
            }
        }
    }

    @Override
    protected void connectObservers(final Object target) {
        super.connectObservers(target);

        // Pitch-name observers are registered only when the target is a FlagListHandler; the base
        // class handles all other observer kinds.
        final FlagListHandler channelObject =
            (target instanceof FlagListHandler) ? (FlagListHandler) target : null;

        if (channelObject != null) {
            for (final ChannelObserver observer : getObservers()) {
                if (observer instanceof PitchNamesObserver) {
                    // Only PitchNamesObserver instances from getObservers are forwarded to the
                    // target's pitch-name observer list.
                    channelObject
                        .pitchNameObservers()
                        .addObserver((PitchNamesObserver) observer);
                }
            }
        }
    }

    @Override
    protected void disconnectObservers(final Object target) {
        // Mirrors connectObservers, removing from the old target exactly the pitch-name observers
        // that were added to it.
        super.disconnectObservers(target);
        final FlagListHandler channelObject =
            (target instanceof FlagListHandler) ? (FlagListHandler) target : null;

        if (channelObject != null) {
            for (final ChannelObserver observer : getObservers()) {
                if (observer instanceof PitchNamesObserver) {
                    channelObject
                        .pitchNameObservers()
                        .removeObserver((PitchNamesObserver) observer);
                }
            }
        }
    }

    /**
     * Kept in a field so removeTrackTypeListener receives the same object that
     * addTrackTypeListener got.
     */
    private final Listener mTrackTypeListener = event -> updateTrackTypeFromEvent((Event) event);

    /**
     * The event's contents are not read; the string is recomputed from the current channel.
     */
    private void updateTrackTypeFromEvent(final Event event) {
        updateTrackTypeString(getChannel());
    }

    /**
     * A group gives "Group"; a FlagListHandler with a track kind gives "Instrument", "Audio" or
     * "Hybrid"; an effect gives "Effect" and a master gives "Master"; any other channel, including
     * null, gives "".
     */
    private void updateTrackTypeString(final ChannelDocument channel) {
        if (channel instanceof GroupTrackDocument) {
            mTrackType.setValue("Group");
        } else {
            if (channel instanceof FlagListHandler) {
                final FlagListHandler fx = (FlagListHandler) channel;
                // A FlagListHandler that has no track kind and is neither an effect nor a master,
                // or whose kind is none of the three listed, leaves the previous string unchanged.
                if (fx.hasTrackKind()) {
                    switch (fx.trackKind()) {
                        case INSTRUMENT:
                            mTrackType.setValue("Instrument");
                            break;
                        case AUDIO:
                            mTrackType.setValue("Audio");
                            break;
                        case HYBRID:
                            mTrackType.setValue("Hybrid");
                            break;
                    }
                } else if (fx.isEffect()) {
                    mTrackType.setValue("Effect");
                } else if (fx.isMaster()) {
                    mTrackType.setValue("Master");
                }
            } else {
                mTrackType.setValue("");
            }
        }
    }

    @Override
    public void setName(final String name) {
        // Renaming is queued and applies only when the target is a FlagListHandler.
        exec(() -> {
            if (getTarget() instanceof FlagListHandler) {
                ((ChannelDocument) getTarget()).setName(name);
            }
        });
    }

    @Override
    public SettableBooleanValue getCanHoldNoteData() {
        deprecated(1, 5, "Use canHoldNoteData() instead");
        return mCanHoldNoteData;
    }

    @Override
    public SettableBooleanValue canHoldNoteData() {
        // Both note-data getters share one value bound to the track object's can-hold-note-data
        // flag.
        newSince(5);
        return mCanHoldNoteData;
    }

    @Override
    public SettableBooleanValue getCanHoldAudioData() {
        deprecated(1, 5, "Use canHoldAudioData() instead");
        return mCanHoldAudioData;
    }

    @Override
    public SettableBooleanValue canHoldAudioData() {
        // Both audio-data getters share one value bound to the track object's can-hold-audio-data
        // flag.
        newSince(5);
        return mCanHoldAudioData;
    }

    @Override
    public void addPitchNamesObserver(final IndexedStringValueChangedCallback callback) {
        // The callback is wrapped in an observer that connectObservers registers with the target's
        // pitch-name list.
        addObserver(new PitchNamesObserver(getControlSurface(), callback));
    }

    @Override
    public StringValue trackType() {
        newSince(2);
        return mTrackType;
    }

    @Override
    public void addTrackTypeObserver(
        final int maxResultsLength,
        final String placeholder,
        final StringValueChangedCallback trackTypeObserver) {
        deprecated(1, 2, "Use trackType() instead");
        // The length limit and placeholder are passed on unchanged to the string value's observer.
        mTrackType.addValueObserver(maxResultsLength, placeholder, trackTypeObserver);
    }

    @Override
    public BooleanValue isGroup() {
        newSince(2);
        return mIsGroupValue;
    }

    @Override
    public SettableBooleanValue isGroupExpanded() {
        newSince(15);
        return mIsGroupExpandedValue;
    }

    @Override
    public SettableBooleanValue getIsPreFader() {
        // Gated by newSince(10) rather than marked deprecated, even though it uses the get prefix.
        newSince(10);
        return mIsPreFader;
    }

    @Override
    public void addIsGroupObserver(final BooleanValueChangedCallback booleanValueObserver) {
        deprecated(1, 2, "Use isGroup() instead");
        // The callback sees the computed group flag set during connect and reset to false on
        // disconnect.
        mIsGroupValue.addValueObserver(booleanValueObserver);
    }

    @Override
    public void addIsQueuedForStopObserver(final BooleanValueChangedCallback callback) {
        deprecated(1, 2, "Use isQueuedForStop() instead");
        mIsMatrixQueuedForStop.addValueObserver(callback);
    }

    @Override
    protected ChannelDocument getChannel() {
        // Narrows the base-class result to a ChannelDocument.
        return (ChannelDocument) super.getChannel();
    }

    protected Document getDocumentFromTarget(final ChannelDocument channel) {
        return channel.document();
    }

    protected ChannelSelection getEditorChannelSelection(final ChannelDocument channel) {
        final Document document = channel.document();
        // Returns null when the channel has no document, so callers must handle a missing
        // selection.
        return document != null ? document.selections().editorSelection() : null;
    }

    protected String getChannelSelectionName() {
        // Returns null for this class.
        return null;
    }

    @Override
    public CursorDevice createCursorDevice(final String displayedName) {
        // Uses this track's own send count.
        return createCursorDevice(displayedName, getNumSends());
    }

    @Override
    public CursorDevice createCursorDevice(final String displayedName, final int numSends) {
        // A null or empty name falls back to the default cursor name.
        final String realName =
            (displayedName == null || displayedName.isEmpty()) ? DEFAULT_CURSOR_DEVICE_ID
                : displayedName;

        assert Assertions.verify(getKey() != null);
        assert Assertions.verify(!getKey().isEmpty());

        // The key joins the track key and the name, so "T1" and "Drums" give "T1/Drums". Each call
        // makes a new cursor, so the same name twice gives two cursors with equal keys.
        final CursorDeviceProxy cursor = new CursorDeviceProxy(this, getKey() + "/" + realName, numSends);

        // Once registered, the cursor is retargeted along with the track on every connect and
        // disconnect.
        mCursorDevices.add(cursor);
        return cursor;
    }

    @Deprecated
    public CursorDevice createDeviceSelection(
        final String displayedName,
        final boolean followSelection) {
        // followSelection is not read; the call behaves like createCursorDevice with the name.
        return createCursorDevice(displayedName);
    }

    @Override
    @Deprecated
    public Device getPrimaryInstrument() {
        deprecated(1, 2);
        return getPrimaryDevice();
    }

    @Override
    public Device getPrimaryDevice() {
        // Reports deprecatedFail before the initialization check and before the cursor is created.
        deprecatedFail(1, 2, "Use createCursorDevice instead");

        checkIsInitializingDriver();
        // Created once; repeated calls return the same cursor, which is also retargeted with all
        // the others.
        if (mPrimaryDevice == null) {
            mPrimaryDevice = new CursorDeviceProxy(this, getKey() + " / Primary Device", getNumSends());
            mCursorDevices.add(mPrimaryDevice);
        }

        assert Assertions.verify(mPrimaryDevice != null);
        return mPrimaryDevice;
    }

    @Override
    public AbstractTrackBankProxy createTrackBank(
        final int numTracks,
        final int numSends,
        final int numScenes,
        final boolean hasFlatTrackData) {
        // Each call adds a new bank child. connectToTarget points it at this channel only when the
        // channel is a group, and disconnect clears it.
        final TrackBankProxy bank = new TrackBankProxy(this, "TrackBank", numTracks, numSends, numScenes, hasFlatTrackData);
        addChild(bank);
        return bank;
    }

    @Override
    public AbstractTrackBankProxy createMainTrackBank(
        final int numTracks,
        final int numSends,
        final int numScenes,
        final boolean hasFlatTrackData) {
        // Added as a child like the other banks, so it is retargeted only while this track's
        // channel is a group.
        final MainTrackBankProxy bank = new MainTrackBankProxy(this, "MainTrackBank", numTracks, numSends, numScenes, hasFlatTrackData);
        addChild(bank);
        return bank;
    }

    @Override
    public AbstractTrackBankProxy createEffectTrackBank(
        final int numTracks,
        final int numSends,
        final boolean hasFlatTrackData) {
        // The effect bank takes no scene count, unlike the other bank kinds here.
        final EffectTrackBankProxy bank = new EffectTrackBankProxy(this, "EffectTrackBank", numTracks, numSends, hasFlatTrackData);
        addChild(bank);
        return bank;
    }

    @Override
    public MasterTrackProxy createMasterTrack(final int numSends) {
        // Added as a child, so the disconnect loop clears its target if it is a
        // ControlSurfaceProxy.
        final MasterTrackProxy masterTrack = new MasterTrackProxy(this, numSends);
        addChild(masterTrack);
        return masterTrack;

    }

    @Override
    public TrackBank createSiblingsTrackBank(
        final int numTracks,
        final int numSends,
        final int numScenes,
        final boolean hasFlatTrackData,
        final boolean followCursorDevice) {
        // Sibling banks receive this channel on every connect and target change, whether or not
        // the channel is a group.
        final SiblingTrackBankProxy bank = new SiblingTrackBankProxy(this, "SiblingTrackBank", numTracks, numSends, numScenes, hasFlatTrackData, followCursorDevice);
        addChild(bank);
        return bank;
    }

    @Override
    public InsertionPoint afterTrackInsertionPoint() {
        return mAfterTrackInsertionPoint;
    }

    @Override
    public InsertionPoint beforeTrackInsertionPoint() {
        return mBeforeTrackInsertionPoint;
    }

    public Widget createNotificationWidget() {
        // Builds GUI widgets, so it must run on the document thread.
        assert Assertions.check(isDocumentThread());

        final LinearLayout rootLayout = LinearLayout.createVerticalWithSpacing(12);

        // The header shows the track name at half weight in the theme's accent color; below it
        // come the cursor widgets, then the send widget and the pan and volume widgets when they
        // should be shown.
        final TrackNotificationWidget w = TrackNotificationWidget.create(getName());
        w.setWeight(0.5f);
        w.setColor(w.getContext().theme().accentColor());
        rootLayout.add(w);

        if (mCursorDevices != null) {
            for (final CursorDeviceProxy cursor : mCursorDevices) {
                rootLayout.add(cursor.createNotificationWidget());
            }
        }

        if (mSendBankProxy != null) {
            rootLayout.add(mSendBankProxy.createNotificationWidget());
        }

        if (mPan.shouldIndicate()) {
            rootLayout.add(mPan.createVisualizationWidget());
        }

        if (mVolume.shouldIndicate()) {
            rootLayout.add(mVolume.createVisualizationWidget());
        }

        return rootLayout;
    }

    @Override
    public Track createParentTrack(int numSends, int numScenes) {
        newSince(10);
        // The parent proxy has position -1 and a key ending in "/parent"; each call adds another
        // proxy.
        final TrackProxy trackProxy = new TrackProxy(this, getKey() + "/parent", -1, numSends, numScenes);
        addChild(trackProxy);
        // Listing it here makes connectToTarget point it at this channel's parent group instead of
        // the group channel.
        mParentTrackProxies.add(trackProxy);

        return trackProxy;
    }

    /**
     * This method can be used to add specific note sources to the notesources in the track.
     *
     * @param noteInput noteinput to add.
     */
    @Override
    public void addNoteSource(NoteInput noteInput) {
        newSince(10);
        // Null is rejected at once, and any NoteInput that is not a DirectNoteInput fails the cast
        // before the list is touched.
        notNull(noteInput, "noteInput");
        DirectNoteInput directNoteInput = (DirectNoteInput) noteInput;

        // A repeated add returns before queuing, so a duplicate has no effect. The list changes at
        // once, while the channel changes later on the document thread.
        synchronized (mDirectNoteInputs) {
            if (mDirectNoteInputs.contains(directNoteInput)) {
                return; //already added;
            }
            mDirectNoteInputs.add(directNoteInput);
        }

        exec(() -> doAddNoteSource(directNoteInput));
    }

    private void doAddNoteSource(DirectNoteInput noteInput) {
        assert Assertions.check(isDocumentThread());

        final ChannelDocument channel = (ChannelDocument) getTarget();
        // With no target the input stays only in the list; addAllNoteSources applies it at the
        // next connect.
        if (channel == null) {
            return;
        }

        NoteSourceCollection noteSourceCollection = channel.getTrackObject().noteSources();
        NoteSource noteSource = noteInput.getNoteSource();
        assert Assertions.check(noteSource != null);
        // The contains check keeps the collection free of duplicates when a source is reapplied.
        if (!noteSourceCollection.sources().contains(noteSource)) {
            noteSourceCollection.add(noteSource);
        }
    }

    @Override
    public void removeNoteSource(NoteInput noteInput) {
        newSince(10);
        notNull(noteInput, "noteInput");
        // Null and non-direct inputs are rejected in the same way as in addNoteSource.
        DirectNoteInput directNoteInput = (DirectNoteInput) noteInput;

        // Removing an input that was never added returns before anything is queued.
        synchronized (mDirectNoteInputs) {
            if (!mDirectNoteInputs.contains(directNoteInput)) {
                return; //not added;
            }
            mDirectNoteInputs.remove(directNoteInput);
        }

        exec(() -> doRemoveNoteSource(directNoteInput));
    }

    private void doRemoveNoteSource(DirectNoteInput noteInput) {
        assert Assertions.check(isDocumentThread());

        // With no target, removal from the list is enough, since the next connect will not reapply
        // this input.
        final ChannelDocument channel = (ChannelDocument) getTarget();
        if (channel == null) {
            return;
        }

        NoteSourceCollection noteSourceCollection = channel.getTrackObject().noteSources();
        NoteSource noteSource = noteInput.getNoteSource();
        assert Assertions.check(noteSource != null);

        // A source that is already absent, for example because the channel changed, is skipped.
        if (noteSourceCollection.sources().contains(noteSource)) {
            noteSourceCollection.remove(noteSource);
        }
    }

    private void removeAllNoteSources() {
        assert Assertions.check(isDocumentThread());
        // The list itself is left intact so that a later connect can reapply its inputs.
        synchronized (mDirectNoteInputs) {
            for (DirectNoteInput sourceInput : mDirectNoteInputs) {
                doRemoveNoteSource(sourceInput);
            }
        }
    }

    private void addAllNoteSources() {
        assert Assertions.check(isDocumentThread());
        // Called from connectToTarget so a new channel receives every input added before or
        // between connections.
        synchronized (mDirectNoteInputs) {
            for (DirectNoteInput sourceInput : mDirectNoteInputs) {
                doAddNoteSource(sourceInput);
            }
        }
    }

    /**
     * Selects the clip launcher slot of this track at the given index.
     *
     * @param sceneIndex the index of the slot.
     */
    @Override
    public void selectSlot(int sceneIndex) {
        newSince(10);
        // Negative indices are rejected here; an index beyond the slot count is only dropped later
        // on the document thread.
        greaterThan(sceneIndex, -1, "slotIndex");

        exec(() -> doSelectSlot(sceneIndex));
    }

    private void doSelectSlot(int sceneIndex) {
        assert Assertions.check(isDocumentThread());

        final ChannelDocument channel = (ChannelDocument) getTarget();
        if (channel == null) {
            return;
        }

        // An index at or past the channel's slot count is ignored without error.
        if (sceneIndex >= channel.getSlotCount()) {
            return;
        }

        final DocumentGuiWrapper wrapper = getDocumentGUIWrapper();
        if (wrapper == null) {
            return;
        }

        // The slot is selected and then committed; selection alone does not take effect until the
        // commit.
        SlotSelection slotSelection = wrapper.getSlotSelection();
        ClipSlot3 slot = channel.getSlot(sceneIndex);

        slotSelection.select(slot);
        slotSelection.commit();
    }

    @Override
    public void recordNewLauncherClip(int sceneIndex) {
        newSince(10);
        // Negative indices are rejected before queuing; larger indices make the track grow scenes
        // as needed.
        greaterThan(sceneIndex, -1, "slotIndex");

        exec(() -> doRecordNewLauncherClip(sceneIndex, true));
    }

    /**
     * Returns the index of the armed slot, or -1 when there is no target or the chosen slot is not
     * a ClipContent2.
     */
    int doRecordNewLauncherClip(int sceneIndex, boolean launch) {
        assert Assertions.check(isDocumentThread());

        final ChannelDocument channel = (ChannelDocument) getTarget();
        if (channel == null) {
            return -1;
        }

        // Scenes are added first so the search can start at sceneIndex; the slot used may lie
        // further down when earlier ones hold clips.
        ensureSceneCount(sceneIndex);
        ClipSlot3 slot = findOrCreateFreeSlot(sceneIndex);

        if (!(slot instanceof ClipContent2)) {
            return -1;
        }

        FlagListHandler trackObject = channel.getTrackObject();
        // Recording is enabled on the track object before the content is created and armed.
        trackObject.setRecordingEnabled(true);

        ClipContent2 clipContent = (ClipContent2) slot;
        clipContent.createContent();
        clipContent.setArmed(true);

        // launch only selects the new slot through doSelectSlot.
        if (launch) {
            doSelectSlot(clipContent.getIndex());
        }

        return clipContent.getIndex();
    }

    @Override
    public void createNewLauncherClip(int sceneIndex, int lengthInBeats) {
        newSince(10);
        greaterThan(sceneIndex, -1, "slotIndex");
        // A length below one beat is rejected before queuing.
        atLeast(lengthInBeats, 1, "lengthInBeats");

        exec(() -> doCreateNewLauncherClip(sceneIndex, lengthInBeats, true));
    }

    @Override
    public void createNewLauncherClip(int sceneIndex) {
        newSince(10);
        greaterThan(sceneIndex, -1, "slotIndex");

        // -1 tells doCreateNewLauncherClip to use the default length.
        exec(() -> doCreateNewLauncherClip(sceneIndex, -1, true));
    }

    /**
     * Returns the new clip, or null when there is no target or the chosen slot is not a
     * ClipContent2.
     */
    ClipContainer doCreateNewLauncherClip(int sceneIndex, int lengthInBeats, boolean launch) {
        assert Assertions.check(isDocumentThread());

        final ChannelDocument channel = (ChannelDocument) getTarget();
        if (channel == null) {
            return null;
        }

        ensureSceneCount(sceneIndex);
        ClipSlot3 slot = findOrCreateFreeSlot(sceneIndex);

        if (!(slot instanceof ClipContent2)) {
            return null;
        }

        ClipContent2 clipContent = (ClipContent2) slot;
        // Any length of zero or less, including the -1 from the shorter overload, uses the default
        // length.
        if (lengthInBeats > 0) {
            clipContent.setLength(lengthInBeats);
        } else {
            clipContent.useDefaultLength();
        }

        if (launch) {
            doSelectSlot(clipContent.getIndex());
        }

        return clipContent.getClip();
    }

    /**
     * Needs a non-null target. It returns the first free slot from sceneIndex onward, or adds a
     * scene at the end and returns that slot. With 3 slots, sceneIndex 1, and slots 1 and 2 taken,
     * it adds a slot at index 3 and returns slot 3.
     */
    private ClipSlot3 findOrCreateFreeSlot(int sceneIndex) {
        ChannelDocument channel = (ChannelDocument) getTarget();
        assert Assertions.check(channel != null);
        int numScenes = channel.getSlotCount();
        for (int i = sceneIndex; i < numScenes; i++) {
            ClipSlot3 slot = channel.getSlot(i);
            if (slot.isFree()) {
                return slot;
            }
        }

        //no free slot found: create another scene
        GroupTrackDocument nextFreeScene = getDocument().scenes();
        // The new slot goes at index numScenes, right after the current last slot, and that index
        // is read back from the channel.
        nextFreeScene.addSlot(numScenes, null);

        return channel.getSlot(numScenes);
    }

    /**
     * Adds slots at indices currentSceneCount through targetSceneCount - 1. For example, a count
     * of 2 and a target of 4 adds slots at indices 2 and 3, and a count already at or above the
     * target adds nothing.
     */
    private void ensureSceneCount(int targetSceneCount) {
        ChannelDocument channel = (ChannelDocument) getTarget();
        assert Assertions.check(channel != null);
        int currentSceneCount = channel.getSlotCount();
        if (currentSceneCount < targetSceneCount) {
            GroupTrackDocument scenes = getDocument().scenes();
            for (int i = currentSceneCount; i < targetSceneCount; i++) {
                scenes.addSlot(i, null);
            }
        }
    }

    /**
     * Always false here, so connectToTarget computes this track's position from its parent group.
     */
    public boolean isInBank() {
        return false;
    }

    /**
     * Coalesces item-change callbacks: only the first in an event queues an update at the end of
     * the event.
     */
    private void scheduleUpdatePositionWhenNotInBank() {
        assert Assertions.verify(isDocumentThread());
        if (!mHasScheduledUpdateToPositionWhenNotInBank) {
            mHasScheduledUpdateToPositionWhenNotInBank = true;
            this.runAtEndOfEvent(this::updatePositionWhenNotInBank);
        }
    }

    private void updatePositionWhenNotInBank() {
        assert Assertions.verify(isDocumentThread());
        assert Assertions.verify(!isInBank());

        assert Assertions.verify(mBankTargetToUseForPosition != null);
        // Clearing the flag first allows a later change to queue a new update.
        mHasScheduledUpdateToPositionWhenNotInBank = false;

        int position = -1;
        if (mBankTargetToUseForPosition != null) {
            final ChannelDocument channel = (ChannelDocument) getTarget();
            assert Assertions.verify(channel != null);
            if (channel != null) {
                final List<?> tracksList = mBankTargetToUseForPosition.listItems();
                // indexOf gives -1 when the channel is not in the parent group's list; for
                // example, the third listed track gets position 2.
                position = tracksList.indexOf(channel);
            }
        }

        mPosition.setIntegerValue(position);
    }
}
