/*
 * Clip behavior for launcher clips, shared as one eagerly created instance. It accepts only Clip2
 * contexts. Its overrides that take ClipElement or DeviceContext arguments cast them to Clip2 and
 * forward to the typed methods here. Delete, insert and update first look up the project of their
 * clips and do nothing when there is none. Groups are built from clips adapted to ClipSlot, and no
 * placement or header is supplied.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.HostEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class LauncherClipBehavior extends ClipBehavior
{
    static final boolean assertionsDisabled = !LauncherClipBehavior.class.desiredAssertionStatus();
    private static final LauncherClipBehavior INSTANCE;
    
    static {
        INSTANCE = new LauncherClipBehavior();
    }
    
    /**
     * Returns the single instance; the private constructor keeps any other from being made.
     */
    public static LauncherClipBehavior getInstance() {
        return LauncherClipBehavior.INSTANCE;
    }
    
    private LauncherClipBehavior() {
    }
    
    @Override
    public Placement createPlacement(final Collection collection, final Project2 project2, final String anchor) {
        return null;
    }
    
    @Override
    protected Track findTrack(final Project2 project2, final String s) {
        // Looks up the track named s in the project and returns that track's channel.
        return project2.findTrack(s).getChannel();
    }
    
    @Override
    public Header getHeader() {
        return null;
    }
    
    public ClipGroup createGroup(final List list, final Clip2 clip2, final double n, final Placement placement) {
        // no group when any clip is a placeholder
        for (final Clip2 clip : (List<Clip2>) list) {
            if (clip.isPlaceholder()) {
                return null;
            }
        }
        final ArrayList<ClipSlot> slots = new ArrayList<ClipSlot>();
        for (final Clip2 clip : (List<Clip2>) list) {
            // Each non-placeholder clip is expected to adapt to ClipSlot; that expectation is
            // checked only with assertions enabled.
            final ClipSlot slot = (ClipSlot) clip.adaptTo(ClipSlot.class);
            if (!LauncherClipBehavior.assertionsDisabled && !AssertUtil.check(slot != null)) {
                throw new AssertionError();
            }
            slots.add(slot);
        }
        // The anchor clip2 is adapted to ClipSlot in the same way and passed beside the slot list.
        return new ClipGroup(slots, (ClipSlot) clip2.adaptTo(ClipSlot.class));
    }
    
    @Override
    public void arrange(final Collection collection, double n, final boolean b, final double n2, final double n3, final Placement placement) {
        final Project2 project2 = projectOf(collection);
        // A single Layout for the project is shared by every clip placed in this call.
        final Layout layout = new Layout(project2);
        for (final Clip2 clip : (Collection<Clip2>) collection) {
            final double length = clip.getLength();
            // Each clip is placed from 0 over its own length, with n scaling the third argument; a
            // clip of length 4 with n equal to 2 passes 0.0, 4.0 and 8.0.
            clip.place(0.0, length, length * n, layout);
        }
    }
    
    public ClipView createView(final Node2 node2, final Project2 project2) {
        return ClipView.create(node2, project2, true);
    }
    
    @Override
    public boolean accepts(final DeviceContext deviceContext) {
        return deviceContext instanceof Clip2;
    }
    
    @Override
    public String getName() {
        return "launcher_clip";
    }
    
    @Override
    protected int getFlags() {
        return 0;
    }
    
    @Override
    public void delete(final Collection collection, final Notifier notifier) {
        final Project2 project2 = projectOf(collection);
        // projectOf may give null, and then nothing is removed; insert and update below follow the
        // same rule.
        if (project2 != null) {
            ClipEditor.remove(project2, collection);
        }
    }
    
    @Override
    public void insert(final List list, final Notifier notifier) {
        final Project2 project2 = projectOf(list);
        if (project2 != null) {
            ClipEditor.add(project2, (Collection) list);
        }
    }
    
    @Override
    public ClipCopy copy(final List list, final CopyOptions copyOptions) {
        return ClipCopy.create(list, copyOptions);
    }
    
    @Override
    public ClipPaste paste(final List list, final PasteOptions pasteOptions) {
        // Each entry is wrapped by ClipEntry's constructor before ClipPaste receives the list.
        return ClipPaste.create((List) list.stream().map(ClipEntry::new).collect(Collectors.toList()), pasteOptions);
    }
    
    @Override
    public boolean supportsUndo() {
        return false;
    }
    
    protected ClipController createController(final Clip2 clip2) {
        return new ClipControllerImpl(clip2);
    }
    
    @Override
    public void update(final List list, final Node2 node2) {
        final Project2 project2 = projectOf(list);
        if (project2 != null) {
            ClipEditor.update(project2, list, node2);
        }
    }
    
    @Override
    public boolean isCollapsible() {
        return false;
    }
    
    @Override
    protected ClipTask createTask(final double n, final Project2 project2, final Collection collection) {
        return new ClipTaskImpl(project2, collection, n, this);
    }
    
    @Override
    protected void onEvent(final HostEvent hostEvent, final ExtensionHost extensionHost) {
        // The superclass handles the event before this class dispatches it.
        super.onEvent(hostEvent, extensionHost);
        this.dispatch(hostEvent, extensionHost);
    }
    
    public void registerClip(final Clip2 clip2) {
        // A null clip is rejected only when assertions are enabled; otherwise it is passed on to
        // FileRoots.register.
        if (!LauncherClipBehavior.assertionsDisabled && !AssertUtil.check(clip2 != null)) {
            throw new AssertionError();
        }
        FileRoots.register(clip2);
    }
    
    @Override
    public boolean requiresUndo() {
        return true;
    }
    
    @Override
    public boolean canMerge(final Collection collection) {
        return true;
    }
    
    @Override
    protected ClipController createController(final ClipElement clipElement) {
        // The cast throws ClassCastException for a ClipElement that is not a Clip2.
        return this.createController((Clip2)clipElement);
    }
    
    @Override
    public void attach(final ClipElement clipElement) {
        this.registerClip((Clip2)clipElement);
    }
    
    @Override
    public NodeView createNodeView(final Node2 node2, final Project2 project2) {
        // Node views and node handles are both made by createView, which passes true to
        // ClipView.create.
        return this.createView(node2, project2);
    }
    
    @Override
    public PlacedGroup createGroup(final List list, final DeviceContext deviceContext, final double n, final Placement placement) {
        // The device context is cast to Clip2, and the list-based overload above then builds the
        // group.
        return this.createGroup(list, (Clip2)deviceContext, n, placement);
    }
    
    @Override
    public NodeHandle createHandle(final Node2 node2, final Project2 project2) {
        return this.createView(node2, project2);
    }
}
