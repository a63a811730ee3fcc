package unnamed;

/** The launcher part of a track: its slots, one per scene. */
public interface ClipLauncherContainer {
    /** The track's slots in the order of the scenes. */
    BankItemTargetSource getSceneContainer();
}
