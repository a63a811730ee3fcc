package com.drarovan.extension.controller;

/**
 * Matches a USB device by the vendor and product id of its device descriptor and the endpoints its configuration
 * has (each given by its address, with 0x80 set for an IN endpoint).
 */
public final class UsbDeviceMatcher extends HardwareDeviceMatcher
{
   public UsbDeviceMatcher(final String name, final int vendorId, final int productId, final int... endpointAddresses)
   {
      super(name);
      mVendorId = vendorId;
      mProductId = productId;
      mEndpointAddresses = endpointAddresses;
   }

   public int getVendorId()
   {
      return mVendorId;
   }

   public int getProductId()
   {
      return mProductId;
   }

   public int[] getEndpointAddresses()
   {
      return mEndpointAddresses;
   }

   private final int mVendorId;
   private final int mProductId;
   private final int[] mEndpointAddresses;
}
