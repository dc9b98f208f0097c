/*
 * Holds a single text value, which stays null until a caller assigns it.
 */
package bd.ashrafulsbmc.doctorsoftware;

public class TreatmentEntry {
	String text;

	public TreatmentEntry(final SuggestedTreatment suggestedTreatment) {
	}
}
