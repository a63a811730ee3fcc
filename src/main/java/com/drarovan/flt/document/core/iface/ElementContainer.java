package com.drarovan.flt.document.core.iface;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

import unnamed.Environment;
import unnamed.Host;

/**
 * A part of a document that holds {@link Element}s: its type and copies of itself.
 */
public interface ElementContainer {

    Host getHost();

    Environment getEnvironment();

    DeviceContext copyDeviceContext();

    ModelContext copyModelContext();
}
