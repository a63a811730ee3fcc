/*
 * Presents a preset browsing session with three filter columns on top of the generic browsing
 * session proxy: category, preset type and file type. The filter proxies live as long as the
 * session. Connecting to a target first runs the base connection and then points each filter at
 * the target's matching filter target. Disconnecting clears the filters before the base
 * disconnect, the reverse order.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.BrowserFilterColumn;
import com.drarovan.extension.controller.api.PresetBrowsingSession;

import unnamed.PresetBrowsingTarget;
import unnamed.Assertions;

public class PresetBrowsingSessionProxy extends DrarovanBrowsingSessionProxy<PresetBrowsingTarget> implements PresetBrowsingSession {
    /**
     * The filters are built once with this session as parent, so the getters hand out the same
     * objects across every connect and disconnect.
     */
    private final BrowserFilterColumnProxy mCategoryFilter = new BrowserFilterColumnProxy(this);
    private final BrowserFilterColumnProxy mPresetTypeFilter = new BrowserFilterColumnProxy(this);
    private final BrowserFilterColumnProxy mFileTypeFilter = new BrowserFilterColumnProxy(this);

    protected PresetBrowsingSessionProxy(ControlSurfaceObject parent, BrowserProxy browser, int deviceType, int resultColumnCount) {
        super(parent, browser, deviceType, resultColumnCount);
    }

    @Override
    public Class getTargetType() {
        return PresetBrowsingTarget.class;
    }

    @Override
    public BrowserFilterColumn getCategoryFilter() {
        return mCategoryFilter;
    }

    @Override
    public BrowserFilterColumn getPresetTypeFilter() {
        return mPresetTypeFilter;
    }

    @Override
    public BrowserFilterColumn getFileTypeFilter() {
        return mFileTypeFilter;
    }

    protected void connectToTarget(PresetBrowsingTarget target)
    {
        assert Assertions.verify(target != null);

        // The base binding is set up before the filters are attached, so the session is connected
        // when they receive their targets.
        super.connectToTarget(target);

        mCategoryFilter.setTarget(target.getCategoryFilterTarget());
        mPresetTypeFilter.setTarget(target.getPresetTypeFilterTarget());
        mFileTypeFilter.setTarget(target.getFileTypeFilterTarget());
    }

    protected void disconnectFromTarget(PresetBrowsingTarget target)
    {
        assert Assertions.verify(target != null);

        // The filters are detached first, mirroring connectToTarget, so none still points at the
        // target once the base disconnect runs.
        mCategoryFilter.clearTarget();
        mPresetTypeFilter.clearTarget();
        mFileTypeFilter.clearTarget();

        super.disconnectFromTarget(target);
    }
}
