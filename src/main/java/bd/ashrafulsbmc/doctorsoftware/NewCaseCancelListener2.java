package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class NewCaseCancelListener2 implements DialogInterface.OnClickListener
{

	NewCaseCancelListener2(NewCase  parent_arg)
	{
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// cancel dismisses the dialog and triggers its cancel listener, if one is set.
		dialog.cancel();
	}

}
