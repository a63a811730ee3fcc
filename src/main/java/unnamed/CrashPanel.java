/*
 * Shows a crash window for a failed driver, with buttons to disable or restart the driver and,
 * when possible, to submit the crash. Submit opens the application's error dialog when it can
 * submit for this driver. Otherwise, when SupportReport is enabled and the driver has a non-empty
 * support address, it sends a report with the full stack trace attached as a file. Both submit
 * paths share the reportSent flag, so a submission runs once until enableSubmit clears the flag or
 * writing the report fails. configure registers a filter that matches an existing panel of the
 * same class for the same driver and info.
 */
package unnamed;

import com.drarovan.base.io.FileOptions;
import com.drarovan.base.io.TextFiles;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.app.CrashDisplay;
import com.drarovan.flt.app.SupportLink;
import com.drarovan.flt.prefs.PreferenceStore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Window that is displayed in case there was a crash in the bindings/driver code
 */
public abstract class CrashPanel extends DriverPanel implements CrashDisplay
{
   /**
    * Asserted non-null in the constructor; the same cause feeds the stack trace text, the error
    * dialog and the written report.
    */
   protected final Throwable crashCause;

   /**
    * Set when a submission starts so that later Submit clicks do nothing; cleared by enableSubmit
    * or when writing the report throws.
    */
   private boolean reportSent;

   public CrashPanel(
       final PreferenceStore preferences,
       final DriverInfo info,
       final Throwable crashCause)
   {
      super(preferences, info);
      assert Assertions.isTrue(crashCause != null);

      this.crashCause = crashCause;
      addButton("Disable", this::disableDriver);
      addButton("Restart", this::restartDriver);
      
      // Use the internal submit process when it is available for this driver.
      // Otherwise fall back to sending a report when a support address has been set.
      if (AppContext.getInstance().canSubmit(info))
         addButton("Submit", this::showSubmitDialog);
      else if (SupportReport.isEnabled())
      {
         final String address = info.getSupportAddress();
         if (address != null && !address.isEmpty())
            addButton("Submit", this::submitReport);
      }
   }
   
   @Override
   protected void configure(final Configurator configurator)
   {
      // Make sure only one crash panel can be visible per driver.
      configurator.add(configurator.add((final Window window) ->
      {
         // Exact class comparison, so a panel of a different subclass for the same driver is not
         // treated as a duplicate.
         if (window.getClass() == getClass())
         {
            final CrashPanel other = (CrashPanel) window;
            // Reference comparison: only the very same driver and info objects match, not equal
            // copies.
            if (other.getDriver() == getDriver() && other.getInfo() == getInfo())
               return true;
         }

         return false;
      }));
      
      configurator.add(this);
   }

   @Override
   public void onClose()
   {
      // Nothing to do
   }

   @Override
   public Severity getSeverity()
   {
      return Severity.ERROR;
   }
   
   @Override
   public String getStackTraceText()
   {
      return StackTraces.format(crashCause);
   }

   @Override
   public void enableSubmit()
   {
      reportSent = false;
   }

   @Override
   public boolean isFatal()
   {
      return true;
   }

   @Override
   public Throwable getCrashCause()
   {
      return crashCause;
   }

   private void disableDriver()
   {
      closePanel();
      getDriver().disable();
   }

   private void restartDriver()
   {
      closePanel();
      getDriver().restart();
   }

   private void showSubmitDialog()
   {
      if (!reportSent)
      {
         reportSent = true;
         AppContext.getInstance().showErrorDialog(null, getWindow(),
             "controller_crash_dialog.message", crashCause, "Control Surface Driver",
             new SupportLink(getInfo().getDescriptor()), this);
      }
   }

   private void submitReport()
   {
      if (!reportSent)
      {
         reportSent = true;

         final DriverInfo info = getInfo();
         // Read again at click time; the constructor only added this button when the address was
         // non-empty.
         final String address = info.getSupportAddress();

         try
         {
            final SupportReport report = new SupportReport();
            report.setRecipient(address);
            report.setSubject(info.getName() + " " + info.getVersion() + " crashed");
            
            final File file = File.createTempFile("crash-report", ".txt");
            // REPLACE overwrites whatever the new temp file holds with the full trace, encoded as
            // UTF-8.
            TextFiles.write(StackTraces.formatFull(crashCause), file, StandardCharsets.UTF_8, FileOptions.REPLACE);
            report.attach(file);

            AppContext.getInstance().sendReport(null, report);
         }
         catch (final IOException e)
         {
            Assertions.log.error(e);
            // Clearing the flag after a failure lets the user press Submit again.
            reportSent = false;
         }
      }
   }
}
