/*
 * Describes the time-selection style as a single shared descriptor over TimeSelectionPaint state
 * objects. It declares three settings: fill colour (id 9556), stroke colour (id 9557) and an
 * HLS-fill boolean (id 9558). Each setting object is built lazily and kept in a static field. The
 * accessor methods take a paint object and a numeric id, then use a switch to reach the matching
 * field, setter, apply method or listener list. Any id not handled here is passed to the Host
 * superclass, so the ids in the settings and the case labels must stay in step.
 */
package com.drarovan.flt.widget.theme;

import java.util.List;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.Scope;
import unnamed.Host;
import unnamed.HorizontalSetting;
import unnamed.ComponentSetting;
import unnamed.Listener2;
import unnamed.Style;
import unnamed.ValueType;
import unnamed.FocusPayload;

public class TimeSelectionStyle extends Host<TimeSelectionPaint> {
    /**
     * The constructor is private, so this is the only instance, and each setting created below
     * passes it as its owner.
     */
    public static final TimeSelectionStyle INSTANCE = new TimeSelectionStyle();

    private TimeSelectionStyle() {
        super("time_selection_style", 3266);
    }

    @Override
    public void initSettings() {
        // The parent style is read through the owner at init time, so getOwner() and its
        // getParent() must both be non-null when this runs, or a NullPointerException follows.
        setParentStyle(getOwner().getParent().getDefaultStyle());
    }

    @Override
    protected void addSettings(final List settings) {
        // The superclass runs first, so its settings are added ahead of these three; the three
        // then follow in fill, stroke, HLS order.
        super.addSettings(settings);
        addSetting(getFillColor(), settings);
        addSetting(getStrokeColor(), settings);
        addSetting(getUseHlsFillOperator(), settings);
    }

    @Override
    public void reset() {
        // Only delegates; the paint fields declared here get no reset of their own in this class.
        super.reset();
    }

    @Override
    public Class getStateClass() {
        return TimeSelectionPaint.class;
    }

    @Override
    protected TimeSelectionPaint createState() {
        return new TimeSelectionPaint();
    }

    @Override
    public boolean usesDefaultState() {
        return false;
    }

    private static ComponentSetting fillColorParam = null;

    /**
     * On the first call the setting is built and stored in the static field, and every later call
     * returns that same object. Its id 9556 is the key that setStyleField, getStyleField and the
     * other style methods below switch on.
     */
    public ComponentSetting getFillColor() {
        if (fillColorParam == null) {
            fillColorParam = new ComponentSetting("fill_color", 9556, INSTANCE, ValueType.INSTANCE, Scope.SHARED, "fill_color", false, 394);
        };
        // The check runs only when the JVM has assertions enabled; otherwise the line has no
        // effect.
        assert ThemeAssertions.check(fillColorParam != null);
        return fillColorParam;
    }

    private static ComponentSetting strokeColorParam = null;

    public ComponentSetting getStrokeColor() {
        if (strokeColorParam == null) {
            strokeColorParam = new ComponentSetting("stroke_color", 9557, INSTANCE, ValueType.INSTANCE, Scope.SHARED, "stroke_color", false, 394);
        };
        assert ThemeAssertions.check(strokeColorParam != null);
        return strokeColorParam;
    }

    private static HorizontalSetting useHlsFillParam = null;

    /**
     * This boolean setting uses id 9558, so it is served by the boolean methods below rather than
     * the style methods.
     */
    public HorizontalSetting getUseHlsFillOperator() {
        if (useHlsFillParam == null) {
            useHlsFillParam = new HorizontalSetting("should_use_hls_fill_operator", 9558, INSTANCE, false, 394);
        };
        assert ThemeAssertions.check(useHlsFillParam != null);
        return useHlsFillParam;
    }

