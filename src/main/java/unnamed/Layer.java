package unnamed;

/** A layer of a layered device (a chain of a layer or drum device), in its place among the layers. */
public interface Layer {
    int getIndex();
}
