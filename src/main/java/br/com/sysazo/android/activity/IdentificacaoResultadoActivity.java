/*
 * Shows whether a customer's card, identified by the "qrCode" extra, is blocked or valid for the
 * advantage chosen earlier, and lets the operator redeem that advantage. onCreate hides the
 * customer fields and then calls verificarResultadoUsoVantagem, which reads the lookup result from
 * the shared Atributos.usuarioRetorno. Redeeming sends the chosen advantage id, the user id and
 * Atributos.quantidadeVantagem through RestAsyncUsoVantagem to ClienteREST.usarVantagem. The
 * numeric id in the reply selects the toast, and on success the screen returns to
 * VantagensEmpresaActivity. usuarioDaVantagem links the result display to the redeem click.
 */
package br.com.sysazo.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.Usuario;
import br.com.sysazo.android.webservice.ClienteREST;
import br.com.brivetec.testconsumows.R;

import java.util.ArrayList;

public class IdentificacaoResultadoActivity extends Activity {
	
	private TextView msgResultado;
	private TextView nomeCliente;
	private TextView labelNomeCliente;
	private TextView cpfCliente;
	private TextView labelCpfCliente;
	private TextView labelQrCode;
	private TextView msgSucesso;
	private Button utilizarVantagem;
	private Button voltar;
	
	private String idCliente;
	
