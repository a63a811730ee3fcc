package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Pastes clips into launcher slots: arrangement ranges of tracks, or launcher slots and scenes. */
public final class ClipPasteUtil {
    private ClipPasteUtil() {
    }

    /** The tracks (not master or return tracks) of a track or folder, in order. */
    static List<NoteTrack> tracksOf(TimelineNode node) {
        final List<NoteTrack> tracks = new ArrayList<>();
        if (node instanceof FolderTrackSource) {
            for (final NoteTrack track : ((FolderTrackSource) node).allTracks()) {
                if (!track.isMaster() && !track.isReturn()) {
                    tracks.add(track);
                }
            }
        } else if (node != null) {
            tracks.add((NoteTrack) node);
        }
        return tracks;
    }

    /** The first arrangement clip of the track that lies (partly) between the times, or null. */
    static Clip2 clipIn(NoteTrack track, double from, double to) {
        for (final Clip2 clip : track.clipLanes().items()) {
            if (clip.getEnd() > from && clip.getStart() < to) {
                return clip;
            }
        }
        return null;
    }

    /** The clips of an item: the clip of a launcher slot, or the clips of a scene. */
    static List<Clip2> clipsOf(ClipItem item) {
        final List<Clip2> clips = new ArrayList<>();
        if (item instanceof ClipSlot2) {
            if (((ClipSlot2) item).getClip() != null) {
                clips.add(((ClipSlot2) item).getClip());
            }
        } else if (item instanceof ClipTrack) {
            ((ClipTrack) item).collectClips(clips);
        }
        return clips;
    }

    /** Pastes the first clip between the times of each source track into the scene's slot of the matching target track. */
    public static void pasteNodes(Project2 project, TimelineNode target, int scene, List<TimelineNode> nodes,
        TimelineNode origin, double from, double length, InsertionContext context, boolean select, Object options,
        BackgroundJob job) throws PasteException {
        final List<NoteTrack> targets = tracksOf(target);
        int index = 0;
        for (final TimelineNode node : nodes) {
            for (final NoteTrack source : tracksOf(node)) {
                if (index >= targets.size()) {
                    throw new PasteException("Not enough tracks to paste into");
                }
                final Clip2 clip = clipIn(source, from, from + length);
                final NoteTrack track = targets.get(index++);
                if (clip != null) {
                    track.pasteClip(clip, scene, select, true, context);
                }
            }
        }
        done(job);
    }

    /** Pastes the clips of the items into the scene's slots of the target's tracks, one clip per track. */
    public static void pasteItems(Project2 project, List<ClipItem> items, ClipItem origin, InsertionContext context,
        TimelineNode target, int scene, boolean select, boolean withAutomation, BackgroundJob job) throws PasteException {
        final List<NoteTrack> targets = tracksOf(target);
        int index = 0;
        for (final ClipItem item : items) {
            for (final Clip2 clip : clipsOf(item)) {
                if (index >= targets.size()) {
                    throw new PasteException("Not enough tracks to paste into");
                }
                targets.get(index++).pasteClip(clip, scene, select, withAutomation, context);
            }
        }
        done(job);
    }

    /** Pastes as new tracks of the folder at the track index, each with its clip in the scene. */
    public static void pasteNodesToFolder(Project2 project, List<TimelineNode> nodes, TimelineNode origin, double from,
        double length, InsertionContext context, FolderTrackSource folder, int trackIndex, int scene, boolean select,
        Object options, BackgroundJob job) throws PasteException {
        int index = Math.min(trackIndex, folder.getChildCount());
        for (final TimelineNode node : nodes) {
            for (final NoteTrack source : tracksOf(node)) {
                final Clip2 clip = clipIn(source, from, from + length);
                if (clip != null) {
                    index = addTrackWith(folder, index, source, clip, scene, select, true, context);
                }
            }
        }
        done(job);
    }

    /** Pastes the clips of the items as new tracks of the folder at the track index, each clip in the scene. */
    public static void pasteItemsToFolder(Project2 project, List<ClipItem> items, ClipItem origin,
        InsertionContext context, FolderTrackSource folder, int trackIndex, int scene, boolean select,
        boolean withAutomation, Object options, BackgroundJob job) throws PasteException {
        int index = Math.min(trackIndex, folder.getChildCount());
        for (final ClipItem item : items) {
            for (final Clip2 clip : clipsOf(item)) {
                index = addTrackWith(folder, index, clip.getTrack(), clip, scene, select, withAutomation, context);
            }
        }
        done(job);
    }

    private static int addTrackWith(FolderTrackSource folder, int index, NoteTrack source, Clip2 clip, int scene,
        boolean select, boolean withAutomation, InsertionContext context) {
        final NoteTrack track = folder.createTrack(clip.getTrackType());
        if (source != null) {
            track.setName(source.name());
            track.setColor(source.color());
        }
        folder.addTracks(List.of(track), index, select, context);
        track.pasteClip(clip, scene, select, withAutomation, context);
        return index + 1;
    }

    static void done(BackgroundJob job) {
        if (job != null) {
            job.done();
        }
    }
}
