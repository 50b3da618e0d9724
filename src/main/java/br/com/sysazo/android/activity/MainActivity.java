/*
 * Looks up a client by the numeric code typed into editText1 and shows the client's name, street
 * and CPF. The click handler parses the code and starts RestAsync, which calls
 * ClienteREST.getCliente off the main thread. Its result fills the three public TextViews on the
 * main thread.
 */
package br.com.sysazo.android.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.sysazo.android.model.Cliente;
import br.com.sysazo.android.webservice.ClienteREST;
import br.com.brivetec.testconsumows.R;

public class MainActivity extends Activity {
	
	public TextView valorNome;
	public TextView valorEndereco;
	public TextView valorCpf;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		final EditText valorId = (EditText) findViewById(R.id.editText1);
		valorNome = (TextView) findViewById(R.id.valorNome);
		valorEndereco = (TextView) findViewById(R.id.valorEndereco);
		valorCpf =(TextView) findViewById(R.id.valorCpf);
		
		Button buscar = (Button) findViewById(R.id.buscar);
		 buscar.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	// parseInt throws NumberFormatException on empty or non-numeric input such as
	            	// "" or "12a", or on an id too large for an int.
	            	try {
	            		int id = Integer.parseInt(valorId.getText().toString());
	            		// The int is autoboxed into the Integer parameter that doInBackground
	            		// reads as params[0].
	            		new RestAsync().execute(id);
	            	} catch (NumberFormatException e) {
	            		Toast.makeText(getApplicationContext(), "Entre com um código de cliente válido", Toast.LENGTH_LONG).show();
	            	}
	            }
	        });

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	private  class RestAsync extends AsyncTask<Integer, Void, Cliente> {

        protected Cliente doInBackground(Integer... params) {
            // Stays null when getCliente throws, which onPostExecute treats as a connection error.
            Cliente c = null;
            ClienteREST cr = new ClienteREST();
            try {
                c = cr.getCliente(params[0]);
            } catch (Exception e) {
               e.printStackTrace();
            } 
            return c;
        }

        protected void onPostExecute(Cliente result) {
        		if(result == null){
        			Toast.makeText(getApplicationContext(), "Erro na conexão com o servidor", Toast.LENGTH_LONG).show();
        			// Returning early leaves the previously shown client's values in place.
        			return;
        		}
        		valorNome.setText(result.getNome());
        		// The address field shows only the street from getRua.
        		valorEndereco.setText(result.getRua());
        		valorCpf.setText(result.getCpf());
        }
    }

}
