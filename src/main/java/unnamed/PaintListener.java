/*
 * Paint observer that has the host tree prepare itself before each paint, ignoring the time and
 * phase values.
 */
package unnamed;

class PaintListener implements PaintObserver {
    final TreeWidget host;
    
    PaintListener(TreeWidget host) {
        this.host = host;
    }
    
    @Override
    public void aboutToPaint(long time, double phase) {
        host.prepareForPaint();
    }
    
}
