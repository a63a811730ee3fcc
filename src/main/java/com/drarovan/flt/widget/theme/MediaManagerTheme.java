/*
 * Builds the media manager theme section: create stores the theme, binds a style, a shape and two
 * icons looked up by name, then checks that the section is complete. setUp fetches a style named
 * Media Manager and an icon named Find missing file, which are the names that defineDarkTheme and
 * registerIcons add. The standard and highlighted file status settings differ only in the flag
 * passed to FileStatusSetting.create.
 */
package com.drarovan.flt.widget.theme;

import unnamed.Assertions;
import unnamed.Icon;
import unnamed.IconRegistry;
import unnamed.MediaManagerThemeModel;
import unnamed.Style;
import unnamed.StyleEntry;
import unnamed.StyleRegistry;
import unnamed.StyleSet;

public class MediaManagerTheme extends ThemeSection implements MediaManagerThemeModel {
	
	static final boolean $assertionsDisabled = !MediaManagerTheme.class.desiredAssertionStatus();
	
	/**
	 * Construction has two phases: the protected constructor does nothing, so setUp and then
	 * complete must run before the instance is returned. The isComplete result is checked only
	 * when assertions are enabled for this class.
	 */
	public static MediaManagerTheme create(Theme theme) {
		MediaManagerTheme result = new MediaManagerTheme();
		result.setUp(theme);
		result.complete();
		if(!$assertionsDisabled && !Assertions.check(result.isComplete())) {
			throw new AssertionError();
		} else {
			return result;
		}
	}
	
	protected MediaManagerTheme() {}

	@Override
	protected FileStatusSetting createStandard() {
		return FileStatusSetting.create(this.theme, false);
	}
	
	@Override
	protected FileStatusSetting createHighlighted() {
		return FileStatusSetting.create(this.theme, true);
	}
	
	/**
	 * Registers six named colors. The Found file icon entry takes four numeric components, while
	 * the others take three. The theme argument is not read.
	 */
	public static void defineColors(Theme theme, StyleRegistry registry) {
		registry.defineColor("Missing file icon", 255, 0, 0);
		registry.defineColor("Missing file text", 89, 89, 89);
		registry.defineColor("External file icon", 214, 178, 0);
		registry.defineColor("External file text", 214, 178, 0);
		registry.defineColor("Found file icon", 0, 0, 0, 0);
		registry.defineColor("Found file text", 214, 178, 0);
	}
	
	public static void registerIcons(Theme theme, IconRegistry registry) {
		registry.register(IconRegistry.createIcon(theme, "Find missing file", "find_file.svg"));
	}
	
	/**
	 * Takes the copy() result of the Dark style, renames it Media Manager and adds it to the same
	 * set in a disabled state.
	 */
	public static void defineDarkTheme(Theme theme, StyleSet styles) {
		Style style = styles.getStyle("Dark").copy();
		style.setName("Media Manager");
		style.setEnabled(false);
		styles.addStyle((StyleEntry)style);
	}
	
	/**
	 * The theme is stored before initialize runs because createStandard and createHighlighted read
	 * this.theme.
	 */
	protected final void setUp(Theme theme) {
		this.theme = theme;
		Style style = theme.getStyles().get("Media Manager");
		Icon icon = theme.getIcons().get("Find missing file");
		this.initialize(style, theme.getShapes().get("Rounded flat"), icon, theme.getIcons().get("Default"));
	}
	
	private Theme theme;
}
