/*
 * Timeline for one audio file; file starts as an empty FileReference, so a <File> element is
 * always written.
 */
package com.drarovan.dawproject.timeline;

import com.drarovan.dawproject.FileReference;

public class Audio extends Timeline {
    public FileReference file = new FileReference();
    public Integer sampleRate;
    public Integer channels;
    public Double duration;
    public String algorithm;
}
