/*
 * Shows one benefit received through Intent extras and lets staff redeem it against a customer
 * card. The read button stores the typed quantity in Atributos and opens CameraTestActivity for a
 * result, and onActivityResult copies the returned idCliente into the code field. The redeem
 * button validates the quantity and the code, runs RestAsyncUsoVantagem off the UI thread, and
 * shows a spinner. A polling thread closes that spinner once the task's onPostExecute sets the
 * shared volatile mProgressStatus to 100. A successful redemption stores the returned user in
 * Atributos and opens IdentificacaoResultadoActivity with the card code.
 */
package br.com.sysazo.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.Usuario;
import br.com.sysazo.android.model.Vantagem;
import br.com.sysazo.android.webservice.ClienteREST;
import br.com.brivetec.testconsumows.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class VantagensActivity extends Activity {

	private TextView textoNome;
	private TextView textoDescricao;
	private Button ler;
	private Button consumirVantagem;
	private TextView codigoCliente;
	private TextView quantidadeVantagem;
	private TextView nomeCliente;
	private Vantagem vantagem;
	private Usuario usuarioDaVantagem;
	/**
	 * Card code read from the field when redeem is pressed, so the result screen gets the code as
	 * it was when the request was sent.
	 */
	private String qrCode;
	private ProgressDialog mProgress;

	private Handler mHandler = new Handler();
	/**
	 * Shared by two threads: onPostExecute on the UI thread sets it to 100, and the polling thread
	 * reads it and resets it to 0. Declaring it volatile makes each write visible to the other
	 * thread.
	 */
	private volatile int mProgressStatus = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vantagens);

		textoNome = (TextView) findViewById(R.id.nomeVantagem);
		textoDescricao = (TextView) findViewById(R.id.descricaoTexto);
		codigoCliente = (TextView) findViewById(R.id.codigo_valor);
		nomeCliente = (TextView) findViewById(R.id.nome_cliente);
		ler = (Button) findViewById(R.id.ler);
		consumirVantagem = (Button) findViewById(R.id.consumir);
		quantidadeVantagem = (TextView) findViewById(R.id.quantidade_valor);

		vantagem = new Vantagem();
		Intent i = getIntent();
		Bundle params = i.getExtras();
		vantagem.setIdVantagem(params.getLong("id"));
		vantagem.setVantagem(params.getString("nome"));
		vantagem.setDescricaoParceiro(params.getString("descricao"));

		// Published before dataFim is parsed, but it is the same object, so the parsed end date
		// still shows through Atributos.
		Atributos.vantagemEscolhida = vantagem;

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		// The date extra is in day/month/year form; a missing or unparseable value is swallowed
		// and dataFim stays unset.
		try {
			vantagem.setDataFim(sdf.parse(params.getString("data")));
		} catch (Exception e1) {
		}

		textoNome.setText(vantagem.getVantagem());
		textoDescricao.setText(vantagem.getDescricaoParceiro());


		ler.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty or invalid field keeps whatever value Atributos.quantidadeVantagem
				// already had.
				if(!quantidadeVantagem.getText().toString().isEmpty()){
					try {
						Atributos.quantidadeVantagem = 
								Integer.valueOf(quantidadeVantagem.getText().toString());
					} catch (NumberFormatException e) {
					}
				}
				Intent intent = new Intent(VantagensActivity.this, CameraTestActivity.class);
				startActivityForResult(intent, 1);
			}
		});

		consumirVantagem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean erro = false;
				qrCode = codigoCliente.getText().toString();

				// A non-numeric entry leaves quantidade at 0, so "abc" fails the check below just
				// as "0" or "-2" do, while "3" passes. Both checks always run, so two toasts can
				// appear together.
				int quantidade = 0;
				try {
					quantidade = Integer.valueOf(quantidadeVantagem.getText().toString());
				} catch (NumberFormatException e) {
				}
				if(quantidadeVantagem.getText().toString() == null || 
						quantidadeVantagem.getText().toString().equals("") ||
						quantidade <= 0){
					Toast.makeText(getApplicationContext(), "Coloque uma quantidade válida de vantagens", Toast.LENGTH_LONG).show(); 
					erro = true;
				}

				if(qrCode == null || qrCode.isEmpty()){
					Toast.makeText(getApplicationContext(), "Entre com o código do cartão do cliente", Toast.LENGTH_LONG).show(); 
					erro = true;
				}

				if(!erro){
					// Order matters: RestAsyncUsoVantagem reads the benefit id, card code and
					// quantity by index 0, 1 and 2.
					ArrayList<String> parametros = new ArrayList<String>();

					parametros.add(vantagem.getIdVantagem().toString());
					parametros.add(qrCode);
					parametros.add(quantidadeVantagem.getText().toString());

					// Starting the task before the dialog exists still works, because
					// onPostExecute runs on the UI thread, which is busy in this handler. So
					// mProgress is created before the status can reach 100.
					new RestAsyncUsoVantagem().execute(parametros);

					mProgress = new ProgressDialog(v.getContext());
					mProgress.setCancelable(false);
					mProgress.setMessage("Realizando a validação da vantagem...");
					mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgress.setProgress(0);
					mProgress.setMax(100);
					mProgress.show();

					// Keeps the dialog open until the request task sets the status to 100,
					// looking again every 100 ms
					new Thread (new Runnable () {
						@Override
						public void run() {
							while (mProgressStatus < 100) {
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										mProgress.setProgress(mProgressStatus);
									}
								});
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
								}
							}

							if (mProgressStatus >= 100) {
								mProgress.dismiss();
								// Reset so that the next redemption starts a fresh wait instead of
								// ending at once.
								mProgressStatus = 0;
							}
						}
					}).start();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_vantagens, menu);

		menu.add(0,0,0, "Logout");

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())
		{
		// The Logout item added in onCreateOptionsMenu clears the saved preferences, replaces the
		// shared user with an empty one and opens login. It returns without calling super.
		case 0:
			SharedPreferences.Editor editor = 
				SaveSharedPreference.getSharedPreferences(this).edit();
			editor.clear();
			editor.commit();
			Atributos.user = new Usuario();
			Intent i = new Intent(this, LoginActivity.class);
			startActivity(i);

			return true;

		case R.id.action_back:
			Intent intent = new Intent(this, VantagensEmpresaActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}


		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{

			// When the camera screen finishes without data, data is null and this line throws, so
			// the error toast is shown; neither requestCode nor resultCode is checked.
			String idCliente = data.getExtras().getString("idCliente");
			codigoCliente.setText(idCliente);
			Toast.makeText(getApplicationContext(), "Leitura do cartão realizada com sucesso", Toast.LENGTH_LONG).show(); 
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Erro na leitura do cartão", Toast.LENGTH_LONG).show(); 
		}
	}

	private class RestAsync extends
	AsyncTask<Usuario, Void, Usuario> {

		@Override
		protected Usuario doInBackground(Usuario... params) {

			Usuario u = null;

			ClienteREST cr = new ClienteREST();
			try {
				u=cr.buscarPorQRCode(params[0], vantagem.getIdVantagem());
			} catch (Exception e) {
				e.printStackTrace();
			}

			return u;
		}

		@Override
		protected void onPostExecute(Usuario result) {

			if(result != null){
				// The sign of the id encodes the lookup outcome: negative is a blocked account,
				// zero is an unknown user and positive is a valid one. Only the positive case
				// reveals the redeem button.
				if(result.getIdUsuario() < 0){
					nomeCliente.setText(result.getNome()+" com a conta bloqueada");
				}else if(result.getIdUsuario() == 0){
					nomeCliente.setText("Usuário inexistente");
					usuarioDaVantagem = new Usuario();
				}else if(result.getIdUsuario() > 0){
					nomeCliente.setText(result.getNome());
					usuarioDaVantagem = result;


					consumirVantagem.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private class RestAsyncUsoVantagem extends
	AsyncTask<ArrayList<String>, Void, Usuario> {

		@Override
		protected Usuario doInBackground(ArrayList<String>... params) {

			// -3 signals a connection failure when the request throws
			Usuario resultado = new Usuario();
			resultado.setIdUsuario(-3L);

			ClienteREST cr = new ClienteREST();
			try {
				resultado=cr.usarVantagemCode(params[0].get(0), params[0].get(1), params[0].get(2));
			} catch (Exception e) {
				e.printStackTrace();
			}

			return resultado;
		}

		@Override
		protected void onPostExecute(Usuario result) {

			String msg = "";

			// Outcome codes: -3 is a connection failure (preset in doInBackground), -2 an invalid
			// card, -1 an unknown user, and any id of 0 or more is success. Every branch sets the
			// status to 100 so the polling thread closes the dialog.
			if(result.getIdUsuario() == -3){
				msg = "Problema na conexão com o servidor";
				mProgressStatus = 100;
			}else if(result.getIdUsuario() == -2){
				msg = "Código do cartão inválido";
				mProgressStatus = 100;
			}else if(result.getIdUsuario() == -1){
				msg = "Usuário inexistente";
				mProgressStatus = 100;
			}else if(result.getIdUsuario() >= 0){
				msg = "Vantagem utilizada com sucesso!";
				nomeCliente.setText("");
				mProgressStatus = 100;

				// The returned user travels through Atributos, and only the card code goes in the
				// extras.
				Atributos.usuarioRetorno = result;
				Intent i = new Intent(VantagensActivity.this, IdentificacaoResultadoActivity.class);
				Bundle b = new Bundle();
				b.putString("qrCode", qrCode);
				i.putExtras(b);


				startActivity(i);
			}

			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show(); 

		}
	}
}
