package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A report to the support address of an extension: recipient, subject and attached files, sent by
 * {@code AppContext.sendReport}. Reports are sent unless the system property {@code drarovan.reports} is {@code off}.
 */
public class SupportReport {
    private String recipient;
    private String subject = "";
    private final List<File> attachments = new ArrayList<>();

    public static boolean isEnabled() {
        return !"off".equals(System.getProperty("drarovan.reports"));
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(final String recipient) {
        this.recipient = recipient;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(final String subject) {
        this.subject = subject;
    }

    public void attach(final File file) {
        attachments.add(file);
    }

    public List<File> getAttachments() {
        return Collections.unmodifiableList(attachments);
    }
}
