/*
 * Forwards a target collection's add and remove callbacks to a TargetOwner, casting each element
 * to DeviceContext before passing it on.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;

class TargetAdapter extends TargetBase {
    final TargetOwner owner;
    
    TargetAdapter(final TargetOwner owner) {
        this.owner = owner;
    }
    
    protected void addTarget(final DeviceContext deviceContext, final int n) {
        owner.onTargetAdded(deviceContext, n);
    }
    
    protected void removeTarget(final DeviceContext deviceContext, final int n) {
        // Only the context is forwarded; the position n is dropped on removal, unlike on addition.
        owner.onTargetRemoved(deviceContext);
    }
    
    @Override
    protected void onRemove(final Object o, final int n) {
        // Elements that are not DeviceContext throw ClassCastException here and in onAdd.
        removeTarget((DeviceContext)o, n);
    }
    
    @Override
    protected void onAdd(final Object o, final int n) {
        addTarget((DeviceContext)o, n);
    }
}
