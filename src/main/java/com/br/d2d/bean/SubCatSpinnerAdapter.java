/*
 * Feeds a spinner from a list of CategoriaBean. Each row is inflated from spinner_exercicios, and
 * its nomeExercicio text view shows the category's translated name. The inflater comes from the
 * Context passed to the constructor. The list is read directly rather than copied, so changes to
 * it show up in later getCount and getView calls.
 */
package com.br.d2d.bean;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.br.d2d.R;

import java.util.List;

public class SubCatSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {  

	
	private final Activity activity;
	private Context context;
	private final List<CategoriaBean> listaSubCat;
	
	public SubCatSpinnerAdapter(List<CategoriaBean> content, Activity activity, Context ctx) {
	    this.context = ctx;
	    this.listaSubCat = content;
	    this.activity = activity;
	}

	public int getCount() {
	    return listaSubCat.size();
	}

	public Object getItem(int position) {
	    return listaSubCat.get(position);
	}

	public long getItemId(int position) {
	    // The row id is just the position, so ids change whenever the list is reordered.
	    return position;
	}

	/**
	 * Inflates a new row on every call instead of reusing convertView. BaseAdapter's default
	 * getDropDownView also calls this, so the drop-down rows look the same as the closed spinner.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {        

		 LayoutInflater inflater = (LayoutInflater) context
	                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		 View view = inflater.inflate(R.layout.spinner_exercicios, null);
		 final CategoriaBean currentEntry = listaSubCat.get(position);
	    
	    
	    TextView tView = (TextView) view.findViewById(R.id.nomeExercicio);
	    
	    // Text comes from getNomeCatTraduzido, not from the raw category name.
	    tView.setText(currentEntry.getNomeCatTraduzido());
	    
	    return view;
	}
}
