/*
 * Subclass of ModuleDescriptor that adds no state; its constructor passes the string straight to
 * super.
 */
package unnamed;

class WidgetThemeKey extends ModuleDescriptor {
    WidgetThemeKey(String str) {
        super(str);
    }
}
