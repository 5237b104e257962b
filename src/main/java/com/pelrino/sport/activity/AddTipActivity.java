/*
 * Screen for creating or editing a tip, deciding its mode from the launching intent. onCreate
 * finds the views, wires the clicks and then loads the data, in that order because initData writes
 * into the views that initUI looks up. A tipId extra loads the tip from the database and switches
 * the screen to edit mode, where the second button deletes the tip after a confirmation dialog.
 * Save requires both a non-empty title and non-empty content, then inserts or updates through
 * DatabaseAction and returns to the previous screen on success.
 */
package com.pelrino.sport.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrino.sport.BaseActivity;
import com.pelrino.sport.R;
import com.pelrino.sport.database.DatabaseAction;
import com.pelrino.sport.object.Tip;

@SuppressLint("NewApi")
public class AddTipActivity extends BaseActivity implements View.OnClickListener{

	private TextView lblHeaderTitle;
	private Button btnTopBack, btnSave, btnCancel;
	private EditText txtTitle, txtContent;
	/**
	 * Tip loaded for editing; stays null in add mode.
	 */
	private Tip currentTip;
	/**
	 * Set in initData, and true only when the intent carries no extras at all.
	 */
	private boolean isAddNew = false;
	private int tipId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_add_tip);
		
		initUI();
		initControl();
		initData();
		
	}
	
	/**
	 * Runs once, on create, so edits not yet saved stay when the screen returns.
	 */
	private void initData()
	{
		Bundle b = getIntent().getExtras();
		if(b != null)
		{
			if(b.containsKey("tipId"))
			{
				tipId = b.getInt("tipId");
				currentTip = DatabaseAction.getTipsDetails(self, tipId);
				isAddNew = false;
			}
		}
		else
		{
			isAddNew = true;
		}
		
		if(!isAddNew)
		{
			lblHeaderTitle.setText(getString(R.string.title_edit_tip));
			btnSave.setText(R.string.action_edit_tip);
			btnCancel.setVisibility(View.VISIBLE);
			
			if(currentTip != null)
			{
				txtTitle.setText(currentTip.getName());
				
				// Semicolons in the stored content are shown as line breaks, so "salt;pepper"
				// appears as two lines; onClickSave later stores the edited text exactly as typed.
				String content = currentTip.getContent().replace(";", "\n");
				txtContent.setText(content);
			}
		}
		else
		{
			lblHeaderTitle.setText(getString(R.string.title_add_tip));
			btnSave.setText(R.string.action_add_tip);
			// No delete option is offered when adding, since there is no stored tip yet.
			btnCancel.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	private void initControl()
	{
		btnTopBack.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}
	
	private void initUI()
	{
		lblHeaderTitle = (TextView)findViewById(R.id.lblHeaderTtle);
		btnTopBack = (Button)findViewById(R.id.btnTopBack);
		btnSave = (Button)findViewById(R.id.btnSave);
		btnCancel = (Button)findViewById(R.id.btnCancel);
		txtTitle = (EditText)findViewById(R.id.txtTipTitle);
		txtContent = (EditText)findViewById(R.id.txtTipContent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onClick(View v) {
		if(v == btnTopBack)
		{
			onBackPressed();
		}
		else if(v == btnSave)
		{
			onClickSave();
		}
		else if( v == btnCancel)
		{
			// btnCancel is only visible in edit mode, and there it removes the stored tip rather
			// than discarding edits.
			onClickDelete();
		}
	}

	private void onClickDelete() {
		// Nothing happens when no tip was loaded.
		if(currentTip != null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.title_dialog_delete_tip));
			builder.setMessage(getString(R.string.confirm_delete_tip));
			
			// The back key closes the dialog without deleting anything.
			builder.setCancelable(true);
			builder.setPositiveButton(getString(R.string.confirm_OK), new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			        // Deletes by the loaded tip's id, confirms with a toast and leaves the screen.
			        DatabaseAction.deleteSpecialSkill(self, currentTip.getId());
			        Toast.makeText(self, getString(R.string.delete_tip_success), Toast.LENGTH_SHORT).show();
			        dialog.dismiss();
			        onBackPressed();
			    }
			});

			builder.setNegativeButton(getString(R.string.confirm_Cancel), new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    	dialog.dismiss();
			    }
			});
			
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
	
	private void onClickSave()
	{
		// The title is checked before the content, so when both are empty only the title error
		// shows; text made only of spaces passes, because isEmpty does not trim.
		if(txtTitle.getText().toString().isEmpty())
		{
			Toast.makeText(self, R.string.error_need_input_tip_title, Toast.LENGTH_SHORT).show();
			return;
		}
		else if(txtContent.getText().toString().isEmpty())
		{
			Toast.makeText(self, R.string.error_need_input_tip_content, Toast.LENGTH_SHORT).show();
			return;
		}
		else if(isAddNew)
		{
			Tip tip = new Tip();
			tip.setName(txtTitle.getText().toString());
			tip.setContent(txtContent.getText().toString());
			
			// The insert result decides whether the screen closes; on failure the user stays on
			// the screen with the typed text intact.
			if(DatabaseAction.insertSpecialSkill(self, tip))
			{
				Toast.makeText(self, getString(R.string.add_tip_success), Toast.LENGTH_SHORT).show();
				onBackPressed();
			}
			else
			{
				Toast.makeText(self, R.string.error_when_add_tip, Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			// Updates the loaded tip in place, so it keeps its id for the update call.
			currentTip.setName(txtTitle.getText().toString());
			currentTip.setContent(txtContent.getText().toString());
			
			if(DatabaseAction.updateSpecialSkill(self, currentTip))
			{
				Toast.makeText(self, R.string.update_tip_success, Toast.LENGTH_SHORT).show();
				onBackPressed();
			}
			else
			{
				Toast.makeText(self, R.string.error_when_update_tip, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
