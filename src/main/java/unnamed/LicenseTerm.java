/*
 * Holds a license term's state, dates and seat count. createOpen gives the default OPEN term with
 * no dates, and daysRemaining counts whole days only for ACTIVE terms that have an end date.
 */
package unnamed;

import java.time.Duration;
import java.time.temporal.Temporal;
import java.util.Date;

public class LicenseTerm {
   private LicenseState state;
   private Date startDate;
   private Date endDate;
   private int seats;

   public static LicenseTerm createOpen() {
      return new LicenseTerm(LicenseState.OPEN, (Date)null, (Date)null, 0);
   }

   public LicenseTerm(LicenseState state, Date startDate, Date endDate, int seats) {
      this.state = state;
      this.startDate = startDate;
      this.endDate = endDate;
      this.seats = seats;
   }

   public LicenseState getState() {
      return this.state;
   }

   public long daysRemaining(Temporal now) {
      // Any other case gives 0. Duration.toDays truncates, so 36 hours left gives 1, and a past
      // end date gives a negative value. The end is an Instant, so now should be an Instant too.
      return this.endDate != null && this.state != null && this.state == LicenseState.ACTIVE ? Duration.between(now, this.endDate.toInstant()).toDays() : 0L;
   }
}
