/*
 * Reads a clip document from a standard MIDI file, through one shared instance.
 */
package com.drarovan.flt.document.file;

import com.drarovan.base.serial.file.InvalidFileHeaderException;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;

import unnamed.MidiClipImporter;

/** Clip documents as stored: standard MIDI files, read into a clip document at 120 BPM. */
public class DocumentFileFormat extends ClipFileFormat {
    static final DocumentFileFormat INSTANCE = new DocumentFileFormat();

    protected DocumentFileFormat() {
    }

    @Override
    public Object read(File file) throws InvalidFileHeaderException, IOException {
        try {
            // Probes the file with the MIDI system first and discards the result. A file it does
            // not recognise fails here as invalid MIDI data, before the importer runs.
            MidiSystem.getMidiFileFormat(file);
            return MidiClipImporter.fromMidiFile(file, 120.0, null);
        } catch (InvalidMidiDataException e) {
            throw new InvalidFileHeaderException(file.getName() + " is not a clip file: " + e.getMessage());
        }
    }
}
