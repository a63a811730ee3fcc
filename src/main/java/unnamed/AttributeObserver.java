package unnamed;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * Observes a yes/no attribute of the project objects of one class (e.g. whether a scene is selected) for an
 * extension: while its proxy has such an object as target, the extension hears the attribute's value, and false
 * once the proxy lets the object go.
 *
 * @param <T> the class of the objects observed
 */
public abstract class AttributeObserver<T> implements ObjectValueObserver, Listener {
    private final ControlSurface mControlSurface;
    private final BooleanValueChangedCallback mCallback;
    private BooleanValue2 mAttribute;

    protected AttributeObserver(final ControlSurface controlSurface, final BooleanValueChangedCallback callback) {
        assert Assertions.check(controlSurface != null);
        assert Assertions.check(callback != null);
        mControlSurface = controlSurface;
        mCallback = callback;
    }

    /** The attribute of the object, made when the proxy gets the object. */
    protected abstract BooleanValue2 getAttribute(T object);

    @Override
    public abstract Class<?> getObjectClass();

    @Override
    public void added(final ControlSurfaceObject object) {
        mCallback.valueChanged(false);
    }

    @Override
    public void connectTo(final Object target) {
        assert Assertions.check(mControlSurface.isDocumentThread());
        mAttribute = getAttribute((T) target);
        if (mAttribute instanceof ValueChangedEventSource) {
            ((ValueChangedEventSource) mAttribute).addListener(this);
        }
        report(mAttribute.getBoolValue());
    }

    @Override
    public void disconnectFrom(final Object target) {
        assert Assertions.check(mControlSurface.isDocumentThread());
        if (mAttribute instanceof ValueChangedEventSource) {
            ((ValueChangedEventSource) mAttribute).removeListener(this);
        }
        mAttribute = null;
        report(false);
    }

    @Override
    public void eventOccurred(final Object event) {
        if (mAttribute != null) {
            report(mAttribute.getBoolValue());
        }
    }

    private void report(final boolean value) {
        mControlSurface.queueCallback(this, () -> mCallback.valueChanged(value));
    }
}
