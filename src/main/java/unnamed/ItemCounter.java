/*
 * Count source that always reports the host tree's item count and ignores the length argument.
 */
package unnamed;

public class ItemCounter extends CountSource {
    final TreeWidget host;
    
    public ItemCounter(TreeWidget host) {
        this.host = host;
    }
    
    @Override
    public int computeCount(double length) {
        return host.getItemCount();
    }
    
}
