/*
 * Carries out the action picked for one entry of ReviewCase's visit list. Each branch except
 * Cancel and Share This Case parses the visit id from the text before ")" in the adapter item and
 * finds that record's index in reviewCase.visits with indexOfId. The view, continue and new-visit
 * branches copy a VisitRecord into VisitData's static fields, then open VisitShower or VisitMaker.
 * The delete branch removes the row from PT_DATABASE_TABLE, then from both the visits list and the
 * adapter. "Cancel" and "Share This Case" do nothing.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.Calendar;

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
		if(items[item]=="Cancel"){
			
		}
		else if(items[item]=="View Details"){
			
			// Patient state is cleared and static data reset first, so no field from an earlier
			// case survives into VisitData.
			PatientDataHelper.clearPatientData();
	        StaticDataInitializer.initialize();
			
			// position indexes the adapter, not visits, so the record is located by id; for
			// example, an item "42) ..." gives id 42. An item without ")" or without a leading
			// number throws here.
			long localCaseId=Long.parseLong(reviewCase.adapter.getItem(position).toString().substring(0,reviewCase.adapter.getItem(position).toString().indexOf(")")).toString().trim());
			int caseIndex=reviewCase.indexOfId(reviewCase.visits,localCaseId);
			
			VisitData.rowId=((VisitRecord)reviewCase.visits.get(caseIndex)).id;
			VisitData.visitNumber=((VisitRecord)reviewCase.visits.get(caseIndex)).visitNo;
			VisitData.patientId=((VisitRecord)reviewCase.visits.get(caseIndex)).patientId;		
				
			VisitData.visitDate=((VisitRecord)reviewCase.visits.get(caseIndex)).visitTime;
			VisitData.visitTime=((VisitRecord)reviewCase.visits.get(caseIndex)).visitTime;
			
			VisitData.patientName=((VisitRecord)reviewCase.visits.get(caseIndex)).patientName;
			VisitData.age=((VisitRecord)reviewCase.visits.get(caseIndex)).patientAge;
			VisitData.sex=((VisitRecord)reviewCase.visits.get(caseIndex)).patientSex;
			VisitData.mobileNo=((VisitRecord)reviewCase.visits.get(caseIndex)).mobileNo;
			VisitData.district=((VisitRecord)reviewCase.visits.get(caseIndex)).district;
			VisitData.area=((VisitRecord)reviewCase.visits.get(caseIndex)).area;
			VisitData.ageUnit=((VisitRecord)reviewCase.visits.get(caseIndex)).patientAgeUnit;
			
			VisitData.clinicalFeature=((VisitRecord)reviewCase.visits.get(caseIndex)).clinicalFeature;
			VisitData.investigation=((VisitRecord)reviewCase.visits.get(caseIndex)).investigation;
			VisitData.diagnosis=((VisitRecord)reviewCase.visits.get(caseIndex)).diagnosis;
			VisitData.treatment=((VisitRecord)reviewCase.visits.get(caseIndex)).treatment;
			
			// The intent has no extras; the selection travels only through VisitData's
			// static fields.
			Intent intent=new Intent(reviewCase,VisitShower.class);
			reviewCase.startActivity(intent);
		}
		else if(items[item]=="Continue Last Visit"){
			
			PatientDataHelper.clearPatientData();
	        StaticDataInitializer.initialize();
			
			long localCaseId=Long.parseLong(reviewCase.adapter.getItem(position).toString().substring(0,reviewCase.adapter.getItem(position).toString().indexOf(")")).toString().trim());
			int caseIndex=reviewCase.indexOfId(reviewCase.visits,localCaseId);
			
			VisitRecord record=reviewCase.findLatestVisit(((VisitRecord)reviewCase.visits.get(caseIndex)).patientId.toString().trim());
			
			
			VisitData.rowId=record.id;
			VisitData.visitNumber=record.visitNo;
			VisitData.patientId=record.patientId;		
				
			// Date and time come from the tapped record, while every other field comes from the
			// newest record.
			VisitData.visitDate=((VisitRecord)reviewCase.visits.get(caseIndex)).visitTime;
			VisitData.visitTime=((VisitRecord)reviewCase.visits.get(caseIndex)).visitTime;
			
			VisitData.patientName=record.patientName;
			VisitData.age=record.patientAge;
			VisitData.sex=record.patientSex;
			VisitData.mobileNo=record.mobileNo;
			VisitData.district=record.district;
			VisitData.area=record.area;
			VisitData.ageUnit=record.patientAgeUnit;
			
			VisitData.clinicalFeature=record.clinicalFeature;
			VisitData.investigation=record.investigation;
			VisitData.diagnosis=record.diagnosis;
			VisitData.treatment=record.treatment;
			
			Intent visitIntent = new Intent(reviewCase, VisitMaker.class);
			reviewCase.startActivity(visitIntent);	
		}
		else if(items[item]=="Make New Visite"){
			PatientDataHelper.clearPatientData();
	        StaticDataInitializer.initialize();
			
			long localCaseId=Long.parseLong(reviewCase.adapter.getItem(position).toString().substring(0,reviewCase.adapter.getItem(position).toString().indexOf(")")).toString().trim());
			int caseIndex=reviewCase.indexOfId(reviewCase.visits,localCaseId);
			VisitRecord record=reviewCase.findLatestVisit(((VisitRecord)reviewCase.visits.get(caseIndex)).patientId);
			
			
			// rowId is set to 0 instead of an existing id, and the visit number is one past the
			// newest; for example, a newest visit numbered 3 gives 4.
			VisitData.rowId=0;
			VisitData.visitNumber=record.visitNo+1;
			VisitData.patientId=record.patientId;		
				
			// Day, month and year, e.g. 18-12-2026; Calendar.MONTH counts from 0, hence the +1.
			VisitData.visitDate=reviewCase.calendar.get (Calendar.DATE)+"-"+(reviewCase.calendar.get (Calendar.MONTH)+1)+"-"+reviewCase.calendar.get (Calendar.YEAR)+"";
			// Date.toString of reviewCase's calendar gives the instant that calendar holds, which
			// is not necessarily the moment of this tap.
			VisitData.visitTime=reviewCase.calendar.getTime()+"";
			
			VisitData.patientName=record.patientName;
			VisitData.age=record.patientAge;
			VisitData.sex=record.patientSex;
			VisitData.mobileNo=record.mobileNo;
			VisitData.district=record.district;
			VisitData.area=record.area;
			VisitData.ageUnit=record.patientAgeUnit;
			
			VisitData.clinicalFeature=record.clinicalFeature;
			VisitData.investigation=record.investigation;
			VisitData.diagnosis=record.diagnosis;
			VisitData.treatment=record.treatment;
			
			Intent visitIntent = new Intent(reviewCase, VisitMaker.class);
			reviewCase.startActivity(visitIntent);
		}
		else if(items[item]=="Share This Case"){
						
		}
		else if(items[item]=="Delet Visit"){
			
			long localCaseId=Long.parseLong(reviewCase.adapter.getItem(position).toString().substring(0,reviewCase.adapter.getItem(position).toString().indexOf(")")).toString().trim());
			int caseIndex=reviewCase.indexOfId(reviewCase.visits,localCaseId);
			
			
			// The WHERE clause matches the record's numeric _id exactly.
			String whereEntries="_id"+"   = "+((VisitRecord)reviewCase.visits.get(caseIndex)).id;
			if(reviewCase.deleteVisit("PT_DATABASE_TABLE", whereEntries))
				Toast.makeText(reviewCase.getApplicationContext(), "Deleted...",Toast.LENGTH_LONG).show();
	    	else
	    		Toast.makeText(reviewCase.getApplicationContext(), "Delete Failed!!!",Toast.LENGTH_LONG).show();
			
			// Both the visits list and the adapter drop the entry so later indexOfId lookups and
			// positions stay in step; notifyDataSetChanged then redraws the list.
			reviewCase.visits.remove(reviewCase.visits.get(caseIndex));
			reviewCase.adapter.remove(reviewCase.adapter.getItem(position));
			reviewCase.adapter.notifyDataSetChanged();
			// The search field is emptied after the removal.
			reviewCase.searchView.setText("");
		}
	}
}
