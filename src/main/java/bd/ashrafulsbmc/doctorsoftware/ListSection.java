/*
 * Holds a label and a text string; the constructor accepts a Prescription but stores nothing from
 * it.
 */
package bd.ashrafulsbmc.doctorsoftware;

class ListSection {

	String label;
	String text;

	ListSection(final Prescription activity) {
	}
}
