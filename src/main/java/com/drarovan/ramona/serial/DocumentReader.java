package com.drarovan.ramona.serial;

/**
 * The {@link SerialNode} an object reads its state from, under the name its readers use.
 */
public interface DocumentReader extends SerialNode
{
}
