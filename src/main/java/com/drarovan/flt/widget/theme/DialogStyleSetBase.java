/*
 * Keeps a theme's dialog styles in two ways: as named StyleElements in an insertion-ordered
 * registry that getStyle looks up, and as typed slots, most of them with a setter that fires
 * listeners kept per slot name. A subclass runs applyTheme, which builds and registers the default
 * dialog style and calls its createContentBox and createSectionBox, and then calls finishInit. The
 * typed slots are not tied to the registry: setting a slot neither registers the style nor changes
 * what getStyle returns, and writing a package-private field directly fires no listener.
 */
package com.drarovan.flt.widget.theme;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.BoxStyle;
import unnamed.DialogStyle;
import unnamed.DialogStyleRef;
import unnamed.Font;
import unnamed.Listener2;
import unnamed.ObservableValueBase;
import unnamed.SelectorStyle;
import unnamed.SelectorStyleRef;
import unnamed.StyleElement;
import unnamed.StyleValue;
import unnamed.TextStyle;
import unnamed.TextStyleRef;

/**
 * The dialog styles of a theme: one style for each kind of dialog (activation, about, preferences, ...), the boxes
 * of the preferences' tabs and sections, and the default dialog style that dialogs without a style of their own use.
 * The styles are registered by name; a name the set does not hold is reported. Setting a style to another one tells
 * its listeners; the theme file reader sets the fields alone.
 */
public abstract class DialogStyleSetBase extends DeviceContext implements StyleValue {
   /**
    * Protected, unlike the package-private slots below, so subclasses can read or replace it; it
    * has no setter and no listeners, so replacing it tells nobody.
    */
   protected DialogStyle defaultDialogStyle;
   /**
    * Package-private, so code in this package can write a slot directly; such writes bypass the
    * matching setter and fire no listener.
    */
   DialogStyle activationStyle;
   DialogStyle aboutStyle;
   DialogStyle packageManagerStyle;
   DialogStyle preferencesStyle;
   DialogStyle popupBrowserStyle;
   DialogStyle deviceMappingEditorStyle;
   DialogStyle deviceEditorStyle;
   DialogStyle moduleGridStyle;
   DialogStyle commonDialogStyle;
   DialogStyle secondaryDialogStyle;
   DialogStyle additionalDialogStyle;
   /**
    * Typed as TextStyle and SelectorStyle rather than DialogStyle, but kept and observed like the
    * dialog slots, under the slot names "tabSelectorTextStyle" and "tabSelectorStyle".
    */
   TextStyle tabSelectorTextStyle;
   SelectorStyle tabSelectorStyle;
   /**
    * Filled by applyTheme from the subclass's factory methods; with no setter, these change only
    * through applyTheme or a direct write.
    */
   BoxStyle tabContentStyle;
   BoxStyle sectionStyle;

   /**
    * LinkedHashMap keeps the order of first registration, so getStyles lists styles in that order;
    * registering a name again replaces the value but keeps its original position.
    */
   private final Map<String, StyleElement> elements = new LinkedHashMap<>();
   /**
    * Maps a slot name to its listener group, created on the first addListener for that slot; a
    * slot nobody observes has no entry, and changed then does nothing.
    */
   private final Map<String, ObservableValueBase> listeners = new HashMap<>();
   /**
    * Has no listeners; null until setFont is called.
    */
   private Font font;
   /**
    * Starts false and becomes true only through finishInit; isInitialized reports it.
    */
   private boolean initialized;

   protected DialogStyleSetBase() {
   }

   /** Makes the styles every set has from the theme: the default dialog style and the tab content and section boxes. */
   protected void applyTheme(final ThemeModel theme) {
      // The default style is created and registered before the boxes are built. createContentBox
      // and createSectionBox run on the subclass while applyTheme is still executing, so they must
      // not rely on state the subclass sets later. Calling applyTheme again creates a new default
      // style, which replaces the earlier registry entry if it bears the same name, and overwrites
      // both boxes without telling any listener.
      defaultDialogStyle = DialogStyle.create("Dialog", theme);
      register(defaultDialogStyle);
      tabContentStyle = createContentBox();
      sectionStyle = createSectionBox();
   }

   /** The box of a tab's content in the preferences. */
   protected abstract BoxStyle createContentBox();

   /** The box of a section in the preferences. */
   protected abstract BoxStyle createSectionBox();

   /** The font of the dialogs' texts. */
   public Font getFont() {
      return font;
   }

