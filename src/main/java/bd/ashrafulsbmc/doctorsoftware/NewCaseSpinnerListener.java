/*
 * Spinner handler that writes the chosen entry's text to the shared static VisitData.district and
 * shows it in a toast. Losing the selection leaves the last district in place.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class NewCaseSpinnerListener implements AdapterView.OnItemSelectedListener
{

	NewCaseSpinnerListener(NewCase newCase)
	{

	}

	@Override
	public void onItemSelected(AdapterView<?> parent,View view,int position,long id)
	{
		VisitData.district=parent.getItemAtPosition(position).toString();
		Toast.makeText(parent.getContext(),parent.getItemAtPosition(position).toString()+"-- Selected",Toast.LENGTH_LONG).show();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{

	}

}
