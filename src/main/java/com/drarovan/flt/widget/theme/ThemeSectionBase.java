package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A named section of a theme, made in a widget context: the stroke and fill of each of its states, in state
 * order (normal first, then selected).
 */
public class ThemeSectionBase extends DeviceContext {
    private WidgetContext context;
    private String name;
    private final List<StylePair> statePairs = new ArrayList<>();

    protected ThemeSectionBase() {
    }

    protected void initSection(final WidgetContext context, final String name) {
        this.context = context;
        this.name = name;
    }

    protected void addStatePairs(final StylePair... pairs) {
        Collections.addAll(statePairs, pairs);
    }

    public WidgetContext getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public List<StylePair> getStatePairs() {
        return Collections.unmodifiableList(statePairs);
    }

    /** The styles of a state; a state the section has none for takes the normal state's. */
    public StylePair getStatePair(final int state) {
        if (statePairs.isEmpty()) {
            throw new IllegalStateException("The section " + name + " has no styles");
        }
        return state < statePairs.size() ? statePairs.get(state) : statePairs.get(0);
    }
}
