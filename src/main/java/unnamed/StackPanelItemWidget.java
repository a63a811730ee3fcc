/*
 * Describes a single non-container widget type that produces StackPanelItem objects under the
 * "core/device/panel" path, and lazily builds one shared ComponentSetting for it on the first
 * getSetting call.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.List;

public class StackPanelItemWidget extends BaseWidget {

  public static final StackPanelItemWidget INSTANCE = new StackPanelItemWidget();
  /**
   * Static, so every instance of this class and its subclasses shares the one setting.
   */
  private static ComponentSetting cachedItem = null;

  private StackPanelItemWidget() {
    super("stack_panel_item_widget", 2758);
  }

  protected StackPanelItemWidget(final String name, final int id) {
    super(name, id);
  }

  @Override
  public void init() {
    configure(BaseWidget.DEFAULTS);
  }

  @Override
  protected void configure(List list) {
    super.configure(list);
  }

  @Override
  public void reset() {
    super.reset();
  }

  @Override
  public Class getItemClass() {
    return StackPanelItem.class;
  }

  protected StackPanelItem newWidget() {
    return new StackPanelItem();
  }

  @Override
  public boolean isContainer() {
    return false;
  }

  @Override
  public String getPath() {
    return "core/device/panel";
  }

  @Override
  public ComponentSetting getSetting() {
    if (cachedItem == null) {
      cachedItem =
          (new ComponentSettingImpl(
              "container_item",
              8919,
              INSTANCE,
              "float_core.stack_panel_item",
              "container_item",
              false,
              264));
      // The flag is set only when the setting is first built, so later calls return it unchanged.
      cachedItem.set("not_engine", true);
    }
    assert Preconditions.check(cachedItem != null);
    return cachedItem;
  }

  @Override
  protected DeviceContext createContext() {
    // Goes through newWidget, so a subclass overriding newWidget changes the created context too.
    return newWidget();
  }
}
