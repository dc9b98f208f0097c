/*
 * Restarts the given activity when a dialog button is tapped. On API 11 and later it calls
 * recreate(); on older versions it finishes the activity and starts it again with its own intent.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

class RecreateOnClickListener implements DialogInterface.OnClickListener
{

    DoctorSoftwareActivity activity;

    RecreateOnClickListener(DoctorSoftwareActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        // HONEYCOMB is API level 11, the first level that offers Activity.recreate().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            activity.recreate();
        }
        else
        {
            Intent intent = activity.getIntent();
            activity.finish();
            activity.startActivity(intent);

        }

    }
}
