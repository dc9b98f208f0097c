/*
 * Dialog click handler tied to one Option activity; the listener itself never touches the dialog
 * it is attached to.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.widget.Toast;

class OptionResetCancelListener implements DialogInterface.OnClickListener {
    /**
     * Kept only to reach the application context; which button was pressed is not checked.
     */
    final Option option;

    OptionResetCancelListener(Option option) {
        this.option = option;
    }

    /**
     * Only shows a long toast and does nothing else.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(this.option.getApplicationContext(), "Disease Data is Not Updated", Toast.LENGTH_LONG).show();
    }
}
