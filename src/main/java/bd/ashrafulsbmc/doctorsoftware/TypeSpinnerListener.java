/*
 * Responds to the type spinner on an AddDiagnosisForClinicalFeature screen by recording the chosen
 * type in that screen's extraValue and relabelling its two input labels. Each known type string
 * sets nameLabel to a matching prompt. Four of them also set their own descLabel text, and the
 * rest set descLabel to Description :. A type not in the chain leaves both labels as they were.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TypeSpinnerListener implements AdapterView.OnItemSelectedListener
{

	/**
	 * Screen whose extraValue, nameLabel and descLabel this listener writes.
	 */
	final AddDiagnosisForClinicalFeature activity;
	
	TypeSpinnerListener(AddDiagnosisForClinicalFeature parent_arg)
	{
		activity = parent_arg;
	}
	
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
	{
		// Stored before any matching, so every selection, known type or not, updates extraValue.
		activity.extraValue  = parent.getItemAtPosition(pos).toString();
		
		// Types with their own second label return early; the rest get "Description :"
		if(parent.getItemAtPosition(pos).equals("Symptom"))
		{
			activity.nameLabel.setText("Name Of Symptom :");
		}
		else
			if(parent.getItemAtPosition(pos).equals("Sign"))
			{
				activity.nameLabel.setText("Name Of Sign :");
			}
			else
				if(parent.getItemAtPosition(pos).equals("Score"))
				{
					// Example: choosing Score gives Name Of Scroe System : and Value :, and the
					// return keeps Value : from being replaced.
					activity.nameLabel.setText("Name Of Scroe System :");
					activity.descLabel.setText("Value :");
					return;
				}
				else
					if(parent.getItemAtPosition(pos).equals("Investigation Report"))
					{
						// Investigation Report and Investigation History set the same two labels.
						activity.nameLabel.setText("Investigation Name :");
						activity.descLabel.setText("Investigation Report :");
						return;
					}
					else
						if(parent.getItemAtPosition(pos).equals("Drug History"))
						{
							activity.nameLabel.setText("Drug Name :");
						}
						else
							if(parent.getItemAtPosition(pos).equals("Family History"))
							{
								// Family History, Disease and Past Medical illness History share
								// the Diagnosis Name : prompt. Drug History and Drug Allergic
								// History share Drug Name :.
								activity.nameLabel.setText("Diagnosis Name :");
							}
							else
								if(parent.getItemAtPosition(pos).equals("Personal History"))
								{
									activity.nameLabel.setText("Habit Name :");
								}
								else
									if(parent.getItemAtPosition(pos).equals("Investigation History"))
									{
										activity.nameLabel.setText("Investigation Name :");
										activity.descLabel.setText("Investigation Report :");
										return;
									}
									else
										if(parent.getItemAtPosition(pos).equals("Surgical History"))
										{
											activity.nameLabel.setText("Sugery Name :");
										}
										else
											if(parent.getItemAtPosition(pos).equals("Traveling History"))
											{
												activity.nameLabel.setText("Traveling District Name :");
												activity.descLabel.setText("Traveling Area Name :");
												return;
											}
											else
												if(parent.getItemAtPosition(pos).equals("Occupational History"))
												{
													activity.nameLabel.setText("Occupational Name :");
												}
												else
													if(parent.getItemAtPosition(pos).equals("Disease"))
													{
														activity.nameLabel.setText("Diagnosis Name :");
													}
													else
														if(parent.getItemAtPosition(pos).equals("Socio-economic Condition"))
														{
															activity.nameLabel.setText("Condition :");
														}
														else
															if(parent.getItemAtPosition(pos).equals("Food Allergic History"))
															{
																activity.nameLabel.setText("Food Name :");
															}
															else
																if(parent.getItemAtPosition(pos).equals("Drug Allergic History"))
																{
																	activity.nameLabel.setText("Drug Name :");
																}
																else
																	if(parent.getItemAtPosition(pos).equals("Past Medical illness History"))
																	{
																		activity.nameLabel.setText("Diagnosis Name :");
																	}
																	else
																		if(parent.getItemAtPosition(pos).equals("Syndrome"))
																		{
																			activity.nameLabel.setText("Syndrome Name :");
																		}
																		else
																			return;
		
		
		// Reached only by matched types that set no second label. For example, Sign ends with Name
		// Of Sign : and Description :.
		activity.descLabel.setText("Description :");
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
