package com.drarovan.extension.api.project.timeline;

/** What an audio clip holds. */
public interface AudioClipContent {
    AudioNoteTimeline getNoteTimeline();
}
