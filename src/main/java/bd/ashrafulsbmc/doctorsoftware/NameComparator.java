package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

/**
 * Orders ItemInfo by title, ignoring case. compare throws ClassCastException for any other type.
 */
class NameComparator implements Comparator
{

     public int compareByName(ItemInfo in1, ItemInfo in2) 
    {
        int result;

            result = in1.title.compareToIgnoreCase(in2.title);

        return result;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByName((ItemInfo) o1, (ItemInfo) o2);
    }
}
