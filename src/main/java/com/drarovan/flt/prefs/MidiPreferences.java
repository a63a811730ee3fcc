package com.drarovan.flt.prefs;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.MidiEventSink;

/**
 * Where the MIDI of each controller goes, by the controller's id; MIDI of a controller without a sink is dropped.
 */
public class MidiPreferences {

    public MidiEventSink getSink(final UUID controllerId) {
        final MidiEventSink sink = sinks.get(controllerId);
        return sink != null ? sink : event -> { };
    }

    public void setSink(final UUID controllerId, final MidiEventSink sink) {
        sinks.put(controllerId, sink);
    }

    private final Map<UUID, MidiEventSink> sinks = new ConcurrentHashMap<>();
}
