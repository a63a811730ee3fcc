package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A widget type whose set up steps carry other names: {@link #onInit()} when its parents are registered,
 * {@link #setupItems(List)} when its members are collected, {@link #onRelease()} when all types are set up.
 * Its widgets are of {@link #getObjectClass()}, its resources are found under {@link #getKey()}.
 */
public abstract class WidgetClassDescriptor extends WidgetDescriptor {
    /** The members every widget type has. */
    public static final List DEFAULT_ITEMS = new ArrayList();

    protected WidgetClassDescriptor(final String name, final int id) {
        super(name, id);
    }

    public void onInit() {
    }

    protected void setupItems(final List items) {
    }

    public void onRelease() {
    }

    @Override
    public void registerParents() {
        addParent(WidgetDescriptor.BASE);
        onInit();
    }

    @Override
    protected void collectHierarchy(final List members) {
        super.collectHierarchy(members);
        setupItems(members);
    }

    @Override
    public void finishInit() {
        super.finishInit();
        onRelease();
    }

    public abstract Class getObjectClass();

    @Override
    public Class getWidgetClass() {
        return getObjectClass();
    }

    @Override
    public boolean isAbstract() {
        return Modifier.isAbstract(getObjectClass().getModifiers());
    }

    public String getKey() {
        return "";
    }

    @Override
    public String getResourcePath() {
        return getKey();
    }

    protected abstract Widget createWidget();

    protected abstract ComponentModel createComponent();

    protected abstract DeviceContext getDeviceContext();

    @Override
    protected Object newInstance() {
        return getDeviceContext();
    }
}
