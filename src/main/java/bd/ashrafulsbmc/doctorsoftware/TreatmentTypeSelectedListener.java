/*
 * Stores the chosen treatment type as AddTreatment.selectedName, which TreatmentSaveOptionListener
 * reads to decide between saving and dose entry. It also relabels the name field for Drug,
 * Surgery, or Advice. Any other entry keeps the previous label but still updates selectedName.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;
import android.widget.AdapterView;

class TreatmentTypeSelectedListener implements AdapterView.OnItemSelectedListener
{

	final AddTreatment treatment;

	TreatmentTypeSelectedListener(AddTreatment a)
	{
		treatment=a;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent,View view,int position,long id)
	{
		treatment.selectedName=parent.getItemAtPosition(position).toString();

		if(parent.getItemAtPosition(position).equals("Drug"))
		{
			treatment.cfNameText.setText("Drug Name :");
		}
		else if(parent.getItemAtPosition(position).equals("Surgery"))
		{
			treatment.cfNameText.setText("Surgery Name :");
		}
		else if(parent.getItemAtPosition(position).equals("Advice"))
		{
			treatment.cfNameText.setText("Advice Name :");
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{

	}

}
