package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the client of the vendor's licence server, which is not part of this tree.
 * The local part is real: licence files are read and verified through {@link LicenseReader}
 * (whose key is an empty placeholder, so every licence file is refused), the licences and the
 * activation state are kept, activation files are written, exported and deleted. Every request
 * that needs the licence server (activate, trial, renew, session, sync, register) is refused
 * with {@link ServerRejectedException}: there is no server to grant it.
 */
public class ActivationService {
    static final int SERVER_REFUSED = 403;

    private final String serialNumber;
    private final int[] features;
    private final ActivationProperties properties;
    private final Proxy proxy;
    private final List licenses = new ArrayList();
    private final List registered = new ArrayList();
    private String companyName;
    private byte[] licenseBytes;
    private LicenseState licenseState;
    private LicenseTerm term;
    private long stateTimestamp;
    private File activationFile;

    public ActivationService(final String serialNumber, final String companyName, final int[] features,
            final ActivationProperties properties, final Proxy proxy) throws ServiceInitException {
        if (serialNumber == null || serialNumber.isEmpty()) {
            throw new ServiceInitException("no serial number");
        }
        if (properties == null) {
            throw new ServiceInitException("no activation properties");
        }
        this.serialNumber = serialNumber;
        this.companyName = companyName;
        this.features = features == null ? new int[0] : features.clone();
        this.properties = properties;
        this.proxy = proxy;
    }

    private ServerRejectedException refused(final String request) {
        return new ServerRejectedException(SERVER_REFUSED, "The licence server "
                + this.properties.getServerUrl() + " refused the request: " + request);
    }

    /** The id of this activation: the serial number and this computer's user and host. */
    public String getActivationId() {
        final String host = System.getenv().getOrDefault("HOSTNAME", "localhost");
        return UUID.nameUUIDFromBytes((this.serialNumber + "@" + System.getProperty("user.name") + "@" + host)
                .getBytes(StandardCharsets.UTF_8)).toString();
    }

    public void activate(final String code, final String companyName)
            throws CodeRejectedException, ExpiredException, ServiceException {
        throw refused("activate " + code);
    }

    public void activateWithTimestamp(final String serialNumber, final long timestamp)
            throws CodeRejectedException, ExpiredException, InvalidCodeException, ServerUnreachableException,
            ServerRejectedException, ClockSkewException, ServiceException {
        throw refused("activate " + serialNumber);
    }

