package com.drarovan.ramona.serial;

/**
 * The {@link SerialNode} an object reads its state from and writes it to, under the name its readers use.
 */
public interface SerialContext extends SerialNode
{
    /** Writes the value under the name, for {@link #getValue} to read back. */
    void setValue(String name, Object value);
}
