package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** Tells whether a mapping target can still be moved: it exists and, for a model object, is not disposed. */
public final class TargetValidator {
    private TargetValidator() {
    }

    public static boolean isValid(Object target) {
        if (target == null) {
            return false;
        }
        if (target instanceof DeviceContext) {
            return ((DeviceContext) target).isValid();
        }
        return true;
    }
}
