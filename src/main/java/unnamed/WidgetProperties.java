package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** The values stored on widgets with {@link Widget#setProperty}, kept only while the widget lives. */
final class WidgetProperties {
    static final Map<Widget, Map<Object, Object>> PROPERTIES = Collections.synchronizedMap(new WeakHashMap<>());

    private WidgetProperties() {
    }
}
