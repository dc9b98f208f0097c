/*
 * Plain holder with one label field, built from a Treatment.
 */
package bd.ashrafulsbmc.doctorsoftware;

public class TreatmentRecord
{
    String label ;
    public TreatmentRecord(Treatment treatment)
    {
    }
}
