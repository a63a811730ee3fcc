/*
 * Plain holder of per-item switches and limits, filled field by field in stream order by
 * LicenseReader.
 */
package unnamed;

public class LicenseFlags {
   boolean allowOffline;
   boolean allowExport;
   boolean allowSharing;
   boolean allowTrial;
   int maxSeats;
   int maxUsers;
   int trialDays;
   int gracePeriod;
   int priority;
   int level;
   int limit;
   int quota;
   float ratio;
   int count;
}
