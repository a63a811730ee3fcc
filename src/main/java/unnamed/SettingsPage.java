package unnamed;

import com.drarovan.ramona.core.StringProperty;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the program's settings: a title (the text of its title key), its content, and the bindings it keeps from
 * values to its components until it closes.
 */
public abstract class SettingsPage extends UiComponent {
    private final List<Runnable> unbinders = new ArrayList<>();
    private TextLabel header;
    private boolean ready;

    protected SettingsPage() {
    }

    protected void initialize() {
        unbinders.clear();
        ready = false;
    }

    /** Makes the page's title from its title key. */
    protected void setupHeader() {
        header = TextLabel.create(Localization.get(getTitleKey()));
    }

    public TextLabel getHeader() {
        return header;
    }

    protected void finishSetup() {
        ready = true;
    }

    /** True once the page was set up with its title and content. */
    public boolean isValid() {
        return ready && header != null && getContent() != null;
    }

    /** The page's text for the key (below its title key), with the arguments put in. */
    protected String translate(String key, Object[] args) {
        String text = Localization.get(getTitleKey() + "." + key);
        return args.length == 0 ? text : MessageFormat.format(text, args);
    }

    /** Keeps the target at the source's value until the page closes. */
    protected void bind(BooleanValue target, BooleanValue source) {
        Listener listener = event -> target.setBoolValue(source.getBoolValue());
        source.addListener(listener);
        target.setBoolValue(source.getBoolValue());
        unbinders.add(() -> source.removeListener(listener));
    }

    /** Keeps the target at the source's value until the page closes. */
    protected void bind(ObjectProperty target, ObjectProperty source) {
        Listener listener = event -> target.setValue(source.getValue());
        source.addListener(listener);
        target.setValue(source.getValue());
        unbinders.add(() -> source.removeListener(listener));
    }

    /** Shows the preference's value in the property and saves the property's changes in the preference. */
    protected void bindPreference(StringProperty property, PreferenceSetting setting) {
        ObjectProperty value = (ObjectProperty) property;
        Listener toProperty = event -> value.setValue(setting.getValue());
        Listener toSetting = event -> setting.setValue(value.getValue() == null ? "" : (String) value.getValue());
        value.setValue(setting.getValue());
        setting.addListener(toProperty);
        value.addListener(toSetting);
        unbinders.add(() -> {
            setting.removeListener(toProperty);
            value.removeListener(toSetting);
        });
    }

    /** Lets go of the page's bindings. */
    public void onClose() {
        for (Runnable unbinder : unbinders) {
            unbinder.run();
        }
        unbinders.clear();
    }

    /** The key of the page's title; its other texts' keys begin with it. */
    protected abstract String getTitleKey();
}
