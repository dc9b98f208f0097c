package bd.ashrafulsbmc.doctorsoftware;

public class DataItem {

	/**
	 * The store argument is not kept; toString returns name, which is null until set.
	 */
	public DataItem(ClinicalFeatureStore con){
	}

	@Override
	public String toString(){
		return name;
	}

	String name;
	String description;
	boolean selected = false;
	int count;
	int total;
	int order;
}
