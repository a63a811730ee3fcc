package unnamed;

import java.util.List;

/** Pastes clips onto the arrangement at a time: arrangement ranges of tracks, or launcher slots and scenes. */
public final class TimelinePasteUtil {
    private TimelinePasteUtil() {
    }

    /** Copies the arrangement clips of each source track between the times to the matching target track, from {@code start} on. */
    public static void pasteNodesAt(Project2 project, TimelineNode target, double start, double end,
        List<TimelineNode> nodes, TimelineNode origin, double from, double length, InsertionContext context,
        boolean select, boolean withAutomation, Object options, PlacementJob job) throws PasteException {
        final List<NoteTrack> targets = ClipPasteUtil.tracksOf(target);
        final double to = from + Math.min(length, end - start);
        int index = 0;
        for (final TimelineNode node : nodes) {
            for (final NoteTrack source : ClipPasteUtil.tracksOf(node)) {
                if (index >= targets.size()) {
                    throw new PasteException("Not enough tracks to paste into");
                }
                final NoteTrack track = targets.get(index++);
                for (final Clip2 clip : source.clipLanes().items()) {
                    if (clip.getEnd() > from && clip.getStart() < to) {
                        place(track, clip, BeatTimeUtil.round(clip.getStart() - from + start), withAutomation);
                    }
                }
            }
        }
        ClipPasteUtil.done(job);
    }

    /** Places the clips of the items on the target's tracks at the time, one track per clip. */
    public static void pasteItemsAt(Project2 project, List<ClipItem> items, ClipItem origin, InsertionContext context,
        TimelineNode target, double start, boolean select, PlacementJob job, Object options) throws PasteException {
        final List<NoteTrack> targets = ClipPasteUtil.tracksOf(target);
        int index = 0;
        for (final ClipItem item : items) {
            for (final Clip2 clip : ClipPasteUtil.clipsOf(item)) {
                if (index >= targets.size()) {
                    throw new PasteException("Not enough tracks to paste into");
                }
                place(targets.get(index++), clip, start, true);
            }
        }
        ClipPasteUtil.done(job);
    }

    /** Pastes the range as new tracks of the folder at the track index, from {@code start} on. */
    public static void pasteNodesToFolderAt(Project2 project, FolderTrackSource folder, int trackIndex, double start,
        double end, List<TimelineNode> nodes, TimelineNode origin, double from, double length, boolean select,
        boolean withAutomation, Object options, PlacementJob job) {
        final double pasted = Math.min(length, end - start);
        folder.pasteTimeRange(trackIndex, start, pasted, nodes, origin, from, from + pasted, select, withAutomation,
            null, job);
    }

    /** Places the clips of the items on new tracks of the folder at the track index, at the time. */
    public static void pasteItemsToFolderAt(Project2 project, List<ClipItem> items, ClipItem origin,
        InsertionContext context, FolderTrackSource folder, int trackIndex, double start, boolean select,
        PlacementJob job, Object options) {
        int index = Math.min(trackIndex, folder.getChildCount());
        for (final ClipItem item : items) {
            for (final Clip2 clip : ClipPasteUtil.clipsOf(item)) {
                final NoteTrack track = folder.createTrack(clip.getTrackType());
                if (clip.getTrack() != null) {
                    track.setName(clip.getTrack().name());
                    track.setColor(clip.getTrack().color());
                }
                folder.addTracks(List.of(track), index++, select, context);
                place(track, clip, start, true);
            }
        }
        ClipPasteUtil.done(job);
    }

    private static void place(NoteTrack track, Clip2 clip, double time, boolean withAutomation) {
        final Clip2 copy = clip.copy();
        copy.setTime(time);
        if (!withAutomation) {
            copy.getAutomation().lanes().clear();
        }
        track.clipLanes().addClip(copy);
    }
}
