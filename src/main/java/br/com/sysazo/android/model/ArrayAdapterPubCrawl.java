/*
 * Turns an array of PubCrawl items into list rows. Each row shows the event name in
 * titulo_vantagem, with the event id as that view's tag, and the event date in desc_vantagem.
 */
package br.com.sysazo.android.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.brivetec.testconsumows.R;

import java.text.SimpleDateFormat;

public class ArrayAdapterPubCrawl extends ArrayAdapter<PubCrawl> {

	int layoutResourceId;
	Context mContext;
	PubCrawl[] data = null;

	public ArrayAdapterPubCrawl(Context context, int layoutResourceId, PubCrawl[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.mContext = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. A row is inflated only when none is passed in, and
		// every field is rewritten below, so no value from a reused row survives.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.mContext);
			convertView = inflater.inflate(this.layoutResourceId, parent, false);
		}
		// The row reads from the array given to the constructor, not from the base adapter's item
		// list.
		PubCrawl pubCrawl = this.data[position];
		TextView textViewItem = (TextView) convertView.findViewById(R.id.titulo_vantagem);
		textViewItem.setText(pubCrawl.getNome());
		// The id is stored as the view's tag so that it can be read back from the row without its
		// list position.
		textViewItem.setTag(pubCrawl.getIdPubCrawl());
		TextView descPub = (TextView) convertView.findViewById(R.id.desc_vantagem);
		// A new formatter is built for each row. Day and month are zero-padded to two digits and
		// the year has four.
		descPub.setText(new SimpleDateFormat("dd/MM/yyyy").format(pubCrawl.getDataEvento()));
		return convertView;
	}

}
