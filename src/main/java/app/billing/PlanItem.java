package app.billing;

/**
 * One subscription plan offered for a class: its price, discount and total, and the billing
 * frequency (e.g. "Monthly" with frequencyValue 1), as read from the packages response.
 */
public final class PlanItem {
    public int id = 0;
    public int classId = 0;
    public int schoolId = 0;
    public int amount = 0;
    public int discountAmount = 0;
    public int totalAmount = 0;
    public String frequency = "";
    public int frequencyValue = 0;
    public int frequencyId = 0;
    public int status = 0;

    public PlanItem() {
    }
}
