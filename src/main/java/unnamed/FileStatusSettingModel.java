package unnamed;

/** The setting of how the browser shows a file's status by where the file is (in the project, external, missing). */
public interface FileStatusSettingModel extends IndicationBindingModel {
}
