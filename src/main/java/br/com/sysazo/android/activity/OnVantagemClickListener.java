/*
 * Opens the detail screen for a clicked advantage. The list position indexes Atributos.vantagens,
 * so the adapter's rows must be in the same order as that list. The chosen Vantagem is sent to
 * VantagensActivity in serialized form along with its id, name and description.
 */
package br.com.sysazo.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.Vantagem;

public class OnVantagemClickListener implements AdapterView.OnItemClickListener{
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Context contexto = view.getContext();
		// A position beyond the list's size throws IndexOutOfBoundsException.
		Vantagem vantagem = Atributos.vantagens.get(position);
		Intent i = new Intent(view.getContext(), VantagensActivity.class);
		Bundle params = new Bundle();
		params.putSerializable("vantagem", vantagem);
		// VantagensActivity reads the advantage from these extras.
		params.putLong("id", vantagem.getIdVantagem());
		params.putString("nome", vantagem.getVantagem());
		params.putString("descricao", vantagem.getDescricaoParceiro());
		i.putExtras(params);
		// Uses the clicked view's context, so the listener needs no reference to its hosting
		// activity.
		contexto.startActivity(i);
	}

}
