/*
 * Restarts DoctorSoftwareActivity when a dialog choice is made. It uses recreate() where that is
 * available, and on older releases it finishes the activity and starts it again with its own
 * intent.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

class RecreateActivityClickListener implements DialogInterface.OnClickListener {
	
	final DoctorSoftwareActivity activity;
	
	RecreateActivityClickListener(DoctorSoftwareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int item) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			activity.recreate();
		else {
			// The intent is read before finish so that the new instance starts with the same
			// launch intent.
			final Intent intent = activity.getIntent();

			activity.finish();

			activity.startActivity(intent);
		}
	}
	
}
