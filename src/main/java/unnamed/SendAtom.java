package unnamed;

/** Level of a send, in decibels. */
public class SendAtom extends RealAtom {
    public SendAtom(String id) {
        super(id, ValueRangeSource.create(-144.0, 6.0, -144.0, ParameterUnit.DECIBEL, ParameterUnit.DECIBEL));
    }
}
