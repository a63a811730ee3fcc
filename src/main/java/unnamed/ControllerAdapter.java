/*
 * Controller callback that keeps a reference to its owner and ignores every event it receives,
 * because onEvent has an empty body.
 */
package unnamed;

import com.drarovan.ramona.core.ControllerCallback;
import com.drarovan.ramona.core.ControllerEvent;

class ControllerAdapter extends ControllerCallback {
   final EventOwner owner;

   ControllerAdapter(EventOwner owner) {
      this.owner = owner;
   }

   @Override
   protected void onEvent(ControllerEvent event) {
   }
}
