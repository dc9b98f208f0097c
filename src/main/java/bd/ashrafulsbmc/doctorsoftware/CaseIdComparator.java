/*
 * Orders list strings that begin with a numeric id followed by ")", putting larger ids first. The
 * ReviewCase passed to the constructor is not kept.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class CaseIdComparator implements Comparator
{
	CaseIdComparator(ReviewCase reviewCase){		
	}
	// entries start with "<id>)"; higher id first
	public int compareCaseId(String s1, String s2) 
	{
		int returnVal = 0;
		
		// The text before the first ")" is trimmed and parsed; for example, "12) ..." gives 12 and
		// sorts ahead of "9) ...". Each entry needs ")" with a number before it, or substring or
		// parseLong throws.
		long m1 = Long.parseLong(s1.substring(0,s1.toString().indexOf(")")).toString().trim());
		long m2 = Long.parseLong(s2.substring(0,s2.toString().indexOf(")")).toString().trim());
		if (m1 > m2) 
		{
			returnVal = -1;
		} 
		else if (m1 < m2) 
				{
					returnVal = 1;
				} 
				else 
				{
					int tieResult = m1 < m2 ? -1 : m1 == m2 ? 0 : 1;
				}
		return returnVal;
	}//compareCaseId
	@Override
	public int compare(Object o1, Object o2) 
	{
		String f1 = (String) o1;
		String f2 = (String) o2;
		return compareCaseId(f1, f2);      
	}//compare
}
