package unnamed;

/** The resource a view document is made from; it hosts the nodes the view shows. */
public interface ResourceSource extends NodeHost {
}
