package com.drarovan.flt.document.core.iface;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.packaging.core.PackageEntry;
import com.drarovan.ramona.core.ChangeEvent;

import unnamed.FileStatus;

/**
 * The model of a document that stands for one file (an audio file, a sample): where the file is (its path, the format
 * handler's path for it or the content package entry it comes from), whether it is there, and the file references of
 * the document's objects that use it.
 */
public interface DocumentModel {

    /** The listeners told when the document's file references change. */
    DocumentChangeListeners getChangeListeners();

    /** The file references of the document's objects. */
    java.util.List<FileReference> getFileReferences();

    /** True while the document is being read; the runnable set by {@link #setOnLoaded} runs when it is done. */
    boolean isLoading();

    void setOnLoaded(Runnable onLoaded);

    /** A part of the document by its type (e.g. the {@link Document} it belongs to), or null. */
    Object getComponent(Class type);

    /** The context whose thread the document is changed on. */
    AppContext getContext();

    /** Fired around every change of the document, or null for a document that is not observed. */
    ChangeEvent getChangeEvent();

    /** The path of the file as the format handler of the document's file type knows it, "" when none. */
    String getHandlerPath();

    void setHandlerPath(String path);

    /** The content package entry the file comes from, or null. */
    PackageEntry getPackageEntry();

    /** Sets the content package entry by its id ({@link PackageEntry#toString()}), "" for none. */
    void setPackageEntryId(String id);

    void setFileName(String name);

    String getFilePath();

    void setFilePath(String path);

    FileStatus getFileStatus();

    void setFileStatus(FileStatus status);

    void setFileSize(long size);

    /** The places the file was found at, one per computer. */
    FileLocationList getLocations();

    /** The place the file was found at last, or null. */
    FileLocation getLastLocation();
}
