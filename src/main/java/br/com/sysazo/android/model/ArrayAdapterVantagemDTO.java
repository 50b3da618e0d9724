/*
 * Renders each VantagemDTO as a list row with a title, a short description and a network image.
 * Rows recycled by the ListView are reused and only inflated when none is given. Images load
 * through a single ImageLoader kept in Atributos, created on first use with a BitmapLruCache and
 * its own Volley queue. The image URL is Atributos.urlSistema followed by the item's photo path.
 */
package br.com.sysazo.android.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.sysazo.android.mods.BitmapLruCache;
import br.com.brivetec.testconsumows.R;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

public class ArrayAdapterVantagemDTO extends ArrayAdapter<VantagemDTO> {
   
	int layoutResourceId;
	Context mContext;
	VantagemDTO[] data = null;
	private ImageView iv;
	private String urlImage = "http://img4.wikia.nocookie.net/__cb20120919204820/fantendo/pt/images/a/ad/Mario-icon.png";
	
	public ArrayAdapterVantagemDTO (Context context, int layoutResourceId, VantagemDTO[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.mContext = context;
		this.data = data;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with attachToRoot false leaves adding the row to the ListView.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.mContext);
			convertView = inflater.inflate(this.layoutResourceId, parent, false);
		}
		VantagemDTO vantagem = this.data[position];
		TextView textViewItem = (TextView) convertView.findViewById(R.id.titulo_vantagem);
		String nome = "";
		// When the item is null the title falls back to an empty string and the tag to 0.
		Long idVantagem = 0L;
		if (vantagem != null) {
			   nome = vantagem.getNome();
			idVantagem = vantagem.getId();
		}
		textViewItem.setText(nome);
		// The item id is stored as the title view's tag so other code can recover it from the row
		// view.
		textViewItem.setTag(idVantagem);
		TextView descVantagem = (TextView) convertView.findViewById(R.id.desc_vantagem);
		descVantagem.setText(vantagem.getDescricaoResumida());
		// Every row and every adapter instance share the loader created here.
		if (Atributos.imageLoader == null) {
			ImageLoader.ImageCache imageCache = new BitmapLruCache();
			Atributos.imageLoader = new ImageLoader(Volley.newRequestQueue(this.mContext), imageCache);
		}
		NetworkImageView imgAvatar = (NetworkImageView) convertView.findViewById(R.id.img_vantagem);
		// A null or empty photo path passes a null URL, which resets the image so a recycled row
		// does not keep the previous item's picture.
		if (vantagem.getCaminhoFoto() != null && !vantagem.getCaminhoFoto().isEmpty()) {
			imgAvatar.setImageUrl(Atributos.urlSistema +  vantagem.getCaminhoFoto(), Atributos.imageLoader);
		} else {
			imgAvatar.setImageUrl(null, Atributos.imageLoader);
		}
		return convertView;
	}
	
}
