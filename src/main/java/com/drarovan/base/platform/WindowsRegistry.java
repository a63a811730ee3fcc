package com.drarovan.base.platform;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.Win32Exception;
import com.sun.jna.platform.win32.WinReg;

/**
 * Reads values of the Windows registry (through JNA's Advapi32). The root key is given as its number, e.g.
 * 0x80000002 (-2147483646) for HKEY_LOCAL_MACHINE and 0x80000001 (-2147483647) for HKEY_CURRENT_USER.
 */
public final class WindowsRegistry
{
    private WindowsRegistry()
    {
    }

    /** The string value, or null where there is no such value or no Windows registry. */
    public static String readRegistryStringValue(final int rootKey, final String key, final String valueName)
    {
        if (!System.getProperty("os.name", "").toLowerCase().startsWith("windows"))
            return null;
        final WinReg.HKEY root = new WinReg.HKEY(rootKey);
        try
        {
            if (!Advapi32Util.registryValueExists(root, key, valueName))
                return null;
            return Advapi32Util.registryGetStringValue(root, key, valueName);
        } catch (Win32Exception e)
        {
            return null;
        }
    }
}
