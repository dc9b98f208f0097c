/*
 * Sorts File objects newest first by lastModified. The Option passed to the constructor is not
 * kept. Files with equal timestamps compare as 0, so the sort decides their relative order.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator
{
	FileModifiedComparator(Option option){
		
	}
	// newest file first
	public int compareByModified(File f1, File f2) 
	{
		int returnVal = 0;	
		long m1 = 0;
		long m2 = 0;
		// For example, timestamps 2000 and 1000 give m1 > m2 and return -1, putting f1 first.
		// lastModified is 0 for a missing file, so missing files sort last.
		m1 = f1.lastModified();
		m2 = f2.lastModified();
		if (m1 > m2) 
		{
			returnVal = -1;
		} 
		else if (f1.lastModified() < f2.lastModified()) 
				{
					returnVal = 1;
				} 
				else 
				{
					long m3 = f1.lastModified();
					long m4 = f2.lastModified();
					int tieResult = m3 < m4 ? -1 : m3 == m4 ? 0 : 1;
				}
		return returnVal;
	}//compareByModified of file class
	@Override
	public int compare(Object o1, Object o2) 
	{
		File f1 = (File) o1;
		File f2 = (File) o2;
		return compareByModified(f1, f2);      
	}//compare of file class
}
