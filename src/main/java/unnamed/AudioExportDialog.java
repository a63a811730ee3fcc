/*
 * Builds and runs a modal dialog that renders a document's tracks to audio files in the enabled
 * formats. init reads export preferences and engine limits, sets the time range, builds the format
 * row, the track tree and the options column, then restores each track's saved export flag into
 * the tree selection. On OK, onButton turns the tree selection into tracks and asks for a file or
 * a folder. Its callback sends the chosen location to exportFiles, which builds de-duplicated
 * paths and calls render. For any button, applyPrefs writes the WAV bit depth and the selected
 * tracks back to the preferences and the document.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.io.FileUtil;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.GroupTrackDocument;
import com.drarovan.flt.document.core.iface.ChannelDocument;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.app.AudioEngineSettings;
import com.drarovan.flt.prefs.ExportSettings;
import com.drarovan.ramona.core.ChangeEvent;
import com.drarovan.ramona.core.ModelNode;
import com.drarovan.windowing_system.FileDialog;
import com.drarovan.windowing_system.FileDialogMode;

public class AudioExportDialog extends DialogPanel implements ButtonHandler {
	/**
	 * Attached to the tree's selected-items list in init and detached in onButton, so it sees the
	 * selections init adds.
	 */
	private ListChangeListener listener = new ExportTrackListener(this);
	private BooleanValue2 preFader;
	private BooleanValue2 dither;
	private Document document;
	/**
	 * INT24 is only the starting value; init always replaces it from the saved bit depth and the
	 * engine cap.
	 */
	private LightValue bitDepth = new LightValue(SampleFormat.INT24);
	private BooleanValue2 normalize;
	private BeatTimeField startRange;
	private BeatTimeField endRange;
	private TreeTableWidget trackTree;

	/**
	 * init must run before build, because init creates the content widgets that the dialog is
	 * built from.
	 */
	public static AudioExportDialog create(Document doc) {
		AudioExportDialog dialog = new AudioExportDialog();
		dialog.init(doc);
		dialog.build();
		assert Assertions.check(dialog.isValid());
		return dialog;
	}

	protected AudioExportDialog() {
	}

	/**
	 * The local bitDepth below shadows the field, which is why the field is reached through
	 * this.bitDepth.
	 */
	protected final void init(Document doc) {
		super.initialize();
		final DocumentView view = doc.getView();
		ExportRangeSettings range = view.getExportRange();
		bind(doc, range);
		ExportSettings settings = prefs();
		// A range of 0 to 0 counts as unset and falls back to the whole arrangement timeline.
		if (range.getStart() == 0 && range.getEnd() == 0) {
			Timeline timeline = doc.getRootGroup().getTimeline();
			range.setStart(timeline.getStart());
			range.setEnd(timeline.getEnd());
		}
		// In clip view, a non-empty arranger selection overrides both a saved range and the
		// fallback. A selection of 4 to 4 is empty and leaves the range unchanged.
		if (view.getMode() == ViewMode.CLIPS) {
			TimeSelection selection = view.getArranger().getSelection();
			if (selection.getEnd() > selection.getStart()) {
				range.setStart(selection.getStart());
				range.setEnd(selection.getEnd());
			}
		}

		this.preFader = settings.preFader();
		this.dither = settings.dither();
		this.normalize = settings.normalize();
		AudioEngineSettings engine = AppContext.instance().getEngineSettings();
		boolean limitEnabled = engine.limitBitDepth().getBoolValue();
		final int maxDepth = engine.maxBitDepth().getIntegerValue();
		final int bitDepth = settings.getBitDepth();

		// Example: with the limit enabled, a saved 32 and a cap of 24, min is 24 and INT24 is
		// chosen. Any value other than 32 or 24, such as 20, falls to INT16.
		int min = limitEnabled ? Math.min(bitDepth, maxDepth) : bitDepth;
		switch (min) {
			case 32: {
				this.bitDepth.setValue(SampleFormat.FLOAT32);
				break;
			}
			case 24: {
				this.bitDepth.setValue(SampleFormat.INT24);
				break;
			}
			default: {
				this.bitDepth.setValue(SampleFormat.INT16);
				break;
			}
		}
		setResizable(true);
		setModal(true);
		setPreferenceKey("export_audio");
		setWidthRange(new SizeRange(510, 510, 2000));
		setHeightRange(new SizeRange(500, 600, 2000));
		LinearLayout root = LinearLayout.createVerticalWithSpacing(7);
		this.document = doc;
		root.add(textLabel("formats"));
		root.add(formatOptions(settings));
		LinearLayout tracksColumn = LinearLayout.createVerticalWithSpacing(3);
		LinearLayout settingsColumn = LinearLayout.createVerticalWithSpacing(3);
		settingsColumn.add(textLabel("time_range"));
		TimeSignature timeSignature = view.getArranger().getTimeSignature();
		TimeValueFormat timeFormat = new TimeValueFormat(TimeUnitMode.REMAINDER, 2, false, timeSignature);
		this.startRange = BeatTimeField.create();
		this.startRange.setMaximum(399996.0);
		this.startRange.setPreferredWidth(this.getStyleSheet().getMetrics().timeFieldWidth());
		this.startRange.setFormat(timeFormat);
		this.startRange.setStepper(BeatStepper.create());
		// Two-way binding, so edits in the field, and setTime calls from the range buttons, go
		// straight into the document view's export range.
		bind(this.startRange.valueProperty(), range.startProperty());
		this.endRange = BeatTimeField.create();
		this.endRange.setMaximum(399996.0);
		this.endRange.setPreferredWidth(this.getStyleSheet().getMetrics().timeFieldWidth());
		this.endRange.setFormat(timeFormat);
		this.endRange.setStepper(BeatStepper.create());
		bind(this.endRange.valueProperty(), range.endProperty());
		Style activePaint = this.getPalette().panelStyle();
		PaddedBox rangeFields = PaddedBox.wrap(FormRows.stack(new Widget[]{
			FormRows.pair(this.startRange, PropertyLabel.of(range.startProperty(), true)),
			FormRows.pair(this.endRange, PropertyLabel.of(range.endProperty(), true))}), 5, 5, 3, 3);

		rangeFields.setBackground((FocusPayload) activePaint);
		IconButton arrangementButton = IconButton.withText(localize("arrangement"));
		arrangementButton.setHorizontalSizing(Sizing.FILL);
		arrangementButton.setAction(() -> {
			this.setArrangementRange(doc);
		});
		arrangementButton.setIconPath("export/set_range_from.svg");
		IconButton loopRegionButton = IconButton.withText(localize("loop_region"));
		loopRegionButton.setHorizontalSizing(Sizing.FILL);
		loopRegionButton.setAction(() -> {
			this.setLoopRange(doc);
		});
		loopRegionButton.setIconPath("export/set_range_from.svg");
		LinearLayout buttonRow = LinearLayout.createHorizontalWithSpacing(2);
		buttonRow.add(arrangementButton);
		buttonRow.add(loopRegionButton);
		PaddedBox buttonBox = PaddedBox.wrapUniform(buttonRow, 3);
		buttonBox.setBackground((FocusPayload) this.getPalette().panelStyle());
		LinearLayout rangeColumn = LinearLayout.createVerticalWithSpacing(0);
		rangeColumn.add(rangeFields);
		rangeColumn.add(buttonBox);
		PaddedBox rangeBox = PaddedBox.wrapUniform(rangeColumn, 0);
		rangeBox.setFocusTarget(this.getContext().getFocusSystem().newTarget());
		settingsColumn.add(rangeBox);
		settingsColumn.spanOf(10L);
		settingsColumn.spanOf(10L);
		ChoiceList rangeMode = ChoiceList.of(settings.rangeModeSetting());
		rangeMode.setHorizontalSizing(Sizing.FILL);
		rangeMode.setVerticalSizing(Sizing.MINIMAL);
		settingsColumn.add(boldLabel((LabelSource) settings.rangeModeSetting()));
		settingsColumn.add(rangeMode);
		settingsColumn.spanOf(10L);
		settingsColumn.add(textLabel("options"));
		settingsColumn.add(OptionCheckbox.of(this.normalize));
		settingsColumn.add(OptionCheckbox.of(this.dither));
		settingsColumn.add(OptionCheckbox.of(this.preFader));
		// Unlike the three options above, this checkbox is bound straight to the settings object
		// and not to a field of the dialog.
		settingsColumn.add(OptionCheckbox.of((BooleanValue2) settings.additionalOption()));
		settingsColumn.spanOf(10L);
		tracksColumn.add(textLabel("tracks"));
		// trackTree must exist before addTracksRecursive runs below, because that method adds
		// selections to its selection model.
		this.trackTree = buildTrackNode(doc.getRootGroup());
		this.trackTree.getSelectionModel().clear();
		tracksColumn.add(wrapWithMargins(this.trackTree, activePaint, true, 100, 3, 3));
		SplitLayout split = SplitLayout.create(Orientation.HORIZONTAL, tracksColumn, settingsColumn);
		split.setSplitPosition(180.0);
		split.setGap(7);
		root.add(split);
		// The listener is attached before the selections restored below are added, so it receives
		// those additions.
		this.trackTree.getSelectionModel().getSelectedItems().addListener(this.listener);
		setContent((Widget) root);
		setButtonsVisible(true);
		GroupTrackDocument group = session.getRootGroup();
		TreeNode rootNode = new TreeNode(group);
		this.addTracksRecursive(group, rootNode);
		// If no track carried an export flag, the root group's own track is selected, so OK always
		// starts with at least one item.
		boolean empty = this.trackTree.getSelectionModel().getSelectedItems().size() == 0;
		if (empty) {
			this.trackTree.getSelectionModel().addSelection((Object) new TreeNode(rootNode, group.getGroupTrack()));
		}
	}

	@Override
	protected final String getDialogId() {
		return "export_audio";
	}

	public Widget textLabel(final String key) {
		return boldLabel(localize(key));
	}

	public Widget boldLabel(final LabelSource source) {
		TrackNotificationWidget text = TrackNotificationWidget.forSource(source);
		text.setFont(text.getStyleSheet().getFonts().get("Bold"));
		return PaddedBox.wrap(text, 4, 4, 0, 0);
	}

	/**
	 * Example: with the limit on and a cap of 24, the choices are INT16 and INT24. A cap below 24
	 * leaves only INT16. With the limit off, or a cap of 32 or more, all three are offered.
	 */
	private SampleFormat[] allowedBitDepths() {
		AudioEngineSettings engine = AppContext.instance().getEngineSettings();
		boolean limitEnabled = engine.limitBitDepth().getBoolValue();
		int maxDepth = engine.maxBitDepth().getIntegerValue();
		if (limitEnabled && maxDepth < 32) {
			if (maxDepth >= 24) {
				return new SampleFormat[]{SampleFormat.INT16, SampleFormat.INT24};
			} else {
				return new SampleFormat[]{SampleFormat.INT16};
			}
		} else {
			return new SampleFormat[]{SampleFormat.INT16, SampleFormat.INT24, SampleFormat.FLOAT32};
		}

	}

	private Widget formatOptions(final ExportSettings preferences) {
		// Only the WAV list uses the dialog's own bitDepth value. The other formats' lists are
		// bound straight to their preference options.
		final ChoiceList wavBitDepthList = ChoiceList.of(this.bitDepth, allowedBitDepths());
		final ChoiceList flacBitDepthList = ChoiceList.of(preferences.flacBitDepthOption());
		final ChoiceList opusQualityList = ChoiceList.of(preferences.opusQualityOption());
		final ChoiceList mp3QualityList = ChoiceList.of(preferences.mp3QualityOption());
		final ChoiceList vorbisQualityList = ChoiceList.of(preferences.vorbisQualityOption());
		return LinearLayout.createHorizontalWith(
				3,
				new Widget[]{
				this.formatRow("wav", preferences.wavEnabled(), wavBitDepthList),
				this.formatRow("flac", preferences.flacEnabled(), flacBitDepthList),
				this.formatRow("opus", preferences.opusEnabled(), opusQualityList),
				this.formatRow("vorbis", preferences.vorbisEnabled(), vorbisQualityList),
				this.formatRow("mp3", preferences.mp3Enabled(), mp3QualityList)});
	}

	private Widget formatRow(final String text, final BooleanValue2 preference, final ChoiceList listWidget) {
		FormatCheckbox cb = FormatCheckbox.of(preference);
		cb.setHorizontalSizing(Sizing.NATURAL);
		listWidget.setHorizontalSizing(Sizing.FILL);
		// The format's quality or depth list is enabled only while that format's checkbox is
		// ticked.
		this.bind(listWidget.enabledProperty(), preference);
		return LinearLayout.createVerticalWith(3, new Widget[]{cb, listWidget});
	}

	/**
	 * Walks the group tree depth first. Groups recurse with a node chained to their parent's node,
	 * and each non-group track whose export flag is set is added to the tree selection as a node
	 * under its parent's node.
	 */
	private void addTracksRecursive(final GroupTrackDocument parentTrack, final TreeNode parentNode) {
		// The node passed in must wrap this same group, so each child node's path matches its
		// track's place in the hierarchy.
		assert Assertions.check(parentNode.getValue() == parentTrack);
		Iterator<ChannelDocument> iterator = parentTrack.getChildren().iterator();

		while (iterator.hasNext()) {
			ChannelDocument child = iterator.next();
			if (child instanceof GroupTrackDocument) {
				GroupTrackDocument group = (GroupTrackDocument) child;
				TreeNode childNode = new TreeNode(parentNode, child);
				this.addTracksRecursive(group, childNode);
			} else {
				FlagListHandler trackDocument = (FlagListHandler) child;
				if (trackDocument.getExportSelection().isSelected()) {
					TreeNode node = new TreeNode(parentNode, trackDocument);
					this.trackTree.getSelectionModel().addSelection((Object) node);
				}
			}
		}

	}

	/**
	 * Setting the fields also updates the bound export range through the bindings made in init.
	 */
	private void setLoopRange(final Document doc) {
		LoopRegion loop = doc.getRootGroup().getTimeline().getTransport().getLoop();
		this.startRange.setTime(loop.getStart());
		this.endRange.setTime(loop.getEnd());
	}

	private void setArrangementRange(final Document doc) {
		Timeline timing = doc.getRootGroup().getTimeline();
		this.startRange.setTime(timing.getStart());
		this.endRange.setTime(timing.getEnd());
	}

	private ExportSettings prefs() {
		return AppContext.instance().getPreferences().getExportSettings();
	}

	/**
	 * When scrollable, the margins move inside the scroll box and the outer box gets none. A
	 * maxHeight above zero caps the inner height, and zero or less leaves it unlimited. The focus
	 * target and background always go on the outer box.
	 */
	public static Widget wrapWithMargins(final Widget content, final Style background, final boolean scrollable,
			final int maxHeight, final int horizontalMargin, final int verticalMargin) {
		FocusTarget focusTarget = content.getContext().getFocusSystem().newTarget();
		Widget widget = content;
		int outerHorizontalMargin = horizontalMargin;
		int outerVerticalMargin = verticalMargin;
		if (scrollable) {
			outerHorizontalMargin = 0;
			outerVerticalMargin = 0;
			PaddedBox inner = PaddedBox.wrap(content, horizontalMargin, horizontalMargin, verticalMargin, verticalMargin);
			inner.setFillsHeight(true);
			inner.setHeightLimited(maxHeight > 0);
			if (maxHeight > 0) {
				inner.setHeightLimit(new HeightLimit(maxHeight));
			}

			widget = ScrollBox.wrap(inner);
		}

		PaddedBox outer = PaddedBox.wrap(widget, outerHorizontalMargin, outerHorizontalMargin, outerVerticalMargin, outerVerticalMargin);
		outer.setFocusTarget(focusTarget);
		outer.setFillsHeight(true);
		outer.setBackground((FocusPayload) background);
		return outer;
	}

	private void applyPrefs() {
		final ExportSettings preferences = this.prefs();
		// Reverses the mapping done in init, storing the plain bit count 16, 24 or 32.
		switch ((SampleFormat) this.bitDepth.getValue()) {
			case INT16:
				preferences.setBitDepth(16);
				break;
			case INT24:
				preferences.setBitDepth(24);
				break;
			case FLOAT32:
				preferences.setBitDepth(32);
				break;
		}

		List list = (List) this.trackTree.getSelectionModel().getSelectedItems().getValue();
		Set set = new HashSet<>(list.size());
		Iterator iterator = list.iterator();

		while (iterator.hasNext()) {
			TreeNode node = (TreeNode) iterator.next();
			// The set holds each selected node's getTrack() value. applySelection then tests each
			// leaf track against it.
			set.add(((ChannelDocument) node.getValue()).getTrack());
		}

		// The saved export flags are rewritten only when ChangeEvent.of returns a non-null value
		// for the model.
		if (ChangeEvent.of((ModelNode) session.getModel()) != null) {
			this.applySelection(session.getRootGroup(), set);
		}

	}

	/**
	 * Mirrors addTracksRecursive. Every non-group track's flag is set, so tracks missing from the
	 * set are cleared, not merely left alone.
	 */
	private void applySelection(final GroupTrackDocument parentTrack, final Set set) {
		Iterator iterator = parentTrack.getChildren().iterator();

		while (iterator.hasNext()) {
			ChannelDocument child = (ChannelDocument) iterator.next();
			if (child instanceof GroupTrackDocument) {
				GroupTrackDocument group = (GroupTrackDocument) child;
				this.applySelection(group, set);
			} else {
				FlagListHandler trackDocument = (FlagListHandler) child;
				trackDocument.getExportSelection().setSelected(set.contains(trackDocument));
			}
		}

	}

	/**
	 * Only the root group's direct children are checked, so expanders show only when the top level
	 * holds at least one group.
	 */
	private TreeTableWidget buildTrackNode(final GroupTrackDocument parentTrack) {
		TreeTableWidget tree = TreeTableWidget.create();
		tree.setMultiSelect(true);
		boolean hasGroups = false;
		for (ChannelDocument child : parentTrack.getChildren()) {
			if (child instanceof GroupTrackDocument) {
				hasGroups = true;
				break;
			}
		}
		tree.setShowExpanders(hasGroups);
		tree.setBackgroundPaint((BackgroundStyle) this.getStyleSheet().getColors().get("Transparent"));
		TreeColumn column = TreeColumn.create("Name", true);
		tree.addColumn(column);
		// the top-level channel is shown with a " Master" suffix
		column.setTextProvider((TextProvider) (item) -> {
			ChannelDocument channel = (ChannelDocument) item;
			return (channel.getParent() == null)
					? new JoinedText(channel.getDisplayName(), new StaticText(" Master"))
					: channel.getDisplayName();
		});
		column.setCellRenderer(TrackCellRenderer.create());
		column.setColorProvider(new TrackColorProvider(this));
		tree.setChildProvider(new TrackTreeChildren(parentTrack));
		return tree;
	}

	/**
	 * With useDirectory false, the single chosen file just gets a wav extension. Otherwise each
	 * track becomes a file inside the folder, and numbered tracks get a two-digit prefix from
	 * their one-based position: the track at index 0 gets "01 ".
	 */
	private String fileName(final File directory, final FlagListHandler track, final boolean useDirectory) {
		if (!useDirectory) {
			return FileUtil.withExtension(directory, "wav").getAbsolutePath();
		} else {
			String trackName = FileUtil.sanitize(track.getName());
			int index = track.getParent().indexOf(track);
			// Locale.ENGLISH keeps the digits ASCII whatever the default locale is.
			String number = track.isNumbered() ? String.format(Locale.ENGLISH, "%02d ", index + 1) : "";
			String extension = ".wav";
			return new File(directory, number + trackName + extension).getAbsolutePath();
		}
	}

	/**
	 * Keeps the input order. Each name that has already been used is rebuilt from
	 * FileUtil.baseName, a counter, a dot and FileUtil.extension. For three equal names, the
	 * second gets counter 2. The third first tries 2, finds it taken, and gets 3.
	 */
	String[] uniqueNames(final String[] strings) {
		String[] result = new String[strings.length];
		Set<String> set = new HashSet<>(strings.length);
		int i = 0;

		for (String string : strings) {
			String name = string;
			String basename = FileUtil.baseName(string);
			String ext = FileUtil.extension(string);

			int j;
			// The loop only stops on a name not yet in the set. The counter restarts at 2 for each
			// input name.
			for (j = 2; set.contains(name); ++j) {
				name = basename + Integer.toString(j) + "." + ext;
			}

			set.add(name);
			result[i++] = name;
		}

		return result;
	}

	private void exportFiles(final File directory, final List tracks) {
		int count = tracks.size();
		// The same multiple flag is used in onButton to choose folder mode, so here it decides
		// whether directory is a folder or a single target file.
		boolean multiple = count > 1;
		String[] uniquePaths = new String[count];
		int i = 0;
		List actualTracks = new ArrayList<>(count);

		for (Iterator it = tracks.iterator(); it.hasNext(); ++i) {
			FlagListHandler track = (FlagListHandler) it.next();
			String path = this.fileName(directory, track, multiple);
			uniquePaths[i] = path;
			actualTracks.add(track);
		}

		String[] unique = this.uniqueNames(uniquePaths);
		// Counts de-duplicated paths that already exist on disk.
		final long conflicts = Arrays.stream(unique).map(File::new).filter(File::exists).count();
		// Confirmation is asked only for several files. A single file was already checked by the
		// file dialog, whose overwrite prompt is on when just one track is chosen.
		if (conflicts > 0 && unique.length > 1) {
			ConfirmDialog.show(this.getWindow(), "export_audio.files_already_exist", () -> this.render(actualTracks, unique));
		} else {
			this.render(actualTracks, unique);
		}

	}

	/**
	 * tracks and paths are parallel: the path at index i belongs to the track at index i, as built
	 * by exportFiles.
	 */
	private void render(final List tracks, final String[] paths) {
		ExportSettings preferences = this.prefs();
		this.document.exportAudio(
			tracks,
			paths,
			preferences.isWavEnabled(),
			preferences.isFlacEnabled(),
			BitDepth.fromValue(preferences.flacBitDepthSetting().get()),
			preferences.isOpusEnabled(),
			OpusQuality.fromValue(preferences.opusQualitySetting().get()),
			preferences.isMp3Enabled(),
			Mp3Quality.fromValue(preferences.mp3QualitySetting().get()),
			preferences.isVorbisEnabled(),
			VorbisQuality.fromValue(preferences.vorbisQualitySetting().get()),
			this.startRange.getTime(),
			this.endRange.getTime(),
			(Boolean) this.preFader.getValue() ? FaderTap.PRE_FADER : FaderTap.POST_FADER,
			(SampleFormat) this.bitDepth.getValue(),
			(Boolean) this.dither.getValue(),
			(Boolean) this.normalize.getValue(),
			preferences.renderModeSetting().get()
		);
	}

	@Override
	public void onButton(final int buttonId) {
		// Only OK starts an export. Every button, OK included, still runs applyPrefs and removes
		// the listener below.
		if (buttonId == DialogButton.OK.ordinal()) {
			// Copies the tracks, so the callback works on the tracks chosen at this moment.
			ArrayList items = new ArrayList<>(this.selectedTracks());
			if (items.size() > 0) {
				boolean multiple = items.size() > 1;
				String title = multiple ? Localization.get("export_audio.select_target_folder") :
						Localization.get("export_audio");
				FileDialog fileDialog = this.createFileDialog();
				fileDialog.setTitle(title);
				fileDialog.setMode(
						multiple ? FileDialogMode.DIRECTORY_ONLY :
								FileDialogMode.FILE_ONLY);
				// A folder choice with many tracks gets no overwrite prompt here; exportFiles asks
				// instead when files exist.
				fileDialog.setConfirmOverwrite(!multiple);
				fileDialog.setMultiSelection(false);
				ExportSettings preferences = this.prefs();
				File dir = new File(preferences.getExportPath());
				// A saved export path that is not an existing directory falls back to the app's
				// documents directory.
				if (!dir.isDirectory()) {
					File defaultDir = AppContext.instance().getDocumentsDirectory();
					dir = defaultDir;
				}

				fileDialog.setDirectory(dir);
				// File types and a suggested name are set only for a single track. A folder choice
				// needs neither.
				if (!multiple) {
					if (preferences.isWavEnabled()) {
						fileDialog.addFileType(WavFileType.instance());
					}

					if (preferences.isFlacEnabled()) {
						fileDialog.addFileType(FlacFileType.instance());
					}

					if (preferences.isOpusEnabled()) {
						fileDialog.addFileType(OpusFileType.instance());
					}

					if (preferences.isVorbisEnabled()) {
						fileDialog.addFileType(VorbisFileType.instance());
					}

					if (preferences.isMp3Enabled()) {
						fileDialog.addFileType(Mp3FileType.instance());
					}

					FlagListHandler track = (FlagListHandler) items.get(0);
					// A track whose parent has no parent sits at the top level. If it is a group
					// track there, its suggested name comes from the project and not from the
					// track.
					boolean isMaster = track.getParent().getParent() == null;
					String baseName;
					if (track.isGroupTrack() && isMaster) {
						String name = this.getProjectInfo().getTitle();
						// Fallback order: project title, then project file name, then the literal
						// "Project", then a time stamp is appended.
						if (name.isEmpty()) {
							name = this.getProjectInfo().getFileName();
						}

						if (name.isEmpty()) {
							name = "Project";
						}

						baseName = name + " " + this.timestamp();
					} else {
						baseName = track.getName();
					}

					// With no format enabled, the suggestion has no extension. Otherwise it takes
					// the extension of the first file type added, which follows the order wav,
					// flac, opus, vorbis, mp3.
					if (fileDialog.getFileTypes().isEmpty()) {
						fileDialog.setSelectedFile(new File(dir, baseName));
					} else {
						String extension = ((FileLoader) fileDialog.getFileTypes().get(0)).getExtension();
						fileDialog.setSelectedFile(new File(dir, baseName + "." + extension));
					}
				}

				// Cancelling or getting no file exports nothing and leaves the saved path as it
				// was.
				fileDialog.setCallback((result) -> {
					if (!fileDialog.wasCancelled()) {
						File file = fileDialog.getSelectedFile();
						if (file != null) {
							// Saves the folder itself in folder mode, or the file's parent in file
							// mode, so the next export opens there.
							if (file.isDirectory()) {
								preferences.setExportPath(file.getAbsolutePath());
							} else {
								preferences.setExportPath(file.getParent());
							}

							this.exportFiles(file, items);
						}
					}

				});
				fileDialog.show();
			}
		}

		this.applyPrefs();
		this.trackTree.getSelectionModel().getSelectedItems().removeListener(this.listener);
		super.onButton(buttonId);
	}

	/**
	 * Local time as year, two-digit month and day, a space, then two-digit hour and minute with no
	 * separator. Calendar.MONTH counts from zero, hence the added one.
	 */
	private String timestamp() {
		Calendar calendar = GregorianCalendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		return String.format(Locale.ENGLISH, "%d-%02d-%02d %02d%02d", year, month, day, hour, minutes);
	}

	/**
	 * Turns tree nodes into tracks. A group node becomes its group track, and values that are
	 * neither kind are dropped. The order follows the selection list.
	 */
	final List selectedTracks() {
		List list = (List) this.trackTree.getSelectionModel().getSelectedItems().getValue();
		List channels = new ArrayList<>(list.size());
		Iterator iterator = list.iterator();

		while (iterator.hasNext()) {
			TreeNode node = (TreeNode) iterator.next();
			Object value = node.getValue();
			if (value instanceof FlagListHandler) {
				FlagListHandler track = (FlagListHandler) value;
				channels.add(track);
			} else if (value instanceof GroupTrackDocument) {
				GroupTrackDocument track = (GroupTrackDocument) value;
				channels.add(track.getGroupTrack());
			}
		}

		return channels;
	}
}
