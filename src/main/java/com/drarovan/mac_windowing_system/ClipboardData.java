/*
 * Exposes one clipboard entry both as raw bytes and as UTF-8 text. Each stream it opens fetches
 * the bytes again from CocoaDisplay, using the stored type, format and primary flag, so the result
 * reflects the clipboard at call time.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.base.io.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import unnamed.StreamClipboardFormat;
import unnamed.TextClipboardFormat;

class ClipboardData implements StreamClipboardFormat, TextClipboardFormat {

    protected final CocoaDisplay display;
    private final String mimeType;
    private final String format;
    private final String type;
    private final boolean primary;

    protected ClipboardData(final CocoaDisplay display, final String type, final String mimeType, final String format, boolean primary) {
        this.display = display;
        this.type = type;
        this.mimeType = mimeType;
        this.format = format;
        this.primary = primary;
    }

    @Override
    public String getFormatName() {
        // The MIME type is reported as the format name, not the format field.
        return mimeType;
    }

    @Override
    public String getText() {
        try {
            return StreamUtils.readAll(openReader());
        } catch (final IOException e) {
            // A read failure yields null instead of an exception.
            return null;
        }
    }

    @Override
    public Reader openReader() {
        return new InputStreamReader(openStream(), StandardCharsets.UTF_8);
    }

    @Override
    public synchronized InputStream openStream() {
        return new ByteArrayInputStream(CocoaDisplay.getRawClipboardData(type, format, primary));
    }
}
