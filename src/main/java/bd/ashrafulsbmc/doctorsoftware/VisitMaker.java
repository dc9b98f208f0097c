/*
 * Displays one stored visit taken from the static VisitData fields. On Next, it turns that visit's
 * text back into the shared case lists and opens ClinicalFeature. onClick first replaces the five
 * SharedData selection lists with empty ones, then parses the feature, investigation, diagnosis
 * and treatment texts in that order, adding entries through ClinicalFeatureStore. Treatments are
 * matched against the treatment and dose tables through findTreatment and findDrugDose, each
 * opening and closing its own DatabaseHelper. A parse failure stops the move to ClinicalFeature
 * and shows a dialog instead. Both Back and the Back key ask for confirmation first.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Shows a stored visit from VisitData. Next rebuilds the SharedData case lists from its text
 * fields.
 */
public class VisitMaker extends Activity implements View.OnClickListener {
	/**
	 * Filled in onCreate. onClick reads tvCF, tvINV, tvDiag and tvTT back, so their text must keep
	 * the formats the add methods parse.
	 */
	TextView tvPID;
	TextView tvVisitNo;
	TextView tvName;
	TextView tvAge;
	TextView tvSex;
	TextView tvDiag;
	TextView tvTT;
	TextView tvINV;
	TextView tvCF;
	TextView tvDate;
	

	// Entries are "name-value", separated by ','; the last '-' splits name and value.
	private void addClinicalFeatures(String Line){
		// For example, "Fever-Present, Cough-Absent" gives two entries, and trim removes the
		// spaces around each feature and status.
		String[] entries = Line.split(",");
		int leng = entries.length;
		for(int i=0;i<leng;i++){
			String twoPart = entries[i];
			// Example: "A-B-2" gives feature "A-B" and status "2". An entry without '-' gives index
			// -1, and substring(0, -1) throws; onClick catches that.
			int index= twoPart.lastIndexOf("-");
			String status = twoPart.substring(index+1);
			String feature = twoPart.substring(0,index);
			ClinicalFeatureStore cfs;
			cfs = new ClinicalFeatureStore(this);
			cfs.addFeature(feature.trim(), status.trim());
		}
	}
	private void addDiagnoses(String cLine)
	{
		// Split on bare commas; for example, "A, B" gives "A" and "B" after trimming.
		String[] entries = cLine.split(",");
		int leng = entries.length;
		for(int i=0;i<leng;i++)
		{
			String diagnosis = entries[i];
			ClinicalFeatureStore cfs;
			cfs = new ClinicalFeatureStore(this);
			cfs.addDisease(diagnosis.trim());
		}
	}
	private void addInvestigations(String iLine){
		// Split on a comma followed by a newline, not on a bare comma. For example, "CBC,\nESR"
		// gives two entries, while "CBC, ESR" stays one.
		String[] entries = iLine.split(",\n");
		int leng = entries.length;
		for(int i=0;i<leng;i++){
			String investigation = entries[i];
			ClinicalFeatureStore cfs;
			cfs = new ClinicalFeatureStore(this);
			cfs.addInvestigation(investigation.trim());
		}
		
	}
	// Entries are "treatment:\norder", separated by ';'.
	private void addTreatments(String cLine)
	{
		// selectedDoses is replaced so only this visit's doses remain.
		SharedData.selectedDoses = new ArrayList<DoseItem>();
		ClinicalFeatureStore cfs;
		cfs = new ClinicalFeatureStore(this);
		// Shows the raw treatment text as a short toast before parsing.
		Toast.makeText(getApplicationContext(), cLine, Toast.LENGTH_SHORT).show();
		String[] entries = cLine.toString().split(";");
		int leng = entries.length;
		for(int i=0;i<leng;i++){
			String twoPart = entries[i];
			// Example: "Tab X:\n1+0+1" gives title "Tab X" and detail "1+0+1". detail starts at the
			// '\n', which trim removes. A missing ":\n" gives index -1, and substring throws.
			int index= twoPart.indexOf(":\n",0);
			String title = twoPart.substring(0,index);
			String detail = twoPart.substring(index+1);
			title = title.trim();detail = detail.toString().trim();
			String treatmentName;
			// For Advice and Surgery, the title is only a heading: the detail is looked up as the
			// treatment name, and no dose is added.
			if(title.equals("Advice")||title.equals("Surgery")){ 
				
				NamedItem tn = findTreatment(detail);
				treatmentName = tn.name;
			    	}
			else{ 
				// Other titles are treatment names. If no dose row matches the detail, continue
				// skips the entry entirely, so the treatment is not added either.
				NamedItem tn = findTreatment(title);
				DoseItem dose = findDrugDose(title,detail);
				if(dose==null)
					continue;
				SharedData.selectedDoses.add(dose);
				// Builds the text as treatmentName, ":\n", preparationName, then the dose item's
				// display text.
				tn.text = dose.treatmentName+":\n"+dose.preparationName+" \n "+dose.toDisplayText();
				treatmentName = tn.name; 
				
				 
				}
			// Adds the name read from TT_DATABASE_TABLE, or whatever the NamedItem constructor set
			// when no row matched.
			cfs.addTreatment(treatmentName);
		}	
	}
	/**
	 * Returns the row whose FULL_ORDER equals instruction, after trimming both. If none matches,
	 * null is returned and the caller skips that treatment.
	 */
	private DoseItem findDrugDose(String input,String instruction) {
		DoseItem found = null; 
		DatabaseHelper dbh1= new DatabaseHelper(this);
		dbh1.open();
		Cursor cursor;
		
		String sql="SELECT * FROM DRUG_DOSE_DATABASE_TABLE WHERE TT_NAME= '"+input.replace("'", "''")+"'"; cursor=dbh1.query(sql, null);
		if (cursor.getCount() > 0) 
	        {
	        cursor.moveToFirst();
	        do {	
	        	// A fresh candidate is built for each row, and the search stops at the first one
	        	// whose order text matches.
	        	DoseItem candidate= new DoseItem(new DoseList()); 
	        	cursor.getString(cursor.getColumnIndex("_id")).toString();
	        
	        	candidate.fullOrder=cursor.getString(cursor.getColumnIndex("FULL_ORDER")).toString();
	        
	        	candidate.treatmentName=cursor.getString(cursor.getColumnIndex("TT_NAME")).toString();
	        
	        	candidate.companyName=cursor.getString(cursor.getColumnIndex("DRUG_COMP_NAME")).toString();
	        
	        	candidate.preparationName=cursor.getString(cursor.getColumnIndex("DRUG_PROP_NAME_TOTAL")).toString();
	        	
	        	candidate.line1=cursor.getString(cursor.getColumnIndex("DRUG_PROP_DOSE_LINE1")).toString();
	        	
	        	candidate.line2=cursor.getString(cursor.getColumnIndex("DRUG_PROP_DOSE_LINE2")).toString();
	        	
	        	candidate.line3=cursor.getString(cursor.getColumnIndex("DRUG_PROP_DOSE_LINE3")).toString();
	        	
	        	candidate.line4=cursor.getString(cursor.getColumnIndex("DRUG_PROP_DOSE_LINE4")).toString();
	        	// The comparison is exact and case-sensitive after trimming both sides.
	        	if(instruction.trim().equals(candidate.fullOrder.toString().trim())){found=candidate;break;}
	        	
	        			
	                 }while (cursor.moveToNext());
	        }
	        cursor.close();dbh1.close();
		
		return found;
	}
	
