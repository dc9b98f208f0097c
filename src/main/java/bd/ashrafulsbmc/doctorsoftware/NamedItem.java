/*
 * Plain field holder for a named entry with typed text.
 */
package bd.ashrafulsbmc.doctorsoftware;

public class NamedItem {

	public NamedItem(ClinicalFeatureStore con){
	}

	// text after the first ":\n" separator
	public String getDescription(){			
		// With no separator, indexOf gives -1, so only the first character is dropped.
		return text.substring(text.indexOf(":\n", 0)+2);
	}

	String name;
	String type;
	String status;
	int count;
	int order;
	int length;
	String text;
}
