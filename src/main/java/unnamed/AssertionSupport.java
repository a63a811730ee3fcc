package unnamed;

class AssertionSupport {
  static final boolean assertionsDisabled = !UsbDevice.class.desiredAssertionStatus();
}
