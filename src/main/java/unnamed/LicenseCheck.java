package unnamed;

import java.io.File;

import com.drarovan.flt.app.AppContext;

/**
 * The licence check at start where there is no window: what {@code ActivationPanel} does on its welcome and trial
 * pages. The activation state is read; when the product is not activated this is reported and a trial is
 * requested, as the trial page does through {@code TrialCheckThread}.
 */
public final class LicenseCheck {
    /** The product as the licence server knows it. */
    public static final String PRODUCT_NAME = "Vendor Studio";
    public static final String PRODUCT_SERIAL = "vendor-studio";
    public static final String SERVER_URL = "https://www.vendor.example/activation";

    private LicenseCheck() {
    }

    /** Creates the activation manager with its files in the user's settings folder. */
    public static ActivationManager createManager(final File settingsDir, final TaskHost host)
            throws ActivationException {
        final String hostName = System.getenv().getOrDefault("HOSTNAME", "localhost");
        return new ActivationManager(PRODUCT_NAME, hostName, PRODUCT_SERIAL, null, new int[0],
                new File(settingsDir, "activation.lic"), new File(settingsDir, "activation.state"),
                new ActivationProperties(SERVER_URL), true, host);
    }

    /**
     * Checks the licence. @return whether the product may run: it is activated, or a trial was granted.
     */
    public static boolean run(final ActivationManager activation) {
        activation.updateState();
        if (activation.isActivated() && !activation.isExpired()) {
            BaseActivation.settings.info("Activated");
            return true;
        }
        final AppContext context = AppContext.getInstance();
        context.showMessage(null, "activation.not_activated");
        try {
            activation.startTrial();
            return true;
        } catch (final ExpiredException e) {
            context.showError(null, "activation.logged_out", "Example DAW");
        } catch (final ServiceException e) {
            context.showError(null, "activation.unknown_error", "Example DAW");
            BaseActivation.settings.warn("Trial refused: " + e.getMessage());
        } catch (final InvalidCodeException e) {
            context.showError(null, "activation.invalid_host", "Example DAW");
        } catch (final ActivationIOException e) {
            context.showError(null, "activation.permanent_activation.could_not_write_activation_file",
                    activation.getFilePath(), "Example DAW");
        } catch (final ChecksumException e) {
            context.showMessage(null, "activation.trial.not_available.previous_trial_in_different_account");
        } catch (final NoNetworkException e) {
            context.showMessage(null, "activation.trial.not_available.expired");
        } catch (final LeaseExpiredException e) {
            context.showMessage(null, "activation.trial.not_available.already_active");
        } catch (final OfflineDisabledException e) {
            context.showMessage(null, "activation.trial.not_available.demo_mode_disabled");
        }
        return false;
    }
}
