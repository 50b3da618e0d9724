/*
 * Offers two ways in. The credential login sends the typed login and password to
 * ClienteREST.validarUsuario in the background. On success it stores the user in Atributos.user,
 * persists the username that InicioActivity checks on later starts, opens HomeActivity and
 * finishes. An id of 0 keeps the screen open with a wrong-credentials toast. Anonymous entry
 * fetches the VantagemDTO list, stores it in Atributos.vantagensDTO and opens
 * VantagensCategoriaActivity, or opens ErroRedeActivity when the fetch yields null.
 */
package br.com.sysazo.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.Usuario;
import br.com.sysazo.android.model.VantagemDTO;
import br.com.sysazo.android.webservice.ClienteREST;
import br.com.brivetec.testconsumows.R;

import java.util.List;

public class LoginActivity extends Activity {
	
	private EditText login;
	private EditText senha;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		login = (EditText) findViewById(R.id.login);
		senha = (EditText) findViewById(R.id.senha);
		
		Button entrar = (Button) findViewById(R.id.entrar_autenticar);
        entrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
        	        	
            	Usuario u = new Usuario();
	            	// The trimmed check rejects empty or whitespace-only input. Every internal
	            	// space is then stripped as well, so " ab c " is sent as "abc". The password
	            	// is sent exactly as typed.
	            	if (login.getText().toString().trim().length() > 0){
	            		u.setLogin(login.getText().toString().replaceAll("\\s",""));
	            		u.setSenha(senha.getText().toString());
	            		new RestAsync().execute(u);
		            }else{
		            	Toast.makeText(getApplicationContext(), "Entre com seu email ou username", Toast.LENGTH_LONG).show();
		            }
            }
        });
        
        Button entrarAnonimo = (Button) findViewById(R.id.entrar_anonimo);
        entrarAnonimo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	new RestAsyncVantagemDTO().execute();
            }
        });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_login, menu);
		return true;
	}
	
	private  class RestAsync extends AsyncTask<Usuario, Void, Usuario> {

        protected Usuario doInBackground(Usuario... params) {
            Usuario u = null;
            ClienteREST cr = new ClienteREST();
            try {
                // Any exception leaves u null, which onPostExecute reports as a server connection
                // error.
                u = cr.validarUsuario(params[0]);
            } catch (Exception e) {
               e.printStackTrace();
            } 
            return u;
        }

        protected void onPostExecute(Usuario result) {
        	String msg;
        	if(result == null){
        		msg = "Erro na conexão com o servidor";
        	}else{
        	
	        	// An id of 0 means the credentials were rejected; the screen stays open so the
	        	// user can try again.
	        	if( result.getIdUsuario()==0){
	        		msg = "Login e/ou senha incorreto";
	        	}else{
	        		msg = "Seja bem vindo "+result.getNome();
	    			Atributos.user = result;
	    			// Persisting the login lets InicioActivity skip this screen on the next
	    			// launch.
	    			SaveSharedPreference.setUserName(LoginActivity.this,result.getLogin());
	    			Intent i = new Intent(LoginActivity.this, HomeActivity.class);
	            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            LoginActivity.this.startActivity(i);
	            LoginActivity.this.finish();
	        	}
        	}
        	Toast.makeText(LoginActivity.this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }
	
	/**
	 * Loads the public advantage list for anonymous browsing. A null result, as left by any
	 * exception, selects the network-error screen. This activity is not finished on either path,
	 * so Back returns to the login form.
	 */
	private  class RestAsyncVantagemDTO extends AsyncTask<Void, Void, List<VantagemDTO>> {

        protected List<VantagemDTO> doInBackground(Void... params) {
            List<VantagemDTO> vs = null;
            ClienteREST cr = new ClienteREST();
            try {
                vs = cr.getListaVantagemDTO();
            } catch (Exception e) {
               e.printStackTrace();
            } 
            return vs;
        }

        protected void onPostExecute(List<VantagemDTO> result) {
            if(result == null){
            	Intent i;
            	i = new Intent(LoginActivity.this, ErroRedeActivity.class);
            	LoginActivity.this.startActivity(i);
            }else{
            	// VantagensCategoriaActivity is opened right after this, so the shared list must
            	// be set before startActivity.
            	Atributos.vantagensDTO = result;
            	Intent i;
            	i = new Intent(LoginActivity.this, VantagensCategoriaActivity.class);
            	LoginActivity.this.startActivity(i);
            }
        }
    }

}
