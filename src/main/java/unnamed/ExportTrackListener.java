/*
 * Keeps the export dialog's OK button in step with its track list: any insertion enables it, a
 * pending removal re-decides it, and the other list events change nothing.
 */
package unnamed;

class ExportTrackListener implements ListChangeListener {
	final AudioExportDialog owner;

	ExportTrackListener(AudioExportDialog dialog) {
		owner = dialog;
	}

	@Override
	public void addedAsListenerTo(final BankItemTarget stream) {
	}

	@Override
	public void aboutToRemoveAsListenerFrom(final BankItemTarget stream) {
	}

	@Override
	public void insertedItems(final BankItemTarget stream, final int index, final int count) {
		owner.okButton.setEnabled(true);
	}

	@Override
	public void aboutToRemoveItems(final BankItemTarget stream, final int index, final int count) {
		// This runs before the items go, so the count is compared with the current selection size;
		// with 3 tracks and 3 about to be removed, 3 > 3 is false and the button is disabled.
		owner.okButton.setEnabled(owner.selectedTracks().size() > count);
	}

	@Override
	public void aboutToChangeItems(final BankItemTarget stream, final int index, final int count) {
	}

	@Override
	public void changedItems(final BankItemTarget stream, final int index, final int count) {
	}
}
