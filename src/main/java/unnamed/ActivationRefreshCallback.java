package unnamed;

import com.drarovan.flt.app.AppContext;

/**
 * Hears the end of a refresh of the activation that the {@link ActivationPanel} started: while the refresh runs the
 * panel shows its refresh message; then the page that fits the new state is shown, on the event thread.
 */
class ActivationRefreshCallback implements RefreshListener {
    final ActivationPanel panel;
    final boolean newTrial;
    final boolean activeBefore;

    ActivationRefreshCallback(final ActivationPanel panel, final boolean newTrial, final boolean activeBefore) {
        this.panel = panel;
        this.newTrial = newTrial;
        this.activeBefore = activeBefore;
        panel.rootLayout.show(panel.refreshPanel);
    }

    @Override
    public void onRefreshFinished(final Exception error) {
        AppContext.getInstance().asyncExec(() -> {
            if (!panel.isDisposed()) {
                showResult(error);
            }
        });
    }

    void showResult(final Exception error) {
        final ActivationManager activation = panel.activation;
        if (error != null) {
            AppContext.getInstance().showError(panel, "activation.refresh_activation.failed",
                    new Object[] {error.getMessage(), "Example DAW"});
            panel.onRefresh();
        } else if (activation.isExpired() && activation.isActivated()) {
            panel.trialButton.fire("expired");
        } else if (activation.isActive()) {
            panel.trialButton.fire("activated");
        } else if (activeBefore || newTrial) {
            panel.buyPanel.fire("deactivated");
        } else {
            panel.onRefresh();
        }
    }
}
