package com.drarovan.flt.library.metadata.reader;

import java.security.SecureRandom;

/** The secret a plug-in host process must send back when it connects, so no other process can pose as one. */
public class PluginHostSession {
    private final int secret = new SecureRandom().nextInt(Integer.MAX_VALUE);

    public int getSecret() {
        return secret;
    }
}
