/*
 * Displays one block of text given at creation: getInstances stores it in the arguments,
 * onCreateView reads it back and finds the label, and onResume renders it as HTML each time the
 * fragment resumes.
 */
package com.pelrino.sport.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrino.sport.R;

public class ContentFragment extends Fragment implements OnClickListener{
	
	private TextView lblContent;
	private Activity self;
	public String content = "";
	
	public static ContentFragment getInstances(String kind){
		ContentFragment frag = new ContentFragment();
		// Kept in the arguments, so a fragment the system recreates shows the same text.
		Bundle args = new Bundle();
		args.putString("content", kind);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_content, container, false);
		self = getActivity();
		// Requires creation through getInstances; without arguments getArguments returns null and
		// this line throws.
		content = getArguments().getString("content");
		initUI(view);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setData();
	}
	
	private void initUI(View view) {
		lblContent = (TextView) view.findViewById(R.id.lblContent);
	}
	
	private void setData(){
		// Each semicolon becomes a line break before HTML parsing, so "a;b" shows as two lines.
		lblContent.setText(Html.fromHtml(content.replace(";", "<br/>")));
	}

	@Override
	public void onClick(View v) {
		
	}

}
