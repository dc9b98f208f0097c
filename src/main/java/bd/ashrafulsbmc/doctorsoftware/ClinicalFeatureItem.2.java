package bd.ashrafulsbmc.doctorsoftware;

public class ClinicalFeatureItem
{
	String name;
	String code;
	String type;
	String details;
	int order;
	String treatment;
	int selectedIndex;
	int mustDoCount=0;
	boolean checked=false;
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
