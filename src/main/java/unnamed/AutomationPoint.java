package unnamed;

/** A point of an automation lane: a value at a time (in the lane's time base). */
public interface AutomationPoint {
    double getTime();
}
