package unnamed;

/** A property of the model whose value automation can move. */
public interface AutomatableProperty {
}
