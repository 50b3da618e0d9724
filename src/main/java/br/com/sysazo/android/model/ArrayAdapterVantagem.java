/*
 * Turns an array of Vantagem items into list rows. Each row shows the benefit title in
 * titulo_vantagem, with the benefit id as that view's tag, and the full description in
 * desc_vantagem.
 */
package br.com.sysazo.android.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.brivetec.testconsumows.R;

public class ArrayAdapterVantagem extends ArrayAdapter<Vantagem> {

	int layoutResourceId;
	Context mContext;
	Vantagem[] data = null;

	public ArrayAdapterVantagem(Context context, int layoutResourceId, Vantagem[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.mContext = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. A row is inflated only when none is passed in, and
		// both texts and the tag are rewritten below, so no value from a reused row remains.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.mContext);
			convertView = inflater.inflate(this.layoutResourceId, parent, false);
		}
		// The row reads from the array given to the constructor, not from the base adapter's item
		// list.
		Vantagem vantagem = this.data[position];
		TextView textViewItem = (TextView) convertView.findViewById(R.id.titulo_vantagem);
		textViewItem.setText(vantagem.getVantagem());
		// The id is kept as the tag so that it can be read back from the row view.
		textViewItem.setTag(vantagem.getIdVantagem());
		TextView descVantagem = (TextView) convertView.findViewById(R.id.desc_vantagem);
		descVantagem.setText(vantagem.getDescricaoCompleta());
		return convertView;
	}

}
