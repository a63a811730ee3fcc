/*
 * Supplies three browser status indications for one theme, one per file location: inside the
 * project directory as primary, external as secondary and missing as tertiary. init stores the
 * theme and flag before calling setUp, so both fields are set by the time setUp runs. create runs
 * init, finishInit and then a consistency check.
 */
package com.drarovan.flt.widget.theme;

import unnamed.Assertions;
import unnamed.FileStatusSettingModel;

/**
 * Browser status information depending on the file location.
 */
public class FileStatusSetting extends ThemeBindingBase implements FileStatusSettingModel {
    private Theme theme;
    private boolean projectRelative;

    protected FileStatusSetting() {}

    protected final void init(Theme theme, boolean projectRelative) {
        this.theme = theme;
        this.projectRelative = projectRelative;
        setUp();
    }

    @Override
    protected BrowserStatusIndication createPrimary() {
        // projectRelative is passed as the selected argument, so when true each indication uses
        // the selected text style.
        return BrowserStatusIndication.create(theme, projectRelative, MediaFileLocation.IN_PROJECT_DIR);
    }

    @Override
    protected BrowserStatusIndication createSecondary() {
        return BrowserStatusIndication.create(theme, projectRelative, MediaFileLocation.EXTERNAL);
    }

    @Override
    protected BrowserStatusIndication createTertiary() {
        return BrowserStatusIndication.create(theme, projectRelative, MediaFileLocation.MISSING);
    }

    public static FileStatusSetting create(Theme theme, boolean projectRelative) {
        FileStatusSetting setting = new FileStatusSetting();
        setting.init(theme, projectRelative);
        setting.finishInit();

        // Throws AssertionError on an inconsistent setting only when assertions are enabled.
        if (!$assertionsDisabled && !Assertions.check(setting.isConsistent())) {
            throw new AssertionError();
        }

        return setting;
    }
}
