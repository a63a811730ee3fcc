/*
 * Caches whether assertions are disabled for the UsbDevice class.
 */
package unnamed;

class AssertionSupport extends Assertions {
  static final boolean assertionsDisabled = !UsbDevice.class.desiredAssertionStatus();
}
