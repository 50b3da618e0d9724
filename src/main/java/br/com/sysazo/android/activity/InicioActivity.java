/*
 * Entry screen that decides where the app starts. With no stored username it opens LoginActivity
 * and finishes. Otherwise it fetches the user by the stored login through
 * ClienteREST.buscarPorLogin in the background. A found user (id not 0) is stored in
 * Atributos.user and HomeActivity opens. An id of 0 sends the app to LoginActivity. A failed
 * request reveals the retry button, which repeats the lookup with the same Usuario object.
 */
package br.com.sysazo.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.Usuario;
import br.com.sysazo.android.webservice.ClienteREST;
import br.com.brivetec.testconsumows.R;

public class InicioActivity extends Activity {

	private Usuario u;
	private Button retry;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inicio);
		
		// One Usuario instance is reused by both the initial lookup and every retry; only its
		// login is set.
		u = new Usuario();
		retry = (Button) findViewById(R.id.retry);
		retry.setVisibility(View.INVISIBLE);
        retry.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		// Re-reads the stored login so a retry always uses the current preference value.
        		u.setLogin(SaveSharedPreference.getUserName(InicioActivity.this));
        		 new RestAsync().execute(u);
        	}
        });
		
		// An empty stored username means nobody has logged in, or the user logged out.
		if (SaveSharedPreference.getUserName(this).length()==0) {
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
            // finish() removes this screen from the back stack, so Back from the login screen does
            // not return here.
            finish(); 
        }else{
			u.setLogin(SaveSharedPreference.getUserName(this));
           Log.i("Username gravado: " , u.getLogin());
           new RestAsync().execute(u);
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_inicio, menu);
		return true;
	}
	
	private  class RestAsync extends AsyncTask<Usuario, Void, Usuario> {

        protected Usuario doInBackground(Usuario... params) {
            Usuario u = null;
            ClienteREST cr = new ClienteREST();
            try {
                u = cr.buscarPorLogin(params[0]);
                // Logged only when buscarPorLogin returns without throwing.
                Log.i("USER", params[0].getLogin());
            } catch (Exception e) {
               e.printStackTrace();
            } 
            return u;
        }

        protected void onPostExecute(Usuario result) {
        	String msg;
        	if(result == null){
        		msg = "Erro na conexão com o servidor";
        		retry.setVisibility(View.VISIBLE);
        	}else{
	        	Intent i;
	        	if( result.getIdUsuario()==0){
	        		msg = "Usuário não encontrado";
	        		i = new Intent(InicioActivity.this, LoginActivity.class);
	        	}else{
	        		msg = "Seja bem vindo "+result.getNome();
	    			Atributos.user = result;
	    			i = new Intent(InicioActivity.this, HomeActivity.class);
	        	}
	            // CLEAR_TOP plus finish() leaves the target screen without this one beneath it.
	            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            InicioActivity.this.startActivity(i);
	            InicioActivity.this.finish();
        	}
        	// The application context stays valid after finish(), so the toast still shows when
        	// the activity is closing.
        	Toast.makeText(InicioActivity.this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

}