	/**
	 * Customer whose card was shown as valid; it is set only in the id > 0 branches and is read by
	 * the redeem click handler.
	 */
	private Usuario usuarioDaVantagem;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identificacao_resultado);
		
		Bundle extras = getIntent().getExtras();
		// getExtras() is dereferenced directly, so the launching intent must carry extras; the
		// "qrCode" string is echoed in labelQrCode.
		idCliente = extras.getString("qrCode");
		
		labelQrCode = (TextView) findViewById(R.id.qrcode_cliente);
		labelQrCode.setText(idCliente);
		labelNomeCliente = (TextView) findViewById(R.id.nome_label);
		// INVISIBLE keeps the name and CPF rows' space in the layout, so revealing them later does
		// not shift the screen, while the two messages below use GONE and take no space until
		// shown.
		labelNomeCliente.setVisibility(View.INVISIBLE);
		
		nomeCliente = (TextView) findViewById(R.id.nome_cliente);
		nomeCliente.setVisibility(View.INVISIBLE);
		labelCpfCliente = (TextView) findViewById(R.id.cpf_label);
		labelCpfCliente.setVisibility(View.INVISIBLE);
		
		cpfCliente = (TextView) findViewById(R.id.cpf_cliente);
		cpfCliente.setVisibility(View.INVISIBLE);
		
		msgResultado = (TextView) findViewById(R.id.msg_resultado);
		msgResultado.setVisibility(View.GONE);
		
		msgSucesso = (TextView) findViewById(R.id.msg_sucesso);
		msgSucesso.setVisibility(View.GONE);
		utilizarVantagem = (Button) findViewById(R.id.usar_vantagem);
		utilizarVantagem.setVisibility(View.INVISIBLE);
		voltar = (Button) findViewById(R.id.voltar);
		
		utilizarVantagem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The list order is the contract with RestAsyncUsoVantagem: index 0 is the
				// advantage id, index 1 the user id and index 2 the quantity.
				ArrayList<Integer> parametros = new ArrayList<>();
				parametros.add(Atributos.vantagemEscolhida.getIdVantagem().intValue());
				// Relies on usuarioDaVantagem having been set by a valid-card result (id > 0)
				// before the button is pressed.
				parametros.add(usuarioDaVantagem.getIdUsuario().intValue());
				parametros.add(Atributos.quantidadeVantagem);
				// Echoes the advantage id and user id, for example "12 - 345", before the request
				// is sent.
				Toast.makeText(IdentificacaoResultadoActivity.this.getApplicationContext(), String.valueOf(parametros.get(0)) + " - " +String.valueOf(parametros.get(1)), Toast.LENGTH_LONG).show();
				new RestAsyncUsoVantagem().execute(parametros);
			}
		});
		
		voltar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(IdentificacaoResultadoActivity.this, VantagensEmpresaActivity.class);
				IdentificacaoResultadoActivity.this.startActivity(i);
			}
		});
		// Must run after every findViewById above, because it writes to these views.
		verificarResultadoUsoVantagem();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_identificacao_resultado, menu);
    	// The added item gets item id Menu.NONE (0), which onOptionsItemSelected matches to
    	// perform the logout.
    	menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Logout");
		return true;
	}
	
	/**
	 * Looks up a user by QR code for the chosen advantage, off the main thread. Any exception
	 * leaves the result null, which is reported as a connection error. An id of 0 means a blocked
	 * card, an id above 0 means a valid one, and a negative id changes nothing on screen.
	 */
	private  class RestAsync extends AsyncTask<Usuario, Void, Usuario> {

        protected Usuario doInBackground(Usuario... params) {
            Usuario u = null;
            ClienteREST cr = new ClienteREST();
            try {
                // Atributos.vantagemEscolhida must already be set, because its id scopes the
                // lookup.
                u = cr.buscarPorQRCode(params[0], Atributos.vantagemEscolhida.getIdVantagem());
            } catch (Exception e) {
               e.printStackTrace();
            } 
            return u;
        }

        protected void onPostExecute(Usuario result) {
        	if(result == null){
        		String msg = "Erro na conexão com o servidor";
        		Toast.makeText(IdentificacaoResultadoActivity.this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        	}else{
	        	if( result.getIdUsuario()==0){
	        		nomeCliente.setText(result.getNome());
	        		nomeCliente.setVisibility(View.VISIBLE);
	        		labelNomeCliente.setVisibility(View.VISIBLE);
	        		cpfCliente.setText(result.getCpf());
	        		cpfCliente.setVisibility(View.VISIBLE);
	        		labelCpfCliente.setVisibility(View.VISIBLE);
	        		msgResultado.setVisibility(View.VISIBLE);
	        		msgResultado.setText("Cartão Bloqueado");
	        		msgResultado.setTextColor(Color.parseColor("#FF0000"));
	        		// A blocked card hides the redeem button and does not update
	        		// usuarioDaVantagem.
	        		utilizarVantagem.setVisibility(View.INVISIBLE);
	        	}else if(result.getIdUsuario()>0){
	        		nomeCliente.setText(result.getNome());
	        		nomeCliente.setVisibility(View.VISIBLE);
	        		labelNomeCliente.setVisibility(View.VISIBLE);
	        		cpfCliente.setText(result.getCpf());
	        		cpfCliente.setVisibility(View.VISIBLE);
	        		labelCpfCliente.setVisibility(View.VISIBLE);
	        		msgResultado.setVisibility(View.VISIBLE);
	        		msgResultado.setText("Cartão VÁLIDO");
	        		msgResultado.setTextColor(Color.parseColor("#00CC00"));
	        		utilizarVantagem.setVisibility(View.VISIBLE);
	        		// Stored so that the redeem click can send this user's id.
	        		usuarioDaVantagem = result;
	        	}
        	}
        }
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.NONE: {
                // Clearing the preferences removes the saved username, so InicioActivity will
                // route to LoginActivity on the next start. commit() writes synchronously before
                // the login screen opens.
                SharedPreferences.Editor editor = SaveSharedPreference.getSharedPreferences(this).edit();
                editor.clear();
                editor.commit();
                // Replaces the in-memory logged-in user with an empty one.
                Atributos.user = new Usuario();
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
            }
            return true;
            case R.id.action_back:{
            	Intent intent = new Intent(this, VantagensEmpresaActivity.class);
            	startActivity(intent);
            }
            return true;
            default:
                return super.onOptionsItemSelected(item);
        }
	}
	
	/**
	 * Mirrors RestAsync.onPostExecute, but reads Atributos.usuarioRetorno, which is filled before
	 * this screen opens. It shows msgSucesso in both the blocked and the valid branch and leaves
	 * the redeem button's visibility as onCreate set it. A null result only shows a toast and
	 * leaves every field hidden.
	 */
	private void verificarResultadoUsoVantagem(){
		Usuario result = Atributos.usuarioRetorno;
		if(result == null){
    		String msg = "Erro na conexão com o servidor";
    		Toast.makeText(IdentificacaoResultadoActivity.this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    	}else{
        	if( result.getIdUsuario()==0){
        		nomeCliente.setText(result.getNome());
        		nomeCliente.setVisibility(View.VISIBLE);
        		labelNomeCliente.setVisibility(View.VISIBLE);
        		cpfCliente.setText(result.getCpf());
        		cpfCliente.setVisibility(View.VISIBLE);
        		labelCpfCliente.setVisibility(View.VISIBLE);
        		msgResultado.setVisibility(View.VISIBLE);
        		msgResultado.setText("Cartão Bloqueado");
        		msgResultado.setTextColor(Color.parseColor("#FF0000"));
        		msgSucesso.setVisibility(View.VISIBLE);
        		msgSucesso.setTextColor(Color.parseColor("#00CC00"));
        	}else if(result.getIdUsuario()>0){
        		nomeCliente.setText(result.getNome());
        		nomeCliente.setVisibility(View.VISIBLE);
        		labelNomeCliente.setVisibility(View.VISIBLE);
        		cpfCliente.setText(result.getCpf());
        		cpfCliente.setVisibility(View.VISIBLE);
        		labelCpfCliente.setVisibility(View.VISIBLE);
        		msgResultado.setVisibility(View.VISIBLE);
        		msgResultado.setText("Cartão VÁLIDO");
        		msgResultado.setTextColor(Color.parseColor("#00CC00"));
        		msgSucesso.setVisibility(View.VISIBLE);
        		msgSucesso.setTextColor(Color.parseColor("#00CC00"));
        		usuarioDaVantagem = result;
        	}
    	}
	}
	
	/**
	 * Redeems an advantage. The default id of -1 survives any exception thrown by usarVantagem, so
	 * onPostExecute reports that case as a connection problem. Reply codes: -2 means no server
	 * response, 0 means the server refused this use, and 1 means success.
	 */
	private  class RestAsyncUsoVantagem extends AsyncTask<ArrayList<Integer>, Void, Usuario> {

        protected Usuario doInBackground(ArrayList<Integer>... params) {
            Usuario resultado = new Usuario();
            resultado.setIdUsuario(-1L);
            ClienteREST cr = new ClienteREST();
            try {
            	// Unpacks the list in the order the click handler built it: advantage id, user id,
            	// quantity.
            	resultado = cr.usarVantagem(params[0].get(0), params[0].get(1), params[0].get(2));
            } catch (Exception e) {
               e.printStackTrace();
            } 
            return resultado;
        }

        protected void onPostExecute(Usuario result) {
        	String msg = "";
            if(result.getIdUsuario()==-1){
            	msg = "Problema na conexão com o servidor";
            }else if(result.getIdUsuario()==-2){
            	msg = "Ops, resposta não recebida do servidor";
            }else if(result.getIdUsuario()==0){
            	msg = "Ocorreu um problema no uso dessa vantagem";
            }else if(result.getIdUsuario()==1){
            	msg = "Vantagem utilizada com sucesso!";
            	// On success the name is cleared and the button hidden before navigating away, so
            	// the same advantage cannot be submitted twice from this screen.
            	nomeCliente.setText("");
            	utilizarVantagem.setVisibility(View.INVISIBLE);
            	Intent i = new Intent(IdentificacaoResultadoActivity.this, VantagensEmpresaActivity.class);
				IdentificacaoResultadoActivity.this.startActivity(i);
            }
        	// Runs for every code, so a code outside -2..1 shows an empty toast.
        	Toast.makeText(IdentificacaoResultadoActivity.this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

}
