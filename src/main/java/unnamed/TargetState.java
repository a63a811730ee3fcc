package unnamed;

/** The state a control that moves a target makes for the program's view (see {@link BaseTargetControl#createState}). */
public class TargetState extends TargetDataState {
}
