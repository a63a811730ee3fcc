/*
 * Immutable record of a tree item with a timestamp and a weight; assertions require a non-null
 * item and a weight from 0 to 1.
 */
package unnamed;

class TimedWeightedPoint {
    final TreeItem point;
    final long time;
    final float weight;
    
    public TimedWeightedPoint(TreeItem aPoint, long aTime, float aWeight) {
        assert Assert.check(aPoint != null);
        assert Assert.check(aWeight >= 0 && aWeight <= 1.0f);
        point = aPoint;
        time = aTime;
        weight = aWeight;
    }
    
}