    /** Sends the activation of the serial number after the delay; refused like every request to the server. */
    public void activate(final String serialNumber, final long delayMs)
            throws CodeRejectedException, ExpiredException, InvalidCodeException, ServerUnreachableException,
            ServerRejectedException, ClockSkewException, ActivationIOException, ServiceException {
        if (delayMs > 0) {
            try {
                Thread.sleep(delayMs);
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw refused("activate " + serialNumber);
    }

    /** The path of the activation file this service last read or wrote, or null. */
    public String getActivationFilePath() {
        return this.activationFile == null ? null : this.activationFile.getAbsolutePath();
    }

    public void validateSerial(final String serialNumber) throws InvalidCodeException, ServiceException {
        throw refused("validate " + serialNumber);
    }

    public void registerDisplayName(final String displayName) throws UnknownCodeException, ServiceException {
        throw refused("register " + displayName);
    }

    public void renewLicense() throws CodeRejectedException, ExpiredException, InvalidCodeException,
            ClockSkewException, ServiceException {
        throw refused("renew");
    }

    public void startTrial() throws ExpiredException, ServiceException, InvalidCodeException,
            ActivationIOException, ChecksumException, NoNetworkException, LeaseExpiredException,
            OfflineDisabledException {
        throw refused("start trial");
    }

    public SessionInfo createSession(final Platform os, final String serial, final String owner,
            final boolean forceTakeOver) throws UnknownCodeException, QuotaException, ServiceException {
        throw refused("session for " + owner + " on " + os);
    }

    public LicenseStatus checkLicense(final String serial, final Platform os) {
        return LicenseStatus.REFUSED;
    }

    public void syncOfflineState() throws ExpiredException, InvalidCodeException, ServiceException,
            LeaseExpiredException, NoNetworkException, ChecksumException {
        throw refused("sync offline state");
    }

    public void reload() throws ServiceException {
        throw refused("reload licences");
    }

    public boolean isRegistered(final LicenseItem item) {
        return this.registered.contains(item);
    }

    public void register(final LicenseItem item) throws ServiceException {
        throw refused("register " + item.getName());
    }

    /** Reads and verifies a licence file and takes its licences. */
    public void installFile(final File file) throws LicenseException, LicenseFormatException, IOException {
        final byte[] bytes = Files.readAllBytes(file.toPath());
        final LicenseData data = new LicenseReader().read(bytes);
        this.licenses.clear();
        this.licenses.addAll(data.getItems());
        this.term = data.getTerm();
        this.licenseState = this.term.getState();
        this.stateTimestamp = System.currentTimeMillis() / 1000;
        this.licenseBytes = bytes;
        this.activationFile = file;
    }

    public void importFile(final File file) {
        try {
            installFile(file);
        } catch (final LicenseException | LicenseFormatException | IOException e) {
            throw new IllegalStateException("Could not import activation file " + file, e);
        }
    }

    /** Writes the request for an offline activation: the serial number, activation id and features. */
    public void exportFile(final File file) {
        final String request = "serial=" + this.serialNumber + "\nactivation=" + getActivationId() + "\ncompany="
                + (this.companyName == null ? "" : this.companyName) + "\nfeatures=" + Arrays.toString(this.features)
                + "\n";
        try {
            Files.write(file.toPath(), request.getBytes(StandardCharsets.UTF_8));
        } catch (final IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Writes the verified licence file that this service holds. */
    public void writeActivationFile(final File file) throws IOException {
        if (this.licenseBytes == null) {
            throw new IOException("There is no activation to write");
        }
        Files.write(file.toPath(), this.licenseBytes);
        this.activationFile = file;
    }

    /** Deletes an activation file; a file that is not a current licence file is deleted and then reported. */
    public void deleteFile(final File file) throws LicenseFormatException, IOException {
        LicenseFormatException formatError = null;
        if (file.isFile()) {
            final byte[] bytes = Files.readAllBytes(file.toPath());
            final byte[] magic = LicenseReader.magicBytes;
            if (bytes.length < magic.length + 2 || !Arrays.equals(Arrays.copyOf(bytes, magic.length), magic)) {
                formatError = new LicenseFormatException(true);
            } else {
                final short version = ByteReader.toShort(new byte[] {bytes[magic.length], bytes[magic.length + 1]});
                if (version != 6) {
                    formatError = new LicenseFormatException(version < 6);
                }
            }
            Files.delete(file.toPath());
        }
        if (formatError != null) {
            throw formatError;
        }
    }

    public void clearState() {
        this.licenses.clear();
        this.licenseBytes = null;
        this.licenseState = null;
        this.term = null;
        this.stateTimestamp = 0;
    }

    public List getLicenses() {
        return new ArrayList(this.licenses);
    }

    /** A state is valid when it names versions and each is the version of a verified licence held here. */
    public boolean isStateValid(final String signature) {
        if (signature == null || signature.isEmpty()) {
            return false;
        }
        for (final String version : signature.split(",")) {
            boolean held = false;
            for (final Object item : this.licenses) {
                held |= String.valueOf(((LicenseItem) item).getVersion()).equals(version);
            }
            if (!held) {
                return false;
            }
        }
        return true;
    }

    public LicenseState getLicenseState() {
        return this.licenseState;
    }

    public long getStateTimestamp() {
        return this.stateTimestamp;
    }

    public int getRemainingDays() {
        return this.term == null ? 0 : (int) this.term.daysRemaining(java.time.Instant.now());
    }

    public boolean canRunOffline() {
        return this.licenseBytes != null;
    }

    public void setCustomerInfo(final String companyName) {
        this.companyName = companyName;
    }
}
