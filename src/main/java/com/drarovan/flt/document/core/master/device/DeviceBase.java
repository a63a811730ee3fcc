package com.drarovan.flt.document.core.master.device;

import com.drarovan.dawproject.FileReference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BoolAtom;
import unnamed.NoteTrack;
import unnamed.ParameterAtom;
import unnamed.ValueRangeSource;

/** A device of a track's chain with its parameters, found by paths such as {@code CONTENTS/GAIN1}. */
public abstract class DeviceBase implements DeviceSource, Device {
    protected static final String CONTENTS = "CONTENTS/";

    private final String mName;
    private final BoolAtom mEnabled = new BoolAtom("ENABLED", true);
    private final Map mAtoms = new LinkedHashMap<String, ParameterAtom>();
    private NoteTrack mTrack;

    protected DeviceBase(String name) {
        mName = name;
    }

    @Override
    public String deviceName() {
        return mName;
    }

    @Override
    public BoolAtom enabledParam() {
        return mEnabled;
    }

    @Override
    public FileReference deviceState() {
        return null;
    }

    @Override
    public Object findParameter(String path) {
        return findAtom(path);
    }

    public ParameterAtom findAtom(String path) {
        return (ParameterAtom) mAtoms.get(path);
    }

    /** The parameter at the path, made as a parameter of the given range when the device has none there. */
    public ParameterAtom atom(String path, ValueRangeSource range) {
        ParameterAtom atom = findAtom(path);
        if (atom == null) {
            atom = new NormalizedAtom(parameterId(path), range);
            addAtom(path, atom);
        }
        return atom;
    }

    protected void addAtom(String path, ParameterAtom atom) {
        atom.setTrack(mTrack);
        atom.setDevice(this);
        mAtoms.put(path, atom);
    }

    /** The id of the parameter at a path: the path without its {@code CONTENTS/} part. */
    protected String parameterId(String path) {
        return path.startsWith(CONTENTS) ? path.substring(CONTENTS.length()) : path;
    }

    public List parameterList() {
        return new ArrayList(mAtoms.values());
    }

    public NoteTrack track() {
        return mTrack;
    }

    /** Called when the device is put on a track. */
    public void setTrack(NoteTrack track) {
        mTrack = track;
        mEnabled.setTrack(track);
        for (final Object atom : mAtoms.values()) {
            ((ParameterAtom) atom).setTrack(track);
        }
    }

    private final Map mSlots = new LinkedHashMap<String, ParameterSlot>();
    private final DeviceGrid mChildGrid = new DeviceGrid();

    /** Gives the device a slot by which it drives a parameter, under the id. */
    protected ParameterSlot addSlot(String id) {
        final ParameterSlot slot = new ParameterSlot(id, this);
        mSlots.put(id, slot);
        return slot;
    }

    /** The id of a parameter (its path) or of a slot of this device, or null for a part of another device. */
    @Override
    public String getIdentifier(com.drarovan.flt.document.core.iface.Identifiable part) {
        for (final Object entry : mAtoms.entrySet()) {
            if (((Map.Entry) entry).getValue() == part) {
                return (String) ((Map.Entry) entry).getKey();
            }
        }
        return mSlots.get(part.id()) == part ? part.id() : null;
    }

    @Override
    public Object findById(String id, Class type) throws com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException {
        if (id == null || id.isEmpty()) {
            throw new com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException("No id of a part of " + mName);
        }
        final Object part = mAtoms.containsKey(id) ? mAtoms.get(id) : mSlots.get(id);
        return type.isInstance(part) ? part : null;
    }

    @Override
    public DeviceGrid getChildGrid() {
        return mChildGrid;
    }
}
