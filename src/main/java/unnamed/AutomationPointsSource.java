package unnamed;

/** A lane of automation: the parameter it drives and its curve. */
public interface AutomationPointsSource {
    ParameterAtom parameterAtom();

    AutomationCurve curve();
}
