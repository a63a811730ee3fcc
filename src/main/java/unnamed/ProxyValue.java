package unnamed;

/** A proxy as a component view: it is listed under the name of the object it stands for. */
public abstract class ProxyValue extends ProxyBase implements ComponentView, ProxyTree {
    protected ProxyValue() {
    }
}
