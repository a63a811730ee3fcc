package com.drarovan.flt.document.core.master.device;

import com.drarovan.base.serial.SerializationException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/** Which built-in device a device is. */
public class DeviceDefinition {
    private final UUID mUuid;

    public DeviceDefinition(UUID uuid) {
        mUuid = uuid;
    }

    public UUID uuid() {
        return mUuid;
    }

    private static final Map<UUID, DeviceDefinition> REGISTRY = new ConcurrentHashMap<>();

    private final DeviceSettings mSettings = new DeviceSettings();
    private Supplier<DeviceBase> mFactory;

    /** Makes a built-in device known under its id, with what makes an instance of it. */
    public static DeviceDefinition register(UUID uuid, Supplier<DeviceBase> factory) {
        final DeviceDefinition definition = new DeviceDefinition(uuid);
        definition.mFactory = factory;
        REGISTRY.put(uuid, definition);
        return definition;
    }

    public static DeviceDefinition find(UUID uuid) throws DeviceNotFoundException {
        final DeviceDefinition definition = REGISTRY.get(uuid);
        if (definition == null) {
            throw new DeviceNotFoundException("No device " + uuid);
        }
        return definition;
    }

    /** The settings new devices of this definition are made with. */
    public DeviceSettings getSettings() {
        return mSettings;
    }

    /** A new device of this definition. */
    public DeviceBase create() throws SerializationException {
        if (mFactory == null) {
            throw new SerializationException("Device " + mUuid + " cannot be made");
        }
        return mFactory.get();
    }
}
