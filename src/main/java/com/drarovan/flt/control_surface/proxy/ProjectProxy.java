/*
 * Exposes project-wide controls to a control surface: cue volume and cue mix parameters, flags for
 * whether any track is soloed, muted or armed, scene creation, and bulk unsolo, unmute and unarm.
 * The value proxies are created once in the constructor and are only retargeted when a document
 * connects or disconnects. Actions are queued with exec and run on the document thread, where they
 * fetch the current document and do nothing if there is none. The two track group proxies are
 * built lazily, and only while the driver is initializing.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.Parameter;
import com.drarovan.extension.controller.api.Project;
import com.drarovan.extension.controller.api.Track;
import com.drarovan.flt.control_surface.values.BooleanValueProxy;
import com.drarovan.flt.control_surface.values.RemappableParameterProxy;
import com.drarovan.flt.document.core.iface.Document;

import unnamed.Assertions;

public class ProjectProxy extends ControlSurfaceDocumentProxy implements Project {
    private RootTrackGroupProxy mRootTrackGroup;
    private ShownTopLevelTrackGroupProxy mShownTopLevelTrackGroup;
    private final RemappableParameterProxy mCueVolume;
    private final RemappableParameterProxy mCueMix;
    /**
     * Read-only flag proxies that follow the document's has-soloed, has-muted and has-armed values
     * while a document is connected.
     */
    BooleanValueProxy mHasSoloedTracks;
    BooleanValueProxy mHasMutedTracks;
    BooleanValueProxy mHasArmedTracks;

    public ProjectProxy(ControlSurfaceObject parent) {
        super(parent);
        setKey("Project");
        mCueVolume = new RemappableParameterProxy(this, "CueVolume");
        mCueMix = new RemappableParameterProxy(this, "CueMix");
        mHasSoloedTracks = new BooleanValueProxy(this);
        mHasMutedTracks = new BooleanValueProxy(this);
        mHasArmedTracks = new BooleanValueProxy(this);
    }

    @Override
    protected void connectToTarget(Document object) {
        // The cue parameters bind to document atoms through setTargetAtom, while the flags bind
        // directly to the document's boolean values.
        mCueVolume.setTargetAtom(object.getCueVolumeAtom());
        mCueMix.setTargetAtom(object.getCueMixAtom());
        mHasSoloedTracks.setTarget(object.getHasSoloedTracks());
        mHasMutedTracks.setTarget(object.getHasMutedTracks());
        mHasArmedTracks.setTarget(object.getHasArmedTracks());
    }

    @Override
    protected void disconnectFromTarget(Document o) {
        // Only the targets are cleared; the proxy objects already handed to the surface stay in
        // place and pick up the next document on reconnect.
        mCueVolume.clearTarget();
        mCueMix.clearTarget();
        mHasSoloedTracks.clearTarget();
        mHasMutedTracks.clearTarget();
        mHasArmedTracks.clearTarget();
    }

    @Override
    public void createScene() {
        assert Assertions.check(isControlSurfaceThread());
        newSince(13);
        // The request is deferred to the document thread, which doCreateScene asserts, because the
        // track document is changed only there.
        exec(this::doCreateScene);
    }

    private void doCreateScene() {
        assert Assertions.check(isDocumentThread());
        Document core = getDocument();

        if( core != null )
        {
            final var tracks = core.getGroupTrackDocument();
            // The scene is created from all root tracks of the group track document.
            tracks.createScene(tracks.getRootTracks(), null);
        }
    }

    @Override
    public void createSceneFromPlayingLauncherClips() {
        assert Assertions.check(isControlSurfaceThread());
        exec(this::doCreateSceneFromPlayingLauncherClips);
    }

    private void doCreateSceneFromPlayingLauncherClips()
    {
        assert Assertions.check(isDocumentThread());

        Document core = getDocument();
        if( core != null )
        {
            core.createSceneFromPlayingLauncherClips();
        }
    }

    @Override
    public Track getRootTrackGroup() {
        // The track group proxies may only be requested during driver initialization; they are
        // created on first request, and later calls return the same instance.
        checkIsInitializingDriver();
        if (mRootTrackGroup == null) {
            mRootTrackGroup = new RootTrackGroupProxy(this);
        }
        return mRootTrackGroup;
    }

    @Override
    public Track getShownTopLevelTrackGroup() {
        checkIsInitializingDriver();
        if (mShownTopLevelTrackGroup == null) {
            mShownTopLevelTrackGroup = new ShownTopLevelTrackGroupProxy(this);
        }
        return mShownTopLevelTrackGroup;
    }

    @Override
    public Parameter cueVolume() {
        newSince(10);
        return mCueVolume;
    }

    @Override
    public Parameter cueMix() {
        newSince(10);
        return mCueMix;
    }

    @Override
    public void unsoloAll() {
        newSince(10);
        exec(this::doUnsoloAll);
    }

    private void doUnsoloAll() {
        assert Assertions.check(isDocumentThread());

        final var doc = getDocument();
        // If no document is attached when the queued action runs, the action does nothing.
        if( doc == null) {
            return;
        }
        doc.getGroupTrackDocument().unsoloAll();
    }

    @Override
    public BooleanValue hasSoloedTracks() {
        newSince(10);
        return mHasSoloedTracks;
    }

    @Override
    public void unmuteAll() {
        newSince(10);
        exec(this::doUnmuteAll);
    }

    private void doUnmuteAll() {
        assert Assertions.check(isDocumentThread());

        final var doc = getDocument();
        if( doc == null) {
            return;
        }
        doc.getGroupTrackDocument().unmuteAll();
    }

    @Override
    public BooleanValue hasMutedTracks() {
        newSince(10);
        return mHasMutedTracks;
    }

    @Override
    public void unarmAll() {
        newSince(10);
        exec(this::doUnarmAll);
    }

    private void doUnarmAll() {
        assert Assertions.check(isDocumentThread());

        final var doc = getDocument();
        if( doc == null) {
            return;
        }
        doc.getGroupTrackDocument().unarmAll();
    }

    @Override
    public BooleanValue hasArmedTracks() {
        newSince(10);
        return mHasArmedTracks;
    }

}
