package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Handles the action picked for one ReviewCase row. position is that row's index in listAdapter,
 * and items holds the dialog labels.
 */
class VisitActionListener implements DialogInterface.OnClickListener {
	 final ReviewCase reviewCase;
	 final int position;
	 final CharSequence[] items;
	
		VisitActionListener(ReviewCase reviewCase, CharSequence[] items, int position){
			this.reviewCase=reviewCase;
			this.items=items;
			this.position=position;
	    }
	@Override
	public void onClick(DialogInterface dialog, int item) {
		// Labels are compared by reference, so items must hold these exact literals, spelling
		// included.
		if(items[item]=="Cancel"){
			
		}
		else if(items[item]=="View Details"){
			
			// Patient state is cleared and static data reset first, so no field from an earlier
			// case survives into SelectionHolder.
			PatientDataHelper.clearPatientData();
	        StaticDataInitializer.initialize();
			
			// The row text begins with "<id>)", and the digits before the first ")" are parsed,
			// e.g. " 42) Name" gives 42. A row without ")" throws StringIndexOutOfBoundsException.
			long localCaseId=Long.parseLong(reviewCase.listAdapter.getItem(position).toString().substring(0,reviewCase.listAdapter.getItem(position).toString().indexOf(")")).toString().trim());
			int caseIndex=reviewCase.findVisitIndex(reviewCase.visits,localCaseId);
			
			SelectionHolder.visitId=((VisitRecord)reviewCase.visits.get(caseIndex)).visitId;
			SelectionHolder.visitNumber=((VisitRecord)reviewCase.visits.get(caseIndex)).visitNumber;
			SelectionHolder.caseId=((VisitRecord)reviewCase.visits.get(caseIndex)).caseId;		
				
			SelectionHolder.visitDate=((VisitRecord)reviewCase.visits.get(caseIndex)).visitDate;
			SelectionHolder.visitTime=((VisitRecord)reviewCase.visits.get(caseIndex)).visitDate;
			
			SelectionHolder.patientName=((VisitRecord)reviewCase.visits.get(caseIndex)).patientName;
			SelectionHolder.patientAge=((VisitRecord)reviewCase.visits.get(caseIndex)).patientAge;
			SelectionHolder.patientSex=((VisitRecord)reviewCase.visits.get(caseIndex)).patientSex;
			SelectionHolder.patientPhone=((VisitRecord)reviewCase.visits.get(caseIndex)).patientPhone;
			SelectionHolder.patientDistrict=((VisitRecord)reviewCase.visits.get(caseIndex)).patientDistrict;
			SelectionHolder.patientArea=((VisitRecord)reviewCase.visits.get(caseIndex)).patientArea;
			SelectionHolder.patientAddress=((VisitRecord)reviewCase.visits.get(caseIndex)).patientAddress;
			
			SelectionHolder.clinicalFeatures=((VisitRecord)reviewCase.visits.get(caseIndex)).clinicalFeatures;
			SelectionHolder.investigations=((VisitRecord)reviewCase.visits.get(caseIndex)).investigations;
			SelectionHolder.diagnoses=((VisitRecord)reviewCase.visits.get(caseIndex)).diagnoses;
			SelectionHolder.treatments=((VisitRecord)reviewCase.visits.get(caseIndex)).treatments;
			
			// The intent has no extras; the selection travels only through SelectionHolder's
			// static fields.
			Intent intent=new Intent(reviewCase,VisitShower.class);
			reviewCase.startActivity(intent);
		}
		else if(items[item]=="Continue Last Visit"){
			
			PatientDataHelper.clearPatientData();
	        StaticDataInitializer.initialize();
			
			long localCaseId=Long.parseLong(reviewCase.listAdapter.getItem(position).toString().substring(0,reviewCase.listAdapter.getItem(position).toString().indexOf(")")).toString().trim());
			int caseIndex=reviewCase.findVisitIndex(reviewCase.visits,localCaseId);
			
			// Identity and clinical data come from the last visit of the selected row's case.
			VisitRecord record=reviewCase.lastVisitOf(((VisitRecord)reviewCase.visits.get(caseIndex)).caseId.toString().trim());
			
			
			SelectionHolder.visitId=record.visitId;
			SelectionHolder.visitNumber=record.visitNumber;
			SelectionHolder.caseId=record.caseId;		
				
			// Date fields still come from the selected row, not from the last visit.
			SelectionHolder.visitDate=((VisitRecord)reviewCase.visits.get(caseIndex)).visitDate;
			SelectionHolder.visitTime=((VisitRecord)reviewCase.visits.get(caseIndex)).visitDate;
			
			SelectionHolder.patientName=record.patientName;
			SelectionHolder.patientAge=record.patientAge;
			SelectionHolder.patientSex=record.patientSex;
			SelectionHolder.patientPhone=record.patientPhone;
			SelectionHolder.patientDistrict=record.patientDistrict;
			SelectionHolder.patientArea=record.patientArea;
			SelectionHolder.patientAddress=record.patientAddress;
			
			SelectionHolder.clinicalFeatures=record.clinicalFeatures;
			SelectionHolder.investigations=record.investigations;
			SelectionHolder.diagnoses=record.diagnoses;
			SelectionHolder.treatments=record.treatments;
			
			Intent visitIntent = new Intent(reviewCase, VisitMaker.class);
			reviewCase.startActivity(visitIntent);	
		}
		else if(items[item]=="Make New Visite"){
			PatientDataHelper.clearPatientData();
	        StaticDataInitializer.initialize();
			
			long localCaseId=Long.parseLong(reviewCase.listAdapter.getItem(position).toString().substring(0,reviewCase.listAdapter.getItem(position).toString().indexOf(")")).toString().trim());
			int caseIndex=reviewCase.findVisitIndex(reviewCase.visits,localCaseId);
			VisitRecord record=reviewCase.lastVisitOf(((VisitRecord)reviewCase.visits.get(caseIndex)).caseId);
			
			
			// visitId is reset to 0, and visitNumber continues from the case's last visit, e.g. 3
			// becomes 4.
			SelectionHolder.visitId=0;
			SelectionHolder.visitNumber=record.visitNumber+1;
			SelectionHolder.caseId=record.caseId;		
				
			// Day, month and year are concatenated with no separator; Calendar.MONTH counts from
			// 0.
			SelectionHolder.visitDate=reviewCase.calendar.get (Calendar.DATE)+""+reviewCase.calendar.get (Calendar.MONTH)+""+reviewCase.calendar.get (Calendar.YEAR)+"";
			SelectionHolder.visitTime=reviewCase.calendar.getTime()+"";
			
			SelectionHolder.patientName=record.patientName;
			SelectionHolder.patientAge=record.patientAge;
			SelectionHolder.patientSex=record.patientSex;
			SelectionHolder.patientPhone=record.patientPhone;
			SelectionHolder.patientDistrict=record.patientDistrict;
			SelectionHolder.patientArea=record.patientArea;
			SelectionHolder.patientAddress=record.patientAddress;
			
			SelectionHolder.clinicalFeatures=record.clinicalFeatures;
			SelectionHolder.investigations=record.investigations;
			SelectionHolder.diagnoses=record.diagnoses;
			SelectionHolder.treatments=record.treatments;
			
			Intent visitIntent = new Intent(reviewCase, VisitMaker.class);
			reviewCase.startActivity(visitIntent);
		}
		else if(items[item]=="Share This Case"){
						
		}
		else if(items[item]=="Delet Visit"){
			
			long localCaseId=Long.parseLong(reviewCase.listAdapter.getItem(position).toString().substring(0,reviewCase.listAdapter.getItem(position).toString().indexOf(")")).toString().trim());
			int caseIndex=reviewCase.findVisitIndex(reviewCase.visits,localCaseId);
			
			
			// The visit row is matched in PT_DATABASE_TABLE by its visitId.
			String whereEntries="_id"+"   = "+((VisitRecord)reviewCase.visits.get(caseIndex)).visitId;
			if(reviewCase.deleteRows("PT_DATABASE_TABLE", whereEntries))
				Toast.makeText(reviewCase.getApplicationContext(), "Deleted...",Toast.LENGTH_LONG).show();
	    	else
	    		Toast.makeText(reviewCase.getApplicationContext(), "Delete Failed!!!",Toast.LENGTH_LONG).show();
			
			// The list entry and adapter row are removed even when the delete reports failure, and
			// the detail pane is cleared.
			reviewCase.visits.remove(reviewCase.visits.get(caseIndex));
			reviewCase.listAdapter.remove(reviewCase.listAdapter.getItem(position));
			reviewCase.listAdapter.notifyDataSetChanged();
			reviewCase.detailView.setText("");
		}
	}
}
