/*
 * Singleton widget type for the audio file search session. It reuses the column-based field list
 * and names AudioFileSearchSessionPanel as the widget it describes. Its search session setting is
 * created on first request and then shared. The protected constructor lets subclasses register
 * under their own name and version.
 */
package unnamed;

import java.util.List;

public class AudioFileColumnSearchSessionWidget extends ColumnBasedSearchSessionWidget {
    
    public static final AudioFileColumnSearchSessionWidget INSTANCE = new AudioFileColumnSearchSessionWidget();
    
    /**
     * Static, so a single setting is shared by INSTANCE and by any subclass instance.
     */
    private static ComponentSetting searchSession = null;
    
    private AudioFileColumnSearchSessionWidget() {
        super("audio_file_column_based_search_session_widget", 2533);
    }
    
    protected AudioFileColumnSearchSessionWidget(String un, int version) {
        super(un, version);
    }
    
    @Override
    public void initFields() {
        addFields(ColumnBasedSearchSessionWidget.COLUMN_FIELDS);
    }
    
    @Override
    protected void addFields(final List fields) {
        super.addFields(fields);
    }
    
    @Override
    public void finish() {
        super.finish();
    }
    
    @Override
    public Class getWidgetClass() {
        return AudioFileSearchSessionPanel.class;
    }
    
    @Override
    public String getCategory() {
        return "library";
    }
    
    @Override
    public ComponentSetting getSetting() {
        if (AudioFileColumnSearchSessionWidget.searchSession == null) {
            // Lazily created with id 9040 and INSTANCE as owner, so a subclass calling getSetting
            // still gets the setting owned by the base singleton.
            AudioFileColumnSearchSessionWidget.searchSession = new ComponentSettingImpl("search_session",
                                                                                        9040,
                                                                                        AudioFileColumnSearchSessionWidget.INSTANCE,
                                                                                        "float_library.audio_file_search_session",
                                                                                        "search_session", false, 264);
        }
        assert Invariants.holds(AudioFileColumnSearchSessionWidget.searchSession != null);
        return AudioFileColumnSearchSessionWidget.searchSession;
    }
}
