package com.drarovan.flt.device;

/** Identifies the kind of a device: a plug-in by its format and id. */
public abstract class DeviceId {
    private final String mId;

    protected DeviceId(String id) {
        mId = id;
    }

    public String id() {
        return mId;
    }

    public abstract String scheme();

    @Override
    public String toString() {
        return scheme() + ":" + mId;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((DeviceId) other).mId.equals(mId);
    }

    @Override
    public int hashCode() {
        return mId.hashCode();
    }
}
