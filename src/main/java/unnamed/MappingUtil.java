/*
 * Static helpers that attach mappings to widgets as a private property, find them again, and
 * decide whether a widget and its parents may be mapped. A widget that is itself a DeviceAdapter
 * counts as its own mapping.
 */
package unnamed;

import com.drarovan.ramona.core.ExpressionEvaluator;
import com.drarovan.ramona.core.ParameterBase;

public final class MappingUtil {
    // Key under which a widget stores its attached mapping.
    private static final Object MAPPING_KEY = new Object();

    public static final Predicate2 FILTER = new MappingFilter();

    /**
     * A mapping with a null target counts as no mapping.
     */
    public static boolean hasMapping(Widget widget) {
        DeviceAdapter mapping = getMapping(widget);
        return mapping != null && mapping.getTarget() != null;
    }

    /**
     * An adapter widget is its own mapping and its property is never read; otherwise the attached
     * property is returned.
     */
    public static DeviceAdapter getMapping(Widget widget) {
        if (widget instanceof DeviceAdapter) {
            return (DeviceAdapter) widget;
        }

        return (DeviceAdapter)(widget.getProperty(MAPPING_KEY));
    }

    public static void setMapping(Widget widget, DeviceAdapter mapping) {
        // Adapter widgets are rejected because getMapping would never read a property stored on
        // them.
        assert Assertions.check(!(widget instanceof DeviceAdapter));
        assert Assertions.check(TargetValidator.isValid(mapping.getTarget()));
        widget.setProperty(MAPPING_KEY, mapping);
    }

    public static void setExpressionMapping(Widget widget,
            ExpressionEvaluator e) {
        assert Assertions.check(TargetValidator.isValid(e.getExpression()));
        // The owner must not be registered already; the evaluator is wrapped in an
        // ExpressionAdapter before it is stored.
        assert Assertions.check(OwnerRegistry.lookup(e.getOwner()) == null);
        setMapping(widget, new ExpressionAdapter(e));
    }

    public static void setParameterMapping(Widget widget, ParameterBase p) {
        assert Assertions.check(TargetValidator.isValid(p.getTarget()));
        assert Assertions.check(OwnerRegistry.lookup(p.getOwner()) == null);
        setMapping(widget, new ParameterAdapter(p));
    }

    /**
     * Starts at the widget itself, so a mapped widget returns itself; returns null when no widget
     * up to the root has a mapping.
     */
    public static Widget findMappingAncestor(Widget widget) {
        Widget w = widget;
        while (w != null) {
            DeviceAdapter mapping = getMapping(w);
            if (mapping != null) {
                return w;
            }
            w = w.getParent();
        }

        return null;
    }

    /**
     * Unmappable markers, and read-only models on a ModelWidget or BaseModule, block mapping; any
     * other widget is mappable.
     */
    public static boolean isMappable(Widget widget) {
        if (widget instanceof UnmappableWidget) {
            return false;
        }

        if (widget instanceof UnmappablePanel) {
            return false;
        }

        if (widget instanceof ModelWidget) {
            if (((ModelWidget) widget).getModel().isReadOnly()) {
                return false;
            }
        } else if (widget instanceof BaseModule) {
            if (((BaseModule) widget).getModel().isReadOnly()) {
                return false;
            }
        }

        return true;
    }

    public static boolean isMappableChain(Widget widget) {
        Widget current = widget;
        while (current != null) {
            if (!isMappable(current)) {
                return false;
            }
            current = current.getParent();
        }
        return true;
    }

}
