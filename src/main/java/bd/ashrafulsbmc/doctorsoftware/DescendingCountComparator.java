package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class DescendingCountComparator implements Comparator<NamedItem> {
    public int compareItems(NamedItem a, NamedItem b) {
        // Higher count sorts first, so counts 3, 7, 5 end up as 7, 5, 3. Equal counts compare as
        // 0.
        return a.count > b.count ? -1 : a.count < b.count ? 1 : 0;
    }

    @Override
    public int compare(NamedItem arg0, NamedItem arg1) {
        return compareItems(arg0,arg1);
    }

}
