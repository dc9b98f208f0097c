package bd.ashrafulsbmc.doctorsoftware;

/**
 * The constructors ignore their argument; all fields keep their defaults until set.
 */
public class ClinicalFeatureItem
{
	String name;
	String code;
	String type;
	String details;
	int order;
	String status;
	int selectedIndex;
	int count;
	boolean checked=false;
	ClinicalFeatureItem(SuggestedClinicalFeature n) {
	}
	public ClinicalFeatureItem(ClinicalFeatureStore clinicalFeatureStore)
	{
	}
	@Override
	public String toString()
	{
		// ArrayAdapter rows and callers that use toString show this name, so set it before the
		// item is displayed.
		return name;
	}
}
