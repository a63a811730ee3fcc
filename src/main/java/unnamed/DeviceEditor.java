/*
 * Builds and drives the editor panel for one track's device. The static create method constructs
 * the editor, runs initialize and then postCreate, and asserts that the result is ready.
 * initialize picks an instrument or audio adapter from the track type and assembles the widget
 * tree: faders, labels, a meter and a header sit inside a tint overlay. Later selection, hover and
 * tint changes reach the adapter, the header label, the overlay and the outer content panel
 * through the refresh and on...Changed overrides.
 */
package unnamed;

import java.util.EnumSet;

public class DeviceEditor extends DeviceBase implements DeviceSurface {
	private RootPanel rootPanel;
	private DeviceAdapter deviceAdapter;
	private ContentPanel contentPanel;
	private BaseNode headerLabel;
	private TintOverlay tintOverlay;

	public static DeviceEditor create(Track2 track, Options options) {
		DeviceEditor deviceEditor = new DeviceEditor();
		deviceEditor.initialize(track, options);
		deviceEditor.postCreate();
		assert Assertions.check(deviceEditor.isReady());

		return deviceEditor;
	}

	protected DeviceEditor() {}

	/**
	 * Must run exactly once, before postCreate; it attaches the track first because the later
	 * steps read the track's layout and parameters.
	 */
	protected final void initialize(Track2 track, Options options) {
		int gap = 3;
		super.attachTrack(track);
		this.onInit();
		// Only instrument and audio tracks are supported, and any other track type stops
		// construction.
		if (track instanceof InstrumentTrack) {
			this.deviceAdapter = InstrumentAdapter.create(this);
		} else if (track instanceof AudioTrack) {
			this.deviceAdapter = AudioAdapter.create(this);
		} else {
			throw new IllegalStateException("Unsupported device " + track.getDeviceInfo().getName());
		}

		assert Assertions.check(this.deviceAdapter != null);
		this.rootPanel = RootPanel.createRoot();
		// The root panel asks this editor for renderers, so the choice of renderer follows
		// createRenderer.
		this.rootPanel.setRendererFactory((source) -> {
			return this.createRenderer((RenderSource) source);
		});
		this.rootPanel.setStyle(Theme.getTheme());
		this.bind(this.rootPanel.getWidget(), track.getLayout());
		TrackParams trackParams = track.getTrackParams();
		this.setLayoutRule(LayoutHint.getInstance());
		Cell rootCell = Cell.wrap(this.rootPanel, 0);
		// Keeps only the right-hand corners of the current edge selection for the root cell.
		rootCell.setEdges(this.getEdges().getSelection().restrictTo(EnumSet.of(com.drarovan.base.geom.Corner.BOTTOM_RIGHT, com.drarovan.base.geom.Corner.TOP_RIGHT)));
		Cell mainCollapse = Cell.span(rootCell, 0, 0, 3, 3);
		Fader volumeFader = Fader.of(track.getVolumeSource());
		Labeled volumeLabel = Labeled.of(volumeFader, com.drarovan.base.geom.Side.LEFT);
		this.bind(volumeLabel.getControl(), trackParams.volumeParam());
		Labeled panLabel = Labeled.of(Text.of(track.getPanSource()), com.drarovan.base.geom.Side.LEFT);
		this.bind(panLabel.getControl(), trackParams.panParam());
		Labeled trackNameLabel = Labeled.of(mainCollapse, com.drarovan.base.geom.Side.LEFT);
		this.bind(trackNameLabel.getControl(), new ParamLink(trackParams.muteParam(), volumeFader.getRange()));
		// This first content panel wraps the track-name label and then becomes the last item of
		// mainLayout.
		this.contentPanel = ContentPanel.wrap(trackNameLabel);
		this.headerLabel = Cell.wrap(this.deviceAdapter, 3);
		this.headerLabel.setSize(new FixedSize(219L));
		this.headerLabel.setFocus((FocusPayload) this.getResources().headerFocus());
		Meter meter = Meter.of(4L, this.getResources().getDeviceFactory().create(this));
		this.bind(meter.toWidget(), new ParamBinding(new ParamLink(trackParams.muteParam(), trackParams.panParam()), trackParams.volumeParam()));
		LinearLayout mainLayout = LinearLayout.createHorizontalWith(3,
				new Widget[] {volumeLabel, meter, Cell.span(panLabel, 0, 0, 3, 3), this.contentPanel});
		mainLayout.spanOf(3L);
		// Reassigns the field to a panel around the whole horizontal layout, so later selection
		// and hover updates go to this outer panel, not the inner one.
		this.contentPanel = ContentPanel.wrap(mainLayout);
		LinearLayout headerLayout = LinearLayout.createHorizontalWith(3, new Widget[] {this.headerLabel, this.contentPanel});
		Cell headerCell = Cell.wrap(headerLayout, 0);
		headerCell.setFocus((FocusPayload) this.getResources().panelFocus());
		headerCell.setEdges(this.getApplication().getSettings().getColors().getDefaultValue());
		this.tintOverlay = TintOverlay.wrap(headerCell);
		this.attach(this.tintOverlay);
		this.setFocus((FocusPayload) this.getApplication().getHost().getFocus());
		this.setExpanded(true);
		headerLayout.setOuterLayout(LayoutHint.getInstance());
		// Both refresh calls must come after tintOverlay and headerLabel are assigned, since they
		// dereference those fields.
		this.refreshTint();
		this.refreshHeader();
		this.setRenderIndex(0);
		this.setOuterLayout(LayoutHint.getInstance());
	}

