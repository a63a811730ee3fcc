package com.drarovan.extension.api.project.track;

import com.drarovan.extension.api.project.component.Chain;
import com.drarovan.extension.api.project.routing.AudioSource;
import com.drarovan.extension.api.project.timeline.Clip;

/** A track: a chain with a name, clips on its arrangement, and its input. */
public interface Track extends Chain, AudioSource {
    void setName(String name);

    void addClip(Clip clip);

    void setMonitorMode(MonitorMode mode);

    SourceSelector sourceSelector();
}
