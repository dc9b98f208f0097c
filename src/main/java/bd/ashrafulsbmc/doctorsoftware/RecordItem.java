/*
 * Data holder for a report row; the constructor ignores its argument and toString returns name.
 */
package bd.ashrafulsbmc.doctorsoftware;

class RecordItem {
	RecordItem(SuggestedInvestigationReport report){
	}
	@Override
	public String toString(){
		return name;
	}
	String name;
	String type;
	String code;
	String description;
	int total;
	int order;
}
