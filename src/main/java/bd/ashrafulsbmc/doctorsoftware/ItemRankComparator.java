/*
 * Orders InvestigationItem objects by total, highest first. The constructor's argument is ignored.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class ItemRankComparator implements Comparator {
	
	ItemRankComparator(ClinicalFeatureStore catalog) {}
	
	/**
	 * Equal totals give 0, and totals 5 and 3 give -1, so the item with 5 sorts first.
	 */
	public int compareItems(InvestigationItem a, InvestigationItem b) {
		int return_value = 0;

		if (a.total > b.total) {
			return_value = -1;
		} else if (a.total < b.total){
			return_value = 1;
		}

		return return_value;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		// Any argument that isn't an InvestigationItem throws ClassCastException.
		return compareItems((InvestigationItem) lhs, (InvestigationItem) rhs);
	}
}
