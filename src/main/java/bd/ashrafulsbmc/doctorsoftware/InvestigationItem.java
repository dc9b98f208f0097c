/*
 * Data holder whose constructor ignores its argument and whose toString returns name, null until
 * assigned.
 */
package bd.ashrafulsbmc.doctorsoftware;

public class InvestigationItem {

	public InvestigationItem(ClinicalFeatureStore con){
	}

	@Override
	public String toString(){
		return name;
	}

	String name;
	String status;
	boolean selected = false;
	int count;
	int total;
	int order;
}
