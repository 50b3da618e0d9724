/*
 * Shows the logged-in user's name and a button that fetches that user's pub crawls in the
 * background and lists them in a dialog. Picking an entry opens PubCrawlActivity with the pub
 * crawl's name, id, formatted date and route as extras. State is shared through Atributos.
 * onCreate reads the user from it, and the fetched list is stored there for the click handler to
 * index by position.
 */
package br.com.sysazo.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import br.com.sysazo.android.model.ArrayAdapterPubCrawl;
import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.PubCrawl;
import br.com.sysazo.android.model.Usuario;
import br.com.sysazo.android.webservice.ClienteREST;
import br.com.brivetec.testconsumows.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class HomePubActivity extends Activity {
	AlertDialog alertDialogStores;
	private Button listarEventos;
	private TextView nomeUsuario;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_pub);
		
		nomeUsuario = (TextView)findViewById(R.id.nomeUsuario);
		// Atributos.user must be non-null when this activity is created, since getNome is called
		// on it.
		nomeUsuario.setText(Atributos.user.getNome());
		
		listarEventos = (Button)findViewById(R.id.eventos_pub);
		listarEventos.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new RestAsync().execute(Atributos.user);				
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_home_pub, menu);
		return true;
	}
	
	
	private class RestAsync extends AsyncTask<Usuario, Void, List<PubCrawl>> {

		@Override
		protected List<PubCrawl> doInBackground(Usuario... params) {
			// If getPubs throws, null is returned, and onPostExecute opens ErroRedeActivity.
			List<PubCrawl> pubs = null;

			ClienteREST cr = new ClienteREST();
			try {
				// The user is read from Atributos.user directly, not from params[0].
				pubs = cr.getPubs(Atributos.user);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return pubs;
		}

		@Override
		protected void onPostExecute(List<PubCrawl> result) {
			if (result != null) {
				Atributos.pubs = result;
				int i = 0;
				// The list is copied into an array in iteration order. An item's adapter position
				// therefore equals its index in Atributos.pubs, which the click handler uses to
				// look it up.
				PubCrawl[] pubsArray = new PubCrawl[result.size()];
				for (PubCrawl pc: result) {
					pubsArray[i] = pc; i++;
				}
				final ArrayAdapterPubCrawl adapter = new ArrayAdapterPubCrawl(HomePubActivity.this,
                        R.layout.list_view_row_item, pubsArray);
				// The ListView is built in code and shown as the content of an AlertDialog, not in
				// the activity's layout.
				ListView listPubs = new ListView(HomePubActivity.this);
				listPubs.setAdapter(adapter);
				
				listPubs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				    
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						//Get pubcrawl
						PubCrawl pubCrawl = Atributos.pubs.get(position);
						
						//Prepara parametros e vai para tela de detashe do pub selecionado.
						Intent i = new Intent(HomePubActivity.this, PubCrawlActivity.class);
						Bundle params = new Bundle();
						params.putString("nome", pubCrawl.getNome());
						params.putLong("id", pubCrawl.getIdPubCrawl());
						
						// The event date is passed as a dd/MM/yyyy string, and the id is passed as
						// a long.
						SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
						params.putString("data", sdf.format(pubCrawl.getDataEvento()));
						
						params.putString("roteiro", pubCrawl.getRoteiro());
					
						i.putExtras(params);
						HomePubActivity.this.startActivity(i);
					}
				});
				
				alertDialogStores = new AlertDialog.Builder(
	                     HomePubActivity.this)
	                     .setView(listPubs).setTitle("Selecione um Evento").show();
			} else {
				HomePubActivity.this.startActivity(new Intent(HomePubActivity.this, ErroRedeActivity.class));
			}
		}
	}
}
