package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelState;

import unnamed.Environment;
import unnamed.Host;
import unnamed.Listener2;
import unnamed.ObservableValueBase;
import unnamed.StyleState;
import unnamed.ThemeSetPayload;

/**
 * The state of a timeline style: the theme set the timeline is drawn with and its secondary theme set. Setting
 * a theme set to another one tells that field's listeners.
 */
public abstract class TimelineStyleState extends DeviceContext implements ModelState, StyleState {
    TimelineThemeSet value;
    TimelineThemeSet secondaryValue;

    private final ObservableValueBase valueListeners = new ObservableValueBase();
    private final ObservableValueBase secondaryValueListeners = new ObservableValueBase();

    protected TimelineStyleState() {
    }

    /** A copy of this state, to be changed without changing this one. */
    public abstract TimelineStyleState copyTimelineStyleState();

    /** The timeline style type this state is of. */
    public abstract TimelineStyleType getTimelineStyleType();

    /** The style type this state is of, as the module registered it. */
    public abstract Host getHost();

    /** The environment the state's settings stand in: its style type. */
    public abstract Environment getEnvironment();

    public abstract ModelState copyModelState();

    public abstract DeviceContext copyDeviceContext();

    public TimelineThemeSet getValue() {
        return value;
    }

    public void setValue(final ThemeSetPayload set) {
        applyValue((TimelineThemeSet) set);
    }

    public void applyValue(final TimelineThemeSet set) {
        final TimelineThemeSet old = value;
        if (old != set) {
            value = set;
            valueListeners.fireValueChanged(this, set, old);
        }
    }

    public void addValueListener(final Listener2 listener) {
        valueListeners.addListener(listener);
    }

    public void removeValueListener(final Listener2 listener) {
        valueListeners.removeListener(listener);
    }

    public TimelineThemeSet getSecondaryValue() {
        return secondaryValue;
    }

    public void setSecondaryValue(final ThemeSetPayload set) {
        applySecondaryValue((TimelineThemeSet) set);
    }

    public void applySecondaryValue(final TimelineThemeSet set) {
        final TimelineThemeSet old = secondaryValue;
        if (old != set) {
            secondaryValue = set;
            secondaryValueListeners.fireValueChanged(this, set, old);
        }
    }

    public void addSecondaryValueListener(final Listener2 listener) {
        secondaryValueListeners.addListener(listener);
    }

    public void removeSecondaryValueListener(final Listener2 listener) {
        secondaryValueListeners.removeListener(listener);
    }
}
