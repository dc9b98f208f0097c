/*
 * Handles the choice list shown for one row of an IndicationContraIndicationForTreatment screen:
 * Delete removes the matching row from TT_I_C_DATABASE_TABLE by id, toasts the outcome and drops
 * the item from the screen's adapter, while Cancel does nothing.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.widget.Toast;

class IndicationDeleteClickListener implements DialogInterface.OnClickListener
{
    final IndicationContraIndicationForTreatment screen;
    final int position;
    final CharSequence[] options;

    IndicationDeleteClickListener(IndicationContraIndicationForTreatment screen, CharSequence[] options, int position) {
        this.screen = screen;
        this.options = options;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(options[which] == "Delete")
        {
            // The item's detail supplies the _id value, e.g. detail 12 gives the clause "_id   =
            // 12".
            String where = "_id" + "   = "+ ((TreatmentItem)screen.adapter.getItem(position)).detail.toString() ;

            String message = "" ;
            if(screen.removeRow("TT_I_C_DATABASE_TABLE", where))
                message = "Deleted..." ;
            else
                message = "Delete Failed!!!" ;

            Toast.makeText(screen.getApplicationContext(),message, Toast.LENGTH_LONG).show();

            // The position stored at construction must still point at the same adapter item when
            // this runs.
            screen.adapter.remove(screen.adapter.getItem(position));
            screen.adapter.notifyDataSetChanged();

        }else if(options[which] == "Cancel" )
        {

        }
    }
}
