/*
 * Widget type for the tree widget that only forwards its key name to WidgetType.
 */
package unnamed;

class TreeWidgetType extends WidgetType {
    TreeWidgetType(String keyName) {
        super(keyName);
    }
    
}
