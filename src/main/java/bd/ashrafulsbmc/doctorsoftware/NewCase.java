package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Patient entry screen. Copies the typed district, area, age, name and mobile number into
 * VisitData and moves on to ClinicalFeature.
 */
public class NewCase extends Activity implements View.OnClickListener
{
    private AdView adView;
    AutoCompleteTextView districtView;                  //AutoCompleteTextView object.
    AutoCompleteTextView areaView;        //AutoCompleteTextView object.
    ArrayAdapter districtAdapter;                            //ArrayAdapter.
    ArrayAdapter areaAdapter;  //ArrayAdapter.
    EditText ageField,   nameField, mobileField;              /*getting the content of the EditText*/

    /**
     * Opens and closes its own LocationDatabase on every call. No connection is kept between
     * saves.
     */
    private void saveArea(String areaName)
    {
        LocationDatabase databaseHelper  = new LocationDatabase(this);/* creating object of databasehelper to call its method.*/
        databaseHelper.open();/* opening database*/
        databaseHelper.insertArea(areaName);/* storing the name for next use*/
        databaseHelper.close();/* closing the database*/
    }

    private void saveDistrict(String districtName)
    {
        LocationDatabase databaseHelper  = new LocationDatabase(this);/* creating object of databasehelper to call its method.*/
        databaseHelper.open();/* opening database*/
        databaseHelper.insertDistrict(districtName);/* storing the name for next use*/
        databaseHelper.close();/* closing the database*/
    }
    
    /**
     * This method verifies database update is correct or not.
     */
    void verifyDatabase()
    {
        try
        {
            ClinicalFeatureStore databaseHelper = new ClinicalFeatureStore(this);
            databaseHelper.computeDiagnoses();
            databaseHelper.computeFeatures();
            databaseHelper.computeInvestigations();
            databaseHelper.computeTreatments();
        }
        catch (Exception e)
        {
            AlertDialog.Builder exceptionBuilder = new AlertDialog.Builder(this);
            exceptionBuilder.setMessage("Database Corruption/missing data is Detected. Try to resolve it by adding relevant data in Clinical Feature.(Please focus on your main database.)")
                    .setCancelable(false)
                    .setPositiveButton("OK", new NewCaseSaveFinishListener(this));
            AlertDialog finishAlert = exceptionBuilder.create();
            finishAlert.show();/* This will be shown in case of Any Exception*/
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back does not leave directly. The non-cancelable dialog forces a Yes or No choice before
        // anything happens.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit? You will loss Unsaved Case Data...")
                .setCancelable(false)
                .setPositiveButton("Yes", new NewCaseBackFinishListener(this))
                .setNegativeButton("No", new NewCaseBackCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.bNextCF)
        {
            // Districts are held in SharedData.districts. Text already in the list, compared
            // exactly, is not stored again. Any other text, including an empty one, is added to
            // memory and the database once.
            if (!SharedData.districts.contains(districtView.getText().toString()))
            {	//checking the district is not already saved
                SharedData.districts.add(districtView.getText().toString());
                saveDistrict(districtView.getText().toString());
                // A new adapter is built so the dropdown offers the name just added.
                districtAdapter = new ArrayAdapter(this,R.layout.cf_list_item_test,SharedData.districts);
                districtView.setAdapter(districtAdapter);
            }
            // Areas are held in SharedData.areas, with the same once-only rule as districts.
            if (!SharedData.areas.contains(areaView.getText().toString()))
            {	//checking the area is not already saved
                SharedData.areas.add(areaView.getText().toString());
                saveArea(areaView.getText().toString());
                areaAdapter = new ArrayAdapter(this,R.layout.cf_list_item_test,SharedData.areas);
                areaView.setAdapter(areaAdapter);
            }
            // Values are copied as typed. Nothing is trimmed or checked, so empty fields pass on
            // as empty strings.
            VisitData.district = districtView.getText().toString();/* Getting the text string from the AutoComlete TextView*/
            VisitData.area = areaView.getText().toString();/* Getting the text string from the AutoComlete TextView*/
            VisitData.age = ageField.getText().toString();/* Getting the text string from the EditTex*/
            VisitData.patientName = nameField.getText().toString();/* Getting the text string from the EditText*/
            VisitData.mobileNo = mobileField.getText().toString();/* Getting the text string from the EditTex*/

            // A failed check only shows an alert; ClinicalFeature is started either way.
            verifyDatabase();
            Intent inv = new Intent(NewCase.this, ClinicalFeature.class);
            NewCase.this.startActivity(inv);
        }
        if (v.getId() == R.id.bBack)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Same question as onBackPressed, but with its own listeners for Yes and No.
            builder.setMessage("Are you sure you want to exit? You will loss Unsaved Case Data...")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new NewCaseFinishListener(this))
                    .setNegativeButton("No", new NewCaseCancelListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        if(v.getId() == R.id.photoadd)
        {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(takePictureIntent, 0);
        }


    }




    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newcase);
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.g);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad shown is the AdView from the layout, found by id.
        adView.loadAd(adRequest);

        Button bNext0 = (Button) findViewById(R.id.bNextCF);
        bNext0.setOnClickListener(this);

        Button bBack = (Button) findViewById(R.id.bBack);
        bBack.setOnClickListener(this);
        findViewById(R.id.photoadd).setOnClickListener(this);

         TextView idTV = (TextView) findViewById(R.id.ID_TV);
         idTV.setText(VisitData.patientId);/* showing the Patient ID*/

        ageField = (EditText) findViewById(R.id.AgeET);
        nameField = (EditText) findViewById(R.id.PatientNameET);
        mobileField = (EditText) findViewById(R.id.MobNo_ET);


        Spinner genderSpinner = (Spinner) findViewById(R.id.SexSPNR);/* getting the gender Spinner*/
        genderSpinner.setAdapter(new ArrayAdapter(this, R.layout.cf_list_item_test, SharedData.genders));/* getting the gender options from SharedData array genders*/
        genderSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        Spinner ageUnitSpinner = (Spinner) findViewById(R.id.Age_U_SPNR);/* getting the age unit Spinner*/
        ageUnitSpinner.setAdapter(new ArrayAdapter(this, R.layout.cf_list_item_test, SharedData.timeUnits));/* age unit options*/
        // Gender and age unit choices are handled by their listeners. The typed fields are read
        // only when Next is pressed.
        ageUnitSpinner.setOnItemSelectedListener(new NewCaseSelectionListener(this));

        districtView = (AutoCompleteTextView) findViewById(R.id.DistACTV);
        districtAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test, SharedData.districts);
        districtView.setAdapter(districtAdapter);
        // The district and area boxes accept free text as well as suggestions. Whatever text is
        // present at Next is what gets saved.
        districtView.setOnItemSelectedListener(new NewCaseSpinnerListener(this));

        areaView = (AutoCompleteTextView) findViewById(R.id.AreaACTV);
        areaAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test, SharedData.areas);
        areaView.setAdapter(areaAdapter);
        areaView.setOnItemSelectedListener(new NewCaseSecondSpinnerListener(this));

    }

}
