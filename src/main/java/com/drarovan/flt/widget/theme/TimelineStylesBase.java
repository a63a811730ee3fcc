package com.drarovan.flt.widget.theme;

import unnamed.Host;

/**
 * A style type of the states a timeline is drawn with. A timeline style type falls back to the theme's timeline
 * style.
 */
public abstract class TimelineStylesBase<S> extends Host<S> implements TimelineStyleType {
    /** The style the timeline style types fall back to. */
    public static final Host DEFAULT_STYLES = TimelineStyle.INSTANCE;

    /**
     * The name and id of the timeline style type are passed on unchanged to Host.
     */
    protected TimelineStylesBase(final String name, final int id) {
        super(name, id);
    }
}
