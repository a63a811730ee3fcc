package unnamed;

import com.drarovan.flt.app.AppContext;

import java.util.List;

/**
 * A USB bus and the devices on it, which change on the thread of its dispatcher.
 */
public interface UsbBus {

  /** The context on whose event thread the bus's device list changes. */
  AppContext getDispatcher();

  List<UsbDevice> getDevices();
}
