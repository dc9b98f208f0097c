/*
 * Dialog button handler that, whichever button is pressed, opens the Option activity's context
 * menu for the view supplied at construction.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.view.View;

class OptionContextMenuListener implements android.content.DialogInterface.OnClickListener {
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        option.openContextMenu(view);
    }

    OptionContextMenuListener(Option option, View view) {
        this.option = option;
        this.view = view;
    }
    
    final Option option;
    final View view;
}
