/*
 * Runs one activation attempt away from the caller's thread. It passes the serial typed into the
 * owner panel and the stored delay to the owner's activation service, then hands onActivated to
 * AppContext.asyncExec on success. Each failure type is mapped to its own message key shown
 * through showError, and some of them also queue onActivationFailed on the panel. Whatever
 * happens, the finally block queues a reset of the owner's progressState to idleState, so the
 * panel shares activationService, serialInput, progressState and idleState with this thread.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

class ActivationRequestThread extends Thread {
    /**
     * Delay in milliseconds that is forwarded unchanged to activate; this thread does not read it
     * anywhere else.
     */
    final long delayMs;
    final ActivationPanel owner;

    ActivationRequestThread(final ActivationPanel owner, final String name, final long delayMs) {
        super(name);
        this.owner = owner;
        this.delayMs = delayMs;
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
            // The serial is read here, when the thread runs rather than when it was constructed,
            // so it is whatever the input holds at that moment.
            owner.activationService.activate(owner.serialInput.getValue(), delayMs);
            AppContext.getInstance().asyncExec(() -> owner.onActivated());
        } catch (final UnknownCodeException unknownCodeException) {
            AppContext.getInstance().showError(owner,
                    "activation.could_not_reach_server",
                    new Object[] {"Example DAW"});
        } catch (final ServerRejectedException e) {
            final String message = e.getMessage();
            // A null or blank server message falls back to a generic key. Otherwise the message
            // becomes the first format argument: a message "bad serial" gives the arguments {"bad
            // serial", followed by the product string}.
            if (null == message || message.trim().isEmpty()) {
                AppContext.getInstance().showError(owner,
                        "activation.invalid_response",
                        new Object[] {"Example DAW"});
            } else {
                AppContext.getInstance().showError(owner,
                        "activation.invalid_serial",
                        new Object[] {message, "Example DAW"});
            }
        } catch (final ServerUnreachableException e) {
            AppContext.getInstance().showError(owner,
                    "activation.invalid_license_version",
                    new Object[] {"4.1.1", "Example DAW"});
        } catch (final ExpiredException expiredException) {
            AppContext.getInstance().showError(owner,
                    "activation.logged_out",
                    new Object[] {"Example DAW"});
            // Unlike the unreachable, rejected and generic service cases, this failure also tells
            // the panel through onActivationFailed.
            AppContext.getInstance().asyncExec(() ->  owner.onActivationFailed());
        } catch (final LicenseException licenseException) {
            AppContext.getInstance().showError(owner,
                    "activation.invalid_activation_file",
                    new Object[] {"Example DAW"});
            AppContext.getInstance().asyncExec(() ->  owner.onActivationFailed());
        } catch (final LicenseFormatException licenseFormatException) {
            if (licenseFormatException.isFatal()) {
                AppContext.getInstance().showError(owner,
                        "activation.old_activation_file",
                        new Object[] {"Example DAW"});
            } else {
                AppContext.getInstance().showError(owner,
                        "activation.invalid_activation_file",
                        new Object[] {"Example DAW"});
            }
            AppContext.getInstance().asyncExec(() ->  owner.onActivationFailed());
        } catch (final ServiceException serviceException) {
            AppContext.getInstance().showError(owner,
                    "activation.unknown_error",
                    new Object[] {"Example DAW"});
        } catch (final ActivationIOException activationIOException) {
            AppContext.getInstance().showError(owner,
                    "activation.permanent_activation.could_not_write_activation_file",
                    new Object[] {owner.activationService.getActivationFilePath(), "Example DAW"});
            AppContext.getInstance().asyncExec(() ->  owner.onActivationFailed());
        } catch (final ClockSkewException clockSkewException) {
            AppContext.getInstance().showError(owner,
                    "activation.permanent_activation.too_many_activations",
                    new Object[] {"Example DAW"});
            AppContext.getInstance().asyncExec(() ->  owner.onActivationFailed());
        } catch (final CodeRejectedException codeRejectedException) {
            AppContext.getInstance().showError(owner,
                    "activation.login.host_disabled",
                    new Object[] {"Example DAW"});
            AppContext.getInstance().asyncExec(() ->  owner.onActivationFailed());
        } catch (final InvalidCodeException invalidCodeException) {
            AppContext.getInstance().showError(owner,
                    "activation.invalid_host",
                    new Object[] {"Example DAW"});
            AppContext.getInstance().asyncExec(() ->  owner.onActivationFailed());
        } finally {
            // Runs after success and after every failure, including exceptions no clause catches,
            // so the reset to the idle state is queued in every case.
            AppContext.getInstance().asyncExec(() ->  owner.progressState.setValue(owner.idleState));
        }
    }
}
