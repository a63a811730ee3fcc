package unnamed;

/** A trait an object of the model carries. */
public interface ObjectTrait {
}
