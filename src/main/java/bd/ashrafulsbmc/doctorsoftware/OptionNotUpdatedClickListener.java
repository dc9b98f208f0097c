/*
 * Dialog button handler that only shows a long toast on the Option activity saying the disease
 * data was not updated; the dialog and button index are ignored.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.widget.Toast;

class OptionNotUpdatedClickListener implements android.content.DialogInterface.OnClickListener {
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast toast = Toast.makeText(option.getApplicationContext(), "Disease Data was Not Updated", Toast.LENGTH_LONG);
        toast.show();
    }

    OptionNotUpdatedClickListener(Option option) {
        this.option = option;
    }
    
    final Option option;
}
