package br.com.sysazo.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.sysazo.android.model.PubCrawl;
import br.com.sysazo.android.webservice.ClienteREST;
import br.com.brivetec.testconsumows.R;

public class PubCrawlActivity extends Activity{
	
	//Declarando Componentes visuais que serão atualizados na tela
	private TextView nomePubCrawl;
	private TextView descricao;
	private TextView data;
	private TextView sujeito;
	private PubCrawl pubCrawl;
	private Button verificarIngresso;
	private Button utilizarIngresso;
	private String code;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_crawl);
        
        //Criando as referencias para as textViews e botões
        nomePubCrawl = (TextView) findViewById(R.id.nome_pub);
        descricao = (TextView) findViewById(R.id.descricao_valor);
        data = (TextView) findViewById(R.id.data_valor);
        sujeito = (TextView) findViewById(R.id.sujeito);
        verificarIngresso = (Button) findViewById(R.id.verificar_ingresso);
        utilizarIngresso = (Button) findViewById(R.id.utilizar_ingresso);
        // The use button stays hidden until a scanned ticket is confirmed valid, so a ticket
        // cannot be used without a lookup first.
        utilizarIngresso.setVisibility(Button.INVISIBLE);
        
        //Recebendo a Intent e inicializando o PubCrawl que vai receber dados da activity chamadora
        pubCrawl = new PubCrawl();
        Intent i = getIntent();
        Bundle params = i.getExtras();
        
        //Setando dados recebidos da Intent nos componentes visuais
        data.setText(params.getString("data"));
        pubCrawl.setIdPubCrawl(params.getLong("id"));
		pubCrawl.setNome(params.getString("nome"));
		pubCrawl.setRoteiro(params.getString("roteiro"));
		nomePubCrawl.setText(pubCrawl.getNome());
		descricao.setText(pubCrawl.getRoteiro());
		
		//Chamada pra activity da leitura do QRCODE no botão de verificar ingresso
		verificarIngresso.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(PubCrawlActivity.this,CameraTestActivity.class);
				// Request code 1 is not checked in onActivityResult, so any returned result with
				// extras is treated as a scanned ticket.
				startActivityForResult(intent,1);
				
			}});
		
		//Utilização do ingresso lido
		utilizarIngresso.setOnClickListener(new View.OnClickListener() {

			@Override
	    	public void onClick(View v) {
	    		
		    	new RestAsyncUtilizarIngresso().execute(code);
	    	}
	    });
    }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_pub_crawl, menu);
        return true;
    }
    
	//Recebendo o resultado da activity chamada
	@Override
	 protected void onActivityResult(int requestCode, int resultCode,	Intent data) {
	     //Leitura cancelada, sem dados de retorno
	     if (data == null || data.getExtras() == null)
	    	 return;
	     // The scanned ticket code arrives under the "idCliente" extra key.
	     String codigoIngresso = data.getExtras().getString("idCliente");
	     new RestAsync().execute(codigoIngresso);
	}
	
	/**
	 * Fixed server replies that RestAsync.onPostExecute compares against.
	 */
	public static final String USADO = "USADO";
    public static final String INVALIDO = "INVALIDO";

    /**
	 * Classe interna criada para acessar um WebService rest assincronamento
	 */
	private class RestAsync extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			String resultado = "";
			ClienteREST cr = new ClienteREST();
			//Chamada ao REST WebService
			try {
				resultado = cr.buscarPorQRCodePub(params[0]);
				// code is set only when the lookup returns without throwing, so the use button
				// always acts on the last ticket looked up.
				code = params[0];
			} catch (Exception e) {
				e.printStackTrace();
			}
			return resultado;
		}

		@Override
		protected void onPostExecute(String result) {
			
			String msg;
			// An empty result covers both a thrown exception and an empty server reply, since
			// resultado starts as "".
			if(result.length() == 0){
				msg = "Erro na conexão com o servidor";
				code = "";
				Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
			}
			else if(result.equals(INVALIDO)) {
				msg = "Ingresso Inválido";
				utilizarIngresso.setVisibility(Button.INVISIBLE);
	        	Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
			}
			else if(result.equals(USADO)) {
				msg = "Este ingresso já foi utilizado";
				utilizarIngresso.setVisibility(Button.INVISIBLE);
	        	Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
			}
			else {
				// Any other reply is shown as the ticket holder and unlocks the use button.
				sujeito.setText(result);
				utilizarIngresso.setVisibility(Button.VISIBLE);
			}
			
		}
    }
    
    /**
	 * Classe interna criada para acessar um WebService rest assincronamento
	 */
    private class RestAsyncUtilizarIngresso extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			String resultado = "";
			ClienteREST cr = new ClienteREST();
			//Chamada ao REST WebService
			try {
				resultado = cr.utilizarIngressoPub(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return resultado;
		}

		@Override
		protected void onPostExecute(String result) {
			String msg;
			// "" means the call failed and "-1" means the use was rejected. Any other reply counts
			// as success and resets the screen for the next scan.
			if(result.equals(""))
				msg = "Erro na conexão com o servidor";
			else if(result.equals("-1"))
				msg = "Houve um problema na utilização do ingresso";
	        else{
	        	msg = "Ingresso utilizado com sucesso!";
	        	sujeito.setText("");
	        	utilizarIngresso.setVisibility(Button.INVISIBLE);
	        	code = "";
	        }
	        Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
			
		}
    }

}
