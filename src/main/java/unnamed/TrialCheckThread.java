/*
 * Starts a trial away from the caller's thread through the owner panel's activation service and
 * queues onTrialStarted via asyncExec on success. Failures map to message keys. Most of them use
 * showError, and several also queue onActivationFailed. Four trial-specific exceptions use
 * showMessage with no arguments and leave the panel's failure callback untouched. The finally
 * block always queues a reset of progressState to idleState.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

class TrialCheckThread extends Thread {
    final ActivationPanel owner;

    TrialCheckThread(final ActivationPanel owner, final String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // makes the checked exceptions below catchable
            if (false) {
                throw (UnknownCodeException) null;
            }
            if (false) {
                throw (LicenseException) null;
            }
            if (false) {
                throw (LicenseFormatException) null;
            }
            // Takes no serial or delay; the outcome reaches the panel only through the callbacks
            // and messages below.
            owner.activationService.startTrial();
            AppContext.getInstance().asyncExec(() -> owner.onTrialStarted());
        } catch (final UnknownCodeException unknownCodeException) {
            AppContext.getInstance().showError(owner,
                    "activation.could_not_reach_server",
                    new Object[] {"Example DAW"});
        } catch (final ExpiredException expiredException) {
            AppContext.getInstance().showError(owner,
                    "activation.logged_out",
                    new Object[] {"Example DAW"});
            AppContext.getInstance().asyncExec(() -> owner.onActivationFailed());
        } catch (final LicenseException licenseException) {
            AppContext.getInstance().showError(owner,
                    "activation.invalid_activation_file",
                    new Object[] {"Example DAW"});
            AppContext.getInstance().asyncExec(() ->  owner.onActivationFailed());
        } catch (final LicenseFormatException licenseFormatException) {
            // isFatal picks between the old-file key and the invalid-file key; both paths then
            // queue onActivationFailed.
            if (licenseFormatException.isFatal()) {
                AppContext.getInstance().showError(owner,
                        "activation.old_activation_file",
                        new Object[] {"Example DAW"});
            } else {
                AppContext.getInstance().showError(owner,
                        "activation.invalid_activation_file",
                        new Object[] {"Example DAW"});
            }
            AppContext.getInstance().asyncExec(() -> owner.onActivationFailed());
        } catch (final ServiceException serviceException) {
            // The generic service failure shows an error but does not call onActivationFailed.
            AppContext.getInstance().showError(owner,
                    "activation.unknown_error",
                    new Object[] {"Example DAW"});
        } catch (final InvalidCodeException invalidCodeException) {
            AppContext.getInstance().showError(owner,
                    "activation.invalid_host",
                    new Object[] {"Example DAW"});
            AppContext.getInstance().asyncExec(() -> owner.onActivationFailed());
        } catch (final ActivationIOException activationIOException) {
            AppContext.getInstance().showError(owner,
                    "activation.permanent_activation.could_not_write_activation_file",
                    new Object[] {owner.activationService.getActivationFilePath(), "Example DAW"});
            AppContext.getInstance().asyncExec(() ->  owner.onActivationFailed());
        } catch (final ChecksumException checksumException) {
            // These four cases show an informational message without format arguments and do not
            // notify the panel of a failure.
            AppContext.getInstance().showMessage(owner,
                    "activation.trial.not_available.previous_trial_in_different_account");
        } catch (final NoNetworkException noNetworkException) {
            AppContext.getInstance().showMessage(owner,
                    "activation.trial.not_available.expired");
        } catch (final LeaseExpiredException demoModeLapsedException) {
            AppContext.getInstance().showMessage(owner,
                    "activation.trial.not_available.already_active");
        } catch (final OfflineDisabledException demoModeDisabledException) {
            AppContext.getInstance().showMessage(owner,
                    "activation.trial.not_available.demo_mode_disabled");
        } finally {
            // Queued after success and after every failure, including exceptions that no clause
            // catches.
            AppContext.getInstance().asyncExec(() ->  owner.progressState.setValue(owner.idleState));
        }
    }
}