   public void setFont(final Font font) {
      this.font = font;
   }

   /** Registers a style of the set under its name; a later style of a name replaces the earlier. */
   protected void register(final StyleElement element) {
      // The key is read once, at registration; the map is not updated if getName later returns
      // something else.
      elements.put(element.getName(), element);
   }

   /** The style of the name; a name the set does not hold is reported. */
   public StyleElement getStyle(final String name) {
      // Example: with only "Dialog" registered, getStyle("Dialog") returns it, while
      // getStyle("Popup") throws IllegalArgumentException with the message Unknown dialog style
      // "Popup". A null name throws as well, unless an element was registered under a null name.
      final StyleElement element = elements.get(name);
      if (element == null) {
         throw new IllegalArgumentException("Unknown dialog style \"" + name + "\"");
      }
      return element;
   }

   public Collection<StyleElement> getStyles() {
      // A read-only view over the live map, not a copy: styles registered afterwards appear in it,
      // and removing through it throws UnsupportedOperationException.
      return Collections.unmodifiableCollection(elements.values());
   }

   public DialogStyle getDefaultDialogStyle() {
      return defaultDialogStyle;
   }

   /** Ends the making of the set. */
   protected void finishInit() {
      initialized = true;
   }

   public boolean isInitialized() {
      return initialized;
   }

   /**
    * Used by every slot setter: it looks up the group for the slot name and fires with this set as
    * source, the new value before the old. The setters call it only after storing the new value,
    * so a listener that reads the getter sees the new style.
    */
   private void changed(final String slot, final Object newValue, final Object oldValue) {
      final ObservableValueBase slotListeners = listeners.get(slot);
      if (slotListeners != null) {
         slotListeners.fireValueChanged(this, newValue, oldValue);
      }
   }

   private void addListener(final String slot, final Listener2 listener) {
      // computeIfAbsent creates the group on first use, so a slot gains an entry only once someone
      // listens.
      listeners.computeIfAbsent(slot, s -> new ObservableValueBase()).addListener(listener);
   }

   private void removeListener(final String slot, final Listener2 listener) {
      // Removing from a slot that never had listeners does nothing; a group that has been emptied
      // stays in the map.
      final ObservableValueBase slotListeners = listeners.get(slot);
      if (slotListeners != null) {
         slotListeners.removeListener(listener);
      }
   }

   public DialogStyle getActivationStyle() {
      return activationStyle;
   }

   /**
    * Compares by reference, so passing the current object does nothing, while an equal but
    * distinct object still replaces it and fires. Null is accepted and fires when the slot held a
    * style.
    */
   public void setActivationStyle(final DialogStyle style) {
      final DialogStyle old = activationStyle;
      if (old != style) {
         activationStyle = style;
         changed("activationStyle", style, old);
      }
   }

   public void setActivationStyleRef(final DialogStyleRef style) {
      // The cast throws ClassCastException if the ref object is not a DialogStyle; otherwise this
      // behaves exactly like the typed setter.
      setActivationStyle((DialogStyle) style);
   }

   public void addActivationStyleListener(final Listener2 listener) {
      // The slot string must match the one that setActivationStyle passes to changed, or these
      // listeners are never told.
      addListener("activationStyle", listener);
   }

   public void removeActivationStyleListener(final Listener2 listener) {
      removeListener("activationStyle", listener);
   }

   public DialogStyle getAboutStyle() {
      return aboutStyle;
   }

   public void setAboutStyle(final DialogStyle style) {
      // The old value is read before the write, so listeners receive both the replaced style and
      // the new one.
      final DialogStyle old = aboutStyle;
      if (old != style) {
         aboutStyle = style;
         changed("aboutStyle", style, old);
      }
   }

   public void setAboutStyleRef(final DialogStyleRef style) {
      setAboutStyle((DialogStyle) style);
   }

   public void addAboutStyleListener(final Listener2 listener) {
      addListener("aboutStyle", listener);
   }

   public void removeAboutStyleListener(final Listener2 listener) {
      removeListener("aboutStyle", listener);
   }

   public DialogStyle getPackageManagerStyle() {
      return packageManagerStyle;
   }

   public void setPackageManagerStyle(final DialogStyle style) {
      final DialogStyle old = packageManagerStyle;
      if (old != style) {
         packageManagerStyle = style;
         // The key "packageManagerStyle" pairs this setter with addPackageManagerStyleListener and
         // removePackageManagerStyleListener; changing it in one place alone silences those
         // listeners.
         changed("packageManagerStyle", style, old);
      }
   }

