package com.drarovan.extension.api.project;

import com.drarovan.extension.api.project.file.SampleReference;
import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.timeline.AudioClip;
import com.drarovan.extension.api.project.timeline.AudioNote;
import com.drarovan.extension.api.project.timeline.NoteClip;
import com.drarovan.extension.api.project.timeline.TimeSignature;
import com.drarovan.extension.api.project.timeline.WarpMarkers;
import com.drarovan.extension.api.project.track.AudioTrack;
import com.drarovan.extension.api.project.track.InstrumentTrack;

import java.io.File;

/** Makes the parts that importers put into a project. Times are in beats. */
public interface Factory {
    AudioTrack createAudioTrack();

    InstrumentTrack createInstrumentTrack();

    AudioClip createAudioClip(double time, double duration);

    NoteClip createNoteClip(double time, double duration);

    /** A reference to an audio file, or null when the file does not exist. */
    SampleReference createSampleReference(File file);

    AudioNote createAudioNote(double time, double duration, SampleReference sample);

    WarpMarkers createWarpEvents();

    AutomationEvents createBooleanAutomationEvents();

    AutomationEvents createRealAutomationEvents();

    TimeSignature createTimeSignature(int numerator, int denominator, int resolution);
}
