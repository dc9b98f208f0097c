/*
 * Holder for a treatment row's name, status, detail and checked flag; the constructor ignores its
 * argument.
 */
package bd.ashrafulsbmc.doctorsoftware;

class TreatmentItem
{
    String name;
    String status;
    String detail;
    boolean checked = false;

    TreatmentItem(IndicationContraIndicationForTreatment n) {
    }
}
