/*
 * Exposes one scene of the document to controller scripts by wrapping a document-side
 * CollectionConsumer target. The name, color, queued, clip count and position value proxies are
 * bound to the target's sources in connectToTarget and released in disconnectFromTarget. Requests
 * that arrive on the control surface thread are queued with exec. The do* methods that exec runs
 * assert the document thread and act only while a target is connected. Indication is kept as a
 * local flag so it can be reapplied whenever a new target is connected. Copy and move resolve the
 * source proxy to its own target, cast to ClipSlot3.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.controller.api.ClipLauncherSlotOrScene;
import com.drarovan.extension.controller.api.HardwareActionBindable;
import com.drarovan.extension.controller.api.InsertionPoint;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.extension.controller.api.Scene;
import com.drarovan.extension.controller.api.SettableColorValue;
import com.drarovan.extension.controller.api.SettableStringValue;
import com.drarovan.flt.control_surface.values.ComputedIntegerValue;
import com.drarovan.flt.control_surface.values.ListValueLengthProxy;
import com.drarovan.flt.control_surface.values.SettableBooleanValueProxy;
import com.drarovan.flt.control_surface.values.SettableColorValueProxy;
import com.drarovan.flt.control_surface.values.SettableStringValueProxy;
import com.drarovan.flt.document.core.iface.Document;

import unnamed.AttributeObserver;
import unnamed.Assertions;
import unnamed.BooleanValue2;
import unnamed.ClipSlot3;
import com.drarovan.flt.document.core.iface.CollectionConsumer;
import unnamed.DocumentGuiWrapper;
import unnamed.NextInsertionPoint;
import unnamed.PreviousInsertionPoint;
import unnamed.ReplaceInsertionPoint;
import unnamed.SceneIndicationAttribute;

/**
 * Serves both as the script-facing Scene and as a BankItemWithPosition; sceneIndex,
 * addPositionObserver and getBankItemPosition all share the single mPosition value.
 */
