/*
 * Picks an icon and two styles for a browser entry from its file location and selection state,
 * then passes them to initIndication. Missing files get their own icon and text styles, external
 * files their own icon style, and any other location the neutral style with the no-indication
 * icon. create runs init, finishInit and a consistency assert in that order.
 */
package com.drarovan.flt.widget.theme;

import unnamed.Assertions;
import unnamed.BrowserStatusIndicationModel;
import unnamed.Style;
import unnamed.StyleRegistry;

/**
 * Browser status information depending on the file location.
 */
public class BrowserStatusIndication extends BrowserStatusIndicationBase implements BrowserStatusIndicationModel {
    protected BrowserStatusIndication() {}

    protected final void init(Theme theme, boolean selected, MediaFileLocation fileLocation) {
        StyleRegistry styles = theme.getStyles();
        String icon = "browser/browser_status_indication.svg";
        Style iconColor;
        Style textColor;

        if (fileLocation == MediaFileLocation.MISSING) {
            iconColor = styles.getStyle("Missing file icon");
            textColor = styles.getStyle("Missing file text");
        } else {
            if (fileLocation == MediaFileLocation.EXTERNAL) {
                iconColor = styles.getStyle("External file icon");
            } else {
                iconColor = styles.getNeutralStyle();
                icon = "browser/browser_status_no_indication.svg";
            }
            textColor = styles.getStyle("Light Text");
        }

        // Applied last, so a selected missing file keeps the missing-file icon style but takes the
        // selected text style.
        if (selected) {
            textColor = styles.getStyle("Dark tree text (selected)");
        }

        initIndication(icon, iconColor, textColor);
    }

    public static BrowserStatusIndication create(Theme theme, boolean selected, MediaFileLocation fileLocation) {
        BrowserStatusIndication indication = new BrowserStatusIndication();
        indication.init (theme, selected, fileLocation);
        indication.finishInit();

        assert Assertions.check(indication.isConsistent());

        return indication;
    }
}
