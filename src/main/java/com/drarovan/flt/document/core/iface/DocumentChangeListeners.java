package com.drarovan.flt.document.core.iface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ListChangeListener;

/** The listeners of a document's list of file references, told when references are added or removed. */
public class DocumentChangeListeners {
    private final List<ListChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ListChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ListChangeListener listener) {
        listeners.remove(listener);
    }

    public void fireChanged() {
        for (ListChangeListener listener : listeners) {
            listener.listChanged(null);
        }
    }
}
