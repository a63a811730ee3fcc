/*
 * Gathers the sixteen parts of the automation chooser's look into one Style named "Automation
 * chooser". A subclass first hands every part to initialize and then calls complete. getStatus is
 * true only when that flag is set and no part is null, so calling complete before initialize, or
 * passing a null part, leaves the look invalid rather than failing. Reading a part through its
 * getter before initialize returns null.
 */
package com.drarovan.flt.widget.theme;

import unnamed.BackgroundPainter;
import unnamed.ButtonStyle;
import unnamed.ChooserStyle;
import unnamed.SelectorStyle;
import unnamed.Style;
import unnamed.ThemeColor;
import unnamed.ToggleButtonStyle;

/**
 * The look of the automation chooser: its color, chooser style and backgrounds, the buttons that show all or the
 * favorite lanes, mark a lane favorite or pin it, add and delete lanes, the selectors of the automation type, and the
 * colors of the track, clip and modulation buttons. It is valid once it is complete and holds all its parts.
 */
public abstract class AutomationChooserBase extends Style {
    private ThemeColor color;
    private ChooserStyle chooserStyle;
    private BackgroundPainter primaryBackground;
    private BackgroundPainter secondaryBackground;
    private ToggleButtonStyle showAllButton;
    private ToggleButtonStyle showFavoritesButton;
    private ToggleButtonStyle favoriteButton;
    private ToggleButtonStyle pinButton;
    private ButtonStyle addLaneButton;
    private ButtonStyle deleteLaneButton;
    private SelectorStyle filledTypeSelector;
    private SelectorStyle emptyTypeSelector;
    private ThemeColor trackAutomationColor;
    private ThemeColor clipAutomationColor;
    private ThemeColor addModulationColor;
    private ThemeColor multiplyModulationColor;
    /**
     * Set only by complete and never cleared; on its own it does not make the look valid, because
     * getStatus also checks every part.
     */
    private boolean complete;

    /**
     * Protected, so only subclasses make a look, and they must also run initialize and complete;
     * the second argument to the Style constructor is passed as null.
     */
    protected AutomationChooserBase() {
        super("Automation chooser", null);
    }

    /**
     * Final, so subclasses cannot change how parts are stored. It keeps the arguments as given,
     * nulls included. A second call replaces every part at once and leaves the complete flag as it
     * was.
     */
    protected final void initialize(ThemeColor color, ChooserStyle chooserStyle, BackgroundPainter primaryBackground,
            BackgroundPainter secondaryBackground, ToggleButtonStyle showAllButton,
            ToggleButtonStyle showFavoritesButton, ToggleButtonStyle favoriteButton, ToggleButtonStyle pinButton,
            ButtonStyle addLaneButton, ButtonStyle deleteLaneButton, SelectorStyle filledTypeSelector,
            SelectorStyle emptyTypeSelector, ThemeColor trackAutomationColor, ThemeColor clipAutomationColor,
            ThemeColor addModulationColor, ThemeColor multiplyModulationColor) {
        this.color = color;
        this.chooserStyle = chooserStyle;
        this.primaryBackground = primaryBackground;
        this.secondaryBackground = secondaryBackground;
        this.showAllButton = showAllButton;
        this.showFavoritesButton = showFavoritesButton;
        this.favoriteButton = favoriteButton;
        this.pinButton = pinButton;
        this.addLaneButton = addLaneButton;
        this.deleteLaneButton = deleteLaneButton;
        this.filledTypeSelector = filledTypeSelector;
        this.emptyTypeSelector = emptyTypeSelector;
        this.trackAutomationColor = trackAutomationColor;
        this.clipAutomationColor = clipAutomationColor;
        this.addModulationColor = addModulationColor;
        this.multiplyModulationColor = multiplyModulationColor;
    }

    protected final void complete() {
        complete = true;
    }

    /** True once the look is complete and holds all its parts. */
    public boolean getStatus() {
        // Example: after initialize with a null pinButton and then complete, complete is true but
        // pinButton != null fails, so the result is false. The && chain stops at the first failing
        // check.
        return complete && color != null && chooserStyle != null && primaryBackground != null
                && secondaryBackground != null && showAllButton != null && showFavoritesButton != null
                && favoriteButton != null && pinButton != null && addLaneButton != null && deleteLaneButton != null
                && filledTypeSelector != null && emptyTypeSelector != null && trackAutomationColor != null
                && clipAutomationColor != null && addModulationColor != null && multiplyModulationColor != null;
    }

    /**
     * Getters return the stored reference, or null, without consulting getStatus, so a caller that
     * needs every part must check getStatus itself.
     */
    public ChooserStyle getChooserStyle() {
        return chooserStyle;
    }

    public ToggleButtonStyle getShowAllButton() {
        return showAllButton;
    }

    public ToggleButtonStyle getPinButton() {
        return pinButton;
    }

    public ButtonStyle getDeleteLaneButton() {
        return deleteLaneButton;
    }

    public SelectorStyle getFilledTypeSelector() {
        return filledTypeSelector;
    }

    public ThemeColor getTrackAutomationColor() {
        return trackAutomationColor;
    }
}
