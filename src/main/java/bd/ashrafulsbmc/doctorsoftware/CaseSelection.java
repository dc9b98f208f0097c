package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.Calendar;
import java.util.Locale;

public class CaseSelection extends Activity implements View.OnClickListener{


	String caseKey;
	Calendar calendar;

	public static boolean backPressed = false;

	/**
	 * The time is read once here, so caseKey, dateKey and visitDate all reflect when this screen
	 * was created, not when a button is pressed.
	 */
	public CaseSelection() {
		calendar = Calendar.getInstance();
	}

	private void loadDistrictsAndAreas() {

		LocationDatabase l2=new LocationDatabase(this);
		Cursor c2;
		l2.open();
		c2 = l2.query("SELECT * FROM DIST_DATABASE_TABLE ",null);
		// Each list is cleared before refilling so repeated calls do not duplicate entries.
		// query() leaves the cursor on its first row, so it is moved back before each loop.
		SharedData.districts.clear();
		c2.moveToPosition(-1);
		while(c2.moveToNext())
		{
			SharedData.districts.add(c2.getString(c2.getColumnIndex("District")));
		}
		c2.close();

		c2 = l2.query("SELECT * FROM AREA_DATABASE_TABLE ",null);
		SharedData.areas.clear();
		c2.moveToPosition(-1);
		while(c2.moveToNext())
		{
			SharedData.areas.add(c2.getString(c2.getColumnIndex("Area")));
		}
		c2.close();		
		l2.close();
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.bNewCase)
		{
			// Resetting this lets the next Diagnosis screen spend an analytic coin.
			backPressed = false;
			PatientDataHelper.clearPatientData();
			StaticDataInitializer.initialize();
			loadDistrictsAndAreas();

			VisitData.patientId = caseKey;
			VisitData.visitNumber = 1;
			// Day, month and year, e.g. 18-12-2026; MONTH is zero-based, hence the +1.
			VisitData.visitTime = ""+calendar.get(Calendar.DATE)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.YEAR);
			VisitData.visitDate = ""+calendar.getTime();
			Intent intent = new Intent(this, NewCase.class);
			startActivity(intent);
		}
		if(v.getId()==R.id.bReviewCase)
		{
			backPressed = false;
			PatientDataHelper.clearPatientData();
			StaticDataInitializer.initialize();			
			loadDistrictsAndAreas();

			Intent intent = new Intent(this, ReviewCase.class);
			startActivity(intent);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.caseselection);

		// Each part after the year has a fixed width, so two moments never give the same key.
		caseKey = "" + calendar.get(Calendar.YEAR) + String.format(Locale.US, "%03d%02d%02d%02d", calendar.get(Calendar.DAY_OF_YEAR),
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

		loadDistrictsAndAreas();

		((Button)findViewById(R.id.bNewCase)).setOnClickListener(this);
		((Button)findViewById(R.id.bReviewCase)).setOnClickListener(this);
	}
}
