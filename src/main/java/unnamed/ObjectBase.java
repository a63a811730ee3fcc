package unnamed;

/** Base class of the objects of the model that stand for or describe other objects (proxies, nodes). */
public abstract class ObjectBase extends ModelObject {
    protected ObjectBase() {
    }
}
