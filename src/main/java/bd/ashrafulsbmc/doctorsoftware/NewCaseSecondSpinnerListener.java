/*
 * Spinner handler that stores the chosen entry's text in the shared static VisitData.area and
 * confirms it with a toast. When the selection is cleared, the last stored area is kept.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class NewCaseSecondSpinnerListener implements AdapterView.OnItemSelectedListener
{

	NewCaseSecondSpinnerListener(NewCase newCase)
	{

	}

	@Override
	public void onItemSelected(AdapterView<?> parent,View view,int position,long id)
	{
		VisitData.area=parent.getItemAtPosition(position).toString();
		Toast.makeText(parent.getContext(),parent.getItemAtPosition(position).toString()+"-- Selected",Toast.LENGTH_LONG).show();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{

	}

}
