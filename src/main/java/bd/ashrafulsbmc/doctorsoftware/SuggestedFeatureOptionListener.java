/*
 * Applies the option chosen for one row of the suggested-feature list. The three status labels
 * check the row and store the label as its status, updating an existing entry or saving a new one.
 * "Do Not Select" unchecks the row and removes the feature. After any of these four choices, the
 * database is checked, restartIfPending runs and the screen finishes.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class SuggestedFeatureOptionListener implements android.content.DialogInterface.OnClickListener {
    private final SuggestedClinicalFeature feature;
    private final CharSequence[] sequences;
    private final int position;

    SuggestedFeatureOptionListener(SuggestedClinicalFeature f, CharSequence[] items, int pos) {
        feature = f;
        sequences = items;
        position = pos;
    }

    public void onClick(DialogInterface dialog, int item) {
        // Cleared on every choice, including an unknown label that returns early.
        CaseSelection.backPressed = false;
        if (sequences[item] == "History") {
            feature.listView.setItemChecked(position, true);
            String listItem = feature.adapter.getItem(position).name;
            String listItemStatus = (String) sequences[item];
            // saveFeature runs only when updateStatus returns false, meaning no existing entry
            // took the status.
            if (!feature.updateStatus(listItem, listItemStatus))
                feature.saveFeature(listItem, listItemStatus);
        } else if (sequences[item] == "Present") {
            feature.listView.setItemChecked(position, true);
            String listItem1 = feature.adapter.getItem(position).name;
            String listItemStatus1 = (String) sequences[item];
            if (!feature.updateStatus(listItem1, listItemStatus1))
                feature.saveFeature(listItem1, listItemStatus1);

        } else if (sequences[item] == "Absent") {
            feature.listView.setItemChecked(position, true);
            String listItem2 = feature.adapter.getItem(position).name;
            String listItemStatus2 = (String) sequences[item];
            if (!feature.updateStatus(listItem2, listItemStatus2))
                feature.saveFeature(listItem2, listItemStatus2);

        } else if (sequences[item] == "Do Not Select") {
            feature.listView.setItemChecked(position, false);
            String listItem3 = feature.adapter.getItem(position).name;
            feature.removeFeature(listItem3);


        } else {
            // Any other label returns before the database check and finish, leaving the screen
            // open.
            return;
        }
        feature.checkDatabase();
        feature.restartIfPending();
        feature.finish();
    }
}
