package unnamed;

import java.util.Map;

/** Writes what a clip file's metadata tells of its track: name, whether it holds notes, its track count. */
public final class TrackMetaData {
    private TrackMetaData() {
    }

    public static void write(Map out, TimelineNode track) {
        if (track == null) {
            return;
        }
        out.put("track_name", track.name());
        if (track instanceof FolderTrackSource) {
            out.put("track_count", ((FolderTrackSource) track).childTracks().size());
        } else {
            out.put("track_type", ((NoteTrack) track).trackType().name().toLowerCase());
            out.put("track_count", 1);
        }
    }
}
