package com.drarovan.flt.document.core.iface;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

import unnamed.Environment;
import unnamed.Host;

/**
 * What a kind of document tells about itself: the label it is shown with, the extension of its files, and the model
 * object, type and context it is described by.
 */
public interface DocumentInfo {
    String getLabel();

    String getExtension();

    DeviceContext getContext();

    Host getHost();

    ModelContext getModelContext();

    Environment getEnvironment();
}