    @Override
    protected void setBooleanField(final TimeSelectionPaint modelContext, int paramId, boolean value) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        // Only 9558 is a boolean here; for example, id 9556 reaching this method falls to super,
        // because fill colour is a style value.
        switch (paramId) {
            case 9558:
                modelContext.shouldUseHlsFillOperator = value;
                break;
            default:
                super.setBooleanField(modelContext, paramId, value);
        }
    }

    @Override
    public boolean getBoolean(final TimeSelectionPaint modelContext, int paramId) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9558:
                return modelContext.getShouldUseHlsFillOperator();
            default:
                return super.getBoolean(modelContext, paramId);
        }
    }

    @Override
    public void setBoolean(final TimeSelectionPaint modelContext, int paramId, boolean value) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9558:
                modelContext.setShouldUseHlsFillOperator(value);
                break;
            default:
                super.setBoolean(modelContext, paramId, value);
        }
    }

    /**
     * Sends the value to applyShouldUseHlsFillOperator, a separate path from both the direct field
     * write and the setter.
     */
    @Override
    public void applyBoolean(final TimeSelectionPaint modelContext, int paramId, boolean value) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9558:
                modelContext.applyShouldUseHlsFillOperator(value);
                break;
            default:
                super.applyBoolean(modelContext, paramId, value);
        }
    }

    @Override
    public void addBooleanListener(final TimeSelectionPaint modelContext, int paramId, final unnamed.Listener2
        stateListener) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9558:
                // Registers the listener on the paint object itself, so it is tied to that one
                // state and not to the shared setting.
                modelContext.addShouldUseHlsFillOperatorListener(stateListener);
                break;
            default:
                super.addBooleanListener(modelContext, paramId, stateListener);
        }
    }

    @Override
    public void removeBooleanListener(final TimeSelectionPaint modelContext, int paramId, final unnamed.Listener2
        stateListener) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9558:
                // Removal should use the same listener object that was registered through
                // addBooleanListener.
                modelContext.removeShouldUseHlsFillOperatorListener(stateListener);
                break;
            default:
                super.removeBooleanListener(modelContext, paramId, stateListener);
        }
    }

    @Override
    protected void setStyleField(final TimeSelectionPaint modelContext, int paramId, DeviceContext value) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9556:
                modelContext.fillColor = (Style) value;
                break;
            case 9557:
                modelContext.strokeColor = (Style) value;
                break;
            default:
                super.setStyleField(modelContext, paramId, value);
        }
    }

    @Override
    public DeviceContext getStyleField(final TimeSelectionPaint modelContext, int paramId) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9556:
                return modelContext.getFillColor();
            case 9557:
                return modelContext.getStrokeColor();
            default:
                return super.getStyleField(modelContext, paramId);
        }
    }

    @Override
    public void setStyleValue(final TimeSelectionPaint modelContext, int paramId, DeviceContext value) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9556:
                // The value is cast to Style and then to FocusPayload, the type the setter takes,
                // so both casts must hold for the object passed in.
                modelContext.setFillColor((FocusPayload) (Style) value);
                break;
            case 9557:
                modelContext.setStrokeColor((FocusPayload) (Style) value);
                break;
            default:
                super.setStyleValue(modelContext, paramId, value);
        }
    }

    @Override
    public void applyStyleValue(final TimeSelectionPaint modelContext, int paramId, DeviceContext value) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9556:
                // Apply takes the single Style cast, unlike setStyleValue, which also needs
                // FocusPayload.
                modelContext.applyFillColor((Style) value);
                break;
            case 9557:
                modelContext.applyStrokeColor((Style) value);
                break;
            default:
                super.applyStyleValue(modelContext, paramId, value);
        }
    }

    @Override
    protected void addListener(final TimeSelectionPaint modelContext, int paramId, final unnamed.Listener2 stateListener) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9556:
                modelContext.addFillColorListener(stateListener);
                break;
            case 9557:
                modelContext.addStrokeColorListener(stateListener);
                break;
            default:
                super.addListener(modelContext, paramId, stateListener);
        }
    }

    @Override
    protected void removeListener(final TimeSelectionPaint modelContext, int paramId, final unnamed.Listener2
        stateListener) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9556:
                // Mirrors addListener case for case, so a listener added for 9556 is removed only
                // when 9556 is passed again.
                modelContext.removeFillColorListener(stateListener);
                break;
            case 9557:
                modelContext.removeStrokeColorListener(stateListener);
                break;
            default:
                super.removeListener(modelContext, paramId, stateListener);
        }
    }
}
