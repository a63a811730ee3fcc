/*
 * Writes text to a Writer and indents lazily: the current level is applied only when the first
 * character of a line arrives, so indent and dedent calls between lines take effect on the next
 * line. All the write, print and string methods pass through write, and all line endings through
 * endLine. Callers must pair each indent or beginGroup with a dedent or endGroup.
 */
package com.drarovan.base.io;

import java.io.IOException;
import java.io.Writer;

/**
 * Text output with indentation, used to print Nitro source and LLVM IR.
 * A line is indented when its first character is written.
 */
public class IrOutputStream
{
	/**
	 * Written once per level, so level 3 puts six spaces before the line's first character.
	 */
	private static final String INDENT = "  ";

	private final Writer writer;
	private int level = 0;
	/**
	 * True until something is written after a newline; it tells beginText whether the indentation
	 * is still due.
	 */
	private boolean lineStart = true;

	public IrOutputStream(final Writer writer)
	{
		this.writer = writer;
	}

	/**
	 * Clears lineStart before writing, so the indentation comes at most once per line however many
	 * writes follow.
	 */
	private void beginText() throws IOException
	{
		if (lineStart)
		{
			lineStart = false;
			for (int i = 0; i < level; i++)
				writer.write(INDENT);
		}
	}

	public void write(final String text) throws IOException
	{
		// Skipping empty text keeps the indentation pending; otherwise an empty write would fix
		// the line's indentation early and leave trailing spaces on a blank line.
		if (text.isEmpty())
			return;
		beginText();
		writer.write(text);
	}

	public void write(final char c) throws IOException
	{
		beginText();
		writer.write(c);
	}

	public void writeChar(final char c) throws IOException
	{
		write(c);
	}

	public void writeString(final String text) throws IOException
	{
		write(text);
	}

	public void writeLiteral(final String text) throws IOException
	{
		write(text);
	}

	public void append(final String text) throws IOException
	{
		write(text);
	}

	public void print(final char c) throws IOException
	{
		write(c);
	}

	public void writeText(final char c) throws IOException
	{
		write(c);
	}

	public void writeString(final char c) throws IOException
	{
		write(c);
	}

	/** Starts a group of lines written one level further in. */
	public void beginGroup()
	{
		indent();
	}

	public void endGroup()
	{
		dedent();
	}

	public void print(final String text) throws IOException
	{
		write(text);
	}

	public void writeText(final String text) throws IOException
	{
		write(text);
	}

	public void writeSpace() throws IOException
	{
		write(' ');
	}

	public void space() throws IOException
	{
		write(' ');
	}

	public void endLine() throws IOException
	{
		// The newline bypasses beginText, so blank lines carry no indentation.
		writer.write('\n');
		lineStart = true;
	}

	public void newLine() throws IOException
	{
		endLine();
	}

	public void newline() throws IOException
	{
		endLine();
	}

	public void writeLine(final String text) throws IOException
	{
		write(text);
		endLine();
	}

	public void println(final String text) throws IOException
	{
		writeLine(text);
	}

	public void writeLine() throws IOException
	{
		endLine();
	}

	/** Ends an IR instruction line. */
	public void endInstruction() throws IOException
	{
		endLine();
	}

	/** Ends a source statement with a semicolon. */
	public void endStatement() throws IOException
	{
		write(';');
		endLine();
	}

	public void writeComment(final String comment) throws IOException
	{
		writeLine("// " + comment);
	}

	public void indent()
	{
		level++;
	}

	public void dedent()
	{
		// With assertions off, a surplus dedent makes level negative, and the loop in beginText
		// then writes no indentation.
		assert level > 0;
		level--;
	}

	public void unindent()
	{
		dedent();
	}

	public void flush() throws IOException
	{
		writer.flush();
	}
}
