package com.drarovan.flt.app;

import unnamed.ExtensionDescriptor;

/** Where the user gets support for an extension: its name and the address its author takes error reports at. */
public final class SupportLink {
    private final String name;
    private final String address;

    public SupportLink(final ExtensionDescriptor descriptor) {
        this.name = descriptor.getName();
        this.address = descriptor.getErrorReportingEmail();
    }

    public String getName() {
        return name;
    }

    /** The address, or null when the author gave none. */
    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return address == null || address.isEmpty() ? name : name + " <mailto:" + address + ">";
    }
}
