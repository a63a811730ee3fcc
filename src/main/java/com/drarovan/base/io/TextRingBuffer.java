package com.drarovan.base.io;

import java.util.ArrayDeque;

/**
 * Keeps the last lines of a text: at most a number of lines, each cut at a length.
 */
public class TextRingBuffer implements TextSink
{
    public TextRingBuffer(final int maxLines, final int maxLineLength)
    {
        this.maxLines      = maxLines;
        this.maxLineLength = maxLineLength;
    }

    @Override
    public synchronized void write(final char[] buffer, final int offset, final int length)
    {
        for (int i = offset; i < offset + length; i++)
        {
            final char c = buffer[i];
            if (c == '\n')
            {
                endLine();
            }
            else if (c != '\r' && current.length() < maxLineLength)
            {
                current.append(c);
            }
        }
    }

    @Override
    public synchronized void close()
    {
        if (current.length() > 0)
        {
            endLine();
        }
    }

    /** Forgets all text kept. */
    public synchronized void clear()
    {
        lines.clear();
        current.setLength(0);
    }

    /** The lines kept, each ended by a newline, then the unfinished line. */
    @Override
    public synchronized String toString()
    {
        final StringBuilder sb = new StringBuilder();
        for (final String line : lines)
        {
            sb.append(line).append('\n');
        }
        return sb.append(current).toString();
    }

    private void endLine()
    {
        lines.addLast(current.toString());
        current.setLength(0);
        while (lines.size() > maxLines)
        {
            lines.removeFirst();
        }
    }

    private final int                 maxLines;
    private final int                 maxLineLength;
    private final ArrayDeque<String>  lines   = new ArrayDeque<>();
    private final StringBuilder       current = new StringBuilder();
}
