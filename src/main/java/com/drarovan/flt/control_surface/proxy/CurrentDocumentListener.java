package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.Document;

/**
 * Follows the document the controller is connected to; told null while none is.
 */
public interface CurrentDocumentListener {
   /**
    * The document may be null, so implementations must not assume one is connected.
    */
   void setCurrentDocument(Document document);
}
