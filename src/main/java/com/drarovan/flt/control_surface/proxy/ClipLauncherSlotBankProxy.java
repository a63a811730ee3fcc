/*
 * Exposes a channel document's clip-launcher slots, or its scenes, to control-surface scripts as a
 * scrollable bank of slot proxies. The constructor builds a fixed array of slot proxies and a
 * BankItemTargetUpdater that shares that array; scrolling, paging, size and cursor calls all go to
 * the updater, which points the proxies at the items in view. Connecting to a group track reads
 * its display settings to choose between the group's own slots and the scene container, and a
 * settings listener reconnects when they change. Index-based commands run on the control-surface
 * thread, while connection and playback-state handling run on the document thread, which queues
 * notifications back to script callbacks.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.ClipLauncherSlotBankPlaybackStateChangedCallback;
import com.drarovan.extension.callback.ColorValueChangedCallback;
import com.drarovan.extension.callback.IndexedBooleanValueChangedCallback;
import com.drarovan.extension.callback.IndexedColorValueChangedCallback;
import com.drarovan.extension.callback.IndexedStringValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.ClipLauncherSlot;
import com.drarovan.extension.controller.api.ClipLauncherSlotBank;
import com.drarovan.extension.controller.api.HardwareActionBindable;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.extension.controller.api.SettableBooleanValue;
import com.drarovan.extension.controller.api.SettableIntegerValue;
import com.drarovan.flt.control_surface.values.SettableBooleanValueProxy;
import com.drarovan.flt.document.core.iface.GroupTrackDocument;
import com.drarovan.flt.document.core.iface.ChannelDocument;
import com.drarovan.flt.document.core.iface.Document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ControlSurfaceBankProxy;
import unnamed.Listener;
import unnamed.TrackGroupDisplaySettings;
import unnamed.Assertions;
import unnamed.ParameterException;
import unnamed.Listener2;
import unnamed.BankItemTarget;
import unnamed.ClipSlot3;
import unnamed.Event;

public class ClipLauncherSlotBankProxy extends ControlSurfaceDocumentObjectProxy
    implements ControlSurfaceBankProxy, ClipLauncherSlotBank
{
    static final int STOPPED = 0;
    static final int PLAYING = 1;
    static final int RECORDING = 2;
    /**
     * Runs when the group's display settings report a change: the event value is cast to Boolean
     * and passed on as the new treat-as-track flag, so the bank is re-pointed at either the scenes
     * or the group's slots.
     */
    private final Listener2 mIsMasterTrackContentShownListener = (Listener2) event -> {
        // If there's a target, then we're connected and should reconnect.
        ChannelDocument channel = (ChannelDocument) getTarget();
        if (channel != null) {
            // Disconnect comes first so the updater's old target is cleared before
            // connectToTrackOrTrackGroup installs the new slots-or-scenes value.
            disconnectFromTrackOrTrackGroup(channel);
            connectToTrackOrTrackGroup(channel, (Boolean) ((Event) event).getValue());
        }
    };
    /**
     * Length is fixed at construction; proxies are compared by identity in
     * slotPlaybackStateChanged and scrollToScene to turn a slot into its bank index.
     */
    private final ClipLauncherSlotProxy[] mSlotProxies;
    /**
     * Owns scroll position, bank size and item count, and moves the shared slot proxies onto
     * whatever the current target holds.
     */
    private final BankItemTargetUpdater mBankUpdater;
    /**
     * Starts false and only gets a real target while a group track is connected; for other
     * channels it keeps its own value.
     */
    private final SettableBooleanValueProxy mIsMasterTrackContentShown;
    /**
     * Filled only while the driver is initializing (see addPlaybackStateObserver), so later
     * iteration in slotPlaybackStateChanged sees a settled list.
     */
    private final List mPlaybackStateChangedListeners = new ArrayList(2);
    /**
     * Records the flag last passed to connectToTrackOrTrackGroup; it is always true for channels
     * that are not group tracks.
     */
    boolean mShouldTreatAsTrack;
    /**
     * Kept so disconnectFromTarget removes the listener from the same settings object it was added
     * to.
     */
    private TrackGroupDisplaySettings mTrackGroupDisplaySettings;
    /**
     * When set, that scene bank's updater drives this bank's scroll position; null means this bank
     * scrolls on its own.
     */
    private SceneBankProxy mMasterSceneBankProxy;

    public ClipLauncherSlotBankProxy(ControlSurfaceObject parent, int sizeOfBank)
    {
        super(parent);
        mIsMasterTrackContentShown = new SettableBooleanValueProxy(this, false);
        mSlotProxies = new ClipLauncherSlotProxy[sizeOfBank];
        // A bank size of 0 yields an empty array, after which validSlotIndex rejects every index.
        for (int i = 0; i < sizeOfBank; i++) {
            mSlotProxies[i] = new ClipLauncherSlotProxy(this);
        }
        // Built after the array is filled so the updater receives every slot proxy, not null
        // entries.
        mBankUpdater = new BankItemTargetUpdater(this, mSlotProxies);
    }

    public SettableIntegerValue scrollPosition()
    {
        return mBankUpdater.getScrollPosition();
    }

    public void scrollIntoView(int index)
    {
        // Checks the script's API level against 7 before delegating the scroll.
        newSince(7);
        mBankUpdater.scrollIntoView(index);
    }

    public void scrollBy(int itemOffset)
    {
        mBankUpdater.scrollBy(itemOffset);
    }

    public void doStepForwards()
    {
        mBankUpdater.doScrollForwards();
    }

    public void doStepBackwards()
    {
        mBankUpdater.doScrollBackwards();
    }

    public void scrollByPages(int pageOffset)
    {
        mBankUpdater.scrollByPages(pageOffset);
    }

    public BooleanValue canScrollBackwards()
    {
        return mBankUpdater.getCanScrollBackwards();
    }

    public BooleanValue canScrollForwards()
    {
        return mBankUpdater.getCanScrollForwards();
    }

    public int getSizeOfBank()
    {
        return mBankUpdater.getSizeOfBank();
    }

    public void setSizeOfBank(int size)
    {
        mBankUpdater.setSizeOfBank(size);
    }

    public int getCapacityOfBank()
    {
        return mBankUpdater.getCapacityOfBank();
    }

    public ClipLauncherSlot getItemAt(int index)
    {
        // The updater hands back items from the shared proxy array, so the cast to
        // ClipLauncherSlot holds.
        return (ClipLauncherSlot) mBankUpdater.getItemAt(index);
    }

    public IntegerValue itemCount()
    {
        return mBankUpdater.getListItemCount();
    }

    public SettableIntegerValue cursorIndex()
    {
        return mBankUpdater.getCursorIndex();
    }

    public HardwareActionBindable scrollBackwardsAction()
    {
        return mBankUpdater.scrollBackwardsAction();
    }

    public HardwareActionBindable scrollForwardsAction()
    {
        return mBankUpdater.scrollForwardsAction();
    }

    public HardwareActionBindable scrollPageBackwardsAction()
    {
        return mBankUpdater.scrollPageBackwardsAction();
    }

    public HardwareActionBindable scrollPageForwardsAction()
    {
        return mBankUpdater.scrollPageForwardsAction();
    }

    public Class getTargetType()
    {
        // Connection is limited to channel documents; the Object overloads at the end cast targets
        // to this type.
        return ChannelDocument.class;
    }

    protected Document getDocumentFromTarget(ChannelDocument channel)
    {
        return channel.getDocument();
    }

    public void select(int index)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        // Out-of-range indexes are dropped for API version 1 scripts and throw for later ones, so
        // callers never reach a missing array entry.
        if (validSlotIndex(index)) {
            mSlotProxies[index].selectImpl();
        }
    }

    public void launch(int index)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        if (validSlotIndex(index)) {
            mSlotProxies[index].launch();
        }
    }

    public void record(int index)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        if (validSlotIndex(index)) {
            mSlotProxies[index].recordClip();
        }
    }

    public void showInEditor(int index)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        if (validSlotIndex(index)) {
            mSlotProxies[index].showInEditorImpl();
        }
    }

    /**
     * Example with a bank of 8: index 7 returns true; index 8 or -1 returns false at API version
     * 1, and otherwise throws ParameterException reading "Invalid slot index: 8, which is not in
     * the range: 0..7.".
     */
    private boolean validSlotIndex(int index)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        if (index < 0 || index >= mSlotProxies.length) {
            if (getRequiredApiVersion() == 1) {
                return false;
            }

            throw new ParameterException("Invalid slot index: " + index + ", which is not in the range: 0.."
                + (mSlotProxies.length - 1) + ".");
        }

        return true;
    }

    public void createEmptyClip(int index, int lengthInBeats)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        if (validSlotIndex(index)) {
            mSlotProxies[index].createEmptyClipImpl(lengthInBeats);
        }
    }

    public void deleteClip(int index)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        // Marks this call as deprecated from API 1.9, pointing scripts at
        // getItemAt().deleteObject(); the delete still runs afterwards.
        deprecated(1, 9, "Use getItemAt().deleteObject() instead.");
        if (validSlotIndex(index)) {
            mSlotProxies[index].deleteClip();
        }
    }

    public void duplicateClip(int sourceIndex)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        if (validSlotIndex(sourceIndex)) {
            mSlotProxies[sourceIndex].duplicateClipImpl();
        }
    }

    public void stop()
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        // The stop itself runs later through exec as doStop, which asserts the document thread.
        exec(this::doStop);
    }

    public HardwareActionBindable stopAction()
    {
        newSince(10);
        // Each call returns a new action bound to doStop, so a hardware binding stops whichever
        // channel is the target when it fires.
        return new DocumentAction(this, this::doStop);
    }

    private void doStop()
    {
        assert Assertions.isCorrectThread(isDocumentThread());
        // With no connected channel there is nothing to stop and the call does nothing.
        ChannelDocument channel = (ChannelDocument) getTarget();
        if (channel != null) {
            channel.stopPlayback();
        }
    }

    public void returnToArrangement()
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        exec(this::doReturnToArrangement);
    }

    private void doReturnToArrangement()
    {
        assert Assertions.isCorrectThread(isDocumentThread());
        // Same null-target guard as doStop: an unconnected bank ignores the request.
        ChannelDocument channel = (ChannelDocument) getTarget();
        if (channel != null) {
            channel.returnToArrangement();
        }
    }

    public void addIsSelectedObserver(final IndexedBooleanValueChangedCallback callback)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        // One wrapper callback is added per slot, each capturing its bank index, so the script
        // gets (index, value) for any slot; the index is the position in the bank, not in the
        // channel.
        final int n = mSlotProxies.length;
        for (int i = 0; i < n; i++) {
            final int index = i;
            mSlotProxies[i].isSelected().addValueObserver(new BooleanValueChangedCallback() {
                public void valueChanged(boolean isSelected)
                {
                    callback.valueChanged(index, isSelected);
                }
            });
        }
    }

    public void addHasContentObserver(final IndexedBooleanValueChangedCallback callback)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        final int n = mSlotProxies.length;
        for (int i = 0; i < n; i++) {
            final int index = i;
            mSlotProxies[i].hasContent().addValueObserver(new BooleanValueChangedCallback() {
                public void valueChanged(boolean hasContent)
                {
                    callback.valueChanged(index, hasContent);
                }
            });
        }
    }

    public void addPlaybackStateObserver(ClipLauncherSlotBankPlaybackStateChangedCallback callback)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        // Playback-state observers can only be added while the driver initializes; registering
        // later fails this check.
        checkIsInitializingDriver();
        notNull(callback, "callback");
        mPlaybackStateChangedListeners.add(callback);
    }

    void slotPlaybackStateChanged(ClipLauncherSlotProxy slot, final int playbackState,
        final boolean sequencerPlayingAfter)
    {
        assert Assertions.isCorrectThread(isDocumentThread());
        int index;
        // Linear identity search for the slot's bank index; the empty loop body is intended.
        for (index = 0; index < mSlotProxies.length && slot != mSlotProxies[index]; index++) {
        }
        // An index equal to the array length means the loop ran off the end, so the slot belongs
        // to another bank and no listener is told.
        if (index == mSlotProxies.length) {
            // The slot is not part of this bank.
            return;
        }

        final int finalIndex = index;
        for (Iterator iter = mPlaybackStateChangedListeners.iterator(); iter.hasNext(); ) {
            final ClipLauncherSlotBankPlaybackStateChangedCallback callback = (ClipLauncherSlotBankPlaybackStateChangedCallback) iter.next();
            // Each listener gets its own queued callback carrying the final copies of index and
            // state, and notifyPlaybackStateChanged then runs it on the control-surface thread.
            queueCallback(() -> notifyPlaybackStateChanged(callback, finalIndex, playbackState, sequencerPlayingAfter));
        }
    }

    private void notifyPlaybackStateChanged(ClipLauncherSlotBankPlaybackStateChangedCallback callback, int index,
        int playbackState, boolean sequencerPlayingAfter)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        callback.playbackStateChanged(index, playbackState, sequencerPlayingAfter);
    }

    public void addIsPlayingObserver(final IndexedBooleanValueChangedCallback callback)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        final int n = mSlotProxies.length;
        for (int i = 0; i < n; i++) {
            final int index = i;
            mSlotProxies[i].isPlaying().addValueObserver(new BooleanValueChangedCallback() {
                public void valueChanged(boolean isPlaying)
                {
                    callback.valueChanged(index, isPlaying);
                }
            });
        }
    }

    public void addIsRecordingObserver(final IndexedBooleanValueChangedCallback callback)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        final int n = mSlotProxies.length;
        for (int i = 0; i < n; i++) {
            final int index = i;
            mSlotProxies[i].isRecording().addValueObserver(new BooleanValueChangedCallback() {
                public void valueChanged(boolean isRecording)
                {
                    callback.valueChanged(index, isRecording);
                }
            });
        }
    }

    public void addIsQueuedObserver(final IndexedBooleanValueChangedCallback callback)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        // Marks the call as deprecated from API 1.2, then registers exactly as
        // addIsPlaybackQueuedObserver does.
        deprecated(1, 2);
        addIsPlaybackQueuedObserver(callback);
    }

    public void addIsPlaybackQueuedObserver(final IndexedBooleanValueChangedCallback callback)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        final int n = mSlotProxies.length;
        for (int i = 0; i < n; i++) {
            final int index = i;
            mSlotProxies[i].isPlaybackQueued().addValueObserver(new BooleanValueChangedCallback() {
                public void valueChanged(boolean isPlaybackQueued)
                {
                    callback.valueChanged(index, isPlaybackQueued);
                }
            });
        }
    }

    public void addIsRecordingQueuedObserver(final IndexedBooleanValueChangedCallback callback)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        final int n = mSlotProxies.length;
        for (int i = 0; i < n; i++) {
            final int index = i;
            mSlotProxies[i].isRecordingQueued().addValueObserver(new BooleanValueChangedCallback() {
                public void valueChanged(boolean isRecordingQueued)
                {
                    callback.valueChanged(index, isRecordingQueued);
                }
            });
        }
    }

    public void addIsStopQueuedObserver(final IndexedBooleanValueChangedCallback callback)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        final int n = mSlotProxies.length;
        for (int i = 0; i < n; i++) {
            final int index = i;
            mSlotProxies[i].isStopQueued().addValueObserver(new BooleanValueChangedCallback() {
                public void valueChanged(boolean isStopQueued)
                {
                    callback.valueChanged(index, isStopQueued);
                }
            });
        }
    }

    public void addColorObserver(final IndexedColorValueChangedCallback callback)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        final int n = mSlotProxies.length;
        for (int i = 0; i < n; i++) {
            final int index = i;
            mSlotProxies[i].color().addValueObserver(new ColorValueChangedCallback() {
                public void valueChanged(float red, float green, float blue)
                {
                    callback.valueChanged(index, red, green, blue);
                }
            });
        }
    }

    public void addNameObserver(final IndexedStringValueChangedCallback callback)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        final int n = mSlotProxies.length;
        for (int i = 0; i < n; i++) {
            final int index = i;
            mSlotProxies[i].name().addValueObserver(new StringValueChangedCallback() {
                public void valueChanged(String value)
                {
                    callback.valueChanged(index, value);
                }
            });
        }
    }

    public void setIndication(boolean b)
    {
        assert Assertions.isCorrectThread(isControlSurfaceThread());
        // Sets the indication flag on every slot proxy in the bank, whatever the current scroll
        // position.
        ClipLauncherSlotProxy[] as = mSlotProxies;
        int i = 0;
        for (int length = as.length; i < length; i++) {
            ClipLauncherSlotProxy clipLauncherSlotProxy = as[i];
            clipLauncherSlotProxy.setIndicationImpl(b);
        }
    }

    public SettableBooleanValue isMasterTrackContentShownOnTrackGroups()
    {
        return mIsMasterTrackContentShown;
    }

    /**
     * A non-group channel, or a group treated as a track, gives its scene container; only a group
     * not treated as a track gives its own slots. Example: group with treatAsTrack false gives
     * groupTrack.getSlots().getValue().
     */
    private static BankItemTarget getSlotsOrScenesValue(ChannelDocument channel, boolean treatAsTrack)
    {
        if (treatAsTrack || !(channel instanceof GroupTrackDocument)) {
            return channel.getClipLauncherContainer().getSceneContainer().getValue();
        }
        GroupTrackDocument groupTrack = (GroupTrackDocument) channel;
        return groupTrack.getSlots().getValue();
    }

    protected void connectToTarget(ChannelDocument channel)
    {
        assert Assertions.isCorrectThread(isDocumentThread());
        boolean shouldTreatAsTrack;
        // Only group tracks carry display settings, so only they register the listener and bind
        // the master-content value; any other channel is treated as a track.
        if (channel instanceof GroupTrackDocument) {
            GroupTrackDocument groupTrack = (GroupTrackDocument) channel;
            mTrackGroupDisplaySettings = groupTrack.trackGroupDisplaySettings();
            shouldTreatAsTrack = mTrackGroupDisplaySettings.treatsAsTrack();
            // The listener is registered before the first connect, so a settings change from now
            // on re-runs the connection through it.
            mTrackGroupDisplaySettings.addListener(mIsMasterTrackContentShownListener);
            mIsMasterTrackContentShown.setTarget(mTrackGroupDisplaySettings.masterTrackContentShown());
        } else {
            shouldTreatAsTrack = true;
        }
        connectToTrackOrTrackGroup(channel, shouldTreatAsTrack);
    }

    protected void disconnectFromTarget(ChannelDocument channel)
    {
        assert Assertions.isCorrectThread(isDocumentThread());
        if (channel instanceof GroupTrackDocument) {
            // Undoes the group-only steps of connectToTarget, then clears the updater for every
            // channel type.
            mIsMasterTrackContentShown.clearTarget();
            mTrackGroupDisplaySettings.removeListener(mIsMasterTrackContentShownListener);
        }
        disconnectFromTrackOrTrackGroup(channel);
    }

    protected void connectToTrackOrTrackGroup(ChannelDocument channel, boolean shouldTreatAsTrack)
    {
        assert Assertions.isCorrectThread(isDocumentThread());
        // Stored before the target is chosen, so the flag always matches the value the updater was
        // last pointed at.
        mShouldTreatAsTrack = shouldTreatAsTrack;
        BankItemTarget slotsOrScenesValue = getSlotsOrScenesValue(channel, shouldTreatAsTrack);
        mBankUpdater.setTarget(slotsOrScenesValue);
    }

    protected void disconnectFromTrackOrTrackGroup(ChannelDocument channel)
    {
        assert Assertions.isCorrectThread(isDocumentThread());
        mBankUpdater.clearTarget();
    }

    public void setMasterSceneBankWindow(SceneBankProxy sceneBank)
    {
        // Passing the current scene bank again does nothing; passing null only detaches this bank
        // from the previous master.
        if (sceneBank != mMasterSceneBankProxy) {
            if (mMasterSceneBankProxy != null) {
                // Removed from the old master's slave list before the field changes, so two
                // masters never drive this bank.
                mMasterSceneBankProxy.getBankUpdater().removeScrollPositionSlave(mBankUpdater);
            }
            mMasterSceneBankProxy = sceneBank;
            if (mMasterSceneBankProxy != null) {
                mMasterSceneBankProxy.getBankUpdater().addScrollPositionSlave(mBankUpdater);
            }
        }
    }

    public void scrollToScene(ClipSlot3 clipSlot)
    {
        assert Assertions.isCorrectThread(isDocumentThread());
        // Finds the proxy currently bound to the given clip slot and scrolls the updater to that
        // bank index; if no proxy holds it, nothing scrolls.
        for (int i = 0; i < mSlotProxies.length; i++) {
            ClipLauncherSlotProxy slot = mSlotProxies[i];
            if (slot.getTarget() == clipSlot) {
                mBankUpdater.doScrollTo(i, false);
                break;
            }
        }
    }

    /**
     * The requested value is not stored or used; slot listing is unchanged.
     */
    public void setSkipDisabledItems(boolean skipDisabledItems)
    {
        // ignore
    }

    /**
     * The Object overloads cast to ChannelDocument and forward to the typed versions above, so any
     * non-channel target fails with ClassCastException here.
     */
    @Override
    protected Document getDocumentFromTarget(Object target)
    {
        return getDocumentFromTarget((ChannelDocument) target);
    }

    @Override
    protected void disconnectFromTarget(Object target)
    {
        disconnectFromTarget((ChannelDocument) target);
    }

    @Override
    protected void connectToTarget(Object target)
    {
        connectToTarget((ChannelDocument) target);
    }
}