   public void setPackageManagerStyleRef(final DialogStyleRef style) {
      setPackageManagerStyle((DialogStyle) style);
   }

   public void addPackageManagerStyleListener(final Listener2 listener) {
      addListener("packageManagerStyle", listener);
   }

   public void removePackageManagerStyleListener(final Listener2 listener) {
      removeListener("packageManagerStyle", listener);
   }

   public DialogStyle getPreferencesStyle() {
      return preferencesStyle;
   }

   public void setPreferencesStyle(final DialogStyle style) {
      final DialogStyle old = preferencesStyle;
      if (old != style) {
         preferencesStyle = style;
         changed("preferencesStyle", style, old);
      }
   }

   public void setPreferencesStyleRef(final DialogStyleRef style) {
      setPreferencesStyle((DialogStyle) style);
   }

   public void addPreferencesStyleListener(final Listener2 listener) {
      addListener("preferencesStyle", listener);
   }

   public void removePreferencesStyleListener(final Listener2 listener) {
      removeListener("preferencesStyle", listener);
   }

   public DialogStyle getPopupBrowserStyle() {
      return popupBrowserStyle;
   }

   public void setPopupBrowserStyle(final DialogStyle style) {
      final DialogStyle old = popupBrowserStyle;
      if (old != style) {
         popupBrowserStyle = style;
         // A null here after a style was set fires with null as the new value, so listeners must
         // accept null.
         changed("popupBrowserStyle", style, old);
      }
   }

   public void setPopupBrowserStyleRef(final DialogStyleRef style) {
      setPopupBrowserStyle((DialogStyle) style);
   }

   public void addPopupBrowserStyleListener(final Listener2 listener) {
      addListener("popupBrowserStyle", listener);
   }

   public void removePopupBrowserStyleListener(final Listener2 listener) {
      removeListener("popupBrowserStyle", listener);
   }

   public DialogStyle getDeviceMappingEditorStyle() {
      return deviceMappingEditorStyle;
   }

   public void setDeviceMappingEditorStyle(final DialogStyle style) {
      final DialogStyle old = deviceMappingEditorStyle;
      if (old != style) {
         deviceMappingEditorStyle = style;
         // Fires synchronously inside the setter, so a listener that sets another slot runs that
         // slot's listeners before this call returns.
         changed("deviceMappingEditorStyle", style, old);
      }
   }

   public void setDeviceMappingEditorStyleRef(final DialogStyleRef style) {
      setDeviceMappingEditorStyle((DialogStyle) style);
   }

   public void addDeviceMappingEditorStyleListener(final Listener2 listener) {
      addListener("deviceMappingEditorStyle", listener);
   }

   public void removeDeviceMappingEditorStyleListener(final Listener2 listener) {
      removeListener("deviceMappingEditorStyle", listener);
   }

   public DialogStyle getDeviceEditorStyle() {
      return deviceEditorStyle;
   }

   public void setDeviceEditorStyle(final DialogStyle style) {
      final DialogStyle old = deviceEditorStyle;
      if (old != style) {
         deviceEditorStyle = style;
         changed("deviceEditorStyle", style, old);
      }
   }

   public void setDeviceEditorStyleRef(final DialogStyleRef style) {
      setDeviceEditorStyle((DialogStyle) style);
   }

   public void addDeviceEditorStyleListener(final Listener2 listener) {
      addListener("deviceEditorStyle", listener);
   }

   public void removeDeviceEditorStyleListener(final Listener2 listener) {
      removeListener("deviceEditorStyle", listener);
   }

   public DialogStyle getModuleGridStyle() {
      return moduleGridStyle;
   }

   public void setModuleGridStyle(final DialogStyle style) {
      final DialogStyle old = moduleGridStyle;
      if (old != style) {
         moduleGridStyle = style;
         changed("moduleGridStyle", style, old);
      }
   }

   public void setModuleGridStyleRef(final DialogStyleRef style) {
      setModuleGridStyle((DialogStyle) style);
   }

   public void addModuleGridStyleListener(final Listener2 listener) {
      addListener("moduleGridStyle", listener);
   }

   public void removeModuleGridStyleListener(final Listener2 listener) {
      removeListener("moduleGridStyle", listener);
   }

   public DialogStyle getCommonDialogStyle() {
      return commonDialogStyle;
   }

