package com.drarovan.base.platform;

/**
 * The name and kind of a shared pool, and the header of its slots: an int whose top bit marks the slot and whose
 * other bits hold the length of the slot's data.
 */
final class PoolLayout
{
    private static final int MARK = 0x80000000;

    private final String name;
    private final boolean threadLocal;

    PoolLayout(final String name, final boolean threadLocal)
    {
        this.name = name;
        this.threadLocal = threadLocal;
    }

    String getName()
    {
        return name;
    }

    boolean isThreadLocal()
    {
        return threadLocal;
    }

    static int encodeHeader(final boolean marked, final int length)
    {
        return (marked ? MARK : 0) | (length & ~MARK);
    }

    static int decodeLength(final int header)
    {
        return header & ~MARK;
    }

    static boolean isReferenced(final int header)
    {
        return (header & MARK) != 0;
    }
}
