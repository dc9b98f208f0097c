/*
 * Lists the distinct diagnoses that CF_DD_DATABASE_TABLE records with the report named in the
 * "investigationreport" extra, matched on CF_TOTAL and shown sorted as plain rows with no checks.
 * Tapping a row offers "Delet" or "Cancel" through ListItemCheckListener. The add button's
 * listener receives the header TextView, and onRestart reloads the rows and toasts the header text
 * followed by " Found in".
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ShowDiagnosisForInvestigationReport extends ListActivity {
		
	    ListView listView;
	    TextView textView;
	    ArrayList items = new ArrayList();
	    ArrayAdapter adapter;
		/**
		 * Escapes single quotes and collects each distinct DD_NAME in first-seen order; the result
		 * is empty when no row matches.
		 */
		private ArrayList loadDiagnoses(String names)
		{
			ArrayList values = new ArrayList();
			DatabaseHelper dbHelper = new DatabaseHelper(this);
			dbHelper.open();
			names=names.replace("'", "''");
			Cursor c =  dbHelper.query("SELECT DD_NAME FROM CF_DD_DATABASE_TABLE WHERE CF_TOTAL = '"+names+"'",null) ;
			
			values.clear();
			if(c.getCount()>0)
			{
				c.moveToFirst();
				do
				{
					String temp = c.getString(c.getColumnIndex("DD_NAME"));
					if(!values.contains(temp))
						values.add(temp);
				}while(c.moveToNext());
			}
			c.close();
			dbHelper.close();
			
			return values;
		} 
	    
		
	    
	  
	    private void loadItems() {
	    	items = loadDiagnoses(getIntent().getExtras().getString("investigationreport"));
			listView = (ListView) findViewById(android.R.id.list);
			// Uses single-line rows with no choice mode, so unlike the sibling lists there are no
			// checks to restore after a reload.
			adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, items);
			// sort(null) uses case-sensitive String order, so uppercase names come first.
			adapter.sort(null);
			listView.setAdapter(adapter);
		}
	    
		

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.investigationreportfoundin);
	        textView = (TextView)findViewById(R.id.textView2);
	        textView.setText(getIntent().getExtras().getString("investigationreport"));
			loadItems();
			Button bAddNewDD = (Button) findViewById(R.id.bAddNewDD);
			bAddNewDD.setOnClickListener(new ShowReportAddDiagnosisListener(ShowDiagnosisForInvestigationReport.this,textView));
			Button bOk = (Button) findViewById(R.id.bOkInvRFI);
			bOk.setOnClickListener(new ReportDiagnosisCloseListener(ShowDiagnosisForInvestigationReport.this));
	    }
	    
	   @Override
	   protected void onListItemClick(ListView l, View v, int p, long id) {
		   super.onListItemClick(l, v, p, id);
		   // The tapped position goes to the listener; it indexes the sorted adapter.
		   CharSequence[] items = {"Delet", "Cancel"};
		   AlertDialog.Builder builder = new AlertDialog.Builder(ShowDiagnosisForInvestigationReport.this);
		   builder.setTitle(getListView().getAdapter().getItem(p).toString());
		   builder.setItems(items, new ListItemCheckListener(ShowDiagnosisForInvestigationReport.this,items,p));
		   AlertDialog alert = builder.create();
		   alert.setCancelable(false);
		   alert.show();    
	   }
	   

@Override
protected void onRestart() {
	super.onRestart();
	loadItems();
	CharSequence text = textView.getText().toString()+ " Found in";
	Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
}
	
		

}
