/*
 * Builds a native search term from a string, passing its lower- and upper-cased forms too, and
 * tests whether it occurs as a word in a span of native memory.
 */
package com.drarovan.base.platform;

public class NativeSearchTerm
{
    static
    {
        Platform.loadNativeLibrary();
    }

    private String text;
    private long handle;

    public NativeSearchTerm(final String text)
    {
        this.text = text;
        this.handle = create(text, text.toLowerCase(), text.toUpperCase());
    }

    public boolean containsWord(final long address, final int byteCount)
    {
        return isContainedAsWordIn(handle, address, byteCount);
    }

    /**
     * The handle is kept after this call, so destroy must come after the last search.
     */
    public void destroy()
    {
        dispose(handle);
    }

    private native static long create(final String text, final String lowerCased, final String upperCased);

    private native static boolean isContainedAsWordIn(final long term, final long address, final int byteCount);

    private native static void dispose(final long term);
}
