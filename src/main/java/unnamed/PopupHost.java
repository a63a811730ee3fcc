package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The host of the insert popup: one library session (target) per kind of content the popup browses, made from the
 * library by the tab kind of its type, in the order registered. The current row's results are what the popup lists;
 * an item chosen in a row goes to the host's owner, the {@link InsertTarget}.
 */
public class PopupHost implements ParameterHost {
    private final TrackFactory factory;
    private final List<Class> types = new ArrayList<>();
    private final List<ControlTarget> targets = new ArrayList<>();
    private final ObservableSetting<Integer> current = new ObservableSetting<>(0);
    private final ObservableSetting<List<InsertResult>> results = new ObservableSetting<>(new ArrayList<>());
    private final TextSetting title = new TextSetting("No results");
    private final Listener2 resultsListener = event -> refresh();
    private Object owner;

    public static PopupHost create(TrackFactory factory) {
        return new PopupHost(factory);
    }

    protected PopupHost(TrackFactory factory) {
        this.factory = factory;
    }

    /** Adds the library's session of the type (a tab of the kind of the type). */
    @Override
    public void register(Class type) {
        final BrowserTabKind kind = BrowserTabKind.forClass(type);
        add(type, kind.getRoot(factory));
    }

    private void add(Class type, ControlTarget target) {
        assert Assertions.check(target != null);
        types.add(type);
        targets.add(target);
        target.addListener(resultsListener);
        if (targets.size() == 1) {
            refresh();
        }
    }

    @Override
    public ControlTarget lookup(Class type) {
        for (int i = 0; i < types.size(); i++) {
            if (type.isAssignableFrom(types.get(i))) {
                return targets.get(i);
            }
        }
        return null;
    }

    /** Takes the sessions of the other host that this one lacks; with the flag the other takes this one's too. */
    @Override
    public void link(ParameterHost other, boolean both) {
        if (other instanceof PopupHost) {
            final PopupHost host = (PopupHost) other;
            for (int i = 0; i < host.types.size(); i++) {
                if (lookup(host.types.get(i)) == null) {
                    add(host.types.get(i), host.targets.get(i));
                }
            }
            if (both) {
                host.link(this, false);
            }
        }
    }

    /** The insert target that chosen items go to. */
    @Override
    public Object getOwner() {
        return owner;
    }

    @Override
    public void setOwner(Object owner) {
        this.owner = owner;
    }

    @Override
    public int size() {
        return targets.size();
    }

    @Override
    public List<ControlTarget> getTargets() {
        return new ArrayList<>(targets);
    }

    /** The index of the current row, which the popup's tabs follow. */
    @Override
    public ObservableSetting<Integer> getContent() {
        return current;
    }

    public ControlTarget getCurrentTarget() {
        return targets.isEmpty() ? null : targets.get(current.get());
    }

    public void setCurrent(int index) {
        assert Assertions.check(index >= 0 && index < targets.size());
        current.set(index);
        refresh();
    }

    /** The results of the current row, as the popup's results list shows them. */
    @Override
    public ObservableSetting<List<InsertResult>> getKinds() {
        return results;
    }

    /** What the results list says when it is empty. */
    @Override
    public StringValueTarget getTitle() {
        return title;
    }

    /** Chooses the next result of the current row. */
    @Override
    public void getNext() {
        final ControlTarget target = getCurrentTarget();
        if (target != null) {
            target.selectNextResultAction().run();
        }
    }

    /** Chooses the previous result of the current row. */
    @Override
    public void getPrevious() {
        final ControlTarget target = getCurrentTarget();
        if (target != null) {
            target.selectPreviousResultAction().run();
        }
    }

    /** Reads the current row's results anew. */
    @SuppressWarnings("unchecked")
    public void refresh() {
        final ControlTarget target = getCurrentTarget();
        final List<InsertResult> list = new ArrayList<>();
        if (target != null) {
            final BrowserTabKind kind = BrowserTabKind.forClass(types.get(current.get()));
            for (final Object entry : target.getRootSection().getEntries()) {
                list.add(InsertResult.of((Item) entry, kind));
            }
        }
        if (!list.equals(results.get())) {
            results.set(list);
        }
    }

    /** Hands the item chosen in a row to the insert target; false where the host has none. */
    @Override
    public boolean insert(Item item) {
        if (!(owner instanceof InsertTarget)) {
            return false;
        }
        ((InsertTarget) owner).insert(item);
        return true;
    }
}
