/*
 * Mirrors one clip launcher cell of the document, either a track's clip slot or a scene, for a
 * control surface, and exposes its state as computed values. connectToTarget binds a ClipSlot3
 * target through one of two paths: a slot path that follows whichever clip the slot holds, or a
 * scene path that summarises the scene's clip list. It also binds the channel's stop-queued
 * listener, and disconnectFromTarget unwinds all of it and resets every value. Each state setter
 * writes only on change, then recomputes a compact playback state that is passed to a parent bank
 * proxy. Surface commands assert the control-surface thread and hand a do-method to exec; each
 * do-method asserts the document thread and reads the target again before acting.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.ClipLauncherSlot;
import com.drarovan.extension.controller.api.ClipLauncherSlotOrScene;
import com.drarovan.extension.controller.api.HardwareActionBindable;
import com.drarovan.extension.controller.api.InsertionPoint;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.extension.controller.api.SettableColorValue;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.control_surface.values.ComputedBooleanValue;
import com.drarovan.flt.control_surface.values.ComputedIntegerValue;
import com.drarovan.flt.control_surface.values.ComputedStringValue;
import com.drarovan.flt.control_surface.values.SettableColorValueProxy;
import com.drarovan.flt.document.core.iface.ChannelDocument;
import com.drarovan.flt.document.core.iface.Document;

import java.util.List;

import unnamed.Assertions;
import unnamed.BrowserLauncher;
import unnamed.ClipCountValue;
import unnamed.ClipContainer;
import unnamed.ClipContent2;
import unnamed.ClipListSource;
import unnamed.ClipSlot3;
import unnamed.ClipSlotBrowsable;
import unnamed.ClipboardOps;
import com.drarovan.flt.document.core.iface.CollectionConsumer;
import unnamed.DocumentGuiWrapper;
import unnamed.Event;
import unnamed.FlagListHandler;
import unnamed.Listener2;
import unnamed.NextSceneInsertionPoint;
import unnamed.ObservableValue;
import unnamed.PanelKind;
import unnamed.ParameterException;
import unnamed.PreviousSceneInsertionPoint;
import unnamed.ReplaceInsertionPoint;
import unnamed.SlotSelection;
import unnamed.ValueListener;

public class ClipLauncherSlotProxy extends ControlSurfaceDocumentObjectProxy
                                   implements ClipLauncherSlot, BankItemWithPosition
{
    /**
     * Follows the slot's clip changes. The old clip is disconnected before the new one is
     * connected, so mClip is null again when connectToClip asserts it. A null old value means the
     * slot was empty, and a null new value means the clip went away.
     */
    private final Listener2 mClipListener = (ValueListener) e ->
    {
        if (((Event)e).getOldValue() != null)
            disconnectFromClip((ClipContainer)((Event)e).getOldValue());

        if (((Event)e).getNewValue() != null)
            connectToClip((ClipContainer)((Event)e).getNewValue());
    };

    private final Listener2 mClipCountListener = new ClipLauncherSlotProxyClosure(this);

    /**
     * These listener instances are shared by the slot and scene paths. The same object is
     * registered on a clip or on a scene, so each disconnect method must remove it from the object
     * it was added to.
     */
    final Listener2 mIsPlayingListener = new ClipLauncherSlotProxyClosure2(this);

    final Listener2 mIsRecordingListener = new ClipLauncherSlotProxyClosure3(this);

    final Listener2 mIsPlaybackQueuedListener = new ClipLauncherSlotProxyClosure4(this);

    /**
     * Recording-queued comes only from a slot. The scene path forces it to false.
     */
    private final Listener2 mIsRecordingQueuedListener = (ValueListener) e -> setIsRecordingQueued((Boolean)(((Event)e).getNewValue()));

    private final Listener2 mHasContentListener = new ClipLauncherSlotProxyClosure5(this);

    private final Listener2 mIsSelectedListener = new ClipLauncherSlotProxyClosure6(this);

    private final Listener2 mClipNameListener = (ValueListener) e -> setName((String)(((Event)e).getNewValue()));

    /**
     * Registered on the scene's clip collection in connectToScene and removed in
     * disconnectFromScene, always as a pair.
     */
    private final ClipListSource mClipsListener = new ClipLauncherSlotProxyClosure7(this, false);

    /**
     * Non-null only while the target is a scene, just as mSlot is non-null only while it is a
     * slot. connectToTarget takes one branch, so at most one of them is set.
     */
    private CollectionConsumer mScene;
    ClipContent2 mSlot;
    /**
     * The clip currently in mSlot. It is null when the slot is empty or the target is a scene, and
     * updatePlaybackState reads it for the flagged-channel case.
     */
    private ClipContainer mClip;
    /**
     * The channel that holds the target. It is non-null exactly while a target is connected, and
     * the connect and disconnect asserts use it as that flag.
     */
    private ChannelDocument mTrackOrTrackGroup;
    /**
     * The last playback state and queued flag passed to the bank. They are kept so the bank hears
     * only about real changes.
     */
    private int mPlaybackState;
    private boolean mQueuedState;
    private final SettableColorValueProxy mColor;
    /**
     * Built fresh for each scene connection and dropped on disconnect, so it is null for slot
     * targets.
     */
    ClipCountValue mClipCount;
    /**
     * Selection of the document's GUI wrapper. It is null when no wrapper existed at connect time,
     * which disables duplicate and the select-and-show step after creating a clip.
     */
    private SlotSelection mSlotSelection;
    private final ComputedIntegerValue mSceneIndex;
    final ComputedBooleanValue mIsSelected;
    final ComputedBooleanValue mHasContent;
    private final ComputedBooleanValue mIsPlaying;
    private final ComputedBooleanValue mIsPlaybackQueued;
    private final ComputedBooleanValue mIsRecording;
    private final ComputedBooleanValue mIsRecordingQueued;
    private final ComputedBooleanValue mIsStopQueued;
    /**
     * Kept across target changes. connectToTarget starts indication on each new target while this
     * is set, and disconnectFromTarget stops it on the old one.
     */
    private boolean mIsIndicating = false;
    private final ComputedStringValue mName;
    private final NextSceneInsertionPoint mNextSceneInsertionPoint = new NextSceneInsertionPoint(this);
    private final PreviousSceneInsertionPoint mPreviousSceneInsertionPoint = new PreviousSceneInsertionPoint(this);
    private final ReplaceInsertionPoint mReplaceInsertionPoint = new ReplaceInsertionPoint(this);

    public ClipLauncherSlotProxy(ControlSurfaceObject parent)
    {
        super(parent);
        mSceneIndex = new ComputedIntegerValue(this, 0);
        mIsSelected = new ComputedBooleanValue(this, false);
        mHasContent = new ComputedBooleanValue(this, false);
        mIsPlaying = new ComputedBooleanValue(this, false);
        mIsPlaybackQueued = new ComputedBooleanValue(this, false);
        mIsRecording = new ComputedBooleanValue(this, false);
        mIsRecordingQueued = new ComputedBooleanValue(this, false);
        mIsStopQueued = new ComputedBooleanValue(this, false);
        mName = new ComputedStringValue(this);
        mColor = new SettableColorValueProxy(this);
    }

    @Override
    public Class getTargetType()
    {
        return ClipSlot3.class;
    }

    protected Document getDocumentFromTarget(ClipSlot3 target)
    {
        return (Document)target.getDocument(Document.class);
    }

    @Override
    public ComputedIntegerValue getBankItemPosition()
    {
        return mSceneIndex;
    }

    @Override
    public IntegerValue sceneIndex()
    {
        return mSceneIndex;
    }

    protected void connectToTarget(ClipSlot3 target)
    {
        // Connecting twice without a disconnect is caught by the check on mTrackOrTrackGroup.
        assert Assertions.check(target != null);
        assert Assertions.check(mTrackOrTrackGroup == null);

        // Shown state is cleared first, so the slot or scene path below starts from neutral
        // values. A slot with no clip simply leaves them false.
        mHasContent.setBoolValue(false);
        setIsPlaying(false);
        setIsRecording(false);
        setIsPlaybackQueued(false);
        setName("");
        ChannelDocument channel = target.getChannel();
        assert Assertions.check(channel != null);
        // The wrapper can be null. In that case no selection listener is added and the cell reads
        // as not selected.
        DocumentGuiWrapper guiWrapper = AppContext.get().getGuiWrapper(channel.getDocument());
        if (guiWrapper != null)
        {
            mSlotSelection = guiWrapper.getSelection();
            ObservableValue selection = mSlotSelection.getSelectedValue();
            selection.addListener(mIsSelectedListener);
            // Selection is an identity test between the selected object and this target.
            mIsSelected.setBoolValue(selection.getValue() == target);
        } else
        {
            mIsSelected.setBoolValue(false);
        }
        if (mIsIndicating)
            target.startIndication();

        // Slots take the slot path. Every other target is cast to CollectionConsumer, so a target
        // that is neither would fail that cast.
        if (target instanceof ClipContent2)
        {
            connectToSlot((ClipContent2)target);
        } else
        {
            connectToScene((CollectionConsumer)target);
        }
        mSceneIndex.setIntegerValue(target.getIndex());
        // The channel is bound last, and the playback state is computed once all inputs are in
        // place.
        connectToTrackOrTrackGroup(channel);
        updatePlaybackState();
    }

    protected void disconnectFromTarget(ClipSlot3 target)
    {
        assert Assertions.check(target != null);
        assert Assertions.check(mTrackOrTrackGroup != null);

        // Identity with mSlot decides which path to unwind. Otherwise the target must be the
        // connected scene.
        if (target == mSlot)
        {
            disconnectFromSlot(mSlot);
        } else
        {
            assert Assertions.check(mScene == target);
            disconnectFromScene(mScene);
        }

        if (mSlotSelection != null)
        {
            mSlotSelection.getSelectedValue().removeListener(mIsSelectedListener);
            mSlotSelection = null;
        }
        if (mIsIndicating)
            target.stopIndication();

        // After the paths are unwound every value returns to its default, so a proxy left without
        // a target reads as empty, stopped and unselected.
        mIsSelected.setBoolValue(false);
        mHasContent.setBoolValue(false);
        setIsPlaying(false);
        setIsRecording(false);
        setIsPlaybackQueued(false);
        setIsRecordingQueued(false);
        mColor.clearTarget();
        setName("");
        assert Assertions.check(mTrackOrTrackGroup != null);
        if (mTrackOrTrackGroup != null)
            disconnectFromTrackOrTrackGroup(mTrackOrTrackGroup);

        // The recompute runs after all flags are cleared, and the scene index goes back to 0 last.
        updatePlaybackState();
        mSceneIndex.setIntegerValue(0);
    }

    private void connectToTrackOrTrackGroup(ChannelDocument channel)
    {
        assert Assertions.check(mTrackOrTrackGroup == null);
        assert Assertions.check(channel != null);
        mTrackOrTrackGroup = channel;
        channel.addStopQueuedListener(mIsStopQueuedListener);
    }

    private void disconnectFromTrackOrTrackGroup(ChannelDocument channel)
    {
        assert Assertions.check(mTrackOrTrackGroup != null);
        assert Assertions.check(channel == mTrackOrTrackGroup);
        channel.removeStopQueuedListener(mIsStopQueuedListener);
        mTrackOrTrackGroup = null;
    }

    /**
     * Although declared down here, this instance field initializer runs before the constructor
     * body, so it is set before any connect call registers it. Any stop-queued event just triggers
     * a full recompute; the event itself is ignored.
     */
    private final Listener2 mIsStopQueuedListener = o -> updatePlaybackState();

    /**
     * The current recording-queued value is read before its listener is added. A clip already in
     * the slot is connected directly, because mClipListener acts only on events.
     */
    public void connectToSlot(ClipContent2 slot)
    {
        assert Assertions.check(mSlot == null);
        mSlot = slot;
        setIsRecordingQueued(slot.isRecordingQueued());
        slot.addRecordingQueuedListener(mIsRecordingQueuedListener);
        slot.addClipListener(mClipListener);
        if (slot.getClip() != null)
            connectToClip(slot.getClip());
    }

    /**
     * The clip is disconnected before the clip listener is removed, so the clip's listeners never
     * outlive the slot binding.
     */
    public void disconnectFromSlot(ClipContent2 slot)
    {
        assert Assertions.check(mSlot != null);
        assert Assertions.check(mSlot == slot);
        if (mClip != null)
            disconnectFromClip(mClip);
        slot.removeClipListener(mClipListener);
        slot.removeRecordingQueuedListener(mIsRecordingQueuedListener);
        mSlot = null;
    }

    /**
     * Initial values are read from the clip before its listeners are added. Color takes both the
     * clip color and its custom-color flag.
     */
    private void connectToClip(ClipContainer clip)
    {
        assert Assertions.check(mClip == null);
        mClip = clip;
        mHasContent.setBoolValue(true);

        setIsPlaying(clip.isPlaying());
        setIsRecording(clip.isRecording());
        setIsPlaybackQueued(clip.isPlaybackQueued());

        mColor.setTarget(clip.getColor(), clip.hasCustomColor());
        setName(clip.getName());
        clip.addPlayingListener(mIsPlayingListener);
        clip.addRecordingListener(mIsRecordingListener);
        clip.addPlaybackQueuedListener(mIsPlaybackQueuedListener);
        clip.addNameListener(mClipNameListener);
    }

    /**
     * Removes the same four listeners connectToClip added, then resets the clip-derived values.
     * The slot itself stays connected.
     */
    private void disconnectFromClip(ClipContainer clip)
    {
        assert Assertions.check(mClip != null);
        clip.removePlayingListener(mIsPlayingListener);
        clip.removeRecordingListener(mIsRecordingListener);
        clip.removePlaybackQueuedListener(mIsPlaybackQueuedListener);
        clip.removeNameListener(mClipNameListener);
        mClip = null;
        mHasContent.setBoolValue(false);
        mColor.clearTarget();
        setIsPlaying(false);
        setIsRecording(false);
        setIsPlaybackQueued(false);
        setName("");
    }

    /**
     * A scene has no recording queue of its own, so that flag is forced to false here.
     */
    private void connectToScene(CollectionConsumer scene)
    {
        assert Assertions.check(scene != null);
        assert Assertions.check(mScene == null);
        mScene = scene;
        mColor.setTarget(scene.getColor(), scene.hasCustomColor());
        mHasContent.setBoolValue(scene.hasContent());
        setIsPlaying(scene.isPlaying());
        setIsPlaybackQueued(scene.isPlaybackQueued());
        setIsRecording(scene.isRecording());
        setName(scene.getName());
        setIsRecordingQueued(false);
        // Both the scene's playback-queued event and its queued event feed the same
        // playback-queued listener.
        scene.addPlaybackQueuedListener(mIsPlaybackQueuedListener);
        scene.addNameListener(mClipNameListener);
        scene.addIsPlayingListener(mIsPlayingListener);
        scene.addQueuedListener(mIsPlaybackQueuedListener);
        scene.addHasContentListener(mHasContentListener);
        scene.addRecordingListener(mIsRecordingListener);
        // A new count starting at 0 is created for this scene, with mClipCountListener attached.
        // mClipsListener is then pointed at the scene's clips.
        mClipCount = new ClipCountValue(0);
        mClipCount.addListener(mClipCountListener);
        mClipsListener.addSource(scene.getClips());
        // isPlaying ends up as whether any clip in the scene's list is playing, replacing the
        // value read from scene.isPlaying() above.
        updateSceneIsPlaying();
    }

    /**
     * Tears down in roughly the reverse order of connectToScene, removing every listener it added
     * and the clip source.
     */
    private void disconnectFromScene(CollectionConsumer scene)
    {
        mClipsListener.removeSource(scene.getClips());
        mClipCount.removeListener(mClipCountListener);
        mClipCount = null;
        scene.removePlaybackQueuedListener(mIsPlaybackQueuedListener);
        scene.removeNameListener(mClipNameListener);
        scene.removeIsPlayingListener(mIsPlayingListener);
        scene.removeQueuedListener(mIsPlaybackQueuedListener);
        scene.removeHasContentListener(mHasContentListener);
        scene.removeRecordingListener(mIsRecordingListener);
        mScene = null;
        mHasContent.setBoolValue(false);
        mColor.clearTarget();
        setIsPlaying(false);
        setIsRecording(false);
        setIsRecordingQueued(false);
        setIsPlaybackQueued(false);
        setName("");
    }

    @Override
    public void setIndication(boolean value)
    {
        newSince(10);
        setIndicationImpl(value);
    }

    void setIndicationImpl(boolean indicating)
    {
        assert Assertions.checkThread(isControlSurfaceThread());
        // Nothing is queued when the value is unchanged.
        if (mIsIndicating == indicating)
            return;
        mIsIndicating = indicating;
        // updateIndication reads mIsIndicating when it runs, not the value at scheduling. If the
        // value is toggled twice before it runs, the latest value wins.
        exec(this::updateIndication);
    }

    private void updateIndication()
    {
        if (mIsIndicating)
            startIndicating();
        else
            stopIndicating();
    }

    @Override
    public void launch()
    {
        assert Assertions.check(isControlSurfaceThread());
        exec(this::doLaunch);
    }

    @Override
    public HardwareActionBindable launchAction()
    {
        // Binds doLaunch directly, without going through launch.
        return new DocumentAction(this, this::doLaunch);
    }

    private void doLaunch()
    {
        assert Assertions.check(isDocumentThread());
        // The target is read again at run time because it may have been disconnected since the
        // command was scheduled. With no target the launch is dropped.
        ClipSlot3 target = (ClipSlot3)getTarget();
        if (target != null)
            target.launch(true);
    }

    void recordClip()
    {
        assert Assertions.check(isControlSurfaceThread());
        exec(this::doRecordClip);
    }

    private void doRecordClip()
    {
        assert Assertions.check(isDocumentThread());
        // Only slots record. For a scene mSlot is null and nothing happens.
        if (mSlot != null)
            mSlot.record();
    }

    @Override
    public void showInEditor()
    {
        newSince(10);
        showInEditorImpl();
    }

    void showInEditorImpl()
    {
        assert Assertions.check(isControlSurfaceThread());
        exec(this::doShowInEditor);
    }

    private void doShowInEditor()
    {
        assert Assertions.check(isDocumentThread());
        ClipSlot3 target = (ClipSlot3)getTarget();
        if (target != null)
        {
            // Reveals the target in the panel host selection of the channel's document. It is
            // skipped when the channel has no document.
            Document document = target.getChannel().getDocument();
            if (document != null)
                document.getPanelHost().getSelection().reveal(target);
        }
    }

    @Override
    public void createEmptyClip(int lengthInBeats)
    {
        newSince(10);
        greaterThan(lengthInBeats, 1, "lengthInBeats");
        createEmptyClipImpl(lengthInBeats);
    }

    public void createEmptyClipImpl(int lengthInBeats)
    {
        assert Assertions.check(isControlSurfaceThread());
        // Zero and negative lengths are rejected here, before anything is queued. For example, 0
        // throws ParameterException.
        if (lengthInBeats <= 0)
            throw new ParameterException("lengthInBeats must be > 0");
        exec(() -> doCreateEmptyClip(lengthInBeats));
    }

    private void doCreateEmptyClip(int lengthInBeats)
    {
        assert Assertions.check(isDocumentThread());
        // Only an empty slot gets a new clip. A scene, or a slot that already has a clip, is left
        // untouched.
        if (mSlot == null)
            return;
        if (mSlot.getClip() != null)
            return;
        mSlot.createClip();
        // getClip() is read again right after createClip to set the new clip's length, so
        // lengthInBeats 4 gives a 4-beat clip.
        mSlot.getClip().getLengthValue().setValue(lengthInBeats);
        // Without a selection the clip stays created, but it is neither selected nor shown.
        if (!(mSlotSelection != null))
            return;
        // The new slot is selected and applied, then the launcher clips panel of that document's
        // wrapper is shown.
        mSlotSelection.select(mSlot);
        mSlotSelection.apply();
        Document document = mSlotSelection.getDocument();
        DocumentGuiWrapper guiWrapper = AppContext.get().getGuiWrapper(document);
        AppContext.get().getPanels().forWrapper(guiWrapper).show(PanelKind.LAUNCHER_CLIPS);
    }

    public void deleteClip()
    {
        assert Assertions.check(isControlSurfaceThread());
        exec(this::doDeleteClip);
    }

    private void doDeleteClip()
    {
        assert Assertions.check(isDocumentThread());
        // A no-op for scenes and for empty slots.
        if (mSlot != null && mSlot.getClip() != null)
            mSlot.deleteClip();
    }

    @Override
    public void duplicateClip()
    {
        newSince(10);
        duplicateClipImpl();
    }

    public void duplicateClipImpl()
    {
        assert Assertions.check(isControlSurfaceThread());
        exec(this::doDuplicateClip);
    }

    private void doDuplicateClip()
    {
        assert Assertions.check(isDocumentThread());
        // Duplicating works on the selection's clipboard, so the slot is selected and applied
        // first. If the clipboard reports it cannot duplicate, nothing more happens.
        if (mSlot == null || mSlotSelection == null)
            return;
        mSlotSelection.select(mSlot);
        mSlotSelection.apply();
        ClipboardOps clipboard = mSlotSelection.getClipboard();
        if (!clipboard.canDuplicate())
            return;
        clipboard.duplicate();
    }

    @Override
    public BooleanValue isSelected()
    {
        return mIsSelected;
    }

    @Override
    public BooleanValue hasContent()
    {
        return mHasContent;
    }

    @Override
    public BooleanValue isPlaying()
    {
        return mIsPlaying;
    }

    /**
     * Each of these setters writes and recomputes only on a real change, so repeated equal values
     * cause no bank call.
     */
    final void setIsPlaying(boolean value)
    {
        if (mIsPlaying.getBoolValue() != value)
        {
            mIsPlaying.setBoolValue(value);
            updatePlaybackState();
        }
    }

    @Override
    public BooleanValue isRecording()
    {
        return mIsRecording;
    }

    public void setIsRecording(boolean value)
    {
        if (mIsRecording.getBoolValue() != value)
        {
            mIsRecording.setBoolValue(value);
            updatePlaybackState();
        }
    }

    @Override
    public BooleanValue isPlaybackQueued()
    {
        return mIsPlaybackQueued;
    }

    final void setIsPlaybackQueued(boolean value)
    {
        if (mIsPlaybackQueued.getBoolValue() != value)
        {
            mIsPlaybackQueued.setBoolValue(value);
            updatePlaybackState();
        }
    }

    @Override
    public BooleanValue isRecordingQueued()
    {
        return mIsRecordingQueued;
    }

    private void setIsRecordingQueued(boolean value)
    {
        if (mIsRecordingQueued.getBoolValue() != value)
        {
            mIsRecordingQueued.setBoolValue(value);
            updatePlaybackState();
        }
    }

    @Override
    public BooleanValue isStopQueued()
    {
        return mIsStopQueued;
    }

    /**
     * The state is 2 for recording, 1 for playback and 0 for neither, plus a queued flag. Queued
     * inputs are checked before current ones. For example, playing true with recording queued true
     * gives 2 and queued. A flagged channel whose clip is playing, with nothing queued, gives 0
     * and queued, which sets isStopQueued.
     */
    public void updatePlaybackState()
    {
        assert Assertions.check(isDocumentThread());

        int state;
        boolean queued;
        ClipSlot3 target = (ClipSlot3)getTarget();
        // With no target everything resets silently, and the bank is not told.
        if (target == null)
        {
            mIsStopQueued.setBoolValue(false);
            mPlaybackState = 0;
            mQueuedState = false;
            return;
        }
        boolean flagged = false;
        // Only channels that implement FlagListHandler can be flagged. mClip is null for scenes,
        // so the flagged branch applies only to slots.
        if (target.getChannel() instanceof FlagListHandler handler)
            flagged = handler.isFlagged();

        if (mIsRecordingQueued.getBoolValue())
        {
            state = 2;
            queued = true;
        } else if (mIsPlaybackQueued.getBoolValue())
        {
            state = 1;
            queued = true;
        } else if (flagged && mClip != null && (mClip.isPlaying() || mClip.isRecording()))
        {
            state = 0;
            queued = true;
        } else if (mIsRecording.getBoolValue())
        {
            state = 2;
            queued = false;
        } else if (mIsPlaying.getBoolValue())
        {
            state = 1;
            queued = false;
        } else
        {
            state = 0;
            queued = false;
        }
        // State 0 with queued set comes only from the flagged branch, so that branch alone makes
        // isStopQueued true.
        mIsStopQueued.setBoolValue(state == 0 && queued);
        // The bank is told only when the pair changes, and only when the parent is a
        // ClipLauncherSlotBankProxy.
        if (mPlaybackState != state || mQueuedState != queued)
        {
            mPlaybackState = state;
            mQueuedState = queued;
            if (getParent() instanceof ClipLauncherSlotBankProxy proxy)
            {
                proxy.slotPlaybackStateChanged(this, state, queued);
            }
        }
    }

    @Override
    public StringValue name()
    {
        return mName;
    }

    @Override
    public SettableColorValue color()
    {
        assert Assertions.checkThread(isControlSurfaceThread());
        return mColor;
    }

    private void setName(String name)
    {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(name != null);
        // Skips the write when the text is equal, so reconnecting to a clip with the same name
        // fires no change.
        if (!mName.getValue().equals(name))
            mName.setValue(name);
    }

    @Override
    public void select()
    {
        newSince(10);
        selectImpl();
    }

    @Override
    public HardwareActionBindable selectAction()
    {
        newSince(10);
        return new DocumentAction(this, this::doSelect);
    }

    void selectImpl()
    {
        assert Assertions.checkThread(isControlSurfaceThread());
        exec(this::doSelect);
    }

    /**
     * Uses the current GUI wrapper rather than mSlotSelection. It returns quietly when there is no
     * target or no wrapper.
     */
    private void doSelect()
    {
        assert Assertions.checkThread(isDocumentThread());
        ClipSlot3 target = (ClipSlot3)getTarget();
        if (target == null)
            return;
        DocumentGuiWrapper guiWrapper = getDocumentGUIWrapper();
        if (guiWrapper == null)
            return;
        SlotSelection slotSelection = guiWrapper.getSelection();
        slotSelection.select(target);
        slotSelection.apply();
    }

    @Override
    public void record()
    {
        newSince(10);
        recordClip();
    }

    @Override
    public HardwareActionBindable recordAction()
    {
        newSince(10);
        // Binds doRecordClip directly, without going through recordClip.
        return new DocumentAction(this, this::doRecordClip);
    }

    void startIndicating()
    {
        // Shared by indication toggling. A proxy without a target does nothing.
        ClipSlot3 target = (ClipSlot3)getTarget();
        if (target != null)
            target.startIndication();
    }

    void stopIndicating()
    {
        ClipSlot3 target = (ClipSlot3)getTarget();
        if (target != null)
            target.stopIndication();
    }

    /**
     * Recomputes all three scene-wide flags. Each one sets its flag to false when no scene is
     * connected.
     */
    final void updateScenePlaybackState()
    {
        updateSceneIsPlaying();
        updateSceneIsRecording();
        updateSceneIsPlaybackQueued();
    }

    final void updateSceneIsPlaying()
    {
        if (mScene == null)
        {
            setIsPlaying(false);
            return;
        }
        boolean found = false;
        // Stops at the first match. For clips that are stopped, playing, then stopped, found
        // becomes true at the second clip.
        for (ClipContainer clip : (List<ClipContainer>)mScene.getClipList())
        {
            if (clip.isPlaying())
            {
                found = true;
                break;
            }
        }
        setIsPlaying(found);
    }

    final void updateSceneIsRecording()
    {
        if (mScene == null)
        {
            setIsRecording(false);
            return;
        }
        boolean found = false;
        // The same first-match scan, testing recording.
        for (ClipContainer clip : (List<ClipContainer>)mScene.getClipList())
        {
            if (clip.isRecording())
            {
                found = true;
                break;
            }
        }
        setIsRecording(found);
    }

    final void updateSceneIsPlaybackQueued()
    {
        if (mScene == null)
        {
            setIsPlaybackQueued(false);
            return;
        }
        boolean found = false;
        // The same first-match scan, testing playback-queued.
        for (ClipContainer clip : (List<ClipContainer>)mScene.getClipList())
        {
            if (clip.isPlaybackQueued())
            {
                found = true;
                break;
            }
        }
        setIsPlaybackQueued(found);
    }

    /**
     * Null when the slot is empty or the target is a scene.
     */
    public ClipContainer getClip()
    {
        return mClip;
    }

    @Override
    public void browseToInsertClip()
    {
        assert Assertions.check(isControlSurfaceThread());

        newSince(2);

        exec(this::doBrowseToInsertClip);
    }

    void doBrowseToInsertClip()
    {
        assert Assertions.check(isDocumentThread());
        // Opens the browser only for slots. Scenes and unbound proxies ignore it.
        if (mSlot != null)
            BrowserLauncher.open(null, new ClipSlotBrowsable(mSlot));
    }

    @Override
    public void copyFrom(ClipLauncherSlotOrScene scene)
    {
        assert Assertions.checkThread(isControlSurfaceThread());
        // A null source is dropped before anything is scheduled.
        if (scene == null)
            return;

        exec(() -> doCopyFrom(scene));
    }

    private void doCopyFrom(ClipLauncherSlotOrScene scene)
    {
        assert Assertions.checkThread(isDocumentThread());
        ClipSlot3 target = (ClipSlot3)getTarget();
        if (target == null)
            return;

        ClipSlot3 other = null;
        // The source resolves only when it is a SceneProxy or a ClipLauncherSlotProxy. Any other
        // implementation, or one without a target, leaves other null and nothing is copied.
        if (scene instanceof SceneProxy)
        {
            other = (ClipSlot3)((SceneProxy)scene).getTarget();
        } else if (scene instanceof ClipLauncherSlotProxy)
        {
            other = (ClipSlot3)((ClipLauncherSlotProxy)scene).getTarget();
        }
        if (other != null)
        {
            target.copyFrom(other);
        }
    }

    @Override
    public void moveTo(ClipLauncherSlotOrScene scene)
    {
        assert Assertions.checkThread(isControlSurfaceThread());
        if (scene == null)
            return;

        exec(() -> doMoveTo(scene));
    }

    private void doMoveTo(ClipLauncherSlotOrScene scene)
    {
        assert Assertions.checkThread(isDocumentThread());
        ClipSlot3 target = (ClipSlot3)getTarget();
        if (target == null)
            return;

        ClipSlot3 other = null;
        // The source resolves as in doCopyFrom; if it does not resolve, nothing is moved.
        if (scene instanceof SceneProxy)
        {
            other = (ClipSlot3)((SceneProxy)scene).getTarget();
        } else if (scene instanceof ClipLauncherSlotProxy)
        {
            other = (ClipSlot3)((ClipLauncherSlotProxy)scene).getTarget();
        }
        if (other != null)
        {
            target.moveTo(other);
        }
    }

    @Override
    public InsertionPoint replaceInsertionPoint()
    {
        // Each call returns the same insertion point instance, created with this proxy.
        return mReplaceInsertionPoint;
    }

    @Override
    public InsertionPoint nextSceneInsertionPoint()
    {
        return mNextSceneInsertionPoint;
    }

    @Override
    public InsertionPoint previousSceneInsertionPoint()
    {
        return mPreviousSceneInsertionPoint;
    }

    @Override
    public void deleteObject()
    {
        assert Assertions.checkThread(isControlSurfaceThread());
        newSince(10);
        // Passes a fixed description and this proxy to the host.
        getHost().deleteObjects("Delete Clip from Controller", this);
    }

    @Override
    public DocumentAction deleteObjectAction()
    {
        assert Assertions.verify(isControlSurfaceThread());
        newSince(15);
        // The action form of deleteObject, with the same description.
        return getHost().deleteObjectsAction(this, "Delete Clip from Controller", this);
    }

    @Override
    protected Document getDocumentFromTarget(Object o)
    {
        // These overrides bridge the base class's Object-typed hooks to the ClipSlot3 versions.
        // The cast throws if a non-ClipSlot3 object is passed in.
        return getDocumentFromTarget((ClipSlot3)o);
    }

    @Override
    protected void disconnectFromTarget(Object o)
    {
        disconnectFromTarget((ClipSlot3)o);
    }

    @Override
    protected void connectToTarget(Object o)
    {
        connectToTarget((ClipSlot3)o);
    }
}
