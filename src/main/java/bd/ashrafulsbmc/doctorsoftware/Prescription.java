/*
 * Shows a prescription built from PatientDataHelper: buildSections turns five helper results into
 * ListSection rows, and setupList hands them to a PrescriptionAdapter on the standard list view.
 * onCreate loads an interstitial ad, builds the list and attaches CompleteClickListener to the
 * complete button. onRestart rebuilds the list, so values changed on other screens appear when the
 * user returns. sendSms is a separate path that composes a text from VisitData plus the helper's
 * treatment or investigation text and passes it to a messaging app.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

/**
 * Shows the prescription as five titled sections built from PatientDataHelper, plus a button handled by
 * CompleteClickListener.
 */
public class Prescription extends ListActivity {

    /**
     * Created and loaded only in onCreate, so a restart keeps the ad requested when the activity
     * was created.
     */
    InterstitialAd interstitialAd;
    ArrayList items;
    ListView listView;
    ArrayAdapter adapter;

    /**
     * Builds a new list on every call, so each rebuild picks up the current PatientDataHelper values.
     * Sections appear in the order they are added.
     */
    private ArrayList buildSections() {
        ArrayList sections = new ArrayList();
        sections.clear();

        ListSection section = new ListSection(this);
        section.text = "Particulars Of The Patient";
        section.label = PatientDataHelper.buildPatientInfo();
        sections.add(section);

        section = new ListSection(this);
        section.text = "Clinical Feature:";
        section.label = PatientDataHelper.joinSelectedFeatures();

        sections.add(section);

        section = new ListSection(this);
        section.text = "Diagnosis:";
        section.label = PatientDataHelper.joinDiagnoses();
        sections.add(section);

        section = new ListSection(this);
        section.text = "Advice "
                + "And" + " Treatment:";
        section.label = PatientDataHelper.joinTreatments();
        sections.add(section);

        section = new ListSection(this);

        section.text = "Investigation To Do:";
        section.label = PatientDataHelper.joinInvestigations();
        sections.add(section);

        return sections;
    }

    private void setupList() {

        listView = (ListView) findViewById(android.R.id.list);

        // A fresh list on each call, and the adapter below is new as well, so no rows from an
        // earlier build remain.
        items = buildSections();

        adapter = new PrescriptionAdapter(this, this,
                android.R.layout.simple_list_item_1, R.id.TitleTV, items);

        listView.setAdapter((PrescriptionAdapter) adapter);

    }

    protected void sendSms() {
        // Surrounding spaces are trimmed so the smsto URI carries only the number itself.
        String number = VisitData.mobileNo.toString().trim();

        String contentText = "Name : "
                + VisitData.patientName + "\n" + "ID : "
                + VisitData.patientId + "\n" + "Time : "
                + VisitData.visitDate + "\n" + "Visit No :"
                + VisitData.visitNumber;

        // Treatments take priority. Investigations are appended only when joinTreatments returns
        // null, so at most one of the two blocks ends up in the message body.
        if (PatientDataHelper.joinTreatments() != null)
            contentText = contentText + "\n" + "=========" + "\n"
                    + "Treatment:" + "\n" + "=========" + "\n"
                    + PatientDataHelper.joinTreatments().toString().trim() + "\n" + "===END===";

        else if (PatientDataHelper.joinInvestigations() != null)
            contentText = contentText + "\n" + "===========" + "\n"
                    + "Investigation :" + "\n" + "===========" + "\n"
                    + PatientDataHelper.joinInvestigations().toString().trim() + "\n" + "====END====";


        // ACTION_SENDTO with an smsto URI targets messaging apps, and sms_body pre-fills the text
        // the user can still edit. The resolveActivity check below skips the launch when no app
        // can handle it, which avoids the ActivityNotFoundException startActivity would throw.
        Intent smsIntent = new Intent();
        smsIntent.setAction(Intent.ACTION_SENDTO);

        smsIntent.setData(Uri.parse("smsto:" + number));

        smsIntent.putExtra("sms_body", contentText);

        //Checking before calling the another activity  
        if (smsIntent.resolveActivity(getPackageManager()) != null)
            startActivity(smsIntent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.prescription);

        // Ads are initialized before the interstitial gets its unit id, and the ad request starts
        // before the list is built.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

        setupList();

        Button bComplete = (Button) findViewById(R.id.bComplete);

        bComplete.setOnClickListener(new CompleteClickListener(this));

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the sections so that edits made on other screens show on return.
        setupList();
        Toast.makeText(getApplicationContext(), "Prescription", Toast.LENGTH_SHORT).show();
    }

}
