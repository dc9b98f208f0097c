package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

/**
 * Orders DiagnosisEntry by title, ignoring case. compare throws ClassCastException for any other type.
 */
class NameComparator implements Comparator
{

     public int compareByName(DiagnosisEntry in1, DiagnosisEntry in2) 
    {
        int result;

            result = in1.name.compareToIgnoreCase(in2.name);

        return result;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByName((DiagnosisEntry) o1, (DiagnosisEntry) o2);
    }
}
