/*
 * Holds one dose order's parts; toDisplayText joins line1 to line4 with spaced line breaks and
 * trims the ends of the result.
 */
package bd.ashrafulsbmc.doctorsoftware;

public class DoseItem {
    String fullOrder;
    String treatmentName;
    String companyName;
    String preparationName;
    String line1;
    String line2;
    String line3;
    String line4;

    public DoseItem(DoseList list) {}

    public String toDisplayText() {
        String displayText = line1 + " \n " + line2 + " \n " + line3 + " \n " + line4;
        displayText = displayText.trim();
        return displayText;
    }
}
