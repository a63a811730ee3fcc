package unnamed;

/** The curve of an automation lane of a track. */
public class AutomationLaneCurve extends AutomationCurve {
    public AutomationLaneCurve(InterpolationKind kind) {
        super(kind);
    }
}
