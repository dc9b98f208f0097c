/*
 * Stores the spinner choice in the shared VisitData.sex and confirms it with a toast. The NewCase
 * passed to the constructor is not kept.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{

    SpinnerSelectionListener(NewCase newCase){}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id)
    {

        // The chosen label is stored as displayed in the shared VisitData.sex.
        VisitData.sex = parent.getItemAtPosition(pos).toString();

        Toast.makeText(parent.getContext(),
                parent.getItemAtPosition(pos).toString() + "-- Selected",
                Toast.LENGTH_LONG).show();

    }

    /**
     * When nothing is selected, VisitData.sex is left as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0)
    {

    }

}
