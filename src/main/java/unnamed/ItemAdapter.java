package unnamed;

/** Tells a browser how to show the items of one kind: which it takes, which are hidden or leaves, what each opens to. */
public interface ItemAdapter {
    boolean accepts(Object item);

    boolean isHidden(Object item);

    boolean isLeaf(Object item);

    Target getTarget(Object item);
}
