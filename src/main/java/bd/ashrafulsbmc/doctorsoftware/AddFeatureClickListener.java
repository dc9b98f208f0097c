/*
 * Checks that the owner's name field holds text before offering a choice of how to classify it. On
 * a blank entry it shows a toast and stops; otherwise it opens a four-choice dialog whose picks go
 * to SaveChoiceClickListener, which receives this listener and the same choice array.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class AddFeatureClickListener implements View.OnClickListener {
   final AddIndicationContraIndicationForInvestigation owner;
   AddFeatureClickListener(AddIndicationContraIndicationForInvestigation a)
   {
       owner=a;
   }
   @Override
   public void onClick(View arg0) {
       if(owner.cfNameView.getText().toString().trim().length()<=0){
           Toast.makeText(owner.getApplicationContext(),"Empty !!!", Toast.LENGTH_LONG).show();
           return;
       }

       CharSequence[] sequences= {"Indication","ContraIndication","Adverse Effect","Cancel"};
       AlertDialog.Builder builder=new AlertDialog.Builder(owner);
       builder.setTitle("Status Of This Feature:");
       builder.setItems(sequences,new SaveChoiceClickListener(this,sequences));
       AlertDialog alert=builder.create();
       // With cancel turned off, the back key and outside touches do not close the dialog, so the
       // user must tap one of the four items ("Cancel" among them).
       alert.setCancelable(false);
       alert.show();


   }
}
