/*
 * Opens AddDose for the treatment shown in the dose list, passing its name under "treatmentname".
 * The dose list stays underneath.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Intent;
import android.view.View;

class DoseAddClickListener implements View.OnClickListener
{

	final DoseList doseList;

	DoseAddClickListener(DoseList doseActivity)
	{
		doseList=doseActivity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent=new Intent(doseList,AddDose.class);
		intent.putExtra("treatmentname", doseList.treatmentName);
		doseList.startActivity(intent);

	}
}
