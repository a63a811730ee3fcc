/*
 * Exposes a scene bank to a control surface by keeping a fixed array of scene proxies and passing
 * bank sizing, cursor, scrolling and scroll-state queries to a BankItemTargetUpdater built over
 * that array. When the current document changes, setCurrentDocument retargets this proxy to that
 * document's scene bank target, or to none. connectToTarget and disconnectFromTarget then attach
 * or clear the updater's item target. Launching goes through the per-scene proxies on the
 * control-surface thread. Stop and return-to-arrangement are passed to exec and act on whatever
 * target is current when they run.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.IndexedStringValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.HardwareActionBindable;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.extension.controller.api.Scene;
import com.drarovan.extension.controller.api.SceneBank;
import com.drarovan.extension.controller.api.SettableIntegerValue;
import com.drarovan.flt.document.core.iface.Document;

import unnamed.Assertions;
import unnamed.ControlSurfaceBankProxy;
import unnamed.ParameterException;
import unnamed.SceneBankTarget;

public class SceneBankProxy extends ControlSurfaceDocumentObjectProxy<SceneBankTarget>
    implements ControlSurfaceBankProxy, SceneBank, CurrentDocumentListener
{
    /**
     * Fixed at construction and at least 1. launchScene bounds-checks against it.
     */
    private final int             mNumScenes;
    private final BankItemTargetUpdater mBankUpdater;
    /**
     * One proxy per slot, created once and never replaced. The updater and the name observers work
     * on this same array, so its length equals mNumScenes.
     */
    private final SceneProxy mSceneProxies[];


    /**
     * The key is set before the proxies are built because each scene key is derived from getKey().
     * For example, slot 2 gets "Scene Bank / Scene 2". The updater is created last, so it receives
     * a fully populated array.
     */
    protected SceneBankProxy(ControlSurfaceObject parent, int numScenes)
    {
        super(parent);
        setKey("Scene Bank");

        // Zero or a negative count is rejected before any array is allocated.
        if (numScenes < 1) {
            throw new ParameterException("At least 1 scene is required.");
        }

        mNumScenes = numScenes;

        mSceneProxies = new SceneProxy[mNumScenes];
        for (int i = 0; i < mNumScenes; i++) {
            mSceneProxies[i] = new SceneProxy(this, getKey() + " / Scene " + i);
        }

        mBankUpdater = new BankItemTargetUpdater(this, mSceneProxies);
    }
    
    
    @Override
    public int getSizeOfBank()
    {
        return mBankUpdater.getSizeOfBank();
    }
    
    
    @Override
    public void setSizeOfBank(int size)
    {
        mBankUpdater.setSizeOfBank(size);
    }
    
    
    @Override
    public int getCapacityOfBank()
    {
        return mBankUpdater.getCapacityOfBank();
    }
    
    
    @Override
    public IntegerValue itemCount()
    {
        return mBankUpdater.getListItemCount();
    }
    
    
    @Override
    public SettableIntegerValue cursorIndex()
    {
        return mBankUpdater.getCursorIndex();
    }
    
    
    @Override
    public Scene getItemAt(int index)
    {
        // The updater was given SceneProxy instances, so this cast relies on it returning one of
        // them.
        return (Scene)mBankUpdater.getItemAt(index);
    }
    
    
    @Override
    public void setSkipDisabledItems(boolean newValue)
    {
    }
    
    
    @Override
    public Class getTargetType()
    {
        return SceneBankTarget.class;
    }
    
    
    @Override
    protected Document getDocumentFromTarget(SceneBankTarget target)
    {
        return (Document)target.getAdapter(Document.class);
    }
    
    
    @Override
    public void launchScene(int index)
    {
        // Out-of-range indices are ignored without error here, unlike launch(). For example, index
        // 4 with 4 scenes simply returns.
        if (index < 0 || index >= mNumScenes) {
            return;
        }
        mSceneProxies[index].launch();
    }
    
    
    @Override
    public void setIndication(boolean value)
    {
        newSince(10);
        // The flag is applied to every scene slot, whether or not a scene is currently loaded
        // there.
        for (SceneProxy sceneProxy : mSceneProxies) {
            sceneProxy.setIndication(value);
        }
    }
    
    
    @Override
    public void scrollPageUp()
    {
        // The deprecated "up" direction maps to a backwards page scroll of -1, and "down" maps to
        // forwards.
        deprecated(1, 4);
        mBankUpdater.scrollByPages(-1);
    }

    @Override
    public void scrollPageBackwards()
    {
        mBankUpdater.scrollByPages(-1);
    }

    
    @Override
    public void scrollPageForwards()
    {
        mBankUpdater.scrollByPages(1);
    }

    
    @Override
    public void scrollPageDown()
    {
        deprecated(1, 4);
        mBankUpdater.scrollByPages(1);
    }

    
    @Override
    public void scrollBackwards()
    {
        mBankUpdater.scrollBy(-1);
    }

    
    @Override
    public void scrollUp()
    {
        deprecated(1, 4);
        mBankUpdater.scrollBy(-1);
    }
    
    
    @Override
    public void scrollDown()
    {
        deprecated(1, 4);
        mBankUpdater.scrollBy(1);
    }
    
    
    @Override
    public void scrollForwards()
    {
        mBankUpdater.scrollBy(1);
    }
    
    
    @Override
    public void scrollTo(int position)
    {
        deprecated(1, 4);
        // Goes through scrollIntoView, so it brings the position into view rather than setting the
        // scroll position directly.
        mBankUpdater.scrollIntoView(position);
    }
    
    
    @Override
    public void scrollBy(int increment)
    {
        mBankUpdater.scrollBy(increment);
    }
    
    
    @Override
    public void doStepForwards()
    {
        mBankUpdater.doScrollForwards();
    }
    
    
    @Override
    public void doStepBackwards()
    {
        mBankUpdater.doScrollBackwards();
    }
    
    
    @Override
    public void scrollByPages(int increment)
    {
        mBankUpdater.scrollByPages(increment);
    }
    
    
    @Override
    public Scene getScene(int index)
    {
        assert Assertions.checkThread(isControlSurfaceThread());
        return (Scene)mBankUpdater.getItemAt(index);
    }
    
    
    // //////////////////////////////////////////////////////////////////
    // CurrentDocumentListener
    // //////////////////////////////////////////////////////////////////
    
    @Override
    public void setCurrentDocument(Document document)
    {
        // Nothing happens when the same document is passed again, which avoids a needless
        // disconnect and reconnect of the target.
        if (document != getDocument()) {
            if (document != null) {
                // The bank target is reached through the document's scene host. A null document
                // clears the target instead.
                setTarget(document.getSceneHost().getSceneBankTarget());
            } else {
                setTarget(null);
            }
        }
    }
    
    
    @Override
    protected void connectToTarget(SceneBankTarget target)
    {
        assert Assertions.checkArgument(target != null);
        // The updater is bound to the target's item target, not to the bank target itself.
        mBankUpdater.setTarget(target.getItemTarget());
    }
    
    
    @Override
    protected void disconnectFromTarget(SceneBankTarget target)
    {
        // Clearing leaves the scene proxies in place, so a later connect reuses the same slot
        // objects.
        mBankUpdater.clearTarget();
    }

    @Override
    public SettableIntegerValue scrollPosition()
    {
        newSince(2);
        return mBankUpdater.getScrollPosition();
    }

    @Override
    public void scrollIntoView(int item)
    {
        newSince(7);
        mBankUpdater.scrollIntoView(item);
    }

    @Override
    public void addScrollPositionObserver(IntegerValueChangedCallback callback, int valueWhenUnassigned)
    {
        deprecated(1, 2, "Use scrollPosition() instead");
        // The deprecated observer is attached to the same scrollPosition value that
        // scrollPosition() returns, so old-style and new-style observers see identical changes.
        mBankUpdater.getScrollPosition().addValueObserver(callback, valueWhenUnassigned);
    }

    @Override
    public BooleanValue canScrollBackwards()
    {
        newSince(2);
        return mBankUpdater.getCanScrollBackwards();
    }

    @Override
    public void addCanScrollUpObserver(BooleanValueChangedCallback callback)
    {
        deprecated(1, 2, "Use canScrollBackwards() instead");
        // Up is treated as backwards here, matching scrollUp's mapping to scrollBy(-1).
        mBankUpdater.getCanScrollBackwards().addValueObserver(callback);
    }

    @Override
    public BooleanValue canScrollForwards()
    {
        return mBankUpdater.getCanScrollForwards();
    }

    @Override
    public void addCanScrollDownObserver(BooleanValueChangedCallback callback)
    {
        deprecated(1, 2, "Use canScrollForwards() instead");
        mBankUpdater.getCanScrollForwards().addValueObserver(callback);
    }

    @Override
    public void addSceneCountObserver(IntegerValueChangedCallback callback)
    {
        deprecated(1, 2, "Use sceneCount() instead");
        mBankUpdater.getListItemCount().addValueObserver(callback);
    }

    @Override
    public HardwareActionBindable scrollBackwardsAction()
    {
        return mBankUpdater.scrollBackwardsAction();
    }

    @Override
    public HardwareActionBindable scrollForwardsAction()
    {
        return mBankUpdater.scrollForwardsAction();
    }

    @Override
    public HardwareActionBindable scrollPageBackwardsAction()
    {
        return mBankUpdater.scrollPageBackwardsAction();
    }

    @Override
    public HardwareActionBindable scrollPageForwardsAction()
    {
        return mBankUpdater.scrollPageForwardsAction();
    }

    @Override
    public void addNameObserver(IndexedStringValueChangedCallback callback)
    {
        for (int i = 0; i < mSceneProxies.length; i++) {
            // The loop variable is copied into a final local so that each lambda captures its own
            // slot. When slot 2's name changes, the callback receives (2, name).
            final int index = i;
            mSceneProxies[i].name().addValueObserver(name -> callback.valueChanged(index, name));
        }
    }

    @Override
    public void returnToArrangement()
    {
        assert Assertions.checkThread(isControlSurfaceThread());
        // The work is queued with exec, and doReturnToArrangement asserts that it runs on the
        // document thread.
        exec(this::doReturnToArrangement);
    }
    
    private void doReturnToArrangement()
    {
        assert Assertions.checkThread(isDocumentThread());
        
        // The target is read when the queued work runs, not when it is queued, so a target cleared
        // in between results in no action.
        SceneBankTarget consumer = getTarget();
        if (consumer != null) {
            consumer.returnToArrangement();
        }
    }

    @Override
    public void launch(int index)
    {
        assert Assertions.checkThread(isControlSurfaceThread());
        if (validSceneIndex(index)) {
            mSceneProxies[index].launch();
        }
    }
    
    /**
     * An in-range index returns true. An out-of-range index returns false when the required API
     * version is 1 and otherwise throws ParameterException. For example, index -1 under version 2
     * throws.
     */
    private boolean validSceneIndex(int index)
    {
        assert Assertions.checkThread(isControlSurfaceThread());
        if (index >= 0 && index < mSceneProxies.length) {
            return true;
        }
        if (getRequiredApiVersion() == 1) {
            return false;
        }
        throw new ParameterException("Invalid scene index: " + index);
    }

    @Override
    public void stop()
    {
        assert Assertions.checkThread(isControlSurfaceThread());
        exec(this::doStop);
    }

    @Override
    public HardwareActionBindable stopAction()
    {
        newSince(10);
        // Each call builds a new DocumentAction around doStop. Unlike stop(), there is no
        // control-surface thread assertion here.
        return new DocumentAction(this, this::doStop);
    }
    
    private void doStop()
    {
        // Like doReturnToArrangement, this acts on whatever target is present at run time and does
        // nothing if there is none.
        SceneBankTarget consumer = getTarget();
        if (consumer != null) {
            consumer.stop();
        }
    }

    /**
     * Returns the shared updater itself, so callers change the same bank state that this proxy
     * uses.
     */
    public BankItemTargetUpdater getBankUpdater()
    {
        return mBankUpdater;
    }
}
