/*
 * Hosts the controller's devices and exposes the media library behind its parent model through a
 * set of library accessors. Construction goes through create, which runs init to build the master
 * tracks and then finishInit before the view is handed out. Devices get the storage container when
 * added and are repointed to owner when the active state changes, while observer registration and
 * plugin-context events are fanned out to every current child.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public class ControllerView extends DeviceContainer implements ControllerViewApi {

    /**
     * The constructor is protected, so this is the way in: init runs before finishInit, and the
     * assertion checks isInitialized afterwards.
     */
    public static ControllerView create() {
        ControllerView view = new ControllerView();
        view.init();
        view.finishInit();
        assert ViewChecks.check(view.isInitialized());
        return view;
    }

    protected ControllerView() {}

    protected final void init() {
        createMasterTracks();
    }

    @Override
    public void addDevice(Device2 m, int i) {
        // Set before the superclass insert, so the device already points at storage when it is
        // added.
        m.setContainer(getStorage());
        super.addDevice(m, i);
    }

    @Override
    protected void setActive(boolean b) {
        super.setActive(b);
        // Runs after the superclass change and replaces the storage container set in addDevice
        // with owner for every child present now.
        for(Device2 m : (List<Device2>) getChildren()) {
            m.setContainer(owner);
        }
    }

    /**
     * Each library accessor asks its factory again on every call with the root from getRoot, and
     * none of them keeps the result in a field.
     */
    @Override
    public LibraryOverview getLibraryOverview() {
        return LibraryOverview.of(getRoot());
    }

    @Override
    public LibraryPresetBrowser getPresetBrowser() {
        return LibraryPresetBrowser.of(getRoot());
    }

    @Override
    public LibraryFolderList getLibraryFolderList() {
        return LibraryFolderList.of(getRoot());
    }

    @Override
    public LibraryFileList getLibraryFileList() {
        return LibraryFileList.of(getRoot());
    }

    @Override
    public LibraryTagList getLibraryTagList() {
        return LibraryTagList.of(getRoot());
    }

    @Override
    public LibraryFavorites getLibraryFavorites() {
        return LibraryFavorites.of(getRoot());
    }

    @Override
    public LibraryLocations getLibraryLocations() {
        return LibraryLocations.of(getRoot());
    }

    @Override
    public LibraryCategories getLibraryCategories() {
        return LibraryCategories.of(getRoot());
    }

    @Override
    public LibraryCreators getLibraryCreators() {
        return LibraryCreators.of(getRoot());
    }

    @Override
    public LibraryContentList getLibraryContentList() {
        // The content list and the three sections differ only in the SectionKind passed along with
        // the root.
        return LibraryContentList.of(getRoot(), SectionKind.CONTENT);
    }

    @Override
    public LibrarySection getLibraryHeaderSection() {
        return LibrarySection.of(getRoot(), SectionKind.HEADER);
    }

    @Override
    public LibrarySection getLibraryBodySection() {
        return LibrarySection.of(getRoot(), SectionKind.BODY);
    }

    @Override
    public LibrarySection getLibraryFooterSection() {
        return LibrarySection.of(getRoot(), SectionKind.FOOTER);
    }

    protected void fireEvent(PluginContext context, boolean b) {
        // Asserted on entry: AccessGuard must allow access before the context is pushed to each
        // child.
        assert(ViewChecks.check(AccessGuard.isAccessAllowed()));
        for(Device2 m : (List<Device2>) getChildren()) {
            m.notifyPluginContext(context, b);
        }
    }

    /**
     * These observer loops reach only the children present at call time.
     */
    protected void addChangeObserver(ChangeObserver observer) {
        for(Device2 m : (List<Device2>) getChildren()) {
            m.addChangeObserver(observer);
        }
    }

    protected void removeChangeObserver(ChangeObserver observer) {
        for(Device2 m : (List<Device2>) getChildren()) {
            m.removeChangeObserver(observer);
        }
    }

    protected void addSelectionObserver(SelectionObserver observer) {
        for(Device2 m : (List<Device2>) getChildren()) {
            m.addSelectionObserver(observer);
        }
    }

    protected void removeSelectionObserver(SelectionObserver observer) {
        for(Device2 m : (List<Device2>) getChildren()) {
            m.removeSelectionObserver(observer);
        }
    }

    protected void addStateObserver(StateObserver observer) {
        for(Device2 m : (List<Device2>) getChildren()) {
            m.addStateObserver(observer);
        }
    }

    protected void removeStateObserver(StateObserver observer) {
        for(Device2 m : (List<Device2>) getChildren()) {
            m.removeStateObserver(observer);
        }
    }

    /**
     * Each interface getter from here down delegates to the matching Library accessor, so both
     * names return an object built the same way.
     */
    @Override
    public Section getFooterSection() {
        return getLibraryFooterSection();
    }

    @Override
    public Section getBodySection() {
        return getLibraryBodySection();
    }

    @Override
    public Section getHeaderSection() {
        return getLibraryHeaderSection();
    }

    @Override
    public ContentList getContentList() {
        return getLibraryContentList();
    }

    @Override
    public Creators getCreators() {
        return getLibraryCreators();
    }

    @Override
    public Categories getCategories() {
        return getLibraryCategories();
    }

    @Override
    public Locations getLocations() {
        return getLibraryLocations();
    }

    @Override
    public Favorites getFavorites() {
        return getLibraryFavorites();
    }

    @Override
    public TagList getTagList() {
        return getLibraryTagList();
    }

    @Override
    public FileList getFileList() {
        return getLibraryFileList();
    }

    @Override
    public FolderList getFolderList() {
        return getLibraryFolderList();
    }

    @Override
    public PresetBrowsingTarget getBrowsingTarget() {
        return getPresetBrowser();
    }

    @Override
    public Overview getOverview() {
        return getLibraryOverview();
    }

    public CollectionParameterHost wrapCollection(Collection collection) {
        return CollectionParameterHost.of(collection);
    }

    /**
     * Throws ClassCastException if the parent model is not a MediaLibrary; a null parent yields
     * null, which then goes to every factory.
     */
    public MediaLibrary getRoot() {
        return (MediaLibrary) getParentModel();
    }

    /**
     * Widens wrapCollection's result to the interface's ParameterHost.
     */
    @Override
    public ParameterHost wrap(Collection collection) {
        return wrapCollection(collection);
    }

}
