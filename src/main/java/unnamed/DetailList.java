package unnamed;

/** The details of a result of the insert popup, one line each, in a list. */
public class DetailList extends Panel {
    private final ListView list = ListView.create();

    public static DetailList create(DetailSource source) {
        final DetailList details = new DetailList();
        details.list.getRow().bindTo(source);
        details.list.setVisible(false);
        return details;
    }

    protected DetailList() {
        setContent(list);
    }

    public ListView getList() {
        return list;
    }
}
