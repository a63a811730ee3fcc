package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The notes selected in a clip, in the order they were selected. Listeners hear each selected note as an inserted
 * item and each deselected one as a removed item.
 */
public class NoteSelection implements BankItemTarget {
    private final List mNotes = new ArrayList();
    private final List<SelectionListener> mListeners = new CopyOnWriteArrayList<>();
    private final InsertionContext mInsertionContext = new InsertionContext() {
    };

    @Override
    public int size() {
        return mNotes.size();
    }

    @Override
    public Object get(int index) {
        return mNotes.get(index);
    }

    public boolean contains(Object note) {
        return mNotes.contains(note);
    }

    /** Selects the note (as its {@link NoteMessage#getSelectable selectable}), unless it is selected already. */
    public void add(Object note) {
        if (note != null && !mNotes.contains(note)) {
            mNotes.add(note);
            for (SelectionListener listener : mListeners) {
                listener.insertedItems(this, mNotes.size() - 1, 1);
            }
        }
    }

    public void clear() {
        if (!mNotes.isEmpty()) {
            for (SelectionListener listener : mListeners) {
                listener.aboutToRemoveItems(this, 0, mNotes.size());
            }
            mNotes.clear();
        }
    }

    /** What notes inserted while the selection is the clip's selection are inserted in. */
    public InsertionContext getInsertionContext() {
        return mInsertionContext;
    }

    /** The listeners of the selection: added to and removed from with the selection's own methods. */
    public NoteSelection getListeners() {
        return this;
    }

    public void addListener(SelectionListener listener) {
        mListeners.add(listener);
        listener.addedAsListenerTo(this);
    }

    public void removeListener(SelectionListener listener) {
        listener.aboutToRemoveAsListenerFrom(this);
        mListeners.remove(listener);
    }
}
