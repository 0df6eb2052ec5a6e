/*
 * Shows each TranslationResult in a list row inflated from R.layout.dict_entry, reusing a recycled
 * row view when the list passes one in.
 */
package com.alrito.kamusku;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class TranslationResultListAdapter extends ArrayAdapter<TranslationResult> {

	public TranslationResultListAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TranslationResult translationEntry = getItem(position);
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.dict_entry, null);
		}
		
		TextView wordTxtView = (TextView) convertView.findViewById(R.id.wordEntry);
	
		// Html.fromHtml parses the joined text, so the word appears bold, followed by a space and
		// the translation; a null word or result prints as "null".
		wordTxtView.setText(Html.fromHtml("<b>"+ translationEntry.getWord() + "</b> " + translationEntry.getResult()));
		
		return convertView;
	}
}
