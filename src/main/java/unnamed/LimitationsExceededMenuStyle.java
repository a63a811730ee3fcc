package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** The state of the style of the menu shown when limitations are exceeded: the element the theme holds for it. */
public class LimitationsExceededMenuStyle extends DeviceContext {
    public LimitationsExceededMenuStyle() {
    }
}
