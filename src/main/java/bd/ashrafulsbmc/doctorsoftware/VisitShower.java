/*
 * onCreate binds the visitshower layout, copies each VisitData field into its text view once and
 * registers the activity as the bBack click handler. onBackPressed and onClick then share the same
 * reset-and-finish sequence. Nothing here refreshes the views if VisitData changes after onCreate.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Screen that shows one visit from the static VisitData fields. Leaving by either back path resets
 * the shared patient state.
 */
public class VisitShower extends Activity implements View.OnClickListener
{
    /**
     * Replaces the default back handling without calling super, so the reset runs and finish
     * closes the screen.
     */
    public void onBackPressed()
    {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        finish();
    }
    public void onClick(View v) {
        // Only bBack is handled; a click from any other view does nothing.
        if (v.getId() == R.id.bBack) {
            PatientDataHelper.clearPatientData();
            StaticDataInitializer.initialize();
            finish();
        }
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitshower);
        TextView idView = (TextView) findViewById(R.id.tvID);
        TextView visitView = (TextView) findViewById(R.id.tvVisitNo);
        TextView nameView = (TextView) findViewById(R.id.tvName);
        TextView ageView = (TextView) findViewById(R.id.tvAge);
        TextView sexView = (TextView) findViewById(R.id.tvSex);
        TextView diagnosisView = (TextView) findViewById(R.id.tvDiagnosis);
        TextView treatmentView = (TextView) findViewById(R.id.tvTT);
        TextView investigationView = (TextView) findViewById(R.id.tvINVtoDO);
        TextView clinicalFeatureView = (TextView) findViewById(R.id.tvCF);
        TextView dateView = (TextView) findViewById(R.id.DateTV);

        // VisitData is read as it stands, so its fields must be filled before this activity starts
        // or the views show whatever they currently hold.
        idView.setText(VisitData.patientId);
        // A "0" is always prefixed, so visit 3 shows as "03" and visit 12 as "012".
        visitView.setText("0" + VisitData.visitNumber);
        dateView.setText(VisitData.visitDate);
        nameView.setText(VisitData.patientName);
        // Age and unit are joined with one space; for example, 5 and "months" give "5 months".
        ageView.setText(VisitData.age+" "+VisitData.ageUnit);
        sexView.setText(VisitData.sex);
        diagnosisView.setText(VisitData.diagnosis);
        treatmentView.setText(VisitData.treatment);
        investigationView.setText(VisitData.investigation);
        clinicalFeatureView.setText(VisitData.clinicalFeature);


        Button b = (Button) findViewById(R.id.bBack);
        // The activity itself is the listener, so its onClick handles this button.
        b.setOnClickListener(this);

    }
}