class SceneProxy extends ControlSurfaceDocumentObjectProxy<CollectionConsumer>
    implements Scene, BankItemWithPosition
{
    private final SettableStringValueProxy mName;
    private final SettableColorValueProxy mColor;
    private final SettableBooleanValueProxy mIsQueued;
    private final ListValueLengthProxy mClipCount;
    /**
     * Holds the requested indication state independently of any target, so a request made while
     * disconnected is not lost and can be applied on the next connect.
     */
    private boolean mIsIndicating = false;
    private final ComputedIntegerValue mPosition;
    private final NextInsertionPoint mNextSceneInsertionPoint = new NextInsertionPoint(this);
    private final PreviousInsertionPoint mPreviousSceneInsertionPoint = new PreviousInsertionPoint(this);
    private final ReplaceInsertionPoint mReplaceInsertionPoint = new ReplaceInsertionPoint(this);

    public SceneProxy(ControlSurfaceObject parent, String key)
    {
        super(parent);
        setKey(key);

        mName = new SettableStringValueProxy(this);
        mIsQueued = new SettableBooleanValueProxy(this);
        // Starts at -1. disconnectFromTarget calls unassigned() on it again, so a detached scene
        // does not keep reporting its last position.
        mPosition = new ComputedIntegerValue(this, -1);
        mClipCount = new ListValueLengthProxy(this);
        mColor = new SettableColorValueProxy(this);
    }
    
    
    @Override
    public Class getTargetType()
    {
        return CollectionConsumer.class;
    }
    
    
    @Override
    protected Document getDocumentFromTarget(CollectionConsumer target)
    {
        return (Document)target.getAdapter(Document.class);
    }
    
    
    @Override
    protected void connectToTarget(CollectionConsumer target)
    {
        // Name and color are bound together with an index taken from the target, while queued
        // state and clip count bind to their sources alone.
        mName.setTarget(target.getNameSource(), target.getIndex());
        mIsQueued.setTarget(target.getQueuedSource());
        mClipCount.setTarget(target.getClipCountSource());
        mColor.setTarget(target.getColorSource(), target.getColorIndex());
        
        // Reapplies indication to the new target. Without this step, a scene set to indicate
        // before connection would not indicate after it.
        if (mIsIndicating) {
            target.startIndicating();
        }
        connectObservers(target);
    }
    
    
    protected void disconnectFromTarget(CollectionConsumer target)
    {
        // Indication is stopped on the old target before observers are detached and the values are
        // cleared, so the outgoing target is not left indicating.
        if (mIsIndicating) {
            target.stopIndicating();
        }
        disconnectObservers(target);
        
        mPosition.unassigned();
        mClipCount.clearTarget();
        mIsQueued.clearTarget();
        mName.clearTarget();
        mColor.clearTarget();
    }
    
    
    @Override
    public SettableStringValue name()
    {
        return mName;
    }
    
    
    @Override
    public SettableColorValue color()
    {
        assert Assertions.checkState(isControlSurfaceThread());
        newSince(7);
        return mColor;
    }
    
    
    @Override
    public void launch()
    {
        assert Assertions.checkThread(isControlSurfaceThread());
        exec(this::doLaunch);
    }
    
    private void doLaunch()
    {
        assert Assertions.checkThread(isDocumentThread());
        
        // The target is null while the proxy is disconnected. A launch queued in that state then
        // does nothing.
        CollectionConsumer target = getTarget();
        if (target != null) {
            target.launch(true);
        }
    }

    @Override
    public HardwareActionBindable launchAction()
    {
        // The action calls doLaunch directly rather than launch(), so it skips launch's
        // control-surface thread assertion.
        return new DocumentAction(this, this::doLaunch);
    }


    @Override
    public void showInEditor()
    {
        assert Assertions.checkThread(isControlSurfaceThread());
    }
    
    
    @Override
    public void copyFrom(ClipLauncherSlotOrScene source)
    {
        assert Assertions.checkState(isControlSurfaceThread());
        // A null source returns before anything is queued, so doCopyFrom never receives null.
        if (source == null) {
            return;
        }
        exec(() -> doCopyFrom(source));
    }
    
    private void doCopyFrom(ClipLauncherSlotOrScene source)
    {
        assert Assertions.checkState(isDocumentThread());
        ClipSlot3 slot = null;
        // Only SceneProxy and ClipLauncherSlotProxy sources are resolved. Any other implementation
        // leaves slot null and the copy is skipped. A resolved source whose target is not
        // connected also yields null.
        if (source instanceof SceneProxy) {
            slot = (ClipSlot3)((SceneProxy)source).getTarget();
        } else if (source instanceof ClipLauncherSlotProxy) {
            slot = (ClipSlot3)((ClipLauncherSlotProxy)source).getTarget();
        }
        CollectionConsumer target = getTarget();
        if (slot != null && target != null) {
            // Copies into this scene's target. The source slot stays as it is, unlike doMoveTo,
            // which calls moveFrom.
            target.copyFrom(slot);
        }
    }

    @Override
    public void moveTo(ClipLauncherSlotOrScene source)
    {
        assert Assertions.checkState(isControlSurfaceThread());
        if (source == null) {
            return;
        }
        exec(() -> doMoveTo(source));
    }
    
    private void doMoveTo(ClipLauncherSlotOrScene source)
    {
        assert Assertions.checkState(isDocumentThread());
        ClipSlot3 slot = null;
        // Uses the same source resolution as doCopyFrom. Unsupported source types or unconnected
        // proxies make the move a no-op.
        if (source instanceof SceneProxy) {
            slot = (ClipSlot3)((SceneProxy)source).getTarget();
        } else if (source instanceof ClipLauncherSlotProxy) {
            slot = (ClipSlot3)((ClipLauncherSlotProxy)source).getTarget();
        }
        CollectionConsumer target = getTarget();
        if (slot != null && target != null) {
            target.moveFrom(slot);
        }
    }

    @Override
    public void selectInEditor()
    {
        assert Assertions.checkThread(isControlSurfaceThread());
        exec(this::doSelectInEditor);
    }
    
    private void doSelectInEditor()
    {
        assert Assertions.checkThread(isDocumentThread());
        CollectionConsumer consumer = getTarget();
        // Selection needs both a GUI wrapper and a connected target. If either is missing, nothing
        // is selected and no notification is shown.
        DocumentGuiWrapper doci = getDocumentGUIWrapper();
        if (doci != null && consumer != null) {
            Document document = doci.getSelectionHost();
            // Selects the consumer in the selection model of the wrapper's selection host, not in
            // the document the target belongs to.
            document.getSelection().getSelectionModel().select(consumer);

            // The notification is gated by the host's track selection notification setting, even
            // though the selected item is a scene.
            if (getHost().getNotificationSettings().shouldShowTrackSelectionNotifications())
            {
                getControlSurface().showNotification("Scene", consumer.getDisplayName());
            }
        }
    }
    
    
    @Override
    public void addIsSelectedInEditorObserver(BooleanValueChangedCallback callback)
    {
        // The observed attribute is rebuilt for each clip slot from its own document's current
        // selected items. The callback therefore reports whether that slot appears in the
        // selection.
        addObserver(new AttributeObserver<ClipSlot3>(getControlSurface(), callback) {
            
            @Override
            protected BooleanValue2 getAttribute(ClipSlot3 clipSlot)
            {
                Document document = (Document)clipSlot.getAdapter(Document.class);
                return new SceneIndicationAttribute(document.getSelection().getSelectionModel().getSelectedItems(), clipSlot);
            }

            
            @Override
            public Class<?> getObjectClass()
            {
                return ClipSlot3.class;
            }
        });
    }
    
    
    @Override
    public IntegerValue clipCount()
    {
        newSince(2);
        return mClipCount;
    }


    @Override
    public void addClipCountObserver(IntegerValueChangedCallback callback)
    {
        // Kept for older scripts. It only forwards to the clipCount() value, so both routes notify
        // the same observers.
        deprecated(1, 2, "Use clipCount().addValueObserver(callback)");
        mClipCount.addValueObserver(callback);
    }


    @Override
    public IntegerValue sceneIndex()
    {
        return mPosition;
    }


    @Override
    public void addPositionObserver(IntegerValueChangedCallback callback)
    {
        mPosition.addValueObserver(callback);
    }
    
    
    @Override
    public ComputedIntegerValue getBankItemPosition()
    {
        return mPosition;
    }
    
    
    @Override
    public SettableStringValue getName()
    {
        return mName;
    }
    
    
    @Override
    public InsertionPoint replaceInsertionPoint()
    {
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
        assert Assertions.checkState(isControlSurfaceThread());
        newSince(10);
        // Deletion goes through the host with this proxy as the object and a fixed label for the
        // operation.
        getHost().deleteObjects("Delete Scene from Controller", this);
    }


    @Override
    public DocumentAction deleteObjectAction()
    {
        assert Assertions.checkCondition(isControlSurfaceThread());
        newSince(15);
        // Unlike deleteObject, this returns a bindable action that performs the deletion later
        // rather than deleting immediately.
        return getHost().deleteObjectsAction(this, "Delete Scene from Controller", this);
    }
    
    
    @Override
    public void setIndication(boolean value)
    {
        newSince(10);
        // Returns early when the state is unchanged, so repeated calls with the same value queue
        // no work.
        if (mIsIndicating == value) {
            return;
        }
        // The flag is written on the calling thread before exec. doUpdateIndiciation reads it when
        // it runs, so after true-then-false both queued runs stop indicating.
        mIsIndicating  = value;
        exec(this::doUpdateIndiciation);
    }

    private void doUpdateIndiciation()
    {
        assert Assertions.checkState(isDocumentThread());
        if (mIsIndicating) {
            startIndicating();
        }
        else {
            stopIndicating();
        }
    }
    
    /**
     * Casts the target to ClipSlot3 and does nothing when no target is connected. stopIndicating
     * below follows the same rule.
     */
    void startIndicating()
    {
        ClipSlot3 clipSlot = (ClipSlot3)getTarget();
        if (clipSlot != null) {
            clipSlot.startIndicating();
        }
    }
        
    void stopIndicating()
    {
        ClipSlot3 clipSlot = (ClipSlot3)getTarget();
        if (clipSlot != null) {
            clipSlot.stopIndicating();
        }
    }
}