   /**
    * Private, unlike the setters above; callers outside the class reach it only through
    * setCommonDialogStyleRef, and so only with a DialogStyleRef.
    */
   private void setCommonDialogStyle(final DialogStyle style) {
      final DialogStyle old = commonDialogStyle;
      if (old != style) {
         commonDialogStyle = style;
         changed("commonDialogStyle", style, old);
      }
   }

   public void setCommonDialogStyleRef(final DialogStyleRef style) {
      setCommonDialogStyle((DialogStyle) style);
   }

   public void addCommonDialogStyleListener(final Listener2 listener) {
      addListener("commonDialogStyle", listener);
   }

   public void removeCommonDialogStyleListener(final Listener2 listener) {
      removeListener("commonDialogStyle", listener);
   }

   public DialogStyle getSecondaryDialogStyle() {
      return secondaryDialogStyle;
   }

   /**
    * Also private; setSecondaryDialogStyleRef is the public way in.
    */
   private void setSecondaryDialogStyle(final DialogStyle style) {
      final DialogStyle old = secondaryDialogStyle;
      if (old != style) {
         secondaryDialogStyle = style;
         changed("secondaryDialogStyle", style, old);
      }
   }

   public void setSecondaryDialogStyleRef(final DialogStyleRef style) {
      setSecondaryDialogStyle((DialogStyle) style);
   }

   public void addSecondaryDialogStyleListener(final Listener2 listener) {
      addListener("secondaryDialogStyle", listener);
   }

   public void removeSecondaryDialogStyleListener(final Listener2 listener) {
      removeListener("secondaryDialogStyle", listener);
   }

   public DialogStyle getAdditionalDialogStyle() {
      return additionalDialogStyle;
   }

   /**
    * Also private; setAdditionalDialogStyleRef is the public way in.
    */
   private void setAdditionalDialogStyle(final DialogStyle style) {
      final DialogStyle old = additionalDialogStyle;
      if (old != style) {
         additionalDialogStyle = style;
         changed("additionalDialogStyle", style, old);
      }
   }

   public void setAdditionalDialogStyleRef(final DialogStyleRef style) {
      setAdditionalDialogStyle((DialogStyle) style);
   }

   public void addAdditionalDialogStyleListener(final Listener2 listener) {
      addListener("additionalDialogStyle", listener);
   }

   public void removeAdditionalDialogStyleListener(final Listener2 listener) {
      removeListener("additionalDialogStyle", listener);
   }

   public TextStyle getTabSelectorTextStyle() {
      return tabSelectorTextStyle;
   }

   public void setTabSelectorTextStyle(final TextStyle style) {
      final TextStyle old = tabSelectorTextStyle;
      if (old != style) {
         tabSelectorTextStyle = style;
         changed("tabSelectorTextStyle", style, old);
      }
   }

   public void setTabSelectorTextStyleRef(final TextStyleRef style) {
      // Casts to TextStyle; a TextStyleRef that is not a TextStyle throws ClassCastException.
      setTabSelectorTextStyle((TextStyle) style);
   }

   public void addTabSelectorTextStyleListener(final Listener2 listener) {
      addListener("tabSelectorTextStyle", listener);
   }

   public void removeTabSelectorTextStyleListener(final Listener2 listener) {
      removeListener("tabSelectorTextStyle", listener);
   }

   public SelectorStyle getTabSelectorStyle() {
      return tabSelectorStyle;
   }

   /**
    * Private; reached publicly through setTabSelectorStyleRef, whose cast to SelectorStyle throws
    * ClassCastException for a ref of another kind.
    */
   private void setTabSelectorStyle(final SelectorStyle style) {
      final SelectorStyle old = tabSelectorStyle;
      if (old != style) {
         tabSelectorStyle = style;
         changed("tabSelectorStyle", style, old);
      }
   }

   public void setTabSelectorStyleRef(final SelectorStyleRef style) {
      setTabSelectorStyle((SelectorStyle) style);
   }

   public void addTabSelectorStyleListener(final Listener2 listener) {
      addListener("tabSelectorStyle", listener);
   }

   public void removeTabSelectorStyleListener(final Listener2 listener) {
      removeListener("tabSelectorStyle", listener);
   }

   /**
    * Null until applyTheme runs, and then whatever createContentBox returned.
    */
   public BoxStyle getTabContentStyle() {
      return tabContentStyle;
   }

   /**
    * Null until applyTheme runs, and then whatever createSectionBox returned.
    */
   public BoxStyle getSectionStyle() {
      return sectionStyle;
   }
}
