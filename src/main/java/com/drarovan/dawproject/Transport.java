/*
 * Tempo and time signature, each written as a parameter child element.
 */
package com.drarovan.dawproject;

public class Transport {
    public RealParameter tempo;
    public TimeSignatureParameter timeSignature;
}