	/**
	 * tn gets TT_NAME and TT_TYPE from the last matching row; with no row, it keeps its
	 * constructor values.
	 */
	private NamedItem findTreatment(String input) {
		NamedItem tn= new NamedItem(new ClinicalFeatureStore(this)); 
		DatabaseHelper dbh1= new DatabaseHelper(this);
		dbh1.open();
		Cursor cursor;
		String sql="SELECT * FROM TT_DATABASE_TABLE WHERE TT_NAME= '"+input.replace("'", "''")+"'"; cursor=dbh1.query(sql, null);
		if (cursor.getCount() > 0) 
	        {
	        cursor.moveToFirst();
	        do {	    
	        tn.name=cursor.getString(cursor.getColumnIndex("TT_NAME")).toString();
	        
	        tn.type=cursor.getString(cursor.getColumnIndex("TT_TYPE")).toString();
	        
	        
	                 }while (cursor.moveToNext());
	        }
	        cursor.close();dbh1.close();
		return tn;
	}
	/**
	 * Its exceptions are caught here and never reach onClick's catch, so ClinicalFeature still
	 * starts after this dialog appears. Pressing OK in the dialog is handled by
	 * VisitMakerExitListener.
	 */
	void checkDatabase() {
		
		try{ClinicalFeatureStore cfs;
		cfs = new ClinicalFeatureStore(this);
		cfs.computeDiagnoses();cfs.computeFeatures();cfs.computeInvestigations();cfs.computeTreatments();
		}catch(Exception e)
		{AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Database Corruption/missing data is Detected. Try to resolve it by adding relevant data in Clinical Feature.(" +
				"Please focus on your main database.)").setCancelable(
		false).setPositiveButton("OK", new VisitMakerExitListener(
				this));
		AlertDialog alert = builder.create();
		alert.show();
		
		}
		
	}
	/**
	 * The dialog is not cancelable, so Yes (VisitMakerCloseListener) or No
	 * (VisitMakerCancelListener) must be chosen; the key by itself never closes the screen.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"Are you sure you want to exit? You will loss Unsaved Case Data...")
				.setCancelable(false)
				.setPositiveButton("Yes", new VisitMakerCloseListener(this))
				.setNegativeButton("No", new  VisitMakerCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
		return;
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.bNextCF){
			// The lists are emptied before parsing so the rebuilt case holds only this visit's
			// data.
			SharedData.selectedFeatures=new ArrayList<ClinicalFeatureItem>();SharedData.selectedInvestigations=new ArrayList<InvestigationItem>();
			SharedData.selectedDiagnoses=new ArrayList<DiagnosisEntry>();
			SharedData.selectedTreatments=new ArrayList<NamedItem>();
			SharedData.selectedDoses=new ArrayList<DoseItem>();
			try{
				// Empty fields are skipped, and the other fields are trimmed before parsing.
				if(!tvCF.getText().toString().isEmpty())addClinicalFeatures(tvCF.getText().toString().trim());
				if(!tvINV.getText().toString().isEmpty())addInvestigations(tvINV.getText().toString().trim());
				if(!tvDiag.getText().toString().isEmpty())addDiagnoses(tvDiag.getText().toString().trim());
				if(!tvTT.getText().toString().isEmpty())addTreatments(tvTT.getText().toString().trim());
				checkDatabase();
			Intent i = new Intent(VisitMaker.this, ClinicalFeature.class);
			// An exception skips the remaining parsing and the screen change. The lists keep
			// whatever was added before the failure.
			startActivity(i);}catch(Exception e)
	  		 {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(
				"Database Corruption/Missing data is Detected.Try to resolve it by adding relevant data.(Please focus on Patient's Data and input that data in your main database. Or Simply add New case again and delet this case. To avoid this data corruption please do not delet any data from main list after using that data in Patient Data.)" 
						).setCancelable(
				false).setPositiveButton("OK", new VisitMakerResetClickListener(
						this));
				AlertDialog alert = builder.create();
				alert.show();
				
				 }
		}
		// Same confirmation as the Back key, except that Yes is handled by
		// VisitMakerDialogListener.
		if(v.getId()==R.id.bBack){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(
					"Are you sure you want to exit? You will loss Unsaved Case Data...")
					.setCancelable(false)
					.setPositiveButton("Yes", new VisitMakerDialogListener(this))
					.setNegativeButton("No", new VisitMakerCancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitmaker);
		tvPID=(TextView)findViewById(R.id.tvID);
		tvVisitNo=(TextView)findViewById(R.id.tvVisitNo);
		tvName=(TextView)findViewById(R.id.tvName);
		tvAge=(TextView)findViewById(R.id.tvAge);
		tvSex=(TextView)findViewById(R.id.tvSex);
		tvDiag=(TextView)findViewById(R.id.tvDiagnosis);
		tvTT=(TextView)findViewById(R.id.tvTT);
		tvINV=(TextView)findViewById(R.id.tvINVtoDO);
		tvCF=(TextView)findViewById(R.id.tvCF);
		tvDate=(TextView)findViewById(R.id.DateTV);
		tvPID.setText(VisitData.patientId);
		// A leading "0" is prefixed, so visit number 3 shows as "03".
		tvVisitNo.setText("0"+VisitData.visitNumber);
		tvDate.setText(VisitData.visitDate);
		tvName.setText(VisitData.patientName);
		// Age and its unit are joined with a space.
		tvAge.setText(VisitData.age+" "+VisitData.ageUnit);
		tvSex.setText(VisitData.sex);
		tvDiag.setText(VisitData.diagnosis);
		tvTT.setText(VisitData.treatment);
		tvINV.setText(VisitData.investigation);
		tvCF.setText(VisitData.clinicalFeature);
		((Button)findViewById(R.id.bNextCF)).setOnClickListener(this);
		((Button)findViewById(R.id.bBack)).setOnClickListener(this);
		
	}
	
}
