/*
 * Collects a client's name, email, card number and plan, and posts them as JSON to
 * Atributos.URL_POST_VENDA. The request goes through the Volley queue held by
 * ApplicationController. Each click first resets the card and email labels to their normal text
 * and white colour. The response, parsed into a VendaDTO, then decides the Toast message and which
 * labels turn red. A successful sale also empties the inputs. RestAsync fetches the users for sale
 * through ClienteREST off the main thread and shows feedback only when no list comes back.
 */
package br.com.sysazo.android.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.Usuario;
import br.com.sysazo.android.model.VendaDTO;
import br.com.sysazo.android.utils.ApplicationController;
import br.com.sysazo.android.webservice.ClienteREST;
import br.com.brivetec.testconsumows.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VendaActivity extends Activity implements AdapterView.OnItemSelectedListener{
	
	private EditText nome;
	private EditText email;
	private EditText numCartao;
	private Spinner listaPlanos;
	private Button vender;
	private String planoEscolhido;
	private List<Usuario> usuariosVenda;
	private TextView cartaoLabel;
	private TextView emailLabel;
	/**
	 * This one map is reused across clicks; each click overwrites the same four keys, so no
	 * earlier value survives into the next request body.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venda);
		this.nome = (EditText) findViewById(R.id.nome_valor);
		this.email = (EditText) findViewById(R.id.email_valor);
		this.numCartao = (EditText) findViewById(R.id.cartao_valor);
		this.listaPlanos = (Spinner) findViewById(R.id.lista_planos);
		this.vender = (Button) findViewById(R.id.vender);
		this.emailLabel = (TextView) findViewById(R.id.email_label);
		this.cartaoLabel = (TextView) findViewById(R.id.cartao_label);
		
		// Create an ArrayAdapter using the string array and a default spinner 
		// layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
		        R.array.planos_array, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		listaPlanos.setAdapter(adapter);
		
		
	
		this.vender.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The labels are reset before each attempt so a red marking from an earlier
				// response does not linger when the new one reports no error.
				cartaoLabel.setText("Número do cartão");
				cartaoLabel.setTextColor(Color.WHITE);
				emailLabel.setText("Email");
				emailLabel.setTextColor(Color.WHITE);
				
				final VendaDTO venda = new VendaDTO();
				venda.setNomeCliente(nome.getText().toString());
				venda.setEmailCliente(email.getText().toString());
				venda.setNumeroCartao(numCartao.getText().toString());
				// The plan is the displayed text of the spinner's current entry from the
				// planos_array resource.
				venda.setTipoPlano(listaPlanos.getSelectedItem().toString());
				Log.i("GSON - VENDA", "Plano " + venda.getTipoPlano());
				
				params.put("nomeCliente", venda.getNomeCliente());
				params.put("emailCliente", venda.getEmailCliente());
				params.put("numeroCartao", venda.getNumeroCartao());
				params.put("tipoPlano", venda.getTipoPlano());
				// The first spinner entry is a prompt, and this exact-text comparison stops the
				// request when it is still selected. Renaming it in the resource would let the
				// prompt be sent as a plan.
				if (venda.getTipoPlano().equals("Escolha um Plano")) {
					Toast.makeText(getApplicationContext(), "Escolha um plano para o cliente", Toast.LENGTH_LONG).show();
				}
				else {
					
				// Volley's JsonObjectRequest sends a POST when a JSON body is given. The body is
				// built from the params map, so the keys above become the JSON field names.
				JsonObjectRequest req = new JsonObjectRequest(Atributos.URL_POST_VENDA, new JSONObject(params),
				        new Response.Listener<JSONObject>() {
				            @Override
				            public void onResponse(JSONObject response) {
				                try {
				                    // toString with an indent can throw JSONException, which is
				                    // caught below and only printed.
				                    VolleyLog.v("Response:%n %s", response.toString(4));
				                    // Gson fills a VendaDTO from the response; its boolean flags
				                    // drive the branches below.
				                    VendaDTO vendaRes = new Gson().fromJson(response.toString(), VendaDTO.class);
				                    String msg = "";
				                    // Checks run in order: a save failure alone sets the message.
				                    // Otherwise card and email problems add lines independently,
				                    // so a response with both flags gives two lines and two red
				                    // labels. With no flag set, the sale is reported as done.
				                    if (vendaRes.isFalhaAoSalvar()) {
				                    	msg = "Falha na criação do cliente";
				                    }
				                    else if (vendaRes.isInvalidoCartao() || vendaRes.isInvalidoEmail()) {
				                    	if (vendaRes.isInvalidoCartao()) {
				                    		msg += "\nCartão Inválido...";
				                    		cartaoLabel.setText("Número do cartão (Cartão inválido)");
				                    		cartaoLabel.setTextColor(Color.RED);
				                    	}
				                    	if (vendaRes.isInvalidoEmail()) {
				                    		msg += "\nEmail informado já existe no sistema...";
				                    		emailLabel.setText("Email (email já existente)");
				                    		emailLabel.setTextColor(Color.RED);
				                    	}
				                    }
				                    else {
				                    	// On success the labels go back to normal and the three
				                    	// text inputs are cleared for the next sale.
				                    	msg = "Venda realizada com sucesso...";
				                    	cartaoLabel.setText("Número do cartão");
				                    	cartaoLabel.setTextColor(Color.WHITE);
				                    	emailLabel.setText("Email");
				                    	emailLabel.setTextColor(Color.WHITE);
				                    	nome.setText("");
				                    	email.setText("");
				                    	numCartao.setText("");
				                    }
				                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
				                } catch (JSONException e) {
				                    e.printStackTrace();
				                }
				            }
				        }, new Response.ErrorListener() {
				            @Override
				            public void onErrorResponse(VolleyError error) {
				                // Network failures and HTTP error statuses arrive here instead of
				                // onResponse, and the user gets a generic error Toast.
				                VolleyLog.e("Error: ", error.getMessage());
				                Toast.makeText(getApplicationContext(), "Erro na venda...", Toast.LENGTH_LONG).show();
				            }
				    });
				// Volley delivers both listeners on the main thread, which is why they can touch
				// the views directly.
				ApplicationController.getInstance().addToRequestQueue(req);
			}
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_venda, menu);
		return true;
	}
	
	/**
	 * doInBackground returns null when ClienteREST throws, and onPostExecute turns that null into
	 * the not-found message.
	 */
	private class RestAsync extends AsyncTask<Void, Void, List<Usuario>> {
		@Override
		protected List<Usuario> doInBackground(Void... params) {
			List<Usuario> usuarios = null;
			ClienteREST cr = new ClienteREST ();
			try {
				usuarios = cr.getUsuariosVenda();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return usuarios;
		}
		
		@Override
		protected void onPostExecute(List<Usuario> result) {
			if (result == null) {
				Toast.makeText(getApplicationContext(), "Lista de vendedores não encontrada no servidor", Toast.LENGTH_LONG).show();
			}
		}

	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Stores the selected plan's text; the click handler reads the spinner directly instead.
		this.planoEscolhido = parent.getItemAtPosition(position).toString();
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
