package unnamed;

/** A double value of the model that can be read, set and listened to. */
public interface DoubleParamApi {
    double getValue();

    void setValue(double value);

    void addListener(Listener2 listener);

    void removeListener(Listener2 listener);
}
