/*
 * Plain holder of an entry's code, title, description and checked flag, unchecked by default.
 */
package bd.ashrafulsbmc.doctorsoftware;

class InvestigationIndicationItem {
	String code;
	String title;
	String description;
	boolean checked = false;

	InvestigationIndicationItem(final IndicationContraIndicationForInvestigation owner) {
	}
}
