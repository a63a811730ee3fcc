/*
 * Two constants for a send's type attribute, read by exact name.
 */
package com.drarovan.dawproject;

public enum SendType {
    pre, post
}
