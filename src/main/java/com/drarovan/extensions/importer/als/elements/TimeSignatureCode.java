/*
 * Splits an integer time signature code into numerator and power-of-two denominator, with a fixed
 * resolution of 16.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.Factory;

class TimeSignatureCode {
        
        final int numerator;

        final int denominator;
        final int resolution;
        final int denominatorPower;

        /**
         * The quotient by 99 is the denominator's power of two, and the remainder plus one is the
         * numerator. For code 201, 201/99 is 2, so the denominator is 1<<2 = 4, and 201%99 is 3,
         * so the numerator is 4, giving 4/4.
         */
        TimeSignatureCode(int code) {
            this.denominatorPower = code / 99;
            this.numerator = code % 99 + 1;
            this.denominator = 1 << this.denominatorPower;
            this.resolution = 16;
        }
        
        com.drarovan.extension.api.project.timeline.TimeSignature toTimeSignature(Factory factory) {
            return factory.createTimeSignature(numerator, denominator, resolution);
        }
}