	/**
	 * Colored sources render as a color taken from index 0, and simple sources get a standard
	 * renderer; any other source fails the assertion and returns null.
	 */
	protected Widget createRenderer(RenderSource source) {
		if (source instanceof ColoredDevice) {
			ColoredDevice coloredDevice = (ColoredDevice) source;
			return ColorFactory.fromColor(coloredDevice.colorAt(0));
		} else if (source instanceof SimpleSource) {
			SimpleSource simpleSource = (SimpleSource) source;
			return SimpleRendererFactory.create(simpleSource);
		} else {
			assert Assertions.check(false);
			return null;
		}
	}

	/**
	 * Index 0 gives a neutral grey; other indices step the hue by 70 degrees down from 200 and
	 * then wrap it into the range 0 to 360. For example, index 2 gives hue 130, and index 4 gives
	 * -10, which wraps to 350.
	 */
	public static ObjectValue colorForIndex(int index) {
		if (index == 0) {
			return ObjectValue.ofHsb(0.0F, 0.0F, 0.5F);
		} else {
			float hue = 200.0F - (index - 1) * 70.0F;

			// Both loops wrap the hue by whole turns, so a negative index such as -10 (hue 970)
			// still ends up at 250.
			while (hue > 360.0F) {
				hue -= 360.0F;
			}

			while (hue < 0.0F) {
				hue += 360.0F;
			}

			return ObjectValue.ofHsb(hue, 0.5F, 0.5F);
		}
	}

	@Override
	public boolean hitTest(double x, double y) {
		return this.deviceAdapter.getHitTester().test(x, y);
	}

	@Override
	protected void refreshHeader() {
		// The selected header style is used only when the editor is both selected and hovered;
		// selection alone keeps the plain style.
		boolean selectedAndHovered = this.isSelected() && this.isHovered();
		this.deviceAdapter.applyState(this.isSelected(), this.isFocused(), this.isHovered());
		this.headerLabel.setFocus((FocusPayload) this.getResources().createStyle(selectedAndHovered ? "Device Header (selected)" : "Device Header"));
	}

	@Override
	protected void refreshTint() {
		TintBinding tint = this.tintFor(this.getTrack());
		this.tintOverlay.setTint(tint);
	}

	/**
	 * Returns null when the device is not colored or when its tint kind is none of the three
	 * handled kinds, so refreshTint then passes null to the overlay.
	 */
	private TintBinding tintFor(Track2 track) {
		if (track.getDevice() instanceof ColoredDevice) {
			TintKind tintKind = ((ColoredDevice) track.getDevice()).getTintKind();
			Style style = null;
			switch (tintKind) {
			case FUTURE:
				style = this.getResources().createStyle("Device Tint Future");
				break;
			case RETRO:
				style = this.getResources().createStyle("Device Tint Retro");
				break;
			case MILITARY:
				style = this.getResources().createStyle("Device Tint Military");
				break;
			default:
				break;
			}

			if (style != null) {
				return new TintRule(this, style);
			}
		}

		return null;
	}

	@Override
	protected boolean supportsTint() {
		return true;
	}

	@Override
	public void updateDevice() {
		this.deviceAdapter.refresh();
	}

	public boolean isEnabled() {
		return this.deviceAdapter.isReady();
	}

	public void activate() {
		this.deviceAdapter.activate();
	}

	public void dispose() {
		this.deviceAdapter.dispose();
	}

	/**
	 * Forwards the inherited selected field rather than the argument, after the superclass call
	 * has run.
	 */
	@Override
	protected void onSelectedChanged(boolean selected) {
		super.onSelectedChanged(selected);
		this.contentPanel.setSelected(this.selected);
	}

	/**
	 * Like onSelectedChanged, this passes the inherited hovered field to the outer content panel.
	 */
	@Override
	protected void onHoverChanged(boolean hovered) {
		super.onHoverChanged(hovered);
		this.contentPanel.setHovered(this.hovered);
	}
}
