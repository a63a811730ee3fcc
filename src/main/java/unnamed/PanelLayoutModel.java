package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/** A panel layout of the model: gives its descriptor type as each kind of default and its copy as each kind of model. */
public interface PanelLayoutModel {
    Host toCodec();

    ModelContext toRuntime();

    SettingsClass getDefaultSettings();

    ModelObject toModel();

    StateClass getDefaultState();

    SnapshotObject toSnapshot();

    PresetClass getDefaultPreset();

    EditorModelObject toEditorModel();

    ModeClass getDefaultMode();

    ViewModelObject toViewModel();

    BindingClass getDefaultBinding();

    EventModelObject toEventModel();

    DeviceContext toRenderModel();

    Environment getDefaultStyle();

    Object clone();
}
