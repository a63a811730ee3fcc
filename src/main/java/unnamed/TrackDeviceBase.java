/*
 * Device tied to a note track, built through create. Inserting a chain, removing one or resetting
 * runs the base operation first and then notifies the project found through adapt. Channel and
 * track are both read from the parent, cast to the requested type.
 */
package unnamed;

public class TrackDeviceBase extends DeviceBase
    implements DeviceLike{

	public static TrackDeviceBase create(String name, DeviceDescriptor descriptor)
	{
		TrackDeviceBase ret = new TrackDeviceBase();
		ret.initialize(name,descriptor);
		ret.markInitialized();
		assert AssertUtil.check(ret.identity());
		return ret;
	}

	protected TrackDeviceBase()
	{

	}

	protected final void initialize(String name, DeviceDescriptor descriptor)
	{
		super.initBase(name,descriptor);
		setupListeners();
	}

	public DeviceView asDeviceView() {
		return DeviceView.create(this);
	}

	@Override
	public void insert(Chain chain, int index) {
		super.insert(chain,index);
		notifyChainChanged();
	}

	/**
	 * Looks up the project through adapt rather than project(), which returns null here, and does
	 * nothing when no project is found.
	 */
	private void notifyChainChanged() {
		final Project2 project = adapt(Project2.class);
		if(project != null)
		{
			project.onChanged();
		}
	}

	@Override
	protected void remove(Chain chain, int index) {
		super.remove(chain,index);
		notifyChainChanged();
	}

	@Override
	public void reset() {
		super.reset();
		notifyChainChanged();
	}

	@Override
	public boolean isPlaceholder() {
		return false;
	}

	@Override
	public DeviceChannel channel() {
		// Throws ClassCastException if the parent is not a DeviceChannel.
		return (DeviceChannel)parent();
	}

	@Override
	public NoteTrack track() {
		return (NoteTrack)parent();
	}

	@Override
	public Project2 project() {
		return null;
	}

	@Override
	public TypeInfo typeInfo() {
		return TypeInfo.create(this,TrackDeviceBase.class);
	}

	@Override
	public DeviceSlot findDeviceOf(Project2 project) {
		assert AssertUtil.check(false);
		return null;
	}

	public TrackDeviceBase wrapDevice(NoteTrack track, Slot slot)
	{
		assert AssertUtil.check(track != null);
		// The slot is not used; the device comes from the track itself.
		return track.asDevice();
	}

	@Override
	public void accept(Visitor visitor) {
		// A visitor that is not a DeviceVisitor causes a ClassCastException.
		DeviceVisitor cast = (DeviceVisitor)visitor;
		cast.visit(this);
	}

	@Override
	public FlagListHandler flagList() {
		return track();
	}

	@Override
	public DeviceSlot findDevice(NoteTrack track, Slot slot) {
		return wrapDevice(track,slot);
	}

	@Override
	public DeviceViewBase deviceView() {
		return asDeviceView();
	}

	@Override
	public DeviceLookup lookupDevice(Project2 project) {
		// Delegates to findDeviceOf, so this lookup yields null when assertions are disabled.
		return findDeviceOf(project);
	}

	@Override
	public DeviceLookup lookupDevice(NoteTrack track, Slot slot) {
		return wrapDevice(track,slot);
	}

}
