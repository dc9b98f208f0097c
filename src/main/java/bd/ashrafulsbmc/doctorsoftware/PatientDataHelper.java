/*
 * Builds and persists the current visit, which lives in static fields of VisitData and is filled
 * from the static selection lists in SharedData. The join methods overwrite their VisitData field
 * and return it, so they must run before saveVisit for the saved row to hold the current
 * selections. saveVisit inserts when rowId is 0 and keeps the new id, so later saves update that
 * row. clearPatientData sets rowId back to 0, so the next save after it inserts a new row.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Context;
import android.widget.Toast;

public class PatientDataHelper {

    /**
     * Joins name-status pairs with commas. For example, Fever/Present and Cough/Absent give
     * "Fever-Present,Cough-Absent". An empty list stores and returns null.
     */
    public static String joinSelectedFeatures() {
        // Starting from null lets the ternary below tell the first entry apart, so no comma is
        // placed before it.
        VisitData.clinicalFeature=null;
        for(int i=0;i<SharedData.selectedFeatures.size();i++) {
            VisitData.clinicalFeature= VisitData.clinicalFeature != null ? VisitData.clinicalFeature + "," + SharedData.selectedFeatures.get(i).name + "-" + SharedData.selectedFeatures.get(i).status : SharedData.selectedFeatures.get(i).name + "-" + SharedData.selectedFeatures.get(i).status;
        }
        return VisitData.clinicalFeature;
    }

    /**
     * Joins the selected diagnosis names with commas, for example "Asthma,Anaemia", and stores the
     * result in VisitData.diagnosis; an empty list stores and returns null.
     */
    public static String joinDiagnoses() {
        VisitData.diagnosis=null;
        for(int i=0;i<SharedData.selectedDiagnoses.size();i++) {
            VisitData.diagnosis = VisitData.diagnosis != null ? VisitData.diagnosis + "," + SharedData.selectedDiagnoses.get(i).name : SharedData.selectedDiagnoses.get(i).name;
        }
        return VisitData.diagnosis;
    }

    /**
     * The ",\n" separator puts each investigation on its own line. An empty list gives null.
     */
    public static String joinInvestigations() {
        VisitData.investigation=null;
        for(int i=0;i<SharedData.selectedInvestigations.size();i++) {
            VisitData.investigation = VisitData.investigation != null ? VisitData.investigation + ",\n" + SharedData.selectedInvestigations.get(i).name : SharedData.selectedInvestigations.get(i).name;
        }
        return VisitData.investigation;
    }

    /**
     * Produces five labelled lines (name, age with unit, sex, mobile number, district); a null
     * field appears as the text "null" through string concatenation, and ID, area and visit fields
     * are not included.
     */
    public static String buildPatientInfo() {
        return "Name :" + VisitData.patientName +
                "\nAge :" + VisitData.age + " " + VisitData.ageUnit +
                "\nSex :" + VisitData.sex +
                "\nMobile No :" + VisitData.mobileNo +
                "\nDistrict :" + VisitData.district;
    }

    /**
     * Uses each treatment's text rather than a name and separates entries with ";\n", so two
     * entries X and Y give "X;\nY"; an empty list gives null.
     */
    public static String joinTreatments() {
        VisitData.treatment=null;
        for(int i=0;i<SharedData.selectedTreatments.size();i++) {
            VisitData.treatment = VisitData.treatment != null ? VisitData.treatment + ";\n" + SharedData.selectedTreatments.get(i).text : SharedData.selectedTreatments.get(i).text;
        }
        return VisitData.treatment;
    }

    /**
     * Fields are reset to empty strings rather than null, so the four joined fields stay "" until
     * the join methods run again.
     */
    public static void clearPatientData() {
        VisitData.rowId = 0;
        VisitData.visitNumber = 0;
        VisitData.visitTime = "";
        VisitData.visitDate = "";

        VisitData.patientId = "";
        VisitData.patientName = "";
        VisitData.age = "";
        VisitData.ageUnit = "";
        VisitData.sex = "";
        VisitData.mobileNo = "";
        VisitData.district = "";
        VisitData.area = "";

        VisitData.clinicalFeature = "";
        VisitData.investigation = "";
        VisitData.diagnosis = "";
        VisitData.treatment = "";
    }

    public static void saveVisit(Context c) {
        VisitDatabase vdb = new VisitDatabase(c);
        vdb.open();
        // A rowId of 0 marks a visit that has not been stored yet.
        if (VisitData.rowId == 0) {
            // The id returned by insert is kept in VisitData.rowId, so the next save of this visit
            // takes the update branch.
            VisitData.rowId = vdb.insertVisit(VisitData.visitNumber, VisitData.visitTime, VisitData.visitDate,
                    VisitData.patientId, VisitData.patientName, VisitData.age, VisitData.ageUnit, VisitData.sex,
                    VisitData.mobileNo, VisitData.district, VisitData.area, VisitData.clinicalFeature,
                    VisitData.investigation, VisitData.diagnosis, VisitData.treatment,DeviceIdHolder.deviceId);

            Toast.makeText(c, "All Data Saved...", Toast.LENGTH_SHORT).show();
        } else {
            // The where clause is built from rowId alone, with no bind arguments.
            vdb.updateVisit("_id=" + VisitData.rowId, VisitData.visitNumber, VisitData.visitTime, VisitData.visitDate,
                    VisitData.patientId, VisitData.patientName, VisitData.age, VisitData.ageUnit, VisitData.sex,
                    VisitData.mobileNo, VisitData.district, VisitData.area, VisitData.clinicalFeature,
                    VisitData.investigation, VisitData.diagnosis, VisitData.treatment,DeviceIdHolder.deviceId);

            Toast.makeText(c, "Updated...", Toast.LENGTH_SHORT).show();
        }
        // The database is opened and closed within each call, so no connection is held between
        // saves.
        vdb.close();
    }

}
