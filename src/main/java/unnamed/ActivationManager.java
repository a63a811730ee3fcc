/*
 * Drives licence activation through an ActivationService and mirrors the outcome in a state
 * snapshot and two files. Activate, trial, timestamp activation and offline sync each call the
 * service, run updateState in a finally block so the snapshot follows even a failure, and then
 * write the activation file. refreshState builds a snapshot from the licences of the highest major
 * version, may store it in stateHolder, and always writes it to the state file; isActivated,
 * isActive and isExpired read that stored snapshot. Refresh tasks run on one static single-thread
 * executor; synchronize reloads the licences, registers new ones and then refreshes.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import com.drarovan.base.io.TextFileWriter;
import com.drarovan.base.io.WriteMode;
import lombok.SneakyThrows;
import org.apache.commons.io.FileUtils;

public class ActivationManager {

    /**
     * Named groups: digits as major, then optional ".n" minor and ".n" bugfix, then an optional
     * revision starting with whitespace; "3.2.1 beta" gives major 3, minor ".2", bugfix ".1",
     * revision " beta".
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("(?<major>\\d+)(?<minor>\\.\\d+)?"
            + "(?<bugfix>\\.\\d+)?(?<revision>\\s.*)?", Pattern.CASE_INSENSITIVE);
    /**
     * One thread shared by all managers, so refresh tasks run one at a time in submission order.
     */
    private static final Executor REFRESH_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Starts with an empty snapshot; only refreshState replaces it, always with a newly built
     * snapshot.
     */
    private final LightValue stateHolder =
            new LightValue(new StateSnapshot());
    private final File activationFile;
    private final File stateFile;
    private final String displayName;
    private final ActivationService service;
    private final String productName;
    private final boolean offlineAllowed;
    private final TaskHost context ;

    public ActivationManager(final String productName, final String displayName, final String serialNumber,
                             final String companyName,
                             final int[] features, final File activationFile,
                             final File stateFile,
                             final ActivationProperties activationProps,
                             boolean offlineAllowed,
                             TaskHost context) throws ActivationException {
        assert BaseActivation.isSecondaryGranted(serialNumber != null);
        assert BaseActivation.isSecondaryGranted(!serialNumber.isEmpty());
        assert BaseActivation.isSecondaryGranted(activationFile != null);
        assert BaseActivation.isQuaternaryGranted(activationProps != null);
        assert BaseActivation.isTertiaryGranted(context != null);

        this.productName = productName;
        // Example: product "Editor" and display name "Office" give "Editor (Office)", sent to the
        // service after activation.
        this.displayName = String.format("%s (%s)", productName, displayName);
        this.activationFile = activationFile;
        this.stateFile = stateFile;
        this.offlineAllowed = offlineAllowed;
        this.context = context;

        // Enforced again because assertions may be off. A missing file is accepted; an existing
        // one must be both readable and writable.
        if (this.activationFile == null) {
            throw new ActivationException(
                    new NullPointerException("activation file cannot be null"));
        } else if (this.activationFile.exists()
                && (!this.activationFile.canWrite() || !this.activationFile.canRead())) {
            throw new ActivationException(
                    new NullPointerException("activation file is not read/write-able"));
        }
        try {
            // The service is the only way this class talks to licences; its init failure surfaces
            // as ActivationException.
            this.service = new ActivationService(serialNumber, companyName, features, activationProps, null);
        } catch (final ServiceInitException e) {
            throw new ActivationException(e);
        }
    }

    /** The client of the licence server through which this manager activates. */
    public ActivationService getService() {
        return this.service;
    }

    public String getActivationId() {
        return this.service.getActivationId();
    }

    public void activate(final String code, final String companyName)
            throws ActivationIOException, CodeRejectedException, ExpiredException, ServiceException {
        try {
            this.service.activate(code, companyName);
        } catch (final ServiceException e) {
            BaseActivation.settings.warn("unmapped service exception thrown with error code", e);
            throw e;
        } finally {
            // Runs even when activation throws, so the snapshot reflects whatever state the
            // service was left in.
            updateState();
        }

        // Register the display name, but ignore any errors.
        try {
            this.service.registerDisplayName(this.displayName);
        } catch (final UnknownCodeException e) {
            BaseActivation.settings.error(e);
        } catch (final ServiceException e) {
            BaseActivation.settings.error(e);
        }

        try {
            // Written only after activation and the snapshot update succeeded; a write failure
            // becomes ActivationIOException.
            this.service.writeActivationFile(this.activationFile);
        } catch (final IOException e) {
            throw new ActivationIOException(e);
        }
    }

    public void startTrial() throws ActivationIOException, ExpiredException, InvalidCodeException, ServiceException,
            ChecksumException, NoNetworkException, LeaseExpiredException, OfflineDisabledException {
        try {
            // Unlike activate, service exceptions here pass through without a warning being
            // logged.
            this.service.startTrial();
        } finally {
            updateState();
        }
        try {
            this.service.writeActivationFile(this.activationFile);
        } catch (final IOException e) {
            throw new ActivationIOException(e);
        }
    }

    /**
     * Hyphens are stripped, then exactly 16 letters or digits must remain: "ABCD-1234-EFGH-5678"
     * passes, "ABCD-1234" fails on length. A null serial throws NullPointerException.
     */
    public boolean isValidSerial(final String serial) {
        final String filteredSerial = serial.replace("-", "");

        if (filteredSerial.length() != 16) {
            return false;
        }
        for (int i = 0; i < filteredSerial.length(); ++i) {
            if (!Character.isDigit(filteredSerial.charAt(i)) && !Character.isLetter(filteredSerial.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    public LicenseStatus checkLicense(String serial) {
        // Linux is tested first, then Windows; any other system is reported as OSX.
        Platform os = PlatformDetector.isLinux() ? Platform.LIN
                : PlatformDetector.isWindows() ? Platform.WIN : Platform.OSX;
        return this.service.checkLicense(serial, os);
    }

    public void activateWithTimestamp(final String serialNumber, final long timestamp)
            throws ActivationIOException, CodeRejectedException, ExpiredException, InvalidCodeException,
            ServerUnreachableException, ServerRejectedException, ClockSkewException, ServiceException {
        try {
            this.service.activateWithTimestamp(serialNumber, timestamp);
            // Inside the same try, so a failure in either call is logged once and still triggers
            // updateState.
            this.service.validateSerial(serialNumber);
        } catch (final ServiceException e) {
            BaseActivation.settings.warn("unmapped service exception thrown with error code", e);
            throw e;
        } finally {
            updateState();
        }
        try {
            this.service.writeActivationFile(this.activationFile);
        } catch (final IOException e) {
            throw new ActivationIOException(e);
        }
    }

    public void importActivation(File file) {
        service.importFile(file);
    }

    public void exportActivation(final File file) {
        this.service.exportFile(file);
    }

    /**
     * SneakyThrows lets the checked exceptions below propagate without a throws clause.
     */
    @SneakyThrows
    public void installActivationFile(final File file) {
        assert BaseActivation.isSecondaryGranted(file != null);
        try {
            this.service.installFile(file);
            updateState();
        } catch (LicenseException ex) {
            // A rejected file is removed and the service state cleared before the exception is
            // rethrown.
            this.service.clearState();
            FileUtils.deleteQuietly(file);
            throw ex;
        } catch (IOException ioe) {
            throw new StateIOException(ioe);
        }
        final StateSnapshot data = (StateSnapshot) this.stateHolder.getValue();
        // updateState has just stored a snapshot; if its signature does not validate, the install
        // is undone and NotActivatedException thrown.
        if ((data == null) || !this.service.isStateValid(data.getSignature())) {
            this.service.clearState();
            FileUtils.deleteQuietly(file);
            throw new NotActivatedException();
        }
        try {
            this.service.writeActivationFile(this.activationFile);
        } catch (final IOException e) {
            throw new ActivationIOException(e);
        }
        // Second refresh after the activation file is written.
        updateState();
    }

    public void deactivate() {
        // The file goes first, then the service state, then the snapshot is rebuilt from the
        // cleared state.
        activationFile.delete();
        this.service.clearState();
        updateState();
    }

    @SneakyThrows
    public void deleteActivationFiles(final Collection files) {
        try {
            if (activationFile.exists()) {
                final File activationFile = this.activationFile;
                this.service.deleteFile(activationFile);
            } else {
                try {
                    LicenseFormatException licenseFormatException = null;
                    final Collection coll = files;
                    final Iterator<File> iterator = coll.iterator();

                    while (iterator.hasNext()) {
                        final File file = (File) iterator.next();
                        final File file2 = file;
                        try {
                            this.service.deleteFile(file2);
                        } catch (final LicenseFormatException e) {
                            // A non-fatal format error aborts the loop at once; a fatal one is
                            // remembered, the loop continues, and the last one is thrown after all
                            // files were tried.
                            if (!e.isFatal()) {
                                throw e;
                            }
                            licenseFormatException = e;
                        }
                    }
                    if (licenseFormatException != null) {
                        throw licenseFormatException;
                    }
                } finally {
                    // Service state is cleared whether or not deleting the listed files failed.
                    this.service.clearState();
                }
            }
        } catch (final IOException e2) {
            throw new FileWriteException(e2);
        } finally {
            // The snapshot is rebuilt on every path, including after an exception.
            updateState();
        }
    }

    /**
     * Renews and rewrites the activation file without calling updateState; service exceptions are
     * logged and rethrown.
     */
    public void renew()
            throws ActivationIOException, CodeRejectedException, ExpiredException, InvalidCodeException,
            ClockSkewException, ServiceException {
        try {
            this.service.renewLicense();
            try {
                this.service.writeActivationFile(this.activationFile);
            } catch (final IOException e) {
                throw new ActivationIOException(e);
            }
        } catch (final ServiceException e2) {
            BaseActivation.settings.warn("unmapped service exception thrown with error code", e2);
            throw e2;
        }
    }

    public void release() {
    }

    public SessionInfo createSession(final String serial, final String owner, final boolean forceTakeOver)
            throws SessionException {
        try {
            final Platform os = PlatformDetector.isLinux() ? Platform.LIN
                    : PlatformDetector.isWindows() ? Platform.WIN : Platform.OSX;
            return this.service.createSession(os, serial, owner, forceTakeOver);
        } catch (final UnknownCodeException e) {
            throw new SessionException(e);
        } catch (final QuotaException e2) {
            throw new SessionException(e2);
        } catch (final ServiceException e3) {
            BaseActivation.settings.warn("unmapped service exception thrown with error code", e3);
            throw new SessionException(e3);
        }
    }

    public void refreshNow() {
        refreshWithListener(null);
    }

    public void refreshWithListener(final RefreshListener listener) {
        // refreshNow passes null here; the task runs on REFRESH_EXECUTOR with this manager's
        // TaskHost.
        createRefreshTask(listener).start();
    }

    public BackgroundTask createRefreshTask(final RefreshListener listener) {
        return new RefreshTaskImpl(this, this.context, "Refreshing activation...", REFRESH_EXECUTOR, listener);
    }

    public void synchronize() throws SyncException {
        // Any failure during reload is held here so the state can still be refreshed before it is
        // reported.
        Exception exception = null;

        try {
            List old = this.service.getLicenses();
            this.service.reload();
            // Only the items returned by ListDiff.diff of the lists before and after reload are
            // checked for registration.
            Collection itItems = ListDiff.diff((Collection) old, (Collection) this.service.getLicenses());
            for (Iterator iterator = itItems.iterator(); iterator.hasNext(); ) {
                final LicenseItem item = (LicenseItem) iterator.next();
                if (!this.service.isRegistered(item)) {
                    this.service.register(item);
                }
            }

        } catch (final Exception e) {
            exception = e;
        }

        final StateSnapshot value = (StateSnapshot) this.stateHolder.getValue();

        // Refreshes after a successful sync, or after a failed one when the stored snapshot asks
        // for sync; a failed sync skips the offline state in refreshState.
        if (exception == null || value != null && value.needsSync()) {
            final boolean isActive = this.refreshState(true, exception == null);
            try {
                // The flag is refreshState's result, true when the snapshot was replaced: then the
                // activation file is written, otherwise an existing one is deleted.
                if (isActive) {
                    this.service.writeActivationFile(this.activationFile);
                } else if (this.activationFile.exists()) {
                    this.service.deleteFile(this.activationFile);
                }
            } catch (final Exception e) {
                // A write or delete failure is thrown here, ahead of any earlier sync failure.
                throw new SyncException(e);
            }
        }
        if (exception != null) {
            throw new SyncException(exception);
        }
    }

    public void syncOffline() throws ActivationIOException, ExpiredException, InvalidCodeException,
            ServiceException, LeaseExpiredException, NoNetworkException, ChecksumException, OfflineDisabledException {
        // Checked before the service is contacted, so a disabled offline mode never reaches it.
        if (!this.offlineAllowed) {
            throw new OfflineDisabledException();
        }
        try {
            this.service.syncOfflineState();
        } catch (final ServiceException e) {
            BaseActivation.settings.warn("unmapped service exception thrown with error code", e);
            throw e;
        } finally {
            updateState();
        }
        try {
            this.service.writeActivationFile(this.activationFile);
        } catch (final IOException e2) {
            throw new ActivationIOException(e2);
        }
    }

    public boolean updateState() {
        // With forceUpdate false the trigger condition in refreshState is always true, so this
        // always stores the new snapshot and returns true.
        return this.refreshState(false, true);
    }

    public boolean refreshState(final boolean forceUpdate, final boolean skipOffline) {
        final StateSnapshot state = new StateSnapshot();
        // Offline state is copied into the snapshot only when offline use is allowed and the
        // second argument is true; the service timestamp is cast to int.
        if (this.offlineAllowed && skipOffline) {
            final LicenseState licenseState = this.service.getLicenseState();
            if (licenseState != null) {
                state.setState(licenseState, (int) this.service.getStateTimestamp());
            }
        }
        List licenses = selectSameMajorItems();
        assert BaseActivation.isTertiaryGranted(licenses != null);

        final List activeLicenses = this.filterActiveItems(licenses);
        assert BaseActivation.isTertiaryGranted(activeLicenses != null);

        boolean changed = false;
        boolean valid = false;
        // Marks the snapshot as changed when filtering dropped any licence of the top major
        // version.
        state.setChanged(activeLicenses.size() != licenses.size());

        for (Iterator itLicenses = activeLicenses.iterator(); itLicenses.hasNext(); ) {
            final LicenseItem item = (LicenseItem) itLicenses.next();
            state.addVersion(item.getVersion());
        }
        StateSnapshot old = (StateSnapshot) this.stateHolder.getValue();
        valid = this.service.isStateValid(state.getSignature());
        boolean triggerRefresh =
                old == null || old.needsSync() || !forceUpdate || state.differsFrom(old) && (valid || !isActivated());
        if (triggerRefresh) {
            this.stateHolder.setValue(state);
            changed = true;
        }
        // The state file is written even when the stored snapshot was kept.
        this.writeState(state);
        return changed;
    }

    public int getRemainingDays() {
        return this.service.getRemainingDays();
    }

    public boolean canRunOffline() {
        return this.service.canRunOffline();
    }

    public boolean isActive() {
        // Without offline permission this is false whatever the snapshot says.
        if (!this.offlineAllowed) {
            return false;
        }
        final StateSnapshot state = (StateSnapshot) this.getStateHolder().getValue();
        if (state != null) {
            return state.getState() == LicenseState.ACTIVE;
        }
        return false;
    }

    public ReadOnlyValue getStateHolder() {
        return this.stateHolder;
    }

    public String getFilePath() {
        return (this.activationFile != null) ? this.activationFile.getAbsolutePath() : null;
    }

    public boolean isExpired() {
        // No null check; stateHolder never holds null since it starts with a snapshot and
        // refreshState stores only new ones.
        return ((StateSnapshot) this.stateHolder.getValue()).isExpired();
    }

    public void setCustomerInfo(final String companyName) {
        this.service.setCustomerInfo(companyName);
    }

    public boolean isActivated() {
        final StateSnapshot state = (StateSnapshot) this.stateHolder.getValue();
        if (state != null) {
            // Activation means the stored snapshot's signature validates with the service, not
            // merely that a file exists.
            return this.service.isStateValid(state.getSignature());
        }
        return false;
    }

    /**
     * Non-expiring items are always kept; expiring ones only when their tags contain the product
     * prefix.
     */
    private List filterActiveItems(final List licenses) {
        final List result = new ArrayList();
        for (Iterator itLicenses = licenses.iterator(); itLicenses.hasNext(); ) {
            final LicenseItem item = (LicenseItem) itLicenses.next();
            if (item.isExpiring()) {
                if (this.matchesProduct(item)) {
                    result.add(item);
                }
            } else {
                result.add(item);
            }
        }
        return result;
    }

    private List selectSameMajorItems() {
        final List licenses = this.service.getLicenses();
        assert BaseActivation.isTertiaryGranted(licenses != null);

        // Every licence whose edition value equals this maximum is kept; with no licences the
        // maximum stays -1.
        final int maxMajorVersion = this.maxMajorVersion(licenses);
        return ListDiff.filter(licenses,
                (item) -> ProductEditions.fromCode(((LicenseItem) item).getVersion()).productIdsA == maxMajorVersion);
    }

    private int maxMajorVersion(final List licenses) {
        int maxVersion = -1;
        for (Iterator itLicenses = licenses.iterator(); itLicenses.hasNext(); ) {
            final LicenseItem item = (LicenseItem) itLicenses.next();
            final EditionInfo version = ProductEditions.fromCode(item.getVersion());
            maxVersion = Math.max(version.productIdsA, maxVersion);
        }
        return maxVersion;
    }

    private boolean matchesProduct(final LicenseItem item) {
        return item.getTags().contains(this.getProductPrefix());
    }

    private String getProductPrefix() {
        // A name with a space is used whole; otherwise it is split on dots into at most three
        // parts.
        if (this.productName.contains(" ")) {
            return this.productName;
        }
        final String[] split;
        // Example: "suite.app.pro" splits into three parts and gives "suite.app"; "suite.app"
        // gives two parts and is returned unchanged.
        if ((split = productName.split("[\\.\\s]", 3)).length > 2) {
            return split[0] + "." + split[1];
        }
        return this.productName;
    }

    private void writeState(final StateSnapshot state) {
        final String fileContents = state.serialize();
        // A snapshot that serializes to null removes the state file instead of writing it.
        if (fileContents == null) {
            this.stateFile.delete();
        } else {
            try {
                TextFileWriter.write(fileContents, this.stateFile, StandardCharsets.UTF_8, WriteMode.DEFAULT);
            } catch (final IOException e) {
                // Write failures are logged only, so refreshState still returns normally.
                BaseActivation.settings.error(e);
            }
        }
    }

}
